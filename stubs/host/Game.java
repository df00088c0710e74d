// Host stand-in: the game the example and the tests play, an integrated server with Steve joined, as a modpack would set it up.
package host;

import electroblob.wizardry.constants.Element;
import electroblob.wizardry.item.ItemWand;
import electroblob.wizardry.spell.Spell;
import electroblob.wizardry.util.WandHelper;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraftforge.fml.common.Loader;

public final class Game {
    /** A fire spell with a 40-tick charge-up and a 100-tick cooldown. */
    public static final Spell FIRE_SPELL = new Spell(Element.FIRE, 40, 100, false);
    public static final ItemWand WAND = new ItemWand();
    private static boolean modsLoaded;
    public final Minecraft client;
    public final EntityPlayerMP steve;

    private Game() throws Exception {
        client = Minecraft.func_71371_a("Steve");
        steve = client.func_71401_C().func_184103_al().func_152612_a("Steve");
        tick(1);
    }

    /** Installs the mods (once), then starts a new integrated server that Steve joins. */
    public static synchronized Game start() throws Exception {
        if (!modsLoaded) {
            Loader.instance().loadMods("ebwizardry", "wizardryutils", "potioncore", "jafs", "jawms", "wizardrystatbridge");
            modsLoaded = true;
        }
        return new Game();
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) client.tick();
    }

    /** Puts a new wand with these spells (the first selected) in Steve's main hand, on the server; the client gets its copy. */
    public ItemStack giveWand(Spell... spells) {
        ItemStack wand = new ItemStack(WAND);
        WandHelper.setSpells(wand, spells);
        steve.field_71071_by.func_70299_a(steve.field_71071_by.field_70461_c, wand);
        tick(1);
        return wand;
    }

    /** Gives Steve an additive modifier of the named attribute, as gear does. */
    public void addModifier(String attribute, double amount) {
        steve.func_110140_aT().func_111152_a(attribute).func_111121_a(new AttributeModifier(UUID.randomUUID(), "gear", amount, 0));
    }

    public EntityPlayer clientPlayer() { return client.field_71439_g; }

    /** Steve right-clicks with his main hand on the client. */
    public void rightClick() {
        client.field_71442_b.func_187101_a(client.field_71439_g, client.field_71439_g.field_70170_p, EnumHand.MAIN_HAND);
    }
}

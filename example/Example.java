import electroblob.wizardry.util.WandHelper;

import host.Game;

import net.minecraft.item.ItemStack;

/** The README's example: Steve casts a charged fire spell with Spell Haste. */
public final class Example {
    public static void main(String[] args) throws Exception {
        Game game = Game.start();
        game.addModifier("wizardrystatbridge.SpellHaste", 50);
        game.addModifier("wizardrystatbridge.FireSpellHaste", 50);
        ItemStack wand = game.giveWand(Game.FIRE_SPELL);
        System.out.println("Steve holds a wand: fire spell, stock charge-up " + Game.FIRE_SPELL.getChargeup()
                + " ticks, stock cooldown " + Game.FIRE_SPELL.getCooldown() + " ticks; +50 general and +50 fire Spell Haste.");

        game.rightClick();
        int charged = 0;
        while (WandHelper.getCurrentCooldown(wand) == 0 && charged < 100) {
            game.tick(1);
            if (game.steve.func_184587_cr()) {
                charged++;
            }
        }
        System.out.println("Server: charge-up " + charged + " ticks, cooldown " + WandHelper.getCurrentCooldown(wand) + " ticks.");
    }
}

// Stand-in for Electroblob's Wizardry's spell HUD: its charge meter, which reports how full it is drawn.
package electroblob.wizardry.client.gui;

import electroblob.wizardry.spell.Spell;
import electroblob.wizardry.util.SpellModifiers;
import electroblob.wizardry.util.WandHelper;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class GuiSpellDisplay {
    public static float renderChargeMeter(EntityPlayer player, ItemStack wand, int width, int height,
            float partialTicks) {
        Spell spell = WandHelper.getCurrentSpell(wand);
        SpellModifiers modifiers = new SpellModifiers();
        int chargeup = (int) (spell.getChargeup() * modifiers.get(SpellModifiers.CHARGEUP));
        if (chargeup <= 0) return 1.0F;
        return Math.min(1.0F, (player.func_184612_cw() + partialTicks) / chargeup);
    }
}

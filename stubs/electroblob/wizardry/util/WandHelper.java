// Stand-in for Electroblob's Wizardry's wand helper: the spells, selection and cooldowns in the wand's NBT.
package electroblob.wizardry.util;

import electroblob.wizardry.spell.Spell;

import java.util.Arrays;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public final class WandHelper {
    private WandHelper() {}

    public static void setSpells(ItemStack wand, Spell[] spells) {
        NBTTagCompound tag = wand.func_77978_p() == null ? new NBTTagCompound() : wand.func_77978_p();
        tag.func_74783_a("spells", Arrays.stream(spells).mapToInt(Spell::metadata).toArray());
        wand.func_77982_d(tag);
    }

    public static Spell getCurrentSpell(ItemStack wand) {
        NBTTagCompound tag = wand.func_77978_p();
        // A wand with no NBT fails here, while Wizardry's helper returns its empty no-spell entry.
        return Spell.byMetadata(tag.func_74759_k("spells")[tag.func_74762_e("selectedSpell")]);
    }

    public static void setCurrentCooldown(ItemStack wand, int cooldown) {
        NBTTagCompound tag = wand.func_77978_p();
        int selected = tag.func_74762_e("selectedSpell");
        int[] cooldowns = Arrays.copyOf(tag.func_74759_k("cooldown"), tag.func_74759_k("spells").length);
        cooldowns[selected] = cooldown;
        tag.func_74783_a("cooldown", cooldowns);
    }

    public static int getCurrentCooldown(ItemStack wand) {
        NBTTagCompound tag = wand.func_77978_p();
        int[] cooldowns = tag.func_74759_k("cooldown");
        int selected = tag.func_74762_e("selectedSpell");
        return selected < cooldowns.length ? cooldowns[selected] : 0;
    }
}

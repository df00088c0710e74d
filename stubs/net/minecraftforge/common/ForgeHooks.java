// Stand-in for Forge's hooks: an item in use may continue with an equal item.
package net.minecraftforge.common;

import net.minecraft.item.ItemStack;

public class ForgeHooks {
    public static boolean canContinueUsing(ItemStack from, ItemStack to) {
        return !from.func_190926_b() && !to.func_190926_b() && from.func_77973_b() == to.func_77973_b();
    }
}

// Stand-in for Minecraft's player inventory: 36 main slots, 4 armour slots and the off hand (slot 40).
package net.minecraft.entity.player;

import java.util.Arrays;

import net.minecraft.item.ItemStack;

public class InventoryPlayer {
    public int field_70461_c;
    private final ItemStack[] slots = new ItemStack[41];

    public InventoryPlayer() { Arrays.fill(slots, ItemStack.field_190927_a); }

    public ItemStack func_70301_a(int index) { return slots[index]; }

    public void func_70299_a(int index, ItemStack stack) { slots[index] = stack; }

    public ItemStack func_70448_g() { return slots[field_70461_c]; }
}

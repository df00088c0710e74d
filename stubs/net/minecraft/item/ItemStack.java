// Stand-in for Minecraft's item stack.
package net.minecraft.item;

import java.util.Objects;

import net.minecraft.nbt.NBTTagCompound;

public final class ItemStack {
    public static final ItemStack field_190927_a = new ItemStack((Item) null);
    private final Item item;
    private final int count;
    private NBTTagCompound tag;

    public ItemStack(Item item) { this(item, 1); }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean func_190926_b() { return item == null || count <= 0; }

    /**
     * Gives null for an empty stack, where Minecraft's stack gives air. So func_77988_m throws on
     * an empty stack instead of giving zero.
     */
    public Item func_77973_b() { return item; }

    public int func_190916_E() { return count; }

    public NBTTagCompound func_77978_p() { return tag; }

    public void func_77982_d(NBTTagCompound tag) { this.tag = tag; }

    public int func_77988_m() { return item.func_77626_a(this); }

    public ItemStack func_77946_l() {
        ItemStack copy = new ItemStack(item, count);
        copy.tag = tag == null ? null : tag.func_74737_b();
        return copy;
    }

    public static boolean func_77989_b(ItemStack a, ItemStack b) {
        return a.func_190926_b() && b.func_190926_b() || !a.func_190926_b() && !b.func_190926_b()
                && a.item == b.item && a.count == b.count && Objects.equals(a.tag, b.tag);
    }
}

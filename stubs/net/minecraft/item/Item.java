// Stand-in for Minecraft's item: a numbered registry and the use callbacks.
package net.minecraft.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

public class Item {
    private static final List<Item> REGISTRY = new ArrayList<>();

    /**
     * Every item registers itself here, numbered in order of construction. Minecraft's items get
     * their ids only when they are registered.
     */
    public Item() { REGISTRY.add(this); }

    public static int func_150891_b(Item item) { return REGISTRY.indexOf(item); }

    public static Item func_150899_d(int id) { return REGISTRY.get(id); }

    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        return new ActionResult<>(EnumActionResult.PASS, player.func_184586_b(hand));
    }

    public void onUsingTick(ItemStack stack, EntityLivingBase player, int count) {}

    public void func_77615_a(ItemStack stack, World world, EntityLivingBase entity, int timeLeft) {}

    public int func_77626_a(ItemStack stack) { return 0; }
}

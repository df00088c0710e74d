// Stand-in for Minecraft's client controller: sends the use to the server and runs it locally.
package net.minecraft.client.multiplayer;

import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.network.play.client.CPacketPlayerTryUseItem;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

public class PlayerControllerMP {
    private final NetHandlerPlayClient connection;

    public PlayerControllerMP(NetHandlerPlayClient connection) { this.connection = connection; }

    public EnumActionResult func_187101_a(EntityPlayer player, World world, EnumHand hand) {
        connection.func_147297_a(new CPacketPlayerTryUseItem(hand));
        ItemStack stack = player.func_184586_b(hand);
        if (stack.func_190926_b()) return EnumActionResult.PASS;
        // Unlike Minecraft, skips spectator and item-cooldown checks and drops the returned stack.
        return stack.func_77973_b().func_77659_a(world, player, hand).func_188397_a();
    }
}

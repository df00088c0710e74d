// Stand-in for Minecraft's server end of a player's connection.
package net.minecraft.network;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.network.play.client.CPacketPlayerTryUseItem;
import net.minecraft.util.EnumHand;

public class NetHandlerPlayServer {
    public final NetworkManager field_147371_a;
    public EntityPlayerMP field_147369_b;

    public NetHandlerPlayServer(NetworkManager networkManager, EntityPlayerMP player) {
        this.field_147371_a = networkManager;
        this.field_147369_b = player;
        player.field_71135_a = this;
        networkManager.func_150719_a(this);
    }

    public void func_147359_a(Packet<?> packet) { field_147371_a.func_179290_a(packet); }

    public void func_147346_a(CPacketPlayerTryUseItem packet) {
        EnumHand hand = packet.func_187028_a();
        ItemStack stack = field_147369_b.func_184586_b(hand);
        // Drops the right-click result, whereas Minecraft's handler puts the returned stack into
        // the hand.
        if (!stack.func_190926_b())
            stack.func_77973_b().func_77659_a(field_147369_b.field_70170_p, field_147369_b, hand);
    }
}

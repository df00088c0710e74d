// Stand-in for Minecraft's use-item packet.
package net.minecraft.network.play.client;

import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.network.Packet;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.EnumHand;

public class CPacketPlayerTryUseItem implements Packet<NetHandlerPlayServer> {
    private EnumHand hand;

    public CPacketPlayerTryUseItem() {}

    public CPacketPlayerTryUseItem(EnumHand hand) { this.hand = hand; }

    @Override public void func_148837_a(PacketBuffer buf) { hand = EnumHand.values()[buf.func_150792_a()]; }

    @Override public void func_148840_b(PacketBuffer buf) { buf.func_150787_b(hand.ordinal()); }

    @Override public void func_148833_a(NetHandlerPlayServer handler) { handler.func_147346_a(this); }

    public EnumHand func_187028_a() { return hand; }
}

// Stand-in for Minecraft's entity metadata packet, carrying the receiving player's hand state.
package net.minecraft.network.play.server;

import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.network.Packet;
import net.minecraft.network.PacketBuffer;

public class SPacketEntityMetadata implements Packet<NetHandlerPlayClient> {
    /**
     * Minecraft's packet holds an entity id and data entries, not this single byte.
     */
    private byte handStates;

    public SPacketEntityMetadata() {}

    public SPacketEntityMetadata(byte handStates) { this.handStates = handStates; }

    @Override public void func_148837_a(PacketBuffer buf) { handStates = (byte) buf.func_150792_a(); }

    @Override public void func_148840_b(PacketBuffer buf) { buf.func_150787_b(handStates); }

    @Override public void func_148833_a(NetHandlerPlayClient handler) { handler.func_147284_a(this); }

    public byte handStates() { return handStates; }
}

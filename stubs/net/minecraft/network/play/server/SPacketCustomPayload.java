// Stand-in for Minecraft's custom payload packet, which carries mod channel messages.
package net.minecraft.network.play.server;

import io.netty.buffer.Unpooled;

import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.network.Packet;
import net.minecraft.network.PacketBuffer;

public class SPacketCustomPayload implements Packet<NetHandlerPlayClient> {
    private String channel;
    private PacketBuffer data;

    public SPacketCustomPayload() {}

    public SPacketCustomPayload(String channel, PacketBuffer data) {
        this.channel = channel;
        this.data = data;
    }

    @Override public void func_148837_a(PacketBuffer buf) {
        channel = buf.func_150789_c(20);
        // Copies without moving the read position and has no size check, whereas Minecraft throws
        // an IOException above 1048576 bytes.
        data = new PacketBuffer(Unpooled.copiedBuffer(buf.buffer()));
    }

    @Override public void func_148840_b(PacketBuffer buf) {
        buf.func_180714_a(channel);
        buf.buffer().writeBytes(data.buffer());
    }

    @Override public void func_148833_a(NetHandlerPlayClient handler) { handler.func_147240_a(this); }

    public String func_149169_c() { return channel; }

    public PacketBuffer func_180735_b() { return data; }
}

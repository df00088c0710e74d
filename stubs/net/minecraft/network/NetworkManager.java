// Stand-in for Minecraft's connection: a packet crosses to the other end as bytes and is handled when that end processes its queue.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.List;
import java.util.Queue;

import net.minecraft.network.play.client.CPacketPlayerTryUseItem;
import net.minecraft.network.play.server.SPacketCustomPayload;
import net.minecraft.network.play.server.SPacketEntityMetadata;
import net.minecraft.network.play.server.SPacketSetSlot;

public class NetworkManager {
    private static final List<Class<?>> PACKETS = Arrays.asList(CPacketPlayerTryUseItem.class, SPacketSetSlot.class, SPacketEntityMetadata.class, SPacketCustomPayload.class);
    private final Queue<ByteBuf> received = new ArrayDeque<>();
    private NetworkManager remote;
    private Object handler;

    /** The two ends of one connection. */
    public static NetworkManager[] pair() {
        NetworkManager client = new NetworkManager();
        NetworkManager server = new NetworkManager();
        client.remote = server;
        server.remote = client;
        return new NetworkManager[] {client, server};
    }

    public void func_150719_a(Object netHandler) { this.handler = netHandler; }

    public void func_179290_a(Packet<?> packet) {
        PacketBuffer buffer = new PacketBuffer(Unpooled.buffer());
        // Ids are positions in PACKETS, not Minecraft's protocol ids.
        buffer.func_150787_b(PACKETS.indexOf(packet.getClass()));
        try {
            packet.func_148840_b(buffer);
        } catch (IOException e) { throw new UncheckedIOException(e); }
        remote.received.add(buffer.buffer());
    }

    @SuppressWarnings("unchecked")
    public void func_74428_b() {
        // Packets are handled only here, on the caller's thread, whereas Minecraft's channel
        // handles each packet as it arrives.
        for (ByteBuf bytes = received.poll(); bytes != null; bytes = received.poll()) {
            PacketBuffer buffer = new PacketBuffer(bytes);
            try {
                Packet<Object> packet = (Packet<Object>) PACKETS.get(buffer.func_150792_a()).newInstance();
                packet.func_148837_a(buffer);
                packet.func_148833_a(handler);
            } catch (IOException | ReflectiveOperationException e) { throw new IllegalStateException(e); }
        }
    }
}

// Stand-in for Minecraft's packet: read from and written to bytes, then handled by the receiving end.
package net.minecraft.network;

import java.io.IOException;

public interface Packet<T> {
    void func_148837_a(PacketBuffer buf) throws IOException;

    void func_148840_b(PacketBuffer buf) throws IOException;

    void func_148833_a(T handler);
}

// Stand-in for Minecraft's set-slot packet.
package net.minecraft.network.play.server;

import java.io.IOException;

import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.item.ItemStack;
import net.minecraft.network.Packet;
import net.minecraft.network.PacketBuffer;

public class SPacketSetSlot implements Packet<NetHandlerPlayClient> {
    private int windowId;
    private int slot;
    private ItemStack item = ItemStack.field_190927_a;

    public SPacketSetSlot() {}

    public SPacketSetSlot(int windowId, int slot, ItemStack item) {
        this.windowId = windowId;
        this.slot = slot;
        this.item = item.func_77946_l();
    }

    @Override public void func_148837_a(PacketBuffer buf) throws IOException {
        windowId = buf.func_150792_a();
        slot = buf.func_150792_a();
        item = buf.func_150791_c();
    }

    @Override public void func_148840_b(PacketBuffer buf) throws IOException {
        // Writes window and slot as varints, whereas Minecraft writes a byte and a short.
        buf.func_150787_b(windowId).func_150787_b(slot).func_150788_a(item);
    }

    @Override public void func_148833_a(NetHandlerPlayClient handler) { handler.func_147266_a(this); }

    public int func_149175_c() { return windowId; }

    public int func_149173_d() { return slot; }

    public ItemStack func_149174_e() { return item; }
}

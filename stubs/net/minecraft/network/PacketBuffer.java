// Stand-in for Minecraft's packet buffer over a netty buffer.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class PacketBuffer {
    private final ByteBuf buf;

    public PacketBuffer(ByteBuf wrapped) { this.buf = wrapped; }

    /** The bytes this buffer reads and writes. */
    public ByteBuf buffer() { return buf; }

    public PacketBuffer func_179254_b(long value) {
        while ((value & ~0x7FL) != 0) {
            buf.writeByte((int) (value & 0x7F) | 0x80);
            value >>>= 7;
        }
        buf.writeByte((int) value);
        return this;
    }

    public long func_179260_f() {
        long value = 0;
        int shift = 0;
        byte read;
        do {
            read = buf.readByte();
            value |= (long) (read & 0x7F) << shift;
            shift += 7;
        } while ((read & 0x80) != 0);
        return value;
    }

    public PacketBuffer func_150787_b(int value) { return func_179254_b(value & 0xFFFFFFFFL); }

    public int func_150792_a() { return (int) func_179260_f(); }

    public PacketBuffer func_180714_a(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        func_150787_b(bytes.length);
        buf.writeBytes(bytes);
        return this;
    }

    /**
     * maxLength is ignored here, whereas Minecraft's version throws a DecoderException for a
     * longer string.
     */
    public String func_150789_c(int maxLength) {
        byte[] bytes = new byte[func_150792_a()];
        buf.readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /**
     * Writes id, count and a tag flag as varints and a boolean, with no damage value, whereas
     * Minecraft writes a short id, a byte count, a short damage and the tag.
     */
    public PacketBuffer func_150788_a(ItemStack stack) throws IOException {
        func_150787_b(stack.func_190926_b() ? -1 : Item.func_150891_b(stack.func_77973_b()));
        if (!stack.func_190926_b()) {
            func_150787_b(stack.func_190916_E());
            buf.writeBoolean(stack.func_77978_p() != null);
            if (stack.func_77978_p() != null) stack.func_77978_p().func_74734_a(new ByteBufOutputStream(buf));
        }
        return this;
    }

    public ItemStack func_150791_c() throws IOException {
        int id = func_150792_a();
        if (id < 0) return ItemStack.field_190927_a;
        ItemStack stack = new ItemStack(Item.func_150899_d(id), func_150792_a());
        if (buf.readBoolean()) stack.func_77982_d(NBTTagCompound.read(new ByteBufInputStream(buf)));
        return stack;
    }
}

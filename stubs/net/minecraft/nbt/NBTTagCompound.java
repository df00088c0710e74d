// Stand-in for Minecraft's NBT compound: int and int-array values, written as bytes.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public class NBTTagCompound {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void func_74768_a(String key, int value) { values.put(key, value); }

    public int func_74762_e(String key) {
        Object value = values.get(key);
        return value instanceof Integer ? (Integer) value : 0;
    }

    public void func_74783_a(String key, int[] value) { values.put(key, value.clone()); }

    public int[] func_74759_k(String key) {
        Object value = values.get(key);
        return value instanceof int[] ? (int[]) value : new int[0];
    }

    public NBTTagCompound func_74737_b() {
        NBTTagCompound copy = new NBTTagCompound();
        values.forEach((key, value) -> copy.values.put(key, value instanceof int[] ? ((int[]) value).clone() : value));
        return copy;
    }

    /**
     * Writes an entry count, then each key, a length (-1 for a lone int) and the ints. Minecraft
     * writes each entry's type id, name and payload and ends with an end byte, so these bytes are
     * not real NBT.
     */
    public void func_74734_a(DataOutput output) throws IOException {
        output.writeInt(values.size());
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            output.writeUTF(entry.getKey());
            int[] array = entry.getValue() instanceof int[] ? (int[]) entry.getValue() : null;
            output.writeInt(array == null ? -1 : array.length);
            for (int value : array == null ? new int[] {(Integer) entry.getValue()} : array) output.writeInt(value);
        }
    }

    public static NBTTagCompound read(DataInput input) throws IOException {
        NBTTagCompound tag = new NBTTagCompound();
        for (int entries = input.readInt(); entries > 0; entries--) {
            String key = input.readUTF();
            int length = input.readInt();
            int[] array = new int[Math.max(length, 1)];
            for (int i = 0; i < array.length; i++) array[i] = input.readInt();
            tag.values.put(key, length < 0 ? (Object) array[0] : array);
        }
        return tag;
    }

    @Override public boolean equals(Object other) {
        if (!(other instanceof NBTTagCompound) || !values.keySet().equals(((NBTTagCompound) other).values.keySet()))
            return false;
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            if (!Objects.deepEquals(entry.getValue(), ((NBTTagCompound) other).values.get(entry.getKey())))
                return false;
        }
        return true;
    }

    @Override public int hashCode() { return values.keySet().hashCode(); }
}

// Stand-in for Minecraft's tickable interface.
package net.minecraft.util;

public interface ITickable {
    void func_73660_a();
}

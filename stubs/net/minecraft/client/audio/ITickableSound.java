// Stand-in for Minecraft's tickable sound.
package net.minecraft.client.audio;

import net.minecraft.util.ITickable;

public interface ITickableSound extends ITickable {
    boolean func_147667_k();
}

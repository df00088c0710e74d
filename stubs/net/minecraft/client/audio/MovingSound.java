// Stand-in for Minecraft's moving sound.
package net.minecraft.client.audio;

public abstract class MovingSound implements ITickableSound {
    protected boolean field_147668_j;

    @Override public boolean func_147667_k() { return field_147668_j; }
}

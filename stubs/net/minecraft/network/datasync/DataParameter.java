// Stand-in for Minecraft's synchronized entity data key.
package net.minecraft.network.datasync;

public class DataParameter<T> {
}

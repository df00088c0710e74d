// Stand-in for FML's launch handler: the host is a client JVM that also runs the integrated server.
package net.minecraftforge.fml.relauncher;

public class FMLLaunchHandler {
    /**
     * Always CLIENT here; FML reports the real launch side.
     */
    public static Side side() { return Side.CLIENT; }
}

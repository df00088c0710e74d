// Stand-in for LaunchWrapper's tweaker interface.
package net.minecraft.launchwrapper;

public interface ITweaker {
    void injectIntoClassLoader(LaunchClassLoader classLoader);
}

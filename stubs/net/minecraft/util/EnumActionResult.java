// Stand-in for Minecraft's action result enum.
package net.minecraft.util;

public enum EnumActionResult {
    SUCCESS, PASS, FAIL
}

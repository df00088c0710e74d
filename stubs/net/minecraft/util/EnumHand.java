// Stand-in for Minecraft's hand enum.
package net.minecraft.util;

public enum EnumHand {
    MAIN_HAND, OFF_HAND
}

// Stand-in for Minecraft's player not found exception.
package net.minecraft.command;

public class PlayerNotFoundException extends CommandException {
    public PlayerNotFoundException(String message, Object... replacements) { super(message, replacements); }
}

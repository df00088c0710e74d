// Stand-in for Minecraft's command handler: finds the command, checks the sender, reports failures to the sender.
package net.minecraft.command;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.text.TextComponentTranslation;

public class CommandHandler {
    private final Map<String, ICommand> commands = new HashMap<>();

    public ICommand func_71560_a(ICommand command) {
        // Only the command's name is registered. Minecraft's handler also registers each of its
        // aliases.
        commands.put(command.func_71517_b(), command);
        return command;
    }

    public int func_71556_a(ICommandSender sender, String rawCommand) {
        String[] words = rawCommand.trim().replaceFirst("^/", "").split(" +");
        ICommand command = commands.get(words[0]);
        if (command == null) {
            sender.func_145747_a(new TextComponentTranslation("commands.generic.notFound"));
        } else if (!command.func_184882_a(sender.func_184102_h(), sender)) {
            sender.func_145747_a(new TextComponentTranslation("commands.generic.permission"));
        } else {
            // Unchecked exceptions are not caught and escape here. Minecraft's handler catches
            // them and reports commands.generic.exception to the sender.
            try {
                command.func_184881_a(sender.func_184102_h(), sender, Arrays.copyOfRange(words, 1, words.length));
                return 1;
            } catch (WrongUsageException e) {
                sender.func_145747_a(new TextComponentTranslation("commands.generic.usage",
                        new TextComponentTranslation(e.getMessage(), e.func_74844_a())));
            } catch (CommandException e) {
                sender.func_145747_a(new TextComponentTranslation(e.getMessage(), e.func_74844_a()));
            }
        }
        return 0;
    }
}

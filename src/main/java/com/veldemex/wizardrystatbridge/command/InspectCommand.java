/*
 * Implements an operator command named after the mod id. Its only subcommand, inspect, takes an
 * online player's name. Running it sends the player's name, then haste lines, shielding lines and
 * integration status, each as a translation key under one prefix with arguments formatted here.
 * Numbers go through display, which strips trailing zeros and uses scientific form only for
 * extreme scales.
 */
package com.veldemex.wizardrystatbridge.command;

import com.veldemex.wizardrystatbridge.Tags;
import com.veldemex.wizardrystatbridge.integration.jafs.JafsFoodProperties;
import com.veldemex.wizardrystatbridge.integration.jawms.JawmsCooldown;
import com.veldemex.wizardrystatbridge.integration.potioncore.MagicShielding;
import com.veldemex.wizardrystatbridge.stats.HasteAttributes;
import com.veldemex.wizardrystatbridge.stats.SpellStatCatalog;

import electroblob.wizardry.constants.Element;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.PlayerNotFoundException;
import net.minecraft.command.WrongUsageException;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.rcon.RConConsoleSource;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraftforge.fml.common.Loader;

/** Operator command reporting a player's haste, shielding and integration state. */
public final class InspectCommand extends CommandBase {

    private static final String INSPECT = "inspect";

    private static final String KEY = "commands.wizardrystatbridge.inspect.";

    @Override
    public String func_71517_b() {
        return Tags.MOD_ID;
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return KEY + "usage";
    }

    @Override
    public int func_82362_a() {
        // The base permission check compares the sender against this operator level.
        return 2;
    }

    @Override
    public boolean func_184882_a(MinecraftServer server, ICommandSender sender) {
        if (!super.func_184882_a(server, sender)) {
            return false;
        }
        // Past the level check, only three senders may run it: the server itself, a remote console
        // whose server is this one, or a player whose UUID maps back to this exact instance in the
        // player list. Any other sender, such as a command block, is refused.
        return sender == server
                || sender instanceof RConConsoleSource && sender.func_184102_h() == server
                || sender instanceof EntityPlayerMP && server.func_184103_al()
                        .func_177451_a(((EntityPlayerMP) sender).func_110124_au()) == sender;
    }

    @Override
    public List<String> func_184883_a(MinecraftServer server, ICommandSender sender,
            String[] arguments, @Nullable BlockPos targetPos) {
        // The first argument completes to inspect. The second completes to online player names,
        // but only after inspect. Any other position offers nothing.
        if (arguments.length == 1) {
            return func_71530_a(arguments, INSPECT);
        }
        if (arguments.length == 2 && INSPECT.equals(arguments[0])) {
            return func_71530_a(arguments, server.func_71213_z());
        }
        return Collections.emptyList();
    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender,
            String[] arguments) throws CommandException {
        // Exactly two arguments with inspect first are required, so inspect alone or extra words
        // give the usage message.
        if (arguments.length != 2 || !INSPECT.equals(arguments[0])) {
            throw new WrongUsageException(func_71518_a(sender));
        }
        EntityPlayerMP player = server.func_184103_al().func_152612_a(arguments[1]);
        // An unknown or offline name raises the offline key with the typed name.
        if (player == null) throw new PlayerNotFoundException(KEY + "offline", arguments[1]);

        sender.func_145747_a(text("player", player.func_70005_c_()));
        sendHaste(sender, HasteAttributes.inspect(player));
        sendShielding(sender, MagicShielding.inspect(player));
        sendIntegrations(sender);
    }

    private static void sendHaste(ICommandSender sender, HasteAttributes.Inspection inspection) {
        sender.func_145747_a(text("general", signed(inspection.general)));
        for (Map.Entry<Element, HasteAttributes.ElementHaste> entry : inspection.timing.entrySet()) {
            Element element = entry.getKey();
            HasteAttributes.ElementHaste value = entry.getValue();
            String percent = display(value.effective);
            String factor = display(value.timeMultiplier);
            // MAGIC is reported as non-elemental without its elemental bonus. Every other element
            // shows its translated name and its signed bonus.
            if (element == Element.MAGIC) {
                sender.func_145747_a(text("non_elemental", percent, factor));
            } else {
                sender.func_145747_a(text("elemental",
                        new TextComponentTranslation(
                                "element." + element.func_176610_l()),
                        signed(value.elemental), percent, factor));
            }
        }
    }

    private static void sendShielding(ICommandSender sender, MagicShielding.Inspection shielding) {
        String key = "shielding." + shielding.mode.name()
                .toLowerCase(Locale.ROOT);
        // Only the revised and stock modes carry numbers. Damage reduction is shifted two places,
        // so 0.25 prints as 25. Other modes send only their mode key.
        if (shielding.mode == MagicShielding.Mode.REVISED
                || shielding.mode == MagicShielding.Mode.STOCK) {
            sender.func_145747_a(text("shielding", text(key),
                    display(BigDecimal.valueOf(shielding.shielding)),
                    display(BigDecimal.valueOf(shielding.damageReduction).movePointRight(2))));
        } else {
            sender.func_145747_a(text(key));
        }
    }

    private static void sendIntegrations(ICommandSender sender) {
        int registered = JafsFoodProperties.registeredPropertyCount();
        int total = SpellStatCatalog.all().size();
        // Jafs shows registered count over catalog size only when some properties registered.
        // Otherwise it reads unavailable if the mod is loaded, or absent if it is not.
        TextComponentTranslation food = registered > 0
                ? text("integration.properties", registered, total)
                : installed("jafs", "unavailable");
        TextComponentTranslation cooldown = JawmsCooldown.isSupported()
                ? text("integration.active")
                : installed("jawms", "unavailable");
        sender.func_145747_a(text("integrations", food, cooldown));
        sender.func_145747_a(text("named_attributes",
                installed("setworks", "installed"),
                installed("statusworks", "installed"),
                installed("qualitytools", "installed")));
    }

    private static TextComponentTranslation installed(String mod, String availableKey) {
        return text("integration." + (Loader.isModLoaded(mod) ? availableKey : "absent"));
    }

    private static TextComponentTranslation text(String key, Object... arguments) {
        return new TextComponentTranslation(KEY + key, arguments);
    }

    private static String signed(BigDecimal value) {
        // Zero and positive values get a plus sign, so zero prints as +0. Negatives keep their own
        // minus.
        return (value.signum() >= 0 ? "+" : "") + display(value);
    }

    private static String display(BigDecimal value) {
        BigDecimal stripped = value.stripTrailingZeros();
        // Trailing zeros go first, so 1.50 prints as 1.5. 1000 becomes scale -3 but still prints
        // as 1000 in plain form. Only a scale beyond 16 either way, such as 1E-20, uses scientific
        // notation.
        return Math.abs(stripped.scale()) > 16
                ? stripped.toString()
                : stripped.toPlainString();
    }
}

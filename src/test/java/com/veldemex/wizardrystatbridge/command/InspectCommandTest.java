/*
 * Tests the inspect command in two ways. It dispatches lines through the integrated server's
 * command handler from an RCon source and compares the text collected there. It also calls the
 * command's permission and tab-completion methods directly. Each test starts its own Game.
 */
package com.veldemex.wizardrystatbridge.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Game;

import java.util.Arrays;
import java.util.Collections;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.rcon.RConConsoleSource;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class InspectCommandTest {
    private final InspectCommand command = new InspectCommand();

    /**
     * A fresh RCon source per call keeps each command's output separate; every message ends in a
     * newline, as the expected strings show.
     */
    private static String console(MinecraftServer server, String line) {
        RConConsoleSource rcon = new RConConsoleSource(server);
        server.func_71187_D().func_71556_a(rcon, line);
        return rcon.func_70008_g();
    }

    @Test
    void reportsTheHasteOfEachElement() throws Exception {
        Game game = Game.start();
        game.addModifier("wizardrystatbridge.SpellHaste", 50);
        game.addModifier("wizardrystatbridge.FireSpellHaste", 50);
        String report = console(game.client.func_71401_C(), "wizardrystatbridge inspect Steve");
        assertTrue(report.startsWith("Wizardry Stat Bridge report for Steve\nGeneral Spell Haste: +50\n"), report);
        // Fire's +50 adds to the general +50 for 100% and time factor 0.5, which is 1/(1+1).
        assertTrue(report.contains("\nFire: +50 haste, 100% effective haste, time factor 0.5\n"), report);
        // Ice gets only the general 50%, giving 1/(1+0.5) ≈ 0.667.
        assertTrue(report.contains("\nIce: +0 haste, 50% effective haste, time factor 0.6666666666666667\n"), report);
    }

    @Test
    void answersBadArgumentsAndOfflinePlayersWithMessages() throws Exception {
        MinecraftServer server = Game.start().client.func_71401_C();
        assertEquals("Usage: /wizardrystatbridge inspect <player>\n", console(server, "wizardrystatbridge"));
        // An unknown subcommand gets the same usage text as no arguments at all.
        assertEquals("Usage: /wizardrystatbridge inspect <player>\n", console(server, "wizardrystatbridge show Steve"));
        assertEquals("Player Nobody is not online\n", console(server, "wizardrystatbridge inspect Nobody"));
    }

    @Test
    void acceptsOnlyTheConsoleRconAndLoggedInOperators() throws Exception {
        Game game = Game.start();
        MinecraftServer server = game.client.func_71401_C();
        assertTrue(command.func_184882_a(server, server));
        assertTrue(command.func_184882_a(server, new RConConsoleSource(server)));
        // The logged-in game.steve is accepted.
        assertTrue(command.func_184882_a(server, game.steve));
        // A new EntityPlayerMP with the same name is refused, so the check depends on more than
        // the name.
        assertFalse(command.func_184882_a(server, new EntityPlayerMP(server, server.field_71305_c, "Steve")));
        // This sender grants every permission level up to 2 and is still refused.
        ICommandSender commandBlock = new ICommandSender() {
            @Override public String func_70005_c_() { return "@"; }
            @Override public boolean func_70003_b(int permLevel, String commandName) { return permLevel <= 2; }
            @Override public MinecraftServer func_184102_h() { return server; }
        };
        assertFalse(command.func_184882_a(server, commandBlock));
    }

    @Test
    void completesTheSubcommandAndOnlineNames() throws Exception {
        MinecraftServer server = Game.start().client.func_71401_C();
        assertEquals(Collections.singletonList("inspect"), command.func_184883_a(server, server, new String[] {"ins"}, null));
        // The second argument completes online names only after inspect, with lowercase "st"
        // matching Steve; an unknown subcommand gets an empty list.
        assertEquals(Arrays.asList("Steve"), command.func_184883_a(server, server, new String[] {"inspect", "st"}, null));
        assertEquals(Collections.emptyList(), command.func_184883_a(server, server, new String[] {"show", "st"}, null));
    }
}

// Stand-in for Minecraft's server: one world, its players, its commands; its console is a command sender.
package net.minecraft.server;

import net.minecraft.command.CommandHandler;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.management.PlayerList;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

public class MinecraftServer implements ICommandSender {
    /**
     * A single world, whereas Minecraft's field is an array of server worlds.
     */
    public final World field_71305_c = new World(false);
    private final PlayerList playerList = new PlayerList();
    private final CommandHandler commandManager = new CommandHandler();
    private final Thread serverThread = Thread.currentThread();

    public PlayerList func_184103_al() { return playerList; }

    public String[] func_71213_z() { return playerList.func_72369_d(); }

    public CommandHandler func_71187_D() { return commandManager; }

    public boolean func_152345_ab() { return Thread.currentThread() == serverThread; }

    @Override public String func_70005_c_() { return "Server"; }

    /**
     * Prints to standard output, whereas Minecraft's server logs the text through its logger.
     */
    @Override public void func_145747_a(ITextComponent component) { System.out.println(component.func_150260_c()); }

    @Override public boolean func_70003_b(int permLevel, String commandName) { return true; }

    @Override public MinecraftServer func_184102_h() { return this; }

    /** One server tick: each player's received packets, then the player. */
    public void func_71217_p() {
        for (EntityPlayerMP player : playerList.func_181057_v()) player.field_71135_a.field_147371_a.func_74428_b();
        for (EntityPlayerMP player : playerList.func_181057_v()) player.func_70071_h_();
    }
}

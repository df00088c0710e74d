// Stand-in for Minecraft's RCON sender: it keeps what it is sent as its reply.
package net.minecraft.network.rcon;

import net.minecraft.command.ICommandSender;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.ITextComponent;

public class RConConsoleSource implements ICommandSender {
    private final StringBuffer buffer = new StringBuffer();
    private final MinecraftServer server;

    public RConConsoleSource(MinecraftServer server) { this.server = server; }

    public void func_70007_b() { buffer.setLength(0); }

    public String func_70008_g() { return buffer.toString(); }

    @Override public String func_70005_c_() { return "Rcon"; }

    @Override
    public void func_145747_a(ITextComponent component) { buffer.append(component.func_150260_c()).append('\n'); }

    @Override public boolean func_70003_b(int permLevel, String commandName) { return true; }

    @Override public MinecraftServer func_184102_h() { return server; }
}

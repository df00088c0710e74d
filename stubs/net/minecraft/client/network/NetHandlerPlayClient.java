// Stand-in for Minecraft's client end of the connection.
package net.minecraft.client.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.SPacketCustomPayload;
import net.minecraft.network.play.server.SPacketEntityMetadata;
import net.minecraft.network.play.server.SPacketSetSlot;
import net.minecraftforge.fml.common.network.NetworkRegistry;

public class NetHandlerPlayClient {
    private final Minecraft client;
    private final NetworkManager netManager;

    public NetHandlerPlayClient(Minecraft client, NetworkManager netManager) {
        this.client = client;
        this.netManager = netManager;
        // This stub hands the handler to the connection at once and sends packets straight out.
        // Minecraft's client handler also queues each incoming packet for the main thread before
        // applying it.
        netManager.func_150719_a(this);
    }

    public NetworkManager func_147298_b() { return netManager; }

    public void func_147297_a(Packet<?> packet) { netManager.func_179290_a(packet); }

    public void func_147266_a(SPacketSetSlot packet) {
        // Only window id -2 is applied here, straight into the inventory. Minecraft also updates
        // the cursor stack and open containers for other ids.
        if (packet.func_149175_c() == -2)
            client.field_71439_g.field_71071_by.func_70299_a(packet.func_149173_d(), packet.func_149174_e());
    }

    public void func_147284_a(SPacketEntityMetadata packet) { client.field_71439_g.setHandStates(packet.handStates()); }

    public void func_147240_a(SPacketCustomPayload packet) {
        NetworkRegistry.INSTANCE.receive(packet.func_149169_c(), packet.func_180735_b().buffer(), this);
    }
}

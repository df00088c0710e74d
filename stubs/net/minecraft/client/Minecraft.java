// Stand-in for Minecraft's client and the integrated server it starts; both tick on one thread.
package net.minecraft.client;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;

import electroblob.wizardry.client.gui.GuiSpellDisplay;
import electroblob.wizardry.item.ItemWand;

import java.util.ArrayDeque;
import java.util.Queue;

import net.minecraft.client.audio.SoundHandler;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.multiplayer.PlayerControllerMP;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.network.NetworkManager;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;

public class Minecraft {
    private static Minecraft instance;
    public EntityPlayerSP field_71439_g;
    public PlayerControllerMP field_71442_b;
    /** The fill of the spell HUD's charge meter drawn in the last tick, or -1 when none was drawn. */
    public float chargeMeter = -1.0F;
    private final MinecraftServer server = new MinecraftServer();
    private final SoundHandler soundHandler = new SoundHandler();
    private final Queue<ListenableFutureTask<Object>> scheduledTasks = new ArrayDeque<>();
    private NetHandlerPlayClient connection;

    public static Minecraft func_71410_x() { return instance; }

    /** Starts the integrated server and joins it as the named player, who owns it as an operator. */
    public static Minecraft func_71371_a(String playerName) throws Exception {
        Minecraft client = new Minecraft();
        instance = client;
        Loader.instance().post(new FMLServerStartingEvent(client.server));
        NetworkManager[] ends = NetworkManager.pair();
        EntityPlayerMP player = new EntityPlayerMP(client.server, client.server.field_71305_c, playerName);
        new NetHandlerPlayServer(ends[1], player);
        client.server.func_184103_al().func_72377_c(player);
        client.server.func_184103_al().addOp(player.func_110124_au());
        client.connection = new NetHandlerPlayClient(client, ends[0]);
        client.field_71439_g = new EntityPlayerSP(new World(true), playerName);
        client.field_71442_b = new PlayerControllerMP(client.connection);
        return client;
    }

    public MinecraftServer func_71401_C() { return server; }

    public NetHandlerPlayClient func_147114_u() { return connection; }

    public SoundHandler func_147118_V() { return soundHandler; }

    /**
     * Always queues the task for the next client tick, unlike Minecraft, which runs it at once
     * when called on the client thread.
     */
    public ListenableFuture<Object> func_152344_a(Runnable task) {
        ListenableFutureTask<Object> future = ListenableFutureTask.create(task, null);
        scheduledTasks.add(future);
        return future;
    }

    /** One game tick: the integrated server's, then the client's. */
    public void tick() {
        server.func_71217_p();
        func_71407_l();
    }

    public void func_71407_l() {
        for (int tasks = scheduledTasks.size(); tasks > 0; tasks--) scheduledTasks.poll().run();
        connection.func_147298_b().func_74428_b();
        field_71439_g.func_70071_h_();
        soundHandler.func_73660_a();
        ItemStack active = field_71439_g.func_184607_cu();
        chargeMeter = field_71439_g.func_184587_cr() && active.func_77973_b() instanceof ItemWand
                ? GuiSpellDisplay.renderChargeMeter(field_71439_g, active, 320, 240, 0.0F) : -1.0F;
    }
}

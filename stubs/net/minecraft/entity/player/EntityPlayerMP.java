// Stand-in for Minecraft's server player: after each tick it sends its changed slots and hand state to its client.
package net.minecraft.entity.player;

import java.util.Arrays;

import net.minecraft.item.ItemStack;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.network.play.server.SPacketEntityMetadata;
import net.minecraft.network.play.server.SPacketSetSlot;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.World;

public class EntityPlayerMP extends EntityPlayer {
    public NetHandlerPlayServer field_71135_a;
    private final MinecraftServer server;
    private final ItemStack[] sentSlots = new ItemStack[41];
    private byte sentHandStates;

    public EntityPlayerMP(MinecraftServer server, World world, String name) {
        super(world, name);
        this.server = server;
        Arrays.fill(sentSlots, ItemStack.field_190927_a);
    }

    @Override public MinecraftServer func_184102_h() { return server; }

    @Override public boolean func_70003_b(int permLevel, String commandName) {
        // Both arguments are ignored. Minecraft compares the op's level with permLevel, and it
        // lets anyone use a few commands by name.
        return server.func_184103_al().isOp(func_110124_au());
    }

    @Override public void func_70071_h_() {
        super.func_70071_h_();
        for (int slot = 0; slot < sentSlots.length; slot++) {
            if (!ItemStack.func_77989_b(sentSlots[slot], field_71071_by.func_70301_a(slot))) {
                sentSlots[slot] = field_71071_by.func_70301_a(slot).func_77946_l();
                field_71135_a.func_147359_a(new SPacketSetSlot(-2, slot, sentSlots[slot]));
            }
        }
        if (getHandStates() != sentHandStates) {
            sentHandStates = getHandStates();
            field_71135_a.func_147359_a(new SPacketEntityMetadata(sentHandStates));
        }
    }
}

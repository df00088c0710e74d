// Stand-in for JAWMS's server wand bindings: a direct binding to the inventory slot that holds the wand.
package com.veldemex.jawms.internal.casting;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.network.play.server.SPacketSetSlot;

public final class ServerWandBindings {
    private ServerWandBindings() {}

    public static final class Source {
        private final int slot;

        private Source(int slot) { this.slot = slot; }
    }

    public static Source directSource(InventoryPlayer inventory, int slot, ItemStack wand) {
        return inventory.func_70301_a(slot) == wand ? new Source(slot) : null;
    }

    public static void sendDirect(EntityPlayerMP player, Source source, SPacketSetSlot packet) {
        if (packet.func_149173_d() == source.slot) player.field_71135_a.func_147359_a(packet);
    }
}

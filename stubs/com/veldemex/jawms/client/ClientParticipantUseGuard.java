// Stand-in for JAWMS's client use guard: applies the cooldown it predicts for a wand through the write it is given.
package com.veldemex.jawms.client;

import java.util.function.BiConsumer;

import net.minecraft.item.ItemStack;

public final class ClientParticipantUseGuard {
    private ClientParticipantUseGuard() {}

    public static void cooldown(BiConsumer<ItemStack, Integer> write, ItemStack wand, int predicted) {
        write.accept(wand, predicted);
    }
}

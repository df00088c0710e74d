/*
 * Hands received timing samples to the local player's wand timing.
 */
package com.veldemex.wizardrystatbridge.client;

import com.veldemex.wizardrystatbridge.network.TimingProxy;
import com.veldemex.wizardrystatbridge.network.TimingSample;
import com.veldemex.wizardrystatbridge.wizardry.WandTiming;

import net.minecraft.client.Minecraft;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/** Applies timing samples on the client thread for the connection that sent them. */
public final class ClientTimingProxy extends TimingProxy {

    @Override
    public void acceptTiming(TimingSample sample, MessageContext context) {
        Minecraft client = Minecraft.func_71410_x();
        NetHandlerPlayClient sender = context.getClientHandler();
        // The task runs later on the client thread, so it first checks that the current connection
        // is still the one that delivered the sample and that a player exists. If either check
        // fails, the sample is dropped.
        client.func_152344_a(() -> {
            if (client.func_147114_u() == sender
                    && client.field_71439_g != null) {
                WandTiming.of(client.field_71439_g).accept(client.field_71439_g, sample);
            }
        });
    }
}

/*
 * Owns the mod's channel and sends timing samples from the server to a player's client. initialize
 * must run before send so that TimingMessage is registered under discriminator 0 for client-side
 * handling. On receipt, Handler forwards each accepted sample to
 * WizardryStatBridgeMod.timingProxy.
 */
package com.veldemex.wizardrystatbridge.network;

import com.veldemex.wizardrystatbridge.WizardryStatBridgeMod;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;

public final class TimingNetwork {
    private static final SimpleNetworkWrapper CHANNEL =
            NetworkRegistry.INSTANCE.newSimpleChannel("wizardrystatbridge");

    private TimingNetwork() {
    }

    public static void initialize() {
        CHANNEL.registerMessage(Handler.class, TimingMessage.class, 0, Side.CLIENT);
    }

    public static void send(EntityPlayerMP recipient, TimingSample sample) {
        // Invalid samples are not sent, and neither is anything to a player whose func_71135_a is
        // null.
        if (sample.isValid() && recipient.field_71135_a != null)
            CHANNEL.sendTo(new TimingMessage(sample), recipient);
    }

    public static final class Handler implements IMessageHandler<TimingMessage, IMessage> {
        @Override
        public IMessage onMessage(TimingMessage message, MessageContext context) {
            TimingSample sample = message.sample();
            // A null sample means fromBytes rejected the payload, so it is dropped.
            if (sample != null)
                WizardryStatBridgeMod.timingProxy.acceptTiming(sample, context);
            // No reply message is sent back.
            return null;
        }
    }
}

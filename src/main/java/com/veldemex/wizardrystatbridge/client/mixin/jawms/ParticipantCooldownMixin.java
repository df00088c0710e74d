/*
 * Silences the predicted cooldown write in the jawms client guard while the jawms cooldown
 * integration is supported.
 */
package com.veldemex.wizardrystatbridge.client.mixin.jawms;

import com.veldemex.wizardrystatbridge.integration.jawms.JawmsCooldown;

import java.util.function.BiConsumer;

import net.minecraft.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/** Drops predicted cooldown writes while the jawms cooldown integration is supported. */
@Pseudo
@Mixin(
        targets = "com.veldemex.jawms.client.ClientParticipantUseGuard",
        remap = false)
abstract class ParticipantCooldownMixin {

    /**
     * Pseudo plus require 0 let this apply without error when jawms or its method is absent. At
     * method head, the first BiConsumer argument is swapped for a no-op while support holds.
     */
    @ModifyVariable(
            method = "cooldown",
            at = @At("HEAD"),
            argsOnly = true,
            ordinal = 0,
            require = 0)
    private static BiConsumer<ItemStack, Integer> wizardryStatBridge$keepPublishedCooldown(
            BiConsumer<ItemStack, Integer> predictedWrite) {
        if (!JawmsCooldown.isSupported()) {
            return predictedWrite;
        }
        return (representative, predicted) -> { };
    }
}

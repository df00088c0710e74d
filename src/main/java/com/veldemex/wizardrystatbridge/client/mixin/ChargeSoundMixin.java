/*
 * Captures the charge request when a charge sound is created. Each time the sound updates, that
 * request is used to replace the spell's chargeup value.
 */
package com.veldemex.wizardrystatbridge.client.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.veldemex.wizardrystatbridge.wizardry.WandTiming;

import electroblob.wizardry.client.audio.MovingSoundEntity;
import electroblob.wizardry.client.audio.MovingSoundSpellCharge;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Binds each charge sound to the charge request that was active when it started. */
@Mixin(value = MovingSoundSpellCharge.class, remap = false)
abstract class ChargeSoundMixin extends MovingSoundEntity {

    /**
     * Zero means no request was captured, either because the sound's entity is not a player or
     * because the request it read was zero. In that case the stock chargeup is kept.
     */
    @Unique
    private long wizardryStatBridge$request;

    ChargeSoundMixin(
            Entity entity, SoundEvent sound, SoundCategory category,
            float volume, float pitch, boolean repeat) {
        super(entity, sound, category, volume, pitch, repeat);
    }

    /**
     * Runs as the constructor returns, so the stored request is the one active when the sound
     * began, not one from a later update.
     */
    @Inject(method = "<init>", at = @At("RETURN"))
    private void wizardryStatBridge$bindCue(
            EntityLivingBase entity, SoundEvent sound,
            SoundCategory category, float volume, float pitch,
            boolean repeat, CallbackInfo ci) {
        if (entity instanceof EntityPlayer) {
            wizardryStatBridge$request = WandTiming.of(
                    (EntityPlayer) entity).chargeRequest((EntityPlayer) entity);
        }
    }

    /**
     * Both update method names are listed so the target is found under either naming. Exactly one
     * chargeup call must match.
     */
    @ModifyExpressionValue(
            method = { "update", "func_73660_a" },
            at = @At(value = "INVOKE",
                    target = "Lelectroblob/wizardry/spell/Spell;getChargeup()I"),
            require = 1,
            allow = 1)
    private int wizardryStatBridge$honorAcceptedCharge(int stock) {
        if (wizardryStatBridge$request == 0L) {
            return stock;
        }
        // The cast holds because a nonzero request is only stored when the constructor's entity
        // was a player.
        EntityPlayer player = (EntityPlayer) source;
        return WandTiming.of(player).cueTicks(
                player, wizardryStatBridge$request, stock);
    }
}

package com.veldemex.wizardrystatbridge.mixin;

import com.veldemex.wizardrystatbridge.network.UseRequestStamp;

import net.minecraft.network.play.client.CPacketPlayerTryUseItem;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

/** Carries a use-request stamp on the use-item packet. */
@Mixin(CPacketPlayerTryUseItem.class)
abstract class UsePacketMixin implements UseRequestStamp {
    @Unique private long wizardryStatBridge$request;

    @Override public long wizardryStatBridge$getUseRequest() { return this.wizardryStatBridge$request; }
    @Override public void wizardryStatBridge$setUseRequest(long request) { this.wizardryStatBridge$request = request; }
}

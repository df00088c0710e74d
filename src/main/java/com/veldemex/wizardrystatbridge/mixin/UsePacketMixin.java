/*
 * Adds a long use-request stamp to CPacketPlayerTryUseItem, with a getter and setter from
 * UseRequestStamp. The write hook appends the stamp at the TAIL of func_148840_b, after the
 * packet's own fields, and the read hook takes it back at the TAIL of func_148837_a, so both ends
 * keep it last in the buffer.
 */
package com.veldemex.wizardrystatbridge.mixin;

import com.veldemex.wizardrystatbridge.network.UseRequestStamp;

import net.minecraft.network.PacketBuffer;
import net.minecraft.network.play.client.CPacketPlayerTryUseItem;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Carries a use-request stamp on the use-item packet. */
@Mixin(CPacketPlayerTryUseItem.class)
abstract class UsePacketMixin implements UseRequestStamp {
    /**
     * Stays 0 unless the setter is called before the packet is written.
     */
    @Unique private long wizardryStatBridge$request;

    @Override public long wizardryStatBridge$getUseRequest() { return this.wizardryStatBridge$request; }
    @Override public void wizardryStatBridge$setUseRequest(long request) { this.wizardryStatBridge$request = request; }

    /**
     * Written with func_179254_b; the read hook must use func_179260_f, the matching reader, or
     * the stamp comes back wrong.
     */
    @Inject(method = "func_148840_b", at = @At("TAIL"))
    private void wizardryStatBridge$writeRequest(PacketBuffer buffer, CallbackInfo ci) { buffer.func_179254_b(this.wizardryStatBridge$request); }

    /**
     * Overwrites the field with the value read, so the setter's earlier value on the receiving
     * side is replaced.
     */
    @Inject(method = "func_148837_a", at = @At("TAIL"))
    private void wizardryStatBridge$readRequest(PacketBuffer buffer, CallbackInfo ci) { this.wizardryStatBridge$request = buffer.func_179260_f(); }
}

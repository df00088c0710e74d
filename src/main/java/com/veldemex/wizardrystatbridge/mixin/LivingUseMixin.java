/*
 * Clears the wand timing state of any living entity that implements WandTimingAccess, which
 * PlayerTimingMixin adds to players. One hook fires when resetActiveHand returns. The other fires
 * after a synchronized data change for the shadowed key, when the stack from func_184607_cu
 * reports func_190926_b.
 */
package com.veldemex.wizardrystatbridge.mixin;

import com.veldemex.wizardrystatbridge.wizardry.WandTimingAccess;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.network.datasync.DataParameter;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Clears preparation state when vanilla's active hand or synchronized use ends. */
@Mixin(EntityLivingBase.class)
abstract class LivingUseMixin {
    /**
     * The synchronized key compared against in the data-change hook; changes to any other key are
     * ignored.
     */
    @Shadow @Final private static DataParameter<Byte> field_184621_as;

    @Shadow public abstract ItemStack func_184607_cu();

    @Inject(method = "resetActiveHand", at = @At("RETURN"))
    private void wizardryStatBridge$clearFinishedUse(CallbackInfo ci) {
        // The check is made at run time because the mixin is merged into EntityLivingBase, so
        // entities without the interface are skipped.
        if (this instanceof WandTimingAccess access) {
            access.wizardryStatBridge$getWandTiming().clear();
        }
    }

    /** Clears timing when the synchronized hand state changes and no item is in use. */
    @Inject(method = "notifyDataManagerChange", at = @At("RETURN"))
    private void wizardryStatBridge$clearSynchronizedUse(DataParameter<?> key, CallbackInfo ci) {
        // All three conditions must hold; a change to this key while a stack is still in use
        // leaves the timing in place.
        if (this instanceof WandTimingAccess access && field_184621_as.equals(key)
                && this.func_184607_cu().func_190926_b()) {
            access.wizardryStatBridge$getWandTiming().clear();
        }
    }
}

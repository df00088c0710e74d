/*
 * Adds WandTimingAccess to every player, holding one WandTiming per player object that is created
 * on the first request and returned on each later call.
 */
package com.veldemex.wizardrystatbridge.mixin;

import com.veldemex.wizardrystatbridge.wizardry.WandTiming;
import com.veldemex.wizardrystatbridge.wizardry.WandTimingAccess;

import net.minecraft.entity.player.EntityPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

/** Lazily creates and keeps the player's wand timing state. */
@Mixin(EntityPlayer.class)
abstract class PlayerTimingMixin implements WandTimingAccess {
    @Unique private WandTiming wizardryStatBridge$wandTiming;

    @Override
    public WandTiming wizardryStatBridge$getWandTiming() {
        // The first call creates the instance; later calls return the same object, so state
        // written through it persists across calls for this player.
        if (this.wizardryStatBridge$wandTiming == null) {
            this.wizardryStatBridge$wandTiming = new WandTiming();
        }
        return this.wizardryStatBridge$wandTiming;
    }
}

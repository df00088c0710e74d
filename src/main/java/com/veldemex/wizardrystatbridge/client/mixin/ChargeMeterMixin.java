/*
 * Replaces the charge duration that the spell display's meter uses with the player's accepted
 * charge time.
 */
package com.veldemex.wizardrystatbridge.client.mixin;

import com.llamalad7.mixinextras.sugar.Local;
import com.veldemex.wizardrystatbridge.wizardry.WandTiming;

import electroblob.wizardry.client.gui.GuiSpellDisplay;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.Slice;

/** Shows the accepted charge time on the spell display's charge meter. */
@Mixin(value = GuiSpellDisplay.class, remap = false)
abstract class ChargeMeterMixin {

    /**
     * Rewrites the third int local each time it is read after the first SpellModifiers lookup.
     * With require and allow both set to 2, mixin fails unless exactly two such reads match.
     * WandTiming works out the tick count from the player, the wand and the stock value.
     */
    @ModifyVariable(
            method = "renderChargeMeter",
            at = @At("LOAD"),
            ordinal = 2,
            slice = @Slice(
                    from = @At(value = "INVOKE",
                            target = "Lelectroblob/wizardry/util/SpellModifiers;get(Ljava/lang/String;)F")),
            require = 2,
            allow = 2)
    private static int wizardryStatBridge$displayAcceptedCharge(
            int stock,
            @Local(argsOnly = true) EntityPlayer player,
            @Local(argsOnly = true) ItemStack wand) {
        return WandTiming.of(player).chargeTicks(player, wand, stock);
    }
}

/*
 * Lets spell haste and per-player wand timing state reach Electroblob's Wizardry wand code, by
 * hooking ItemWand's right-click, per-tick use, release and cast paths. In the right-click
 * handler, the first stored int is shared with the setActiveHand wrap, which starts WandTiming
 * after vanilla accepts the preparation; a successful direct cast publishes an instant cast
 * instead. During use, WandTiming can replace the charge and finish tick values, or stop use
 * outright. Every cooldown write from cast and from a continuous finish goes through one helper,
 * which shortens it with HasteAttributes or, when field_72995_K is set, may skip it. All state is
 * reached through WandTiming.of(player).
 */
package com.veldemex.wizardrystatbridge.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.llamalad7.mixinextras.sugar.Share;
import com.llamalad7.mixinextras.sugar.ref.LocalIntRef;
import com.veldemex.wizardrystatbridge.integration.jawms.JawmsCooldown;
import com.veldemex.wizardrystatbridge.stats.HasteAttributes;
import com.veldemex.wizardrystatbridge.wizardry.WandTiming;

import electroblob.wizardry.item.ItemWand;
import electroblob.wizardry.spell.Spell;
import electroblob.wizardry.util.SpellModifiers;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Hooks ItemWand's preparation, casting and cooldown writes to apply haste
 * and keep the player's wand timing state in step.
 */
@Mixin(value = ItemWand.class, remap = false)
abstract class ItemWandMixin {
    /**
     * Descriptor fragments used to build the target strings below; they must match the bytecode
     * exactly, because require = 1 makes Mixin fail when a target is not found.
     */
    private static final String PLAYER = "Lnet/minecraft/entity/player/EntityPlayer;";
    private static final String HAND = "Lnet/minecraft/util/EnumHand;";
    private static final String STACK = "Lnet/minecraft/item/ItemStack;";

    /**
     * Full descriptor of ItemWand.cast(ItemStack, Spell, EntityPlayer, EnumHand, int,
     * SpellModifiers) returning boolean; the parameters of the instant-cast wrap follow this
     * order, with the receiver first.
     */
    private static final String NATIVE_CAST = "Lelectroblob/wizardry/item/ItemWand;cast("
            + STACK + "Lelectroblob/wizardry/spell/Spell;"
            + PLAYER + HAND + "ILelectroblob/wizardry/util/SpellModifiers;)Z";
    /**
     * Descriptor of WandHelper.setCurrentCooldown(ItemStack, int); both the cast hook and the
     * continuous-finish hook wrap this call.
     */
    private static final String NATIVE_COOLDOWN = "Lelectroblob/wizardry/util/WandHelper;setCurrentCooldown("
            + STACK + "I)V";

    /** Remembers the charge time resolved by the right-click handler. */
    @ModifyVariable(method = {"onItemRightClick", "func_77659_a"}, at = @At("STORE"), ordinal = 0,
            require = 1, allow = 1)
    private int wizardryStatBridge$rememberResolvedCharge(int ticks,
                                                          @Share("stockCharge") LocalIntRef charge) {
        // ordinal 0 picks the first int local stored in the handler; @Share keeps the value for
        // the setActiveHand wrap in the same invocation, and returning it unchanged leaves the
        // handler's own logic as it was.
        charge.set(ticks);
        return ticks;
    }

    /** Starts timing for an accepted preparation with the remembered stock charge. */
    @WrapOperation(method = {"onItemRightClick", "func_77659_a"}, at = {
            @At(value = "INVOKE", target = "Lnet/minecraft/entity/player/EntityPlayer;setActiveHand(Lnet/minecraft/util/EnumHand;)V"),
            @At(value = "INVOKE", target = "Lnet/minecraft/entity/player/EntityPlayer;func_184598_c(Lnet/minecraft/util/EnumHand;)V") },
            require = 1, allow = 1)
    private void wizardryStatBridge$sampleAcceptedPreparation(EntityPlayer player, EnumHand hand,
                                                              Operation<Void> start,
                                                              @Local ItemStack wand,
                                                              @Local Spell spell,
                                                              @Share("stockCharge") LocalIntRef charge) {
        // The vanilla call runs first so the active hand is already set when timing begins with
        // the charge remembered above.
        start.call(player, hand);
        WandTiming.of(player).begin(player, hand, wand, spell, charge.get());
    }

    /**
     * Wraps the handler's direct call to cast; timing is published only when cast returns true, so
     * a failed cast leaves WandTiming untouched.
     */
    @WrapOperation(method = {"onItemRightClick", "func_77659_a"}, at = @At(
            value = "INVOKE", target = NATIVE_CAST), require = 1, allow = 1)
    private boolean wizardryStatBridge$reconcileInstantCast(ItemWand item, ItemStack wand, Spell spell,
                                                            EntityPlayer player, EnumHand hand,
                                                            int castingTick, SpellModifiers modifiers,
                                                            Operation<Boolean> cast) {
        boolean success = cast.call(item, wand, spell, player, hand, castingTick, modifiers);
        if (success) {
            WandTiming.of(player).publishInstant(player, hand, wand, spell);
        }
        return success;
    }

    /** On the server, replaces the stock charge time with the accepted preparation's. */
    @ModifyVariable(method = "onUsingTick", at = @At("STORE"), ordinal = 2, require = 1, allow = 1)
    private int wizardryStatBridge$useAcceptedPreparation(int stock,
                                                          @Local(argsOnly = true) ItemStack wand,
                                                          @Local(argsOnly = true) EntityLivingBase user) {
        // ordinal 2 picks the third int local stored in onUsingTick; when field_72995_K is set the
        // stock value passes through, otherwise WandTiming's chargeTicks decides, receiving the
        // stock value to fall back on.
        return user.field_70170_p.field_72995_K ? stock
                : WandTiming.of((EntityPlayer) user).chargeTicks((EntityPlayer) user, wand, stock);
    }

    /** Stops use once the wand has lost its shortened binding. */
    @Inject(method = "onUsingTick", at = @At("HEAD"), cancellable = true)
    private void wizardryStatBridge$stopDetachedUse(ItemStack wand, EntityLivingBase user, int count,
                                                    CallbackInfo ci) {
        // Runs at HEAD, before any of onUsingTick; func_184602_cy is called on the user and the
        // rest of the method is cancelled for this tick.
        if (!user.field_70170_p.field_72995_K && user instanceof EntityPlayer
                && WandTiming.of((EntityPlayer) user).lostShortenedBinding((EntityPlayer) user, wand)) {
            user.func_184602_cy();
            ci.cancel();
        }
    }

    /** Skips the release handling once the wand has lost its shortened binding. */
    @Inject(method = {"onPlayerStoppedUsing", "func_77615_a"}, at = @At("HEAD"), cancellable = true)
    private void wizardryStatBridge$skipDetachedFinish(ItemStack wand, World world, EntityLivingBase user,
                                                       int timeLeft, CallbackInfo ci) {
        // Unlike the per-tick check, this only cancels the release handling and calls nothing on
        // the user.
        if (!world.field_72995_K && user instanceof EntityPlayer
                && WandTiming.of((EntityPlayer) user).lostShortenedBinding((EntityPlayer) user, wand)) {
            ci.cancel();
        }
    }

    /**
     * At RETURN of cast, whichever caller reached it; getReturnValueZ reads cast's boolean result,
     * so only a successful continuous spell on the side where field_72995_K is unset is marked
     * active.
     */
    @Inject(method = "cast", at = @At("RETURN"))
    private void wizardryStatBridge$recordContinuousActivation(ItemStack wand, Spell spell,
                                                               EntityPlayer caster, EnumHand hand,
                                                               int castingTick, SpellModifiers modifiers,
                                                               CallbackInfoReturnable<Boolean> result) {
        if (!caster.field_70170_p.field_72995_K && spell.isContinuous && result.getReturnValueZ()) {
            WandTiming.of(caster).markActive(caster, wand);
        }
    }

    /**
     * ordinal 1 picks the second int local stored in the release method; where field_72995_K is
     * unset, WandTiming's finishTicks may replace it.
     */
    @ModifyVariable(method = {"onPlayerStoppedUsing", "func_77615_a"}, at = @At("STORE"), ordinal = 1,
            require = 1, allow = 1)
    private int wizardryStatBridge$preserveContinuousFinish(int held, @Local(argsOnly = true) ItemStack wand,
                                                             @Local(argsOnly = true) EntityLivingBase user) {
        return user.field_70170_p.field_72995_K ? held
                : WandTiming.of((EntityPlayer) user).finishTicks((EntityPlayer) user, wand, held);
    }

    /** Applies the caster's spell haste to the cooldown written by cast. */
    @WrapOperation(method = "cast", at = @At(value = "INVOKE", target = NATIVE_COOLDOWN),
            require = 1, allow = 1)
    private void wizardryStatBridge$applySpellHaste(ItemStack wand, int ticks,
                                                     Operation<Void> writeCooldown,
                                                     @Local(argsOnly = true) Spell spell,
                                                     @Local(argsOnly = true) EntityPlayer caster) {
        // Delegating keeps cast and the continuous finish on the same cooldown rule.
        wizardryStatBridge$writeAuthoritativeCooldown(wand, ticks, writeCooldown, caster, spell);
    }

    /**
     * Cooldown written when continuous casting finishes. On the client, a write
     * made while the Jawms finish is being captured passes through unchanged.
     */
    @WrapOperation(method = {"onPlayerStoppedUsing", "func_77615_a"},
            at = @At(value = "INVOKE", target = NATIVE_COOLDOWN), require = 1, allow = 1)
    private void wizardryStatBridge$applyContinuousCooldown(ItemStack wand, int ticks,
                                                            Operation<Void> writeCooldown,
                                                            @Local(argsOnly = true) EntityLivingBase user,
                                                            @Local Spell spell) {
        EntityPlayer player = (EntityPlayer) user;
        // While the Jawms finish is being captured, the stock tick count is written with no haste
        // and no preparation check.
        if (player.field_70170_p.field_72995_K && JawmsCooldown.isCapturingFinish()) {
            writeCooldown.call(wand, ticks);
        } else {
            wizardryStatBridge$writeAuthoritativeCooldown(wand, ticks, writeCooldown, player, spell);
            if (!player.field_70170_p.field_72995_K) {
                // Published only after the cooldown write above, and only where field_72995_K is
                // unset.
                JawmsCooldown.publishFinish(player, wand);
            }
        }
    }

    /**
     * Where field_72995_K is set, the stock ticks are written only when no preparation is tracked
     * for this wand; otherwise the write is dropped and the stack's cooldown stays as it was.
     * Where it is unset, the ticks pass through HasteAttributes.shorten with the spell's element
     * before being written.
     */
    @Unique
    private void wizardryStatBridge$writeAuthoritativeCooldown(ItemStack wand, int ticks,
                                                               Operation<Void> writeCooldown,
                                                               EntityPlayer player, Spell spell) {
        if (player.field_70170_p.field_72995_K) {
            if (!WandTiming.of(player).hasPreparation(player, wand)) {
                writeCooldown.call(wand, ticks);
            }
        } else {
            writeCooldown.call(wand, HasteAttributes.shorten(player, spell.getElement(), ticks));
        }
    }
}

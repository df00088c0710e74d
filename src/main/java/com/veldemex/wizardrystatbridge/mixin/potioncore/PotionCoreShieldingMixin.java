/*
 * Lets the mod replace the damage factor that Potion Core derives from magic shielding in its
 * living-hurt handler. The first injector wraps the attribute read that comes after the
 * MAGIC_SHIELDING field access and stores the value in a local shared through @Share. The second
 * injector matches the expression 1.0 - ? / 25.0 after the same field and passes both the original
 * factor and the stored value to MagicShielding.replaceFactor. Both injectors target the same
 * handler, and @Share connects them only within one call of it.
 */
package com.veldemex.wizardrystatbridge.mixin.potioncore;

import com.llamalad7.mixinextras.expression.Expression;
import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Share;
import com.llamalad7.mixinextras.sugar.ref.LocalDoubleRef;
import com.veldemex.wizardrystatbridge.integration.potioncore.MagicShielding;

import net.minecraft.entity.ai.attributes.IAttributeInstance;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Slice;

@Pseudo
@Mixin(targets = "com.tmtravlr.potioncore.PotionCoreEventHandler", remap = false)
abstract class PotionCoreShieldingMixin {
    private static final String HANDLER =
            "onLivingHurt(Lnet/minecraftforge/event/entity/living/LivingHurtEvent;)V";
    /**
     * Used as the slice start, so that matches are only searched for after this field is read.
     */
    private static final String SHIELDING =
            "Lcom/tmtravlr/potioncore/PotionCoreAttributes;MAGIC_SHIELDING:Lnet/minecraft/entity/ai/attributes/IAttribute;";
    private static final String ATTRIBUTE_INSTANCE =
            "Lnet/minecraft/entity/ai/attributes/IAttributeInstance;";

    // Records the magic shielding value read after MAGIC_SHIELDING so the factor hook can use it.
    @WrapOperation(
            method = HANDLER,
            at = {
                @At(
                        value = "INVOKE",
                        target = ATTRIBUTE_INSTANCE + "getAttributeValue()D"
                ),
                @At(
                        value = "INVOKE",
                        target = ATTRIBUTE_INSTANCE + "func_111126_e()D"
                )
            },
            slice = @Slice(from = @At(value = "FIELD", target = SHIELDING)),
            require = 1,
            allow = 1
    )
    private static double wizardryStatBridge$readShielding(IAttributeInstance attribute,
                                                           Operation<Double> read,
                                                           @Share("shielding") LocalDoubleRef shielding) {
        // The two @At targets give the two names of the same read, and require = 1 with allow = 1
        // demands exactly one match. The original call still runs, so the attribute value returned
        // to Potion Core is unchanged.
        double value = read.call(attribute);
        shielding.set(value);
        return value;
    }

    // Lets MagicShielding replace the 1 - shielding / 25 damage factor.
    @ModifyExpressionValue(
            method = HANDLER,
            at = @At("MIXINEXTRAS:EXPRESSION"),
            slice = @Slice(from = @At(value = "FIELD", target = SHIELDING)),
            require = 1,
            allow = 1
    )
    @Expression("1.0 - ? / 25.0")
    private static double wizardryStatBridge$shieldingFactor(
            double original, @Share("shielding") LocalDoubleRef shielding) {
        // original is the value of 1 - shielding / 25, so shielding 5 gives 0.8. Whatever
        // replaceFactor returns takes its place.
        return MagicShielding.replaceFactor(original, shielding.get());
    }
}

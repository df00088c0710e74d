/*
 * Exposes a setter for RangedAttribute's maximumValue.
 */
package com.veldemex.wizardrystatbridge.mixin;

import net.minecraft.entity.ai.attributes.RangedAttribute;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Setter for a ranged attribute's final maximum value. */
@Mixin(RangedAttribute.class)
public interface RangedAttributeAccessor {
    @Mutable
    @Accessor("maximumValue")
    void wizardryStatBridge$setMaximum(double maximum);
}

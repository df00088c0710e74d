/*
 * Defines a general haste attribute plus one per non-MAGIC catalog element, registers them on
 * players, and converts their values into shorter cast times. shorten and inspect both sum the
 * values that addPoints reads from each attribute instance into HastePolicy.AdditivePoints,
 * combine the elemental sum with the general one, and let HastePolicy clamp the total and convert
 * it. Only modifiers of operation 0 are read. An attribute instance that is null adds nothing.
 */
package com.veldemex.wizardrystatbridge.stats;

import electroblob.wizardry.constants.Element;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import net.minecraft.entity.ai.attributes.AbstractAttributeMap;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.ai.attributes.RangedAttribute;
import net.minecraft.entity.player.EntityPlayer;

public final class HasteAttributes {
    private static final int ADDITIVE_OPERATION = 0;
    /**
     * Built from MAGIC, so its name has no element token: "wizardrystatbridge.SpellHaste".
     */
    private static final IAttribute GENERAL = attribute(Element.MAGIC);
    /**
     * EnumMap iterates in Element ordinal order, which fixes the order of the entries that inspect
     * builds.
     */
    private static final EnumMap<Element, IAttribute> ELEMENTAL = new EnumMap<>(Element.class);

    static {
        for (Element element : SpellStatCatalog.ELEMENTS) {
            // MAGIC is skipped because GENERAL already covers it, so general haste is never
            // counted twice.
            if (element != Element.MAGIC)
                ELEMENTAL.put(element, attribute(element));
        }
    }

    private HasteAttributes() {
    }

    public static void register(EntityPlayer player) {
        AbstractAttributeMap attributes = player.func_110140_aT();
        attributes.func_111150_b(GENERAL);
        for (IAttribute attribute : ELEMENTAL.values())
            attributes.func_111150_b(attribute);
    }

    public static int shorten(EntityPlayer player, Element element, int originalTicks) {
        // Zero or one tick is returned unchanged without any attribute lookups.
        if (originalTicks <= 1)
            return originalTicks;
        HastePolicy.AdditivePoints points = new HastePolicy.AdditivePoints();
        addPoints(points, player.func_110148_a(GENERAL));
        IAttribute elemental = ELEMENTAL.get(element);
        // For MAGIC or any element outside the catalog, only general haste applies.
        if (elemental != null)
            addPoints(points, player.func_110148_a(elemental));
        // effective clamps the combined sum to 0..Integer.MAX_VALUE, so negative haste never
        // lengthens a cast. For example, general 30 plus fire 20 gives 50 points, and 100 ticks
        // then becomes ceil(10000 / 150) = 67.
        return HastePolicy.shorten(originalTicks, points.effective());
    }

    public static Inspection inspect(EntityPlayer player) {
        HastePolicy.AdditivePoints general = new HastePolicy.AdditivePoints();
        addPoints(general, player.func_110148_a(GENERAL));
        EnumMap<Element, ElementHaste> timing = new EnumMap<>(Element.class);
        // The MAGIC row carries no elemental part, only the clamped general sum.
        timing.put(Element.MAGIC, new ElementHaste(BigDecimal.ZERO, general.effective()));
        for (Map.Entry<Element, IAttribute> entry : ELEMENTAL.entrySet()) {
            HastePolicy.AdditivePoints elemental = new HastePolicy.AdditivePoints();
            addPoints(elemental, player.func_110148_a(entry.getValue()));
            timing.put(entry.getKey(),
                    new ElementHaste(elemental.signed(), general.effectiveWith(elemental)));
        }
        return new Inspection(general.signed(), Collections.unmodifiableMap(timing));
    }

    public static final class Inspection {
        public final BigDecimal general;
        public final Map<Element, ElementHaste> timing;

        private Inspection(BigDecimal general, Map<Element, ElementHaste> timing) {
            this.general = general;
            this.timing = timing;
        }
    }

    public static final class ElementHaste {
        public final BigDecimal elemental;
        public final BigDecimal effective;
        /**
         * Equal to 100 / (100 + effective), so 50 effective points gives about 0.667.
         */
        public final BigDecimal timeMultiplier;

        private ElementHaste(BigDecimal elemental, BigDecimal effective) {
            this.elemental = elemental;
            this.effective = effective;
            this.timeMultiplier = HastePolicy.timeMultiplier(effective);
        }
    }

    private static IAttribute attribute(Element element) {
        // The range runs from -Double.MAX_VALUE to Double.MAX_VALUE with a default of 0.
        return new RangedAttribute(null, SpellStatCatalog.Family.HASTE.attributeName(element),
                0.0D, -Double.MAX_VALUE, Double.MAX_VALUE).func_111112_a(true);
    }

    private static void addPoints(HastePolicy.AdditivePoints points, IAttributeInstance attribute) {
        if (attribute == null)
            return;
        points.add(attribute.func_111125_b());
        // Modifiers of other operations are ignored here.
        for (AttributeModifier modifier : attribute.func_111130_a(ADDITIVE_OPERATION))
            points.add(modifier.func_111164_d());
    }
}

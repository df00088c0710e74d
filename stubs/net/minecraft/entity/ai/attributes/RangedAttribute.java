// Stand-in for Minecraft's ranged attribute: values are clamped to its bounds.
package net.minecraft.entity.ai.attributes;

public class RangedAttribute extends BaseAttribute {
    private final double field_111120_a;
    private final double field_111118_b;

    /**
     * Unlike Minecraft's constructor, this one does not validate the bounds or the default.
     */
    public RangedAttribute(IAttribute parent, String name, double defaultValue, double minimumValue,
            double maximumValue) {
        super(parent, name, defaultValue);
        this.field_111120_a = minimumValue;
        this.field_111118_b = maximumValue;
    }

    @Override
    public double func_111109_a(double value) { return Math.min(Math.max(value, field_111120_a), field_111118_b); }
}

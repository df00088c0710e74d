// Stand-in for Minecraft's base attribute.
package net.minecraft.entity.ai.attributes;

public abstract class BaseAttribute implements IAttribute {
    private final String name;
    private final double defaultValue;

    protected BaseAttribute(IAttribute parent, String name, double defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    @Override public String func_111108_a() { return name; }

    @Override public double func_111110_b() { return defaultValue; }

    /**
     * Ignores the flag, which Minecraft's attribute stores.
     */
    public BaseAttribute func_111112_a(boolean shouldWatch) { return this; }
}

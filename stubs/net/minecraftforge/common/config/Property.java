// Stand-in for Forge's config property.
package net.minecraftforge.common.config;

public class Property {
    public enum Type {
        STRING, INTEGER, BOOLEAN, DOUBLE
    }

    final String name;
    final String comment;
    final Type type;
    private final String value;

    Property(String name, String value, String comment, Type type) {
        this.name = name;
        this.value = value;
        this.comment = comment;
        this.type = type;
    }

    /**
     * Ignores the flag, whereas Forge's Property records it.
     */
    public Property setRequiresMcRestart(boolean requiresMcRestart) { return this; }

    public String getString() { return value; }

    public boolean isBooleanValue() { return "true".equalsIgnoreCase(value) || "false".equalsIgnoreCase(value); }

    public boolean getBoolean(boolean defaultValue) {
        return isBooleanValue() ? Boolean.parseBoolean(value) : defaultValue;
    }
}

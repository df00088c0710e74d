// Stand-in for JAFS's property specification.
package com.veldemex.jafs.api;

public final class PropertySpec {
    public final String id;

    private PropertySpec(String id) { this.id = id; }

    public static Builder builder(String id) { return new Builder(id); }

    public static final class Builder {
        private final String id;

        private Builder(String id) { this.id = id; }

        public Builder unit(String unit) { return this; }

        public Builder operation(PropertyOperation operation, double minimum, double maximum) { return this; }

        public PropertySpec build() { return new PropertySpec(id); }
    }
}

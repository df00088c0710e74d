// Stand-in for JAFS's view of one food modifier.
package com.veldemex.jafs.api;

public final class ModifierView {
    private final String propertyId;
    private final PropertyOperation operation;
    private final double amount;

    public ModifierView(String propertyId, PropertyOperation operation, double amount) {
        this.propertyId = propertyId;
        this.operation = operation;
        this.amount = amount;
    }

    public String propertyId() { return propertyId; }

    public PropertyOperation operation() { return operation; }

    public double amount() { return amount; }
}

// Stand-in for Minecraft's attribute instance: base, then additive, then multiplied modifiers, clamped.
package net.minecraft.entity.ai.attributes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ModifiableAttributeInstance implements IAttributeInstance {
    private final IAttribute attribute;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
    private double baseValue;

    public ModifiableAttributeInstance(IAttribute attribute) {
        this.attribute = attribute;
        this.baseValue = attribute.func_111110_b();
    }

    @Override public IAttribute func_111123_a() { return attribute; }

    @Override public double func_111125_b() { return baseValue; }

    @Override public void func_111128_a(double baseValue) { this.baseValue = baseValue; }

    @Override public Collection<AttributeModifier> func_111130_a(int operation) {
        List<AttributeModifier> found = new ArrayList<>();
        for (AttributeModifier modifier : modifiers.values())
            if (modifier.func_111169_c() == operation) found.add(modifier);
        return found;
    }

    @Override public AttributeModifier func_111127_a(UUID uuid) { return modifiers.get(uuid); }

    @Override public void func_111121_a(AttributeModifier modifier) {
        if (modifiers.containsKey(modifier.func_111167_a()))
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        modifiers.put(modifier.func_111167_a(), modifier);
    }

    @Override public void func_111124_b(AttributeModifier modifier) { modifiers.remove(modifier.func_111167_a()); }

    @Override public double func_111126_e() {
        double base = baseValue;
        for (AttributeModifier modifier : func_111130_a(0)) base += modifier.func_111164_d();
        double value = base;
        for (AttributeModifier modifier : func_111130_a(1)) value += base * modifier.func_111164_d();
        for (AttributeModifier modifier : func_111130_a(2)) value *= 1.0D + modifier.func_111164_d();
        return attribute.func_111109_a(value);
    }
}

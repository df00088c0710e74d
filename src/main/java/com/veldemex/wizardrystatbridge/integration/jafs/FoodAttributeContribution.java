/*
 * Keeps the additive modifiers that one food property places on a player attribute in step with
 * the latest amounts. Each modifier's UUID is derived from its name, so the same property or grant
 * number always yields the same id, and a modifier written earlier can be found again to be kept,
 * replaced or dropped. replace writes one summed amount; replaceGrants writes one modifier per
 * grant and then clears numbered grants that are no longer listed.
 */
package com.veldemex.wizardrystatbridge.integration.jafs;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.IAttributeInstance;

/** Reconciles the food modifiers Wizardry Stat Bridge persists on an attribute for one property. */
final class FoodAttributeContribution {
    private static final int ADDITIVE = 0;
    private final UUID id;
    private final String name;
    private final String grantPrefix;

    FoodAttributeContribution(String propertyId) {
        this.id = modifierId(propertyId);
        this.name = "JAFS food " + propertyId;
        this.grantPrefix = name + " #";
    }

    /**
     * A non-finite amount becomes 0.0, which clears this property's modifier without adding a new
     * one.
     */
    void replace(IAttributeInstance attribute, double amount) {
        replace(attribute, id, name, Double.isFinite(amount) ? amount : 0.0D);
    }

    void replaceGrants(IAttributeInstance attribute, List<Double> grants) {
        Set<UUID> retained = new HashSet<UUID>();
        for (int index = 0; index < grants.size(); index++) {
            String grantName = grantPrefix + (index + 1);
            UUID grantId = modifierId(grantName);
            replace(attribute, grantId, grantName, grants.get(index).doubleValue());
            retained.add(grantId);
        }

        // Walks a copy so the removals do not alter the collection being iterated. A modifier is
        // dropped only if its name has the prefix, its id equals the one derived from that name,
        // and its id was not just written. For example, after grants shrink from three to two,
        // '#3' is removed.
        for (AttributeModifier modifier : new ArrayList<AttributeModifier>(attribute.func_111130_a(ADDITIVE))) {
            if (modifier.func_111166_b().startsWith(grantPrefix) && !retained.contains(modifier.func_111167_a())
                && modifier.func_111167_a().equals(modifierId(modifier.func_111166_b()))) {
                attribute.func_111124_b(modifier);
            }
        }
    }

    private static UUID modifierId(String key) {
        return UUID.nameUUIDFromBytes(("wizardrystatbridge:jafs:" + key).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * An existing modifier that is ADDITIVE, has the func_111165_e flag false and exactly the
     * requested nonzero amount is left as is. Any other existing modifier is passed to
     * func_111124_b, and a new one is added only for a nonzero amount, so zero means removal.
     */
    private static void replace(IAttributeInstance attribute, UUID id, String name, double amount) {
        AttributeModifier previous = attribute.func_111127_a(id);
        if (previous != null) {
            if (amount != 0.0D && previous.func_111169_c() == ADDITIVE && !previous.func_111165_e()
                && previous.func_111164_d() == amount) {
                return;
            }
            attribute.func_111124_b(previous);
        }
        if (amount != 0.0D) {
            attribute.func_111121_a(new AttributeModifier(id, name, amount, ADDITIVE).func_111168_a(false));
        }
    }
}

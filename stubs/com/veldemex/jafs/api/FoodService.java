// Stand-in for JAFS's food service: keeps each player's active foods and re-applies the totals of the properties a food changes.
package com.veldemex.jafs.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayerMP;

public class FoodService {
    private final Map<UUID, List<ActiveFoodView>> active = new HashMap<>();

    public List<ActiveFoodView> getActiveFoods(EntityPlayerMP player) {
        return new ArrayList<>(active.getOrDefault(player.func_110124_au(), new ArrayList<>()));
    }

    /** The player ate the food: its effect starts. */
    public void startFood(EntityPlayerMP player, ActiveFoodView food) {
        active.computeIfAbsent(player.func_110124_au(), id -> new ArrayList<>()).add(food);
        apply(player, food);
    }

    /** The food's effect ran out. */
    public void endFood(EntityPlayerMP player, ActiveFoodView food) {
        active.getOrDefault(player.func_110124_au(), new ArrayList<>()).remove(food);
        apply(player, food);
    }

    private void apply(EntityPlayerMP player, ActiveFoodView changed) {
        Set<String> properties = new LinkedHashSet<>();
        changed.modifiers().forEach(modifier -> properties.add(modifier.propertyId()));
        for (String property : properties) {
            double flat = 0.0D;
            double percent = 0.0D;
            for (ActiveFoodView food : getActiveFoods(player)) {
                for (ModifierView modifier : food.modifiers()) {
                    if (modifier.propertyId().equals(property)) {
                        if (modifier.operation() == PropertyOperation.FLAT) {
                            flat += modifier.amount();
                        } else {
                            percent += modifier.amount();
                        }
                    }
                }
            }
            PropertyApplier applier = JafsApi.applier(property);
            if (applier != null) applier.apply(player, flat, percent);
        }
    }
}

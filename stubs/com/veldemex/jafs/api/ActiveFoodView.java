// Stand-in for JAFS's view of a food whose effect is active.
package com.veldemex.jafs.api;

import java.util.Arrays;
import java.util.List;

public final class ActiveFoodView {
    private final List<ModifierView> modifiers;

    public ActiveFoodView(ModifierView... modifiers) { this.modifiers = Arrays.asList(modifiers); }

    public List<ModifierView> modifiers() { return modifiers; }
}

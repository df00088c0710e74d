// Stand-in for Electroblob's Wizardry's spell modifiers: every modifier is 1 unless set.
package electroblob.wizardry.util;

import java.util.HashMap;
import java.util.Map;

public class SpellModifiers {
    public static final String CHARGEUP = "chargeup";
    public static final String COOLDOWN = "cooldown";
    private final Map<String, Float> multipliers = new HashMap<>();

    public float get(String key) { return multipliers.getOrDefault(key, 1.0F); }
}

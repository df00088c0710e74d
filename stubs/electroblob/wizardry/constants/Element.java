// Stand-in for Electroblob's Wizardry's spell elements.
package electroblob.wizardry.constants;

import java.util.Locale;

import net.minecraft.util.IStringSerializable;

public enum Element implements IStringSerializable {
    MAGIC, FIRE, ICE, LIGHTNING, NECROMANCY, EARTH, SORCERY, HEALING;

    @Override public String func_176610_l() { return name().toLowerCase(Locale.ROOT); }
}

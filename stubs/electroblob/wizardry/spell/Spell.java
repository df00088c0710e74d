// Stand-in for Electroblob's Wizardry's spell: a numbered registry entry with element, charge-up, cooldown and continuity.
package electroblob.wizardry.spell;

import electroblob.wizardry.constants.Element;
import electroblob.wizardry.util.SpellModifiers;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

public class Spell {
    private static final List<Spell> REGISTRY = new ArrayList<>();
    public final boolean isContinuous;
    private final Element element;
    private final int chargeup;
    private final int cooldown;
    private final int metadata;

    public Spell(Element element, int chargeup, int cooldown, boolean isContinuous) {
        this.element = element;
        this.chargeup = chargeup;
        this.cooldown = cooldown;
        this.isContinuous = isContinuous;
        this.metadata = REGISTRY.size();
        REGISTRY.add(this);
    }

    public static Spell byMetadata(int metadata) { return REGISTRY.get(metadata); }

    public int metadata() { return metadata; }

    public Element getElement() { return element; }

    public int getChargeup() { return chargeup; }

    public int getCooldown() { return cooldown; }

    /**
     * Always succeeds and does nothing here; in Wizardry this method is abstract and each spell
     * supplies its own effect.
     */
    public boolean cast(World world, EntityPlayer caster, EnumHand hand, int ticksInUse, SpellModifiers modifiers) {
        return true;
    }

    public void finishCasting(World world, EntityLivingBase caster, double x, double y, double z,
            EnumFacing direction, int duration, SpellModifiers modifiers) {
    }
}

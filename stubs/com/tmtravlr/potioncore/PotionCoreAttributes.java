// Stand-in for Potion Core's attributes: Magic Shielding.
package com.tmtravlr.potioncore;

import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.RangedAttribute;

public class PotionCoreAttributes {
    public static final IAttribute MAGIC_SHIELDING =
            new RangedAttribute(null, "potioncore.magicShielding", 0.0D, 0.0D, 20.0D).func_111112_a(true);
}

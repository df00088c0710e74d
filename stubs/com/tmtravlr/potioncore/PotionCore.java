// Stand-in for Potion Core's mod class.
package com.tmtravlr.potioncore;

import net.minecraftforge.fml.common.Mod;

@Mod(modid = "potioncore", name = "Potion Core", version = "1.9_for_1.12.2")
public class PotionCore {
}

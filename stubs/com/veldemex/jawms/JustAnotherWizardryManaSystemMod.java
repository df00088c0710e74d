// Stand-in for JAWMS's mod class.
package com.veldemex.jawms;

import net.minecraftforge.fml.common.Mod;

@Mod(modid = "jawms", name = "Just Another Wizardry Mana System", version = "1.5.0")
public class JustAnotherWizardryManaSystemMod {
    public static CommonProxy proxy = new CommonProxy();
}

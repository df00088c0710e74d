// Stand-in for Electroblob's Wizardry's mod class.
package electroblob.wizardry;

import net.minecraftforge.fml.common.Mod;

@Mod(modid = "ebwizardry", name = "Electroblob's Wizardry", version = "4.3.19")
public class Wizardry {
}

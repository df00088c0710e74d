// Stand-in for Minecraft's damage source.
package net.minecraft.util;

public class DamageSource {
    public static final DamageSource field_76376_m = new DamageSource("magic").func_82726_p();
    private boolean magicDamage;

    /**
     * Drops the name, which Minecraft keeps.
     */
    public DamageSource(String damageType) {}

    public DamageSource func_82726_p() {
        this.magicDamage = true;
        return this;
    }

    public boolean func_82725_o() { return magicDamage; }
}

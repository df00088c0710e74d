// Stand-in for Electroblob's Wizardry's charge sound: it ends once the use reaches the spell's charge-up.
package electroblob.wizardry.client.audio;

import electroblob.wizardry.item.ItemWand;
import electroblob.wizardry.util.WandHelper;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;

public class MovingSoundSpellCharge extends MovingSoundEntity<EntityLivingBase> {
    public MovingSoundSpellCharge(EntityLivingBase entity, SoundEvent sound, SoundCategory category, float volume,
            float pitch, boolean repeat) {
        super(entity, sound, category, volume, pitch, repeat);
    }

    @Override public void func_73660_a() {
        ItemStack wand = source.func_184607_cu();
        if (!(wand.func_77973_b() instanceof ItemWand)
                || source.func_184612_cw() >= WandHelper.getCurrentSpell(wand).getChargeup()) {
            field_147668_j = true;
        }
    }
}

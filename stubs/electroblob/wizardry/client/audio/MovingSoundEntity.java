// Stand-in for Electroblob's Wizardry's sound that follows an entity.
package electroblob.wizardry.client.audio;

import net.minecraft.client.audio.MovingSound;
import net.minecraft.entity.Entity;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;

public class MovingSoundEntity<T extends Entity> extends MovingSound {
    protected final T source;

    public MovingSoundEntity(T entity, SoundEvent sound, SoundCategory category, float volume, float pitch,
            boolean repeat) {
        this.source = entity;
    }

    /**
     * Empty here, unlike Wizardry, whose sound follows its entity.
     */
    @Override public void func_73660_a() {}
}

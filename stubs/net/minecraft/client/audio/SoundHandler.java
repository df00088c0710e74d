// Stand-in for Minecraft's sound handler: ticks the playing sounds until they are done.
package net.minecraft.client.audio;

import java.util.ArrayList;
import java.util.List;

public class SoundHandler {
    private final List<ITickableSound> playing = new ArrayList<>();

    public void func_147682_a(ITickableSound sound) { playing.add(sound); }

    public List<ITickableSound> playing() { return playing; }

    public void func_73660_a() {
        for (ITickableSound sound : new ArrayList<>(playing)) {
            sound.func_73660_a();
            if (sound.func_147667_k()) playing.remove(sound);
        }
    }
}

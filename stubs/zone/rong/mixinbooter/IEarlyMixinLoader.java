// Stand-in for MixinBooter's loader of mixin configs that target Minecraft.
package zone.rong.mixinbooter;

import java.util.List;

public interface IEarlyMixinLoader {
    List<String> getMixinConfigs();

    default boolean shouldMixinConfigQueue(String mixinConfig) { return true; }

    default void onMixinConfigQueued(String mixinConfig) {}
}

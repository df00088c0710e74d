// Stand-in for MixinBooter's loader of mixin configs that target other mods.
package zone.rong.mixinbooter;

import java.util.List;

public interface ILateMixinLoader {
    List<String> getMixinConfigs();

    default boolean shouldMixinConfigQueue(String mixinConfig) { return true; }

    default void onMixinConfigQueued(String mixinConfig) {}
}

/*
 * Registers two mixin configs, a common one and a client one, with the early loader. The
 * loading-plugin methods declare no transformer, container, setup or access-transformer class, and
 * injected data is ignored.
 */
package com.veldemex.wizardrystatbridge;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.minecraftforge.fml.relauncher.IFMLLoadingPlugin;

import zone.rong.mixinbooter.IEarlyMixinLoader;

/** Coremod that queues the mixin configs targeting Minecraft classes. */
public final class EarlyMixinLoader implements IFMLLoadingPlugin, IEarlyMixinLoader {

    @Override
    public List<String> getMixinConfigs() {
        return Arrays.asList("mixins.wizardrystatbridge.json", "mixins.wizardrystatbridge.client.json");
    }

    @Override
    public String[] getASMTransformerClass() {
        // An empty array, not null, declares that there are no transformer classes.
        return new String[0];
    }

    @Override
    public String getModContainerClass() {
        return null;
    }

    @Override
    public String getSetupClass() {
        return null;
    }

    @Override
    public void injectData(Map<String, Object> data) {
    }

    @Override
    public String getAccessTransformerClass() {
        return null;
    }
}

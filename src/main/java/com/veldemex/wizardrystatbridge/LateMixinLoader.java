package com.veldemex.wizardrystatbridge;

import java.util.Arrays;
import java.util.List;

import zone.rong.mixinbooter.ILateMixinLoader;

/** Queues the mixin configs targeting Electroblob's Wizardry and the optional integrations. */
public final class LateMixinLoader implements ILateMixinLoader {

    @Override
    public List<String> getMixinConfigs() {
        // These configs target mod classes, so they are queued late, once those mods are on the
        // class path.
        return Arrays.asList("mixins.wizardrystatbridge.wizardry.json",
                "mixins.wizardrystatbridge.wizardry.client.json",
                "mixins.wizardrystatbridge.potioncore.json");
    }
}

package com.veldemex.wizardrystatbridge;

import net.minecraft.launchwrapper.Launch;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/** Boots the stand-in host so that the tests are loaded and run inside its class loader. */
public final class HostSession implements LauncherSessionListener {

    @Override
    public void launcherSessionOpened(LauncherSession session) {
        try {
            // A boot failure aborts the whole session, since no test can load outside the host.
            Launch.boot();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // Test classes and the libraries they use resolve through the host's class loader from
        // here on.
        Thread.currentThread().setContextClassLoader(Launch.classLoader);
    }
}

/*
 * Receives accepted timing samples. This base version ignores them, and the class is open for
 * overriding.
 */
package com.veldemex.wizardrystatbridge.network;

import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class TimingProxy {
    public void acceptTiming(TimingSample sample, MessageContext context) {
    }
}

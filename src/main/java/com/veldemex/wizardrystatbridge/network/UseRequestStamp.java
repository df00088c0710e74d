package com.veldemex.wizardrystatbridge.network;

/**
 * Get/set pair that stores a use-request number on an implementing object, with member names
 * prefixed wizardryStatBridge$.
 */
public interface UseRequestStamp {
    long wizardryStatBridge$getUseRequest();

    void wizardryStatBridge$setUseRequest(long request);
}

package com.syvetor.business.scenead;

/**
 * Whether the install came from a natural channel.
 */
public interface NatureResultCallback {
    void onResult(boolean isNatureChannel);
}

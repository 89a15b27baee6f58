package com.syvetor.vipgift;

/**
 * Result of the device activation at launch.
 */
public interface ActivateCallback {
    void onSuccess();

    void onFailure();
}

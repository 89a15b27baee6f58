// Stands in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), not served: the entry point to its ad manager.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.UUID;

public class TTAdSdk {
    private static final Manager MANAGER = new Manager();

    public static Manager getAdManager() {
        return MANAGER;
    }

    public static final class Manager {
        private Manager() {
        }

        public TTAdNative createAdNative(Context context) {
            return new TTAdNative(context);
        }

        /** A token for a server-to-server bid on this slot. */
        public String getBiddingToken(AdSlot slot, boolean express, int adType) {
            return UUID.randomUUID().toString();
        }
    }
}

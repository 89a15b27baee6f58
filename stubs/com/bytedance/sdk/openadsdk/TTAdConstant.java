// Stands in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), not served: its constants the app uses.
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {
    public static final int VERTICAL = 1;

    public enum RitScenes {
        GAME_GIFT_BONUS
    }

    private TTAdConstant() {
    }
}

// Stands in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), not served: a draw (full-page video) feed ad.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTDrawFeedAd extends TTFeedAd {
    private boolean canInterruptVideoPlay;

    TTDrawFeedAd(AdSlot slot) {
        super(slot);
    }

    public void setCanInterruptVideoPlay(boolean can) {
        canInterruptVideoPlay = can;
    }

    public void setActivityForDownloadApp(Activity activity) {
        // nothing is ever downloaded, so no activity is kept for it
    }
}

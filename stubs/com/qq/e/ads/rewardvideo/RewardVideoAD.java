// Stand-in for the GDT / Tencent Ads SDK (not served): a reward video ad. loadAD() answers at once; showAD()
// plays it through: shown, exposed, completed, rewarded, closed (no network, no video).
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.StandIn;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoAD {
    private final RewardVideoADListener listener;
    private ServerSideVerificationOptions verificationOptions;
    private Map<String, Object> extraInfo;
    private boolean loaded;
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this(context, posId, listener);
    }

    /** With the token of server-side bidding; the stand-in loads the same way. */
    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn, String token) {
        this(context, posId, listener);
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        verificationOptions = options;
    }

    public void loadAD() {
        StandIn.post(() -> {
            loaded = true;
            extraInfo = StandIn.extraInfo();
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public boolean hasShown() {
        return shown;
    }

    public void showAD() {
        if (!loaded || shown) {
            StandIn.post(() -> listener.onError(new AdError(-1, shown ? "ad already shown" : "ad not loaded")));
            return;
        }
        shown = true;
        StandIn.post(() -> {
            listener.onADShow();
            listener.onADExpose();
            listener.onVideoComplete();
            listener.onReward(rewardInfo());
            listener.onADClose();
        });
    }

    /** What the reward callback carries: the user and data the code set for server-side verification. */
    private Map<String, Object> rewardInfo() {
        Map<String, Object> info = new HashMap<>(extraInfo);
        if (verificationOptions != null) {
            info.put("userId", verificationOptions.userId);
            info.put("customData", verificationOptions.customData);
        }
        return info;
    }

    public int getECPM() {
        return StandIn.ECPM;
    }

    public String getECPMLevel() {
        return StandIn.ECPM_LEVEL;
    }

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }

    public void sendWinNotification(Number price) {
        // the result would go to the network's bidding server; there is none here
    }

    public void sendLossNotification(int winPrice, int reason, String winner) {
        // the result would go to the network's bidding server; there is none here
    }
}

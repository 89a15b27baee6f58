// Stands in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), not served: an ad the SDK renders into one view
// (banner, feed, draw), or shows as an interstitial dialog.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class TTNativeExpressAd extends TTAdBase {
    private final Material material = material();
    private final Context context;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private boolean canInterruptVideoPlay;
    private View view;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    /** For an interstitial: also hears when it is dismissed. */
    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    TTNativeExpressAd(Context context, AdSlot slot) {
        super(slot);
        this.context = context;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    public void setCanInterruptVideoPlay(boolean can) {
        canInterruptVideoPlay = can;
    }

    /** Renders on the main looper, at the size the slot asked for (dp). */
    public void render() {
        post(() -> {
            if (listener != null) {
                listener.onRenderSuccess(getExpressAdView(), slot.expressWidth, slot.expressHeight);
            }
        }, 0);
    }

    /** The same view each time: shown when attached, clicked; its close mark is the dislike choice. */
    public View getExpressAdView() {
        if (view == null) {
            view = card(context, title,
                    () -> { if (listener != null) listener.onAdShow(view, 0); },
                    () -> { if (listener != null) listener.onAdClicked(view, 0); },
                    () -> {
                        if (dislikeCallback != null) {
                            dislikeCallback.onSelected(0, "", false);
                        } else {
                            removeFromParent(view);
                        }
                    });
        }
        return view;
    }

    public void showInteractionExpressAd(Activity activity) {
        ExpressAdInteractionListener l = listener;
        if (l == null) {
            return;
        }
        View shown = getExpressAdView();
        new Stage() {
            @Override void onStart() { l.onAdShow(shown, 0); }
            @Override void onClick() { l.onAdClicked(shown, 0); }
            @Override void onClose(boolean ended) {
                if (l instanceof AdInteractionListener) {
                    ((AdInteractionListener) l).onAdDismiss();
                }
            }
        }.show(activity, title);
    }

    public void destroy() {
        removeFromParent(view);
        listener = null;
        dislikeCallback = null;
    }
}

/*
 * Implements the native side of the game bridge: each method gets the JSON arguments sent from the
 * game and either answers directly, delegates to the static helpers on ICocosBridgeHandle, or
 * defers UI work through DelayedExecutor.post. Two ad helpers are created lazily inside deferred
 * tasks and reused across calls, and their show and hide calls only act once the matching load
 * call has created them. Ad results go back to the game by wrapping the result text in a script
 * and evaluating it on the game thread. destroy releases both ad helpers after the base class
 * cleanup.
 */
package com.syvetor.business.cocos.bridge_interface;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.syvetor.business.cocos.feed_display_support.FeedAdController;
import com.syvetor.business.cocos.feed_display_support.FeedAdManager;
import com.syvetor.business.dialog.LoadingV2Dialog;
import com.syvetor.business.net.RequestParamBuilder;
import com.syvetor.business.router.cocos.ICocosService;
import com.syvetor.business.utils.AppConfig;
import com.syvetor.business.utils.AppUtils2;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DelayedExecutor;
import unnamed.GamePage;
import unnamed.LaunchStatusEvent;
import unnamed.NetEnvironment;
import unnamed.ServiceRouter;

import wendu.dsbridge.CompletionHandler;

public class CocosInterfaceImpl extends BaseCocosBridge implements ICocosBridgeHandle {
    /**
     * Kept between showLoading and hideLoading so that hideLoading closes the dialog that
     * showLoading last stored.
     */
    private LoadingV2Dialog loadingV2Dialog;
    private FeedAdManager mFeedAdDisplaySupport;
    private FeedAdController mVideoAdSupport;

    private final ICocosService cocosService = ServiceRouter.getInstance().getCocosService();

    public CocosInterfaceImpl(GamePage gamePage) {
        super(gamePage);
    }

    @Override
    public String getPheadString(JSONObject object) {
        // The argument is ignored; the header text is the string form of the parameters built from
        // the application.
        return RequestParamBuilder.buildParams(AppUtils2.getApplication(), true).toString();
    }

    public String getHost(JSONObject object) {
        return RequestParamBuilder.getHost(NetEnvironment.current());
    }

    @Override
    public void loadAdView(JSONObject object) {
        // Without arguments or a game page nothing is loaded and the ad helper stays uncreated.
        if (object == null || mGamePage == null) {
            return;
        }
        DelayedExecutor.post(() -> {
            if (mFeedAdDisplaySupport == null) {
                mFeedAdDisplaySupport = new FeedAdManager(mGamePage.getAdContainer(), getActivity());
            }
            try {
                // Each result s is placed between two decoded strings to form a script, which is
                // evaluated on the game thread only while a game page is still set. An exception
                // from loadAd produces no script.
                mFeedAdDisplaySupport.loadAd(object, s -> {
                    if (mGamePage != null) {
                        mGamePage.runOnGameThread(() -> cocosService.evalScript(StringDecoder.decode(new byte[]{}, new byte[]{}) + s + StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                });
            } catch (Exception e) {

            }

        });
    }

    @Override
    public void showAdView(JSONObject o) {
        // The null check runs at call time, before the posted task, so a showAdView that comes
        // before the loadAdView task has run is dropped.
        if (mFeedAdDisplaySupport != null && o != null) {
            DelayedExecutor.post(() -> {
                mFeedAdDisplaySupport.updatePosition(o);
            });
        }
    }

    @Override
    public void hideAdView(JSONObject o) {
        if (mFeedAdDisplaySupport != null && o != null) {
            DelayedExecutor.post(() -> {
                try {
                    mFeedAdDisplaySupport.hideAd(o);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    @Override
    public void loadAdSdk(JSONObject object, CompletionHandler handler) {
        // Requires an activity, which the video helper is built from; load results reach the game
        // as a script, as in loadAdView.
        if (getActivity() == null || object == null) {
            return;
        }
        DelayedExecutor.post(() -> {
            if (mVideoAdSupport == null) {
                mVideoAdSupport = new FeedAdController(getActivity());
            }
            try {
                mVideoAdSupport.loadAd(object, s -> {
                    if (mGamePage != null) {
                        mGamePage.runOnGameThread(() -> cocosService.evalScript(StringDecoder.decode(new byte[]{}, new byte[]{}) + s + StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                });
            } catch (JSONException e) {

            }
        });
    }

    @Override
    public void showAd(JSONObject object) {
        // Does nothing until a loadAdSdk task has created the video helper.
        if (mVideoAdSupport == null || object == null) {
            return;
        }
        DelayedExecutor.post(() -> {
            try {
                mVideoAdSupport.showAd(object);
            } catch (JSONException e) {

            }
        });
    }

    @Override
    public String getNetworkState(JSONObject object) {
        return ICocosBridgeHandle.sGetNetworkState();
    }

    @Override
    public void getNetworkStateCompletionHandler(JSONObject object, CompletionHandler handler) {
        // Same value as getNetworkState, delivered through the handler for asynchronous callers.
        handler.complete(ICocosBridgeHandle.sGetNetworkState());
    }

    @Override
    public void openByBrowser(JSONObject object, CompletionHandler handler) {
        ICocosBridgeHandle.sOpenByBrowser(mGamePage.getActivity(), object, handler);
    }

    @Override
    public void showNoNetworkDialog(JSONObject object, CompletionHandler handler) {
        DelayedExecutor.post(() -> {
            ICocosBridgeHandle.sShowNoNetworkDialog(mGamePage.getActivity(), handler);
        });
    }

    @Override
    public void getLaunchStatus(JSONObject object, CompletionHandler handler) {
        // The handler travels inside the event to whatever subscriber handles it on the default
        // EventBus; this method never completes it itself.
        EventBus.getDefault().post(new LaunchStatusEvent(handler));
    }

    @Override
    public void close(JSONObject object) {
        // Finishing the activity is deferred; it is also what launch triggers when navigation
        // arrives.
        DelayedExecutor.post(() -> {
            mGamePage.getActivity().finish();
        });
    }

    @Override
    public void enableOnBackpressed(JSONObject object) {
        if (object == null) {
            return;
        }
        // A missing key reads as false, so an empty object turns back handling off.
        boolean enable = object.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        DelayedExecutor.post(() -> {
            mGamePage.enableOnBackPressed(enable);
        }, false);
    }

    @Override
    public void enableOnResumeOnPause(JSONObject object) {
        if (object == null) {
            return;
        }
        // As in enableOnBackpressed, a missing key turns the resume and pause callbacks off.
        boolean enable = object.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        DelayedExecutor.post(() -> {
            mGamePage.callbackWhenResumAndPause(enable);
        }, false);
    }

    @Override
    public boolean isAppInstall(JSONObject object) {
        return ICocosBridgeHandle.sIsAppinstall(object);
    }

    @Override
    public void toast(JSONObject object) {
        ICocosBridgeHandle.sTosat(object);
    }

    @Override
    public void launch(JSONObject object) {
        // Once navigation reaches its target, close finishes this game activity; close ignores its
        // argument, so null is passed.
        ICocosBridgeHandle.sLaunch(object, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                close(null);
            }
        });
    }

    @Override
    public void showLoading(JSONObject object) {
        DelayedExecutor.post(() -> {
            // The previous dialog is passed in and the returned one is stored, so repeated
            // showLoading calls hand the helper the existing dialog.
            loadingV2Dialog = ICocosBridgeHandle.sShowLoading(mGamePage.getActivity(), loadingV2Dialog, object);
        });
    }

    @Override
    public void hideLoading(JSONObject object) {
        DelayedExecutor.post(() -> {
            ICocosBridgeHandle.sHideLoading(loadingV2Dialog);
        });
    }

    @Override
    public String getItem(JSONObject object) {
        return ICocosBridgeHandle.sGetItem(object);
    }

    @Override
    public boolean setItem(JSONObject object) {
        return ICocosBridgeHandle.sSetItem(object);
    }

    @Override
    public void removeItem(JSONObject object) {
        ICocosBridgeHandle.sRemoveItem(object);
    }

    @Override
    public double notchHeight(JSONObject object) {
        return ICocosBridgeHandle.sNotchHeight(mGamePage.getActivity());
    }

    @Override
    public String userInfo(JSONObject object) {
        return ICocosBridgeHandle.sUserInfo();
    }

    @Override
    public boolean isCloseAd(JSONObject object) {
        return AppConfig.getInstance().consumeFirstRun();
    }

    @Override
    public void downloadApk(JSONObject object) {
        ICocosBridgeHandle.sDownloadApk(object);
    }

    @Override
    public void downloadApkByProgressRate(JSONObject object, CompletionHandler handler) {
        ICocosBridgeHandle.sDownloadApkByProgressRate(object, handler);
    }

    @Override
    public void downloadedApkFileList(JSONObject object, CompletionHandler completionHandler) {
        ICocosBridgeHandle.sDownloadApkFile(object, completionHandler);
    }

    @Override
    public String saveDateForCompress(JSONObject object) {
        return ICocosBridgeHandle.sSaveDateForCompress(object);
    }

    @Override
    public void vibrate(JSONObject object) {
        ICocosBridgeHandle.sVibrate(object);
    }

    public void track(JSONObject object) {
        // The event name and its properties are read under two decoded keys; optString gives an
        // empty name and optJSONObject gives null properties when a key is absent.
        SensorsDataAPI.sharedInstance().track(object.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), object.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    @Override
    public void destroy() {
        // Base cleanup runs first, then the feed helper is destroyed and the video helper
        // cancelled, though both fields keep their references.
        super.destroy();
        if (mFeedAdDisplaySupport != null) {
            mFeedAdDisplaySupport.destroy();
        }
        if (mVideoAdSupport != null) {
            mVideoAdSupport.cancel();
        }
    }
}

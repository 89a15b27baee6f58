/*
 * Wraps the ad SDK's NativeExpressAD so the shared worker base can load, bid on, show and release
 * one native express ad. loadAd starts an asynchronous request whose listener stores the first
 * returned view in adView, applies its eCPM and extras, and reports load, exposure, click and
 * close to adListener, or moves on with loadNext when nothing comes back. The bidding hooks,
 * doShow, destroyAd and getAdInfoJson all act on that adView, so they do real work only after a
 * successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

/**
 * Relies on state inherited from GdtRewardVideoLoader (activity, application, params, sid,
 * positionId, price, loadSucceed, adListener) and adds only the loaded view.
 */
public class NativeExpressAdWorker extends GdtRewardVideoLoader {

    /**
     * Null until onADLoaded receives a non-empty list, then holds the first view of that list;
     * destroyAd releases the view but never clears this field.
     */
    private NativeExpressADView adView;

    /**
     * Hands back the JSON that getAdInfoJson pulls out of adView and lets its Throwable propagate,
     * so it needs a loaded ad to succeed.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();

        Object obj = getAdInfoJson();

        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1688036444973l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return obj;
    }

    /**
     * Passes every argument to the base unchanged; the loaded view is only set later, by loadAd's
     * listener.
     */
    public NativeExpressAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sid) {
        super(ctx, adSource, positionConfigItem, adListener, params, sid);
    }

    /**
     * Returns as soon as the request is sent, so the outcome reaches the caller only through the
     * listener callbacks built below.
     */
    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();

        NativeExpressAD.NativeExpressADListener listener = new NativeExpressAD.NativeExpressADListener() {
            /**
             * 广告加载成功回调
             */
            @Override
            public void onADLoaded(List<NativeExpressADView> nativeExpressADViews) {
                long startTime = System.currentTimeMillis();
                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(nativeExpressADViews != null && !nativeExpressADViews.isEmpty()) {
                    // Only one ad is requested further down with loadAD(1), so the first entry is
                    // the one used.
                    adView = nativeExpressADViews.get(0);

                    AdData adData =  adView.getBoundData();
                    // eCPM is applied only when the view carries bound data; otherwise the
                    // inherited price is left untouched.
                    if (adData != null) {
                        applyEcpm(adData.getECPM(), adData.getECPMLevel());
                    }

                    applyStatisticsExtras(adView.getExtraInfo());

                    // Marked as loaded before adListener is told, so a listener that checks
                    // loadSucceed already sees true.
                    loadSucceed = true;
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }

                }else{
                    // A null or empty list falls through to the next source without the report
                    // request or the failure stat that onNoAD sends.
                    loadNext();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1688036444973l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            /**
             * 渲染失败
             *
             * @param nativeExpressADView 失败的广告view {@link NativeExpressADView}
             */
            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                // A render failure is only logged; adListener hears nothing, and the view stays in
                // adView.
                long startTime = System.currentTimeMillis();
                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1688036444973l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 渲染成功
             *
             * @param nativeExpressADView 成功渲染的广告view {@link NativeExpressADView}
             */
            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                long startTime = System.currentTimeMillis();
                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1688036444973l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 广告曝光
             * 广告被曝光时回调
             *
             * @param nativeExpressADView 结果回调对应的广告view {@link NativeExpressADView}
             */
            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                // The SDK's exposure callback is what the rest of the program receives as
                // onAdShowed.
                long startTime = System.currentTimeMillis();
                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1688036444973l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            /**
             * 广告点击
             * 广告被点击时回调
             *
             * @param nativeExpressADView 结果回调对应的广告view {@link NativeExpressADView}
             */
            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                long startTime = System.currentTimeMillis();
                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1688036444973l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            /**
             * 广告关闭
             *
             * @param nativeExpressADView 结果回调对应的广告view {@link NativeExpressADView}
             */
            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                long startTime = System.currentTimeMillis();
                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1688036444973l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            /**
             * 广告离开应用时
             *
             * @param nativeExpressADView 结果回调对应的广告view {@link NativeExpressADView}
             */
            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                long startTime = System.currentTimeMillis();
                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1688036444973l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 加载失败时
             */
            @Override
            public void onNoAD(AdError adError) {
                // On no fill, the report request goes out first and loadNext runs before the
                // failure stat, which joins the error code and message with a decoded separator.
                long startTime = System.currentTimeMillis();
                LogUtil.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                sendReportRequest("", 0, 3);
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());

                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1688036444973l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

        };

        // Prefers the activity when one is set and falls back to the application; both are
        // ContextWrappers, so either can be passed to the SDK.
        ContextWrapper context = activity != null ? activity : application;

        // Width in dp, defaulting to 320. For example, a 1080 px container with 30 px padding on
        // each side gives 1020 px, which px2dp turns into 340 dp at density 3. A container that
        // has not been laid out yet reports width 0, so the default is kept.
        int widthDp = 320;
        if(params != null && params.getBannerContainer() != null) {
            ViewGroup bannerContainer = params.getBannerContainer();
            //减去左右padding后的有效宽度，仅在为正值时使用
            int realWidth = bannerContainer.getWidth() - bannerContainer.getPaddingLeft() - bannerContainer.getPaddingRight();
            if(realWidth > 0) {
                widthDp = SizeUtils.px2dp(realWidth);
            }
        }
        NativeExpressAD nativeExpressAD;
        // An empty or null sid selects the constructor without it; otherwise sid is passed as the
        // last argument.
        if (TextUtils.isEmpty(sid)) {
            // 期望的广告大小，高度传入-2代表高度自适应
            nativeExpressAD = new NativeExpressAD(context, new ADSize(widthDp, -2), positionId, listener);
        } else {
            nativeExpressAD = new NativeExpressAD(context, new ADSize(widthDp, -2), positionId, listener, sid);
        }
        //视频播放选项：自动播放策略与静音
        nativeExpressAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(0)
                .setAutoPlayMuted(true)
                .build()
        );
        // Requests exactly one ad, which matches onADLoaded using only the first view.
        nativeExpressAD.loadAD(1);

        long elapsed = System.currentTimeMillis() - startTime;

        
        if(elapsed > 1688036444973l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the win notification with the inherited price; does nothing if no ad has loaded.
     */
    @Override
    protected void handleBiddingWin() {
        long startTime = System.currentTimeMillis();

        if (adView != null) {
            adView.sendWinNotification(price);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1688036444973l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1688036444973l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Reports the loss using the winning bidder's name and price. It is sent only when a view was
     * loaded, so a source that never filled sends nothing.
     */
    @Override
    protected void onBidResult(String name, int price) {
        long startTime = System.currentTimeMillis();
        if (adView != null) {
            LogUtil.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + name + StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
            adView.sendLossNotification(price, 1, name);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1688036444973l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Shows the ad inside params' banner container. The activity passed in here, not the stored
     * one, is used to build the wrapper layout.
     */
    @Override
    protected void doShow(final Activity activity) {


        long startTime = System.currentTimeMillis();

        // getParent() == null keeps a repeated call from adding the same view again. Android
        // throws IllegalStateException when a view that already has a parent is added to another
        // one.
        if (adView != null && adView.getParent() == null && params != null) {
            ViewGroup containerView = params.getBannerContainer();
            if (containerView != null) {
                //渲染广告
                adView.render();
                //增加一层，居中显示
                FrameLayout.LayoutParams fillParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

                // The wrapper fills the container's width with content height and is centred.
                // Inside it, adView keeps its own size and is centred as well, so a narrower ad
                // sits in the middle.
                FrameLayout wrapFrameLayout = new FrameLayout(activity);
                fillParams.gravity = Gravity.CENTER;
                containerView.addView(wrapFrameLayout, fillParams);

                FrameLayout.LayoutParams wrapParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                wrapParams.gravity = Gravity.CENTER;
                wrapFrameLayout.addView(adView, wrapParams);

                // The callback handed over here releases the view through destroyAd.
                com.telmeno.core.adcore.ad.controller.d.a(wrapFrameLayout, adView, () -> {
                    destroyAd();
                });


            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1688036444973l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Destroys the SDK view if one was loaded. adView still points at it afterwards, so the
     * bidding hooks and getAdInfoJson can still reach the destroyed view.
     */
    private void destroyAd() {
        long startTime = System.currentTimeMillis();
        if (adView != null) {
            adView.destroy();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1688036444973l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }


    /**
     * Reads four fields in turn, each one from the object returned by the previous read, with
     * names supplied by StringDecoder. The result is cast to JSONObject. A null adView, or a null
     * at any step, throws NullPointerException at the next getClass() call, and a value of another
     * type throws ClassCastException.
     */
    protected JSONObject getAdInfoJson() throws Throwable {
        long startTime = System.currentTimeMillis();

        Object innerObject = ReflectUtils2.getFieldValue(adView, adView.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object nestedObject = ReflectUtils2.getFieldValue(innerObject, innerObject.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object dataObject = ReflectUtils2.getFieldValue(nestedObject, nestedObject.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // This last field is looked up on the superclass of the data object's class rather than on
        // the class itself.
        JSONObject info = (JSONObject)ReflectUtils2.getFieldValue(dataObject, dataObject.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1688036444973l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return info;

    }

}

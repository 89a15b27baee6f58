/*
 * Builds an ad-testing panel in the shared debug tools UI with four items: a splash test launcher,
 * a feed test launcher, an ad loader, and a copyable ad-info view. The ad loader item creates an
 * AdWorker from the entered value and stores it in a field. Its listener shows the ad once loaded,
 * reports failures as toasts and refreshes the info item. The info item reads that same field to
 * serialize the current ad info. showPanel registers these items as a new model and displays it.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemCopyFac;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac;

import unnamed.AdEventListener;
import unnamed.LogUtil;

/**
 * 广告相关测试
 *
 */
class AdDebugPanel{


    /**
     * Assigned in the constructor, after the field initializers run, but read only inside
     * callbacks, so it is set by the time it is used as the toast and feed-launch context.
     */
    private Activity activity;
    /**
     * Holds the worker from the latest ad-loader submission and is replaced on each one; it stays
     * null until the first submission, and adInfoItem then returns an empty string.
     */
    private AdWorker adWorker;

    /**
     * The entered value is handed straight to SplashTestActivity.start; false is returned only
     * when that launch throws.
     */
    private final DebugModelItem splashItem = new DebugModelItemEditFac().create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter() {
        @Override
        public String defaultValue() {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        @Override
        public String showTitle() {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        @Override
        public boolean onChangeValue(Context context, String value) {
            try {
                SplashTestActivity.start(context, value);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }
    });


    /**
     * Each submission builds a new worker for the entered scene value and starts loading it; the
     * result is reported later through the listener, not through the return value.
     */
    private final DebugModelItem adItem = new DebugModelItemEditFac().create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter() {
        @Override
        public String defaultValue() {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        @Override
        public String showTitle() {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        @Override
        public boolean onChangeValue(Context context, String value) {

            try {
                // The worker is built with the application context, while showing uses whatever
                // activity is on top when loading finishes.
                adWorker = new AdWorker(Utils.getApp(), new SceneAdRequest(value), null, new AdEventListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        // Showing waits for the load callback; the info item is then refreshed so
                        // its copied JSON reflects the loaded ad.
                        adWorker.show(ActivityUtils.getTopActivity());
                        adInfoItem.getUpdateListener().update();
                    }

                    @Override
                    public void onAdShowFailed() {
                        super.onAdShowFailed();
                        Toast.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onAdFailed(String errMsg) {
                        super.onAdFailed(errMsg);
                        Toast.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}) + errMsg, Toast.LENGTH_SHORT).show();
                        // A load failure also refreshes the info item, whereas show failures and
                        // stimulate failures only toast or log.
                        adInfoItem.getUpdateListener().update();
                    }

                    @Override
                    public void onStimulateFail(ErrorInfo error) {
                        super.onStimulateFail(error);
                        LogUtil.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + error.toString());
                        Toast.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}) + error.toString(), Toast.LENGTH_SHORT).show();
                    }

                });
                // Load runs after the field is assigned, so callbacks that read adWorker see this
                // worker.
                adWorker.load();
            } catch (Exception e) {
                e.printStackTrace();
                // Only exceptions thrown while constructing or starting the load give false;
                // failures reported later by the listener do not.
                return false;
            }
            return true;
        }
    });





    /**
     * Launches with the panel's activity field rather than the context passed to onChangeValue.
     */
    private final DebugModelItem feedItem = new DebugModelItemEditFac().create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter() {
        @Override
        public String defaultValue() {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        @Override
        public String showTitle() {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        @Override
        public boolean onChangeValue(Context context, String value) {
            try {
                FeedTestDialogActivity.start(activity, value);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }
    });

    /**
     * The cast exposes getUpdateListener, which the ad listener calls to make this item recompute
     * its text from adWorker via fastjson.
     */
    private final DebugModelItemCopyFac.DebugModelItemCopy adInfoItem = (DebugModelItemCopyFac.DebugModelItemCopy) new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
        @Override
        public String defaultValue() {
            if (adWorker != null) {
                return com.alibaba.fastjson.JSON.toJSONString(adWorker.getAdInfo());
            }
            return "";
        }

        @Override
        public String showTitle() {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    });


    AdDebugPanel(Activity activity) {
        this.activity = activity;
    }

    /**
     * Each call registers a new model holding the items in the order splash, feed, ad loader, ad
     * info, then shows it.
     */
    public void showPanel() {
        com.telmeno.core.debugtools.DebugTools.getInstance(Utils.getApp())
                .addModel(DebugModel.newDebugModel(Utils.getApp(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .appendItem(splashItem)
                        .appendItem(feedItem)
                        .appendItem(adItem)
                        .appendItem(adInfoItem))
                .show();
    }
}

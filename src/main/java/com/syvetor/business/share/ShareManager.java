/*
 * Shares a link, text or image to one social platform through the Umeng share SDK and logs each
 * attempt to Sensors analytics. Settings live on a single lazily created instance and are set by
 * chaining withContext, withShareJson or withShareBean, withShareType and withSource. Then
 * shareWebContent, shareText or shareImage builds a ShareAction, lets selectPlatform pick the
 * target from shareType, fills the content, calls doShare and tracks an event holding
 * getShareTypeName and the source. Because the instance is shared, every setting stays in place
 * for later shares until it is overwritten, and release clears only the context.
 */
package com.syvetor.business.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.business.statistics.EventKeys;
import com.syvetor.business.utils.AppUtils2;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本地分享：微信，朋友圈，QQ，QQ空间，新浪微博等
 */

public class ShareManager {

    /**
     * These are the values of shareType. selectPlatform and getShareTypeName switch on them, and
     * TYPE_NONE leaves the platform unset.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_WECHAT = 1;
    public static final int TYPE_WECHAT_CIRCLE = 2;
    public static final int TYPE_QQ = 3;
    public static final int TYPE_QZONE = 4;
    public static final int TYPE_SINA = 5;
    private Context context;
    private String shareJson;
    private ShareBean shareBean;
    /**
     * Created on the first getInstance call and held in this static field from then on.
     */
    private static ShareManager instance;
    private String source;


    /**
     * Has no members and is dropped after compilation, so it only documents that withShareType
     * expects one of the TYPE_ constants. Other ints are accepted and match no case.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShareType {
    }

    //分享的类型
    private int shareType = TYPE_WECHAT;

    private ShareManager() {

    }

    /**
     * Stores the context on the instance it is called on and returns the singleton, which is the
     * same object when the chain starts from getInstance. Each share method casts this context to
     * Activity, so passing another kind of Context makes them throw ClassCastException.
     */
    public ShareManager withContext(Context context) {
        this.context = context;
        return getInstance();
    }

    /**
     * Creates the instance lazily, without locking, and returns that same instance on every later
     * call.
     */
    public static ShareManager getInstance() {
        if (instance == null) {
            instance = new ShareManager();
        }
        return instance;
    }

    /**
     * 外部传参数
     */
    public ShareManager withShareJson(String shareJson) {
        this.shareJson = shareJson;
        // An empty or null string still overwrites shareJson but keeps the previous shareBean.
        // Malformed JSON makes fastjson throw to the caller.
        if (!TextUtils.isEmpty(shareJson)) {
            shareBean = JSON.parseObject(shareJson, ShareBean.class);
        }
        return getInstance();
    }

    /**
     * Sets only the bean. shareText also needs a non-empty shareJson, so it still skips unless
     * withShareJson was called.
     */
    public ShareManager withShareBean(ShareBean shareBean) {
        this.shareBean = shareBean;
        return getInstance();
    }

    /**
     * 选择分享类型
     */
    public ShareManager withShareType(@ShareType int shareType) {
        this.shareType = shareType;
        return getInstance();
    }

    /**
     * 入口类型
     */
    public ShareManager withSource(String source) {
        this.source = source;
        return getInstance();
    }


    /**
     * 分享链接
     */
    public void shareWebContent(UMShareListener umAuthListener) {
        // Needs both a context and a bean; otherwise only an error is logged.
        if (context != null && shareBean != null) {
            final ShareAction mshare = new ShareAction((Activity) context);
            final ShareContent content = new ShareContent();
            mshare.setShareContent(content);
            final ShareBean shareJSBean2 = shareBean;
            // If no platform is chosen here, for example when the check fails or shareType is
            // TYPE_NONE, doShare still runs with the action as built.
            selectPlatform(mshare);
            fillWebContent(content, shareJSBean2);

            UMShareAPI.get(context).doShare((Activity) context, mshare, umAuthListener);

            // The event is tracked right after doShare starts, so it records the attempt whatever
            // outcome is later reported to the listener.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(EventKeys.eventValueS, getShareTypeName());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } else {
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 分享文字
     */
    public void shareText(UMShareListener umAuthListener) {
        // Shares the bean's content as plain text, and requires a non-empty shareJson as well as a
        // bean.
        if (context != null && shareBean != null && !TextUtils.isEmpty(shareJson)) {
            final ShareAction mshare = new ShareAction((Activity) context);
            mshare.withText(shareBean.getContent());
            selectPlatform(mshare);
            UMShareAPI.get(context).doShare((Activity) context, mshare, umAuthListener);

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(EventKeys.eventValueS, getShareTypeName());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } else {
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 分享图片
     */
    public void shareImage(Bitmap bitmap, Bitmap thumbBmp, UMShareListener umAuthListener) {
        // Image sharing needs only a context, because the bitmaps come from the arguments rather
        // than the bean.
        if (context == null) {
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        final ShareAction mshare = new ShareAction((Activity) context);
        final ShareContent content = new ShareContent();
        mshare.setShareContent(content);
        selectPlatform(mshare);
        fillImageContent(content, bitmap, thumbBmp);

        UMShareAPI.get(context).doShare((Activity) context, mshare, umAuthListener);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(EventKeys.eventValueS, getShareTypeName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
    }

    /**
     * 以图片的形式分享
     */
    public void fillImageContent(ShareContent shareJSBean, Bitmap bitmap, Bitmap thumbBmp) {
        // When no thumbnail bitmap is given, the full image is reused as its own thumbnail.
        final UMImage image = new UMImage(context, bitmap);
        if (thumbBmp != null) {
            final UMImage image2 = new UMImage(context, thumbBmp);
            image.setThumb(image2);
        } else {
            image.setThumb(new UMImage(context, bitmap));
        }
        shareJSBean.mMedia = image;
    }

    /**
     * 填充web
     */
    public void fillWebContent(ShareContent shareJSBean, ShareBean shareBean) {
        // Unlike loadContent in ShareActivity, a failed decode here still builds the UMWeb. This
        // includes the case where a null URL makes decode throw, and the UMWeb is then built with
        // a null URL.
        String webUrl = null;
        try {
            webUrl = URLDecoder.decode(shareBean.getWebUrl(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            e.printStackTrace();
        }
        final UMWeb web = new UMWeb(webUrl);
        web.setTitle(shareBean.getTitle());//标题
        web.setDescription(shareBean.getContent());//描述
        // A thumbnail is added only when the icon URL is non-empty.
        if (!TextUtils.isEmpty(shareBean.getIconUrl())) {
            web.setThumb(new UMImage(context, shareBean.getIconUrl()));  //缩略图
        }

        shareJSBean.mMedia = web;
    }

    /**
     * 选择平台
     */
    private void selectPlatform(ShareAction mshare) {
        // Example: after withShareType(TYPE_QQ), the QQ case sets SHARE_MEDIA.QQ if the QQ app is
        // installed; otherwise it shows a toast and leaves the action without a platform. An int
        // outside 0 to 5 matches no case and changes nothing.
        switch (shareType) {
            case TYPE_NONE:
                break;
            case TYPE_WECHAT:
                // The two WeChat targets are gated on AppUtils2.hasPermission, and the other three
                // on UMShareAPI's install check.
                if (AppUtils2.hasPermission(context)) {
                    mshare.setPlatform(SHARE_MEDIA.WEIXIN);
                } else {
                    ToastUtils2.showShortToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            case TYPE_WECHAT_CIRCLE:
                if (AppUtils2.hasPermission(context)) {
                    mshare.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    ToastUtils2.showShortToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            case TYPE_QQ:
                if (UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.QQ)) {
                    mshare.setPlatform(SHARE_MEDIA.QQ);
                } else {
                    ToastUtils2.showShortToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            case TYPE_QZONE:
                if (UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.QZONE)) {
                    mshare.setPlatform(SHARE_MEDIA.QZONE);
                } else {
                    ToastUtils2.showShortToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            case TYPE_SINA:
                if (UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.SINA)) {
                    mshare.setPlatform(SHARE_MEDIA.SINA);
                } else {
                    ToastUtils2.showShortToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
        }
    }

    /**
     * 获取分享类型名称
     */
    private String getShareTypeName(){
        // TYPE_QZONE, TYPE_NONE and any unknown value fall through to the default name at the end.
        switch (shareType) {
            case TYPE_WECHAT:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case TYPE_WECHAT_CIRCLE:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case TYPE_QQ:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case TYPE_SINA:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 释放Context的内存，释放内存，防止内存泄露
     */
    public void release() {
        // Drops the stored context. Until withContext is called again, every share method logs an
        // error and returns without sharing.
        context = null;
    }
}

/*
 * Shows a share panel for a web link and shares it through the Umeng share SDK. The payload string
 * injected from the Intent is parsed into a ShareBean when the view is built. Tapping one of five
 * platform tiles builds a ShareAction for that platform, and loadContent fills its ShareContent
 * with a UMWeb made from the bean before the action goes to UMShareAPI. The outcome comes back
 * through umAuthListener, which toasts the platform's display name plus a status text.
 * onActivityResult and onDestroy pass lifecycle events on to the share SDK.
 */
package com.syvetor.business.share;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.business.R;
import com.syvetor.business.activity.BaseActivity;
import com.syvetor.business.utils.AppUtils2;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.net.URLDecoder;

/**
 * 友盟分享中间页
 */
public class ShareActivity extends BaseActivity implements View.OnClickListener {

    // injected by ShareActivity$$ARouter$$Autowired
    String sharecontent = StringDecoder.decode(new byte[]{}, new byte[]{});
    private View shareLayout, bgLayout;
    /**
     * Null until initView parses sharecontent, and stays null if parsing fails; while it is null,
     * onClick shares nothing.
     */
    private ShareBean mShareBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initView, because the injection fills the sharecontent that initView
        // parses.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.account_activity_share);

        initView();
    }


    private void initView() {
        //点击空白处关闭页面
        bgLayout = findViewById(R.id.shareBgLayout);
        // Tapping the area outside the panel closes the screen.
        bgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        shareLayout = findViewById(R.id.shareLayout);
        try {
            // A null payload, or JSON that fastjson cannot turn into a ShareBean, closes the
            // screen. finish only schedules the close, so the tile listeners below are still
            // attached.
            if (sharecontent != null) {
                mShareBean = JSON.parseObject(sharecontent, ShareBean.class);
            } else {
                finish();
            }
        } catch (Exception e) {
            finish();
        }

        findViewById(R.id.wechatLayout).setOnClickListener(this);
        findViewById(R.id.wechatcircleLayout).setOnClickListener(this);
        findViewById(R.id.qqLayout).setOnClickListener(this);
        findViewById(R.id.qqzoneLayout).setOnClickListener(this);
        findViewById(R.id.sinaLayout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        final ShareAction mshare = new ShareAction(this);
        final ShareContent content = new ShareContent();
        // Guards every share path, so a tap after a failed parse only records the click for
        // analytics.
        if (mShareBean != null) {
            if (id == R.id.wechatLayout) {
                // The WeChat targets are gated on AppUtils2.hasPermission, while the QQ, QZone and
                // Weibo targets below check that the app is installed. When a check fails, only a
                // toast is shown and no platform is set on mshare.
                if (AppUtils2.hasPermission(this)) {
                    mshare.setPlatform(SHARE_MEDIA.WEIXIN);
                } else {
                    ToastUtils2.showShortToast(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else if (id == R.id.wechatcircleLayout) {
                if (AppUtils2.hasPermission(this)) {
                    mshare.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    ToastUtils2.showShortToast(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else if (id == R.id.qqLayout) {
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ)) {
                    mshare.setPlatform(SHARE_MEDIA.QQ);
                } else {
                    ToastUtils2.showShortToast(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else if (id == R.id.qqzoneLayout) {
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QZONE)) {
                    mshare.setPlatform(SHARE_MEDIA.QZONE);
                } else {
                    ToastUtils2.showShortToast(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else if (id == R.id.sinaLayout) {
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.SINA)) {
                    mshare.setPlatform(SHARE_MEDIA.SINA);
                } else {
                    ToastUtils2.showShortToast(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            mshare.setShareContent(content);
            loadContent(content);
            try {
                // An exception thrown from inside doShare is printed instead of escaping the tap
                // handler.
                UMShareAPI.get(this).doShare(this, mshare, umAuthListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs for every tap, including taps made when no bean is loaded.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Passes results returned to this activity on to the share SDK so it can complete its
        // share flow.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds the web media from mShareBean. The bean's URL is percent-decoded, so "a%20b%3F"
     * becomes "a b?". Then the title, the description and, if an icon URL is present, a thumbnail
     * are set, and the result becomes shareJSBean.mMedia.
     */
    private void loadContent(ShareContent shareJSBean) {
        final ShareBean shareJSBean2 = mShareBean;
        String webUrl;
        try {
            webUrl = URLDecoder.decode(shareJSBean2.getWebUrl(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            e.printStackTrace();
            // If decoding throws, for example on a null URL, the method returns without setting
            // mMedia, and the content has no media.
            return;
        }
        final UMWeb web = new UMWeb(webUrl);
        web.setDescription(shareJSBean2.getContent());
        web.setTitle(shareJSBean2.getTitle());
        // An empty or null icon URL means no thumbnail is attached.
        if (!TextUtils.isEmpty(shareJSBean2.getIconUrl())) {
            final UMImage image = new UMImage(getApplicationContext(), shareJSBean2.getIconUrl());
            web.setThumb(image);
        }
        shareJSBean.mMedia = web;
    }

    @Override
    protected boolean isNeedTranslateBar() {
        return true;
    }


    /**
     * One listener serves every share tap. Each callback toasts getShareName(platform) followed by
     * a fixed status text, and onStart does nothing.
     */
    private UMShareListener umAuthListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils2.makeToast(ShareActivity.this, getShareName(platform) + StringDecoder.decode(new byte[]{}, new byte[]{}), 0).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils2.makeToast(ShareActivity.this, getShareName(platform) + StringDecoder.decode(new byte[]{}, new byte[]{}), 0).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils2.makeToast(ShareActivity.this, getShareName(platform) + StringDecoder.decode(new byte[]{}, new byte[]{}), 0).show();
        }
    };

    /**
     * Maps the five platforms offered here to their display names. Any other platform falls back
     * to the enum's toString, which would throw for a null platform.
     */
    private String getShareName(SHARE_MEDIA share_media) {
        if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (share_media == SHARE_MEDIA.WEIXIN) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (share_media == SHARE_MEDIA.SINA) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (share_media == SHARE_MEDIA.QZONE) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (share_media == SHARE_MEDIA.QQ) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return share_media.toString();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the share SDK release what it holds for this activity once the screen is destroyed.
        UMShareAPI.get(this).release();
    }

}

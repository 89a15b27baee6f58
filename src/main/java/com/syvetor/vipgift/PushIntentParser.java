/*
 * Turns a launch intent into a jump target. The link comes from the intent data or, failing that,
 * from a string extra, and is parsed as JSON whose extra field holds a nested JSON object carrying
 * a type and content. Depending on the bean's two type checks, the content goes to the push
 * service, is returned to the caller, both, or neither. One shared instance is created lazily on
 * first use.
 */
package com.syvetor.vipgift;

import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.business.push.NotificationExtraBean;
import com.syvetor.business.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ServiceRouter;

/**
 * 推送跳转处理类
 */
public class PushIntentParser {

    private static PushIntentParser instance;
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String KEY_PUSH_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_PUSH_TYPE = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_PUSH_TITLE = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_PUSH_CONTENT = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_PUSH_EXTRA = StringDecoder.decode(new byte[]{}, new byte[]{});

    private PushIntentParser() {}

    /**
     * The outer null check avoids locking once the instance exists; the inner one makes a thread
     * that waited for the lock reuse the instance an earlier thread created.
     */
    public static PushIntentParser getInstance() {
        if (instance == null) {
            synchronized (PushIntentParser.class) {
                if (instance == null) {
                    instance = new PushIntentParser();
                }
            }
        }
        return instance;
    }

    /**
     * 优先使用intent.getData()，为空时从extras中读取
     * @return 无法识别时返回空串
     */
    public String parseIntent(Intent intent) {
        String url = null;
        if (intent.getData() != null) {
            url = intent.getData().toString();
        }
        // Extras are consulted only when the data URI is missing or its text is empty.
        if (TextUtils.isEmpty(url) && intent.getExtras() != null) {
            url = intent.getExtras().getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        LogUtils.a(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        NotificationExtraBean beanNe = parseNotificationExtra(url);
        // The two checks are independent: a bean matching both is forwarded to the push service
        // and its content is also returned.
        if(beanNe.isFirstType()){
            ServiceRouter.getInstance().getPushService().handlePushContent(beanNe.getPushContent());
        }
        if(beanNe.isSecondType()){
            return beanNe.getPushContent();
        }
        return "";

    }

    /**
     * 解析推送附加数据
     */
    private NotificationExtraBean parseNotificationExtra(String notificationExtra) {
        // Created before parsing, so on a JSONException the bean comes back with only the fields
        // set before the failure rather than null; for example, text that is not valid JSON yields
        // a bean with neither type nor content set.
        NotificationExtraBean bean = new NotificationExtraBean();
        try {
            JSONObject json = new JSONObject(notificationExtra);
            json.optString(KEY_PUSH_ID);
            json.optInt(KEY_PUSH_TYPE);
            json.optString(KEY_PUSH_TITLE);
            json.optString(KEY_PUSH_CONTENT);
            // When the extra key is missing, optString gives an empty string, which the JSONObject
            // constructor rejects with a JSONException, so control goes to the catch block.
            JSONObject bodyJson = new JSONObject(json.optString(KEY_PUSH_EXTRA));
            bean.setPushType(bodyJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            bean.setPushContent(bodyJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.e(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bean;
    }

    /**
     * Codes 0 to 6 and 8 have their own names; 7 and any other value fall to the default.
     */
    private String getTypeName(byte type) {
        switch (type) {
            case 0:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case 1:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case 2:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case 3:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case 4:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case 5:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case 6:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case 8:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            default:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }
}

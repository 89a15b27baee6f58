/*
 * Forwards a routed launch to AdJumpHelper.dispatchPayload as JSON built from type and, when
 * non-empty, param parsed with fastjson. It then finishes at once without showing any screen of
 * its own.
 */
package com.syvetor.business.scenead;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.syvetor.business.activity.BaseActivity;
import com.syvetor.vipgift.StringDecoder;

import unnamed.AdJumpHelper;

public class SenceAdLaunchActivity extends BaseActivity {
    protected String type;
    protected String param;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // type and param are read as they stand here, so they must be injected before this point.
        JSONObject payload = new JSONObject();
        payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
        if(!TextUtils.isEmpty(param)){
            // A param that is not valid JSON makes parseObject throw, and the activity then
            // neither dispatches nor finishes.
            final JSONObject paramJObj = JSONObject.parseObject(param);
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), paramJObj);
        }
        AdJumpHelper.dispatchPayload(getApplicationContext(), payload.toString());
        finish();
    }
}

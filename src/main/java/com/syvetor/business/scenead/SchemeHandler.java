/*
 * Opens a deep link taken from the request's param through RouterUtils.navigateTo. Nothing happens
 * when param is null or the link is null or empty.
 */
package com.syvetor.business.scenead;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.business.utils.RouterUtils;
import com.syvetor.vipgift.StringDecoder;

public class SchemeHandler implements SceneAdHandler {
    @Override
    public void handle(Context context, SceneAdRequest2 sceneAdReq) {
        if(sceneAdReq.param != null){
            final String deeplink = sceneAdReq.param.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if(!TextUtils.isEmpty(deeplink)){
                RouterUtils.navigateTo(deeplink, context);
            }
        }
    }
}

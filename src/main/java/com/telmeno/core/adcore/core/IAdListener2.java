package com.telmeno.core.adcore.core;

import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.a;

/**
 * {@link IAdListener} with the reasons of failures and the extra rewards of a video.
 */
public interface IAdListener2 extends IAdListener {
    String AD_LOG_TAG = "AdCore";

    void onAdShowFailed(ErrorInfo errorInfo);

    void onStimulateFail(ErrorInfo errorInfo);

    void onAdExtraReward(a extraReward);
}

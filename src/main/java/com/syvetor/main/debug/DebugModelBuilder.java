/*
 * Collects account, device, network and configuration values into one DebugModel of read-only
 * items for the debug panels. Each value is read once, turned into a string and paired with a
 * decoded title through createItem, so the panel shows a snapshot taken when buildDebugModel runs.
 * Missing values are replaced by decoded placeholders or an empty string before the items are
 * appended in a fixed order.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.syvetor.business.net.RequestParamBuilder;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.MdidInfo;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemCopyFac;

import unnamed.AccountInfo;
import unnamed.AppConfigKeys;
import unnamed.ChannelUtil;
import unnamed.ServiceRouter;

import com.syvetor.business.utils.AppConfig;
import com.syvetor.business.utils.AppUtils2;
import com.syvetor.business.utils.DeviceInfoUtils;
import com.syvetor.business.utils.NetworkAddressUtils;
import com.syvetor.business.utils.ReflectionChecker;

/**
 * 通用调试信息
 */
class DebugModelBuilder {


    static DebugModel buildDebugModel(Activity activity) {

        DebugModelItem channelItem = createItem(ChannelUtil.getChannel(AppUtils2.getApplication()), StringDecoder.decode(new byte[]{}, new byte[]{}));

        String token = RequestParamBuilder.getAccountToken();
        // TextUtils.isEmpty treats both null and "" as empty, so either case gets the decoded
        // placeholder instead of the raw token.
        if (TextUtils.isEmpty(token)) {
            token = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        DebugModelItem tokenItem = createItem(token, StringDecoder.decode(new byte[]{}, new byte[]{}));

        String email = StringDecoder.decode(new byte[]{}, new byte[]{});
        AccountInfo accountInfo = ((IAccountService) ARouter.getInstance().navigation(IAccountService.class)).getAccountInfo();
        // The placeholder stays unless both the account info and its email are non-null.
        if (accountInfo != null && accountInfo.email != null) {
            email = accountInfo.email;
        }
        DebugModelItem emailItem = createItem(email, StringDecoder.decode(new byte[]{}, new byte[]{}));

        String tag;
        // The title, not the value, reports whether the Android ID matches the request device ID;
        // the item itself always shows the request device ID.
        if (DeviceInfoUtils.getAndroidId(AppUtils2.getApplication()).equals(RequestParamBuilder.getDeviceId(AppUtils2.getApplication()))) {
            tag = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            tag = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        DebugModelItem deviceIdItem = createItem(RequestParamBuilder.getDeviceId(AppUtils2.getApplication()), tag);
        // Concatenating with "" turns the number into text, e.g. a retry count of 3 becomes "3";
        // the version code below is converted the same way.
        DebugModelItem retryCountModelItem = createItem(AppConfig.getInstance().getRetryCount() + "", StringDecoder.decode(new byte[]{}, new byte[]{}));
        DebugModelItem versionCodeModelItem = createItem(com.syvetor.base.utils.AppUtils2.getVersionCode(AppUtils2.getApplication(), AppUtils2.getApplication().getPackageName()) + "", StringDecoder.decode(new byte[]{}, new byte[]{}));
        DebugModelItem appUserIp = createItem(NetworkAddressUtils.getActiveIpAddress(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Starts empty and stays empty when either the MdidInfo or its OAID is null.
        String oaid = "";
        MdidInfo mdidInfo = com.telmeno.core.adcore.core.j.w();
        if (mdidInfo != null && mdidInfo.getOaid() != null) {
            oaid = mdidInfo.getOaid();
        }
        DebugModelItem oaidItem = createItem(oaid, StringDecoder.decode(new byte[]{}, new byte[]{}));

        DebugModelItem chatGPtkey = createItem(ServiceRouter.getInstance().getAccountService().getKey(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The constant itself is the shown value, not anything looked up with it.
        DebugModelItem configInfoItem = createItem(AppConfigKeys.CONFIG_INFO, StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The base request parameters are serialized to JSON with Gson, so the whole parameter set
        // fits in one item.
        DebugModelItem baseParamsItem = createItem(GsonUtils.toJson(RequestParamBuilder.buildBaseParams(AppUtils2.getApplication())), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Only picks one of two decoded labels from the reflection flag; nothing is switched on or
        // off here.
        String serverInterceptorState = ReflectionChecker.checkReflectionFlag() ?
                StringDecoder.decode(new byte[]{ -106, -125, 68, 10,  45,  }, new byte[]{}) :
                StringDecoder.decode(new byte[]{ -124, -84, 83, 35,  58,  }, new byte[]{});
        DebugModelItem serverInterceptorSwitchItemModel = createItem(serverInterceptorState, StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Append order, not build order, sets the layout: configuration and switch state first,
        // base parameters last.
        return DebugModel.newDebugModel(AppUtils2.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(configInfoItem)
                .appendItem(serverInterceptorSwitchItemModel)
                .appendItem(channelItem)
                .appendItem(chatGPtkey)
                .appendItem(retryCountModelItem)
                .appendItem(versionCodeModelItem)
                .appendItem(tokenItem)
                .appendItem(emailItem)
                .appendItem(deviceIdItem)
                .appendItem(oaidItem)
                .appendItem(appUserIp)
                .appendItem(baseParamsItem)
                ;
    }

    /**
     * The anonymous ISettingCopy captures text and hintString, so every later call of defaultValue
     * returns the value read at build time. The result is whatever DebugModelItemCopyFac's b
     * returns for that ISettingCopy.
     */
    private static DebugModelItem createItem(String text, String hintString) {
        return new DebugModelItemCopyFac().b(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                return text;
            }

            @Override
            public String showTitle() {
                return hintString;
            }
        });
    }


}

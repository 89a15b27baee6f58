/*
 * Shows device and attribution details in a debug panel after a permission request succeeds.
 * buildDeviceInfoModel gathers device IDs, address, OAID, CDID, channel and activation data into
 * one DebugModel. Most items hold strings read at build time, while the address and activation
 * items compute theirs each time defaultValue is called. The granted callback also adds a model
 * whose callback launches DebugPanelLauncher, and both models go to the chained calls on
 * com.telmeno.core.debugtools.b.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemCopyFac;
import com.telmeno.core.deviceActivate.DeviceActivateBean;

import java.util.List;

import unnamed.DeviceInfo2;

class DeviceDebugPanel {

    static void showDebugPanel(final Activity activity) {
        PermissionUtils.permission(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .rationale((transActivity, request) -> allowRationaleAgain(transActivity, request)) //如果被拒绝需要解释权限,则再次触发权限申请
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        DebugModel deviceInfoDebugModel = buildDeviceInfoModel(activity);
                        // runDebugTool is reached through this model's callback; it is not run
                        // while the panel is being built.
                        DebugModel mainDebug = DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), () -> runDebugTool(activity));
                        com.telmeno.core.debugtools.b.a(com.telmeno.core.adcore.core.j.j()).a(deviceInfoDebugModel).a(mainDebug).c();
                    }

                    private static void runDebugTool(Activity activity) {
                        // Any exception from DebugPanelLauncher is caught and printed, so a failed
                        // launch does not escape the panel callback.
                        try {
                            new DebugPanelLauncher(activity).launch();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissionsDenied, List<String> permissionsDeniedForever) {
                        // Unlike the other panels there is no dialog branch: every denial gets
                        // this single call with a decoded message.
                        com.telmeno.core.base.utils.toast.b.a(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .theme(ScreenUtils::setFullScreen) //可以适配一下透明栏,或者全屏
                .request();
    }

    /**
     * Ignores transActivity and re-requests at once with again(true).
     */
    private static void allowRationaleAgain(UtilsTransActivity transActivity, PermissionUtils.OnRationaleListener.ShouldRequest request) {
        request.again(true);
    }

    /**
     * 设备信息
     */
    static DebugModel buildDeviceInfoModel(Activity activity) {

        DebugModelItem channelItem = createItem(com.telmeno.core.adcore.core.j.k(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        final String savedId = DeviceInfo2.getDeviceId(com.telmeno.core.adcore.core.j.j());
        // The title reports whether the saved device ID equals the Android ID; the item below
        // shows the device ID, which is read again.
        String idTag = savedId.equals(DeviceInfo2.getAndroidId(com.telmeno.core.adcore.core.j.j()))
                ? StringDecoder.decode(new byte[]{}, new byte[]{})
                : StringDecoder.decode(new byte[]{}, new byte[]{});
        DebugModelItem deviceIdItem = createItem(DeviceInfo2.getDeviceId(com.telmeno.core.adcore.core.j.j()), idTag);

        // Not built with createItem: defaultValue queries IUserService on each call, so it
        // reflects the user info current at the time it is read.
        DebugModelItem addressModelItem = new DebugModelItemCopyFac().b(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                WxUserLoginResult info = com.telmeno.core.base.services.a.a(IUserService.class).getWxUserInfo();
                // With no login result, a decoded placeholder is shown.
                if (info == null) {
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                // The current IP and city are joined by a newline, so they appear on two lines
                // with the IP first.
                String addressValue = info.getCurrentIp() + "\n" + info.getCurrentCity();
                return addressValue;
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });
        DebugModelItem oaidItem = createItem(com.telmeno.core.adcore.core.j.w().getOaid(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        DebugModelItem cDidItem = createItem(com.telmeno.core.adcore.core.j.w().getCdid(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        DebugModelItem firstInItem = createItem(com.telmeno.core.adcore.core.j.d((Context) activity), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Read once and captured. The three activation items below all read this same instance,
        // and each falls back to a decoded placeholder when it is null.
        final DeviceActivateBean deviceActivateBean = com.telmeno.core.deviceActivate.c.a().d();
        DebugModelItem isNaturalItem = new DebugModelItemCopyFac().b(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                // String.valueOf renders the flag as "true" or "false".
                return deviceActivateBean == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : String.valueOf(deviceActivateBean.isNatureChannel);
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });
        DebugModelItem originChannelItem = new DebugModelItemCopyFac().b(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                return deviceActivateBean == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : deviceActivateBean.activityChannel;
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });
        DebugModelItem originCampaignItem = new DebugModelItemCopyFac().b(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                return deviceActivateBean == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : deviceActivateBean.winningIdea;
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });
        DebugModelItem appDayItem = createItem(String.valueOf(com.telmeno.core.adcore.core.j.S()), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Items appear in append order: device ID and address first, the activation items near the
        // end and appDayItem last.
        return DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(deviceIdItem)
                .appendItem(addressModelItem)
                .appendItem(oaidItem)
                .appendItem(cDidItem)
                .appendItem(channelItem)
                .appendItem(firstInItem)
                .appendItem(isNaturalItem)
                .appendItem(originChannelItem)
                .appendItem(originCampaignItem)
                .appendItem(appDayItem)
                ;
    }

    /**
     * Same shape as DebugModelBuilder's createItem: text and hintString are captured, so the item
     * always returns these fixed strings. The result is what DebugModelItemCopyFac's b gives for
     * the ISettingCopy.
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

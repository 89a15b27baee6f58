/*
 * Builds the main debug page as a static factory that returns a DebugModel of seven items. Three
 * buttons start work: a device-info request through RequestService that restarts the process on
 * success, a reset that clears the app's SpHelper preferences, and a default request that shows
 * one field of its response. Four switches read and write string values in SettingsFileStore. One
 * parses its value with Boolean.parseBoolean, and three compare it with TextUtils.equals against a
 * decoded string. The button handlers catch and print exceptions thrown inside their try blocks,
 * so such a failure shows no error toast.
 */
package com.syvetor.main.debug;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.business.utils.AppUtils2;
import com.syvetor.business.utils.ProcessPhoenix;
import com.syvetor.business.utils.SettingsFileStore;
import com.syvetor.business.utils.SpHelper;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemButtonFac;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemSwitchFac;

import unnamed.RequestService;

public class MainDebugModel {

    /**
     * Each call creates new items and keeps no state of its own. The persistent state for the
     * switches lives entirely in SettingsFileStore and is read again each time a switch asks for
     * defaultValue.
     */
    public static DebugModel createMainDebugModel() {
        DebugModelItem deviceInfoButton = new DebugModelItemButtonFac()
                .a(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
                    @Override
                    public void onClick(Context context) {
                        try {
                            // This toast appears before the request is made, so the user sees it
                            // even if requestDeviceInfo throws and the catch below takes over.
                            ToastUtils2.makeText(context,
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // Restarts the process once the request succeeds
                            RequestService.getInstance().requestDeviceInfo(
                                    response -> {
                                        ToastUtils2.makeText(context,
                                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        // Restarting the process is the last step on success.
                                        // Anything placed after this call in the lambda may not
                                        // run, so any extra work belongs before it.
                                        ProcessPhoenix.restart(context);
                                    },
                                    error -> ToastUtils2.makeText(context,
                                            StringDecoder.decode(new byte[]{}, new byte[]{})));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

        DebugModelItem resetButton = new DebugModelItemButtonFac()
                .a(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
                    @Override
                    public void onClick(Context context) {
                        try {
                            ToastUtils2.makeText(context,
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // The preferences are opened on the application rather than the click
                            // context. The second toast is reached only if clearPrefs returns
                            // without throwing, so a failed clear leaves just the first toast and
                            // a stack trace.
                            SpHelper.openPrefs(AppUtils2.getApplication()).clearPrefs();
                            ToastUtils2.makeText(context,
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

        DebugModelItem vipGiftDialogSwitch = new DebugModelItemSwitchFac()
                .b(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public boolean defaultValue() {
                        // Boolean.parseBoolean returns true only for "true", ignoring case. Any
                        // other text, including null, reads as off. It matches onChangeValue,
                        // which writes Boolean.toString output: turning the switch on stores
                        // "true", which parses back to true.
                        return Boolean.parseBoolean(SettingsFileStore.getInstance().getString(
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }

                    @Override
                    public void onChangeValue(Context context, boolean newValue) {
                        // Only the key is decoded here, and the value is always "true" or "false".
                        // Changing the stored format would require changing the parse in
                        // defaultValue with it.
                        SettingsFileStore.getInstance().putString(
                                StringDecoder.decode(new byte[]{}, new byte[]{}), Boolean.toString(newValue));
                    }

                    @Override
                    public boolean canClick() {
                        return true;
                    }
                });


        DebugModelItem getButton = new DebugModelItemButtonFac()
                .a(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
                    @Override
                    public void onClick(Context context) {
                        try {
                            RequestService.getInstance().requestDefault(
                                    response -> {
                                        // Only one field of the response is shown. Both this toast
                                        // and the error toast use the application context rather
                                        // than the click context.
                                        String strResponse =
                                                response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        ToastUtils2.makeText(AppUtils2.getApplication(), strResponse);
                                    },
                                    error -> ToastUtils2.makeText(AppUtils2.getApplication(), error.getMessage()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

        DebugModelItem giftDisableButton = new DebugModelItemSwitchFac()
                .b(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public boolean defaultValue() {
                        // TextUtils.equals is null-safe and returns true when both values are
                        // null. The switch reads as on exactly when the stored string equals the
                        // decoded comparison value.
                        boolean isEnable = TextUtils.equals(
                                SettingsFileStore.getInstance().getString(
                                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                                        StringDecoder.decode(new byte[]{}, new byte[]{})),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return isEnable;
                    }

                    @Override
                    public void onChangeValue(Context context, boolean newValue) {
                        // The string written for true has to match the comparison string in
                        // defaultValue, or the switch would not read back as on. The other branch
                        // stores a different decoded string.
                        if (newValue) {
                            SettingsFileStore.getInstance().putString(
                                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else {
                            SettingsFileStore.getInstance().putString(
                                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public boolean canClick() {
                        return true;
                    }
                });

        DebugModelItem conversionDisableButton = new DebugModelItemSwitchFac()
                .b(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public boolean defaultValue() {
                        // The same compare-with-stored-string pattern is used as in the previous
                        // switch. The key and both written values belong to this switch and must
                        // stay consistent with each other.
                        boolean isEnable = TextUtils.equals(
                                SettingsFileStore.getInstance().getString(
                                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                                        StringDecoder.decode(new byte[]{}, new byte[]{})),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return isEnable;
                    }

                    @Override
                    public void onChangeValue(Context context, boolean newValue) {
                        // A true value writes the string that defaultValue compares against, and
                        // false writes the alternative. Edits to the pair here and the compared
                        // value above must be made together.
                        if (newValue) {
                            SettingsFileStore.getInstance().putString(
                                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else {
                            SettingsFileStore.getInstance().putString(
                                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public boolean canClick() {
                        return true;
                    }
                });

        DebugModelItem rebateDisableButton = new DebugModelItemSwitchFac()
                .b(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public boolean defaultValue() {
                        // The same pattern appears a third time with its own key. Its read-back
                        // depends only on the stored string equalling the decoded comparison
                        // value.
                        boolean isEnable = TextUtils.equals(
                                SettingsFileStore.getInstance().getString(
                                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                                        StringDecoder.decode(new byte[]{}, new byte[]{})),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return isEnable;
                    }

                    @Override
                    public void onChangeValue(Context context, boolean newValue) {
                        // As with the other two switches, the written strings must line up with
                        // the comparison in defaultValue for the switch state to survive a reload.
                        if (newValue) {
                            SettingsFileStore.getInstance().putString(
                                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else {
                            SettingsFileStore.getInstance().putString(
                                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public boolean canClick() {
                        return true;
                    }
                });

        // Items are appended in the order they are built: the three buttons interleaved with the
        // switches, then the three compare-based switches last.
        return DebugModel.newDebugModel(AppUtils2.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(deviceInfoButton)
                .appendItem(resetButton)
                .appendItem(vipGiftDialogSwitch)
                .appendItem(getButton)
                .appendItem(giftDisableButton)
                .appendItem(conversionDisableButton)
                .appendItem(rebateDisableButton);
    }

}

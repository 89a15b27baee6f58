/*
 * Builds a debug page of three ad-testing items and returns it as a DebugModel. Two items follow
 * the same path: create an AdWorker for a SceneAdRequest, pass an AdEventListener to b, then call
 * z, and the listener calls a with an activity inside onAdLoaded. The edit item takes its request
 * id from what the user types and reports each stage by toast, while the first button uses a fixed
 * decoded id and the activity given to createAdDebugModel. The last button passes that activity to
 * j.b.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.business.utils.AppUtils2;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemButtonFac;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac;

import unnamed.AdEventListener;

public class AdDebugModel {

    /**
     * Each call builds new items. The two button handlers capture the activity argument and keep
     * it for as long as the returned model holds them. The edit item never uses that argument.
     */
    public DebugModel createAdDebugModel(Activity activity) {
        DebugModelItem buttonItem = new DebugModelItemButtonFac()
                .a(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
                    @Override
                    public void onClick(Context context) {
                        AdWorker adWorker = new AdWorker(activity, new SceneAdRequest(
                                StringDecoder.decode(new byte[]{}, new byte[]{})));
                        // The listener is passed to b before z is called, the same order the edit
                        // item uses below, so the listener is in place when z runs.
                        adWorker.b(new AdEventListener() {
                            @Override
                            public void onAdLoaded() {
                                // The super call keeps whatever AdEventListener does by default
                                // before this handler adds its own call to a.
                                super.onAdLoaded();
                                adWorker.a(activity);
                            }
                        });
                        adWorker.z();
                    }
                });

        // Loads an ad for the entered position id and shows it once loaded
        DebugModelItem editItem = DebugModelItemEditFac.a(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(
                StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public String defaultValue() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public boolean onChangeValue(Context context, String positionId) {
                // TextUtils.isEmpty is true for both null and "". In that case the method shows a
                // toast through the application context and returns false, and no AdWorker is
                // created.
                if (TextUtils.isEmpty(positionId)) {
                    ToastUtils2.makeText(AppUtils2.getApplication(),
                            StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                    return false;
                }
                // This activity comes from the context handed to the callback, not from the
                // captured argument, so the request is tied to whichever activity hosts the edit
                // field.
                Activity targetActivity = ActivityUtils.getActivityByContext(context);
                AdWorker adWorker = new AdWorker(targetActivity, new SceneAdRequest(positionId));
                ToastUtils2.makeText(targetActivity,
                        StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                // Unlike the first button, this listener also overrides onAdFailed, so a failed
                // request is reported to the user rather than passing silently.
                adWorker.b(new AdEventListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        ToastUtils2.makeText(targetActivity,
                                StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                        adWorker.a(targetActivity);
                    }

                    @Override
                    public void onAdFailed(String errorMsg) {
                        super.onAdFailed(errorMsg);
                        // The failure text from the listener is shown unchanged. It uses the
                        // application context, so the toast does not depend on targetActivity.
                        ToastUtils2.makeText(AppUtils2.getApplication(), errorMsg, Toast.LENGTH_SHORT).show();
                    }
                });
                adWorker.z();
                // True is returned as soon as z has been called, before onAdLoaded or onAdFailed
                // has run. It therefore means the request was started, not that an ad loaded.
                return true;
            }
        });

        DebugModelItem buttonItem1 = new DebugModelItemButtonFac()
                .a(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
                    @Override
                    public void onClick(Context context) {
                        com.telmeno.core.adcore.core.j.b(activity);
                    }
                });

        // Items are appended as edit item, first button, then second button. This order differs
        // from the order in which they are built above.
        return DebugModel.newDebugModel(AppUtils2.getApplication(),
                StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(editItem)
                .appendItem(buttonItem)
                .appendItem(buttonItem1);
    }

}

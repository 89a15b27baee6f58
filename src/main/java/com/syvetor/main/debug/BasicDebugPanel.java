/*
 * Asks for one permission through PermissionUtils and, once it is granted, builds two DebugModels
 * and hands them to the chained calls on com.telmeno.core.debugtools.b. The first model comes from
 * DebugModelBuilder. The second carries a callback that opens DeviceDebugPanel. A denial leads to
 * an optional dialog and a toast, and a needed rationale simply re-requests the permission.
 */
package com.syvetor.main.debug;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.business.utils.AppUtils2;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debugtools.model.DebugModel;

import java.util.List;

public class BasicDebugPanel {

    public static void showDebugPanel(final Activity activity) {
        PermissionUtils.permission(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .rationale((transActivity, request) -> allowRationaleAgain(transActivity, request)) //如果被拒绝需要解释权限,则再次触发权限申请
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {

                        DebugModel debugModel = DebugModelBuilder.buildDebugModel(activity);
                        // The lambda binds to the anonymous class's own showDebugPanel, which
                        // shadows the outer one. So it opens DeviceDebugPanel instead of
                        // restarting this permission request.
                        DebugModel deviceInfoModel = DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), () -> showDebugPanel(activity));
                        com.telmeno.core.debugtools.b.a(AppUtils2.getApplication()).a(debugModel).a(deviceInfoModel).c();

                    }

                    private static void showDebugPanel(Activity activity) {
                        com.syvetor.main.debug.DeviceDebugPanel.showDebugPanel(activity);
                    }


                    @Override
                    public void onDenied(List<String> permissionsDenied, List<String> permissionsDeniedForever) {
                        // The dialog needs a non-empty denied list, while the toast below runs on
                        // every denial callback, so both can appear together.
                        if (!permissionsDenied.isEmpty()) {
                            AppUtils2.showDialogWithFinish(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                        }
                        ToastUtils2.showToast(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .theme(ScreenUtils::setFullScreen) //可以适配一下透明栏,或者全屏
                .request();
    }

    /**
     * transActivity is unused; again(true) shows the system prompt again with no explanation
     * screen of its own.
     */
    private static void allowRationaleAgain(UtilsTransActivity transActivity, PermissionUtils.OnRationaleListener.ShouldRequest request) {
        request.again(true);
    }


}

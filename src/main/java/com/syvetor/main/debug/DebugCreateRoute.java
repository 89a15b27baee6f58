package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;
import com.syvetor.business.utils.AppUtils2;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemButtonFac;

import unnamed.AuthCallback;
import unnamed.AuthResult;
import unnamed.LoginManager;

/** The login page of the debug panel: WeChat sign-in and sign-out, Alipay sign-in, each reporting its outcome. */
public class DebugCreateRoute {

    public DebugModel getDebugModel(Activity activity) {
        return DebugModel.newDebugModel(AppUtils2.getApplication(), "Login")
                .appendItem(new DebugModelItemButtonFac().a(new DebugModelItemButtonFac.MISettingButton("WeChat login") {
                    @Override
                    public void onClick(Context context) {
                        LoginManager.getInstance().login(activity, new ToastAuthCallback(activity));
                    }
                }))
                .appendItem(new DebugModelItemButtonFac().a(new DebugModelItemButtonFac.MISettingButton("WeChat logout") {
                    @Override
                    public void onClick(Context context) {
                        LoginManager.getInstance().logout(activity, new ToastAuthCallback(activity));
                    }
                }))
                .appendItem(new DebugModelItemButtonFac().a(new DebugModelItemButtonFac.MISettingButton("Alipay login") {
                    @Override
                    public void onClick(Context context) {
                        LoginManager.getInstance().loginWithAlipay(activity, new AlipayAuthCallback() {
                            @Override
                            public void onSuccess(AlipayAuthBean authBean) {
                                toast(activity, "Alipay: " + authBean.aliUserId);
                            }

                            @Override
                            public void onFailure(String message) {
                                toast(activity, "Alipay failed: " + message);
                            }

                            @Override
                            public void onCancel() {
                                toast(activity, "Alipay cancelled");
                            }
                        });
                    }
                }));
    }

    private static void toast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    private static final class ToastAuthCallback extends AuthCallback {
        private final Context context;

        ToastAuthCallback(Context context) {
            this.context = context;
        }

        @Override
        public void onSuccess(AuthResult authResult) {
            super.onSuccess(authResult);
            toast(context, authResult == null ? "done" : "WeChat: " + authResult.nickName);
        }

        @Override
        public void onFailure(String message) {
            super.onFailure(message);
            toast(context, "failed: " + message);
        }

        @Override
        public void onCancel() {
            super.onCancel();
            toast(context, "cancelled");
        }
    }
}

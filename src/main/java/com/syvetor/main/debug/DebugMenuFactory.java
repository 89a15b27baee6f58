/*
 * Builds the debug menu model with four buttons. They open a routed page, start account
 * authorization, start Alipay authorization and submit its result, and launch DebugAdShowActivity.
 * Each handler runs only when its button is tapped, so the routes and strings from StringDecoder
 * are resolved at click time. Account authorization reports each outcome with a plain toast. The
 * Alipay flow puts a message and a status of 0 into a JSONObject and toasts its JSON text for
 * errors, failures and cancel.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;
import com.syvetor.business.router.main.IMainService;
import com.syvetor.business.utils.AppUtils2;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemButtonFac;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AuthCallback;
import unnamed.AuthResult;
import unnamed.ServiceRouter;

public class DebugMenuFactory {

    /**
     * The activity is captured by the handlers below for toasts and for starting activities; only
     * the Alipay request uses the context passed to onClick.
     */
    public DebugModel createDebugModel(final Activity activity) {

        DebugModelItem debugModelItem = new DebugModelItemButtonFac()
                .a(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
                    @Override
                    public void onClick(Context context) {
                        // Navigates through ARouter to a route, adding one string extra; the path,
                        // key and value all come from StringDecoder.
                        ARouter.getInstance()
                                .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .navigation();
                    }
                });
        DebugModelItem authItem = new DebugModelItemButtonFac()
                .a(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
                    @Override
                    public void onClick(Context context) {
                        // Each outcome first calls the AuthCallback superclass method, then shows
                        // a short toast for that outcome.
                        ServiceRouter.getInstance().getAccountService().requestAuth(activity, new AuthCallback() {
                            @Override
                            public void onSuccess(AuthResult authResult) {
                                super.onSuccess(authResult);
                                Toast.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onFailure(String msg) {
                                super.onFailure(msg);
                                Toast.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onCancel() {
                                super.onCancel();
                                Toast.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });

        DebugModelItem adShowItem = new DebugModelItemButtonFac()
                .a(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
                    @Override
                    public void onClick(Context context) {
                        // Starts the ad test screen on top of the captured activity.
                        activity.startActivity(new Intent(activity, DebugAdShowActivity.class));
                    }
                });

        DebugModelItem alipayItem = new DebugModelItemButtonFac()
                .a(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
                    @Override
                    public void onClick(Context context) {
                        // The request uses the click's context, while every result is shown as a
                        // toast on the captured activity.
                        ServiceRouter.getInstance().getAccountService().requestAlipayAuth(context, new AlipayAuthCallback() {
                            @Override
                            public void onSuccess(AlipayAuthBean alipayAuthBean) {
                                try {
                                    // On success the bean goes to the main service; the first
                                    // lambda receives the response, the second the error.
                                    IMainService mainService = ServiceRouter.getInstance().getMainService();
                                    mainService.submitAlipayAuth(alipayAuthBean, response -> {
                                        JSONObject jsonObject = new JSONObject();
                                        try {
                                            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }, error -> {
                                        // The error path stores error.getMessage() and 0 under two
                                        // keys and toasts the object's JSON string.
                                        JSONObject jsonObject = new JSONObject();
                                        try {
                                            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), error.getMessage());
                                            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        ToastUtils2.showToast(activity, jsonObject.toString());
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    JSONObject jsonObject = new JSONObject();
                                    try {
                                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                                    } catch (JSONException ex) {
                                        ex.printStackTrace();
                                    }
                                    ToastUtils2.showToast(activity, jsonObject.toString());

                                }

                            }

                            @Override
                            public void onFailure(String msg) {
                                // Failure uses the same shape as the error path, with the
                                // callback's msg as the message.
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
                                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                ToastUtils2.showToast(activity, jsonObject.toString());
                            }

                            @Override
                            public void onCancel() {
                                // Cancel has no message of its own, so a fixed string takes its
                                // place, again with 0.
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                ToastUtils2.showToast(activity, jsonObject.toString());
                            }
                        });
                    }
                });
        // Menu order follows these appends: the Alipay item comes before the ad-show item, even
        // though it is created after it.
        return DebugModel.newDebugModel(AppUtils2.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(debugModelItem)
                .appendItem(authItem)
                .appendItem(alipayItem)
                .appendItem(adShowItem);
    }

}

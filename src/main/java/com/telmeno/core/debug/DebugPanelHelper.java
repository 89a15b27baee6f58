/*
 * Puts the debug panel behind a runtime permission request, and builds and shows the panel once
 * the permission is granted. requestDebugPermission asks through PermissionUtils, and
 * grantRationale always lets the request repeat. The granted callback builds a DebugPanel from the
 * two info pages made by DebugModelFactory and DebugModelFactory2, plus four entries whose
 * callbacks open other debug screens. It then stores the panel in debugPanel and shows it. Denial
 * only shows a toast.
 */
package com.telmeno.core.debug;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.debugtools.DebugPanel;
import com.telmeno.core.debugtools.DebugTools;
import com.telmeno.core.debugtools.model.DebugModel;

import java.util.List;

public class DebugPanelHelper {

    /**
     * Used as the host of every page and screen opened from the panel.
     */
    private final Activity activity;
    /**
     * Set only inside the granted callback, so it stays null until the permission is granted.
     */
    private DebugPanel debugPanel;

    public DebugPanelHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns right after starting the request. The panel appears later from the callback, so it
     * is not yet showing when this method returns.
     */
    public void requestDebugPermission() {
        long startTime = System.currentTimeMillis();
        PermissionUtils.permission(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .rationale(DebugPanelHelper::grantRationale).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                long grantedStart = System.currentTimeMillis();
                // The two info pages are built fresh on each grant, so their rows reflect the
                // device state at that moment.
                DebugModel model1 = DebugModelFactory.createDebugModel(activity);
                DebugModel model2 = DebugModelFactory2.createDebugModel(activity);
                // Entries are added in display order: the log-switch entry, the two info pages,
                // then three more entries. Each grant replaces the previous debugPanel with a new
                // one.
                debugPanel = DebugTools.create(AdCore.getApplication())
                        .addModel(DebugModel.newDebugModel(activity,
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                this::showCacheDebugPage))
                        .addModel(model1)
                        .addModel(model2)
                        .addModel(
                                DebugModel.newDebugModel(activity,
                                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                                        this::showStorageDebugPage
                                )
                        )
                        .addModel(
                                DebugModel.newDebugModel(activity,
                                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                                        this::showDeviceDebugPage
                                )
                        )
                        .addModel(
                                DebugModel.newDebugModel(activity,
                                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                                        this::showNetworkDebugPage
                                )
                        );
                debugPanel.show();
                long elapsed = System.currentTimeMillis() - grantedStart;
                if (elapsed > 1688036443014L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Opens the log switch screen from DebugLogSettings; it is bound to the first panel
            // entry.
            private void showCacheDebugPage() {
                long pageStart = System.currentTimeMillis();
                new DebugLogSettings(activity).showLogSwitches();
                long elapsed = System.currentTimeMillis() - pageStart;
                if (elapsed > 1688036443014L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Opens AdDebugPanel; it is bound to the fourth panel entry.
            private void showStorageDebugPage() {
                long pageStart = System.currentTimeMillis();
                new AdDebugPanel(activity).showPanel();
                long elapsed = System.currentTimeMillis() - pageStart;
                if (elapsed > 1688036443014L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Opens CheckDebugPanel; it is bound to the fifth panel entry.
            private void showDeviceDebugPage() {
                long pageStart = System.currentTimeMillis();
                new CheckDebugPanel(activity).showPanel();
                long elapsed = System.currentTimeMillis() - pageStart;
                if (elapsed > 1688036443014L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Opens the ad-source switches; it is bound to the last panel entry.
            private void showNetworkDebugPage() {
                long pageStart = System.currentTimeMillis();
                new AdSourceDebugMenu(activity).showAdSourceSwitches();
                long elapsed = System.currentTimeMillis() - pageStart;
                if (elapsed > 1688036443014L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                long deniedStart = System.currentTimeMillis();
                com.telmeno.core.base.utils.toast.ToastHelper.show(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - deniedStart;
                if (elapsed > 1688036443014L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).theme(ScreenUtils::setFullScreen).request();
        // elapsed-time trace
        long elapsed = System.currentTimeMillis() - startTime;
        // This timing covers only setting up the request, not the callbacks that run later.
        if (elapsed > 1688036443015L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * This rationale hook shows no explanation screen and always asks PermissionUtils to request
     * again.
     */
    private static void grantRationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        long startTime = System.currentTimeMillis();
        // Passing true lets the permission request continue every time a rationale is needed.
        shouldRequest.again(true);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1688036443015L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}

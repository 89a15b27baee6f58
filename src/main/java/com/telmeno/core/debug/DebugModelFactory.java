/*
 * Builds one debug page that lists device, account and activation facts as title and value rows.
 * createDebugModel reads identifiers from AdCore and DeviceInfo2, the user record from
 * IUserService and the activation record from DeviceActivateManager. It wraps each fact in a
 * DebugModelItem through DebugModelItemCopyFac and appends them to a single DebugModel in a fixed
 * order. Plain values go through createDebugModelItem, which captures them once; the user row does
 * its lookup inside its own defaultValue(). Every method and callback times itself and prints only
 * when the elapsed milliseconds exceed a fixed threshold.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceManager;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemCopyFac;
import com.telmeno.core.deviceActivate.DeviceActivateBean;
import com.telmeno.core.deviceActivate.DeviceActivateManager;

import unnamed.DeviceInfo2;
import unnamed.NetworkUtil;

/**
 * Stateless and package-private; DebugPanelHelper calls createDebugModel from its
 * permission-granted callback.
 */
class DebugModelFactory {

    /**
     * The Activity serves both as the DebugModel host and as the Context for the user-agent
     * lookup. Most values are read here once, so their rows show what was true when this call ran.
     * The activation rows instead read fields of a bean captured here each time their
     * defaultValue() runs.
     */
    static DebugModel createDebugModel(final Activity activity) {
        // Start of the whole-method timing that is checked just before returning.
        long startTime = System.currentTimeMillis();
        DebugModelItem aFaceId = createDebugModelItem(AdCore.getAFaceId(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The hint shown with the device id depends on whether getDeviceId and getImei return
        // equal strings. equals is called on the device id, so getDeviceId must not return null
        // here.
        String tip = DeviceInfo2.getDeviceId(AdCore.getApplication()).equals(DeviceInfo2.getImei(AdCore.getApplication()))
                ? StringDecoder.decode(new byte[]{}, new byte[]{})
                : StringDecoder.decode(new byte[]{}, new byte[]{});
        // The row value is always getDeviceId; only the hint changes with the comparison above.
        DebugModelItem imei = createDebugModelItem(DeviceInfo2.getDeviceId(AdCore.getApplication()), tip);

        // The value is produced by its own ISettingCopy rather than createDebugModelItem, so the
        // user lookup runs when defaultValue() is called, not when the model is built.
        DebugModelItem copParams = new DebugModelItemCopyFac()
                .build(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String defaultValue() {
                        long itemStart = System.currentTimeMillis();
                        // getService's result is dereferenced directly, so an IUserService
                        // implementation must be registered before this row is read.
                        WxUserLoginResult user = ServiceManager.getService(IUserService.class).getWxUserInfo();
                        // With no user record, the row shows a decoded placeholder and the IP and
                        // city are never read.
                        if (user == null) {
                            final String ft = StringDecoder.decode(new byte[]{}, new byte[]{});
                            long elapsed = System.currentTimeMillis() - itemStart;
                            // Prints only when this call took longer than the fixed millisecond
                            // threshold.
                            if (elapsed > 1688036443015L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return ft;
                        }
                        String value = user.getCurrentIp() + "\n" + user.getCurrentCity();
                        long elapsed = System.currentTimeMillis() - itemStart;
                        if (elapsed > 1688036443015L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return value;
                    }

                    @Override
                    public String showTitle() {
                        long itemStart = System.currentTimeMillis();
                        String title = StringDecoder.decode(new byte[]{}, new byte[]{});
                        long elapsed = System.currentTimeMillis() - itemStart;
                        if (elapsed > 1688036443015L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return title;
                    }
                });

        DebugModelItem oaid = createDebugModelItem(AdCore.getDeviceIds().getOaid(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        DebugModelItem mz_cd_id = createDebugModelItem(AdCore.getDeviceIds().getCdid(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The value is the empty string literal; only the decoded title differs from row to row.
        DebugModelItem device_id = createDebugModelItem("",
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The Activity is passed as the Context for the user-agent lookup.
        DebugModelItem ua = createDebugModelItem(AdCore.getUserAgent((Context) activity),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Read once here and captured by the three activation rows below. Each of those rows falls
        // back to a decoded placeholder when the bean is null.
        DeviceActivateBean deviceActivateBean = DeviceActivateManager.getInstance().getDeviceActivateBean();
        DebugModelItem nature_channel = new DebugModelItemCopyFac()
                .build(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    public String defaultValue() {
                        long itemStart = System.currentTimeMillis();
                        // String.valueOf turns the boolean flag into "true" or "false".
                        String value = deviceActivateBean == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : String.valueOf(deviceActivateBean.isNatureChannel);
                        long elapsed = System.currentTimeMillis() - itemStart;
                        if (elapsed > 1688036443016L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return value;
                    }

                    public String showTitle() {
                        long itemStart = System.currentTimeMillis();
                        String title = StringDecoder.decode(new byte[]{}, new byte[]{});
                        long elapsed = System.currentTimeMillis() - itemStart;
                        if (elapsed > 1688036443016L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return title;
                    }
                });
        DebugModelItem activity_channel = new DebugModelItemCopyFac()
                .build(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    public String defaultValue() {
                        long itemStart = System.currentTimeMillis();
                        // activityChannel is returned as stored, with no null check on the field
                        // itself.
                        String value = deviceActivateBean == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : deviceActivateBean.activityChannel;
                        long elapsed = System.currentTimeMillis() - itemStart;
                        if (elapsed > 1688036443016L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return value;
                    }

                    public String showTitle() {
                        long itemStart = System.currentTimeMillis();
                        String title = StringDecoder.decode(new byte[]{}, new byte[]{});
                        long elapsed = System.currentTimeMillis() - itemStart;
                        if (elapsed > 1688036443016L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return title;
                    }
                });

        DebugModelItem matched_channel = new DebugModelItemCopyFac()
                .build(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    public String defaultValue() {
                        long itemStart = System.currentTimeMillis();
                        // This row shows the bean's winningIdea field.
                        String value = deviceActivateBean == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : deviceActivateBean.winningIdea;
                        long elapsed = System.currentTimeMillis() - itemStart;
                        if (elapsed > 1688036443016L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return value;
                    }

                    public String showTitle() {
                        long itemStart = System.currentTimeMillis();
                        String title = StringDecoder.decode(new byte[]{}, new byte[]{});
                        long elapsed = System.currentTimeMillis() - itemStart;
                        if (elapsed > 1688036443016L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return title;
                    }
                });

        // String.valueOf makes sure the row is given a string whatever type getShowChannel
        // returns.
        DebugModelItem show_channel = createDebugModelItem(String.valueOf(AdCore.getShowChannel()), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The node name is resolved from the current node key at build time.
        DebugModelItem node = createDebugModelItem(AdCore.getNodeName(AdCore.getNodeKey()), StringDecoder.decode(new byte[]{}, new byte[]{}));

        String proxyStr;
        // One of two decoded labels is chosen from NetworkUtil.hasSpecialInterface.
        if (NetworkUtil.hasSpecialInterface()) {
            proxyStr = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            proxyStr = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        DebugModelItem abProxyItem = createDebugModelItem(proxyStr, StringDecoder.decode(new byte[]{}, new byte[]{}));

        String unknownAppsState;
        // One of two decoded labels is chosen from whether installing unknown apps is enabled for
        // this application.
        if (DeviceInfo2.isInstallUnknownAppsEnabled(AdCore.getApplication())) {
            unknownAppsState = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            unknownAppsState = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        DebugModelItem unknownAppsItem = createDebugModelItem(unknownAppsState, StringDecoder.decode(new byte[]{}, new byte[]{}));


        String developerModeStatus;
        // One of two decoded labels is chosen from DeviceInfo2.isAdbEnabled.
        if (DeviceInfo2.isAdbEnabled(AdCore.getApplication())) {
            developerModeStatus = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            developerModeStatus = StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        DebugModelItem item = createDebugModelItem(developerModeStatus, StringDecoder.decode(new byte[]{}, new byte[]{}));

        // A non-null result must hold at least two entries. Index 0 and index 1 are joined by a
        // decoded separator, so {30.5, 114.3} gives "30.5", then the separator, then "114.3". A
        // null result gives a decoded placeholder instead.
        double[] locations = DeviceInfo2.getLocation(AdCore.getApplication());
        String locationString;
        if (locations != null) {
            locationString = locations[0] + StringDecoder.decode(new byte[]{}, new byte[]{}) + locations[1];
        } else {
            locationString = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        DebugModelItem locationItem = createDebugModelItem(locationString, StringDecoder.decode(new byte[]{}, new byte[]{}));


        // The order of the appendItem calls sets the row order. The device id comes first and the
        // location comes last, and aFaceId, though built first, is appended sixth.
        DebugModel model = DebugModel.newDebugModel(activity,
                StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(imei)
                .appendItem(copParams)
                .appendItem(oaid)
                .appendItem(mz_cd_id)
                .appendItem(device_id)
                .appendItem(aFaceId)
                .appendItem(ua)
                .appendItem(nature_channel)
                .appendItem(activity_channel)
                .appendItem(matched_channel)
                .appendItem(show_channel)
                .appendItem(node)
                .appendItem(abProxyItem)
                .appendItem(unknownAppsItem)
                .appendItem(item)
                .appendItem(locationItem);
        // elapsed-time trace
        long elapsed = System.currentTimeMillis() - startTime;
        // The threshold check for the whole method, covering every row built above.
        if (elapsed > 1688036443016L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return model;
    }

    /**
     * Both arguments are captured by the anonymous ISettingCopy and returned unchanged from its
     * two callbacks, so the values are fixed at creation.
     */
    private static DebugModelItem createDebugModelItem(String defaultValue, String showTitle) {
        long startTime = System.currentTimeMillis();
        DebugModelItem item = new DebugModelItemCopyFac().build(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            public String defaultValue() {
                long itemStart = System.currentTimeMillis();
                // The captured argument is returned as is, with no copy or conversion.
                String value = defaultValue;
                long elapsed = System.currentTimeMillis() - itemStart;
                if (elapsed > 1688036443016L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return value;
            }

            public String showTitle() {
                long itemStart = System.currentTimeMillis();
                String title = showTitle;
                long elapsed = System.currentTimeMillis() - itemStart;
                if (elapsed > 1688036443016L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return title;
            }
        });
        // Measures only the time to build the item, not later calls to its callbacks.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1688036443016L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return item;
    }
}

/*
 * Builds the debug panel model for a given Activity: six editable items appended in a fixed order
 * to one DebugModel. Two jump-test items pass the entered value, with fixed substitutions, to
 * DebugLogWriter.writeEntry. Three items validate input and then write AdCore user config or
 * PropertyStore, while the product id item only parses and reports its input. Every callback, and
 * the factory method itself, measures elapsed time with System.currentTimeMillis and prints it
 * only past a fixed threshold. The device id read at the start is shared by both jump-test items
 * through their constructors.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceManager;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac;

import unnamed.DeviceInfo2;
import unnamed.LogUtil;

public class DebugModelFactory2 {
    public static DebugModel createDebugModel(Activity window) {
        // The same timing pattern is used throughout: take a start time, take an end time before
        // returning, and print the elapsed milliseconds only when they exceed a fixed threshold.
        // It never changes the result.
        long bra = System.currentTimeMillis();
        // Read once and passed into both jump-test constructors. Its Context comes from AdCore,
        // not from the Activity argument.
        final String mAndroidId = DeviceInfo2.getDeviceId(AdCore.getContext());

        // createJumpTestItem wraps an edit built from the device id and three fixed strings; only
        // onChangeValue is overridden.
        DebugModelItem jumpTestModeItem = DebugModelItemEditFac.createJumpTestItem(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(mAndroidId, StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public boolean onChangeValue(Context context, String value) {
                long bra = System.currentTimeMillis();
                // A value equal to the fixed keyword is replaced by the device's Android id;
                // anything else is passed on as typed. An empty value reaches writeEntry
                // unchanged, and writeEntry writes nothing for it, yet the toast still shows and
                // true is returned.
                DebugLogWriter.writeEntry(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(value) ? DeviceInfo2.getAndroidId(context) : value);
                ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long ket = System.currentTimeMillis();
                if (ket - bra > 1688036443017L) {
                    System.out.println((ket - bra) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        });
        DebugModelItem jumpTestModeItem2 = DebugModelItemEditFac.createJumpTestItem(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(mAndroidId, StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public boolean onChangeValue(Context context, String value) {
                long bra = System.currentTimeMillis();
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(value)) {
                    value = DeviceInfo2.getAndroidId(context);
                } else if (TextUtils.isEmpty(value)) {
                    value = StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis();
                }
                DebugLogWriter.writeEntry(value);
                ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long ket = System.currentTimeMillis();
                if (ket - bra > 1688036443017L) {
                    System.out.println((ket - bra) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        });
        // Test device id item: the field starts at AdCore.getTestDeviceId(), and accepted edits
        // are stored in PropertyStore under a fixed key.
        DebugModelItem testDeviceIdDebugModeItem = new com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac().createItem(new com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String defaultValue() {
                long bra = System.currentTimeMillis();
                String result = AdCore.getTestDeviceId();
                long ket = System.currentTimeMillis();
                if (ket - bra > 1688036443017L) {
                    System.out.println((ket - bra) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }

            @Override
            public boolean onChangeValue(Context context, String value) {
                long bra = System.currentTimeMillis();

                // parseInt runs first, so any text that is not a plain int ends in the catch and
                // returns false, including empty or null input. For example, "123" passes, while
                // "12a" and "3000000000" (over Integer.MAX_VALUE) fail. A leading sign is allowed,
                // so "-5" is accepted.
                try {
                    Integer.parseInt(value);
                    if (!TextUtils.isEmpty(value)) {
                        // Input matching the fixed keyword is stored as an empty string rather
                        // than as typed.
                        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(value)) {
                            value = "";
                        }
                        PropertyStore.getInstance().putString(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
                        ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return true;
                    } else {
                        return false;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    return false;
                } finally {
                    long ket = System.currentTimeMillis();
                    if (ket - bra > 1688036443017L) {
                        System.out.println((ket - bra) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }

            // Each of the three text getters returns a fixed label, for the right button, the edit
            // dialog title and the row title, and does no other work apart from timing.
            @Override
            public String rightButtonShow() {
                long bra = System.currentTimeMillis();
                String result = StringDecoder.decode(new byte[]{}, new byte[]{});
                long ket = System.currentTimeMillis();
                if (ket - bra > 1688036443017L) {
                    System.out.println((ket - bra) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }

            @Override
            public String editDialogTitleShow() {
                long bra = System.currentTimeMillis();
                String result = StringDecoder.decode(new byte[]{}, new byte[]{});
                long ket = System.currentTimeMillis();
                if (ket - bra > 1688036443017L) {
                    System.out.println((ket - bra) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }

            @Override
            public String showTitle() {
                long bra = System.currentTimeMillis();
                String result = StringDecoder.decode(new byte[]{}, new byte[]{});
                long ket = System.currentTimeMillis();
                if (ket - bra > 1688036443017L) {
                    System.out.println((ket - bra) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
        });
        // Product id item: it shows the current id as passed through AdCore.parseProductId, and
        // checks edits with the same parser.
        DebugModelItem productIdModelItem = new com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac().createItem(new com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String defaultValue() {
                long bra = System.currentTimeMillis();
                String result = AdCore.parseProductId(AdCore.getProductId());
                long ket = System.currentTimeMillis();
                if (ket - bra > 1688036443017L) {
                    System.out.println((ket - bra) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }

            @Override
            public boolean onChangeValue(Context context, String value) {
                long bra = System.currentTimeMillis();
                try {
                    // parseProductId signals bad input with NumberFormatException, which becomes a
                    // toast and a false result. On success, the raw and parsed values are only
                    // toasted and logged; this callback does not store them.
                    String parsed = AdCore.parseProductId(value);
                    ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}) + parsed);
                    LogUtil.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + value
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + parsed);
                } catch (NumberFormatException e) {
                    ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The catch returns early, so it repeats the timing check that the success
                    // path performs after the try.
                    long ket = System.currentTimeMillis();
                    if (ket - bra > 1688036443017L) {
                        System.out.println((ket - bra) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }
                long ket = System.currentTimeMillis();
                if (ket - bra > 1688036443017L) {
                    System.out.println((ket - bra) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }

            @Override
            public String rightButtonShow() {
                long bra = System.currentTimeMillis();
                String result = StringDecoder.decode(new byte[]{}, new byte[]{});
                long ket = System.currentTimeMillis();
                if (ket - bra > 1688036443017L) {
                    System.out.println((ket - bra) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }

            @Override
            public String editDialogTitleShow() {
                long bra = System.currentTimeMillis();
                String result = StringDecoder.decode(new byte[]{}, new byte[]{});
                long ket = System.currentTimeMillis();
                if (ket - bra > 1688036443017L) {
                    System.out.println((ket - bra) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }

            @Override
            public String showTitle() {
                long bra = System.currentTimeMillis();
                String result = StringDecoder.decode(new byte[]{}, new byte[]{});
                long ket = System.currentTimeMillis();
                if (ket - bra > 1688036443017L) {
                    System.out.println((ket - bra) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
        });
        // User id item: edits go straight into AdCore's user config, with no format check beyond
        // being non-empty.
        DebugModelItem userIdModelItem = new com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac().createItem(new com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String defaultValue() {
                long bra = System.currentTimeMillis();
                String userId = AdCore.getUserConfig().getUserId();
                if (TextUtils.isEmpty(userId)) {
                    // Fall back to the device's id when no user id is set
                    String result = DeviceInfo2.getAndroidId(AdCore.getContext());
                    long ket = System.currentTimeMillis();
                    if (ket - bra > 1688036443017L) {
                        System.out.println((ket - bra) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return result;
                }
                long ket = System.currentTimeMillis();
                if (ket - bra > 1688036443017L) {
                    System.out.println((ket - bra) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return userId;
            }

            @Override
            public boolean onChangeValue(Context context, String value) {
                long bra = System.currentTimeMillis();
                // Any non-empty text is accepted as is. Empty or null input gets a toast and
                // false, and the previous user id stays in place.
                if (!TextUtils.isEmpty(value)) {
                    AdCore.getUserConfig().setUserId(value);
                    long ket = System.currentTimeMillis();
                    if (ket - bra > 1688036443017L) {
                        System.out.println((ket - bra) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return true;
                }
                ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long ket = System.currentTimeMillis();
                if (ket - bra > 1688036443017L) {
                    System.out.println((ket - bra) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }

            @Override
            public String rightButtonShow() {
                long bra = System.currentTimeMillis();
                String result = StringDecoder.decode(new byte[]{}, new byte[]{});
                long ket = System.currentTimeMillis();
                if (ket - bra > 1688036443017L) {
                    System.out.println((ket - bra) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }

            @Override
            public String editDialogTitleShow() {
                long bra = System.currentTimeMillis();
                String result = StringDecoder.decode(new byte[]{}, new byte[]{});
                long ket = System.currentTimeMillis();
                if (ket - bra > 1688036443017L) {
                    System.out.println((ket - bra) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }

            @Override
            public String showTitle() {
                long bra = System.currentTimeMillis();
                String result = StringDecoder.decode(new byte[]{}, new byte[]{});
                long ket = System.currentTimeMillis();
                if (ket - bra > 1688036443017L) {
                    System.out.println((ket - bra) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
        });
        // Version code item: it shows the app version code from IModuleSceneAdService, turned into
        // text by concatenating it with an empty string. Numeric edits are stored in PropertyStore
        // under a fixed key.
        DebugModelItem versionCodeModelItem = new com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac().createItem(new com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String defaultValue() {
                long bra = System.currentTimeMillis();
                // Requires an IModuleSceneAdService registered with ServiceManager, because the
                // returned service is dereferenced without a null check.
                String result = "" + ServiceManager.getService(IModuleSceneAdService.class).getAppVersionCode();
                long ket = System.currentTimeMillis();
                if (ket - bra > 1688036443018L) {
                    System.out.println((ket - bra) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }

            @Override
            public boolean onChangeValue(Context context, String value) {
                long bra = System.currentTimeMillis();
                // Same int check as the test device id item, but with no keyword mapping. For
                // example, "105" is stored as typed, while "1.0.5" and empty input are rejected
                // with false.
                try {
                    Integer.parseInt(value);
                    if (!TextUtils.isEmpty(value)) {
                        PropertyStore.getInstance().putString(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
                        ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return true;
                    } else {
                        return false;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    return false;
                } finally {
                    long ket = System.currentTimeMillis();
                    if (ket - bra > 1688036443018L) {
                        System.out.println((ket - bra) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }

            @Override
            public String rightButtonShow() {
                long bra = System.currentTimeMillis();
                String result = StringDecoder.decode(new byte[]{}, new byte[]{});
                long ket = System.currentTimeMillis();
                if (ket - bra > 1688036443018L) {
                    System.out.println((ket - bra) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }

            @Override
            public String editDialogTitleShow() {
                long bra = System.currentTimeMillis();
                String result = StringDecoder.decode(new byte[]{}, new byte[]{});
                long ket = System.currentTimeMillis();
                if (ket - bra > 1688036443018L) {
                    System.out.println((ket - bra) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }

            @Override
            public String showTitle() {
                long bra = System.currentTimeMillis();
                String result = StringDecoder.decode(new byte[]{}, new byte[]{});
                long ket = System.currentTimeMillis();
                if (ket - bra > 1688036443018L) {
                    System.out.println((ket - bra) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
        });
        // The six items are appended in this fixed order to a model built for the given Activity
        // with a fixed title.
        DebugModel debugModel = DebugModel.newDebugModel(window, StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(jumpTestModeItem).appendItem(jumpTestModeItem2).appendItem(testDeviceIdDebugModeItem).appendItem(productIdModelItem)
                .appendItem(userIdModelItem).appendItem(versionCodeModelItem);
        long ket = System.currentTimeMillis();
        if (ket - bra > 1688036443018L) {
            System.out.println((ket - bra) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return debugModel;
    }
}

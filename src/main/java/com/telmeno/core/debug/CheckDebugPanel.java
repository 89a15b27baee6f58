/*
 * Builds a read-only debug panel of copyable text items describing the app and device. The text
 * comes from the AppChecker singleton, initialized with the activity in the constructor, and from
 * StandardInfo. Check items are split into two items by whether their code equals
 * Integer.MIN_VALUE. showPanel assembles the items into a new model and shows it through the
 * shared debug tools.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debug.check.AppChecker;
import com.telmeno.core.debug.check.CheckItem;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemCopyFac;

class CheckDebugPanel {

    /**
     * The singleton is initialized in the constructor, so showPanel must run on an instance built
     * with an activity.
     */
    private final AppChecker checker = AppChecker.getInstance();


    public CheckDebugPanel(Activity activity) {
        checker.init(activity);
    }

    void showPanel() {
        // Joins the info items one per line, as name, decoded separator, value, or the value alone
        // when the name is empty. For example, items ("a","1") and ("","x") give "a" + separator +
        // "1", then a newline and "x".
        final DebugModelItem packageItem = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                StringBuilder tread = new StringBuilder();
                for (CheckItem item : checker.getInfoItems()) {
                    if (TextUtils.isEmpty(item.name)) {
                        tread.append('\n').append(item.value);
                    } else {
                        tread.append('\n').append(item.name).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(item.value);
                    }
                }
                // Trimming drops the leading newline added before the first entry, and also any
                // whitespace at the outer ends of the text.
                return tread.toString().trim();
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });
        final DebugModelItem simOperators = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                // The text comes entirely from StandardInfo, with no formatting here.
                return com.telmeno.core.standard.StandardInfo.getInfo();
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });
        final DebugModelItem packageItem18 = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                StringBuilder tread = new StringBuilder();
                for (CheckItem item : checker.getCheckItems()) {
                    // Keeps only items whose code equals Integer.MIN_VALUE; packageItem25 keeps
                    // the rest, so each check item appears in exactly one of the two.
                    if (item.code != Integer.MIN_VALUE) continue;
                    if (TextUtils.isEmpty(item.name)) {
                        tread.append('\n').append(item.value);
                    } else {
                        tread.append('\n').append(item.name).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(item.value);
                    }
                }
                return tread.toString().trim();
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });
        final DebugModelItem packageItem25 = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                StringBuilder tread = new StringBuilder();
                for (CheckItem item : checker.getCheckItems()) {
                    // Skips the Integer.MIN_VALUE items that packageItem18 lists and formats the
                    // rest the same way.
                    if (item.code == Integer.MIN_VALUE) continue;
                    if (TextUtils.isEmpty(item.name)) {
                        tread.append('\n').append(item.value);
                    } else {
                        tread.append('\n').append(item.name).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(item.value);
                    }
                }
                return tread.toString().trim();
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });

        // Items appear in the order info, StandardInfo, MIN_VALUE-code checks, other checks.
        DebugModel debugModel = DebugModel.newDebugModel(Utils.getApp(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(packageItem)
                .appendItem(simOperators)
                .appendItem(packageItem18)
                .appendItem(packageItem25);
        // A new model is added on every call and shown right away.
        com.telmeno.core.debugtools.DebugTools.getInstance(Utils.getApp()).addModel(debugModel).show();

    }
}

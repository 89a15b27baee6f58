/*
 * Gathers the results held by a debug checker and shows them in a debug-tools panel as four
 * copyable text items. The constructor fetches the checker from b.d() and calls a(activity) on it.
 * show() then builds the items, appends them to a DebugModel and opens it through
 * com.telmeno.core.debugtools.b. Item text is produced by defaultValue callbacks that read the
 * checker whenever they are invoked, not when show runs. One item lists every entry of f(). Two
 * items split the entries of h() on whether field b equals Integer.MIN_VALUE. One passes through
 * a.b().
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debug.check.b;
import com.telmeno.core.debug.check.g;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemCopyFac;
import com.telmeno.core.standard.a;

class DebugCheckPanel {

    /**
     * Obtained once per panel; the constructor has already called a(activity) on it before show
     * can run.
     */
    private final b debugChecker = b.d();

    public DebugCheckPanel(Activity activity) {
        debugChecker.a(activity);
    }

    /**
     * The item titles and the model title come from StringDecoder and are resolved when each call
     * is made.
     */
    void show() {
        DebugModelItem itemAllChecks = new DebugModelItemCopyFac()
                .b(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String defaultValue() {
                        // Each entry goes on its own line, and trim drops the leading newline.
                        // Entries (a empty, c "x") and (a "k", c "y") give "x", a newline, then
                        // "k", the separator string and "y".
                        StringBuilder resultSB = new StringBuilder();
                        for (g item : debugChecker.f()) {
                            if (TextUtils.isEmpty(item.a)) {
                                resultSB.append('\n').append(item.c);
                            } else {
                                resultSB.append('\n')
                                        .append(item.a)
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                        .append(item.c);
                            }
                        }
                        // With no entries the builder is empty and the item text is "".
                        return resultSB.toString().trim();
                    }

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                });
        DebugModelItem itemStandardData = new DebugModelItemCopyFac()
                .b(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String defaultValue() {
                        // The text is the return value of a.b(), with no formatting.
                        return a.b();
                    }

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                });

        DebugModelItem itemMinValueData = new DebugModelItemCopyFac()
                .b(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String defaultValue() {
                        StringBuilder resultSB = new StringBuilder();
                        // This item and the next both read h(), but they apply opposite filters,
                        // so together they cover every entry exactly once.
                        for (g item : debugChecker.h()) {
                            // Keeps only the entries whose b is exactly Integer.MIN_VALUE.
                            if (item.b != Integer.MIN_VALUE) {
                                continue;
                            }
                            if (TextUtils.isEmpty(item.a)) {
                                resultSB.append('\n').append(item.c);
                            } else {
                                resultSB.append('\n')
                                        .append(item.a)
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                        .append(item.c);
                            }
                        }
                        return resultSB.toString().trim();
                    }

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                });

        DebugModelItem itemOtherValueData = new DebugModelItemCopyFac()
                .b(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String defaultValue() {
                        StringBuilder resultSB = new StringBuilder();
                        for (g item : debugChecker.h()) {
                            // The opposite filter: skips the Integer.MIN_VALUE entries and keeps
                            // all others, including zero and negative values.
                            if (item.b == Integer.MIN_VALUE) {
                                continue;
                            }
                            // The line format is the same as in the first item: c alone when a is
                            // empty, otherwise a, the separator and c.
                            if (TextUtils.isEmpty(item.a)) {
                                resultSB.append('\n').append(item.c);
                            } else {
                                resultSB.append('\n')
                                        .append(item.a)
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                        .append(item.c);
                            }
                        }
                        return resultSB.toString().trim();
                    }

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                });

        // The items appear in the panel in the order they are appended here.
        DebugModel debugModel = DebugModel.newDebugModel(Utils.getApp(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(itemAllChecks)
                .appendItem(itemStandardData)
                .appendItem(itemMinValueData)
                .appendItem(itemOtherValueData);

        // Hands the model to the debug-tools entry point built on the application context and
        // displays it.
        com.telmeno.core.debugtools.b.a(Utils.getApp())
                .a(debugModel)
                .c();
    }
}

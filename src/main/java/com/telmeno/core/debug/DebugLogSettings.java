/*
 * Keeps the set of enabled LogConfigE log categories as enum names in an SPUtils preference and
 * shows a debug panel with one switch per category. getEnabledLogConfigs reads that set, seeds it
 * with USER_TAG, AD_LOAD and AD_SOURCE the first time, and turns the names back into enum
 * constants. Each switch takes its starting state from LogController. Toggling a switch rewrites a
 * stored name set and then pushes a fresh getEnabledLogConfigs() result into
 * LogController.applyConfigs, in that order. showLogSwitches lists fifteen categories in a fixed
 * order.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.log.LogConfigE;
import com.telmeno.core.base.log.LogController;
import com.telmeno.core.debugtools.DebugTools;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemSwitchFac;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DebugLogSettings {

    /**
     * Both values are decoded once at class load: the SPUtils file name and the key of the string
     * set inside it.
     */
    private static final String debugPrefName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String debugSwitchKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static LogConfigE[] getEnabledLogConfigs() {
        long startTime = System.currentTimeMillis();

        String prefName = debugPrefName;
        SPUtils instance = SPUtils.getInstance(prefName);
        String switchKey = debugSwitchKey;
        // A null default separates a key that was never written from a stored empty set, so a user
        // who turned every category off keeps that state and is not re-seeded.
        Set<String> stringSet = instance.getStringSet(switchKey, null);
        if (stringSet == null) {
            stringSet = new HashSet<>();
            stringSet.add(LogConfigE.USER_TAG.name());
            stringSet.add(LogConfigE.AD_LOAD.name());
            stringSet.add(LogConfigE.AD_SOURCE.name());
            // The true argument makes SPUtils commit synchronously, so the seeded defaults are on
            // disk before this method returns.
            SPUtils.getInstance(prefName).put(switchKey, stringSet, true);
        }
        List<LogConfigE> result = new ArrayList<>();
        // The set is iterated in hash order, so the order of the returned array is not fixed.
        for (String db: stringSet) {
            LogConfigE logConfigE = null;
            try {
                // valueOf throws IllegalArgumentException for a name that has no matching
                // constant; swallowing it drops such stale entries. For example, a stored
                // {"AD_LOAD", name with no constant} yields [AD_LOAD].
                logConfigE = LogConfigE.valueOf(db);
            }catch (IllegalArgumentException e) {}
            if (logConfigE != null) {
                result.add(logConfigE);
            }
        }
        LogConfigE[] resultArray = result.toArray(new LogConfigE[0]);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1688036443011L) {    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resultArray;
    }

    /**
     * The Activity is ignored; the panel is built on the application context.
     */
    public DebugLogSettings(Activity activity) {

    }


    /**
     * Wraps an anonymous ISettingSwitch for one category in an item made by
     * DebugModelItemSwitchFac; logConfigE is captured by every callback.
     */
    private DebugModelItem createLogConfigItem(final LogConfigE logConfigE) {
        long startTime = System.currentTimeMillis();

        DebugModelItemSwitchFac fac = new DebugModelItemSwitchFac();
        DebugModelItem debugModelItem = fac.createItem(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {

            @Override
            public boolean canClick() {
                long startTime = System.currentTimeMillis();

                boolean result = true;long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1688036443011L) {    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;

            }

            @Override
            public boolean defaultValue() {

                long startTime = System.currentTimeMillis();

                // The switch shows LogController's live disabled check on the category's value,
                // not membership in the stored set, so the two can differ if the controller was
                // configured elsewhere.
                boolean result = !LogController.getInstance().isDisabled(logConfigE.getValue());

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1688036443011L) {    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;

            }

            @Override
            public void onChangeValue(Context activity, boolean isTick) {

                long startTime = System.currentTimeMillis();

                // A missing set is treated as empty, so the first toggle on a fresh install still
                // works.
                Set<String> stringSet = SPUtils.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{})).getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                if (stringSet == null) {
                    stringSet = new HashSet<>();
                }
                // The set is copied before it is edited, because a set returned by
                // SharedPreferences must not be modified in place.
                HashSet<String> newSwitchSet = new HashSet<>(stringSet);
                // Adding an existing name or removing an absent one leaves the set unchanged, so
                // repeated toggles to the same value have no effect.
                if (isTick) {
                    newSwitchSet.add(logConfigE.name());
                } else {
                    newSwitchSet.remove(logConfigE.name());
                }
                // This is a synchronous commit, which is why getEnabledLogConfigs on the next line
                // already reads the new set when it rebuilds the list passed to the controller.
                SPUtils.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{})).put(StringDecoder.decode(new byte[]{}, new byte[]{}), newSwitchSet, true);
                LogController.getInstance().applyConfigs(getEnabledLogConfigs());

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1688036443011L) {    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public String showTitle() {

                long startTime = System.currentTimeMillis();

                // Two-line title: the enum name, then its description.
                String title = logConfigE.name() + "\n" + logConfigE.getDesc();

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1688036443011L) {    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return title;

            }
        });

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1688036443011L) {    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return debugModelItem;

    }

    void showLogSwitches() {
        long startTime = System.currentTimeMillis();

        // Fresh items are built on every call. The order of appendItem calls is the order in which
        // the switches appear in the panel.
        DebugTools.getInstance(Utils.getApp())
                .addModel(DebugModel.newDebugModel(Utils.getApp(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .appendItem(createLogConfigItem(LogConfigE.USER_TAG))
                    .appendItem(createLogConfigItem(LogConfigE.AD_LOAD))
                    .appendItem(createLogConfigItem(LogConfigE.HIGH_ECPM))
                    .appendItem(createLogConfigItem(LogConfigE.AD_SOURCE))
                    .appendItem(createLogConfigItem(LogConfigE.NET_REQUEST))
                    .appendItem(createLogConfigItem(LogConfigE.AD_STATIST_LOG))
                    .appendItem(createLogConfigItem(LogConfigE.AD_STAT_UPLOAD_TAG))
                    .appendItem(createLogConfigItem(LogConfigE.RECORD_AD_SHOW_COUNT))
                    .appendItem(createLogConfigItem(LogConfigE.INNER_SENSORS_DATA))
                    .appendItem(createLogConfigItem(LogConfigE.WIND_CONTROL))
                    .appendItem(createLogConfigItem(LogConfigE.PUSH))
                    .appendItem(createLogConfigItem(LogConfigE.BEHAVIOR))
                    .appendItem(createLogConfigItem(LogConfigE.AD_LOADER_INTERCEPT))
                    .appendItem(createLogConfigItem(LogConfigE.AD_CACHE_NOTIFY))
                    .appendItem(createLogConfigItem(LogConfigE.AD_CACHE_POOL))
                ).show();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1688036443011L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}

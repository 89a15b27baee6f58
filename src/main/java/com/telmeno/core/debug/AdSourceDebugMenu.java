/*
 * Builds a debug-tools panel with one on/off switch for each ad source name that AdSourceManager
 * reports. A name that equals a decoded string, ignoring case, gets no switch. Each switch reads
 * its starting state from a key-value store opened through MmkvStore and writes every change back
 * to it, keyed by the ad source name. showAdSourceSwitches drives the flow: it creates the model,
 * fills it from createAdSourceItem, hands it to DebugTools and shows it. The constructor ignores
 * its Activity, and the panel uses the application context from Utils.getApp() instead.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdSourceManager;
import com.telmeno.core.debugtools.DebugTools;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemSwitchFac;

import unnamed.MmkvStore;

public class AdSourceDebugMenu {
    public AdSourceDebugMenu(Activity activity) {

    }

    /**
     * The anonymous callbacks capture adSourceName, so each item reads and writes only its own key
     * in SwitchStore.
     */
    private DebugModelItem createAdSourceItem(final String adSourceName) {
        long startTime = System.currentTimeMillis();

        DebugModelItemSwitchFac fac = new DebugModelItemSwitchFac();
        DebugModelItem debugModelItem = fac.createItem(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {

            // Always true, so every ad source switch can be toggled.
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

                // For a source that has never been toggled this is true, because readSwitch
                // defaults to enabled.
                boolean result = SwitchStore.readSwitch(adSourceName);

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1688036443011L) {    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;

            }

            @Override
            public void onChangeValue(Context activity, boolean isTick) {

                long startTime = System.currentTimeMillis();

                // The change is only persisted here; nothing else in this class is told about it,
                // so it takes effect wherever that store key is read.
                SwitchStore.writeSwitch(adSourceName, isTick);

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1688036443011L) {    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public String showTitle() {

                long startTime = System.currentTimeMillis();

                // The title is the raw source name, which is also the storage key, so the visible
                // label and the stored key always match.
                String title = adSourceName;

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1688036443011L) {    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return title;

            }
        });

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1688036443012L) {    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return debugModelItem;

    }

    void showAdSourceSwitches() {
        long startTime = System.currentTimeMillis();

        DebugModel debugModel = DebugModel.newDebugModel(Utils.getApp(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // An empty name list produces a panel with no items.
        for (String ad: AdSourceManager.getInstance().getAdSourceNames()) {
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(ad)) {
                continue;
            }
            debugModel.appendItem(createAdSourceItem(ad));
        }

        // Every item is appended before the model is handed to DebugTools and shown.
        DebugTools.getInstance(Utils.getApp()).addModel(debugModel).show();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1688036443012L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * All switches live in one named store, one boolean per ad source name, so two sources
     * reporting the same name share one switch.
     */
    private static final class SwitchStore {
        /**
         * Decoded once when the class is initialised and reused by both the read and the write.
         */
        private static final String prefName = StringDecoder.decode(new byte[]{}, new byte[]{});

        private static boolean readSwitch(String adSourceName) {
            long startTime = System.currentTimeMillis();

            // The default of true makes an unknown or never-written source read as enabled.
            boolean result = MmkvStore.openStore(prefName).getBoolean(adSourceName, true);long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1688036443011L) {    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;

        }

        private static void writeSwitch(String adSourceName, boolean isOpen) {
            long startTime = System.currentTimeMillis();

            MmkvStore.openStore(prefName).putBoolean(adSourceName, isOpen);

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1688036443011L) {    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

}

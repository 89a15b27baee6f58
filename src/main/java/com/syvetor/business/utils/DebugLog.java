/*
 * Four static logging helpers that print only when DEBUG_ENABLED is true; logError writes to
 * Android's Log.e under TAG, the rest forward to LogFactory with no format arguments.
 */
package com.syvetor.business.utils;

import android.util.Log;

import com.syvetor.vipgift.StringDecoder;
import unnamed.DebugSwitch;
import unnamed.LogFactory;

public class DebugLog {
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Read once when the class is initialized, so later changes to DebugSwitch do not reach these
     * methods.
     */
    public static final boolean DEBUG_ENABLED = DebugSwitch.isDebug();

    public static void logError(String message) {
        if (DEBUG_ENABLED) {
            Log.e(TAG, message);
        }
    }

    public static void logInfo(String message) {
        if (DEBUG_ENABLED) {
            LogFactory.info(message, new Object[0]);
        }
    }

    public static void logWarning(String message) {
        if (DEBUG_ENABLED) {
            LogFactory.debug(message, new Object[0]);
        }
    }

    public static void logDebug(String message) {
        if (DEBUG_ENABLED) {
            LogFactory.print(message);
        }
    }
}

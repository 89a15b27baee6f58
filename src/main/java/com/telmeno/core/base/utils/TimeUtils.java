package com.telmeno.core.base.utils;

import com.syvetor.base.utils.ServerTimeManager;

public class TimeUtils {

    /** The current time in ms, corrected by the server time when it is known. */
    public static long currentTimeMillis() {
        return ServerTimeManager.getInstance().getCurrentTime();
    }
}

package com.telmeno.core.deviceActivate;

import com.syvetor.business.utils.AppConfig;

/**
 * Whether the device's ids must still be held back (the user has not agreed the privacy agreement).
 */
public final class g {
    private static final g INSTANCE = new g();

    private g() {
    }

    public static g a() {
        return INSTANCE;
    }

    /** True while the device's ids may not be sent. */
    public boolean c() {
        return !AppConfig.getInstance().isPrivacyAccepted();
    }
}

package com.telmeno.core.deviceActivate;

import com.telmeno.core.base.utils.MmkvUtils;
import com.tencent.mmkv.MMKV;

/**
 * Keeps the result of the device activation: the last answer of this run, and whether the install is
 * organic (a "nature" channel user), which is kept across runs. Until the first activation answers, an
 * install counts as organic.
 */
public final class DeviceActivateManager {
    private static final DeviceActivateManager INSTANCE = new DeviceActivateManager();
    private static final String STORE = "device_activate";
    private static final String KEY_NATURE = "is_nature";

    private volatile DeviceActivateBean deviceActivateBean;

    private DeviceActivateManager() {
    }

    public static DeviceActivateManager getInstance() {
        return INSTANCE;
    }

    public DeviceActivateBean getDeviceActivateBean() {
        return deviceActivateBean;
    }

    /** Records the answer of a successful activation. */
    public void setDeviceActivateBean(DeviceActivateBean bean) {
        deviceActivateBean = bean;
        if (bean != null) {
            store().putBoolean(KEY_NATURE, bean.isNature());
        }
    }

    public boolean isNatureChannel() {
        return store().getBoolean(KEY_NATURE, true);
    }

    private static MMKV store() {
        return MmkvUtils.getMmkv(STORE);
    }
}

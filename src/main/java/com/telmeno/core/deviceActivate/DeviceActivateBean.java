package com.telmeno.core.deviceActivate;

/** The server's answer to a device activation: result code, the channel it attributes the install to, and whether the user is organic. */
public class DeviceActivateBean {
    public int code;
    public String activityChannel;
    public boolean isNatureChannel;
    public int attributionCount;
    public String winningIdea;

    public boolean isNature() {
        return isNatureChannel;
    }
}

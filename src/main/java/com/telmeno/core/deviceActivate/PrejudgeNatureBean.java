package com.telmeno.core.deviceActivate;

/**
 * The server's first guess whether the install came from a natural channel.
 */
public class PrejudgeNatureBean {
    public boolean isNatureChannel;
}

package com.syvetor.business.utils;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChannelUtil;

/**
 * The channel facts the ad core is configured with, for the channel the app was installed from.
 */
public final class ChannelChecks {
    private ChannelChecks() {
    }

    /** Whether the install channel is one of the allowed channels. */
    public static boolean isChannelAllowed() {
        return ChannelUtils.isAllowedChannel(AppUtils2.getApplication());
    }

    /** Whether the install channel is the app's named channel. */
    public static boolean isKnownChannel() {
        return ChannelUtils.isNamedChannel(AppUtils2.getApplication());
    }

    /** The channels the app counts as its own: the install channel. */
    public static List<String> getChannelList() {
        List<String> list = new ArrayList<>();
        list.add(ChannelUtil.getChannel(AppUtils2.getApplication()));
        return list;
    }
}

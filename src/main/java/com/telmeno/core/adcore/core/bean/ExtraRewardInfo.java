package com.telmeno.core.adcore.core.bean;

/**
 * Extra reward reported by a network's video ad.
 */
public class ExtraRewardInfo extends a {
}

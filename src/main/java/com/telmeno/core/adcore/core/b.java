package com.telmeno.core.adcore.core;

/**
 * Optional hook of the ad core configuration; the app passes none.
 */
public interface b {
}

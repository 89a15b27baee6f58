package com.telmeno.core.adcore.core;

import org.json.JSONObject;

/**
 * Gives the ad core the app's extra request parameters each time it asks.
 */
public interface c {
    JSONObject a();
}

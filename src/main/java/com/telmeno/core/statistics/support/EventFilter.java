package com.telmeno.core.statistics.support;

import org.json.JSONObject;

/**
 * Decides whether a statistics event is kept out of the upload.
 */
public interface EventFilter {

    boolean shouldFilter(String eventName, JSONObject event);
}

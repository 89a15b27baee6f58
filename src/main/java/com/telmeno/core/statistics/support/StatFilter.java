package com.telmeno.core.statistics.support;

import org.json.JSONObject;

/**
 * The filter StatCacheManager applies before caching an event (a chain of {@link EventFilter}s).
 */
public class StatFilter {
    private final EventFilter filter;

    public StatFilter(EventFilter filter) {
        this.filter = filter;
    }

    public boolean isFiltered(String eventName, JSONObject content) {
        return filter != null && filter.shouldFilter(eventName, content);
    }
}

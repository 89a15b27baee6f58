package com.telmeno.core.base.log;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * The log tags that are kept out of the log.
 */
public final class LogTagFilter {
    private static final LogTagFilter INSTANCE = new LogTagFilter();

    private final Set<String> filteredTags = new HashSet<>();

    private LogTagFilter() {
    }

    public static LogTagFilter getInstance() {
        return INSTANCE;
    }

    public synchronized void setFilteredTags(Collection<String> tags) {
        filteredTags.clear();
        filteredTags.addAll(tags);
    }

    public synchronized boolean isFiltered(String tag) {
        return tag != null && filteredTags.contains(tag);
    }
}

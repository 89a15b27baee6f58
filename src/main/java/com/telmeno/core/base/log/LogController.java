package com.telmeno.core.base.log;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Which log channels are on; all are on until a set of enabled channels is applied. */
public class LogController {

    private static final LogController INSTANCE = new LogController();

    private volatile Set<String> disabled = Collections.emptySet();

    public static LogController getInstance() {
        return INSTANCE;
    }

    /** Turns on exactly the given channels. */
    public void applyConfigs(LogConfigE[] enabled) {
        Set<String> off = new HashSet<>();
        for (LogConfigE config : LogConfigE.values()) {
            off.add(config.getValue());
        }
        if (enabled != null) {
            for (LogConfigE config : enabled) {
                off.remove(config.getValue());
            }
        }
        disabled = Collections.unmodifiableSet(off);
    }

    public boolean isDisabled(String tag) {
        return disabled.contains(tag);
    }
}

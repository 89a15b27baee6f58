package com.telmeno.core.adcore.core;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The ad networks the ad core mediates, by name. */
public class AdSourceManager {

    private static final AdSourceManager INSTANCE = new AdSourceManager();

    private final List<String> names = Collections.unmodifiableList(
            Arrays.asList("Baidu", "GDT", "Kuaishou", "CSJ", "Sigmob"));

    public static AdSourceManager getInstance() {
        return INSTANCE;
    }

    public List<String> getAdSourceNames() {
        return names;
    }
}

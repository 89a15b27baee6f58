package com.telmeno.core.adcore.ad.loader;

/**
 * The waterfall (stratify group) a loader belongs to.
 */
public class d {
    private final AdLoader first;

    public d(AdLoader first) {
        this.first = first;
    }

    /** Whether a loader of the group has already filled (a bid then lost to an ad in hand). */
    public boolean x() {
        return first != null && first.getLoadedLoader() != null;
    }
}

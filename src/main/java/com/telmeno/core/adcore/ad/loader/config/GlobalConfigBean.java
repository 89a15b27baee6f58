package com.telmeno.core.adcore.ad.loader.config;

/**
 * The global ad configuration the server sends (parsed from its JSON).
 */
public class GlobalConfigBean {
    /** Id of this configuration, reported with the ad events. */
    public String configId;
    /** Lowest eCPM that is screened (null: no screening). */
    public Double screeningEcpm;
    /** Whether screenshots of ads are reported. */
    public boolean screenShotOpen;
    public AdFrequencyConfig adFrequencyConfig;

    public static class AdFrequencyConfig {
        /** 1: the ad show frequency limit is on. */
        public int enableStatus;
        /** At most showLimit shows (pending requests included) within showWindow seconds. */
        public int showWindow;
        public int showLimit;
        /** Chance (percent) that an ad unit of a listed network (source type) that got no ad today is refused. */
        public int percent;
        public java.util.List<String> sources;
    }
}

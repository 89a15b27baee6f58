package com.telmeno.core.adcore.ad.loader.config;

/**
 * Switches of the loaders: how prices are bid for (1: server to server, 2: client to client), whether CSJ
 * loads carry the prime placement id, and whether the won price is written into CSJ ad markup.
 */
public final class AdLoaderConfig {
    public static final int BIDDING_S2S = 1;
    public static final int BIDDING_C2S = 2;

    private static final AdLoaderConfig INSTANCE = new AdLoaderConfig();

    private volatile int biddingMode = BIDDING_S2S;
    private volatile boolean csjPrimeRitEnabled;
    private volatile boolean priceReplaceDisabled;

    private AdLoaderConfig() {
    }

    public static AdLoaderConfig getInstance() {
        return INSTANCE;
    }

    public int getBiddingMode() {
        return biddingMode;
    }


    public boolean isCsjPrimeRitEnabled() {
        return csjPrimeRitEnabled;
    }

    public boolean isPriceReplaceDisabled() {
        return priceReplaceDisabled;
    }
}

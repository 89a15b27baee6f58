package com.telmeno.core.adcore.core.managers;

import android.util.ArrayMap;

import java.util.HashMap;
import java.util.Map;

/**
 * The last won price and network per position type; Baidu requests carry them so its bidder knows the
 * competition.
 */
public final class BidRecordManager {
    private static final BidRecordManager INSTANCE = new BidRecordManager();

    private final Map<Integer, String[]> records = new HashMap<>();

    private BidRecordManager() {
    }

    public static BidRecordManager getInstance() {
        return INSTANCE;
    }

    /** Notes a won ad: its position type, price (yuan) and network. */
    public synchronized void record(int positionType, double ecpm, String sourceType) {
        records.put(positionType, new String[]{String.valueOf(Math.round(ecpm * 100)), sourceType});
    }

    /** The last won price (cents) and network of the position type, and whether this load bids. */
    public synchronized ArrayMap<String, String> getBaiduParams(int positionType, boolean bidding) {
        String[] last = records.get(positionType);
        if (last == null) {
            return null;
        }
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("last_price", last[0]);
        params.put("last_source", last[1]);
        params.put("bidding", bidding ? "1" : "0");
        params.put("position_type", String.valueOf(positionType));
        return params;
    }
}

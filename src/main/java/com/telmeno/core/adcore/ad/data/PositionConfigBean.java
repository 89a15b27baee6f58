package com.telmeno.core.adcore.ad.data;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Config of one ad position as the ad server gives it: the ad sources to try, in order, each with its
 * network, placement id, ad type and price; and the sources the position is limited to.
 */
public class PositionConfigBean {
    private String positionId;
    private List<PositionConfigItem> adConfig = new ArrayList<>();
    private String limitStg;
    private List<String> limitAdId = new ArrayList<>();
    private List<String> limitPlatform = new ArrayList<>();

    /**
     * Reads the position config from the server's JSON (fields named as the getters).
     */
    public static PositionConfigBean fromJson(JSONObject json) {
        PositionConfigBean bean = new PositionConfigBean();
        if (json == null) {
            return bean;
        }
        bean.positionId = json.optString("positionId", null);
        bean.limitStg = json.optString("limitStg", null);
        readStrings(json.optJSONArray("limitAdId"), bean.limitAdId);
        readStrings(json.optJSONArray("limitPlatform"), bean.limitPlatform);
        JSONArray items = json.optJSONArray("adConfig");
        if (items != null) {
            for (int i = 0; i < items.length(); i++) {
                JSONObject o = items.optJSONObject(i);
                if (o != null) {
                    bean.adConfig.add(PositionConfigItem.fromJson(o, bean.positionId));
                }
            }
        }
        return bean;
    }

    private static void readStrings(JSONArray array, List<String> out) {
        if (array == null) {
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            out.add(array.optString(i));
        }
    }

    public String getPositionId() {
        return positionId;
    }

    public List<PositionConfigItem> getAdConfig() {
        return adConfig;
    }

    public String getLimitStg() {
        return limitStg;
    }

    public List<String> getLimitAdId() {
        return limitAdId;
    }

    public List<String> getLimitPlatform() {
        return limitPlatform;
    }

    /**
     * One ad source of a position.
     */
    public static class PositionConfigItem {
        private String positionId;
        private String adId;
        private String sourceType;
        private int adType;
        private int adStyle;
        private int adPositionType;
        private boolean useIcon;
        private int property;
        private int mutedConfig;
        private double ecpm;
        private int priority;

        static PositionConfigItem fromJson(JSONObject o, String positionId) {
            PositionConfigItem item = new PositionConfigItem();
            item.positionId = positionId;
            item.adId = o.optString("adId", null);
            item.sourceType = o.optString("sourceType", "");
            item.adType = o.optInt("adType", -1);
            item.adStyle = o.optInt("adStyle");
            item.adPositionType = o.optInt("adPositionType");
            item.useIcon = o.optBoolean("useIcon");
            item.property = o.optInt("property");
            item.mutedConfig = o.optInt("mutedConfig");
            item.ecpm = o.optDouble("ecpm", 0);
            item.priority = o.optInt("priority");
            return item;
        }

        public String getPositionId() {
            return positionId;
        }

        /** The network's placement id. */
        public String getAdId() {
            return adId;
        }

        /** The network (ad source) this item loads from. */
        public String getSourceType() {
            return sourceType;
        }

        public int getAdType() {
            return adType;
        }

        public int getAdStyle() {
            return adStyle;
        }

        public int getAdPositionType() {
            return adPositionType;
        }

        public boolean isUseIcon() {
            return useIcon;
        }

        /** 5: the price is bid for (bidding mode); otherwise the fixed {@link #getEcpm()} applies. */
        public int getProperty() {
            return property;
        }

        /** 0: network default, 1: muted, 2: with sound. */
        public int getMutedConfig() {
            return mutedConfig;
        }

        /** Price (yuan per thousand shows) the config gives this source. */
        public double getEcpm() {
            return ecpm;
        }

        public int getPriority() {
            return priority;
        }
    }
}

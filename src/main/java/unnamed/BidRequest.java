/*
 * Describes a bid request as nested classes with public fields. Each fastjson @JSONField
 * annotation fixes the JSON key, so fastjson reads and writes keys such as "imp" and "cur" instead
 * of the Java names. The top level holds one app, one device, a list of impressions and a currency
 * list. An ext block adds SDK flags and a buyer id, and the device carries its own geo and ext
 * blocks for location and identifiers.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class BidRequest {

    @JSONField(name = "id")
    public String requestId;

    @JSONField(name = "app")
    public BidApp app;

    /**
     * One entry per impression slot, carried under the JSON key "imp".
     */
    @JSONField(name = "imp")
    public List<BidImp> imps;

    @JSONField(name = "device")
    public BidDevice device;

    @JSONField(name = "cur")
    public List<String> currencies;

    @JSONField(name = "ext")
    public BidRequestExt ext;

    /**
     * Each flag is a Boolean wrapper rather than a primitive, so a key missing from the JSON stays
     * null and can be told apart from an explicit false.
     */
    public static class BidRequestExt {
        @JSONField(name = "opensdk_ver")
        public String opensdkVersion;
        @JSONField(name = "wx_installed")
        public Boolean wxInstalled;
        @JSONField(name = "support_splash_zoomout")
        public Boolean supportSplashZoomout;
        @JSONField(name = "support_h265")
        public Boolean supportH265;
        @JSONField(name = "buyer_id")
        public String buyerId;
    }


    public static class BidDevice {

        @JSONField(name = "ip")
        public String ip;

        @JSONField(name = "geo")
        public Geo geo;

        @JSONField(name = "ipv6")
        public String ipv6;

        @JSONField(name = "ua")
        public String userAgent;

        @JSONField(name = "make")
        public String make;

        @JSONField(name = "model")
        public String model;

        /**
         * This is a primitive int, so a missing key leaves it at 0 rather than null.
         */
        @JSONField(name = "connectiontype")
        public int connectionType;

        /**
         * os is filled when the object is constructed, from StringDecoder.decode, so a new
         * BidDevice carries that value until it is set or parsed over.
         */
        @JSONField(name = "os")
        public String os = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

        @JSONField(name = "osv")
        public String osVersion;

        /**
         * Width and height are primitive ints and default to 0 when absent.
         */
        @JSONField(name = "w")
        public int width;

        @JSONField(name = "h")
        public int height;

        @JSONField(name = "devicetype")
        public String deviceType;

        @JSONField(name = "ifa")
        public String ifa;

        @JSONField(name = "language")
        public String language;

        @JSONField(name = "ext")
        public DeviceExt ext;

        public static class DeviceExt {
            @JSONField(name = "android_id")
            public String androidId;

            @JSONField(name = "oaid")
            public String oaid;

            @JSONField(name = "time_zone")
            public String timeZone;
        }

        public static class Geo {

            @JSONField(name = "country")
            public String country;

            /**
             * "long" is a Java keyword and cannot be a field name, so the Java field is lon while
             * the JSON key stays "long"; both coordinates are held as strings.
             */
            @JSONField(name = "long")
            public String lon;

            @JSONField(name = "lat")
            public String lat;
        }
    }

    public static class BidImp {

        @JSONField(name = "id")
        public String impId;

        @JSONField(name = "tagid")
        public String tagId;

        @JSONField(name = "bidfloorcur")
        public String bidFloorCurrency;

        @JSONField(name = "video")
        public Video video;

        /**
         * Width and height default to 0 when absent, while the durations are Integer so that an
         * absent bound stays null.
         */
        public static class Video {
            @JSONField(name = "w")
            public int width;

            @JSONField(name = "h")
            public int height;

            @JSONField(name = "minduration")
            public Integer minDuration;

            @JSONField(name = "maxduration")
            public Integer maxDuration;
        }
    }


    public static class BidApp {

        @JSONField(name = "id")
        public String appId;

        @JSONField(name = "bundle")
        public String bundle;

        @JSONField(name = "name")
        public String appName;
    }
}

/*
 * Holds the bid request body that BidRequestClient fills in and serialises with fastjson. Each
 * field's JSONField name sets its key in the JSON sent to the server. Impression, App and Device
 * are nested objects, and Device may hold a Geo. Fields the client never sets stay at their Java
 * defaults: requestId, testFlag and auctionType are among them, so the ints are sent as 0.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

// 竞价请求模型，f 对应的 sdktoken 为透传字段
public class BidRequest2 {

    // 请求id
    @JSONField(name = "id")
    public String requestId;

    // 广告位信息，可多个
    @JSONField(name = "imp")
    public List<Impression> impressions;

    // App相关信息
    @JSONField(name = "app")
    public App app;

    // 设备相关信息
    @JSONField(name = "device")
    public Device device;

    // 出价方式
    @JSONField(name = "at")
    public int auctionType;

    // 透传的 sdk token
    @JSONField(name = "sdktoken")
    public String sdkToken;

    // 测试标记
    @JSONField(name = "test")
    public int testFlag;

    // 应用/站点信息
    public static class App {
        /**
         * The client copies the caller's appId here; the other App fields come from the running
         * app's own package data.
         */
        @JSONField(name = "id")
        public String appId; // 应用ID

        @JSONField(name = "name")
        public String appName; // APP名称

        @JSONField(name = "bundle")
        public String bundleId; // 应用包名

        @JSONField(name = "ver")
        public String appVersion; // APP的版本号

        /**
         * The client always sends 1 here.
         */
        @JSONField(name = "orientation")
        public int orientation; // 屏幕方向


    }

    // 广告位信息
    public static class Impression {
        /**
         * The client never sets impId, so every impression is sent without its own id.
         */
        @JSONField(name = "id")
        public String impId; // 展示机会id

        /**
         * The client puts the slotId argument here; it places exactly one impression in each
         * request.
         */
        @JSONField(name = "placementid")
        public String placementId; // 广告位id

        @JSONField(name = "displaymanager")
        public String displayManager; // 展示管理工具

        @JSONField(name = "displaymanagerver")
        public String displayManagerVersion; // 展示管理器版本

        @JSONField(name = "bidfloorcur")
        public String bidFloorCurrency; // 出价底价币种
    }

    // 设备相关信息
    public static class Device {

        /**
         * The client always sends 1 here.
         */
        @JSONField(name = "devicetype")
        public int deviceType; // 设备类型

        @JSONField(name = "make")
        public String make; // 设备生产厂商

        @JSONField(name = "brand")
        public String brand; // 设备品牌

        @JSONField(name = "model")
        public String model; // 设备型号

        /**
         * A new Device starts with this decoded value, and the client overwrites it with another
         * decoded value before sending.
         */
        @JSONField(name = "os")
        public String os = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}); // 操作系统

        @JSONField(name = "osv")
        public String osVersion; // 操作系统版本

        /**
         * The client fills this from the app's usable width, while screenWidth below takes the
         * full screen width, so the two can differ.
         */
        @JSONField(name = "w")
        public int widthPx;  // 设备分辨率：宽

        /**
         * The client fills this with the full screen height, the same value it puts in
         * screenHeight.
         */
        @JSONField(name = "h")
        public int heightPx;  // 设备分辨率：高

        @JSONField(name = "language")
        public String language; // 设备语言

        /**
         * Stays null unless the SIM operator matches one of the three names the client checks.
         */
        @JSONField(name = "mccmnc")
        public String mccMnc; // 运营商信息

        /**
         * The client's codes are 101 for Ethernet, 100 for Wi-Fi, 2, 3 or 4 for 2G to 4G, and 0
         * for any other network.
         */
        @JSONField(name = "connectiontype")
        public int connectionType; // 网络连接类型

        @JSONField(name = "ifa")
        public String ifa; // 广告标识

        @JSONField(name = "ipv6")
        public String ipv6; // ipv6地址

        @JSONField(name = "ip")
        public String ip; // 用户互联网ip地址

        /**
         * The client never fills geo, so the request carries no location object.
         */
        @JSONField(name = "geo")
        public Geo geo; // 地理对象，经纬度信息

        @JSONField(name = "timezone")
        public String timezone; // 时区

        @JSONField(name = "imei")
        public String imei; // imei

        /**
         * Computed by the client with DigestUtil.stringMd5 from the raw imei; the same applies to
         * oaidMd5 and dpidMd5.
         */
        @JSONField(name = "imeimd5")
        public String imeiMd5; //  md5后的 imei

        @JSONField(name = "oaid")
        public String oaid; // oaid

        @JSONField(name = "oaidmd5")
        public String oaidMd5; //  md5后的 oaid

        @JSONField(name = "dpid")
        public String dpid; //  ANDROID_ID

        @JSONField(name = "dpidmd5")
        public String dpidMd5; // md5之后的 ANDROID_ID

        // 可用的 web ua
        @JSONField(name = "ua")
        public String userAgent;

        @JSONField(name = "screenheight")
        public int screenHeight; // 屏幕高度

        /**
         * The JSON key is used exactly as written. Changing it changes the key the server
         * receives.
         */
        @JSONField(name = "scrennwidth")
        public int screenWidth; // 屏幕宽度

        /**
         * Latitude, longitude and accuracy are held as strings, not numbers.
         */
        public static class Geo {

            @JSONField(name = "lat")
            public String latitude;

            @JSONField(name = "lon")
            public String longitude;

            @JSONField(name = "accuracy")
            public String accuracy;

        }
    }
}

/*
 * Turns the server host from RequestParamBuilder into page addresses and opens ARouter pages. Most
 * getters read the host on every call, add a fixed path fragment from the static fields plus any
 * arguments, pass the whole target through URLEncoder and put a decoded prefix in front, so the
 * target travels as one escaped value. A few getters choose between two fixed values by the
 * test-environment flag or the current host. Some repeat the target in a second escaped part, and
 * two methods only push extras into an ARouter route. The class keeps no mutable state; its only
 * shared data are the constants decoded when the class is initialized.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.net.RequestParamBuilder;
import com.syvetor.vipgift.StringDecoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Builds page URLs from the server host and path constants, and opens ARouter pages.
 */
public class ApiUrlBuilder {

    /**
     * Path and key fragments, each decoded once during static initialization and then reused by
     * every getter. The public ones can also be used by other classes.
     */
    private static final String hostParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String versionParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String signKeyParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String cityParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String deviceParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String channelParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String pageSizeParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String tokenParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String sortParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String pageParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String uidParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String typeParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String vipParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String filterParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String areaParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String priceParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String idParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String nameParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String phoneParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String levelParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String categoryParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String orderParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String statusParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String timeParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String rangeParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String sourceParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String flagParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keywordParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String versionInfoParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String offsetParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ownerParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String queryParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String reserveParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String shareParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String tagParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String kindParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String dayParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String locationParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String mediaParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String noteParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String orderKeyParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String pathParam = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Chooses between two fixed values by RequestParamBuilder.isTestEnv() alone; the configured
     * host is not read here.
     */
    public static String getHomeUrl() {
        if (RequestParamBuilder.isTestEnv()) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static String getAuthUrl() {
        // Reads the current host and compares it with a fixed value, returning one of two fixed
        // strings; a host that differs in any character takes the second branch.
        return RequestParamBuilder.getHost(AppConfig.getContext()).equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static String getKeywordUrl() {
        // Typical shape used by most getters: prefix plus URLEncoder.encode(host + fragment). The
        // one-argument encode uses the platform default charset and escapes reserved characters,
        // so for example "a b/c?d" becomes "a+b%2Fc%3Fd". Because the host is read on each call, a
        // host change shows up in the next result without any reset.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getHost(AppConfig.getContext()) + keywordParam);
    }

    public static String getIdUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getHost(AppConfig.getContext()) + idParam);
    }

    public static String getShareUrl() {
        String a2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String str = RequestParamBuilder.getHost(AppConfig.getContext()) + versionParam;
        // Writes the finished value to the log at error priority on every call, then builds the
        // same concatenation again for the return value.
        Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + a2 + URLEncoder.encode(str));
        return a2 + URLEncoder.encode(str);
    }

    public static String getFeedUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getHost(AppConfig.getContext()) + tokenParam);
    }

    public static String getPageUrl(int i) {
        // The page number is appended after a decoded separator using Java's int-to-string form,
        // so 3 gives "3" and -1 gives "-1"; it is encoded together with the host.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getHost(AppConfig.getContext()) + pageParam + StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
    }

    public static String getSortedUrl(int i) {
        String a2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String str = RequestParamBuilder.getHost(AppConfig.getContext()) + sortParam + StringDecoder.decode(new byte[]{}, new byte[]{}) + i;
        // The trailing part encodes prefix plus target in one piece, so the result holds the
        // target twice: once encoded after the prefix and once, together with the prefix, inside
        // the second encoded part.
        String a3 = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(a2 + str);
        return a2 + URLEncoder.encode(str) + a3;
    }

    /**
     * Follows the same steps as getSortedUrl and uses the same sortParam fragment; only the
     * decoded literals can make the two results differ.
     */
    public static String getOrderedUrl(int i) {
        String a2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String str = RequestParamBuilder.getHost(AppConfig.getContext()) + sortParam + StringDecoder.decode(new byte[]{}, new byte[]{}) + i;
        String a3 = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(a2 + str);
        return a2 + URLEncoder.encode(str) + a3;
    }

    public static String getCityUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getHost(AppConfig.getContext()) + cityParam);
    }

    public static String getEncodedUrl() {
        // Encodes the unencoded address from getBaseUrl, so any change to getBaseUrl also changes
        // this result.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(getBaseUrl());
    }

    public static String getBaseUrl() {
        // Returned without encoding or prefix, unlike most getters.
        return RequestParamBuilder.getHost(AppConfig.getContext()) + uidParam;
    }

    public static String getCharsetUrl() {
        String a2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Starts as null; if the named charset is unsupported, the exception is only printed, and
        // the concatenation below turns null into the text "null" after the prefix.
        String str = null;
        try {
            // The two-argument encode takes the charset by name, so the result does not depend on
            // the platform default.
            str = URLEncoder.encode(RequestParamBuilder.getHost(AppConfig.getContext()) + typeParam, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return a2 + str;
    }

    public static String getVipUrl() {
        // AppConstants.PRODUCT_ID is appended after the fragment and encoded along with it.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getHost(AppConfig.getContext()) + vipParam + AppConstants.PRODUCT_ID);
    }

    public static String getNoteUrl() {
        // Uses no host; the product id sits between two decoded literals before encoding.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{}) + AppConstants.PRODUCT_ID + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static String getAreaUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getHost(AppConfig.getContext()) + areaParam);
    }

    public static String getPriceUrl(double d) {
        // The double uses Java's default text form, so 10 gives "10.0" and 0.5 gives "0.5".
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getHost(AppConfig.getContext()) + priceParam + d);
    }

    public static String getDeviceUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getHost(AppConfig.getContext()) + deviceParam);
    }

    public static String getChannelUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getHost(AppConfig.getContext()) + channelParam);
    }

    public static String getPageSizeUrl(String str, int i) {
        // The str argument is appended raw, not encoded, so its reserved characters reach the
        // result unchanged; only the host part with the page size is escaped.
        return new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{})).append(str).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(URLEncoder.encode(RequestParamBuilder.getHost(AppConfig.getContext()) + pageSizeParam + i)).toString();
    }

    public static String getFilterUrl(String str, int i, int i2, boolean z) {
        // The int values and the boolean are appended in their Java text forms, so z gives "true"
        // or "false" rather than 1 or 0; str is escaped with everything else.
        return new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{})).append(URLEncoder.encode(new StringBuffer(RequestParamBuilder.getHost(AppConfig.getContext())).append(filterParam).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(str).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(i).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(i2).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(z).toString())).toString();
    }

    public static String getRangeUrl(String str, double d, double d2, boolean z) {
        // Uses the same filterParam fragment as getFilterUrl, but with double bounds, so 1 and 2
        // appear as "1.0" and "2.0".
        return new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{})).append(URLEncoder.encode(new StringBuffer(RequestParamBuilder.getHost(AppConfig.getContext())).append(filterParam).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(str).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(d).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(d2).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(z).toString())).toString();
    }

    public static String getLocationUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getHost(AppConfig.getContext()) + nameParam);
    }

    public static String getPhoneUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getHost(AppConfig.getContext()) + phoneParam);
    }

    public static String getLevelUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getHost(AppConfig.getContext()) + levelParam);
    }

    public static String getCategoryDetailUrl(String str) {
        // The str argument follows categoryParam and a decoded separator inside the encoded part;
        // a null str shows up as "null".
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getHost(AppConfig.getContext()) + categoryParam + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
    }

    public static String getCategoryUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getHost(AppConfig.getContext()) + categoryParam);
    }

    public static String getSourceUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getHost(AppConfig.getContext()) + sourceParam);
    }

    public static String getSourceDetailUrl(String str) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getHost(AppConfig.getContext()) + sourceParam + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
    }

    public static String getOrderUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getHost(AppConfig.getContext()) + orderParam);
    }

    public static String getStatusUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getHost(AppConfig.getContext()) + statusParam);
    }

    public static String getTimeUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getHost(AppConfig.getContext()) + timeParam);
    }

    public static String getDurationUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getHost(AppConfig.getContext()) + rangeParam);
    }

    public static String getFlagUrl(int i, boolean z) {
        // The boolean is turned into 1 or 0 here, unlike getFilterUrl, which keeps "true"/"false".
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getHost(AppConfig.getContext()) + flagParam + StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + (z ? 1 : 0));
    }

    public static String getVersionUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getHost(AppConfig.getContext()) + versionInfoParam);
    }

    public static String getOffsetUrl(int i) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getHost(AppConfig.getContext()) + offsetParam + i);
    }

    public static String getQueryUrl(String str) {
        // The str argument is joined directly to queryParam with no separator before encoding, so
        // a null str becomes the text "null".
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getHost(AppConfig.getContext()) + queryParam + str);
    }

    public static String getOwnerUrl(String str) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getHost(AppConfig.getContext()) + ownerParam + str);
    }

    public static String getSessionUrl() {
        String a2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The prefix is shared, and only the encoded value depends on the test flag.
        if (RequestParamBuilder.isTestEnv()) {
            return a2 + URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return a2 + URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static String getDefaultPageUrl() {
        // Passes null, which getFormattedUrl treats the same as an empty string.
        return getFormattedUrl(null);
    }

    public static String getFormattedUrl(String str) {
        // An empty or null str leaves out both the separator and the suffix, so only host plus
        // shareParam is encoded.
        String encode = TextUtils.isEmpty(str) ? URLEncoder.encode(RequestParamBuilder.getHost(AppConfig.getContext()) + shareParam) : URLEncoder.encode(RequestParamBuilder.getHost(AppConfig.getContext()) + shareParam + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
        // The encoded target is placed into a decoded format pattern; the pattern decides where it
        // appears.
        String format = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), encode);
        String a2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String str2 = a2 + URLEncoder.encode(format);
        // Returns the formatted value, followed by the prefix and the same value encoded again, so
        // escape sequences from the first pass become double-escaped in the second part, for
        // example "%2F" becomes "%252F".
        return format + str2;
    }

    public static String getTagUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getHost(AppConfig.getContext()) + tagParam);
    }

    public static void navigateWithIds(int i, int i2) {
        // Builds the route from a decoded path, puts the two ints under two decoded keys and
        // starts navigation at once; nothing is returned.
        ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), i).withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), i2).navigation();
    }

    public static String getKindUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getHost(AppConfig.getContext()) + kindParam);
    }

    public static String getDayUrl() {
        String a2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String str = RequestParamBuilder.getHost(AppConfig.getContext()) + dayParam;
        // Same shape as getSortedUrl: the target is repeated in a trailing part that also encodes
        // the prefix.
        String a3 = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(a2 + str);
        return a2 + URLEncoder.encode(str) + a3;
    }

    public static String getNoteListUrl() {
        String a2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String str = RequestParamBuilder.getHost(AppConfig.getContext()) + locationParam;
        String a3 = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(a2 + str);
        // Same repeated-target shape, built from locationParam.
        return a2 + URLEncoder.encode(str) + a3;
    }

    public static String getMediaUrl(String str, String str2) {
        // The second argument comes before the first in the target, each after its own decoded
        // separator.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getHost(AppConfig.getContext()) + mediaParam + StringDecoder.decode(new byte[]{}, new byte[]{}) + str2 + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
    }

    public static String getCityListUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getHost(AppConfig.getContext()) + noteParam);
    }

    public static void navigateToVip(String str) {
        // Sets three boolean extras (true, false, true) and passes str as a string extra before
        // navigating; str may be null, since withString only stores it.
        ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true).withString(StringDecoder.decode(new byte[]{}, new byte[]{}), str).navigation();
    }

    public static boolean isTagged(String str) {
        // Substring check against tagParam; a null str throws NullPointerException.
        return str.contains(tagParam);
    }

    public static String getOrderKeyUrl(String str) {
        // Returns host, fragment and str joined with no prefix and no encoding.
        return RequestParamBuilder.getHost(AppConfig.getContext()) + orderKeyParam + str;
    }

    public static String getPathUrl(String str, String str2, long j) {
        // Uri.encode escapes a space as "%20", while URLEncoder gives "+". The long is boxed so
        // the decoded format pattern can place it with host, pathParam and both strings.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + Uri.encode(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestParamBuilder.getHost(AppConfig.getContext()), pathParam, str, str2, Long.valueOf(j)));
    }

    public static String getNoteUrlLegacy() {
        // Built from cityParam, the same fragment getCityUrl encodes.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getHost(AppConfig.getContext()) + cityParam);
    }

    public static String getDeviceIdUrl() {
        // The suffix here is decoded inline instead of coming from a static field, so it is
        // decoded again on every call.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getHost(AppConfig.getContext()) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}

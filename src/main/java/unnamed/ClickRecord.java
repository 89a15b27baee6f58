/*
 * Serializable record of one ad click: the advertised package, the click timestamp in milliseconds
 * and the ad bean as JSON, stored by Gson with the package and time under the serialized names
 * shown.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.syvetor.vipgift.StringDecoder;

public class ClickRecord {
    @SerializedName("adAppPackageName")
    private String packageName;
    @SerializedName("clickTime")
    private long clickTime;
    /**
     * Has no SerializedName, so Gson stores it under the field name.
     */
    private String beanJson;

    public ClickRecord() {
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public long getClickTime() {
        return clickTime;
    }

    public void setClickTime(long clickTime) {
        this.clickTime = clickTime;
    }

    public String getBeanJson() {
        return beanJson;
    }

    public void setBeanJson(String beanJson) {
        this.beanJson = beanJson;
    }

    // a record expires three days after the click
    public boolean isExpired() {
        // 259200000 ms = 3 × 24 × 3600 × 1000; a click at time 0 counts as expired from 259200000
        // on, inclusive, while a clickTime in the future gives a negative difference and is not
        // expired.
        return System.currentTimeMillis() - clickTime >= 259200000L;
    }

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName + "'" + StringDecoder.decode(new byte[]{}, new byte[]{}) + clickTime + "}";
    }
}

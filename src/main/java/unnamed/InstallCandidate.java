/*
 * Immutable pairing of an ad bean with its app package name and creation time, built only through
 * create, which returns null for a null bean or an empty package name so every instance has a
 * non-empty package.
 */
package unnamed;

import android.text.TextUtils;

import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;

public class InstallCandidate {
    private final long createTime;
    private final String packageName;
    public final StatisticsAdBean adBean;

    public static InstallCandidate create(StatisticsAdBean adBean) {
        if (adBean == null) {
            return null;
        }

        if (TextUtils.isEmpty(adBean.getAdAppPackageName())) {
            return null;
        }

        return new InstallCandidate(adBean, System.currentTimeMillis());
    }

    private InstallCandidate(StatisticsAdBean adBean, long createTime) {
        this.createTime = createTime;
        // Read once here, so a later change to the bean's package does not change this value.
        this.packageName = adBean.getAdAppPackageName();
        this.adBean = adBean;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getCreateTime() {
        return createTime;
    }
}

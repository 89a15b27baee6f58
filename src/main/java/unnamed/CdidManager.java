/*
 * Obtains a device identifier (CDID) through the Main SDK, checks it, publishes it to AdCore and
 * reports it to the user service. The local cache is written only after that service accepts the
 * value. init reads the app key from AdConfig and stops early if the key is empty. Otherwise it
 * stores the context, restores any cached value into AdCore, configures Main and calls
 * requestCdid. Main hands the result to handleCdid, which retries once on an invalid value, passes
 * valid ones to updateCdid, then calls the configured callback. updateCdid reports a changed value
 * at once when getWxUserInfo is non-null; otherwise it parks the value in pendingCdid until
 * flushPendingCdid is called.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import cn.shuzilm.core.Main;

import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceManager;
import com.telmeno.core.base.utils.toast.ToastUtil;

import org.json.JSONObject;

/**
 * CDID管理器 - 负责CDID的获取、缓存和上报
 */
public class CdidManager {

    /**
     * volatile is required for the double-checked locking in getInstance, so no thread can see a
     * reference to a partly constructed instance.
     */
    private static volatile CdidManager instance;
    /**
     * Set only by a successful init. requestCdid and onUserCdidUpdated pass it on, so it stays
     * null if init exited early on an empty app key.
     */
    private Context context;
    /**
     * Holds just one value: a newer deferred CDID overwrites an older one before flushPendingCdid
     * runs.
     */
    private String pendingCdid;
    /**
     * Never reset, so the one retry is shared across the whole instance lifetime. If a later init
     * also gets an invalid result, the count goes from 1 to 2 and fails at once without retrying.
     */
    private int retryCount = 0;

    /**
     * The unlocked first check keeps the common path cheap. The second check inside the lock stops
     * two threads that both saw null from each creating an instance.
     */
    public static CdidManager getInstance() {long __t=System.currentTimeMillis();
        if (instance == null) {
            synchronized (CdidManager.class) {
                if (instance == null) {
                    instance = new CdidManager();
                }
            }
        }
            long __e=System.currentTimeMillis()-__t;
            if(__e>1688036443044L){System.out.println(__e+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return instance;
    }

    /**
     * 初始化CDID获取
     *
     * @param app Application
     * @param config AdConfig配置
     */
    public void init(Application app, AdConfig config) {long __t=System.currentTimeMillis();
        String cdidAppKey = config.getCdidAppKey();
        // A null or empty key reports failure as (false, null) and returns before context is
        // stored or Main is touched.
        if (TextUtils.isEmpty(cdidAppKey)) {
            CdidCallback callback = config.getCdidCallback();
            if (callback != null) {
                callback.onResult(false, null);
            }
            LogUtil.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long __e=System.currentTimeMillis()-__t;
                if(__e>1688036443044L){System.out.println(__e+StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return;
        }

        // Must come before requestCdid, which passes this context to Main.getQueryID.
        this.context = app;

        // 从本地存储读取CDID
        PreferenceStore store = new PreferenceStore(app, StringDecoder.decode(new byte[]{}, new byte[]{}));
        String cached = store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Restoring the cached value into AdCore lets it be used before the new query finishes. It
        // also influences updateCdid, which compares new results against
        // AdCore.getParams().getCdid().
        if (!TextUtils.isEmpty(cached)) {
            AdCore.setCdid(cached);
        }

        // 初始化CDID SDK
        Main.init(app, cdidAppKey);
        // Both settings are applied after Main.init and before the query is started.
        Main.setConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Main.setConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // 请求CDID
        requestCdid();
            long __e=System.currentTimeMillis()-__t;
            if(__e>1688036443044L){System.out.println(__e+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * 请求CDID
     */
    private void requestCdid() {long __t=System.currentTimeMillis();
        // 调用 SDK 获取 CDID
        Main.getQueryID(context, AdCore.getChannel(), null, 1, this::handleCdid);
            long __e=System.currentTimeMillis()-__t;
            if(__e>1688036443044L){System.out.println(__e+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * 处理CDID结果
     *
     * @param cdid CDID字符串
     */
    private void handleCdid(String cdid) {long __t=System.currentTimeMillis();
        // 检查 CDID 有效性：非空且不全为零
        boolean isValid = false;
        // Valid means non-empty and, after trimming, containing at least one character other than
        // '0'. For example "0000" and "   " are invalid, and " 00a0 " is valid. The untrimmed
        // string is what gets stored and reported.
        if (!TextUtils.isEmpty(cdid)) {
            for (char ch : cdid.trim().toCharArray()) {
                if (ch != '0') {
                    isValid = true;
                    break;
                }
            }
        }

        // Logs every result, including invalid ones, before the check is acted on.
        LogUtil.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{})+ cdid);

        if (!isValid) {
            String failureMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
            LogUtil.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), failureMsg);

            // 弹窗提示
            if (AdCore.isDebug() && DeviceInfo2.isNetworkConnected(this.context)) {
                ToastUtil.showToast(this.context, failureMsg, true);
            }

            // 重试获取CDID
            retryCount++;
            // On the first failure retryCount becomes 1 and the method returns without calling the
            // callback. On the second failure it becomes 2 and falls through, so the callback
            // receives false.
            if (retryCount <= 1) {
                requestCdid();
                    long __e=System.currentTimeMillis()-__t;
                    if(__e>1688036443044L){System.out.println(__e+StringDecoder.decode(new byte[]{}, new byte[]{}));}
                return;
            }
        } else {
            //成功获取CDID
            LogUtil.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Only values that passed the check reach updateCdid, so newCdid is never null there.
            updateCdid(cdid);
        }

        // 回调
        CdidCallback callback = AdCore.getConfig().getCdidCallback();
        if (callback != null) {
            callback.onResult(isValid, AdCore.getParams().getCdid());
        }
            long __e=System.currentTimeMillis()-__t;
            if(__e>1688036443044L){System.out.println(__e+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * 更新CDID
     *
     * @param newCdid 新的CDID
     */
    private void updateCdid(String newCdid) {long __t=System.currentTimeMillis();
        String oldCdid = AdCore.getParams().getCdid();

        // newCdid.equals is safe even when oldCdid is null, because handleCdid guarantees newCdid
        // is non-empty.
        if (!newCdid.equals(oldCdid)) {
            // AdCore is updated before the user check, so the new value is used locally even when
            // its report is deferred.
            AdCore.setCdid(newCdid);

            // 获取用户信息
            if (ServiceManager.getService(IUserService.class).getWxUserInfo() == null) {
                // 用户未登录，缓存待后续上报
                pendingCdid = newCdid;
                LogUtil.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long __e=System.currentTimeMillis()-__t;
                    if(__e>1688036443044L){System.out.println(__e+StringDecoder.decode(new byte[]{}, new byte[]{}));}
                return;
            }

            // 上报CDID到服务器
            syncCdidToUser(newCdid);
        } else {
            // An unchanged value is neither reported nor written to the cache again.
            LogUtil.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
            long __e=System.currentTimeMillis()-__t;
            if(__e>1688036443044L){System.out.println(__e+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * 同步CDID到用户信息
     *
     * @param cdid CDID字符串
     */
    private void syncCdidToUser(String cdid) {long __t=System.currentTimeMillis();
        // The success path persists the value and the error path only logs it. After a failed
        // report the local cache keeps its previous value, and nothing keeps this value for
        // another attempt.
        ServiceManager.getService(IUserService.class).updateUserCdid(
            cdid,
            response -> onUserCdidUpdated(cdid, response),
            error -> onCdidError(error)
        );
            long __e=System.currentTimeMillis()-__t;
            if(__e>1688036443044L){System.out.println(__e+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * 用户CDID更新成功回调
     *
     * @param cdid CDID字符串
     * @param response 服务器响应
     */
    private void onUserCdidUpdated(String cdid, JSONObject response) {long __t=System.currentTimeMillis();
        // 使用 PreferenceStore 持久化
        PreferenceStore store = new PreferenceStore(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Because the write happens only here, the cache holds only values the user service
        // accepted. The response body is not read.
        store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), cdid);

        LogUtil.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}));
            long __e=System.currentTimeMillis()-__t;
            if(__e>1688036443044L){System.out.println(__e+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * CDID上报错误回调
     *
     * @param error 错误信息
     */
    private static void onCdidError(VolleyError error) {long __t=System.currentTimeMillis();
        // Volley leaves networkResponse null when no response arrived, for example on a timeout,
        // so the log then shows "null".
        LogUtil.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{})+ error.networkResponse);
            long __e=System.currentTimeMillis()-__t;
            if(__e>1688036443044L){System.out.println(__e+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * 刷新待处理的CDID（用户登录后调用）
     */
    public void flushPendingCdid() {long __t=System.currentTimeMillis();
        // Meant to be called after a user logs in. syncCdidToUser does not check the login state
        // itself.
        if (!TextUtils.isEmpty(pendingCdid)) {
            syncCdidToUser(pendingCdid);
            // Cleared right after handing the value off, without waiting for the server's answer.
            // A later flush therefore does not resend it.
            pendingCdid = null;
        }
            long __e=System.currentTimeMillis()-__t;
            if(__e>1688036443044L){System.out.println(__e+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }
}

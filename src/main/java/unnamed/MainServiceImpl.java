/*
 * Implements IMainService by passing network calls to the RequestService singleton and handling
 * two of the responses itself. The VIP-status path first makes sure there is a login through the
 * account service. It then requests user info, stores the returned fields in the second
 * preferences file and in AppConfig, and reports to an optional UserInfoCallback through
 * DelayedExecutor. refreshUserState requests a config whose data object sets the nature flag in
 * NatureChannelChecker and several preference values. The other methods show dialogs, open the
 * debug panel behind a password dialog, and check whether MainActivity is in the activity stack or
 * on top.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.base.utils.date.DateUtils;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.main.IMainService;
import com.syvetor.business.scenead.NatureChannelChecker;
import com.syvetor.business.utils.AppConfig;
import com.syvetor.business.utils.AppUtils2;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.SpHelper;
import com.syvetor.main.MainActivity;
import com.syvetor.main.debug.BasicDebugPanel;
import com.syvetor.main.debug.DebugItem;
import com.syvetor.main.dialog.NoNetworkDialog;
import com.syvetor.main.dialog.PasswordDialog;
import com.syvetor.vipgift.StringDecoder;

import java.util.Date;

import org.json.JSONObject;

/**
 * Holds no fields, and every method works through singletons such as RequestService, AppConfig and
 * ServiceRouter, so any instance behaves the same.
 */
public class MainServiceImpl implements IMainService {

    /**
     * Left empty: nothing here needs a Context before the other methods run.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public View createDebugView(Context context) {
        return new DebugItem(context);
    }

    @Override
    public void queryInfo(AuthResult result) {
        try {
            // The response is thrown away and only Volley errors are logged, so callers get no
            // result from this call.
            RequestService.getInstance().requestWithToken(result,
                    MainServiceImpl::ignoreConfigResponse,
                    MainServiceImpl::logVolleyError);
        } catch (Exception e) {
            // Catches exceptions thrown while the request is being built; these are printed and
            // not rethrown.
            e.printStackTrace();
        }
    }

    private static void logVolleyError(com.android.volley.VolleyError volleyError) {
        LogUtils.log(volleyError.toString());
    }

    @Override
    public void fetchWithListeners(AuthResult result, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        // Unlike queryInfo, this and the next few wrappers let exceptions reach the caller, who
        // also supplies both listeners.
        RequestService.getInstance().requestWithParams(result, listener,
                errorListener);
    }

    @Override
    public void requestAlipayAuth(AlipayAuthBean bean, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        RequestService.getInstance().bindAlipayAccount(bean, listener,
                errorListener);
    }


    @Override
    public void fetchInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        RequestService.getInstance().requestDefault(listener,
                errorListener);
    }

    @Override
    public void checkVipStatus() {
        // With a null callback the whole login-and-fetch chain still runs and stores its data, but
        // the outcome is reported to no one.
        checkVipStatusWithCallback(null);
    }

    @Override
    public void checkVipStatusWithCallback(UserInfoCallback callback) {
        // Log in first when no user id is cached or the session has expired
        final String uid = ServiceRouter.getInstance().getAccountService().getUserId();
        // An expired session takes the login path even when a user id is cached, and
        // requestVipGift runs only after login succeeds.
        if (TextUtils.isEmpty(uid) || AppConfig.getInstance().isSessionExpired()) {
            ServiceRouter.getInstance().getAccountService().login(new ConfigCallback() {
                @Override
                public void onSuccess(AccountInfo info) {
                    requestVipGift(callback);
                }

                @Override
                public void onFailure(final String errorMsg) {
                    if (callback != null) {
                        // The login failure message goes to the callback through DelayedExecutor
                        // rather than inline, matching every other callback delivery in this
                        // class.
                        DelayedExecutor.post(() -> deliverToken(callback, errorMsg));
                    }
                }

                private static void deliverToken(UserInfoCallback callback, String t) {
                    callback.onFailure(t);
                }
            });
        } else {
            requestVipGift(callback);
        }
    }

    @Override
    public void refreshUserState() {
        loadUserConfig();
    }

    private void requestVipGift(final UserInfoCallback callback) {
        try {
            // There are three outcomes: a response goes to handleVipGiftResponse, a Volley error
            // goes to notifyError, and an exception thrown here falls to the catch below.
            RequestService.getInstance().requestUserInfo(response -> handleVipGiftResponse(callback, response), error -> notifyError(callback, error));
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                // A request that could not be sent still gives the callback one onFailure, so a
                // caller waiting on it is not left hanging.
                DelayedExecutor.post(() -> notifyEmptyResult(callback));
            }
        }
    }

    private static void handleVipGiftResponse(final UserInfoCallback callback, JSONObject response) {
        // The user object is read as a JSON string field of the response and parsed with fastjson
        // into UserInfo.
        final UserInfo result = JSON.parseObject(response.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})), UserInfo.class);
        // Without a userId nothing is written to preferences or AppConfig, and the callback gets
        // the fixed failure message from notifyDefaultResult.
        if (result == null || result.userId == null) {
            if (callback != null) {
                DelayedExecutor.post(() -> notifyDefaultResult(callback));
            }
            return;
        }
        SpHelper spHelper = SpHelper.openSecondPrefs(AppUtils2.getApplication());
        spHelper.putString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), result.userId);
        spHelper.putString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), result.nickname);
        spHelper.putString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), result.phone);
        spHelper.putString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), result.avatarUrl);
        spHelper.putString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), result.extraInfo);
        // The five profile strings are written first and committed together, before the token and
        // session go to AppConfig.
        spHelper.commitEdits();
        AppConfig.getInstance().setCachedToken(result.cachedToken);
        AppConfig.getInstance().setStoredSession(result.storedSession);
        // Logs the cached token with a tag before the success callback is posted.
        LogUtils.logWithTag(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + result.cachedToken);
        if (callback != null) {
            DelayedExecutor.post(() -> notifySuccess(callback, result));
        }
    }

    private static void notifyDefaultResult(UserInfoCallback callback) {
        callback.onFailure(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private static void notifySuccess(UserInfoCallback callback, UserInfo result) {
        callback.onSuccess(result);
    }

    private static void notifyError(UserInfoCallback callback, VolleyError error) {
        if (callback != null) {
            DelayedExecutor.post(() -> deliverErrorMessage(callback, error));
        }
    }

    private static void deliverErrorMessage(UserInfoCallback callback, VolleyError error) {
        callback.onFailure(error.getMessage());
    }

    private static void notifyEmptyResult(UserInfoCallback callback) {
        callback.onFailure(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Only a synchronous exception resets the nature flag; a Volley error in the error listener is
     * just logged and leaves the flag as it was.
     */
    private void loadUserConfig() {
        try {
            RequestService.getInstance().requestConfig(response -> {
                handleUserConfig(response);
            }, error -> {
                logConfigError(error);
            });
        } catch (Exception e) {
            e.printStackTrace();
            NatureChannelChecker.setNature(false);
        }
    }

    private static void handleUserConfig(JSONObject response) {
        JSONObject data = response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // These stay null only when the response has no data object, because optBoolean and
        // optLong return false and 0 for missing keys.
        Boolean isNature = null;
        Boolean language = null;
        Long interval = null;
        String securityToken = "";
        if (data != null) {
            isNature = data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
            language = data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
            interval = data.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
            securityToken = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        SpHelper sp = SpHelper.openSecondPrefs(AppUtils2.getApplication());
        if (isNature != null) {
            LogUtils.logWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + isNature);
            NatureChannelChecker.setNature(isNature);
            sp.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), isNature);
        } else {
            NatureChannelChecker.setNature(false);
        }
        if (language != null) {
            LogUtils.logWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + language);
            sp.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), language);
        }
        // With no data object the log shows the text null, because a null Long is concatenated
        // into the string.
        LogUtils.logWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + interval);
        // A missing or zero interval, which optLong reports as 0, writes the fixed fallback string
        // instead, so the key is overwritten on every config response.
        if (interval != null && interval != 0) {
            sp.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), Long.toString(interval));
        } else {
            sp.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // optString returns an empty string for a missing key, so this block runs only when the
        // server sends a non-empty token.
        if (!TextUtils.isEmpty(securityToken)) {
            String now = sp.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            // Runs only while the stored value is still empty, so the date, mode and zeroed int
            // are set once and kept across later responses.
            if (TextUtils.isEmpty(now)) {
                String nowStr;
                int mode;
                if (AppConfig.getInstance().isLoggedIn()) {
                    // A logged-in user gets mode 2 and yesterday's date, one day subtracted from
                    // now; anyone else gets mode 1 and today's date.
                    mode = 2;
                    Date onIndexDate = DateUtils.addDays(new Date(), -1);
                    nowStr = DateUtils.formatDate(onIndexDate);
                } else {
                    mode = 1;
                    nowStr = DateUtils.formatDate(new Date());
                }
                sp.putString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), nowStr);
                sp.putInt(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), mode);
                sp.putInt(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                LogUtils.logWithTag(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + nowStr + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + mode + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // The token itself is overwritten on every response that carries one, unlike the date
            // and mode above.
            sp.putString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), securityToken);
            LogUtils.logWithTag(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + securityToken);
        }
        // All puts in this method, including the boolean flags and the interval, are committed
        // here at the end.
        sp.commitEdits();

    }

    private static void logConfigError(VolleyError error) {
        LogUtils.logWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void showNoNetworkDialog(Context context, NoNetworkListener listener) {
        NoNetworkDialog.showNoNetworkDialog(context, listener);
    }

    @Override
    public void requestWithUrl(String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        RequestService.getInstance().requestWithKey(url,
                listener,
                errorListener);
    }

    @Override
    public void fetchById(int id) {
        try {
            // The response is ignored and errors are only logged, so this call is fire-and-forget
            // for the caller.
            RequestService.getInstance().requestWithIdAndType(id, MainServiceImpl::ignoreResponse, MainServiceImpl::logFetchError);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void logFetchError(com.android.volley.VolleyError volleyError) {
        LogUtils.log(volleyError.toString());
    }

    private static void ignoreResponse(JSONObject jsonObject) {
    }

    private static void ignoreConfigResponse(JSONObject jsonObject) {
    }

    private static void showPasswordDialog(final Activity act) {
        // The lambda passed to PasswordDialog opens the debug panel, so the panel is reached only
        // through that dialog's callback.
        PasswordDialog dialog = new PasswordDialog(act,
                () -> {
                    openDebugPanel(act);
                });
        dialog.show();
    }

    private static void openDebugPanel(Activity act) {
        BasicDebugPanel.showDebugPanel(act);
    }

    @Override
    public void showPasswordDialogLater(final Activity act) {
        // Showing the dialog is posted through DelayedExecutor instead of running at once; act
        // must still be usable when the posted task runs.
        DelayedExecutor.post(() -> {
            showPasswordDialog(act);
        });
    }

    @Override
    public boolean isMainActivityInStack() {
        return ActivityUtils.isActivityExistsInStack(MainActivity.class);
    }

    @Override
    public boolean isTopActivityMain() {
        Activity topActivity = ActivityUtils.getTopActivity();
        // No top activity, for example before any activity has started, counts as not main.
        if (topActivity == null) {
            return false;
        }
        // Compares exact classes, so a subclass of MainActivity on top returns false here even
        // though isMainActivityInStack may see it.
        return MainActivity.class.equals(topActivity.getClass());
    }
}

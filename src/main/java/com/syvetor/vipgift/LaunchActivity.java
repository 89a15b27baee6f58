/*
 * Runs the startup sequence: it drops a duplicate launcher instance, records the launch, parses
 * any push link into scheme, then waits for the privacy agreement. After agreement,
 * requestPermission uses the channel to decide whether to show MustCheckPermissionActivity, and
 * each path that continues reaches handleActivityResult. That method activates the device through
 * AdCore and opens MainActivity with scheme attached. Users who are not logged in, or whose
 * session has expired, reach MainActivity only after activation succeeds; on failure a dialog
 * offers a relaunch.
 */
package com.syvetor.vipgift;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.syvetor.business.activity.BaseActivity;
import com.syvetor.business.permission.MustCheckPermissionActivity;
import com.syvetor.business.statistics.StatisticsReporter;
import com.syvetor.business.statistics.VersionCache;
import com.syvetor.business.utils.AppConfig;
import com.syvetor.business.utils.AppUtils2;
import com.syvetor.business.utils.ChannelUtils;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.SpHelper;
import com.syvetor.main.MainActivity;
import com.syvetor.main.dialog.LaunchAppFailDialog;
import com.syvetor.vipgift.application.AppInitializer;
import com.syvetor.vipgift.application.VipgiftApplication;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.deviceActivate.DeviceActivateManager;
import com.telmeno.core.privacyAgreement.PrivacyAgreementCallback;

import java.util.Objects;

import permissions.dispatcher.PermissionUtils;
import unnamed.DelayedExecutor;
import unnamed.RewardAdLoader;
import unnamed.ServiceRouter;
import unnamed.SessionManager;

public class LaunchActivity extends BaseActivity {
    private final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final int REQUEST_PERMISSTION = 1;

    /**
     * Holds the link forwarded to MainActivity; protected rather than private so the generated
     * ARouter injector in the same package can assign it directly.
     */
    protected String scheme;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // When this activity is not the task root and the intent matches the checked category and
        // action, a task for the app already exists, so this instance closes at once instead of
        // running the startup flow a second time.
        if (!isTaskRoot() &&
                getIntent().hasCategory(StringDecoder.decode(new byte[]{}, new byte[]{})) &&
                Objects.equals(getIntent().getAction(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            finish();
            return;
        }

        AdCore.recordLaunch(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Parsed before the privacy step so gotoMainActivity can forward it; parseIntent returns
        // an empty string, not null, when it recognizes nothing.
        scheme = PushIntentParser.getInstance().parseIntent(getIntent());
        checkPrivacyAgreement();
    }

    //检查隐私协议
    private void checkPrivacyAgreement(){
        AdCore.requestPrivacyAgreement(LaunchActivity.this, new PrivacyAgreementCallback() {
            @Override
            public void onAgreed() {
                // Statistics, the version request and the permission step begin only inside this
                // callback, so none of them run until the user agrees.
                StatisticsReporter.reportStart();
                VersionCache.INSTANCE.requestUpdate(-4);
                LaunchActivity.this.requestPermission();
            }

            @Override
            public void onUserAction(int i) {
                // Only action codes 0, 1 and 2 are uploaded; any other code is ignored.
                switch(i) {
                    case 0:
                        upLoadActionRecord(0);
                        break;
                    case 1:
                        upLoadActionRecord(1);
                        break;
                    case 2:
                        upLoadActionRecord(2);
                        break;
                }
            }
        });
    }

    private void requestPermission() {
        // Non-nature users and whitelisted channels skip the permission screen. Otherwise the
        // screen opens only when the guide should show or skipPermission matches no channel, and
        // needRequestPermission still reports that permissions are missing.
        if(!isNatureChannel()) {
            // 非自然量用户
            LogUtils.c(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            handleActivityResult();

        } else {
            if (ChannelUtils.isWhitelistedChannel(this)) {
                handleActivityResult();
                return;
            }
            if (AppConfig.getInstance().shouldShowGuide() || !skipPermission()) {
                LogUtils.c(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // 是否需要申请多个权限
                boolean hasPermissions = MustCheckPermissionActivity.needRequestPermission(this);
                if (hasPermissions) {
                    Intent intent = new Intent(this, MustCheckPermissionActivity.class);
                    // The flow resumes in onActivityResult, which continues only on RESULT_OK; any
                    // other result leaves this activity where it is, with no navigation.
                    startActivityForResult(intent, REQUEST_PERMISSTION);
                } else {
                    LogUtils.c(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    handleActivityResult();
                }

            } else {
                LogUtils.c(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                handleActivityResult();
            }
        }
    }

    /**
     * True as soon as any of the four channel checks matches, tried in the order written; false
     * only when none match.
     */
    private boolean skipPermission() {
        if(ChannelUtils.isBlockedChannelThree(this)){
            return true;
        }
        if(ChannelUtils.isBlockedChannelFive(this)){
            return true;
        }
        if(ChannelUtils.isBlockedChannelOne(this)){
            return true;
        }
        if(ChannelUtils.isNamedChannel(this)){
            return true;
        }
        return false;
    }

    /**
     * Finishes after starting MainActivity so that Back does not return to this screen; the scheme
     * extra is added only when non-empty.
     */
    private void gotoMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        if (!TextUtils.isEmpty(scheme)) {
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), scheme);
        }
        startActivity(intent);
        finish();
    }


    private void upLoadActionRecord(int type){
        // 上报用户行为记录
        ServiceRouter.getInstance().getMainService().uploadActionRecord(type);
    }

    private void handleActivityResult() {
        // A logged-in user with a live session has activation fired without a callback and goes
        // straight to MainActivity without waiting for the result.
        if (AppConfig.getInstance().isLoggedIn() && !AppConfig.getInstance().isSessionExpired()) {
            LogUtils.a(TAG,  StringDecoder.decode(new byte[]{}, new byte[]{}));
            deviceActivate(null);
            gotoMainActivity();
            return;
        } else {
            deviceActivate(new ActivateCallback() {
                @Override
                public void onSuccess() {
                // When consumeFirstRun returns false, the ECPM upload is moved to a worker thread
                // because upLoadEcpm sleeps between reads. When it returns true, a flag is stored
                // and an ad event posted instead. Either way MainActivity opens immediately and
                // does not wait for the worker.
                if (!AppConfig.getInstance().consumeFirstRun()) {
                    LogUtils.a(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    DelayedExecutor.runOnWorker(this::uploadEcpm);
                } else {
                    LogUtils.a(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    final SpHelper sp = SpHelper.getInstance(AppUtils2.getApplication());
                    sp.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                    sp.apply();
                    RewardAdLoader.getInstance().postAdEvent(false);
                }
                    gotoMainActivity();
                }

                private void uploadEcpm() {
                    LaunchActivity.this.upLoadEcpm();
                }

                @Override
                public void onFailure() {
                    // The dialog is built through runOnMain, is shown only while this activity is
                    // not finishing, and its action relaunches the whole app.
                    DelayedExecutor.runOnMain(this::showFailDialog);
                }

                private void showFailDialog() {
                    LaunchAppFailDialog launchFailDialog = new LaunchAppFailDialog(LaunchActivity.this, this::relaunchApp);
                    if (!isFinishing()) {
                        launchFailDialog.show();
                    }
                }

                private void relaunchApp() {
                    AppUtils.relaunchApp(true);
                }
            });
        }
    }

    private void deviceActivate(ActivateCallback callback) {
        // Type 1 when hasSelfPermissions passes and 2 otherwise; the type goes both into the log
        // line and into AdCore.activateDevice.
        int activateType;
        boolean hasPermission = PermissionUtils.hasSelfPermissions(this, new String[]{});
        if (!hasPermission) {
            activateType = 2;
        } else {
            activateType = 1;
        }
        LogUtils.c(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (activateType == 1 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
        AppInitializer appInitializer = VipgiftApplication.vipgiftApplication.getApplicationProxy();
        // The application proxy is told that privacy was accepted before activation starts; a null
        // proxy skips this step.
        if (appInitializer != null) {
            appInitializer.onPrivacyAccepted();
        }
        AdCore.activateDevice(activateType, deviceActivateBean -> {
            // Only code 200 counts as success: channel, nature flag and attribution count are
            // stored before onSuccess. Any other code calls onFailure. With a null callback,
            // success only stores the values and a failure does nothing.
            if (deviceActivateBean.code == 200) {
                LogUtils.c(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceActivateBean.isNature() + StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceActivateBean.activityChannel + StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceActivateBean.attributionCount);
                ServiceRouter.getInstance().getAccountService().setActivityChannel(deviceActivateBean.activityChannel);
                AppConfig.getInstance().setEnabled(deviceActivateBean.isNature());
                AppConfig.getInstance().setLaunchCount(deviceActivateBean.attributionCount);
                if (callback != null) {
                    callback.onSuccess();
                }
            } else if (callback != null) {
                callback.onFailure();
            }
        });
        // Started right after the activation request rather than after its result, and only for
        // nature-channel users.
        if (isNatureChannel()) {
            SessionManager.getInstance().start();
        }
    }

    /**
     * Polls the stored ECPM value on the calling thread, sleeping 50 ms before each read for up to
     * MAX_RETRY_COUNT reads, so it blocks its thread while waiting. For example, if the value is
     * first non-empty on the twelfth read, i ends at 12 after about 600 ms.
     */
    private void upLoadEcpm() {

        SpHelper sp =SpHelper.getInstance(AppUtils2.getApplication());
        String ecpmValue = sp.getString(StringDecoder.decode(new byte[]{}, new byte[]{}),  "");
        int i = 0;
        while (TextUtils.isEmpty(ecpmValue) && i<AppConstants.MAX_RETRY_COUNT) {
            try{
                java.lang.Thread.sleep(50);
                ecpmValue = sp.getString(StringDecoder.decode(new byte[]{}, new byte[]{}),   "");
                LogUtils.c(StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{86, -13, 30, -62, 22, -13, 25, -9, 23, -9, 20, -26, 71}, new byte[]{}) + ecpmValue});
                i++;
            } catch (Exception e){
                e.printStackTrace();
                sp.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                sp.apply();
                RewardAdLoader.getInstance().onAdFinished(false, false);
            }
        }


        // A non-empty value other than the parser-error marker goes to loadAd; otherwise a flag is
        // stored. An empty value then dismisses the loader, and a non-empty one reports finished,
        // with success true only when it was not the error marker.
        boolean isEmpty = TextUtils.isEmpty(ecpmValue);
        boolean isEcpmParserError = ecpmValue.equals( StringDecoder.decode(new byte[]{}, new byte[]{}));

        if(!isEmpty && !isEcpmParserError){
                RewardAdLoader.getInstance().loadAd(ecpmValue);
                LogUtils.c(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmValue);
            }else {
                LogUtils.c(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmValue);
                sp.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                sp.apply();
            }
            if (isEmpty) {
                RewardAdLoader.getInstance().dismiss();
            } else {
                RewardAdLoader.getInstance().onAdFinished(!isEcpmParserError, false);
            }
        }

    private boolean isNatureChannel() {
        return DeviceActivateManager.getInstance().isNatureChannel();
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations removes the transition every time this activity closes,
        // including the early exit in onCreate.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PERMISSTION && resultCode == RESULT_OK) {
            handleActivityResult();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Reported after the default back handling, which finishes this activity.
        StatisticsReporter.reportStage7(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}

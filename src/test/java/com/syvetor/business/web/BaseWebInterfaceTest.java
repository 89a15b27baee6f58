package com.syvetor.business.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;

import com.blankj.utilcode.util.BarUtils;
import com.syvetor.business.R;
import com.syvetor.business.utils.SpHelper;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.web.CommonWebViewActivity;
import com.syvetor.web.CommonWebViewActivityTest;
import com.telmeno.core.adcore.core.AdCore;

import android.app.NotificationManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Job 5: a page's calls reach BaseWebInterface through the web view's DSBridge (window._dsbridge.call), one test
 * per group of calls, the effect checked. The app's JSON keys are hidden strings (empty), so a page's arguments sit
 * under "" and the answers carry their values under "".
 */
@RunWith(RobolectricTestRunner.class)
public class BaseWebInterfaceTest {
    private static final String KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    private final Application app = RuntimeEnvironment.getApplication();
    private CommonWebViewActivity activity;
    private BaseWebView web;

    @Before
    public void openPage() {
        activity = CommonWebViewActivityTest.open();
        web = CommonWebViewActivityTest.webOf(activity);
    }

    private String call(String method, Object value) throws Exception {
        return CommonWebViewActivityTest.pageCalls(web, method, args(value), null);
    }

    /** Calls with a callback and returns the value the page's callback got (waiting for work off the main thread). */
    private String callBack(String method, Object value) throws Exception {
        String before = shadowOf(web).getLastEvaluatedJavascript();
        CommonWebViewActivityTest.pageCalls(web, method, args(value), "cb");
        for (int i = 0; i < 300; i++) {
            String js = shadowOf(web).getLastEvaluatedJavascript();
            if (js != null && js != before && js.startsWith("try{cb(")) {
                String quoted = js.substring("try{cb(".length(), js.indexOf(");"));
                return new JSONArray("[" + quoted + "]").getString(0);
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return null;
    }

    private static String args(Object value) throws Exception {
        return value == null ? "{}" : new JSONObject().put(KEY, value).toString();
    }

    private static String answer(Object value) throws Exception {
        return new JSONObject().put(KEY, value).toString();
    }

    @Test
    public void storageKeepsGetsAndRemovesItems() throws Exception {
        assertEquals("true", call("setItem", "coins"));
        assertEquals("coins", SpHelper.getInstance(app).getString("coins", null));
        assertEquals("coins", call("getItem", "coins"));

        call("removeItem", "coins");
        assertNull(SpHelper.getInstance(app).getString("coins", null));
    }

    @Test
    public void toastShowsTheTextAndEmptyTextShowsNothing() throws Exception {
        call("toast", "");
        assertEquals(0, ShadowToast.shownToastCount());
        call("toast", "Well done");
        assertEquals("Well done", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clipboardTakesAndGivesBackText() throws Exception {
        call("copyToClipboard", "CODE-42");
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        assertEquals("CODE-42", clipboard.getText().toString());
        assertEquals(answer("CODE-42"), callBack("getClipboardText", null));
    }

    @Test
    public void deviceAndUserInfoAnswerThePage() throws Exception {
        assertTrue(new JSONObject(call("getPheadString", null)).length() > 0);
        assertNotNull(call("userInfo", null));
        assertEquals(answer(BarUtils.getStatusBarHeight()), callBack("getStatusBarHeight", null));
    }

    @Test
    public void networkStateAnswersAlikeByReturnAndByCallback() throws Exception {
        String state = call("getNetworkState", null);
        assertEquals(1, new JSONObject(state).length());
        assertEquals(state, callBack("getNetworkStateCompletionHandler", null));
    }

    @Test
    public void statusBarTurnsLightAndBack() throws Exception {
        call("enableLightStatusBar", null);
        assertEquals("true", call("isLightStatusBar", null));
        call("disableLightStatusBar", null);
        assertEquals("false", call("isLightStatusBar", null));
    }

    @Test
    public void notificationsAreReportedAndTheirSettingsOpened() throws Exception {
        assertEquals(answer(1), callBack("isNotificationEnabled", null));
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        assertEquals(answer(0), callBack("isNotificationEnabled", null));

        call("openNotification", null);
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertNotNull(settings);
        assertTrue((settings.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void pagesAppsAndBrowserAreOpened() throws Exception {
        assertEquals(answer(true), callBack("openByBrowser", "https://shop.test/item"));
        assertEquals(Uri.parse("https://shop.test/item"), shadowOf(app).getNextStartedActivity().getData());

        assertEquals(answer(0), callBack("launchApp", "com.other.missing"));
        installLaunchable("com.other.app");
        assertEquals(answer(1), callBack("launchApp", "com.other.app"));
        assertEquals("com.other.app", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());

        call("launchSettingPage", null);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    private void installLaunchable(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        try {
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void vibrateRunsForTheAskedTime() throws Exception {
        call("vibrate", 300);
        assertEquals(300, shadowOf(app.getSystemService(Vibrator.class)).getMilliseconds());
    }

    @Test
    public void loginWithNoAccountServerAnswersFailure() throws Exception {
        // the account service's request reaches no server here: the page is told 0
        assertEquals(answer(0), callBack("login", null));
    }

    @Test
    public void logoutSignsTheUserOutOfTheAdCore() throws Exception {
        AdCore.getUserConfig().setUserId("user-7");
        call("logout", null);
        assertEquals("", AdCore.getUserConfig().getUserId());
    }

    @Test
    public void aDownloadTheWebViewStartsIsNotifiedAndToasted() {
        shadowOf(web).getDownloadListener().onDownloadStart("https://files.test/report.pdf", "agent",
                "attachment; filename=report.pdf", "application/pdf", 10);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().size());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void aBase64PictureIsStoredInTheMediaStoreAndBadDataIsRefused() throws Exception {
        ByteArrayOutputStream stored = new ByteArrayOutputStream();
        shadowOf(app.getContentResolver()).registerOutputStream(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), stored);
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        assertEquals(answer(1), callBack("saveBase64Picture", Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP)));

        // the entry API 29+ accepts (no file path), and the picture's bytes written to it
        ContentValues entry = shadowOf(app.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertFalse(entry.containsKey(MediaStore.Images.Media.DATA));
        assertEquals(4, BitmapFactory.decodeByteArray(stored.toByteArray(), 0, stored.size()).getWidth());
        assertEquals(answer(2), callBack("saveBase64Picture", "not*base64"));
    }

    @Test
    public void anAdLoadedForThePageReportsItsEventsToTheCallback() throws Exception {
        // no ad configuration is served here: the ad core reports the failed load (2) as the page's progress
        assertEquals(answer(2), callBack("loadAdSdk", "101"));
    }

    @Test
    public void theKeyboardIsWatchedFromOnInputHeightUntilOffInputHeight() throws Exception {
        View content = activity.findViewById(android.R.id.content);
        CommonWebViewActivityTest.pageCalls(web, "onInputHeight", "{}", "cb");
        assertNotNull(content.getTag(R.id.tag_soft_input_listener));
        call("offInputHeight", null);
        assertNull(content.getTag(R.id.tag_soft_input_listener));
    }

    @Test
    public void theNoNetworkDialogSaysTheNetworkIsOffAndOkOpensTheSettings() throws Exception {
        CommonWebViewActivityTest.pageCalls(web, "showNoNetworkDialog", "{}", "cb");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(com.syvetor.main.R.string.no_network_message), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void installingADownloadedApkGivesTheInstallerAContentUri() throws Exception {
        File apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "game.apk");
        assertTrue(apk.createNewFile());
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.game";
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getPath(), info);
        call("showOpenOrInstallAppDialog", null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals("content", install.getData().getScheme());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}

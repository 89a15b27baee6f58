/*
 * Runs a short-lived permission prompt. checkPermission launches the activity as a new task, and
 * onCreate shows a statement layout and hands off to PermissionHelper to request either the
 * phone-state or the storage permission set. PermissionHelper then calls back into the
 * package-private handlers below, each of which reports statistics and finishes. A denial
 * timestamp in the second preferences file suppresses the prompt for one day, and
 * needRequestPermission lets callers check this before launching. Every exit passes through the
 * overridden finish, which reports stage 3 and sets RESULT_OK whatever the outcome.
 */
package com.syvetor.business.permission;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.syvetor.business.R;
import com.syvetor.business.statistics.StatisticsReporter;
import com.syvetor.business.utils.AppConfig;
import com.syvetor.business.utils.AppUtils2;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.SpHelper;
import com.syvetor.vipgift.StringDecoder;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

public class MustCheckPermissionActivity extends AppCompatActivity {
    /**
     * FLAG_ACTIVITY_NEW_TASK is required because the start comes from the application context
     * rather than from an activity.
     */
    public static void checkPermission() {
        Context context = AppUtils2.getApplication();
        Intent intent = new Intent(context, MustCheckPermissionActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Returns true only when the permission is missing and no denial was saved within the last
     * day; when the permission is already held it returns false.
     */
    public static boolean needRequestPermission(Context context) {
        if (!hasPermission(context)) {
            return !hasDenied();
        }
        return false;
    }

    /**
     * @return true:已经有了该权限, false:没有该权限
     */
    public static boolean hasPermission(Context context) {
        // The branch is picked by isNotNeedImeiPermission, the same test onCreate uses to choose
        // which permission set to request.
        if (isNotNeedImeiPermission()) {
            return PermissionUtils.hasSelfPermissions(context, new String[]{});
        }
        return PermissionUtils.hasSelfPermissions(context, new String[]{});
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        // Leaving early still goes through the overridden finish, so stage 3 is reported even when
        // no prompt is shown.
        if (hasDenied()) {
            finish();
            return;
        }


        setContentView(R.layout.permission_statement);

        TextView permissionStorage = findViewById(R.id.permission_storage);
        SpannableString sp = new SpannableString(StringDecoder.decode(new byte[]{},new byte[]{}));
        // Bolds the first five characters, so the decoded text must be at least that long or
        // setSpan throws. SPAN_INCLUSIVE_INCLUSIVE extends the bold to text inserted at either
        // edge.
        sp.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        permissionStorage.setText(sp);

        TextView permissionPhonestate = findViewById(R.id.permission_phonestate);
        SpannableString sp2 = new SpannableString(StringDecoder.decode(new byte[]{},new byte[]{}));
        // The same styling is applied over the first eight characters of the phone-state line.
        sp2.setSpan(new StyleSpan(Typeface.BOLD), 0, 8, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        permissionPhonestate.setText(sp2);

        // When isNotNeedImeiPermission is true, the phone-state line is hidden, the phone-state
        // set is requested and only stage 21 is reported. Otherwise the storage set is requested
        // and both stages 21 and 22 are reported.
        if (isNotNeedImeiPermission()) {
            permissionPhonestate.setVisibility(View.GONE);
            PermissionHelper.requestPhoneStatePermission(this);
            StatisticsReporter.reportStage21();
        } else {
            PermissionHelper.requestStoragePermission(this);
            StatisticsReporter.reportStage21();
            StatisticsReporter.reportStage22();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // PermissionHelper maps the request code onto the callbacks below; only the code and
        // grantResults are passed on, not the permissions array.
        PermissionHelper.handlePermissionResult(this, requestCode, grantResults);
    }

    /**
     * Both sets are re-checked at report time, so a partial grant is reported per set rather than
     * as a single result.
     */
    private boolean hasStoragePermission() {
        return PermissionUtils.hasSelfPermissions(AppUtils2.getApplication(), new String[]{});
    }

    private boolean hasPhoneStatePermission() {
        return PermissionUtils.hasSelfPermissions(AppUtils2.getApplication(), new String[]{});
    }

    /**
     * Called when the storage set is already held or was just granted; both stages are reported as
     * successful.
     */
    void checkStorageNeedPermission() {
        StatisticsReporter.reportStage21Result(true);
        StatisticsReporter.reportStage22Result(true);
        finish();
    }

    /**
     * Success path for the phone-state request; only stage 21 is reported, matching what onCreate
     * started.
     */
    void checkStorageNotPhoneStateNeedPermission() {
        StatisticsReporter.reportStage21Result(true);
        finish();
    }

    /**
     * Saving the denial time first makes hasDenied true for the next day. During that day
     * needRequestPermission returns false and onCreate finishes at once.
     */
    void onStorageDenied() {
        saveDenied();
        StatisticsReporter.reportStage21Result(hasStoragePermission());
        StatisticsReporter.reportStage22Result(hasPhoneStatePermission());
        finish();
    }

    void onStorageNotPhoneStateDenied() {
        saveDenied();
        StatisticsReporter.reportStage21Result(false);
        finish();
    }

    void onStorageShowRationale(PermissionRequest request) {
        request.proceed();
    }

    void onStorageNotPhoneStateShowRationale(PermissionRequest request) {
        request.proceed();
    }

    /**
     * Unlike onStorageDenied, no denial time is saved here, so this path does not start the
     * one-day suppression.
     */
    void onStorageNeverAskAgain() {
        StatisticsReporter.reportStage21Result(hasStoragePermission());
        StatisticsReporter.reportStage22Result(hasPhoneStatePermission());
        finish();
    }

    void onStorageNotPhoneStateNeverAskAgain() {
        StatisticsReporter.reportStage21Result(false);
        finish();
    }

    /**
     * RESULT_OK is set on every path, so the result code carries no grant information and callers
     * can query hasPermission instead. overridePendingTransition(0, 0) after super.finish removes
     * the close animation.
     */
    @Override
    public void finish() {
        StatisticsReporter.reportStage3();
        setResult(RESULT_OK, null);
        super.finish();
        overridePendingTransition(0, 0);
    }

    private static void saveDenied() {
        SpHelper spHelper = SpHelper.openSecondPrefs(AppUtils2.getApplication());
        // Stores the current wall-clock time in milliseconds under the decoded key, which
        // hasDenied reads back.
        spHelper.putLong(StringDecoder.decode(new byte[]{},new byte[]{}), System.currentTimeMillis());
        spHelper.applyEdits();
    }

    private static boolean hasDenied() {
        SpHelper spHelper = SpHelper.openSecondPrefs(AppUtils2.getApplication());
        long lastSaveTime = spHelper.getLong(StringDecoder.decode(new byte[]{},new byte[]{}), 0);
        // True while less than AlarmManager.INTERVAL_DAY (86,400,000 ms) has passed since the
        // save. Example: a save 2 hours ago gives 7,200,000 < 86,400,000, so true. With nothing
        // saved, the default 0 makes the gap the full epoch time, so false.
        return System.currentTimeMillis() - lastSaveTime < AlarmManager.INTERVAL_DAY;
    }

    private static boolean isNotNeedImeiPermission() {
        // After the negation below, this returns false only on API levels below Q when AppConfig
        // reports a version change; on Q and above it is always true.
        boolean b = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && AppConfig.getInstance().isVersionChanged();
        b = !b;
        if (b) {
            LogUtils.log(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return b;
    }
}

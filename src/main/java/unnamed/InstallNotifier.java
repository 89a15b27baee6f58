package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.syvetor.business.utils.InstallUtils;

import java.io.File;

/**
 * The install step of an update flow: {@link #create(Activity)} asks the user (a dialog, or a notification when it
 * returns null); the answer comes back through {@link #onConfirm()} (install the downloaded APK) or {@link #onCancel()}.
 */
public abstract class InstallNotifier {

    private Context context;
    private File apkFile;

    /** Set by the flow before {@link #create(Activity)}: the downloaded APK. */
    public void prepare(Context context, File apkFile) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.apkFile = apkFile;
    }

    public abstract Dialog create(Activity activity);

    public void onConfirm() {
        if (context != null && apkFile != null && apkFile.exists()) {
            InstallUtils.installApk(apkFile.getAbsolutePath(), context);
        }
    }

    public void onCancel() {
        apkFile = null;
    }
}

/*
 * Reports whether the app may post notifications, using one of three checks chosen by SDK level,
 * and opens a system settings screen for changing that. The settings intent is picked by device
 * model first and by SDK level only when the model does not match. Both methods time themselves
 * like the rest of the package.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationPermission {
    /**
     * Names looked up by reflection on AppOpsManager: a method taking (int, int, String) and a
     * static int field that supplies the op code passed to it.
     */
    private static final String OPS_METHOD_NAME = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
    private static final String OPS_FIELD_NAME = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});

    /**
     * Below API 19 it returns true without checking. From API 19 to 23 it queries AppOpsManager by
     * reflection, and any failure there, such as a missing method or field, is logged and yields
     * false. From API 24 it asks NotificationManagerCompat.
     */
    public static boolean isNotificationEnabled(Context context) {
        long start = System.currentTimeMillis();
        // 4.4以下直接视为已开启
        if (Build.VERSION.SDK_INT < 19) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1688036442979L) {
                System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        if (Build.VERSION.SDK_INT < 24) {
            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;

            Class appOpsClass = null;
            try {
                appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkMethod = appOpsClass.getMethod(
                        OPS_METHOD_NAME, Integer.TYPE, Integer.TYPE, String.class);
                Field opField = appOpsClass.getDeclaredField(OPS_FIELD_NAME);

                // The field is static, so Field.get ignores its argument and reads the class
                // value.
                int value = (Integer) opField.get(Integer.class);
                int result = (Integer) checkMethod.invoke(mAppOps, value, uid, pkg);
                // Only MODE_ALLOWED counts as enabled; every other mode returns false.
                boolean enabled = (result == AppOpsManager.MODE_ALLOWED);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1688036442979L) {
                    System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
                return enabled;

            } catch (Exception e) {
                e.printStackTrace();
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1688036442979L) {
                System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return false;
        } else {
            NotificationManagerCompat manager = NotificationManagerCompat.from(context);
            boolean enabled = manager.areNotificationsEnabled();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1688036442979L) {
                System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return enabled;
        }
    }

    /**
     * 打开通知栏权限设置
     */
    public static void openNotificationSettings(Context context) {
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a non-Activity context such as the
        // application context. Branches: a matching model comes first; then API 26 and above; then
        // API 22 to 25; and API 21 or lower falls to the last branch. If no activity handles the
        // intent, startActivity throws ActivityNotFoundException, which is not caught here.
        long start = System.currentTimeMillis();
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (isTargetModel()) {
            localIntent.setAction(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            localIntent.setData(Uri.fromParts(com.syvetor.vipgift.d.a(new byte[]{},
                    new byte[]{}), context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT >= 26) {
            // android 8.0引导
            localIntent.setAction(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            localIntent.putExtra(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), context.getPackageName());
            localIntent.putExtra(com.syvetor.vipgift.d.a(new byte[]{},
                    new byte[]{}), context.getApplicationInfo().uid);
        } else if (Build.VERSION.SDK_INT > 21) {
            // android 5.1-7.1
            localIntent.setAction(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            localIntent.putExtra(com.syvetor.vipgift.d.a(new byte[]{},
                    new byte[]{}), context.getPackageName());
            localIntent.putExtra(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                    context.getApplicationInfo().uid);
        } else {
            // 其他
            localIntent.setAction(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));

            localIntent.setData(Uri.fromParts(com.syvetor.vipgift.d.a(new byte[]{},
                    new byte[]{}), context.getPackageName(), null));
        }
        context.startActivity(localIntent);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1688036442979L) {
            System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    public static boolean isTargetModel() {
        long start = System.currentTimeMillis();
        // The comparison is an exact, case-sensitive match against Build.MODEL.
        boolean result = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}).equals(Build.MODEL);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1688036442979L) {
            System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}

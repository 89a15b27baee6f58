package com.syvetor.business.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Looper;

import com.syvetor.business.R;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Job 14: shares from the share screen and from ShareManager reach their listeners as the platform answers. */
@RunWith(RobolectricTestRunner.class)
public class ShareManagerTest {
    private final List<String> answers = new ArrayList<>();

    private final UMShareListener listener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            answers.add("result " + platform);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            answers.add("error " + platform);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            answers.add("cancel " + platform);
        }
    };

    private static void installQq() {
        PackageInfo qq = new PackageInfo();
        qq.packageName = SHARE_MEDIA.QQ.getAppPackage();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void shareScreenAnswersTheChosenPlatform() {
        installQq();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class)
                .putExtra("", "{\"title\":\"t\",\"content\":\"c\",\"webUrl\":\"https%3A%2F%2Fexample.org%2Fa\"}");
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        int toasts = ShadowToast.shownToastCount();

        activity.findViewById(R.id.qqLayout).performClick();
        idle();

        assertEquals(toasts + 1, ShadowToast.shownToastCount());
    }

    private ShareManager manager(Activity activity, int type) {
        return ShareManager.getInstance().withContext(activity).withShareType(type).withSource("test");
    }

    @Test
    public void imageShareToAnInstalledPlatformSucceeds() {
        installQq();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        manager(activity, ShareManager.TYPE_QQ).shareImage(bitmap, null, listener);
        idle();
        assertEquals(List.of("result QQ"), answers);
    }

    @Test
    public void shareLeftByTheUserIsCancelled() {
        installQq();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        manager(activity, ShareManager.TYPE_QZONE).shareImage(bitmap, bitmap, listener);
        UMShareAPI.get(activity).onActivityResult(0, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals(List.of("cancel QZONE"), answers);
    }

    @Test
    public void shareToWeChatWithoutTheAppIsAnError() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int toasts = ShadowToast.shownToastCount();
        manager(activity, ShareManager.TYPE_WECHAT).withShareJson("{\"content\":\"hello\"}").shareText(listener);
        idle();
        assertEquals(List.of("error null"), answers);
        assertTrue(ShadowToast.shownToastCount() > toasts);
    }
}

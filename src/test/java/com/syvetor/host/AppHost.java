package com.syvetor.host;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.sun.net.httpserver.HttpServer;
import com.syvetor.business.net.EnvironmentSwitcher;
import com.syvetor.main.MainActivity;
import com.syvetor.vipgift.LaunchActivity;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's host: Robolectric creates the Application named in the manifest; this starts LaunchActivity, answers as
 * the user (accepts the dialogs) and as the activation server (on 127.0.0.1, reached through the custom host
 * setting) would, follows the activities the app starts and prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {
    private HttpServer server;

    @Before
    public void startActivationServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            System.out.println("[server] " + exchange.getRequestMethod() + " " + exchange.getRequestURI());
            String answer;
            try {
                answer = new JSONObject().put("code", 200)
                        .put("activityChannel", "store-" + new JSONObject(body).getInt("activateType"))
                        .put("isNatureChannel", true).put("attributionCount", 1).toString();
            } catch (Exception e) {
                answer = "{}";
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        EnvironmentSwitcher.getInstance().switchTo("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void run() throws Exception {
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        Activity screen = show(Robolectric.buildActivity(LaunchActivity.class).setup().get());
        Dialog answered = null;
        long quietSince = 0;
        for (long end = System.currentTimeMillis() + 15_000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog != answered && dialog.isShowing()) {
                answered = dialog;
                System.out.println("  dialog " + dialog.getClass().getSimpleName() + ":");
                print(dialog.getWindow().getDecorView(), "    ");
                if (dialog instanceof AlertDialog) {
                    View ok = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
                    System.out.println("  user presses \"" + ((TextView) ok).getText() + "\"");
                    ok.performClick();
                }
            }
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                Class<?> type = Class.forName(next.getComponent().getClassName());
                System.out.println("-> " + screen.getClass().getSimpleName() + " starts " + type.getName());
                if (Activity.class.isAssignableFrom(type)) {
                    screen = show(Robolectric.buildActivity(type.asSubclass(Activity.class), next).setup().get());
                }
                quietSince = 0;
            } else if (screen instanceof MainActivity) {
                quietSince = quietSince == 0 ? System.currentTimeMillis() : quietSince;
                if (System.currentTimeMillis() - quietSince > 1000) {
                    break;
                }
            }
            Thread.sleep(10);
        }
        assertTrue("reached the main page", screen instanceof MainActivity);
    }

    private static Activity show(Activity activity) {
        System.out.println("Screen " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                System.out.println("  fragment " + fragment.getClass().getName());
            }
        }
        print(activity.getWindow().getDecorView(), "  ");
        return activity;
    }

    /** The visible views that have an id or text, as a tree. */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = "#" + view.getResources().getResourceEntryName(view.getId());
            } catch (Resources.NotFoundException e) {
                id = "#" + view.getId();
            }
        }
        boolean shown = !id.isEmpty() || !text.isEmpty();
        if (shown) {
            System.out.println(indent + view.getClass().getSimpleName() + id + (text.isEmpty() ? "" : " \"" + text + "\""));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), shown ? indent + "  " : indent);
            }
        }
    }
}

package com.syvetor.business.fragment;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * A page made of a view that an activity hosts and drives (resume, pause, back).
 */
public abstract class LayoutBaseFragment {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Activity hostActivity;
    private View rootView;

    public void attach(Activity host, View root) {
        this.hostActivity = host;
        this.rootView = root;
    }

    public Activity getHostActivity() {
        return hostActivity;
    }

    public View getRootView() {
        return rootView;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * @return true when the page took the back press
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Runs a task of the page on the main thread, after the current one; a failing task does not stop the page.
     */
    protected void runTask(Runnable task) {
        handler.post(() -> {
            try {
                task.run();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}

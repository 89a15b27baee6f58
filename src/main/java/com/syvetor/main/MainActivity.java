package com.syvetor.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.syvetor.business.activity.BaseActivity;
import com.syvetor.business.utils.RouterUtils;
import com.syvetor.vipgift.StringDecoder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LaunchStatusEvent;
import unnamed.MainActionEvent;
import unnamed.MainPageEvent;
import unnamed.MainStickyEvent;
import unnamed.RewardResultEvent;

/**
 * The main page: hosts the game page in its container and opens the scheme the app was launched with
 * (a push's page), when the game page asks for it.
 */
public class MainActivity extends BaseActivity {
    /** Extra of the launch scheme; the same (hidden) key LaunchActivity puts it under. */
    public static final String EXTRA_SCHEME = StringDecoder.decode(new byte[]{}, new byte[]{});

    private String scheme;
    private boolean rewardVideoFinished;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        scheme = getIntent().getStringExtra(EXTRA_SCHEME);
        if (savedInstanceState == null) showGamePage(new com.syvetor.business.fragment.CocosGameFragment());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        String newScheme = intent.getStringExtra(EXTRA_SCHEME);
        if (!TextUtils.isEmpty(newScheme)) {
            scheme = newScheme;
            openScheme();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /** Puts the game page into the page's container. */
    public void showGamePage(Fragment gamePage) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_game_container, gamePage)
                .commitAllowingStateLoss();
    }

    public String getScheme() {
        return scheme;
    }

    /** A page asks how the app was launched: the scheme it was opened with and the launch video's result. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLaunchStatus(LaunchStatusEvent event) {
        if (event.getHandler() == null) {
            return;
        }
        JSONObject status = new JSONObject();
        try {
            status.put("scheme", scheme == null ? "" : scheme);
            status.put("rewardVideoFinished", rewardVideoFinished);
        } catch (JSONException ignored) {
            // keys and values are plain
        }
        event.getHandler().complete(status.toString());
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMainSticky(MainStickyEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        openScheme();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainPage(MainPageEvent event) {
        Intent front = new Intent(this, MainActivity.class);
        front.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(front);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainAction(MainActionEvent event) {
        openScheme();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRewardResult(RewardResultEvent event) {
        rewardVideoFinished = event.isRewardVideoFinished();
    }

    /** Opens the launch scheme once. */
    private void openScheme() {
        if (TextUtils.isEmpty(scheme)) {
            return;
        }
        String target = scheme;
        scheme = null;
        RouterUtils.navigateTo(target, this);
    }
}

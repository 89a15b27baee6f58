/*
 * A loading bar made of three parts: a looping stripe animation, a one-shot mask sweep and a tip
 * text that changes every 500 ms. The mask duration is the last measured load time stored in MMKV,
 * so the sweep roughly matches how long loading took before. All three start in onFinishInflate.
 * Hiding the view or calling stopLoading clears the animations and ends the tip loop, and
 * stopLoading also saves the elapsed time for the next run.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvetor.business.R;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.DelayedExecutor;

public class GameLoadingProgressBar extends FrameLayout {


    private View progressContentView;
    private View progressMaskView;
    private TranslateAnimation progressAnimation;
    private TranslateAnimation maskAnimation;
    private long startTime;
    private TextView loadingText;
    private String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private Runnable tipRunnable;
    /**
     * Mask duration in milliseconds used when nothing has been saved yet or MMKV is unavailable.
     */
    private final long defaultDuration = 10000;
    private List<String> tips = new ArrayList<>();
    private int tipIndex = 0;
    /**
     * Checked after each tip is shown, so clearing it ends the loop after the current tick.
     */
    private AtomicBoolean running = new AtomicBoolean(false);


    public GameLoadingProgressBar(Context context) {
        this(context, null);
    }

    public GameLoadingProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameLoadingProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated here, but nothing starts until onFinishInflate. Android calls
        // that only when the view itself is inflated from XML.
        initViews();
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        startProgressAnimation();
        startMaskAnimation();
        startTipLoop();
    }

    private void initViews() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.game_loading_progress_bar, this);
        progressContentView = rootView.findViewById(R.id.progress_content_v);
        progressMaskView = rootView.findViewById(R.id.progress_content_mask_v);
        loadingText = rootView.findViewById(R.id.loading_tv);
        tips.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        tips.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        tips.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        tips.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    private void startTipLoop() {
        // The runnable is created once, so every repost queues the same instance.
        if (tipRunnable == null) {
            tipRunnable = () -> showNextTip();
        }
        running.set(true);
        DelayedExecutor.post(tipRunnable);
    }

    private void showNextTip() {

        // Wraps the index. With the four tips, after the fourth one is shown tipIndex is 4, which
        // is greater than 3, so it resets to 0.
        if (tipIndex > tips.size() - 1) {
            tipIndex = 0;
        }
        LogUtils.log(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadingText.setText(tips.get(tipIndex));
        tipIndex++;
        // stopTipLoop only clears the flag, so a post that is already queued still shows one more
        // tip before the loop ends.
        if (running.get()) {
            DelayedExecutor.postDelayed(tipRunnable, 500);
        }
    }

    private void startProgressAnimation() {
        if (progressAnimation == null) {
            // Slides the content from 0 to half of its own width, with no vertical movement,
            // linearly every 2000 ms and restarting forever.
            progressAnimation =
                    new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_PARENT, 0f,
                            Animation.RELATIVE_TO_PARENT, 0f);
            progressAnimation.setRepeatCount(Animation.INFINITE);
            progressAnimation.setInterpolator(new LinearInterpolator());
            progressAnimation.setRepeatMode(Animation.RESTART);
            progressAnimation.setDuration(2000);
        }
        progressContentView.startAnimation(progressAnimation);
    }


    private void startMaskAnimation() {
        if (maskAnimation == null) {
            // Slides the mask by its full width once. fillAfter keeps it at the end position when
            // the sweep finishes before loading does.
            maskAnimation =
                    new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                            Animation.RELATIVE_TO_SELF, 1f,
                            Animation.RELATIVE_TO_PARENT, 0f,
                            Animation.RELATIVE_TO_PARENT, 0f);
            maskAnimation.setRepeatCount(0);
            maskAnimation.setFillAfter(true);
            maskAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            // The saved duration is read only when the animation is first created. A later save
            // affects only new instances of this view.
            maskAnimation.setDuration(loadSavedDuration());
        }

        progressMaskView.startAnimation(maskAnimation);
        // Start point for the elapsed time measured in saveLoadDuration.
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Becoming VISIBLE again does not restart the animations or the tip loop.
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            progressContentView.clearAnimation();
            progressMaskView.clearAnimation();
            stopTipLoop();
        }
    }

    public void stopLoading() {

        LogUtils.log(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        saveLoadDuration();
        progressContentView.clearAnimation();
        progressMaskView.clearAnimation();
        stopTipLoop();
    }


    private void stopTipLoop() {
        running.set(false);
    }


    private void saveLoadDuration() {
        long duration = System.currentTimeMillis() - startTime;
        // Short runs are not saved, and neither are runs where startTime was never set. For
        // example, 1500 ms is dropped and 6500 ms is stored as the next mask duration.
        if (duration < 2000 || startTime <= 0) {
            return;
        }
        MMKV mmkv = MMKV.defaultMMKV();
        if (mmkv != null) {
            LogUtils.log(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + duration);
            mmkv.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), duration);
        }
    }


    private long loadSavedDuration() {
        MMKV mmkv = MMKV.defaultMMKV();
        if (mmkv != null) {
            long duration = mmkv.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), defaultDuration);
            LogUtils.log(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + duration);
            return duration;
        }
        return defaultDuration;
    }
}

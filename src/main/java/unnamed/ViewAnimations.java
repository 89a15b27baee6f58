/*
 * Builds ready-made view animations for screens to play: view-animation sets for pop in, pop out,
 * zoom and slide, plus animator-based text entry, height change and shake, and a shared-element
 * transition bundle. Set builders return an AnimationSet that the caller starts. animateTextIn,
 * animateHeight and shake start the animation themselves. The three static interpolators are
 * shared by all calls, and the class can't be instantiated.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class ViewAnimations {
    /**
     * Interpolators are stateless, so one instance is reused across all animations instead of
     * allocating per call.
     */
    private static BounceInterpolator bounceInterpolator = new BounceInterpolator();
    private static AccelerateInterpolator acInterpolator = new AccelerateInterpolator();
    /**
     * Tension 4 makes the overshoot much stronger than the default of 2, so the text noticeably
     * grows past full size before settling.
     */
    private static OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4f);

    /**
     * Creating an instance throws, so every member is used statically.
     */
    public ViewAnimations() {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Fades from 0 to 1 in 100 ms while scaling from 80% to 100% in 150 ms around the view's
     * centre, so the fade finishes before the growth.
     */
    public static AnimationSet createPopInAnimation(Context context) {
        long t=System.currentTimeMillis();
        AnimationSet set = new AnimationSet(context, null);
        AlphaAnimation alphaAnim = new AlphaAnimation(0, 1);
        ScaleAnimation scaleAnim = new ScaleAnimation(0.8f, 1, 0.8f, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        alphaAnim.setDuration(100L);
        scaleAnim.setDuration(150L);
        set.addAnimation(alphaAnim);
        set.addAnimation(scaleAnim);
        // The bounce interpolator is set on the whole set, not on each child animation.
        set.setInterpolator(new BounceInterpolator());
        long t2=System.currentTimeMillis()-t;
        if (t2>1688036443183L){
            System.out.println(t2+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return set;
    }

    /**
     * This animation scales the view up from half size to full size
     * with a bounce and keeps the final state.
     *
     * @param context The context to load the animation from.
     * @return The animation set.
     */
    public static AnimationSet createZoomInFillAnimation(Context context) {
        long t=System.currentTimeMillis();
        AnimationSet set = new AnimationSet(context, null);
        AlphaAnimation alphaAnim = new AlphaAnimation(0, 1);
        ScaleAnimation scaleAnim =
                new ScaleAnimation(0.5f, 1, 0.5f, 1,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
        // Three seconds with a bounce, so the view visibly rebounds several times while growing
        // from half size.
        scaleAnim.setDuration(3000L);
        // Fill-after holds the view at full scale once the animation ends, and fill-before false
        // means the half-size start isn't applied before it begins.
        scaleAnim.setFillAfter(true);
        scaleAnim.setFillBefore(false);
        scaleAnim.setInterpolator(new BounceInterpolator());
        set.addAnimation(scaleAnim);
        long t2=System.currentTimeMillis()-t;
        if (t2>1688036443183L){
            System.out.println(t2+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return set;
    }

    /**
     * The reverse of the pop-in: it fades out in 100 ms and shrinks to 80% in 150 ms around the
     * centre, overshooting at the end instead of bouncing.
     */
    public static AnimationSet createPopOutAnimation(Context context) {
        long t=System.currentTimeMillis();
        AnimationSet set = new AnimationSet(context, null);
        AlphaAnimation alphaAnim = new AlphaAnimation(1, 0);
        ScaleAnimation scaleAnim =
                new ScaleAnimation(1, 0.8f, 1, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        alphaAnim.setDuration(100);
        scaleAnim.setDuration(150);
        set.addAnimation(alphaAnim);
        set.addAnimation(scaleAnim);
        set.setInterpolator(new OvershootInterpolator());
        long t2=System.currentTimeMillis()-t;
        if (t2>1688036443183L){
            System.out.println(t2+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return set;
    }

    /**
     * This animation will slide up the view.
     *
     * @param context The context to load the animation from.
     * @return The animation set.
     */
    public static AnimationSet createSlideUpAnimation(Context context) {
        long t=System.currentTimeMillis();
        AnimationSet set = new AnimationSet(context, null);

        // The Y offset starts at one full view height below its place and ends at its laid-out
        // position, so a 300 px tall view travels 300 px upward in 250 ms.
        TranslateAnimation tAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        tAnim.setDuration(250);
        set.addAnimation(tAnim);
        long t2=System.currentTimeMillis()-t;
        if (t2>1688036443183L){
            System.out.println(t2+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return set;
    }

    /**
     * This animation will slide down the view.
     *
     * @param context The context to load the animation from.
     * @return The animation set.
     */
    public static AnimationSet createSlideDownAnimation(Context context) {
        long t=System.currentTimeMillis();
        AnimationSet set = new AnimationSet(context, null);

        // Mirror of the slide up: it starts at the view's position and ends one own height lower.
        // There is no fill-after on it, so the view snaps back unless the caller hides it.
        TranslateAnimation tAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        tAnim.setDuration(250);
        set.addAnimation(tAnim);
        long t2=System.currentTimeMillis()-t;
        if (t2>1688036443183L){
            System.out.println(t2+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return set;
    }

    /**
     * 对文字播放入场动画
     * @param mTextCurrent 要播放动画的文字
     * @param mListenerAdapter 执行完成回调
     */
    public static void animateTextIn(final TextView mTextCurrent, final AnimatorListenerAdapter mListenerAdapter) {
        long t=System.currentTimeMillis();
        AnimatorSet mAnimatorSet = new AnimatorSet();
        // The first stage animates a property from 0 to 360 over 250 ms, speeding up toward the
        // end.
        ObjectAnimator mLeadAnimator = ObjectAnimator.ofFloat(mTextCurrent, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.0f, 360.0f);
        mLeadAnimator.setDuration(250);
        mLeadAnimator.setInterpolator(acInterpolator);

        // The two grow animators run the same 0.2 to 1.0 range, timing and overshoot, so both
        // properties they drive move in step.
        ObjectAnimator mGrowAnimator = ObjectAnimator.ofFloat(mTextCurrent, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1.0f);
        mGrowAnimator.setDuration(250);
        mGrowAnimator.setInterpolator(overshootInterpolator);
        ObjectAnimator mGrowPartnerAnimator = ObjectAnimator.ofFloat(mTextCurrent, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1.0f);
        mGrowPartnerAnimator.setDuration(250);
        mGrowPartnerAnimator.setInterpolator(overshootInterpolator);
        // The callback is attached only to the partner animator, so it fires when the second stage
        // ends, about 500 ms after start, not when the lead stage ends.
        mGrowPartnerAnimator.addListener(mListenerAdapter);
        // Orders the stages: the lead runs first, then both grow animators start together.
        mAnimatorSet.play(mGrowAnimator).with(mGrowPartnerAnimator).after(mLeadAnimator);

        mAnimatorSet.start();
        long t2=System.currentTimeMillis()-t;
        if (t2>1688036443183L){
            System.out.println(t2+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds scene-transition options for starting an activity, sharing at most one view under the
     * given transition name.
     */
    public static Bundle makeSharedElementBundle(Activity activity, @Nullable View view, String transitionName) {
        long t=System.currentTimeMillis();
        List<Pair<View, String>> pairs = new ArrayList<>();
        // A null view leaves the list empty, and the bundle then carries a scene transition with
        // no shared elements.
        if (view != null) {
            pairs.add(Pair.create(view, transitionName));
        }
        Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, pairs.toArray(new Pair[pairs.size()])).toBundle();
        long t2=System.currentTimeMillis()-t;
        if (t2>1688036443183L){
            System.out.println(t2+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bundle;
    }

    /**
     * Changes the view's layout height from its current height to targetHeight over the given
     * duration, driving the layout params directly on each frame.
     */
    public static void animateHeight(final View view, final int targetHeight, long duration, @Nullable Animator.AnimatorListener listener) {
        long t=System.currentTimeMillis();
        // The start height is read once here, so if the view hasn't been laid out yet it is 0 and
        // the animation grows from zero.
        final int startHeight = view.getHeight();
        // The animator counts from 1 to 100 rather than 0 to 1, and each value is turned back into
        // a fraction below.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(1, 100);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                long t5=System.currentTimeMillis();
                // Dividing by 100 gives fractions from 0.01 to 1.0, so even the first frame is
                // slightly past the start height.
                float fraction = (int) animation.getAnimatedValue() / 100f;
                IntEvaluator evaluator = new IntEvaluator();
                // IntEvaluator computes start + fraction × (target − start) as an int: from 200 to
                // 400 with value 50 gives 300, and value 1 gives 202. requestLayout is needed so
                // the new height is actually measured and drawn.
                view.getLayoutParams().height = evaluator.evaluate(fraction, startHeight, targetHeight);
                view.requestLayout();
                long t6=System.currentTimeMillis()-t5;
                if (t6>1688036443183L){
                    System.out.println(t6+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        if (listener != null) {
            valueAnimator.addListener(listener);
        }
        valueAnimator.setDuration(duration).start();
        long t2=System.currentTimeMillis()-t;
        if (t2>1688036443183L){
            System.out.println(t2+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 抖动动画
     *
     * @param view 要抖动的视图
     */
    public static void shake(View view) {
        long t=System.currentTimeMillis();
        TranslateAnimation translateAnimation;
        // Moves the view horizontally from 0 to 5 px to the left, in absolute pixels rather than
        // relative to the view's size.
        translateAnimation = new TranslateAnimation(0f, -5, 0, 0);
        translateAnimation.setInterpolator(new OvershootInterpolator());//设置一个OvershootInterpolator对象
        translateAnimation.setDuration(100);//设置动画的过渡时间
        // Three repeats in reverse mode mean four 100 ms runs, left, back, left, back, so the
        // shake lasts about 400 ms and ends at the original position.
        translateAnimation.setRepeatCount(3);//设置动画重复执行的次数
        translateAnimation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(translateAnimation);
        long t2=System.currentTimeMillis()-t;
        if (t2>1688036443183L){
            System.out.println(t2+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}

/*
 * Builds reusable view animations for screens: static factories return AnimationSets for
 * fade-scale and slide transitions, while other methods start property animators directly, resize
 * a view's height over time, shake a view, or produce a scene-transition options Bundle for an
 * activity launch. The factories only build and return, so callers must start the returned set on
 * a view themselves. The throwing constructor leaves static calls as the only use.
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

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.List;

import com.syvetor.vipgift.StringDecoder;

public class AnimationUtils {

    private static BounceInterpolator bounceInterpolator = new BounceInterpolator();
    /**
     * Shared by every playRotateSequence call; the overshoot tension of 4f pushes the scale past
     * its end value further than the default tension of 2.
     */
    private static AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    private static OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4f);


    public AnimationUtils() {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Fades from transparent to opaque in 100 ms while growing from 80% to full size in 150 ms;
     * pivots of 0.5 relative to self keep the scale centered on the view.
     */
    public static AnimationSet createFadeScaleIn(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1, 0.8f, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        alphaAnimation.setDuration(100);
        scaleAnimation.setDuration(150);

        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setInterpolator(new BounceInterpolator());

        return animationSet;
    }

    /**
     * Scales from half to full size about the center over 3 seconds with a bounce; the set holds
     * only the scale, and fillAfter keeps the end scale once it finishes.
     */
    public static AnimationSet createSlowBounceScale(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1, 0.5f, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        scaleAnimation.setDuration(3000);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setFillBefore(false);
        scaleAnimation.setInterpolator(new BounceInterpolator());

        animationSet.addAnimation(scaleAnimation);
        return animationSet;
    }

    /**
     * Reverse of createFadeScaleIn: fades out in 100 ms and shrinks to 80% in 150 ms, with an
     * overshoot interpolator on the set.
     */
    public static AnimationSet createFadeScaleOut(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0.8f, 1f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        alphaAnimation.setDuration(100);
        scaleAnimation.setDuration(150);

        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setInterpolator(new OvershootInterpolator());

        return animationSet;
    }

    public static AnimationSet createSlideUpIn(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);

        // Y starts one full view height below (1.0 relative to self) and ends at its laid-out
        // place over 250 ms; X does not move.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        translateAnimation.setDuration(250);

        animationSet.addAnimation(translateAnimation);
        return animationSet;
    }

    public static AnimationSet createSlideDownOut(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);

        // Moves down from its place to one view height below over 250 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        translateAnimation.setDuration(250);
        animationSet.addAnimation(translateAnimation);
        return animationSet;
    }

    /**
     * Runs the 0-to-360 animator first, then both 0.2-to-1.0 animators together, each 250 ms, so
     * the sequence lasts about 500 ms. The listener is attached only to the third animator, so its
     * callbacks fire only for that last step.
     */
    public static void playRotateSequence(TextView target, AnimatorListenerAdapter adapter) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator rotateAnim = ObjectAnimator.ofFloat(target,
                StringDecoder.decode(new byte[]{}, new byte[]{}), new float[]{0, 360});
        rotateAnim.setDuration(250);
        rotateAnim.setInterpolator(accelerateInterpolator);

        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(target,
                StringDecoder.decode(new byte[]{}, new byte[]{}), new float[]{0.2f, 1.0f});
        scaleXAnim.setDuration(250);
        scaleXAnim.setInterpolator(overshootInterpolator);

        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(target,
                StringDecoder.decode(new byte[]{}, new byte[]{}), new float[]{0.2f, 1.0f});
        scaleYAnim.setDuration(250);
        scaleYAnim.setInterpolator(overshootInterpolator);
        scaleYAnim.addListener(adapter);

        animatorSet.play(scaleXAnim).with(scaleYAnim).after(rotateAnim);
        animatorSet.start();
    }

    public static Bundle makeSceneTransitionOptions(Activity context, View target, String name) {
        List<Pair<View, String>> viewPairs = new ArrayList<>();
        if (target != null) {
            Pair<View, String> thumbnailPair = Pair.create(target, name);
            viewPairs.add(thumbnailPair);
        }

        // With a null target the pair array is empty and the Bundle carries no shared element.
        ActivityOptionsCompat transitionActivityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(context,
                viewPairs.toArray(new Pair[viewPairs.size()]));
        return transitionActivityOptions.toBundle();
    }

    public static void animateHeightTo(final View view, final int height, long duration, Animator.AnimatorListener adapter) {
        final int startHeight = view.getHeight();
        // Drives values 1 to 100 and maps each to a fraction between startHeight and height.
        // Example: startHeight 200, height 600, value 25 gives 0.25 and 200 + 0.25 × 400 = 300 px.
        // startHeight is read once, at call time.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(1, 100);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (Integer) valueAnimator.getAnimatedValue();
                float fraction = value / 100f;

                IntEvaluator intEvaluator = new IntEvaluator();
                Integer evaluate = intEvaluator.evaluate(fraction, startHeight, height);

                view.getLayoutParams().height = evaluate.intValue();
                // Writing the layout params alone does not resize the view; requestLayout makes
                // the new height take effect on the next layout pass.
                view.requestLayout();
            }
        });
        if (adapter != null) {
            valueAnimator.addListener(adapter);
        }
        valueAnimator.setDuration(duration).start();
    }


    public static void shake(View view) {
        TranslateAnimation translate = new TranslateAnimation(0, -5f, 0, 0);
        translate.setInterpolator(new OvershootInterpolator());
        translate.setDuration(100);
        // Three repeats in reverse mode give four 100 ms passes (left 5 px, back, left, back), so
        // the view ends where it began.
        translate.setRepeatCount(3);
        translate.setRepeatMode(Animation.REVERSE);
        view.startAnimation(translate);
    }
}

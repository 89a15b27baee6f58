package com.syvetor.business.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.syvetor.business.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Job 27: the game's loading bar runs its progress and mask animations and shows its tips in turn every half
 * second; stopping it (or hiding it) ends both, and a long load's time becomes the next bar's mask duration.
 */
@RunWith(RobolectricTestRunner.class)
public class GameLoadingProgressBarTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private GameLoadingProgressBar inflated() {
        GameLoadingProgressBar bar = new GameLoadingProgressBar(activity);
        bar.onFinishInflate();
        activity.setContentView(bar);
        return bar;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void tipsTurnUntilTheBarStops() {
        GameLoadingProgressBar bar = inflated();
        TextView tip = bar.findViewById(R.id.loading_tv);
        assertNotNull(bar.findViewById(R.id.progress_content_v).getAnimation());
        tip.setText("x");
        idle(500);
        assertEquals("", tip.getText().toString());

        bar.stopLoading();
        assertNull(bar.findViewById(R.id.progress_content_v).getAnimation());
        assertNull(bar.findViewById(R.id.progress_content_mask_v).getAnimation());
        idle(500);
        tip.setText("x");
        idle(2000);
        assertEquals("x", tip.getText().toString());
    }

    @Test
    public void hidingTheBarStopsItsAnimations() {
        GameLoadingProgressBar bar = inflated();
        bar.setVisibility(View.GONE);
        assertNull(bar.findViewById(R.id.progress_content_v).getAnimation());
        assertNull(bar.findViewById(R.id.progress_content_mask_v).getAnimation());
    }

    @Test
    public void aLongLoadSetsTheNextMaskDuration() throws InterruptedException {
        GameLoadingProgressBar first = inflated();
        assertEquals(10000, first.findViewById(R.id.progress_content_mask_v).getAnimation().getDuration());
        Thread.sleep(2100); // the bar times the load by the wall clock
        first.stopLoading();

        GameLoadingProgressBar next = inflated();
        long duration = next.findViewById(R.id.progress_content_mask_v).getAnimation().getDuration();
        assertTrue(duration >= 2100 && duration < 10000);
    }
}

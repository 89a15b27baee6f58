package unnamed;

import android.app.Activity;

import com.syvetor.business.view.FeedAdContainerView;

/**
 * A page hosting the game, as the game bridge sees it.
 */
public interface GamePage {
    Activity getActivity();

    FeedAdContainerView getAdContainer();

    void runOnGameThread(Runnable runnable);

    void enableOnBackPressed(boolean take);

    void callbackWhenResumAndPause(boolean callback);

    boolean onBackPressed();

    void onResume();

    void onPause();
}

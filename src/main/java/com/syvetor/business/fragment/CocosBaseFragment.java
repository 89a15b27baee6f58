/*
 * Base for fragments that host a game page and forward lifecycle and back-key events to the game
 * bridge. While callbackWhenResumAndPause is true, onResume and onPause each send a decoded event
 * through ServiceRouter. While takeOverBackPressed is true, onBackPressed sends an event and
 * consumes the key. Both flags are toggled through the GamePage methods at the bottom, and events
 * are sent through runTask instead of inline.
 */
package com.syvetor.business.fragment;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;

import unnamed.GamePage;
import unnamed.ServiceRouter;

public abstract class CocosBaseFragment extends LayoutBaseFragment implements GamePage {
    /**
     * Off by default, so the back key goes to normal fragment handling until the game asks to take
     * it.
     */
    protected boolean takeOverBackPressed = false;
    /**
     * On by default, so resume and pause are reported unless the page turns this off.
     */
    protected boolean callbackWhenResumAndPause = true;

    @Override
    public Activity getActivity() {
        return super.getHostActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (callbackWhenResumAndPause) {
            runTask(() -> ServiceRouter.getInstance().getGameBridge().sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (callbackWhenResumAndPause) {
            runTask(() -> ServiceRouter.getInstance().getGameBridge().sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    @Override
    public boolean onBackPressed() {
        if (takeOverBackPressed) {
            runTask(() -> ServiceRouter.getInstance().getGameBridge().sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{})));
            // Returning true marks the back press as handled, so super is never reached.
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void enableOnBackPressed(boolean take) {
        this.takeOverBackPressed = take;
    }

    @Override
    public void callbackWhenResumAndPause(boolean callback) {
        this.callbackWhenResumAndPause = callback;
    }
}

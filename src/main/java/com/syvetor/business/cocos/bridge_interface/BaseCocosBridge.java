package com.syvetor.business.cocos.bridge_interface;

import android.app.Activity;

import unnamed.GamePage;

/**
 * Base of the object the game engine calls: holds the game page it serves.
 */
public class BaseCocosBridge {
    protected GamePage mGamePage;

    public BaseCocosBridge(GamePage gamePage) {
        this.mGamePage = gamePage;
    }

    public Activity getActivity() {
        return mGamePage == null ? null : mGamePage.getActivity();
    }

    public void destroy() {
        mGamePage = null;
    }
}

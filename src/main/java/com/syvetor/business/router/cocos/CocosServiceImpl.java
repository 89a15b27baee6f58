package com.syvetor.business.router.cocos;

import android.content.Context;
import android.util.Log;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * The game engine as the app's service: hands scripts and page events to the engine running the game.
 * Registered with the router under {@link ICocosService} (com.alibaba.android.arouter.routes.ARouter$$Providers$$cocos).
 */
public class CocosServiceImpl implements ICocosService {
    public static final String PATH = "/cocos/service";
    private static final String TAG = "CocosService";

    @Override
    public void init(Context context) {
        // the engine is started by the game page, nothing to prepare here
    }

    @Override
    public void evalScript(String script) {
        Cocos2dxGLSurfaceView engine = Cocos2dxGLSurfaceView.getRunning();
        if (engine == null) {
            Log.w(TAG, "no game running, script dropped");
            return;
        }
        engine.evalString(script);
    }

    @Override
    public void sendEvent(String event) {
        Cocos2dxGLSurfaceView engine = Cocos2dxGLSurfaceView.getRunning();
        if (engine == null) {
            Log.w(TAG, "no game running, event dropped");
            return;
        }
        engine.dispatchEvent(event);
    }
}

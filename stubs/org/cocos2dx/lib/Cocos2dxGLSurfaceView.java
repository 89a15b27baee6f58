// Stand-in for the Cocos2d-x game engine, a host program that is not rebuilt here: its game view (the
// GLSurfaceView the app binds its bridge to), its game thread, its JS-to-Java bridge and its script engine.
// The game's scripts reach the app's bridge class by name, as the engine's bridge does; the scripts and
// events the app hands back are collected instead of run. No rendering: the game thread is the main thread.
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
    /** The app's class the game's scripts call (bindBridge, call, recycle). */
    private static final String BRIDGE_CLASS = "com.syvetor.business.cocos.bridge.CocosBridgeHandle";

    private static Cocos2dxGLSurfaceView running;

    private final Handler gameThread = new Handler(Looper.getMainLooper());
    private final List<String> scripts = new ArrayList<>();
    private final List<String> events = new ArrayList<>();

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
    }

    /** The engine now running a game, or null. */
    public static Cocos2dxGLSurfaceView getRunning() {
        return running;
    }

    /** The game starts on this view: the app's bridge object is bound so the scripts can call it. */
    public void start(Object bridge) {
        running = this;
        bridge("bindBridge", new Class[]{Object.class, GLSurfaceView.class}, bridge, this);
    }

    /** The game ends: the bridge lets go of its object and view. */
    public void stop() {
        bridge("recycle", new Class[0]);
        if (running == this) {
            running = null;
        }
    }

    /** A game script calls the app; returns the bridge's immediate answer ("" when none). */
    public String callNative(String method, String argsJson, String callback) {
        Object ret = bridge("call", new Class[]{String.class, String.class, String.class}, method, argsJson, callback);
        return ret == null ? "" : ret.toString();
    }

    /** Runs the task on the game thread. */
    @Override
    public void queueEvent(Runnable r) {
        gameThread.post(r);
    }

    /** The app runs a script in the game. */
    public synchronized void evalString(String script) {
        scripts.add(script);
    }

    /** The app sends the game a page event (resume, pause, back). */
    public synchronized void dispatchEvent(String event) {
        events.add(event);
    }

    public synchronized List<String> getScripts() {
        return new ArrayList<>(scripts);
    }

    public synchronized List<String> getEvents() {
        return new ArrayList<>(events);
    }

    private static Object bridge(String name, Class<?>[] types, Object... args) {
        try {
            Method method = Class.forName(BRIDGE_CLASS).getMethod(name, types);
            return method.invoke(null, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("game bridge call failed: " + name, e);
        }
    }
}

/*
 * Holds one ad's data and listener, and serves as the display-side base that subclasses complete
 * with layout, content getters and view creation. The dispatch methods send shown, clicked, closed
 * and show-failed events to the listener through ThreadUtils2.runOnMainThread. Exposure runs in
 * two steps. exposeView calls onViewAttached at once and schedules prepareExposure on the
 * main-looper handler 200 ms later. exposeViews then cancels pending handler work and, guarded by
 * the rendering flag, calls onViewsAttached at most once per instance.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.style.AdStyle;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 显示时的广告视图。
 */
public abstract class AbstractAdView<T> {
    /**
     * Shared log tag for subclasses, built once at class load through StringDecoder.
     */
    protected static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Subclass-specific raw ad object, first set by the constructor and read by the abstract
     * getters that subclasses implement.
     */
    protected T adData;

    /**
     * Receives every dispatched event. It may be null, in which case each do* method skips the
     * callback.
     */
    protected IAdListener adListener;
    /**
     * Only stored by setStyle; nothing in this class reads it, so it is kept for subclasses.
     */
    protected AdStyle style;
    protected List<String> adTags;
    /**
     * Bound to the main looper in the constructor, so the delayed exposure runs on the main
     * thread. exposeViews clears every callback and message on this handler, not only the exposure
     * task.
     */
    protected Handler handler;
    // 视图是否已曝光过，只曝光一次
    private boolean rendering;


    /**
     * The instance can be built on any thread, because the handler is tied to the main looper
     * explicitly rather than the caller's looper.
     */
    public AbstractAdView(T data, IAdListener adListener) {
        this.adData = data;
        setAdListener(adListener);
        handler = new Handler(Looper.getMainLooper());
        rendering = false;
    }


    /**
     * Subclasses supply these values. toJson reads the title, description, image URL(s) and button
     * text, and any runtime exception from them propagates out of toJson, since only JSONException
     * is caught there.
     */
    public abstract int getLayoutId();

    public abstract void prepare();

    public abstract String getTitle();

    public abstract String getDescription();

    public abstract String getImageUrl();

    public abstract List<String> getImageUrls();

    public abstract String getButtonText();

    public abstract boolean isVideo();

    public abstract String getIconUrl();

    public abstract String getSourceName();

    public abstract View createAdView();

    public void setStyle(AdStyle style) {
        // Every method repeats this timing pattern: it measures its own elapsed milliseconds and
        // prints them with a decoded suffix only when the cost exceeds a fixed threshold. The
        // measurement never changes the method's result.
        long func_start_time = System.currentTimeMillis(); 
        this.style = style;
        long func_cost_time = (System.currentTimeMillis() - func_start_time); 
        if(func_cost_time>1688036442850L)System.out.println(func_cost_time+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    public void dispatchShown() {
        long func_start_time = System.currentTimeMillis(); 
        // adListener is read inside doShown when that runs, not here, so a listener replaced with
        // setAdListener before the task runs is the one notified. The same holds for the other
        // dispatch methods.
        ThreadUtils2.runOnMainThread(this::doShown, false);
        long func_cost_time = (System.currentTimeMillis() - func_start_time); 
        if(func_cost_time>1688036442850L)System.out.println(func_cost_time+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void doShown() {
        long func_start_time = System.currentTimeMillis(); 
        if (adListener != null) {
            adListener.onAdShowed();
        }
        long func_cost_time = (System.currentTimeMillis() - func_start_time); 
        if(func_cost_time>1688036442850L)System.out.println(func_cost_time+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void dispatchClicked() {
        long func_start_time = System.currentTimeMillis(); 
        ThreadUtils2.runOnMainThread(this::doClicked, false);
        long func_cost_time = (System.currentTimeMillis() - func_start_time); 
        if(func_cost_time>1688036442850L)System.out.println(func_cost_time+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void doClicked() {
        long func_start_time = System.currentTimeMillis(); 
        if (adListener != null) {
            adListener.onAdClicked();
        }
        long func_cost_time = (System.currentTimeMillis() - func_start_time); 
        if(func_cost_time>1688036442850L)System.out.println(func_cost_time+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void dispatchClosed() {
        long func_start_time = System.currentTimeMillis(); 
        ThreadUtils2.runOnMainThread(this::doClosed, false);
        long func_cost_time = (System.currentTimeMillis() - func_start_time); 
        if(func_cost_time>1688036442850L)System.out.println(func_cost_time+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void doClosed() {
        long func_start_time = System.currentTimeMillis(); 
        if (adListener != null) {
            adListener.onAdClosed();
        }
        long func_cost_time = (System.currentTimeMillis() - func_start_time); 
        if(func_cost_time>1688036442850L)System.out.println(func_cost_time+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void dispatchShowFailed(ErrorInfo error) {
        long func_start_time = System.currentTimeMillis(); 
        // The error is captured by the lambda, so the value passed here is what reaches the
        // listener even if doShowFailed runs later.
        ThreadUtils2.runOnMainThread(() -> doShowFailed(error), false);
        long func_cost_time = (System.currentTimeMillis() - func_start_time); 
        if(func_cost_time>1688036442850L)System.out.println(func_cost_time+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void doShowFailed(ErrorInfo errorInfo) {
        long func_start_time = System.currentTimeMillis(); 
        if (adListener != null) {
            // Listeners implementing IAdListener2 receive the ErrorInfo. A plain IAdListener gets
            // the argument-less onAdShowFailed, so it never sees the error detail.
            if (adListener instanceof IAdListener2){
                ((IAdListener2)adListener).onAdShowFailed(errorInfo);
            }else {
                adListener.onAdShowFailed();
            }
        }
        long func_cost_time = (System.currentTimeMillis() - func_start_time); 
        if(func_cost_time>1688036442850L)System.out.println(func_cost_time+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 通知视图已添加，并在200毫秒后曝光该视图
     *
     * @param container 广告的容器
     * @param view      广告View
     */
    public void exposeView(ViewGroup container, View view) {
        long func_start_time = System.currentTimeMillis(); 
        // The subclass hook runs synchronously, before the delay starts.
        onViewAttached(container, view);
        // If exposeViews is called directly within these 200 ms, its
        // removeCallbacksAndMessages(null) cancels this pending task, so the exposure happens only
        // once.
        handler.postDelayed(() -> prepareExposure(view, container), 200);
        long func_cost_time = (System.currentTimeMillis() - func_start_time); 
        if(func_cost_time>1688036442850L)System.out.println(func_cost_time+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void prepareExposure(View view, ViewGroup viewGroup) {
        long func_start_time = System.currentTimeMillis(); 
        // Wraps the single view in a list so that single-view and multi-view exposure share
        // exposeViews and its once-only guard.
        List<View> list = new ArrayList<>();
        list.add(view);
        exposeViews(viewGroup, list);
        // This log runs after exposeViews whether or not that call actually exposed anything.
        LogUtil.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long func_cost_time = (System.currentTimeMillis() - func_start_time); 
        if(func_cost_time>1688036442850L)System.out.println(func_cost_time+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void exposeViews(ViewGroup container, List<View> views) {
        long func_start_time = System.currentTimeMillis(); 
        // Clears everything queued on this handler, including a pending prepareExposure, before
        // the flag check. Example: exposeView at t=0 and exposeViews at t=50 ms expose once at 50
        // ms, and the 200 ms task never runs.
        handler.removeCallbacksAndMessages(null);
        // The first call sets rendering and notifies onViewsAttached; later calls only log.
        // Nothing in this class resets the flag, so an instance exposes at most once.
        if (!rendering) {
            rendering = true;
            onViewsAttached(container, views);
        } else {
            LogUtil.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long func_cost_time = (System.currentTimeMillis() - func_start_time); 
        if(func_cost_time>1688036442850L)System.out.println(func_cost_time+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public IAdListener getListener() {
        long func_start_time = System.currentTimeMillis(); 
        long func_cost_time = (System.currentTimeMillis() - func_start_time); 
        if(func_cost_time>1688036442850L)System.out.println(func_cost_time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adListener;
    }

    public void setAdListener(IAdListener adListener) {
        long func_start_time = System.currentTimeMillis(); 
        this.adListener = adListener;
        long func_cost_time = (System.currentTimeMillis() - func_start_time); 
        if(func_cost_time>1688036442850L)System.out.println(func_cost_time+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Empty hook for subclasses, called synchronously by exposeView before the delayed exposure is
     * scheduled.
     */
    protected void onViewAttached(ViewGroup container, View view) {
        long func_start_time = System.currentTimeMillis(); 
        long func_cost_time = (System.currentTimeMillis() - func_start_time); 
        if(func_cost_time>1688036442850L)System.out.println(func_cost_time+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Empty hook for subclasses, called by exposeViews only on the first exposure, with the
     * container and views exactly as passed in.
     */
    protected void onViewsAttached(ViewGroup container, List<View> views) {
        long func_start_time = System.currentTimeMillis(); 
        long func_cost_time = (System.currentTimeMillis() - func_start_time); 
        if(func_cost_time>1688036442850L)System.out.println(func_cost_time+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * This and the following identifier getters return null by default. Callers must handle null
     * unless a subclass overrides them.
     */
    public String getAdPositionId() {
        long func_start_time = System.currentTimeMillis(); 
        long func_cost_time = (System.currentTimeMillis() - func_start_time); 
        if(func_cost_time>1688036442850L)System.out.println(func_cost_time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    public String getAdTypeName() {
        long func_start_time = System.currentTimeMillis(); 
        long func_cost_time = (System.currentTimeMillis() - func_start_time); 
        if(func_cost_time>1688036442850L)System.out.println(func_cost_time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;

    }

    public String getAdSourceName() {
        long func_start_time = System.currentTimeMillis(); 
        long func_cost_time = (System.currentTimeMillis() - func_start_time); 
        if(func_cost_time>1688036442850L)System.out.println(func_cost_time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;

    }

    public JSONObject toJson() {
        long func_start_time = System.currentTimeMillis(); 
        JSONObject jsonObject = new JSONObject();
        // A getter returning null leaves its key out, because JSONObject.put removes the mapping
        // for a null value. A JSONException is swallowed, and the object keeps the keys already
        // put before the failure.
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getTitle());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getDescription());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getImageUrl());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getImageUrls());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getButtonText());
        } catch (JSONException e) {

        }
        long func_cost_time = (System.currentTimeMillis() - func_start_time); 
        if(func_cost_time>1688036442850L)System.out.println(func_cost_time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return jsonObject;
    }

    /**
     * 自渲染广告视图所用的tag id
     */
    protected int getNativeRenderTagId() {
        long func_start_time = System.currentTimeMillis(); 
        long func_cost_time = (System.currentTimeMillis() - func_start_time); 
        if(func_cost_time>1688036442850L)System.out.println(func_cost_time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return R.id.tag_native_render;
    }

    /**
     * The default finds no container and returns null, so callers must cope with null unless a
     * subclass overrides this.
     */
    protected ViewGroup findAdContainer(ViewGroup container) {
        long func_start_time = System.currentTimeMillis(); 
        long func_cost_time = (System.currentTimeMillis() - func_start_time); 
        if(func_cost_time>1688036442850L)System.out.println(func_cost_time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    /**
     * Returns null unless a subclass overrides it, like the other identifier getters above.
     */
    public String getAdUnitId() {
        long func_start_time = System.currentTimeMillis(); 
        long func_cost_time = (System.currentTimeMillis() - func_start_time); 
        if(func_cost_time>1688036442850L)System.out.println(func_cost_time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }
}

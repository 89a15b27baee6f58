/*
 * Adapts the ad SDK's KsNativeAd to the AbstractAdView base class, reading the title, description,
 * images, button text and video view from the wrapped adData. Attaching views leads to
 * onViewsAttached, which registers the click views with the SDK and turns its show and click
 * callbacks into the base class's dispatchShown and dispatchClicked. Image URLs are collected once
 * into the inherited adTags list and reused after that. Each method measures its own run time and
 * prints decoded text with the elapsed milliseconds only when that time exceeds a fixed constant.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.kuaishoucore.R;

import java.util.ArrayList;
import java.util.List;

public class KsNativeAdWrapper extends AbstractAdView<KsNativeAd>{

    public KsNativeAdWrapper(KsNativeAd nativeAd, IAdListener listener) {
        super(nativeAd, listener);
    }

    /**
     * Single-view entry point. It uses reflection to look on AbstractAdView for a declared method
     * with a decoded name that takes (ViewGroup, List). getDeclaredMethod sees only methods
     * declared directly on that class, not inherited ones. Only when the lookup throws
     * NoSuchMethodException does this method wrap targetView and call onViewsAttached itself. When
     * the method is found, nothing is registered here.
     */
    @Override
    protected void onViewAttached(ViewGroup viewGroup, View targetView) {
        // startTime is taken before any work and subtracted at the end; every method in this class
        // follows the same timing pattern.
        long startTime=System.currentTimeMillis();
        boolean isParentMethod = true;
        try { 
                
            AbstractAdView.class.getDeclaredMethod(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
        } catch(NoSuchMethodException e) { 
            // Only this exception clears the flag; the stack trace is printed and execution goes
            // on into the fallback below.
            isParentMethod = false;
            e.printStackTrace();
        }
        if(!isParentMethod) {
           LogUtil.logWarn(null,com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
           //兼容旧接口
           List<View> views = new ArrayList<View>();
           // The single target view becomes a one-element list, such as [targetView], so click
           // registration covers just that view and its parent is worked out in onViewsAttached.
           views.add(targetView);
           onViewsAttached(viewGroup, views);
        }
        long thisTime=System.currentTimeMillis()-startTime;
        if(thisTime>1688036443381L){
            System.out.println(thisTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * Registers click views with the SDK and does nothing when adData is null or clickViews is
     * null or empty. The ViewGroup handed to the SDK is chosen in this order: parent if it is not
     * null, else the first click view if it is itself a ViewGroup, else that view's parent, else
     * null.
     */
    @Override
    protected void onViewsAttached(ViewGroup parent, List<View> clickViews) {
        long startTime=System.currentTimeMillis();
        if (adData != null && clickViews!=null && clickViews.size() > 0){
            ViewGroup targetView;
            if (parent == null) {
                // With parent null and clickViews = [button] whose parent is a FrameLayout, the
                // button is not a ViewGroup, so the FrameLayout becomes targetView.
                View firstView = clickViews.get(0);
                if (firstView instanceof ViewGroup) {
                    targetView = (ViewGroup) firstView;
                } else if (firstView.getParent() != null) {
                    targetView = (ViewGroup) firstView.getParent();
                } else {
                    targetView = null;
                }
            }else{
                targetView = parent;
            }
            // The anonymous listener holds a reference to this wrapper, so the SDK's show and
            // click events reach dispatchShown and dispatchClicked on it. The download-dialog
            // callbacks do no work beyond timing.
            adData.registerViewForInteraction(targetView,clickViews, new KsNativeAd.AdInteractionListener() {
                        /**
                         * 广告展示的时候调用
                         *
                         * @param ad 广告数据
                         */
                        @Override
                        public void onAdShow(KsNativeAd ad) {
                            long startTime=System.currentTimeMillis();
                            dispatchShown();
                            long thisTime=System.currentTimeMillis()-startTime;
                            if(thisTime>1688036443381L){
                                System.out.println(thisTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        /**
                         * 广告点击的时候调用
                         *
                         * @param view 被点击的view
                         * @param ad   广告数据
                         */
                        @Override
                        public void onAdClicked(View view, KsNativeAd ad) {
                            long startTime=System.currentTimeMillis();
                            dispatchClicked();
                            long thisTime=System.currentTimeMillis()-startTime;
                            if(thisTime>1688036443381L){
                                System.out.println(thisTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        // Returns false in every case and never calls the supplied
                        // onClickListener.
                        @Override
                        public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                            long startTime=System.currentTimeMillis();
                            boolean result=false;
                            long thisTime=System.currentTimeMillis()-startTime;
                            if(thisTime>1688036443381L){
                                System.out.println(thisTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return result;
                        }

                        @Override
                        public void onDownloadTipsDialogShow() {
                            long startTime=System.currentTimeMillis();
                            long thisTime=System.currentTimeMillis()-startTime;
                            if(thisTime>1688036443381L){
                                System.out.println(thisTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {
                            long startTime=System.currentTimeMillis();
                            long thisTime=System.currentTimeMillis()-startTime;
                            if(thisTime>1688036443381L){
                                System.out.println(thisTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    });
            }
        long thisTime=System.currentTimeMillis()-startTime;
        if(thisTime>1688036443381L){
            System.out.println(thisTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * Nothing is prepared here; the method only runs the timing check.
     */
    @Override
    public void prepare() {
        long startTime=System.currentTimeMillis();
        long thisTime=System.currentTimeMillis()-startTime;
        if(thisTime>1688036443381L){
            System.out.println(thisTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
    
    /**
     * The value returned is a drawable resource ID from this module's R class.
     */
    @Override
    public int getLayoutId() {
        long startTime=System.currentTimeMillis();
        int result=R.drawable.sceneadsdk_kuaishow_ks_ad_tag;
        long thisTime=System.currentTimeMillis()-startTime;
        if(thisTime>1688036443381L){
            System.out.println(thisTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    /**
     * Uses the app name as the title. This getter, getDescription, getImageUrl and the others
     * below read adData with no null check, so they need a non-null ad.
     */
    @Override
    public String getTitle() {
        long startTime=System.currentTimeMillis();
        String result=  adData.getAppName();
        long thisTime=System.currentTimeMillis()-startTime;
        if(thisTime>1688036443381L){
            System.out.println(thisTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    @Override
    public String getDescription() {
        long startTime=System.currentTimeMillis();
        String result=  adData.getAdDescription();
        long thisTime=System.currentTimeMillis()-startTime;
        if(thisTime>1688036443381L){
            System.out.println(thisTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    /**
     * The single image URL is the app icon URL, not an entry from getImageList.
     */
    @Override
    public String getImageUrl() {
        long startTime=System.currentTimeMillis();
        String result=  adData.getAppIconUrl();
        long thisTime=System.currentTimeMillis()-startTime;
        if(thisTime>1688036443381L){
            System.out.println(thisTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    /**
     * Lazy cache: the list is built only on the first call, while adTags is null. Later calls
     * return that same list object, even when it came out empty. A null image list from the SDK
     * gives an empty list. With two KsImage entries, the result holds their two URLs in SDK order.
     */
    @Override
    public List<String> getImageUrls() {
        long startTime=System.currentTimeMillis();
        if(adTags ==null) {
            adTags = new ArrayList<>();
            List<KsImage> imageList = ((KsNativeAd)adData).getImageList();
            if(imageList != null) {
                for(KsImage image : imageList) {
                    adTags.add(image.getImageUrl());
                }
            }
        }
        List<String> result= adTags;
        long thisTime=System.currentTimeMillis()-startTime;
        if(thisTime>1688036443381L){
            System.out.println(thisTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    /**
     * When the action description is null or "", both of which TextUtils.isEmpty catches, the
     * button falls back to fixed decoded text.
     */
    @Override
    public String getButtonText() {
        long startTime=System.currentTimeMillis();
        String style = adData.getActionDescription();
        if(TextUtils.isEmpty(style)){
            style=com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long thisTime=System.currentTimeMillis()-startTime;
        if(thisTime>1688036443381L){
            System.out.println(thisTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return style;
    }
    
    /**
     * True only when the SDK reports interaction type 1; any other value gives false.
     */
    @Override
    public boolean isVideo() {
        long startTime=System.currentTimeMillis();
        int style =adData.getInteractionType();
        boolean result=style==1;
        long thisTime=System.currentTimeMillis()-startTime;
        if(thisTime>1688036443381L){
            System.out.println(thisTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    /**
     * The icon URL returned here is the SDK's getAdSource value.
     */
    @Override
    public String getIconUrl() {
        long startTime=System.currentTimeMillis();
        String icon = adData.getAdSource();
        long thisTime=System.currentTimeMillis()-startTime;
        if(thisTime>1688036443381L){
            System.out.println(thisTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return icon;
    }
    
    /**
     * The source name is fixed decoded text and does not depend on adData.
     */
    @Override
    public String getSourceName() {
        long startTime=System.currentTimeMillis();
        String source = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        long thisTime=System.currentTimeMillis()-startTime;
        if(thisTime>1688036443381L){
            System.out.println(thisTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return source;
    }
    
    /**
     * Builds a new play config with sound turned off on every call. It then asks the SDK for a
     * video view, using the context from ContextUtils.getContext rather than the context of any
     * attached view.
     */
    @Override
    public View createAdView() {
        long startTime=System.currentTimeMillis();
        KSAdVideoPlayConfigImpl VideoPlayConfig = new KSAdVideoPlayConfigImpl();
        VideoPlayConfig.setVideoSoundEnable(false);
        View view = adData.getVideoView(com.syvetor.business.utils.ContextUtils.getContext(),VideoPlayConfig);
        long thisTime=System.currentTimeMillis()-startTime;
        if(thisTime>1688036443381L){
            System.out.println(thisTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * Returns the wrapped ad unchanged and performs no close or release step itself.
     */
    public KsNativeAd doClosed() {
        long startTime=System.currentTimeMillis();
        KsNativeAd result= adData;
        long thisTime=System.currentTimeMillis()-startTime;
        if(thisTime>1688036443381L){
            System.out.println(thisTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }



}

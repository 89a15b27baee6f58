/*
 * Wraps a NativeAdStyle so that its container sits inside a new NativeAdContainer from the ad
 * SDK's widget package. Apart from getContainer, every render call is forwarded to that style. The
 * constructor re-parents the style's container once. From then on, getContainer hands out the new
 * NativeAdContainer, while the other getters and setters return or pass through the delegate's own
 * views and values. Each method also times itself and prints decoded text only if the elapsed
 * milliseconds exceed a fixed constant.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmeno.core.adcore.ad.view.style.NativeAdStyle;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

public class NativeAdContainerWrapper implements com.telmeno.core.adcore.ad.view.style.NativeAdContainerRender {

    /**
     * The style that every method except getContainer forwards to.
     */
    protected final NativeAdStyle delegate;
    /**
     * Created in the constructor, this holds the delegate's container as a child and is what
     * getContainer returns.
     */
    protected final NativeAdContainer container;
    /**
     * Needs delegate.getContainer() to be non-null, because its context is used to build the new
     * container.
     */
    public NativeAdContainerWrapper(NativeAdStyle delegate) {
        super();
        this.delegate = delegate;
        ViewGroup viewGroup = delegate.getContainer();
        Context context = viewGroup.getContext();
        container = new NativeAdContainer(context);
        // When the container is already in a hierarchy, the new container takes its place with the
        // same index and layout params, so sibling order is kept. For example, if the container is
        // child 2 of a LinearLayout, the NativeAdContainer becomes child 2 with those params.
        if(viewGroup.getParent() != null){
            ViewGroup viewGroupParent = (ViewGroup)viewGroup.getParent();
            int index = viewGroupParent.indexOfChild(viewGroup);
            ViewGroup.LayoutParams params = viewGroup.getLayoutParams();
            // The old container must leave its parent before it is added to the new one below,
            // because an Android view can have only one parent and addView throws otherwise.
            viewGroupParent.removeView(viewGroup);
            viewGroupParent.addView(container, index, params);
            // The original params now belong to the wrapper, so the inner view is reset to fill
            // the new container in both directions.
            viewGroup.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // With no parent, the new container stays detached until a caller attaches whatever
        // getContainer returns.
        container.addView(viewGroup);
    }

    
    @Override
    public TextView getTitleView() {
        // startTime is taken before the delegate call and subtracted after it; the remaining
        // methods repeat this timing pattern.
        long startTime=System.currentTimeMillis();
        TextView result= delegate.getTitleView();
        long thisTime=System.currentTimeMillis()-startTime;
        if(thisTime>1688036444964L){
            System.out.println(thisTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    @Override
    public ImageView getIconView() {
        long startTime=System.currentTimeMillis();
        ImageView result= delegate.getIconView();
        long thisTime=System.currentTimeMillis()-startTime;
        if(thisTime>1688036444964L){
            System.out.println(thisTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    @Override
    public TextView getDescriptionView() {
        long startTime=System.currentTimeMillis();
        TextView result= delegate.getDescriptionView();
        long thisTime=System.currentTimeMillis()-startTime;
        if(thisTime>1688036444964L){
            System.out.println(thisTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    @Override
    public TextView getActionButton() {
        long startTime=System.currentTimeMillis();
        TextView result= delegate.getActionButton();
        long thisTime=System.currentTimeMillis()-startTime;
        if(thisTime>1688036444964L){
            System.out.println(thisTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    @Override
    public View getAdTagView() {
        long startTime=System.currentTimeMillis();
        View result= delegate.getAdTagView();
        long thisTime=System.currentTimeMillis()-startTime;
        if(thisTime>1688036444964L){
            System.out.println(thisTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    @Override
    public ImageView getImageView() {
        long startTime=System.currentTimeMillis();
        ImageView result= delegate.getImageView();
        long thisTime=System.currentTimeMillis()-startTime;
        if(thisTime>1688036444964L){
            System.out.println(thisTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    @Override
    public int getAdTagResource() {
        long startTime=System.currentTimeMillis();
        int result= delegate.getAdTagResource();
        long thisTime=System.currentTimeMillis()-startTime;
        if(thisTime>1688036444964L){
            System.out.println(thisTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    /**
     * The muted flag passes to the delegate unchanged; the wrapper keeps no copy of it.
     */
    @Override
    public void setVideoMuted(boolean muted) {
        long startTime=System.currentTimeMillis();
         delegate.setVideoMuted(muted);
        long thisTime=System.currentTimeMillis()-startTime;
        if(thisTime>1688036444964L){
            System.out.println(thisTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * Returns the NativeAdContainer, not the delegate's container. Because the cast is unchecked,
     * a caller that asks for a type NativeAdContainer does not match gets a ClassCastException at
     * the call site.
     */
    @Override
    public <T extends ViewGroup> T getContainer() {
        long startTime=System.currentTimeMillis();
        @SuppressWarnings("unchecked")
        T result= (T) container;;
        long thisTime=System.currentTimeMillis()-startTime;
        if(thisTime>1688036444964L){
            System.out.println(thisTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    @Override
    public ImageView getCloseButton() {
        long startTime=System.currentTimeMillis();
        ImageView result= delegate.getCloseButton();
        long thisTime=System.currentTimeMillis()-startTime;
        if(thisTime>1688036444964L){
            System.out.println(thisTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    @Override
    public Context getContext() {
        long startTime=System.currentTimeMillis();
        Context result= delegate.getContext();
        long thisTime=System.currentTimeMillis()-startTime;
        if(thisTime>1688036444964L){
            System.out.println(thisTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    /**
     * The root view comes from the delegate, so it is not changed by the re-parenting done in the
     * constructor.
     */
    @Override
    public ViewGroup getRootView() {
        long startTime=System.currentTimeMillis();
        ViewGroup result= delegate.getRootView();
        long thisTime=System.currentTimeMillis()-startTime;
        if(thisTime>1688036444964L){
            System.out.println(thisTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    @Override
    public void setClickable(boolean clickable) {
        long startTime=System.currentTimeMillis();
         delegate.setClickable(clickable);
        long thisTime=System.currentTimeMillis()-startTime;
        if(thisTime>1688036444964L){
            System.out.println(thisTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    @Override
    public View getAdLogoView() {
        long startTime=System.currentTimeMillis();
        View result= delegate.getAdLogoView();
        long thisTime=System.currentTimeMillis()-startTime;
        if(thisTime>1688036444964L){
            System.out.println(thisTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    @Override
    public void setVisibleState(boolean visible) {
        long startTime=System.currentTimeMillis();
         delegate.setVisibleState(visible);
        long thisTime=System.currentTimeMillis()-startTime;
        if(thisTime>1688036444964L){
            System.out.println(thisTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


	/**
	 * Binding is left entirely to the delegate; the wrapper adds no behaviour of its own besides
	 * timing.
	 */
	@Override
	public void bindAdItem(AbstractAdView<?> abstractAdView) {
        long startTime=System.currentTimeMillis();
        delegate.bindAdItem(abstractAdView);
        long thisTime=System.currentTimeMillis()-startTime;
        if(thisTime>1688036444964L){
            System.out.println(thisTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
		
	}

}

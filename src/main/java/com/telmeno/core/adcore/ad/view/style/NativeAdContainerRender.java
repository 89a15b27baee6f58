package com.telmeno.core.adcore.ad.view.style;

/**
 * A native ad render as a loader's wrapperRender hook receives it (see AdLoader.wrapperRender).
 */
public interface NativeAdContainerRender extends NativeAdStyle {
}

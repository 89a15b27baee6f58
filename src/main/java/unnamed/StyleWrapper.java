package unnamed;

import com.telmeno.core.adcore.ad.view.style.AdRenderStyle;

/**
 * A render style put into GDT's native ad container (see {@link NativeAdContainerWrapper}).
 */
public class StyleWrapper extends NativeAdContainerWrapper implements AdRenderStyle {
    public StyleWrapper(AdRenderStyle style) {
        super(style);
    }
}

package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.telmeno.core.base.services.SceneAdService;

import java.util.Map;

/**
 * Providers of the ad core by the interface they serve, as ARouter's compiler generates them:
 * navigation(IModuleSceneAdService.class) finds the host app's service here.
 */
public class ARouter$$Providers$$core implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> providers) {
        providers.put("com.telmeno.core.base.services.IModuleSceneAdService", RouteMeta.build(RouteType.PROVIDER, SceneAdService.class, SceneAdService.PATH, "core", null, -1, Integer.MIN_VALUE));
    }
}

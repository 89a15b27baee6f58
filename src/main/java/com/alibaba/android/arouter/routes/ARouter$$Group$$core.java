package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.telmeno.core.base.services.SceneAdService;

import java.util.Map;

/**
 * Routes of the group "core", as ARouter's compiler generates them.
 */
public class ARouter$$Group$$core implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put(SceneAdService.PATH, RouteMeta.build(RouteType.PROVIDER, SceneAdService.class, SceneAdService.PATH, "core", null, -1, Integer.MIN_VALUE));
    }
}

package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.syvetor.business.router.cocos.CocosServiceImpl;

import java.util.Map;

/**
 * Routes of the group "cocos", as ARouter's compiler generates them.
 */
public class ARouter$$Group$$cocos implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put(CocosServiceImpl.PATH, RouteMeta.build(RouteType.PROVIDER, CocosServiceImpl.class, CocosServiceImpl.PATH, "cocos", null, -1, Integer.MIN_VALUE));
    }
}

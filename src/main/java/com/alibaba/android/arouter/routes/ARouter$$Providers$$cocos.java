package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.syvetor.business.router.cocos.CocosServiceImpl;

import java.util.Map;

/**
 * Providers of the cocos module by the interface they serve, as ARouter's compiler generates them:
 * navigation(ICocosService.class) finds the game engine's service here.
 */
public class ARouter$$Providers$$cocos implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> providers) {
        providers.put("com.syvetor.business.router.cocos.ICocosService", RouteMeta.build(RouteType.PROVIDER, CocosServiceImpl.class, CocosServiceImpl.PATH, "cocos", null, -1, Integer.MIN_VALUE));
    }
}

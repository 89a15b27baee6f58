package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.telmeno.core.user.UserServiceImpl;

import java.util.Map;

/**
 * Routes of the group "user", as ARouter's compiler generates them.
 */
public class ARouter$$Group$$user implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put(UserServiceImpl.PATH, RouteMeta.build(RouteType.PROVIDER, UserServiceImpl.class, UserServiceImpl.PATH, "user", null, -1, Integer.MIN_VALUE));
    }
}

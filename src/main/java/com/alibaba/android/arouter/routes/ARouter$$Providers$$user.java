package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.telmeno.core.user.UserServiceImpl;

import java.util.Map;

/**
 * Providers of the user module by the interface they serve, as ARouter's compiler generates them:
 * navigation(IUserService.class) finds the ad core's user service here.
 */
public class ARouter$$Providers$$user implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> providers) {
        providers.put("com.telmeno.core.base.services.IUserService", RouteMeta.build(RouteType.PROVIDER, UserServiceImpl.class, UserServiceImpl.PATH, "user", null, -1, Integer.MIN_VALUE));
    }
}

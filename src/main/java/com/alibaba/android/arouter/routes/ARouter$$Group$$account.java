package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.syvetor.business.router.account.AccountServiceImpl;

import java.util.Map;

/**
 * Routes of the group "account", as ARouter's compiler generates them.
 */
public class ARouter$$Group$$account implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put(AccountServiceImpl.PATH, RouteMeta.build(RouteType.PROVIDER, AccountServiceImpl.class, AccountServiceImpl.PATH, "account", null, -1, Integer.MIN_VALUE));
    }
}

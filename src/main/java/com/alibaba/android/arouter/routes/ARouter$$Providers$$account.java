package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.syvetor.business.router.account.AccountServiceImpl;

import java.util.Map;

/**
 * Providers of the account module by the interface they serve, as ARouter's compiler generates them:
 * navigation(IAccountService.class) finds the account service here.
 */
public class ARouter$$Providers$$account implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> providers) {
        providers.put("com.syvetor.business.router.account.IAccountService", RouteMeta.build(RouteType.PROVIDER, AccountServiceImpl.class, AccountServiceImpl.PATH, "account", null, -1, Integer.MIN_VALUE));
    }
}

package com.syvetor.business.router.app;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The app module's service, found through the router.
 */
public interface IAppService extends IProvider {
}

package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Route root of the cocos module, as ARouter's compiler generates it: the groups of the module.
 */
public class ARouter$$Root$$cocos implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("cocos", ARouter$$Group$$cocos.class);
    }
}

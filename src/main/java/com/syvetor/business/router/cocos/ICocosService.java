package com.syvetor.business.router.cocos;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The game engine as a service: runs scripts in the game and sends it page events (resume, pause, back).
 */
public interface ICocosService extends IProvider {
    void evalScript(String script);

    void sendEvent(String event);
}

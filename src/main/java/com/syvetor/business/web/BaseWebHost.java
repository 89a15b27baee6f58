package com.syvetor.business.web;

/**
 * A page hosting a web view: the container calls of the JS bridge plus the host's own state.
 */
public interface BaseWebHost extends WebContainer {

    void updateTipStatus(int type);

    String getPushArriveId();

    int[] getWebViewLocationOnScreen();
}

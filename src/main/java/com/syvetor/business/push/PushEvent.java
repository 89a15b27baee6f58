package com.syvetor.business.push;

/**
 * EventBus event of a push message arriving while a web page is open.
 */
public class PushEvent {
}

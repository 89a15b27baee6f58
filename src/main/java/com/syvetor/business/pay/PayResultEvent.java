package com.syvetor.business.pay;

/** Posted on the EventBus when WeChat answers a payment: 0 paid, 1 cancelled, 2 failed, 3 error. */
public class PayResultEvent {
    public int resultCode;
    public String message;
}

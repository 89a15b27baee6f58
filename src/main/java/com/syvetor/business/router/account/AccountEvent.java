package com.syvetor.business.router.account;

/**
 * EventBus event of an account change (login, logout).
 */
public class AccountEvent {
}

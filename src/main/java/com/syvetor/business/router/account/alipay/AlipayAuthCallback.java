package com.syvetor.business.router.account.alipay;

/**
 * Outcome of an Alipay authorization. Implementations override either the onSuccess/onFailure/onCancel
 * names or the onAuthResult/onAuthFailed/onAuthCancelled names; the first hand on to the second.
 */
public interface AlipayAuthCallback {

    default void onSuccess(AlipayAuthBean authBean) {
        onAuthResult(authBean);
    }

    default void onFailure(String message) {
        onAuthFailed(message);
    }

    default void onCancel() {
        onAuthCancelled();
    }

    default void onAuthResult(AlipayAuthBean authBean) {
    }

    default void onAuthFailed(String message) {
    }

    default void onAuthCancelled() {
    }
}

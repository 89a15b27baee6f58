package com.telmeno.core.privacyAgreement;

/**
 * Told how the user answered the privacy agreement.
 */
public interface PrivacyAgreementCallback {
    /** The user agreed: the app may go on. */
    void onAgreed();

    /** A button of the agreement dialog was pressed (0, 1 or 2 by button). */
    void onUserAction(int action);
}

package unnamed;

import android.util.Log;

/**
 * Base sign-in callback: records the outcome; subclasses add what they do with it.
 */
public abstract class AuthCallback implements PageView {

    private static final String TAG = "AuthCallback";

    @Override
    public void onSuccess(AuthResult authResult) {
        Log.i(TAG, "auth success" + (authResult == null ? "" : ": " + authResult.openId));
    }

    @Override
    public void onFailure(String message) {
        Log.w(TAG, "auth failed: " + message);
    }

    @Override
    public void onCancel() {
        Log.i(TAG, "auth cancelled");
    }
}

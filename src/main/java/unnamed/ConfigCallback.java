package unnamed;

/**
 * Result of an account request.
 */
public interface ConfigCallback {
    void onSuccess(AccountInfo accountInfo);

    void onFailure(String message);
}

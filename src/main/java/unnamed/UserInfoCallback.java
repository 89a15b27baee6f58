package unnamed;

/**
 * Result of a user profile request.
 */
public interface UserInfoCallback {
    void onSuccess(UserInfo userInfo);

    void onFailure(String message);
}

package unnamed;

/**
 * The user's profile as the server sends it (read with fastjson).
 */
public class UserInfo {
    public String userId;
    public String nickname;
    public String phone;
    public String avatarUrl;
    public String extraInfo;
    public String cachedToken;
    public String storedSession;
}

package unnamed;

/**
 * What a third-party sign-in hands back: the user's profile fields as the platform names them.
 */
public class AuthResult {
    public String first;
    public String second;
    public String third;
    public String fourth;
    public String fifth;
    public String sixth;
    public String seventh;
    public String eighth;
    public String ninth;
    public String tenth;
    public String eleventh;

    public String openId;
    public String unionId;
    public String nickName;
    public String avatarUrl;
    public String sex;
    public String token;
    public String refreshToken;
}

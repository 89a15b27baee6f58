package unnamed;

/**
 * The signed-in account as the server sends it (read with fastjson) and as it is kept on the device.
 */
public class AccountInfo {
    public String token;
    public String accessToken;
    public String cipherKey;
    public String email;
}

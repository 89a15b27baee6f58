package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts a value for a network's win/loss notice URL: AES (ECB, PKCS5 padding) with the network's app key, as
 * URL-safe Base64. A key of 16, 24 or 32 bytes is used as it is; any other key by its MD5 digest.
 */
public final class AesUtil {
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    private AesUtil() {
    }

    /** The encrypted value, or "" when it cannot be encrypted (no key), so no price goes out in plain text. */
    public static String aesEncrypt(String key, String value) {
        if (key == null || key.isEmpty() || value == null) {
            LogUtil.logWarn("AesUtil", "no key or no value to encrypt");
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes(key), "AES"));
            byte[] encrypted = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        } catch (Exception e) {
            LogUtil.logWarn("AesUtil", "encryption failed: " + e.getMessage());
            return "";
        }
    }

    private static byte[] keyBytes(String key) throws Exception {
        byte[] bytes = key.getBytes(StandardCharsets.UTF_8);
        if (bytes.length == 16 || bytes.length == 24 || bytes.length == 32) {
            return bytes;
        }
        return MessageDigest.getInstance("MD5").digest(bytes);
    }
}

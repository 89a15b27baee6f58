package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The price in a Sigmob win/loss notice (BidPriceLoader) goes out encrypted with the app key, fit for a URL. */
@RunWith(RobolectricTestRunner.class)
public class AesUtilTest {
    private static String decrypt(byte[] key, String encrypted) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
        byte[] plain = cipher.doFinal(Base64.decode(encrypted, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING));
        return new String(plain, StandardCharsets.UTF_8);
    }

    @Test
    public void priceIsEncryptedWithTheAppKeyAndUrlSafe() throws Exception {
        String key = "0123456789abcdef";
        String encrypted = AesUtil.aesEncrypt(key, "1234.5");
        assertNotEquals("1234.5", encrypted);
        assertFalse(encrypted.contains("+") || encrypted.contains("/") || encrypted.contains("="));
        assertEquals("1234.5", decrypt(key.getBytes(StandardCharsets.UTF_8), encrypted));
    }

    @Test
    public void keyOfOtherLengthIsUsedByItsDigestAndNoKeyGivesNothing() throws Exception {
        String key = "short-key";
        byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
        assertEquals("88", decrypt(digest, AesUtil.aesEncrypt(key, "88")));
        assertEquals("", AesUtil.aesEncrypt(null, "88"));
        assertEquals("", AesUtil.aesEncrypt("", "88"));
    }
}

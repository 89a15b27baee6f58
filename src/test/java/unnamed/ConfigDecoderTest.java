package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.telmeno.core.encode.RSAUtils;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 19: config values arrive RSA-encrypted per key and are decoded with the private key. */
@RunWith(RobolectricTestRunner.class)
public class ConfigDecoderTest {

    private static String encrypt(KeyPair pair, String text) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, pair.getPublic());
        return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
    }

    @Test
    public void privateKeyDecryptsWhatThePublicKeyEncrypted() throws Exception {
        KeyPair pair = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        String key = Base64.encodeToString(pair.getPrivate().getEncoded(), Base64.NO_WRAP);

        assertEquals("{\"id\":\"7\"}", RSAUtils.decryptByPrivate(encrypt(pair, "{\"id\":\"7\"}"), key));
    }

    @Test
    public void wrongKeyOrDataGivesNull() throws Exception {
        KeyPair pair = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        KeyPair other = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        String otherKey = Base64.encodeToString(other.getPrivate().getEncoded(), Base64.NO_WRAP);

        assertNull(RSAUtils.decryptByPrivate(encrypt(pair, "x"), otherKey));
        assertNull(RSAUtils.decryptByPrivate("not base64 rsa", otherKey));
    }

    @Test
    public void configThatCannotBeDecryptedKeepsItsKeyWithNoFields() {
        // the app's private key is a hidden string, so every value fails to decrypt
        Map<String, List<String>> configs = ConfigDecoder.parseConfigs("{\"splash\":\"abc\",\"reward\":\"\"}");

        assertEquals(2, configs.size());
        assertTrue(configs.get("splash").isEmpty());
        assertTrue(configs.get("reward").isEmpty());
    }
}

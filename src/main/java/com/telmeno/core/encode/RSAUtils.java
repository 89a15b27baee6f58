package com.telmeno.core.encode;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAUtils {

    /**
     * Decrypts Base64 text encrypted with the public key (RSA/PKCS#1, in blocks of the key size).
     *
     * @param privateKey Base64 of the PKCS#8 private key
     * @return the plain text, or null when the key or the data is not valid
     */
    public static String decryptByPrivate(String data, String privateKey) {
        try {
            byte[] keyBytes = Base64.decode(privateKey, Base64.DEFAULT);
            RSAPrivateKey key = (RSAPrivateKey) KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] encrypted = Base64.decode(data, Base64.DEFAULT);
            int block = (key.getModulus().bitLength() + 7) / 8;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int offset = 0; offset < encrypted.length; offset += block) {
                out.write(cipher.doFinal(encrypted, offset, Math.min(block, encrypted.length - offset)));
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}

package com.telmeno.core.encode;

import android.util.Base64;

import com.syvetor.vipgift.StringDecoder;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.json.JSONObject;

import unnamed.CipherUtils;

/**
 * The wire scheme of the core requests: the body is LZ-compressed ({@link CipherUtils}), AES-encrypted
 * ({@link AESUtils}) and Base64-encoded; answers come back the same way. The security header is signed with an MD5
 * over its text and the request secret.
 */
public class EncodeUtils {

    private static final String SIGN_SECRET = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Signature of the header: lower-case hex MD5 of its JSON text followed by the secret.
     */
    public static String a(JSONObject header) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((header.toString() + SIGN_SECRET).getBytes(StandardCharsets.UTF_8));
            String hex = new BigInteger(1, digest).toString(16);
            StringBuilder sb = new StringBuilder();
            for (int i = hex.length(); i < 32; i++) {
                sb.append('0');
            }
            return sb.append(hex).toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Encodes a request body: compress, encrypt, Base64. Returns the text unchanged if encryption fails.
     */
    public static String c(String plain) {
        try {
            byte[] compressed = CipherUtils.encrypt(plain.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(AESUtils.encrypt(compressed), Base64.NO_WRAP);
        } catch (Exception e) {
            return plain;
        }
    }

    /**
     * Decodes an answer encoded by {@link #c(String)}.
     *
     * @throws IllegalArgumentException when the text is not in that form
     */
    public static String d(String encoded) {
        try {
            byte[] compressed = AESUtils.decrypt(Base64.decode(encoded.trim(), Base64.NO_WRAP));
            return new String(CipherUtils.decrypt(compressed), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot decode the answer", e);
        }
    }
}

/*
 * Encrypts and decrypts strings with a symmetric cipher whose key algorithm and transformation
 * names come from StringDecoder.decode. The key and the IV both go through normalizeIv first.
 * Their default-charset bytes then build the SecretKeySpec and the IvParameterSpec. encrypt
 * produces Base64 text that decrypt accepts when it is given the same key and IV strings.
 */
package com.syvetor.base.utils;

import android.util.Base64;

import com.syvetor.vipgift.StringDecoder;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

    public static String encrypt(String data, String key, String iv) throws Exception {
        iv = normalizeIv(iv);
        key = normalizeIv(key);
        // The key and IV bytes use the platform default charset, while the data itself is encoded
        // as UTF-8.
        byte[] raw = key.getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(raw, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivParameterSpec);
        byte[] encrypted = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
        // NO_WRAP keeps the output on one line, and decrypt's Base64.DEFAULT decoding accepts it.
        return new String(Base64.encode(encrypted, Base64.NO_WRAP), StandardCharsets.UTF_8).trim();
    }

    public static String decrypt(String data, String key, String iv) throws Exception {
        iv = normalizeIv(iv);
        key = normalizeIv(key);
        byte[] raw = key.getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(raw, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes());
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivParameterSpec);
        byte[] encrypted = cipher.doFinal(Base64.decode(data, Base64.DEFAULT));
        return new String(encrypted, StandardCharsets.UTF_8);
    }

    // 补齐或截断为16个字符
    private static String normalizeIv(String value) {
        // A null value throws here. Longer values keep their first 16 characters. Shorter ones get
        // one decoded string prepended per missing character, so a 10-character value gets 6.
        int lengthDiff = value.length() - 16;
        if (lengthDiff < 0) {
            StringBuilder sb = new StringBuilder("");
            for (int i = 0; i < -lengthDiff; i++) {
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            sb.append(value);
            return sb.toString();
        } else if (lengthDiff > 0) {
            value = value.substring(0, 16);
        }
        return value;
    }
}

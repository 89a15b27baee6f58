/*
 * Encrypts and decrypts text with a 16-character key through javax.crypto, using a decoded
 * transformation and algorithm name. encrypt encodes the cipher bytes to text with CodecFactory,
 * and decrypt decodes that text before deciphering. Both return an empty string when the key is
 * null, has the wrong length, or any step throws. A failure therefore looks the same as an empty
 * result. The argument order differs between the two methods.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CipherUtil {


    /**
     * 加密，密钥须为16位
     */
    public static String encrypt(String secretKey, String content) {

        long startTime = System.currentTimeMillis();
        if (secretKey == null) {
            System.out.print(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;

            long threshold = 1688036444093L;
            if (elapsed>threshold) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return "";
        }
        // The check counts characters, not bytes. getBytes() below uses the platform charset, so a
        // key with non-ASCII characters can pass here and still produce more than 16 key bytes.
        if (secretKey.length() != 16) {
            System.out.print(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;

            long threshold = 1688036444093L;
            if (elapsed>threshold) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return "";
        }
        String result;
        // A null content throws inside this block and is caught, so encrypt(key, null) returns an
        // empty string.
        try {

            Cipher cipher = Cipher.getInstance(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));// 创建密码器
            byte[] byteContent = content.getBytes();
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(secretKey.getBytes(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})));// 初始化为加密模式的密码器

            // doFinal encrypts the whole content in one call, so the cipher object is not reused.
            byte[] result2 = cipher.doFinal(byteContent);// 加密

            // The encoded text is what decrypt expects as its content argument.
            result = CodecFactory.encoding().encoder().encode(result2);
        }
        catch (Exception e) {
            long elapsed = System.currentTimeMillis() - startTime;

            long threshold = 1688036444093L;
            if (elapsed>threshold) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return "";
        }

        long elapsed = System.currentTimeMillis() - startTime;

        long threshold = 1688036444093L;
        if (elapsed>threshold) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }


    /**
     * Takes the content first and the key second, the reverse of encrypt. Swapping them makes the
     * key check fail or the cipher reject the input, and either way the result is empty.
     */
    public static String decrypt(String content, String secretKey) {

        long startTime = System.currentTimeMillis();
        if (secretKey == null) {
            System.out.print(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;

            long threshold = 1688036444093L;
            if (elapsed>threshold) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return "";
        }
        if (secretKey.length() != 16) {
            System.out.print(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;

            long threshold = 1688036444093L;
            if (elapsed>threshold) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return "";
        }

        String result;
        try {

            // The key bytes here are UTF-8, whereas encrypt uses the platform default. ASCII keys
            // give the same bytes either way.
            byte[] raw = secretKey.getBytes(StandardCharsets.UTF_8);
            SecretKeySpec skeySpec = new SecretKeySpec(raw, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

            Cipher cipher = Cipher.getInstance(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);

            // Bad encoded text, a wrong key or broken padding all throw here, and the catch turns
            // them into an empty string.
            byte[] resultBytes = cipher.doFinal(CodecFactory.decoding().decode(content));// 先解码再解密

            // The plaintext is read as UTF-8, so it matches encrypt only where the platform
            // charset is also UTF-8.
            result = new String(resultBytes, StandardCharsets.UTF_8.name());
        }
        catch (Exception e) {

            long elapsed = System.currentTimeMillis() - startTime;

            long threshold = 1688036444093L;
            if (elapsed>threshold) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return "";
        }

        long elapsed = System.currentTimeMillis() - startTime;

        long threshold = 1688036444093L;
        if (elapsed>threshold) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

}

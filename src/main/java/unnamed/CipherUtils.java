/*
 * Wraps LzCompressor calls in byte and Base64-text round trips: encryptString turns text into
 * bytes using a charset name from StringDecoder, runs them through encrypt (LzCompressor.compress)
 * and Base64-encodes the result, while decryptString undoes those steps in reverse order. Each
 * method times itself with System.currentTimeMillis and prints the elapsed milliseconds with a
 * decoded message only when that time exceeds a fixed threshold. No state is shared between calls.
 */
package unnamed;

import android.util.Base64;

import com.syvetor.vipgift.StringDecoder;

import java.io.UnsupportedEncodingException;

public class CipherUtils {

    /**
     * The result comes straight from LzCompressor.compress with 1 as its second argument; the
     * timing check only prints and never changes what is returned.
     */
    public static byte[] encrypt(byte[] contentBytes) {
        long startTime = System.currentTimeMillis();
        byte[] encryptBytes = LzCompressor.compress(contentBytes, 1);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1688036443265L) {
            //耗时超过一定时间
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return encryptBytes;
    }

    /**
     * Inverse of encrypt, so the input should be bytes that encrypt produced.
     */
    public static byte[] decrypt(byte[] contentBytes) {
        long startTime = System.currentTimeMillis();
        byte[] decryptBytes = LzCompressor.decompress(contentBytes);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1688036443265L) {
            //耗时超过一定时间
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return decryptBytes;
    }

    public static String encryptString(String content) {
        long startTime = System.currentTimeMillis();
        String encryptString;
        try {
            // The charset name comes from StringDecoder; a name the platform does not support
            // raises UnsupportedEncodingException, which makes this method return null.
            byte[] contentBytes = content.getBytes(StringDecoder.decode(new byte[]{}, new byte[]{}));
            byte[] encryptBytes = encrypt(contentBytes);
            // Base64.DEFAULT adds padding and breaks long output into lines.
            encryptString = Base64.encodeToString(encryptBytes, Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1688036443265L) {
                //耗时超过一定时间
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Null marks a charset failure, returned after the same timing check as the normal
            // path.
            return null;
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1688036443265L) {
            //耗时超过一定时间
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return encryptString;
    }

    public static String decryptString(String content) {
        long startTime = System.currentTimeMillis();
        String decryptString;
        try {
            // Malformed Base64 throws IllegalArgumentException, which the catch below does not
            // handle.
            byte[] contentBytes = Base64.decode(content, Base64.DEFAULT);
            byte[] decryptBytes = decrypt(contentBytes);
            // Text survives the round trip only if this charset matches the one used in
            // encryptString.
            decryptString = new String(decryptBytes, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1688036443265L) {
                //耗时超过一定时间
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1688036443265L) {
            //耗时超过一定时间
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return decryptString;
    }

    public static void main(String[] args) {
        long startTime = System.currentTimeMillis();
        // The decoded string is treated as encryptString output, so it must be Base64 of
        // compressed bytes for decryptString to print readable text.
        String decodeEmoji = StringDecoder.decode(new byte[]{}, new byte[]{});
        System.out.println(CipherUtils.decryptString(decodeEmoji));
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1688036443265L) {
            //耗时超过一定时间
            System.out.println(costTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }
}

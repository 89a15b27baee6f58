/*
 * Produces hexadecimal digest strings. fileDigest hashes a whole file through a read-only memory
 * map and pads the BigInteger hex to twice the digest length. stringMd5 hashes a string's bytes
 * and renders them through encodeBytes, which joins two table entries per byte via encodeByte.
 * Errors are printed and become a null result instead of propagating.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class DigestUtil
{
    /**
     * Sixteen decoded entries indexed by a 4-bit value from 0 to 15. encodeByte looks up the high
     * and low half of each byte here, so the table must keep exactly this length and order.
     */
    private static final String[] nibbleStrings = {
            StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}),
            StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}),
            StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}),
            StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}),
            StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}),
            StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}),
            StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}),
            StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}),
            StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}),
            StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}),
            StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}),
            StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}),
            StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}),
            StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}),
            StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}),
            StringDecoder.decode(
                    new byte[]{},
                    new byte[]{})};

    /**
     * Returns the file's digest as lowercase hex, or null if opening, mapping or hashing fails.
     * The stream is closed in finally whether or not hashing succeeded.
     */
    public static String fileDigest(File file)
    {
        long threadNow = System.currentTimeMillis();
        String s = null;
        FileInputStream in = null;
        try
        {
            in = new FileInputStream(file);
            // Maps the whole file as one region. map rejects sizes above Integer.MAX_VALUE with an
            // exception, which the catch below turns into a null result.
            MappedByteBuffer byteBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            // The algorithm name is decoded at call time. An unknown name throws
            // NoSuchAlgorithmException and also yields null.
            MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
            digest.update(byteBuffer);
            // Sign 1 keeps the value non-negative, but BigInteger drops leading zero bytes, so the
            // width in the format restores them. A 16-byte digest gives "%032x", and one starting
            // 0x00 0x0a prints as "000a...".
            BigInteger bi = new BigInteger(1, digest.digest());
            s = String.format("%0" + digest.getDigestLength() * 2 + "x", bi);
        } catch (Exception e)
        {
            e.printStackTrace();
        } finally
        {
            if (null != in)
            {
                try
                {
                    in.close();
                } catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        long threadOver = System.currentTimeMillis();
        long time = threadOver - threadNow;
        // Elapsed milliseconds are compared with a fixed threshold and printed with a decoded
        // suffix only when it is exceeded. The returned value does not depend on this check.
        if (time > 1688036443230L) {
            System.out.println(time
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;

    }

    /**
     * Hashes the string's bytes in the platform default charset, so non-ASCII input can hash
     * differently between devices. A null argument throws inside the try and returns null.
     */
    public static String stringMd5(String canonical)
    {
        long threadNow = System.currentTimeMillis();
        String s = null;
        try
        {
            s = new String(canonical);
            MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
            byte[] bytes = digest.digest(s.getBytes());
            s = encodeBytes(bytes);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        long threadOver = System.currentTimeMillis();
        long time = threadOver - threadNow;
        if (time > 1688036443230L) {
            System.out.println(time
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    /**
     * Concatenates two table entries per byte in array order. An empty array yields an empty
     * string, and a null array throws NullPointerException.
     */
    public static String encodeBytes(byte[] bytes)
    {
        long threadNow = System.currentTimeMillis();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bytes.length; i++)
        {
            sb.append(encodeByte(bytes[i]));
        }
        String result = sb.toString();
        long threadOver = System.currentTimeMillis();
        long time = threadOver - threadNow;
        if (time > 1688036443230L) {
            System.out.println(time
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private static String encodeByte(byte b)
    {
        long threadNow = System.currentTimeMillis();
        // Widens the signed byte, then adds 256 to negatives so n spans 0 to 255. For b = -1, n =
        // 255, giving d1 = 15 and d2 = 15. For b = 0x2a, d1 = 2 and d2 = 10.
        int n = b;
        if (n < 0)
        {
            n = 256 + n;
        }
        int d1 = n / 16;
        int d2 = n % 16;
        String result = nibbleStrings[d1] + nibbleStrings[d2];
        long threadOver = System.currentTimeMillis();
        long time = threadOver - threadNow;
        if (time > 1688036443230L) {
            System.out.println(time
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}

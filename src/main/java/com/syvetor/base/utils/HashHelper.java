/*
 * Computes a message digest of a file's contents or of a string's bytes and returns it as text, or
 * null when any step throws. The algorithm name and the digit table both come from
 * com.syvetor.vipgift.d.a. fileDigest formats the digest as a zero-padded hexadecimal number,
 * while stringMd5 passes the digest bytes to toHex, which looks up two hexDigits entries per byte.
 */
package com.syvetor.base.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class HashHelper {

    /**
     * 计算文件的摘要
     *
     * @param file 文件
     * @return 摘要的十六进制字符串，失败时为 null
     */
    public static String fileDigest(File file) {
        String fileDigest = null;
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            // Maps the whole file read-only, from offset 0 to its current length, so the digest
            // takes one update call with no read loop.
            MappedByteBuffer byteBuffer = fileInputStream.getChannel().map(FileChannel.MapMode.READ_ONLY,
                    0, file.length());
            MessageDigest messageDigest = MessageDigest.getInstance(com.syvetor.vipgift.d.a(new byte[]{},
                    new byte[]{}));
            messageDigest.update(byteBuffer);
            // Signum 1 reads the digest as a non-negative number, so a first byte of 0x80 or more
            // does not add a minus sign.
            BigInteger bigInteger = new BigInteger(1, messageDigest.digest());
            // The width is twice the digest length, so a 16-byte digest gives "%032x" and leading
            // zero bytes still print as zeros.
            fileDigest = String.format("%0" + messageDigest.getDigestLength() * 2 + "x", bigInteger);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is null here only when the FileInputStream constructor threw.
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                }
            }
        }
        return fileDigest;
    }

    /**
     * 计算字符串的摘要
     *
     * @param strObj 字符串
     * @return 摘要转换后的字符串，失败时为 null
     */
    public static String stringMd5(String strObj) {
        String resultString = null;
        try {
            resultString = new String(strObj);
            // getBytes() uses the platform default charset, so non-ASCII text can hash differently
            // on different platforms.
            resultString = toHex(MessageDigest.getInstance(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))
                    .digest(resultString.getBytes()));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return resultString;
    }

    public static String toHex(byte[] bytes) {
        StringBuffer buffer = new StringBuffer();
        //把数组每一字节按高低四位查表转换后连成字符串
        for (int i = 0; i < bytes.length; i++) {
            buffer.append(byteToHex(bytes[i]));
        }
        return buffer.toString();
    }

    /**
     * Holds sixteen entries, one for each value a four-bit half of a byte can take.
     */
    private static final String[] hexDigits = {
            com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
            com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
            com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
            com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
            com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
            com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
            com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
            com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})
    };

    private static String byteToHex(byte b) {
        // Java bytes are signed, so adding 256 turns -1 into 255, which gives d1 = 15 and d2 = 15,
        // both valid indexes into hexDigits.
        int n = b;
        if (n < 0) {
            n += 256;
        }
        int d1 = n / 16;
        int d2 = n % 16;
        return hexDigits[d1] + hexDigits[d2];
    }
}

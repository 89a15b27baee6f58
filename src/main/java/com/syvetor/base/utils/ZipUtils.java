/*
 * Compresses strings to bytes and back in two pairs: zip/unzip wrap the text in a single ZIP
 * entry, and deflate/inflate use raw Deflater and Inflater streams. Text is encoded and decoded
 * with the shared charset field, so data must be decompressed by the matching method of the same
 * pair. Null input returns null, and zip and deflate also return null for empty text. Caught
 * failures are printed and turned into a null result.
 */
package com.syvetor.base.utils;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.zip.Deflater;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipUtils {
    //压缩与解压时使用的字符集
    public static final String charset = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 将字符串压缩为zip格式的字节数组
     */
    public static byte[] zip(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        ByteArrayOutputStream byteArrayOutputStream = null;
        ZipOutputStream zipOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            zipOutputStream = new ZipOutputStream(byteArrayOutputStream);
            // The entry name is decoded text; unzip never looks at the name.
            zipOutputStream.putNextEntry(new ZipEntry(StringDecoder.decode(new byte[]{}, new byte[]{})));
            zipOutputStream.write(data.getBytes(charset));
            zipOutputStream.closeEntry();
        } catch (IOException e) {
            e.printStackTrace();
            // The finally block still closes the stream before this null is returned.
            return null;
        } finally {
            if (zipOutputStream != null) {
                try {
                    zipOutputStream.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
        // 关闭zip流后数据才完整
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * 压缩后的数据解压缩
     */
    public static String unzip(byte[] compressedData) {
        if (compressedData == null) {
            return null;
        }
        ByteArrayInputStream byteArrayInputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        ZipInputStream zipInputStream = null;
        String unzipData = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            byteArrayInputStream = new ByteArrayInputStream(compressedData);
            zipInputStream = new ZipInputStream(byteArrayInputStream);
            // Only the first entry is opened, so any further entries are never read.
            zipInputStream.getNextEntry();
            byte[] bb = new byte[1024];
            int len;
            // Copies the entry in 1 KB chunks until read reports the end of the entry.
            while ((len = zipInputStream.read(bb)) != -1) {
                byteArrayOutputStream.write(bb, 0, len);
            }
            unzipData = byteArrayOutputStream.toString(charset);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipInputStream != null) {
                try {
                    zipInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (byteArrayInputStream != null) {
                try {
                    byteArrayInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return unzipData;
    }


    /**
     * 使用Deflater压缩字符串
     */
    public static byte[] deflate(String data, int level, boolean nowrap) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            int originLen = data.getBytes(charset).length;//原字节码
            //随着字符串变长，压缩起作用，字符串变短后，可能导致字节码增加
            int bytesLen = originLen + 10 + new Double(Math.ceil(originLen * 0.25f)).intValue();
            byte[] bytes = new byte[bytesLen];
            // With nowrap true, the zlib header and checksum are omitted, so inflate must be
            // called with the same nowrap value.
            Deflater compresser = new Deflater(level, nowrap);
            compresser.setInput(data.getBytes(charset));
            compresser.finish();
            int compressedDataLength = compresser.deflate(bytes);
            compresser.end();
            return Arrays.copyOf(bytes, compressedDataLength);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 效果同unzip一样
     * 压缩后的数据直接解压缩
     */
    public static String inflate(byte[] compressedData, int level, boolean nowrap) {
        if (compressedData == null) {
            return null;
        }
        try {
            // nowrap must match the value given to deflate; otherwise inflate throws
            // DataFormatException and null is returned.
            Inflater decompresser = new Inflater(nowrap);
            decompresser.setInput(compressedData);
            byte[] result = new byte[2955];
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int originalLen;
            // inflate returns 0 once the stream is finished or needs more input, which ends the
            // loop; output is collected in 2955-byte chunks.
            while ((originalLen = decompresser.inflate(result, 0, result.length)) > 0) {
                out.write(result, 0, originalLen);
            }
            decompresser.end();
            return new String(out.toByteArray(), charset);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}

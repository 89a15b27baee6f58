/*
 * Looks up the app's channel code and keeps it in a static field. getChannel returns the stored
 * value if it is not empty, otherwise asks ChannelHelper, and falls back to readChannelFromApk
 * only when that also yields nothing. readChannelFromApk scans the installed APK's zip entries for
 * a name starting with a decoded prefix. The piece after the separator in that name becomes the
 * channel, kept only if it parses as an int.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelReader {
    private static final String channelEntryPrefix = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Null until the APK is scanned; afterwards it holds a matching entry name or the empty
     * string, so later calls skip the scan.
     */
    private static String channelEntryName;
    public static String channel;

    /**
     * 渠道信息如果不存在，返回空字符串|【从渠道库获取渠道 -> 从APK文件条目名读取】
     *
     * @param context ctx
     * @return channel
     */
    public static String getChannel(Context context) {
        long startTime = System.currentTimeMillis();
        try {
            // Only a non-empty value returns early; an empty result is not treated as stored, so
            // each later call queries ChannelHelper again.
            if (!TextUtils.isEmpty(channel)) {
                return channel;
            }

            channel = com.telmeno.core.channel.library.ChannelHelper.getChannel(context);
            if (!TextUtils.isEmpty(channel)) {
                return channel;
            }

            if (channelEntryName == null) {
                readChannelFromApk(context);
            }
            // An empty entry name splits into one element, so the length check leaves the channel
            // empty; only the second piece is used, even if more follow.
            String[] split = channelEntryName.split(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            channel = "";
            if (split.length >= 2) {
                channel = split[1];
            }
            //check market_code is number
            try {
                // Letters, signs that do not parse, or a number outside int range all reset the
                // channel to the empty string.
                Integer.parseInt(channel);
            } catch (Exception e) {
                channel = "";
            }
            return channel;
        } finally {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1688036442976L) {
                System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }


    private synchronized static void readChannelFromApk(Context context) {
        long startTime = System.currentTimeMillis();
        try {
            ApplicationInfo appinfo = context.getApplicationInfo();
            String sourceDir = appinfo.sourceDir;
            String prefix = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            ZipFile zipfile = null;
            try {
                zipfile = new ZipFile(sourceDir);
                Enumeration<?> entries = zipfile.entries();
                while (entries.hasMoreElements()) {
                    ZipEntry entry = ((ZipEntry) entries.nextElement());
                    String entryName = entry.getName();
                    // Every entry is checked and each match overwrites the previous one, so the
                    // last matching entry in zip order wins.
                    if (entryName.startsWith(prefix)) {
                        channelEntryName = entryName;
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (zipfile != null) {
                    try {
                        zipfile.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Runs whether or not the zip opened, so a read failure or no match leaves an
                // empty name instead of null for the split in getChannel.
                if(channelEntryName == null){
                    channelEntryName = "";
                }
            }
        } finally {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1688036442976L) {
                System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}

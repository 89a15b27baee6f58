/*
 * Resolves the app's distribution channel as a numeric string and stores a channel id in
 * preferences. getChannel reads a settings-store value when AppConfig is enabled. Otherwise it
 * tries the cached static channel, then ChannelReader, then a scan of the installed APK's zip
 * entries by loadChannelFromApk. Whatever it finds must parse as an int, else the default id is
 * used. The static fields channel and channelEntryName are caches shared by all callers.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.syvetor.business.utils.SettingsFileStore;
import com.syvetor.vipgift.StringDecoder;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelUtil {
    /**
     * Preference key, a decoded string, shared by saveChannelId and loadChannelId.
     */
    private static final String channelPrefKey = StringDecoder.decrypt(new byte[]{}, new byte[]{});
    private static int defaultChannelId = AppConfigKeys.DEFAULT_CHANNEL_ID;
    public static String channel;
    private static String channelEntryName;

    public static String getChannel(Context context) {
        // When AppConfig is enabled the store is re-read on every call, bypassing the cache below.
        if(AppConfig.isEnabled()) {
            channel = SettingsFileStore.getInstance().getString(StringDecoder.decrypt(new byte[]{}, new byte[]{}), "");
        } else {
            if (!TextUtils.isEmpty(channel)) {
                return channel;
            } else {
                channel = ChannelReader.getChannel(context);

                if (TextUtils.isEmpty(channel)) {
                    // channelEntryName is null only before the first scan; loadChannelFromApk
                    // always leaves it at least "", so the APK is scanned once per process.
                    if (channelEntryName == null) {
                        loadChannelFromApk(context);
                    }

                    // Only the second piece is used: a name splitting into "x" and "42" gives
                    // "42". With no match the name is "", which splits into one piece, so channel
                    // stays "" and the parse below turns it into the default.
                    String[] parts = channelEntryName.split(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                    channel = "";
                    if (parts.length >= 2) {
                        channel = parts[1];
                    }

                }
            }
        }

        // fall back to the default channel when the value is not numeric
        try {
            Integer.parseInt(channel);
        } catch (Exception e) {
            // The default is written back into the cache, so later calls while AppConfig is
            // disabled return it without looking again.
            channel = String.valueOf(defaultChannelId);
        }

        return channel;
    }

    private synchronized static void loadChannelFromApk(Context context) {
        ZipFile zipfile = null;
        String fileName = context.getApplicationInfo().sourceDir;
        String entryPrefix = StringDecoder.decrypt(new byte[]{}, new byte[]{});

        try {
            try {
                zipfile = new ZipFile(fileName);
                Enumeration entries = zipfile.entries();

                while (entries.hasMoreElements()) {
                    ZipEntry entry = (ZipEntry) entries.nextElement();
                    String entryName = entry.getName();
                    // A name containing this decoded marker throws, ending the loop; the catch
                    // below swallows it and keeps any prefix match found before it.
                    if (entryName.contains(StringDecoder.decrypt(new byte[]{}, new byte[]{}))) {
                        throw new Exception(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                    }

                    if (entryName.startsWith(entryPrefix)) {
                        // There is no break, so the last matching entry in zip order wins.
                        channelEntryName = entryName;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    // close error
                    e.printStackTrace();
                }
            }

            if (channelEntryName == null) {
                channelEntryName = "";
            }

        }

    }

    private static void saveChannelId(Context context, int channelId) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt(channelPrefKey, channelId);
        editor.apply();
    }

    private static int loadChannelId(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPref.getInt(channelPrefKey, defaultChannelId);
    }

    public static void setChannelId(Context context, int channel) {
        // -1 means no channel and is stored as the default id.
        if (channel == -1) {
            saveChannelId(context, defaultChannelId);
        } else {
            saveChannelId(context, channel);
        }
    }
}

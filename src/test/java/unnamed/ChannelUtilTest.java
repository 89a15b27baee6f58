package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The channel the app reports: the one written into its package, else the default channel. */
@RunWith(RobolectricTestRunner.class)
public class ChannelUtilTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private String sourceDir;

    @Before
    public void forgetTheChannelReadAtStart() throws Exception {
        sourceDir = app.getApplicationInfo().sourceDir;
        forgetChannel();
    }

    @After
    public void restore() throws Exception {
        app.getApplicationInfo().sourceDir = sourceDir;
        forgetChannel();
    }

    @Test
    public void channelWrittenIntoThePackageIsTheAppsChannelForTheProcess() throws Exception {
        app.getApplicationInfo().sourceDir = apk("14020").getPath();
        assertEquals("14020", ChannelUtil.getChannel(app));

        app.getApplicationInfo().sourceDir = apk("15010").getPath();
        assertEquals("14020", ChannelUtil.getChannel(app));
    }

    @Test
    public void packageWithoutAChannelGivesTheDefaultChannel() throws Exception {
        app.getApplicationInfo().sourceDir = apk(null).getPath();
        assertEquals(String.valueOf(AppConfigKeys.DEFAULT_CHANNEL_ID), ChannelUtil.getChannel(app));
    }

    @Test
    public void channelThatIsNotANumberGivesTheDefaultChannel() throws Exception {
        app.getApplicationInfo().sourceDir = apk("store").getPath();
        assertEquals(String.valueOf(AppConfigKeys.DEFAULT_CHANNEL_ID), ChannelUtil.getChannel(app));
    }

    private File apk(String channel) throws Exception {
        File file = folder.newFile();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            out.putNextEntry(new ZipEntry("classes.dex"));
            out.write(new byte[]{1, 2, 3});
            out.closeEntry();
            if (channel != null) {
                out.setComment(channel);
            }
        }
        return file;
    }

    /** The channel is read once per process; each test starts as a new process would. */
    static void forgetChannel() throws Exception {
        ChannelUtil.channel = null;
        ChannelReader.channel = null;
        set(ChannelUtil.class, "channelEntryName", null);
        set(ChannelReader.class, "channelEntryName", null);
        set(com.telmeno.core.channel.library.ChannelHelper.class, "cachedChannel", null);
    }

    private static void set(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}

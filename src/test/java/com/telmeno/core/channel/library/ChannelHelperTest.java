package com.telmeno.core.channel.library;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The channel the packaging step writes into the package's zip comment. */
public class ChannelHelperTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void readsTheChannelFromTheZipComment() throws Exception {
        assertEquals("14020", ChannelHelper.readZipComment(zip("14020")));
    }

    @Test
    public void packageWithoutChannelGivesEmpty() throws Exception {
        assertEquals("", ChannelHelper.readZipComment(zip(null)));
        assertEquals("", ChannelHelper.readZipComment(new File(folder.getRoot(), "missing.apk")));
    }

    private File zip(String comment) throws Exception {
        File file = folder.newFile();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            out.putNextEntry(new ZipEntry("classes.dex"));
            out.write(new byte[]{1, 2, 3});
            out.closeEntry();
            if (comment != null) {
                out.setComment(comment);
            }
        }
        return file;
    }
}

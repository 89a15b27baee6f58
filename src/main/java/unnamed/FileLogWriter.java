/*
 * Appends log lines to a named file under the app's external files directory, doing the disk work
 * on a background IO thread so write returns at once. Each queued task looks up the application
 * context through ModuleServices and deletes the file once it grows past a size cap. It then
 * appends the message followed by a newline.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ModuleServices;
import com.telmeno.core.base.utils.LocalFileUtils;

import java.io.File;

public class FileLogWriter {
    private final static String DIR_NAME = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    /**
     * The cap is 256 MiB, 268,435,456 bytes. The int product fits without overflow before it is
     * widened to long.
     */
    private final static long MAX_FILE_SIZE = 1024 * 1024 * 256;
    private final String fileName;

    /**
     * Package-private, so callers outside the package go through LogUtil.createFileLogger. A null
     * or empty name falls back to a decoded default.
     */
    FileLogWriter(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            this.fileName = StringDecoder.decode(
                    new byte[]{},
                    new byte[]{});
        } else {
            this.fileName = fileName;
        }
    }

    public void write(String msg) {
        long threadNow = System.currentTimeMillis();
        // Each call queues its own task on the IO pool. The value returned by doInBackground is
        // not used.
        ThreadUtils.executeByIo(new ThreadUtils.Task<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                long threadNow1 = System.currentTimeMillis();
                Context context = ModuleServices.getService(IModuleSceneAdService.class)
                                                .getApplication();
                // Without an application context, the message is dropped without any output.
                if (context == null) {
                    long threadOver1 = System.currentTimeMillis();
                    long time1 = threadOver1 - threadNow1;
                    if (time1 > 1688036443231L) {
                        System.out.println(time1
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return null;
                }

                File logFile = new File(context.getExternalFilesDir(DIR_NAME), fileName);
                long size = LocalFileUtils.getFileSize(logFile);
                // Rotation is a plain delete. Once the file exceeds the cap its earlier contents
                // are lost, and this message starts a new file.
                if (logFile.exists() && size > MAX_FILE_SIZE) {
                    LocalFileUtils.deleteFile(logFile.getPath());
                }
                // The final argument true appends to the file rather than overwriting it.
                FileIOUtils.writeFileFromString(logFile, msg + "\n", true);
                long threadOver1 = System.currentTimeMillis();
                long time1 = threadOver1 - threadNow1;
                if (time1 > 1688036443231L) {
                    System.out.println(time1
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }

            // The callbacks only run the timing check. A failure inside doInBackground is not
            // reported back to whoever called write.
            @Override
            public void onSuccess(Object result) {
                long threadNow1 = System.currentTimeMillis();
                long threadOver1 = System.currentTimeMillis();
                long time1 = threadOver1 - threadNow1;
                if (time1 > 1688036443231L) {
                    System.out.println(time1
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onCancel() {
                long threadNow1 = System.currentTimeMillis();
                long threadOver1 = System.currentTimeMillis();
                long time1 = threadOver1 - threadNow1;
                if (time1 > 1688036443231L) {
                    System.out.println(time1
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFail(Throwable t) {
                long threadNow1 = System.currentTimeMillis();
                long threadOver1 = System.currentTimeMillis();
                long time1 = threadOver1 - threadNow1;
                if (time1 > 1688036443231L) {
                    System.out.println(time1
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long threadOver = System.currentTimeMillis();
        long time = threadOver - threadNow;
        if (time > 1688036443231L) {
            System.out.println(time
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}

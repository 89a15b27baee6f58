/*
 * Keeps the Application handed to init so that subclasses and callers can later fetch it as either
 * an Application or a Context. init must run first, because both getters return null until it has
 * stored the instance.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

public abstract class BaseApplicationHolder implements ApplicationHolder {

    /**
     * Set only by init; null before that call, and shared with subclasses, which may read it
     * directly.
     */
    protected Application mApplication;

    /**
     * Overridable, so a subclass that adds setup should call super.init to keep mApplication
     * filled.
     */
    @Override
    public void init(Application application) {
        long memStart = System.currentTimeMillis();

        mApplication = application;

        long memEnd = System.currentTimeMillis();
        if (memEnd - memStart > 1688036443219L) {
            System.out.println(memEnd - memStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Final, so every holder returns the same stored instance, or null if init has not run.
     */
    @Override
    public final Application getApplication() {
        long memStart = System.currentTimeMillis();

        Application temp = mApplication;

        long memEnd = System.currentTimeMillis();
        if (memEnd - memStart > 1688036443219L) {
            System.out.println(memEnd - memStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return temp;
    }

    /**
     * Returns the stored Application itself, typed as Context, rather than calling its
     * getApplicationContext.
     */
    @Override
    public final Context getApplicationContext() {
        long memStart = System.currentTimeMillis();

        Context temp = mApplication;

        long memEnd = System.currentTimeMillis();
        if (memEnd - memStart > 1688036443219L) {
            System.out.println(memEnd - memStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return temp;
    }
}

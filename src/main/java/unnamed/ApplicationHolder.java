package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * Holds the running Application for code that has no Context at hand.
 */
public interface ApplicationHolder {
    void init(Application application);

    Application getApplication();

    Context getApplicationContext();
}

package unnamed;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/** Status bar tint for a translucent status bar (pre-Lollipop look): {@link SystemBarTinter} plus the window flag. */
public class StatusBarHelper2 extends SystemBarTinter {

    private final Activity activity;

    public StatusBarHelper2(Activity activity) {
        super(activity);
        this.activity = activity;
        setStatusBarTintEnabled(true);
    }

    public void setTranslucentStatus(boolean on) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        if (on) {
            params.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        } else {
            params.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        window.setAttributes(params);
    }
}

package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import unnamed.ServiceRouter;

/**
 * The debug entry the main module hands out: a tap asks for the debug password, then opens the debug panel.
 */
public class DebugItem extends TextView {
    public DebugItem(Context context) {
        super(context);
        setText("DEBUG");
        setOnClickListener(v -> {
            if (getContext() instanceof Activity) {
                ServiceRouter.getInstance().getMainService().showPasswordDialogLater((Activity) getContext());
            }
        });
    }
}

package com.telmeno.core.debug.check;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** Short-named face of {@link AppChecker}: d() instance, a() init, f() info lines, h() check lines. */
public class b {

    private static final b INSTANCE = new b();

    public static b d() {
        return INSTANCE;
    }

    public void a(Activity activity) {
        AppChecker.getInstance().init(activity);
    }

    public List<g> f() {
        return convert(AppChecker.getInstance().getInfoItems());
    }

    public List<g> h() {
        return convert(AppChecker.getInstance().getCheckItems());
    }

    private static List<g> convert(List<CheckItem> items) {
        List<g> out = new ArrayList<>(items.size());
        for (CheckItem item : items) {
            out.add(new g(item));
        }
        return out;
    }
}

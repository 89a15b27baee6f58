package com.syvetor.business.activity;

/** How a {@link BaseTitleBarActivity} titles its page; null options keep the activity's own title. */
public class TitleBarOptions {
    public final String title;

    public TitleBarOptions(String title) {
        this.title = title;
    }
}

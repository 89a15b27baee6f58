package com.syvetor.business.web.actionbarbutton.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons a web page puts in its action bar; "more" type folds them into a drop-down window.
 */
public class ActionBarButtonList {
    public boolean moreType;
    public List<ActionBarButtonBean> buttons = new ArrayList<>();

    public boolean isMoreType() {
        return moreType;
    }

    public List<ActionBarButtonBean> getButtons() {
        return buttons;
    }

    /**
     * True while any button still shows its red point.
     */
    public boolean hasRedpoint() {
        for (ActionBarButtonBean bean : buttons) {
            if (bean != null && bean.hasRedPoint()) {
                return true;
            }
        }
        return false;
    }
}

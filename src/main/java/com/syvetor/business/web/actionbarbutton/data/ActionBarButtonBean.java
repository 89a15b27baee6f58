package com.syvetor.business.web.actionbarbutton.data;

/**
 * One button of a web page's action bar, as the page describes it (type 0 icon, 1 text, 2 icon and text).
 */
public class ActionBarButtonBean {
    public int type;
    public String src;
    public String text;
    public String javascript;
    public boolean redpoint;

    public int getType() {
        return type;
    }

    public String getSrc() {
        return src;
    }

    public String getText() {
        return text;
    }

    public String getJavascript() {
        return javascript;
    }

    public boolean hasRedPoint() {
        return redpoint;
    }

    public void clearRedPoint() {
        redpoint = false;
    }
}

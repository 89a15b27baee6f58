// Stand-in for Umeng share's common media base (com.umeng.socialize.media, not served): what UMWeb and
// UMImage share - a title, a description and a thumbnail.
package com.umeng.socialize.media;

public abstract class BaseMediaObject {
    protected String title;
    protected String description;
    protected UMImage thumb;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    /** Whether there is anything to hand to a platform. */
    public abstract boolean isEmpty();
}

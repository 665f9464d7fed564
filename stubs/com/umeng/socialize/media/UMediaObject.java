// Stand-in for Umeng share (not served by any registry): what a shared item carries.
package com.umeng.socialize.media;

public abstract class UMediaObject {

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
}

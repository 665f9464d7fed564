// Stand-in for Umeng share (not served by any registry): a link card to share.
package com.umeng.socialize.media;

public class UMWeb extends UMediaObject {

    private final String url;

    public UMWeb(String url) {
        this.url = url;
    }
}

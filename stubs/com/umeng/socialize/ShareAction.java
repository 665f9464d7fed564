// Stand-in for Umeng share (not served by any registry): collects what is to be shared; sharing
// fails because the platform's app is not installed.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private String text;
    private final List<Object> media = new ArrayList<>();

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        media.add(image);
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        media.add(web);
        return this;
    }

    public ShareAction withMedia(UMVideo video) {
        media.add(video);
        return this;
    }

    /**
     * Unlike Umeng, which passes the content to the platform's app, this stub never shares; a set
     * callback gets onStart and then onError.
     */
    public void share() {
        if (callback != null) {
            callback.onStart(platform);
            callback.onError(platform, UMShareAPI.notInstalled(platform));
        }
    }
}

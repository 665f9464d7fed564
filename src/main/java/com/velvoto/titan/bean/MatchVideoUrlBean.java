/*
 * Holds a reply with an int code and a content chain down to MatchVideoBean, whose only field is
 * shareurl. Each level is null until set, so reading the share URL needs getContent() and then
 * getMatchVideo() checked for null first. code is stored as given, with no check here.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;

public class MatchVideoUrlBean implements Serializable {

    private int code;
    private ContentBean content;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean implements Serializable {

        private MatchVideoBean matchVideo;

        public MatchVideoBean getMatchVideo() {
            return matchVideo;
        }

        public void setMatchVideo(MatchVideoBean matchVideo) {
            this.matchVideo = matchVideo;
        }

        public static class MatchVideoBean implements Serializable {

            /**
             * A plain String, never parsed or validated as a URL here.
             */
            private String shareurl;

            public String getShareurl() {
                return shareurl;
            }

            public void setShareurl(String shareurl) {
                this.shareurl = shareurl;
            }
        }
    }
}

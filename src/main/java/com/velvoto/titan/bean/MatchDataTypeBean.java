/*
 * Reply whose ContentResponse payload is a list of ContentBean entries, each holding an icon, a
 * title and a url as strings. The entries are Serializable as well, so the payload can be
 * serialized as a whole.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;
import java.util.List;

public class MatchDataTypeBean extends ContentResponse<List<MatchDataTypeBean.ContentBean>> {

    public static class ContentBean implements Serializable {

        private String icon;
        private String title;
        private String url;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}

/*
 * Serializable list of sources, each DataBean pairing a sourceName with a sourceUrl. data stays
 * null until setData is called. The getter returns the stored list itself, so a caller's changes
 * to it show in this object.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;
import java.util.List;

public class LivingSource implements Serializable {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String sourceName;
        private String sourceUrl;

        public String getSourceName() {
            return sourceName;
        }

        public void setSourceName(String sourceName) {
            this.sourceName = sourceName;
        }

        public String getSourceUrl() {
            return sourceUrl;
        }

        public void setSourceUrl(String sourceUrl) {
            this.sourceUrl = sourceUrl;
        }
    }
}

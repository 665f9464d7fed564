/*
 * Holds a hot-search reply as nested beans: a numeric code beside a content object whose list
 * carries one entry per item, each with title, words, rule and tag image strings. Getters and
 * setters only store and return fields, with no checks and no copies.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;
import java.util.List;

public class SearchHotBean implements Serializable {

    /**
     * Reads 0 when never set; the bean itself gives no meaning to any particular value.
     */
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

        private List<ListBean> list;

        /**
         * Returns the stored list itself, not a copy, so edits made through it show in this bean;
         * it is null until set, and iterating it then throws NullPointerException.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {

            private String title;
            private String words;
            private String rule;
            private String tagImg;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getWords() {
                return words;
            }

            public void setWords(String words) {
                this.words = words;
            }

            public String getRule() {
                return rule;
            }

            public void setRule(String rule) {
                this.rule = rule;
            }

            public String getTagImg() {
                return tagImg;
            }

            public void setTagImg(String tagImg) {
                this.tagImg = tagImg;
            }
        }
    }
}

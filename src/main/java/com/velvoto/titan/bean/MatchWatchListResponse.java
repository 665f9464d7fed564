/*
 * Holds a reply whose ContentBean has an int count and a list of Integer values. count is stored
 * apart from the list, so it need not equal list.size(). The list is null until set, and its
 * elements are boxed, so unboxing a null element would fail.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;
import java.util.List;

public class MatchWatchListResponse implements Serializable {

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean implements Serializable {

        private int count;
        private List<Integer> list;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<Integer> getList() {
            return list;
        }

        public void setList(List<Integer> list) {
            this.list = list;
        }
    }
}

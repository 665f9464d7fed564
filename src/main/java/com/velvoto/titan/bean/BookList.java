/*
 * Holds a flat list of rows. Each row carries chapter fields (id, name, lock) and section fields
 * (id, title, lock) side by side, plus an is_chapter flag. All nested levels implement
 * Serializable so the whole tree can be written with Java serialization.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;
import java.util.List;

public class BookList implements Serializable {

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean implements Serializable {

        /**
         * Null until set; setList keeps the caller's list by reference, so later changes to it
         * show through getList.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {

            private int chapter_id;
            private String chapter_name;
            /**
             * Both lock flags read false when never set.
             */
            private boolean chapter_lock;
            /**
             * The flag is only stored. Nothing here clears the section fields on a chapter row or
             * the chapter fields on a section row, so the reader decides which set of fields to
             * use.
             */
            private boolean is_chapter;
            private int section_id;
            private String title;
            private boolean section_lock;

            public int getChapter_id() {
                return chapter_id;
            }

            public void setChapter_id(int chapter_id) {
                this.chapter_id = chapter_id;
            }

            public String getChapter_name() {
                return chapter_name;
            }

            public void setChapter_name(String chapter_name) {
                this.chapter_name = chapter_name;
            }

            public boolean isChapter_lock() {
                return chapter_lock;
            }

            public void setChapter_lock(boolean chapter_lock) {
                this.chapter_lock = chapter_lock;
            }

            /**
             * The odd name comes from putting "is" before the field name is_chapter as it stands.
             */
            public boolean isIs_chapter() {
                return is_chapter;
            }

            public void setIs_chapter(boolean is_chapter) {
                this.is_chapter = is_chapter;
            }

            public int getSection_id() {
                return section_id;
            }

            public void setSection_id(int section_id) {
                this.section_id = section_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public boolean isSection_lock() {
                return section_lock;
            }

            public void setSection_lock(boolean section_lock) {
                this.section_lock = section_lock;
            }
        }
    }
}

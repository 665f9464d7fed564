/*
 * Holds one readable section of a book: a paid flag plus the current section and the sections
 * before and after it, all of the same SectionBean type. A neighbour that was never set stays
 * null, so anything reading preSection or nextSection must check for null first.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;

public class BookContent implements Serializable {

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean implements Serializable {

        /**
         * A boolean, so it reads false when never set, the same as not paid.
         */
        private boolean paid;
        private SectionBean section;
        /**
         * Because the neighbours reuse SectionBean, each one carries its own book, chapter and
         * section ids and its own text, not just a pointer.
         */
        private SectionBean preSection;
        private SectionBean nextSection;

        public boolean isPaid() {
            return paid;
        }

        public void setPaid(boolean paid) {
            this.paid = paid;
        }

        public SectionBean getSection() {
            return section;
        }

        public void setSection(SectionBean section) {
            this.section = section;
        }

        public SectionBean getPreSection() {
            return preSection;
        }

        public void setPreSection(SectionBean preSection) {
            this.preSection = preSection;
        }

        public SectionBean getNextSection() {
            return nextSection;
        }

        public void setNextSection(SectionBean nextSection) {
            this.nextSection = nextSection;
        }

        /**
         * The three ids are ints and read 0 when unset; title and content are Strings and may be
         * null.
         */
        public static class SectionBean implements Serializable {

            private int book_id;
            private int chapter_id;
            private int section_id;
            private String title;
            private String content;

            public int getBook_id() {
                return book_id;
            }

            public void setBook_id(int book_id) {
                this.book_id = book_id;
            }

            public int getChapter_id() {
                return chapter_id;
            }

            public void setChapter_id(int chapter_id) {
                this.chapter_id = chapter_id;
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

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}

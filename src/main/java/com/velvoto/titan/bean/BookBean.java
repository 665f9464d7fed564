/*
 * Holds a list of e-books in three nested levels: the outer object, its content, and the list of
 * ListBean rows inside it. Each nested class also implements Serializable, because Java
 * serialization needs every object in the tree to be serializable. Otherwise writing the outer
 * object throws NotSerializableException. The classes hold only fields and accessors, with no
 * checks or defaults. Unset ints read 0, booleans false and references null.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;
import java.util.List;

public class BookBean implements Serializable {

    /**
     * Stays null until set, so callers null-check getContent() before reaching getList().
     */
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean implements Serializable {

        /**
         * setList stores the caller's list by reference and getList returns that same list, so a
         * change made through either one is seen by the other; null until set.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One e-book, as the book lists, the reading home page (BooksBean) and the book detail
         * (BookDetail.content.book) deliver it.
         */
        public static class ListBean implements Serializable {

            /**
             * The id is an int, so it reads 0 when never set.
             */
            private int id;
            private String book_name;
            private String author_name;
            private String author_intro;
            private String image;
            private String intro;
            /**
             * intro and intro_text are two independent fields; setting one leaves the other
             * unchanged.
             */
            private String intro_text;
            private int amount;
            /**
             * paid is an int here, while BookContent and BookDetail keep paid as a boolean, so
             * moving the value between them needs an explicit conversion.
             */
            private int paid;
            private boolean free_try;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getBook_name() {
                return book_name;
            }

            public void setBook_name(String book_name) {
                this.book_name = book_name;
            }

            public String getAuthor_name() {
                return author_name;
            }

            public void setAuthor_name(String author_name) {
                this.author_name = author_name;
            }

            public String getAuthor_intro() {
                return author_intro;
            }

            public void setAuthor_intro(String author_intro) {
                this.author_intro = author_intro;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getIntro() {
                return intro;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public String getIntro_text() {
                return intro_text;
            }

            public void setIntro_text(String intro_text) {
                this.intro_text = intro_text;
            }

            public int getAmount() {
                return amount;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }

            public int getPaid() {
                return paid;
            }

            public void setPaid(int paid) {
                this.paid = paid;
            }

            /**
             * The boolean getter name comes from putting "is" before the field name as it stands.
             */
            public boolean isFree_try() {
                return free_try;
            }

            public void setFree_try(boolean free_try) {
                this.free_try = free_try;
            }
        }
    }
}

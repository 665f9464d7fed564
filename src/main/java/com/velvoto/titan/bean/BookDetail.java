/*
 * Wraps one book's detail: a paid flag and the book itself, typed as the same ListBean that the
 * book lists use, so the list and detail pages share one model.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;

public class BookDetail implements Serializable {

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean implements Serializable {

        /**
         * This boolean is separate from the int paid on the nested book; the class does not keep
         * the two in step.
         */
        private boolean paid;
        private BookBean.ContentBean.ListBean book;

        public boolean isPaid() {
            return paid;
        }

        public void setPaid(boolean paid) {
            this.paid = paid;
        }

        public BookBean.ContentBean.ListBean getBook() {
            return book;
        }

        public void setBook(BookBean.ContentBean.ListBean book) {
            this.book = book;
        }
    }
}

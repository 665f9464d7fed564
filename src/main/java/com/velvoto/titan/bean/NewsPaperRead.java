/*
 * Models one row of a reading home page: TYPE holds the row kind and three optional beans hold the
 * data a row may use, each a serializable tree of nested list beans. The issue and book entries
 * reuse PdfInFor.NewsdatasBean and BookBean.ContentBean.ListBean through empty subclasses, so they
 * carry exactly the fields of those types.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;
import java.util.List;

public class NewsPaperRead implements Serializable {

    /**
     * TYPE is a public int with no check, so any value can be stored; nothing here ties it to
     * which of the three beans below is filled, and any or all of them may stay null.
     */
    public int TYPE;
    public LoopImageItemBean mLoopImageItemBean;
    public RecentItemBean mRecentItemBean;
    public MiddleItemBean mMiddleItemBean;

    /**
     * Leaves TYPE at 0, a value outside the 1 to 4 listed on the other constructor, and all three
     * beans null.
     */
    public NewsPaperRead() {
    }

    /**
     * A row of the reading home page: 1 banner, 2 recent issues, 3 one newspaper or magazine type,
     * 4 books.
     */
    public NewsPaperRead(int TYPE) {
        this.TYPE = TYPE;
    }

    public static class LoopImageItemBean implements Serializable {

        /**
         * datas stays null until set, and the getter hands back the stored list itself.
         */
        public List<DatasBean> datas;

        public List<DatasBean> getDatas() {
            return datas;
        }

        public void setDatas(List<DatasBean> datas) {
            this.datas = datas;
        }

        public static class DatasBean implements Serializable {

            public int id;
            public int type;
            public String image;
            public String url;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }

    public static class RecentItemBean implements Serializable {

        public ContentBean content;

        public ContentBean getContent() {
            return content;
        }

        public void setContent(ContentBean content) {
            this.content = content;
        }

        /**
         * RecentItemBean.ContentBean and MiddleItemBean.ContentBean are separate types with the
         * same simple name, as are their ListBean classes, so code outside must name them through
         * their enclosing class.
         */
        public static class ContentBean implements Serializable {

            public List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * Declares nothing, so each entry has exactly the fields and accessors of
             * PdfInFor.NewsdatasBean and is Serializable through it.
             */
            public static class ListBean extends PdfInFor.NewsdatasBean {
            }
        }
    }

    public static class MiddleItemBean implements Serializable {

        public ContentBean content;

        public ContentBean getContent() {
            return content;
        }

        public void setContent(ContentBean content) {
            this.content = content;
        }

        public static class ContentBean implements Serializable {

            public List<ListBean> list;
            public List<BooksBean> books;

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public List<BooksBean> getBooks() {
                return books;
            }

            public void setBooks(List<BooksBean> books) {
                this.books = books;
            }

            /**
             * Groups entries under one type: type_id and type_name label the group and newspapers
             * holds its entries, each set independently.
             */
            public static class ListBean implements Serializable {

                public int type_id;
                public String type_name;
                public List<NewspapersBean> newspapers;

                public int getType_id() {
                    return type_id;
                }

                public void setType_id(int type_id) {
                    this.type_id = type_id;
                }

                public String getType_name() {
                    return type_name;
                }

                public void setType_name(String type_name) {
                    this.type_name = type_name;
                }

                public List<NewspapersBean> getNewspapers() {
                    return newspapers;
                }

                public void setNewspapers(List<NewspapersBean> newspapers) {
                    this.newspapers = newspapers;
                }

                public static class NewspapersBean extends PdfInFor.NewsdatasBean {
                }
            }

            /**
             * Adds no members to BookBean.ContentBean.ListBean; books sits beside list, and either
             * may be null on its own.
             */
            public static class BooksBean extends BookBean.ContentBean.ListBean {
            }
        }
    }
}

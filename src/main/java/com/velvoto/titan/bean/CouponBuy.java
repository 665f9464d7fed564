/*
 * Holds coupons on offer plus a gold value on content. Each row gives id, name, price, min, gold,
 * left, expire and hasMore. Fields are public and also have accessors that read and write the same
 * storage.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;
import java.util.List;

public class CouponBuy implements Serializable {

    public ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean implements Serializable {

        /**
         * content.gold and each row's gold are separate fields; nothing here sums or compares
         * them.
         */
        public int gold;
        public List<ListBean> list;

        public int getGold() {
            return gold;
        }

        public void setGold(int gold) {
            this.gold = gold;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Has the same fields as CouponBuyDetail.OneBean except intro, but they are separate
         * classes with no conversion between them, so copying from one to the other goes field by
         * field.
         */
        public static class ListBean implements Serializable {

            public int id;
            public String name;
            public int price;
            public int min;
            public int gold;
            /**
             * A String while the other amounts are ints, so it holds text as given and must be
             * parsed before any arithmetic.
             */
            public String left;
            public int expire;
            /**
             * An int rather than a boolean; the class attaches no meaning to its values.
             */
            public int hasMore;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public int getMin() {
                return min;
            }

            public void setMin(int min) {
                this.min = min;
            }

            public int getGold() {
                return gold;
            }

            public void setGold(int gold) {
                this.gold = gold;
            }

            public String getLeft() {
                return left;
            }

            public void setLeft(String left) {
                this.left = left;
            }

            public int getExpire() {
                return expire;
            }

            public void setExpire(int expire) {
                this.expire = expire;
            }

            public int getHasMore() {
                return hasMore;
            }

            public void setHasMore(int hasMore) {
                this.hasMore = hasMore;
            }
        }
    }
}

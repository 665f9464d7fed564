/*
 * Holds a coupon list: content carries a gold value, a count and the list of coupon rows. Fields
 * are public and also have getters and setters, so both routes read and write the same storage.
 * Each nested class implements Serializable, which Java serialization needs for the whole object
 * tree.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;
import java.util.List;

public class Coupon implements Serializable {

    public ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean implements Serializable {

        /**
         * gold and count sit beside the list. Nothing ties count to the list's size, so the two
         * can differ.
         */
        public int gold;
        public int count;
        /**
         * Null when never set; the setter keeps the caller's list by reference.
         */
        public List<ListBean> list;

        public int getGold() {
            return gold;
        }

        public void setGold(int gold) {
            this.gold = gold;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Each row keeps id and coupon_id as two independent ints; neither is derived from the
         * other.
         */
        public static class ListBean implements Serializable {

            public int id;
            public int coupon_id;
            public String name;
            public String code;
            /**
             * price and min are plain ints, 0 when unset, and the class never checks one against
             * the other.
             */
            public int price;
            public int min;
            public int status;
            public int expire;
            public String nick_name;
            /**
             * create_date, start and end are longs, so they can hold values beyond the int range.
             */
            public long create_date;
            public long start;
            public long end;
            /**
             * A separate String, not derived from end, so setting end does not change it and the
             * reverse holds too.
             */
            public String endTime;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getCoupon_id() {
                return coupon_id;
            }

            public void setCoupon_id(int coupon_id) {
                this.coupon_id = coupon_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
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

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getExpire() {
                return expire;
            }

            public void setExpire(int expire) {
                this.expire = expire;
            }

            public String getNick_name() {
                return nick_name;
            }

            public void setNick_name(String nick_name) {
                this.nick_name = nick_name;
            }

            public long getCreate_date() {
                return create_date;
            }

            public void setCreate_date(long create_date) {
                this.create_date = create_date;
            }

            public long getStart() {
                return start;
            }

            public void setStart(long start) {
                this.start = start;
            }

            public long getEnd() {
                return end;
            }

            public void setEnd(long end) {
                this.end = end;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }
        }
    }
}

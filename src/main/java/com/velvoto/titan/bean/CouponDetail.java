/*
 * Holds one coupon in three levels: CouponDetail wraps a ContentBean, which wraps the OneBean that
 * carries the coupon's fields. Every level implements Serializable, so the whole tree can be
 * serialized together. A level left unset stays null, so readers must check getContent() and then
 * getOne() before going deeper. Fields are public and also have getter/setter pairs that read and
 * write the same field.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;

public class CouponDetail implements Serializable {

    public ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    /**
     * Static nested, so it can be built without a CouponDetail instance; it only holds the one
     * coupon.
     */
    public static class ContentBean implements Serializable {

        public OneBean one;

        public OneBean getOne() {
            return one;
        }

        public void setOne(OneBean one) {
            this.one = one;
        }

        /**
         * The coupon record itself; int fields read 0 and String fields null until set.
         */
        public static class OneBean implements Serializable {

            public int id;
            public String code;
            public String name;
            public String intro;
            public String nickname;
            /**
             * price and min are separate ints with no check between them; an unset value reads as
             * 0.
             */
            public int price;
            public int min;
            public int status;
            /**
             * Kept as text and never parsed here, so any date arithmetic is left to the reader.
             */
            public String endTime;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIntro() {
                return intro;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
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

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }
        }
    }
}

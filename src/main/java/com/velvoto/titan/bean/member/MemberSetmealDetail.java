/*
 * Holds one purchasable option: an id, a name, a regular price and a discount price as text, a
 * discount flag and a check flag, all with plain accessors.
 */
package com.velvoto.titan.bean.member;

import java.io.Serializable;

public class MemberSetmealDetail implements Serializable {

    private int id;
    private String name;
    /**
     * Both prices are Strings and must be parsed before any arithmetic; the class does not tie the
     * discount price to the discount flag.
     */
    private String price_android;
    private String price_discount_android;
    private boolean discount;
    /**
     * check starts false and changes only through setCheck; nothing in this class links it to the
     * other fields.
     */
    private boolean check;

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

    public String getPrice_android() {
        return price_android;
    }

    public void setPrice_android(String price_android) {
        this.price_android = price_android;
    }

    public String getPrice_discount_android() {
        return price_discount_android;
    }

    public void setPrice_discount_android(String price_discount_android) {
        this.price_discount_android = price_discount_android;
    }

    public boolean isDiscount() {
        return discount;
    }

    public void setDiscount(boolean discount) {
        this.discount = discount;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}

/*
 * Pairs an int member value with a double discount; these are the entries of the member_discount
 * list in StarCradDetailBean.
 */
package com.velvoto.titan.bean.starcard;

import java.io.Serializable;

public class MemberCardDetail implements Serializable {

    private int member;
    private double discount;

    public int getMember() {
        return member;
    }

    public void setMember(int member) {
        this.member = member;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }
}

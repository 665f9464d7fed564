/*
 * Holds one membership type: id, name, icon, info, an int price, an int expire value, an order
 * value, two long dates and its list of MemberShipBenfitsData. Each field has a plain getter and
 * setter.
 */
package com.velvoto.titan.bean.member;

import java.io.Serializable;
import java.util.List;

public class MemberShipTypeData implements Serializable {

    private int id;
    private String name;
    private String icon;
    private String info;
    /**
     * Price is a whole int, whereas MemberSetmealDetail keeps its prices as Strings; no unit is
     * fixed here.
     */
    private int price;
    private int expire;
    /**
     * The order field is only stored; this class does no sorting by it.
     */
    private int order;
    private long createDate;
    private long modifyDate;
    /**
     * The benefits list is held by reference and is null until set.
     */
    private List<MemberShipBenfitsData> benefits;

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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getExpire() {
        return expire;
    }

    public void setExpire(int expire) {
        this.expire = expire;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public long getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(long modifyDate) {
        this.modifyDate = modifyDate;
    }

    public List<MemberShipBenfitsData> getBenefits() {
        return benefits;
    }

    public void setBenefits(List<MemberShipBenfitsData> benefits) {
        this.benefits = benefits;
    }
}

/*
 * Holds one benefit entry: an id, code, type, icon, info text, an int amount and two long dates.
 * MemberShipTypeData keeps a list of these entries.
 */
package com.velvoto.titan.bean.member;

import java.io.Serializable;

public class MemberShipBenfitsData implements Serializable {

    private int id;
    private String code;
    private String type;
    private String icon;
    private String info;
    /**
     * Here amount is an int, unlike the String amount of MemberRecordDetail, so it can be used in
     * arithmetic directly; it reads 0 when unset.
     */
    private int amount;
    /**
     * Both dates are raw longs, and this class does no conversion on them.
     */
    private long createDate;
    private long modifyDate;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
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
}

/*
 * Holds one member record: ids for the record, the user, the order and the member type, an order
 * number, a name and info text, an amount, and three long dates. Each field sits behind a plain
 * getter and setter pair, with no checks or conversion.
 */
package com.velvoto.titan.bean.member;

import java.io.Serializable;

public class MemberRecordDetail implements Serializable {

    private int id;
    private int userId;
    private int orderId;
    private String orderNo;
    /**
     * Id of the member type; it reads 0 when never set, because int fields default to 0.
     */
    private int memberTypeId;
    private String name;
    private String info;
    /**
     * The amount is kept as a String, so any sum or comparison has to parse it first; a missing
     * value stays null.
     */
    private String amount;
    /**
     * The three dates are raw long values; nothing here fixes their unit or converts them, and an
     * unset one reads as 0.
     */
    private long orderDate;
    private long createDate;
    private long modifyDate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getMemberTypeId() {
        return memberTypeId;
    }

    public void setMemberTypeId(int memberTypeId) {
        this.memberTypeId = memberTypeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public long getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(long orderDate) {
        this.orderDate = orderDate;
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

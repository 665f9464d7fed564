/*
 * Describes one membership period: record, user and member-type ids, an info string, an in-use
 * flag, a total day count, begin and end dates and two audit timestamps. Accessors only store and
 * return values; totalDays is kept on its own and is not derived from beginDate and endDate here.
 */
package com.velvoto.titan.bean.member;

import java.io.Serializable;

public class MemberDeadlineDetail implements Serializable {

    private int id;
    private int userId;
    private int memberTypeId;
    private String info;
    /**
     * Defaults to false; its getter is isInuse, following the boolean accessor pattern.
     */
    private boolean inuse;
    /**
     * Plain int that reads 0 when unset.
     */
    private int totalDays;
    /**
     * One of four long time fields, each 0 when unset; nothing here requires beginDate to precede
     * endDate.
     */
    private long beginDate;
    private long endDate;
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

    public int getMemberTypeId() {
        return memberTypeId;
    }

    public void setMemberTypeId(int memberTypeId) {
        this.memberTypeId = memberTypeId;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public boolean isInuse() {
        return inuse;
    }

    public void setInuse(boolean inuse) {
        this.inuse = inuse;
    }

    public int getTotalDays() {
        return totalDays;
    }

    public void setTotalDays(int totalDays) {
        this.totalDays = totalDays;
    }

    public long getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(long beginDate) {
        this.beginDate = beginDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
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

/*
 * Holds a membership summary: the membership id, code and name, its current expiry as text, and
 * the list of MemberShipTypeData choices. Each is reached through a plain accessor.
 */
package com.velvoto.titan.bean.member;

import java.io.Serializable;
import java.util.List;

public class MemberShipDetail implements Serializable {

    private int vip_id;
    private String vip_code;
    private String vip_name;
    /**
     * The expiry is a String, not a date or a number, so comparing it against a time requires
     * parsing first.
     */
    private String current_expire;
    /**
     * The list is stored and returned by reference, with no copy made, and it is null until set.
     */
    private List<MemberShipTypeData> type_list;

    public int getVip_id() {
        return vip_id;
    }

    public void setVip_id(int vip_id) {
        this.vip_id = vip_id;
    }

    public String getVip_code() {
        return vip_code;
    }

    public void setVip_code(String vip_code) {
        this.vip_code = vip_code;
    }

    public String getVip_name() {
        return vip_name;
    }

    public void setVip_name(String vip_name) {
        this.vip_name = vip_name;
    }

    public String getCurrent_expire() {
        return current_expire;
    }

    public void setCurrent_expire(String current_expire) {
        this.current_expire = current_expire;
    }

    public List<MemberShipTypeData> getType_list() {
        return type_list;
    }

    public void setType_list(List<MemberShipTypeData> type_list) {
        this.type_list = type_list;
    }
}

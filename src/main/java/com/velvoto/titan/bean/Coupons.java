/*
 * Plain serializable coupon record with public fields only; unset values read 0 or null.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;

public class Coupons implements Serializable {

    public String code;
    public String name;
    public String type;
    public String typeName;
    public int amount;
    public long createDate;
}

/*
 * Plain serializable record of one order: amount, package size, status code, message, start time.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;

public class TrafficHistory implements Serializable {

    public int amount;
    public String package_size;
    public int order_status;
    public String order_message;
    public long begindate;
}

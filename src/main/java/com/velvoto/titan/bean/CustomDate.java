/*
 * Serializable year and month pair with no day field; the setters accept any int without a range
 * check.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;

public class CustomDate implements Serializable {

    private int year;
    private int month;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }
}

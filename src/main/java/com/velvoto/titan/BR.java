package com.velvoto.titan;

/**
 * The ids of the layouts' binding variables. The binding classes compare against these numbers
 * as literals, so the values stay as they are.
 */
public class BR {
    public static final int _all = 0;
    public static final int fragment = 1;
    public static final int activity = 2;
    public static final int btnEvent = 3;
    public static final int data = 4;
    public static final int match = 5;
    public static final int show = 6;
    public static final int selectIndex = 7;
    public static final int index = 8;
    public static final int addEvent = 9;
    public static final int headEvent = 10;
    public static final int selectNum = 11;
    public static final int itemEvent = 12;
    public static final int sendEvent = 13;
    public static final int deleteEvent = 14;
    public static final int sportsType = 15;
}

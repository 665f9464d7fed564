/*
 * Plain serializable record of a tag with id, name, order and two long timestamps.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;

public class SubscribeTag implements Serializable {

    public int id;
    public String name;
    public int order;
    public long createDate;
    public long modifyDate;
}

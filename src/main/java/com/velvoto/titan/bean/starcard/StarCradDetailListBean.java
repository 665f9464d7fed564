/*
 * Holds one card of a set: its id, name, int price, int status, int total and four image strings,
 * with plain accessors and no checks.
 */
package com.velvoto.titan.bean.starcard;

import java.io.Serializable;

public class StarCradDetailListBean implements Serializable {

    private int card_id;
    private String name;
    /**
     * Price is a whole int, and no unit is fixed here.
     */
    private int price;
    /**
     * Status is a raw int; this class does not define what each value means.
     */
    private int status;
    private int total;
    /**
     * Four separate image strings are kept, three of them with 320 or 640 in their names. The
     * class does not choose among them, so callers decide which one to load.
     */
    private String image_one;
    private String image_one_320;
    private String image_one_640;
    private String image_two_640;

    public int getCard_id() {
        return card_id;
    }

    public void setCard_id(int card_id) {
        this.card_id = card_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getImage_one() {
        return image_one;
    }

    public void setImage_one(String image_one) {
        this.image_one = image_one;
    }

    public String getImage_one_320() {
        return image_one_320;
    }

    public void setImage_one_320(String image_one_320) {
        this.image_one_320 = image_one_320;
    }

    public String getImage_one_640() {
        return image_one_640;
    }

    public void setImage_one_640(String image_one_640) {
        this.image_one_640 = image_one_640;
    }

    public String getImage_two_640() {
        return image_two_640;
    }

    public void setImage_two_640(String image_two_640) {
        this.image_two_640 = image_two_640;
    }
}

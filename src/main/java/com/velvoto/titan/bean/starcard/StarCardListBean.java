/*
 * Holds one card set in a list: its suit id, name, cover image string and two counts, have and
 * total, each behind a plain accessor.
 */
package com.velvoto.titan.bean.starcard;

import java.io.Serializable;

public class StarCardListBean implements Serializable {

    private int suit_id;
    private String name;
    private String cover_image;
    /**
     * The have and total counts are stored independently; nothing here checks that have stays
     * within total.
     */
    private int have;
    private int total;

    public int getSuit_id() {
        return suit_id;
    }

    public void setSuit_id(int suit_id) {
        this.suit_id = suit_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover_image() {
        return cover_image;
    }

    public void setCover_image(String cover_image) {
        this.cover_image = cover_image;
    }

    public int getHave() {
        return have;
    }

    public void setHave(int have) {
        this.have = have;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}

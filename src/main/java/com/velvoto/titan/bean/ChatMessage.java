/*
 * One chat message: sender, ids and types, text or image, time and the sender's display fields.
 * rid can be set from an int or from text through two overloaded setters.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;

public class ChatMessage implements Serializable {

    private String from;
    private int rid;
    /**
     * type and sendType are independent ints, both 0 when unset.
     */
    private int type;
    private int sendType;
    private String content;
    private String img;
    private String time;
    private String avatar;
    private String nick_name;

    /**
     * The rid attribute of a history message; one that is not a number counts as 0.
     */
    public void setRid(String rid) {
        // Catching RuntimeException covers a null argument, where trim throws
        // NullPointerException, as well as text that parseInt rejects. For example " 7 " gives 7,
        // null gives 0, and "3000000000" overflows int and gives 0.
        try {
            this.rid = Integer.parseInt(rid.trim());
        } catch (RuntimeException e) {
            this.rid = 0;
        }
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public int getRid() {
        return rid;
    }

    /**
     * This int overload is picked at compile time over the String one whenever the argument is an
     * int.
     */
    public void setRid(int rid) {
        this.rid = rid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSendType() {
        return sendType;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }
}

/*
 * Describes one activity entry: id, name, image, text content, coin type and counts, whether it
 * was got, ordering, its channel, a display time string and four long times. Getters and setters
 * only read and write fields; nothing checks that startTime precedes endTime or that counts are
 * non-negative. The same class backs both the list response and the single-detail response.
 */
package com.velvoto.titan.bean.active;

import java.io.Serializable;

public class ActiveListDetailData implements Serializable {

    private int id;
    private String name;
    private String img;
    private String content;
    private String cointype;
    /**
     * iconCount and takeCount are plain ints that read 0 when unset; the bean does no arithmetic
     * between them.
     */
    private int iconCount;
    private int takeCount;
    /**
     * Defaults to false when unset; its getter follows the isGot boolean naming rather than
     * getGot.
     */
    private boolean got;
    private int order;
    private int channelId;
    private String channelName;
    /**
     * A preformatted string kept apart from startTime and endTime; nothing here keeps the two in
     * step.
     */
    private String activeTime;
    /**
     * Longs, so large epoch-based values fit without overflow; each reads 0 when never set.
     */
    private long startTime;
    private long endTime;
    private long createDate;
    private long modifyDate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCointype() {
        return cointype;
    }

    public void setCointype(String cointype) {
        this.cointype = cointype;
    }

    public int getIconCount() {
        return iconCount;
    }

    public void setIconCount(int iconCount) {
        this.iconCount = iconCount;
    }

    public int getTakeCount() {
        return takeCount;
    }

    public void setTakeCount(int takeCount) {
        this.takeCount = takeCount;
    }

    public boolean isGot() {
        return got;
    }

    public void setGot(boolean got) {
        this.got = got;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getActiveTime() {
        return activeTime;
    }

    public void setActiveTime(String activeTime) {
        this.activeTime = activeTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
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

/*
 * Serializable record whose private fields sit behind getter/setter pairs that read and write them
 * directly, with no checks or conversion. Times come in three forms: startTime, endTime and
 * duration as int, showTime as text, and createDate and modifyDate as long. None of these is
 * derived from another, so updating one leaves the rest unchanged.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;

public class IsALive implements Serializable {

    public int id;
    public String title;
    public String source;
    public String url;
    /**
     * duration is stored on its own and is not computed from startTime and endTime.
     */
    public int duration;
    public int startTime;
    public int endTime;
    public String showTime;
    /**
     * deleted is a String, not a boolean, so code that tests it has to compare the text.
     */
    public String deleted;
    public long createDate;
    public long modifyDate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public String getDeleted() {
        return deleted;
    }

    public void setDeleted(String deleted) {
        this.deleted = deleted;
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

/*
 * Maps one row of the LogCommonTable table for the xUtils database. The @Table and @Column
 * annotations name the table and its columns, each column named after its field, and the getters
 * and setters read and write the row's fields. The class is Serializable, so rows can be passed
 * whole.
 */
package com.velvoto.titan.db.log;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * One user-action log row waiting for upload (UploadLogManager sends them as a JSON list of
 * these fields and deletes the rows the server accepted).
 */
@Table(name = "LogCommonTable")
public class LogCommonTable implements Serializable {

    /**
     * The primary key (isId = true), stored in column "id".
     */
    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "eventId")
    private String eventId;
    @Column(name = "eventValue")
    private String eventValue;
    /**
     * Stored as a plain long; the code here gives no unit.
     */
    @Column(name = "eventTime")
    private long eventTime;
    /**
     * The user and device ids are free-form strings kept with each row.
     */
    @Column(name = "userId")
    private String userId;
    @Column(name = "deviceId")
    private String deviceId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getEventValue() {
        return eventValue;
    }

    public void setEventValue(String eventValue) {
        this.eventValue = eventValue;
    }

    public long getEventTime() {
        return eventTime;
    }

    public void setEventTime(long eventTime) {
        this.eventTime = eventTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}

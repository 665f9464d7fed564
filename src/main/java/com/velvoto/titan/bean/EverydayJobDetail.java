/*
 * Serializable record of one daily job: its name, its points and gold values, and todayCount
 * beside todayTotalCount. Getters and setters store and return values as given. Nothing checks
 * that todayCount stays at or below todayTotalCount.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;

public class EverydayJobDetail implements Serializable {

    private String jobname;
    private int points;
    private int gold;
    private int todayCount;
    private int todayTotalCount;

    public String getJobname() {
        return jobname;
    }

    public void setJobname(String jobname) {
        this.jobname = jobname;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public int getTodayCount() {
        return todayCount;
    }

    public void setTodayCount(int todayCount) {
        this.todayCount = todayCount;
    }

    public int getTodayTotalCount() {
        return todayTotalCount;
    }

    public void setTodayTotalCount(int todayTotalCount) {
        this.todayTotalCount = todayTotalCount;
    }
}

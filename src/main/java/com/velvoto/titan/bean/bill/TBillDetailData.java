/*
 * Holds three double balances, tgold, commonTgold and limitTgold, each 0.0 until set.
 */
package com.velvoto.titan.bean.bill;

import java.io.Serializable;

public class TBillDetailData implements Serializable {

    /**
     * Doubles, so adding them can carry binary rounding error; for example 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double tgold;
    private double commonTgold;
    private double limitTgold;

    public double getTgold() {
        return tgold;
    }

    public void setTgold(double tgold) {
        this.tgold = tgold;
    }

    public double getCommonTgold() {
        return commonTgold;
    }

    public void setCommonTgold(double commonTgold) {
        this.commonTgold = commonTgold;
    }

    public double getLimitTgold() {
        return limitTgold;
    }

    public void setLimitTgold(double limitTgold) {
        this.limitTgold = limitTgold;
    }
}

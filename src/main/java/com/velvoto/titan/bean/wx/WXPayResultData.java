/*
 * Holds a payment query result, all with plain accessors. It keeps the app and merchant ids, the
 * nonce and sign, the result and return codes with their message, an error code with its
 * description, the trade state, and four int amounts and counts.
 */
package com.velvoto.titan.bean.wx;

import java.io.Serializable;

public class WXPayResultData implements Serializable {

    private String appid;
    private String mch_id;
    private String nonce_str;
    private String sign;
    /**
     * Two status codes are kept, result_code and return_code; this class does not combine them
     * into one outcome.
     */
    private String result_code;
    private String return_code;
    private String return_msg;
    /**
     * The error code and its description are plain Strings and are null when absent, so read them
     * only after a null check.
     */
    private String err_code;
    private String err_code_des;
    private String trade_state;
    /**
     * The fee fields are ints with no unit fixed here, and they read 0 when absent. As a result, a
     * fee of 0 cannot be told apart from a missing one.
     */
    private int total_fee;
    private int cash_fee;
    private int coupon_fee;
    /**
     * coupon_count is a count, not an amount, and is held beside coupon_fee.
     */
    private int coupon_count;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getMch_id() {
        return mch_id;
    }

    public void setMch_id(String mch_id) {
        this.mch_id = mch_id;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public void setNonce_str(String nonce_str) {
        this.nonce_str = nonce_str;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getResult_code() {
        return result_code;
    }

    public void setResult_code(String result_code) {
        this.result_code = result_code;
    }

    public String getReturn_code() {
        return return_code;
    }

    public void setReturn_code(String return_code) {
        this.return_code = return_code;
    }

    public String getReturn_msg() {
        return return_msg;
    }

    public void setReturn_msg(String return_msg) {
        this.return_msg = return_msg;
    }

    public String getErr_code() {
        return err_code;
    }

    public void setErr_code(String err_code) {
        this.err_code = err_code;
    }

    public String getErr_code_des() {
        return err_code_des;
    }

    public void setErr_code_des(String err_code_des) {
        this.err_code_des = err_code_des;
    }

    public String getTrade_state() {
        return trade_state;
    }

    public void setTrade_state(String trade_state) {
        this.trade_state = trade_state;
    }

    public int getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(int total_fee) {
        this.total_fee = total_fee;
    }

    public int getCash_fee() {
        return cash_fee;
    }

    public void setCash_fee(int cash_fee) {
        this.cash_fee = cash_fee;
    }

    public int getCoupon_fee() {
        return coupon_fee;
    }

    public void setCoupon_fee(int coupon_fee) {
        this.coupon_fee = coupon_fee;
    }

    public int getCoupon_count() {
        return coupon_count;
    }

    public void setCoupon_count(int coupon_count) {
        this.coupon_count = coupon_count;
    }
}

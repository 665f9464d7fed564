/*
 * Holds a set of payment request parameters, all kept as Strings: app id, partner id, prepay id,
 * package, nonce string, timestamp, out trade number and sign.
 */
package com.velvoto.titan.bean.wx;

import java.io.Serializable;

public class WXPayDetData implements Serializable {

    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * The trailing underscore is needed because package is a reserved word in Java and cannot name
     * a field.
     */
    private String package_;
    private String noncestr;
    /**
     * The timestamp is a String, not a number, so it can be passed on as text without conversion.
     */
    private String timestamp;
    private String out_trade_no;
    /**
     * The sign is stored as given; this class neither creates nor checks it.
     */
    private String sign;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getPackage_() {
        return package_;
    }

    public void setPackage_(String package_) {
        this.package_ = package_;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}

/*
 * Holds a response's code, errMsg and a BuyBookReply.ContentBean payload, each private and reached
 * only through its plain accessors; code is 0 and the others null until set.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;

public class QrResponseBean implements Serializable {

    private int code;
    private String errMsg;
    private BuyBookReply.ContentBean content;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public BuyBookReply.ContentBean getContent() {
        return content;
    }

    public void setContent(BuyBookReply.ContentBean content) {
        this.content = content;
    }
}

/*
 * Binds ContentResponse's content to a plain String and adds a top-level errMsg field beside it.
 */
package com.velvoto.titan.bean;

public class BuyCouponResponse extends ContentResponse<String> {

    private String errMsg;

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }
}

/*
 * Binds ContentResponse's generic content to ContentBean, which holds one msg string. It adds
 * errMsg at the top level beside type and content, so both messages can be present at once.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;

public class BuyBookReply extends ContentResponse<BuyBookReply.ContentBean> {

    private String errMsg;

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public static class ContentBean implements Serializable {

        private String msg;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}

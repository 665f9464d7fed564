/*
 * Reply carrying an EverydayJobDetail through ContentResponse, plus a separate stringContent text
 * field.
 */
package com.velvoto.titan.bean;

public class EverydayJobBean extends ContentResponse<EverydayJobDetail> {

    private String stringContent;

    public String getStringContent() {
        return stringContent;
    }

    public void setStringContent(String stringContent) {
        this.stringContent = stringContent;
    }
}

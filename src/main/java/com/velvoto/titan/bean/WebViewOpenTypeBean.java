/*
 * Carries settings for opening a web page: the URL, whether sharing is allowed, and four color
 * strings. The accessors keep the underscored names, so getBg_color pairs with the bg_color field
 * under JavaBean naming.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;

public class WebViewOpenTypeBean implements Serializable {

    private String url;
    /**
     * Defaults to false, so sharing stays off unless setCanShare(true) is called.
     */
    private boolean canShare;
    /**
     * Colors are kept as raw strings; nothing here parses or checks their format.
     */
    private String bg_color;
    private String border_color;
    private String font_color;
    private String goback_color;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isCanShare() {
        return canShare;
    }

    public void setCanShare(boolean canShare) {
        this.canShare = canShare;
    }

    public String getBg_color() {
        return bg_color;
    }

    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    public String getBorder_color() {
        return border_color;
    }

    public void setBorder_color(String border_color) {
        this.border_color = border_color;
    }

    public String getFont_color() {
        return font_color;
    }

    public void setFont_color(String font_color) {
        this.font_color = font_color;
    }

    public String getGoback_color() {
        return goback_color;
    }

    public void setGoback_color(String goback_color) {
        this.goback_color = goback_color;
    }
}

/*
 * Serializable record of one carousel ad: id, source, title, image and link URLs, jump and open
 * modes, and tracking fields.
 */
package com.velvoto.titan.bean.ad;

import java.io.Serializable;

public class HomeCarousel implements Serializable {

    public int ad_id;
    public String ad_source;
    public String ad_title;
    public String imgurl;
    public String url;
    public int jump_type;
    public int web_open;
    public int monitor_provider;
    public String third_clickcode;
}

/*
 * Serializable ad record: id, source, two name strings, image URL, link URL and an int open mode.
 */
package com.velvoto.titan.bean.ad;

import java.io.Serializable;

public class NewDetailAd implements Serializable {

    public int ad_id;
    public String ad_source;
    public String ad_title;
    public String ad_masters_name;
    public String imgurl;
    public String url;
    public int web_open;
}

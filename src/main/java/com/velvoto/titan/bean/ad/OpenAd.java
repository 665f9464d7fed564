/*
 * Serializable ad record: id, source, image and link URLs, showtime, a long time, jump and open
 * modes, and two third-party code strings.
 */
package com.velvoto.titan.bean.ad;

import java.io.Serializable;

public class OpenAd implements Serializable {

    public int ad_id;
    public String ad_source;
    public String imgurl;
    public String url;
    public int showtime;
    public long time;
    public int jump_type;
    public int web_open;
    public int monitor_provider;
    public String third_showcode;
    public String third_clickcode;
}

/*
 * Serializable highlight record like Highlights, except that id and time are Strings. It adds
 * desc, url and the channel fields isChannel, channelId and channel_name.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;

public class MatchHighlights implements Serializable {

    public String id;
    public String title;
    public String desc;
    public String image;
    public String source;
    public String url;
    public String h5url;
    public String video_id;
    public String tag_code;
    public int play_type;
    public String time;
    public boolean isChannel;
    public int channelId;
    public String channel_name;
}

/*
 * Serializable highlight item with public fields only; play_type is an int here and time a long.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;

public class Highlights implements Serializable {

    public int id;
    public String title;
    public String image;
    public String source;
    public String h5url;
    public String video_id;
    public String tag_code;
    public int play_type;
    public long time;
}

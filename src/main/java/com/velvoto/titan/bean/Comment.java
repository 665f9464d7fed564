/*
 * Holds a comment item's fields as public fields with no accessors. authorDescription and
 * autohrDescription are two separate fields, so setting one leaves the other unchanged.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;

public class Comment implements Serializable {

    public int id;
    public String title;
    public long newstime;
    public long next_id;
    public String authorId;
    public String authorName;
    public String authorHeadImage;
    public String authorAuthentication;
    public String authorDescription;
    public String autohrDescription;
    public String authorSubscribe;
    public int subscribestatus;
    public int subscribe_order;
}

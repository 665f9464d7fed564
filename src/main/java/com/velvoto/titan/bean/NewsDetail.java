package com.velvoto.titan.bean;

import org.json.JSONArray;

import java.io.Serializable;

public class NewsDetail implements Serializable {

    public String id;
    public int contenttype;
    public String content;
    public int groupSort;
    public JSONArray newsRelated;
    public String userid;
    public String username;
}

package com.velvoto.titan.bean;

import java.io.Serializable;

public class Menu implements Serializable {

    public int id;
    public String name;
    public String value;
    public String url;
    public String type;
    public String sctionpath;
    public int template;
    public int selected;
}

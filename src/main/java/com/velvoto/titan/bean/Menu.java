package com.velvoto.titan.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * A news channel of the home tabs; the channel list is kept in the Menu table in the order it
 * was saved (index).
 */
@Table(name = "Menu")
public class Menu implements Serializable {

    @Column(name = "index", isId = true)
    public int index;
    @Column(name = "id")
    public int id;
    @Column(name = "name")
    public String name;
    @Column(name = "value")
    public String value;
    @Column(name = "url")
    public String url;
    @Column(name = "type")
    public String type;
    @Column(name = "sctionpath")
    public String sctionpath;
    @Column(name = "template")
    public int template;
    @Column(name = "selected")
    public int selected;
}

package com.velvoto.titan.bean;

import java.io.Serializable;

/**
 * The common reply shape {"type": "success" | ..., "content": ...}; each reply bean names the
 * type of its content.
 */
public class ContentResponse<T> implements Serializable {

    public String type;
    public T content;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public T getContent() {
        return content;
    }

    public void setContent(T content) {
        this.content = content;
    }
}

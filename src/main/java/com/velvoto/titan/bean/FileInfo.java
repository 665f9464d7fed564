/*
 * Serializable file entry: name, size as a long, and a selection flag.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;

public class FileInfo implements Serializable {

    public String fileName;
    public long fileSize;
    public boolean seleted;
}

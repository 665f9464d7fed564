package com.velvoto.titan.db.pdf;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * The password of one downloaded e-paper issue (pdfId) with its file name, size and download
 * time, kept in log.db (MyDbManger).
 */
@Table(name = "PdfPassWord")
public class PdfPassWord implements Serializable {

    @Column(name = "id", isId = true)
    public int id;
    @Column(name = "pdfId")
    public int pdfId;
    @Column(name = "pwd")
    public String pwd;
    @Column(name = "name")
    public String name;
    @Column(name = "size")
    public long size;
    @Column(name = "downloadMills")
    public long downloadMills;
}

package com.velvoto.titan.db.model;

import com.velvoto.titan.db.manager.MyDbManger;
import com.velvoto.titan.db.pdf.PdfPassWord;
import com.velvoto.titan.utils.LogUtils;

import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of downloaded e-paper PDFs in log.db: the issue id, its (DES-encrypted) password and
 * the local file name. One row per issue.
 */
public class PdfPassWordModel {

    /**
     * The row of the issue pdfId, or null when it was never downloaded or the table cannot be
     * read.
     */
    public static PdfPassWord getPdfPwd(int pdfId) {
        try {
            return MyDbManger.getInstance().getDb().selector(PdfPassWord.class).where("pdfId", "=", pdfId).findFirst();
        } catch (DbException e) {
            LogUtils.error("getPdfPwd " + pdfId, e);
            return null;
        }
    }

    /**
     * Every row, newest download first.
     */
    public static List<PdfPassWord> getAllPdfPwd() {
        try {
            List<PdfPassWord> rows = MyDbManger.getInstance().getDb().selector(PdfPassWord.class).orderBy("downloadMills", true).findAll();
            return rows == null ? new ArrayList<PdfPassWord>() : rows;
        } catch (DbException e) {
            LogUtils.error("getAllPdfPwd", e);
            return new ArrayList<>();
        }
    }

    /**
     * Stores pdfPwd as the one row of its issue: a new row takes the id of an existing row of the
     * same issue, so it replaces it.
     */
    public static void savePdfPwd(PdfPassWord pdfPwd) {
        try {
            if (pdfPwd.id == 0) {
                PdfPassWord old = getPdfPwd(pdfPwd.pdfId);
                if (old != null) {
                    pdfPwd.id = old.id;
                }
            }
            MyDbManger.getInstance().getDb().saveOrUpdate(pdfPwd);
        } catch (DbException e) {
            LogUtils.error("savePdfPwd " + pdfPwd.pdfId, e);
        }
    }

    public static void deletedPdfPwd(int pdfId) {
        try {
            MyDbManger.getInstance().getDb().delete(PdfPassWord.class, WhereBuilder.b("pdfId", "=", pdfId));
        } catch (DbException e) {
            LogUtils.error("deletedPdfPwd " + pdfId, e);
        }
    }

    /**
     * Deletes the row of the local file name (e.g. "《体坛周报》20200101.pdf").
     */
    public static void deletedPdfPwdForName(String name) {
        try {
            MyDbManger.getInstance().getDb().delete(PdfPassWord.class, WhereBuilder.b("name", "=", name));
        } catch (DbException e) {
            LogUtils.error("deletedPdfPwdForName " + name, e);
        }
    }
}

package com.velvoto.titan.model;

import com.velvoto.titan.activity.OfflineReadPdfActivity;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.db.model.PdfPassWordModel;
import com.velvoto.titan.db.pdf.PdfPassWord;
import com.velvoto.titan.utils.SDUtil;

import org.xutils.x;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The e-paper issues kept on the device for offline reading: the rows of downloaded PDFs whose
 * file is still there, newest download first. checkLocalPdfPwd rebuilds the list at start-up
 * (dropping rows whose file is gone) and tells OfflineReadPdfActivity when it is done.
 */
public class OfflinePdfModel {

    public interface DeleteCallback {
        void deleteFinish();

        void deleteFailed(List<PdfPassWord> failedList);
    }

    private static class LazyHolder {
        private static final OfflinePdfModel INSTANCE = new OfflinePdfModel();
    }

    public static OfflinePdfModel getInstance() {
        return LazyHolder.INSTANCE;
    }

    private volatile boolean checking = false;

    private OfflinePdfModel() {
    }

    /**
     * True while checkLocalPdfPwd is still going through the files.
     */
    public boolean isCheck() {
        return checking;
    }

    /**
     * The downloaded issues whose file is there, newest first; issues downloaded since the
     * launch's check count too.
     */
    public List<PdfPassWord> getPdfList() {
        List<PdfPassWord> list = new ArrayList<>();
        for (PdfPassWord pdf : PdfPassWordModel.getAllPdfPwd()) {
            if (pdf.name != null && fileOf(pdf).isFile()) {
                list.add(pdf);
            }
        }
        return list;
    }

    private static File fileOf(PdfPassWord pdf) {
        return new File(SDUtil.getInstance().getPDF_StorageDirectory(), pdf.name == null ? "" : pdf.name);
    }

    /**
     * On a worker thread: keeps the rows whose PDF file exists, deletes the others, then posts
     * CHECK_FINISH to OfflineReadPdfActivity.
     */
    public void checkLocalPdfPwd() {
        checking = true;
        x.task().run(new Runnable() {
            @Override
            public void run() {
                for (PdfPassWord pdf : PdfPassWordModel.getAllPdfPwd()) {
                    if (pdf.name == null || !fileOf(pdf).isFile()) {
                        PdfPassWordModel.deletedPdfPwd(pdf.pdfId);
                    }
                }
                checking = false;
                EventPost.post(EventType.CHECK_FINISH, OfflineReadPdfActivity.class);
            }
        });
    }

    /**
     * On a worker thread: deletes the files and rows of pdfs; callback hears deleteFinish, or
     * deleteFailed with the issues whose file could not be deleted (their rows stay).
     */
    public void deletePdfs(final List<PdfPassWord> pdfs, final DeleteCallback callback) {
        x.task().run(new Runnable() {
            @Override
            public void run() {
                List<PdfPassWord> failed = new ArrayList<>();
                for (PdfPassWord pdf : pdfs) {
                    File file = fileOf(pdf);
                    if (file.exists() && !file.delete()) {
                        failed.add(pdf);
                        continue;
                    }
                    PdfPassWordModel.deletedPdfPwd(pdf.pdfId);
                }
                if (failed.isEmpty()) {
                    callback.deleteFinish();
                } else {
                    callback.deleteFailed(failed);
                }
            }
        });
    }

    /**
     * The issue date in a PDF's file name: "《体坛周报》20200101.pdf" gives "20200101".
     */
    public String getPdfTime(String name) {
        if (name == null) {
            return "";
        }
        String time = name;
        int close = time.lastIndexOf('》');
        if (close >= 0) {
            time = time.substring(close + 1);
        }
        if (time.endsWith(".pdf")) {
            time = time.substring(0, time.length() - 4);
        }
        return time;
    }
}

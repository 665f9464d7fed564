// Stand-in for MuPDF's viewer activity (native renderer; not served by any registry): opens the
// PDF file named by the intent's data with the "user_pass" password through pdfbox-android (pure
// Java), shows which document it shows (the "docname" title, the file name, the page count) and
// its pages, drawn one at a time (a tap on the left / right half turns back / on), or why it cannot.
package com.artifex.mupdfdemo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import java.io.File;
import java.io.IOException;

public class MuPDFActivity extends Activity {

    private TextView titleView;
    private TextView statusView;
    private ImageView pageView;
    private PDDocument document;
    private int page;
    private String fileName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        titleView = new TextView(this);
        titleView.setTextSize(18);
        titleView.setGravity(Gravity.CENTER);
        statusView = new TextView(this);
        statusView.setGravity(Gravity.CENTER);
        pageView = new ImageView(this);
        pageView.setAdjustViewBounds(true);
        root.addView(titleView);
        root.addView(statusView);
        root.addView(pageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        String docName = getIntent().getStringExtra("docname");
        Uri uri = getIntent().getData();
        File file = uri == null ? null : new File(uri.getPath() != null ? uri.getPath() : uri.toString());
        titleView.setText(docName != null ? docName : file != null ? file.getName() : "");
        open(file, getIntent().getStringExtra("user_pass"));
        pageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && document != null) {
                    showPage(event.getX() < v.getWidth() / 2f ? page - 1 : page + 1);
                }
                return true;
            }
        });
    }

    private void open(File file, String password) {
        if (file == null || !file.isFile()) {
            statusView.setText("无法打开文件: " + (file == null ? "" : file.getName()));
            return;
        }
        fileName = file.getName();
        PDFBoxResourceLoader.init(getApplicationContext());
        try {
            document = PDDocument.load(file, password == null ? "" : password);
        } catch (InvalidPasswordException e) {
            statusView.setText("密码错误: " + file.getName());
            return;
        } catch (IOException e) {
            statusView.setText("无法打开文件: " + file.getName());
            return;
        }
        showPage(0);
    }

    /** Shows page index (kept within the document) and where it stands. */
    private void showPage(int index) {
        int count = document.getNumberOfPages();
        if (count == 0) {
            statusView.setText(fileName + "  0/0");
            return;
        }
        page = Math.max(0, Math.min(count - 1, index));
        statusView.setText(fileName + "  " + (page + 1) + "/" + count);
        try {
            Bitmap bitmap = new PDFRenderer(document).renderImage(page);
            pageView.setImageBitmap(bitmap);
        } catch (IOException | RuntimeException e) {
            pageView.setImageBitmap(null);
        }
    }

    @Override
    protected void onDestroy() {
        if (document != null) {
            try {
                document.close();
            } catch (IOException e) {
                // nothing more to release
            }
        }
        super.onDestroy();
    }
}

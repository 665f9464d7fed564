// Stand-in for MuPDF's viewer activity (native renderer; not served by any registry): opens the
// PDF file named by the intent's data and shows which document it shows (the "docname" title, the
// file name) or why it cannot. It draws no pages, so the "user_pass" password is not used.
package com.artifex.mupdfdemo;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class MuPDFActivity extends Activity {

    private TextView titleView;
    private TextView statusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        titleView = new TextView(this);
        titleView.setTextSize(18);
        titleView.setGravity(Gravity.CENTER);
        statusView = new TextView(this);
        statusView.setGravity(Gravity.CENTER);
        root.addView(titleView);
        root.addView(statusView);
        setContentView(root);

        String docName = getIntent().getStringExtra("docname");
        Uri uri = getIntent().getData();
        File file = uri == null ? null : new File(uri.getPath() != null ? uri.getPath() : uri.toString());
        titleView.setText(docName != null ? docName : file != null ? file.getName() : "");
        statusView.setText(open(file));
    }

    /** What the screen says about the file: its name, or why it cannot be shown. */
    private String open(File file) {
        if (file == null || !file.isFile()) {
            return "无法打开文件: " + (file == null ? "" : file.getName());
        }
        byte[] head = new byte[5];
        try (InputStream in = new FileInputStream(file)) {
            if (in.read(head) != head.length || !"%PDF-".equals(new String(head, StandardCharsets.US_ASCII))) {
                return "不是PDF文件: " + file.getName();
            }
        } catch (IOException e) {
            return "无法打开文件: " + file.getName();
        }
        return file.getName();
    }
}

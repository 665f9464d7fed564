/*
 * Shows a full-screen QR scanner built on the zxing-android-embedded CaptureManager and
 * DecoratedBarcodeView. onCreate tints the close arrow, places the hint text below the screen
 * centre, configures the capture manager from the launching intent and starts one decode. After
 * that, each lifecycle callback, state save and key press is forwarded to the capture manager or
 * the barcode view, which run the camera and deliver the scan result.
 */
package com.velvoto.titan.activity;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.velvoto.titan.R;
import com.velvoto.titan.utils.ScreenUtils;
import com.velvoto.titan.utils.BitmapUtil;
import com.velvoto.titan.utils.DensityUtils;

/**
 * 扫描二维码
 */
public class QRActivity extends AppCompatActivity {
    private CaptureManager captureManager;
    private DecoratedBarcodeView mDBV;
    private View.OnClickListener BackListener;
    private ImageView quit_qr_scan;
    private TextView scan_hint;

    public QRActivity(){
        BackListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        };
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scan_qrcode_view);
        mDBV = (DecoratedBarcodeView) findViewById(R.id.dbv);
        quit_qr_scan = (ImageView) findViewById(R.id.quit_qr_scan);
        // The back arrow drawable is recoloured to opaque white (ARGB 0xffffffff) before it is
        // shown.
        quit_qr_scan.setImageDrawable(BitmapUtil.tintDrawable(getResources().getDrawable(R.mipmap.top_arrow_back_red), ColorStateList.valueOf(0xffffffff)));
        quit_qr_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        scan_hint = (TextView) findViewById(R.id.scan_hint);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Replaces the XML layout params: the top margin is half the screen height plus 164 dp in
        // pixels. For example, a 1920 px tall screen where dip2px(164) gives 492 yields 960 + 492
        // = 1452 px, and the hint is centred horizontally.
        params.topMargin = (ScreenUtils.getScreenHeight(this) / 2) + DensityUtils.dip2px(164);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        scan_hint.setLayoutParams(params);
        captureManager = new CaptureManager(this, mDBV);
        // Reads scan options from the launching intent and any saved state, then starts decoding.
        captureManager.initializeFromIntent(getIntent(), savedInstanceState);
        captureManager.decode();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // Both onSaveInstanceState overloads forward to the capture manager, so its state is saved
        // whichever one the system calls.
        super.onSaveInstanceState(outState, outPersistentState);
        captureManager.onSaveInstanceState(outState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        captureManager.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Gives the barcode view the first chance to consume the key; only unhandled keys reach
        // the default activity handling.
        return mDBV.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing, resuming and destroying the capture manager after super keeps the camera in
        // step with the activity lifecycle.
        captureManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        captureManager.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        captureManager.onDestroy();
    }
}

/*
 * WebChrome client that answers a page's file-upload request by opening the Album image picker and
 * passing the chosen images back to the WebView as file URIs. The picker offers camera capture and
 * a four-column grid. The latest selection is kept in selectFiles, which the single-file path also
 * passes to the picker as its pre-checked list. Cancelling the picker delivers null to the waiting
 * callback.
 */
package com.velvoto.titan.custom;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.velvoto.titan.app.TTApp;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.ImageMultipleWrapper;
import com.yanzhenjie.album.api.widget.Widget;

import java.io.File;
import java.util.ArrayList;

/**
 * 支持调用手机相册的WebViewClient
 */

public class CustomChromeWebViewClient extends WebChromeClient {

    private Activity myActivity;
    private ArrayList<AlbumFile> selectFiles = new ArrayList<>();

    public CustomChromeWebViewClient(Activity activity) {
        this.myActivity = activity;
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        Album.image(myActivity).multipleChoice()
                .camera(true)
                .columnCount(4)
                .selectCount(1)
                .checkedList(selectFiles)
                .widget(Widget.newDarkBuilder(TTApp.getAppContext()).title("选择图片").build())
                .onResult(result -> {
                    selectFiles = result;
                    uploadFile.onReceiveValue(Uri.fromFile(new File(selectFiles.get(0).getPath())));
                })
                .onCancel(result -> uploadFile.onReceiveValue(null))
                .start();
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0版本
            ImageMultipleWrapper wrapper = Album.image(myActivity).multipleChoice()
                    .camera(true)
                    .columnCount(4);
            // MODE_OPEN allows one image. Any other mode, such as multiple selection, lifts the
            // limit to Integer.MAX_VALUE.
            wrapper
                    .selectCount(fileChooserParams.getMode() == FileChooserParams.MODE_OPEN ? 1 : Integer.MAX_VALUE)
                    .widget(Widget.newDarkBuilder(TTApp.getAppContext()).title("选择图片").build())
                    .onResult(result -> {
                        selectFiles = result;
                        // One Uri per selected file, in the picker's order. For example, two
                        // chosen images give a two-element array.
                        Uri[] uris = new Uri[selectFiles.size()];
                        int index = 0;
                        for (AlbumFile file : selectFiles) {
                            uris[index++] = Uri.fromFile(new File(file.getPath()));
                        }
                        filePathCallback.onReceiveValue(uris);
                    })
                    .onCancel(result -> filePathCallback.onReceiveValue(null))
                    .start();
        }
        // Returning true tells the WebView that this client will answer filePathCallback, and both
        // the result handler and the cancel handler do so.
        return true;
    }

    private void getPic(ValueCallback<Uri[]> callback, int count) {
    }
}

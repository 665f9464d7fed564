/*
 * Bound clients call startDownLoad on the binder, and download fetches the file on a new thread.
 * The result is handed through MainHandler to finishDownload. download returns the saved file, or
 * null on any failure. finishDownload either opens the installer or shows a toast, then unbinds
 * the caller's connection and calls stopSelf. Downloads share only the folder, so a second
 * download with the same file name overwrites the first.
 */
package com.velvoto.titan.service;

import android.app.Service;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;

import androidx.core.content.FileProvider;

import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.handler.MainHandler;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an app offered by a banner (an .apk link) and opens the system installer for it.
 * The banner binds to it; when the download ends the banner's connection is unbound and the
 * service stops.
 */
public class DownloadService extends Service {

    /**
     * One binder is returned to every client that binds.
     */
    private final DownloadBinder binder = new DownloadBinder();

    public class DownloadBinder extends Binder {

        /**
         * Downloads url on a worker thread; connection is the caller's binding, released when done.
         */
        public void startDownLoad(final String url, final ServiceConnection connection) {
            ToastUtils.getInstance().makeToast("开始下载");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final File apk = download(url);
                    // finishDownload is posted through MainHandler rather than called here, so the
                    // toasts, startActivity and unbinding do not run on the worker thread.
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            finishDownload(apk, connection);
                        }
                    });
                }
            }).start();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    private File download(String url) {
        // getExternalFilesDir returns null when shared storage is not available; the fallback is a
        // folder in internal storage.
        File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(getFilesDir(), "download");
        }
        dir.mkdirs();
        // The name is the last path segment: a url ending in /a/app.apk?v=2 gives app.apk?v=2,
        // then app.apk; one ending in /get?id=5 gives get, saved as get.apk.
        String name = url.substring(url.lastIndexOf('/') + 1);
        int q = name.indexOf('?');
        if (q >= 0) {
            name = name.substring(0, q);
        }
        if (!name.endsWith(".apk")) {
            name = name + ".apk";
        }
        File file = new File(dir, name);
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(30000);
            // Any status outside 200 to 299 fails before the file is opened; for 404, 404 / 100 is
            // 4.
            if (conn.getResponseCode() / 100 != 2) {
                return null;
            }
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            }
            return file;
        } catch (IOException e) {
            LogUtils.error("DownloadService " + url, e);
            // A partly written file is deleted; a URL that cannot be parsed also lands here, as
            // MalformedURLException is an IOException.
            file.delete();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void finishDownload(File apk, ServiceConnection connection) {
        if (apk == null) {
            ToastUtils.getInstance().makeToast("下载失败");
        } else {
            try {
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.velvoto.titan.fileprovider", apk);
                    install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    install.setDataAndType(uri, "application/vnd.android.package-archive");
                } else {
                    install.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
                }
                startActivity(install);
            } catch (RuntimeException e) {
                LogUtils.error("DownloadService install", e);
                ToastUtils.getInstance().makeToast("无法安装该应用");
            }
        }
        // Unbinding goes through TTApp.c(); an IllegalArgumentException, thrown when the
        // connection is not bound there, is only logged.
        if (connection != null) {
            try {
                TTApp.c().unbindService(connection);
            } catch (IllegalArgumentException e) {
                LogUtils.logE("DownloadService", "not bound: " + e.getMessage());
            }
        }
        // Reached after every outcome, so the service stops whether or not the download worked.
        stopSelf();
    }
}

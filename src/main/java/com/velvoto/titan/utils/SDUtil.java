package com.velvoto.titan.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.velvoto.titan.app.TTApp;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Storage of the app: the album folder for saved pictures and ad images, the e-paper PDF folder
 * and the folder of the PDF password database; saving pictures and GIFs, and downloading the
 * launch ad images.
 */
public class SDUtil {

    public static final String ALBUM_PATH = Environment.getExternalStorageDirectory().getPath() + "/TTPlus/album";

    private final Context context;

    public SDUtil(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    private static class LazyHolder {
        private static final SDUtil INSTANCE = new SDUtil(TTApp.getAppContext());
    }

    public static SDUtil getInstance() {
        return LazyHolder.INSTANCE;
    }

    private static String mkdirs(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Folder of the downloaded e-paper PDFs, /TTPlus/pdf on the phone's storage, where the issue
     * page, the shelf and the cache screen look for them.
     */
    public String getPDF_StorageDirectory() {
        return mkdirs(new File(Environment.getExternalStorageDirectory().getPath() + "/TTPlus/pdf"));
    }

    /**
     * Folder of log.db, the database of PDF passwords and logs.
     */
    public String getPDFPassWord_StorageDirectory() {
        return mkdirs(new File(context.getFilesDir(), "pdfpassword"));
    }

    private static String fileName(String url, String defaultExt) {
        String name = url == null ? "" : url;
        int q = name.indexOf('?');
        if (q >= 0) {
            name = name.substring(0, q);
        }
        name = name.substring(name.lastIndexOf('/') + 1);
        if (name.isEmpty()) {
            name = String.valueOf(System.currentTimeMillis());
        }
        return name.contains(".") ? name : name + defaultExt;
    }

    private static File write(File file, byte[] bytes) throws IOException {
        mkdirs(file.getParentFile());
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    private static void scan(Context context, File file) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    /**
     * Saves bitmap as a JPEG named after url in the album folder and shows it in the gallery.
     */
    public void saveImageToGallery(Context context, Bitmap bitmap, String url) throws IOException {
        File file = new File(mkdirs(new File(ALBUM_PATH)), fileName(url, ".jpg"));
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                throw new IOException("cannot encode " + file);
            }
        }
        scan(context, file);
        ToastUtils.getInstance().makeToast("已保存到相册");
    }

    /**
     * Saves the bytes of a GIF (all frames) named after url in the album folder and shows it in
     * the gallery.
     */
    public void savaGiftoAlbum(Context context, String url, byte[] bytes) throws IOException {
        if (bytes == null) {
            throw new IOException("no GIF data for " + url);
        }
        File file = write(new File(ALBUM_PATH, fileName(url, ".gif")), bytes);
        scan(context, file);
        ToastUtils.getInstance().makeToast("已保存到相册");
    }

    /**
     * Keeps the bytes of an image in dir under the image's file name.
     */
    public File savaGif(String url, byte[] bytes, String dir) throws IOException {
        return write(new File(dir, fileName(url, ".gif")), bytes);
    }

    /**
     * Takes the boot-init reply (or, for null, the image URL saved before) and downloads its
     * launch ad image into the album folder. Saved for AdActivity: the ad link, the time, the
     * image URL and, once downloaded, the image's file name (with show_logo remembered under it).
     */
    public void loadAdImg(String bootInitJson) {
        String imgUrl;
        boolean showLogo = false;
        if (bootInitJson == null) {
            imgUrl = SPUtils.getInstance().getOneUrl("open_android_1242x2688");
            showLogo = "1".equals(SPUtils.getInstance().getOneUrl(fileName(imgUrl, ".jpg")));
        } else {
            try {
                JSONObject jo = new JSONObject(bootInitJson);
                imgUrl = jo.optString("open_android_1242x2688");
                showLogo = jo.optBoolean("show_logo");
                SPUtils.getInstance().setOneUrl(imgUrl, "open_android_1242x2688");
                SPUtils.getInstance().saveAd(jo.optString("ad"));
                SPUtils.getInstance().saveBootInitTime(jo.optLong("timestamp"));
            } catch (JSONException e) {
                LogUtils.error("loadAdImg", e);
                return;
            }
        }
        if (imgUrl == null || !imgUrl.startsWith("http")) {
            return;
        }
        final String url = imgUrl;
        final boolean logo = showLogo;
        x.task().run(new Runnable() {
            @Override
            public void run() {
                String name = download(url);
                if (name != null) {
                    SPUtils.getInstance().saveAdImgUrl(name);
                    SPUtils.getInstance().setOneUrl(logo ? "1" : "", name);
                }
            }
        });
    }

    /**
     * Downloads the opening ad image whose URL was saved under "openAdImg" into the album folder
     * and saves its file name.
     */
    public void loadOpenAdImg() {
        final String url = SPUtils.getInstance().getOneUrl("openAdImg");
        if (url == null || !url.startsWith("http")) {
            return;
        }
        x.task().run(new Runnable() {
            @Override
            public void run() {
                String name = download(url);
                if (name != null) {
                    SPUtils.getInstance().saveOpenAdImgUrl(name);
                }
            }
        });
    }

    /**
     * Downloads url into the album folder; the file name, or null on failure.
     */
    private String download(String url) {
        String name = fileName(url, ".jpg");
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(20000);
            if (conn.getResponseCode() / 100 != 2) {
                return null;
            }
            File file = new File(mkdirs(new File(ALBUM_PATH)), name);
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            }
            return name;
        } catch (IOException e) {
            LogUtils.error("download " + url, e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}

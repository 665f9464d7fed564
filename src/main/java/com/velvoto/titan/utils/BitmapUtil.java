package com.velvoto.titan.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.drawable.DrawableCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmaps of views, tinting, scaling and saving to files.
 */
public class BitmapUtil {

    /**
     * A tinted copy of drawable.
     */
    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTintList(wrapped, colors);
        return wrapped;
    }

    /**
     * Draws view, as laid out, into a new bitmap.
     */
    public static Bitmap convertViewToBitmap(View view) {
        int w = view.getWidth();
        int h = view.getHeight();
        if (w <= 0 || h <= 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            w = Math.max(1, view.getMeasuredWidth());
            h = Math.max(1, view.getMeasuredHeight());
            view.layout(0, 0, w, h);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Draws the whole content of a scroll view (all of its children, not just the visible part)
     * on white.
     */
    public static Bitmap convertScrollViewToBitmap(ViewGroup scrollView) {
        int h = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, scrollView.getWidth()), Math.max(1, h), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        scrollView.draw(canvas);
        return bitmap;
    }

    /**
     * bitmap scaled to newWidth px wide, keeping its aspect ratio.
     */
    public static Bitmap zoomImg(Bitmap bitmap, int newWidth) {
        float scale = (float) newWidth / bitmap.getWidth();
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Writes bitmap as JPEG to path; the file, or null when it cannot be written.
     */
    public static File saveBitmap(Bitmap bitmap, String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            return file;
        } catch (IOException e) {
            LogUtils.error("saveBitmap " + path, e);
            return null;
        }
    }

    /**
     * Saves the coupon image (named fileName) at path and tells the media scanner, so it shows
     * in the gallery.
     */
    public static File saveCouponBitmap(Context context, Bitmap bitmap, String fileName, String path) {
        File file = saveBitmap(bitmap, path);
        if (file != null) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
        return file;
    }

    /**
     * Width and height of the image file at path, without decoding its pixels.
     */
    public static int[] getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    /**
     * Downscales the image at path to at most 1280 px on its longer side, re-encodes it as JPEG
     * in the same folder and returns the new file's path (the original path if that fails).
     */
    public static String compressImageToLocal(String path) {
        int[] size = getImageSize(path);
        int longer = Math.max(size[0], size[1]);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (longer / options.inSampleSize > 1280) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        File src = new File(path);
        File out = saveBitmap(bitmap, new File(src.getParentFile(), "compressed_" + System.currentTimeMillis() + ".jpg").getPath());
        return out == null ? path : out.getPath();
    }
}

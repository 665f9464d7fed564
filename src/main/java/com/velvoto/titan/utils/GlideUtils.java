package com.velvoto.titan.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.math.BigDecimal;
import java.security.MessageDigest;

/**
 * Glide loads of the app's images: plain, circular (avatars), with rounded corners, square,
 * blurred, and GIFs played once; plus the size and clearing of Glide's disk cache.
 * Without a placeholder of the caller's, a light grey shape shows while loading and on failure.
 */
public class GlideUtils {

    private static final int PLACEHOLDER_COLOR = 0xFFE5E5E5;

    /**
     * What FastGifAdapterManager learns about a GIF that loadOneTimeGif plays.
     */
    public interface GifListener {
        void downloadComplete(int frames);

        void gifDrawable(GifDrawable gifDrawable);

        void gifPlayComplete();

        void playFailed();
    }

    private static Drawable placeholder() {
        return new ColorDrawable(PLACEHOLDER_COLOR);
    }

    private static Drawable circlePlaceholder() {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.OVAL);
        d.setColor(PLACEHOLDER_COLOR);
        return d;
    }

    private static RequestOptions options(int placeholderRes, Drawable fallback) {
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        return placeholderRes != 0 ? options.placeholder(placeholderRes).error(placeholderRes)
                : options.placeholder(fallback).error(fallback);
    }

    // ---- plain -------------------------------------------------------------------------------

    public static void loadImageView(Context context, String url, ImageView imageView) {
        loadImageView(context, url, imageView, 0);
    }

    public static void loadImageView(Context context, String url, ImageView imageView, int placeholderRes) {
        Glide.with(context).load(url).apply(options(placeholderRes, placeholder())).into(imageView);
    }

    public static void loadImageView(Fragment fragment, String url, ImageView imageView) {
        Glide.with(fragment).load(url).apply(options(0, placeholder())).into(imageView);
    }

    /**
     * No placeholder: the view keeps what it shows until the image arrives.
     */
    public static void loadImageViewNodefaultImg(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(imageView);
    }

    public static void loadSquareImageView(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(options(0, placeholder()).transform(new CenterCrop())).into(imageView);
    }

    // ---- circle ------------------------------------------------------------------------------

    public static void loadCircleImageView(Context context, String url, ImageView imageView) {
        loadCircleImageView(context, url, imageView, 0);
    }

    public static void loadCircleImageView(Context context, String url, ImageView imageView, int placeholderRes) {
        Glide.with(context).load(url).apply(options(placeholderRes, circlePlaceholder()).circleCrop()).into(imageView);
    }

    public static void loadCircleImageView(Fragment fragment, String url, ImageView imageView) {
        loadCircleImageView(fragment, url, imageView, 0);
    }

    public static void loadCircleImageView(Fragment fragment, String url, ImageView imageView, int placeholderRes) {
        Glide.with(fragment).load(url).apply(options(placeholderRes, circlePlaceholder()).transform(new CircleCrop())).into(imageView);
    }

    // ---- rounded corners -----------------------------------------------------------------------

    /**
     * Centre-cropped with corners of radiusDp dp.
     */
    public static void loadRoundedCornersImageView(androidx.fragment.app.Fragment fragment, String url, ImageView imageView, int radiusDp) {
        Glide.with(fragment).load(url)
                .apply(options(0, placeholder())
                        .transform(new CenterCrop(), new RoundedCorners(Math.max(1, DensityUtils.dip2px(radiusDp)))))
                .into(imageView);
    }

    public static void loadRoundedCornersImageView(Context context, String url, ImageView imageView, int radiusDp) {
        loadRoundedCornersImageView(context, url, imageView, 0, radiusDp);
    }

    public static void loadRoundedCornersImageView(Context context, String url, ImageView imageView, int placeholderRes, int radiusDp) {
        Glide.with(context).load(url)
                .apply(options(placeholderRes, placeholder())
                        .transform(new CenterCrop(), new RoundedCorners(Math.max(1, DensityUtils.dip2px(radiusDp)))))
                .into(imageView);
    }

    /**
     * As loadRoundedCornersImageView, but decoded as a still bitmap (a GIF shows its first frame).
     */
    public static void loadRoundedCornersAsBitmapImageView(Context context, String url, ImageView imageView, int radiusDp) {
        Glide.with(context).asBitmap().load(url)
                .apply(options(0, placeholder())
                        .transform(new CenterCrop(), new RoundedCorners(Math.max(1, DensityUtils.dip2px(radiusDp)))))
                .into(imageView);
    }

    // ---- blur -----------------------------------------------------------------------------

    /**
     * The image blurred, as a background behind an author's photo.
     */
    public static void loadGaoSiImageView(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(options(0, placeholder()).transform(new CenterCrop(), new BlurTransformation(8))).into(imageView);
    }

    /**
     * Blurs by scaling the bitmap down by a factor and drawing it back up filtered.
     */
    private static class BlurTransformation extends BitmapTransformation {
        private static final String ID = "com.velvoto.titan.utils.GlideUtils.BlurTransformation";
        private final int sampling;

        BlurTransformation(int sampling) {
            this.sampling = sampling;
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            int w = Math.max(1, toTransform.getWidth() / sampling);
            int h = Math.max(1, toTransform.getHeight() / sampling);
            Bitmap small = Bitmap.createScaledBitmap(toTransform, w, h, true);
            Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
            canvas.drawBitmap(Bitmap.createScaledBitmap(small, toTransform.getWidth(), toTransform.getHeight(), true), 0, 0, paint);
            return result;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof BlurTransformation && ((BlurTransformation) o).sampling == sampling;
        }

        @Override
        public int hashCode() {
            return ID.hashCode() + sampling;
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            messageDigest.update((ID + sampling).getBytes(CHARSET));
        }
    }

    // ---- GIF ------------------------------------------------------------------------------

    public static void loadImageViewGif(Context context, String url, ImageView imageView) {
        Glide.with(context).asGif().load(url).apply(options(0, placeholder()).diskCacheStrategy(DiskCacheStrategy.DATA)).into(imageView);
    }

    /**
     * A flash item's image: animated when it is a GIF, else the still image.
     */
    public static void FlashloadImageViewGif(Context context, String url, ImageView imageView) {
        RequestManager manager = Glide.with(context);
        RequestBuilder<?> builder = url != null && url.toLowerCase().contains(".gif") ? manager.asGif().load(url) : manager.load(url);
        builder.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)).into(imageView);
    }

    /**
     * Plays the GIF at url once in gifView, over placeholder (may be null), with loadingBar
     * shown until it is ready. listener hears the drawable, its frame count, the end of the
     * single loop, or the failure.
     */
    public static void loadOneTimeGif(Context context, String url, Drawable placeholder, final ImageView gifView,
                                      final View loadingBar, final GifListener listener) {
        if (loadingBar != null) {
            loadingBar.setVisibility(View.VISIBLE);
        }
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA);
        if (placeholder != null) {
            options = options.placeholder(placeholder);
        }
        Glide.with(context).asGif().load(url).apply(options).listener(new RequestListener<GifDrawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                if (loadingBar != null) {
                    loadingBar.setVisibility(View.GONE);
                }
                if (listener != null) {
                    listener.playFailed();
                }
                return false;
            }

            @Override
            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                if (loadingBar != null) {
                    loadingBar.setVisibility(View.GONE);
                }
                resource.setLoopCount(1);
                if (listener != null) {
                    listener.gifDrawable(resource);
                    listener.downloadComplete(resource.getFrameCount());
                    resource.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                        @Override
                        public void onAnimationEnd(Drawable drawable) {
                            listener.gifPlayComplete();
                        }
                    });
                }
                return false;
            }
        }).into(gifView);
    }

    /**
     * Downloads the GIF at url and tells listener its frame count (downloadComplete), or
     * playFailed; on the main thread.
     */
    public static void loadGifFrameCount(Context context, String url, final GifListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        final RequestManager manager = Glide.with(context);
        manager.asGif().load(url).listener(new RequestListener<GifDrawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.playFailed();
                    }
                });
                return false;
            }

            @Override
            public boolean onResourceReady(final GifDrawable resource, Object model, final Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.downloadComplete(resource.getFrameCount());
                        manager.clear(target);
                    }
                });
                return false;
            }
        }).submit();
    }

    // ---- cache ------------------------------------------------------------------------------

    /**
     * Empties Glide's disk cache; off the main thread, as Glide requires.
     */
    public static void clearImageDiskCache(final Context context) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Glide.get(context).clearDiskCache();
                }
            }).start();
        } else {
            Glide.get(context).clearDiskCache();
        }
    }

    /**
     * Size of Glide's disk cache, formatted by getFormatSize.
     */
    public static String getCacheSize(Context context) {
        return getFormatSize(getFolderSize(new File(context.getCacheDir(), "image_manager_disk_cache")));
    }

    /**
     * Total bytes of the files in file (a folder, walked recursively) or of the file itself.
     */
    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    /**
     * A byte count as B, KB, MB, GB or TB, with two decimals from KB on.
     */
    public static String getFormatSize(double size) {
        String[] units = {"KB", "MB", "GB", "TB"};
        if (size < 1024) {
            return (long) size + "B";
        }
        double value = size / 1024;
        int i = 0;
        while (value >= 1024 && i < units.length - 1) {
            value /= 1024;
            i++;
        }
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[i];
    }
}

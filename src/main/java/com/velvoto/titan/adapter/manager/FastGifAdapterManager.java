/*
 * Plays the animated GIFs in a list of FastGifBean items one at a time, in a repeating round, and
 * only while on Wi-Fi. startPlayGifs stores the list and plays the item at currentIndex. That
 * item's thumbnail is loaded first, then its GIF is handed to GlideUtils.loadOneTimeGif with a
 * GifLisiener, and the listener posts every callback to a main-looper Handler. The handler records
 * each item's frame count, and on completion or failure it restores the thumbnail and advances to
 * the next item. Items whose count is 1 or -1 are skipped, and the round ends once every item has
 * one of those values. stopGifs cancels the current listener, restores all thumbnails and drops
 * the list.
 */
package com.velvoto.titan.adapter.manager;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.velvoto.titan.R;
import com.velvoto.titan.adapter.manager.bean.FastGifBean;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.GlideUtils;

import java.util.List;

public class FastGifAdapterManager {

    private static final String TAG = "FastGifAdapterManager";
    private Context context;
    /**
     * Listener of the most recent playGifs call; stopGifs cancels only this one.
     */
    private GifLisiener gifListener;
    private static final int START_INDEX = 0;
    private int currentIndex = START_INDEX; //当前正在播放的imgview
    /**
     * The caller's list itself, held by reference from startPlayGifs; it is null when nothing is
     * playing.
     */
    private List<FastGifBean> currentImageViews;
    private GifDrawable currentGifDrawable;
    /**
     * Built on the context's main looper, so every message is handled on the main thread, where
     * the views can be changed.
     */
    private Handler handler;
    private static final int GIF_COMPLETE = 1;
    private static final int GIF_FAILED = 2;
    private static final int GIF_DRAWABLE = 3;
    private static final int GIF_DOWNLOAD_COMPLETE = 4;

    /**
     * Set by startPlayGifs and cleared by stopGifs; GIF_COMPLETE messages and the thumbnail
     * callbacks do nothing while it is false.
     */
    private boolean isRunning;


    public FastGifAdapterManager(Context context) {
        this.context = context;
        handler = new Handler(context.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case GIF_COMPLETE:
                        // A completion arriving after stopGifs is dropped, so a stopped round
                        // never restarts itself.
                        if (!isRunning) {
                            return;
                        }
                        playNext();
                        break;
                    case GIF_FAILED:
                        if (currentImageViews == null || currentImageViews.get(currentIndex) == null) {
                            return;
                        }
                        // -1 marks the item as failed, so playGifs skips it from now on and it
                        // counts toward CheckStopLoop ending the round.
                        currentImageViews.get(currentIndex).setFrameCount(-1);
                        setSingleFrame(-1);
                        playNext();
                        break;
                    case GIF_DRAWABLE:
                        currentGifDrawable = (GifDrawable) msg.obj;
                        break;
                    case GIF_DOWNLOAD_COMPLETE:
                        // arg1 carries the decoded frame count. For example, 1 marks a still image
                        // that later rounds skip, while 12 marks a real animation. Nothing
                        // advances here; the next item starts only on GIF_COMPLETE or GIF_FAILED.
                        int count = msg.arg1;
                        if (currentImageViews == null || currentImageViews.get(currentIndex) == null) {
                            return;
                        }
                        currentImageViews.get(currentIndex).setFrameCount(count);
                        setSingleFrame(count);
                        break;
                }
            }
        };
    }

    /**
     * Any count of 1 or less, including -1 for a failure and 0, marks the image as a single frame.
     */
    private void setSingleFrame(int count) {
        if (currentImageViews == null || currentImageViews.get(currentIndex).getImg() == null) {
            return;
        }
        if (count > 1) {
            currentImageViews.get(currentIndex).getImg().isSingleFrame = false;
        } else {
            currentImageViews.get(currentIndex).getImg().isSingleFrame = true;
        }
    }

    public void startPlayGifs(List<FastGifBean> imageViews) {

        // Stopping first also resets the index to 0, so each new list starts from its first item.
        if (isRunning) {
            stopGifs();
        }

        // Off Wi-Fi it returns after that stop, so nothing plays and the new list is not stored.
        if (!NetworkUtils.getInstance().isWifi(context)) {
            return;
        }
        this.currentImageViews = imageViews;

        isRunning = true;
        playGifs();
    }

    /**
     * 播放gif
     ***/
    private void playGifs() {
        Log.e(TAG, "playGifs: playGifs");
        if (currentImageViews == null || currentImageViews.size() == 0) {
            return;
        }

        // An index past the end goes through playNext, whose increment wraps it back to 0.
        if (currentIndex >= currentImageViews.size()) {
            playNext();
            return;
        }

        final FastGifBean fastGifBean = currentImageViews.get(currentIndex);

        if (fastGifBean == null) {
            return;
        }

        // A known still image or a failed item only needs its loading bar and play icon hidden
        // before moving on.
        if (fastGifBean.getFrameCount() == 1 || fastGifBean.getFrameCount() == -1) {
            if (fastGifBean.getGifLoadingBar() != null) {
                fastGifBean.getGifLoadingBar().setVisibility(View.GONE);
            }

            if (fastGifBean.getGifIconView() != null) {
                fastGifBean.getGifIconView().setVisibility(View.GONE);
            }
            playNext();
            return;
        }

        if (currentImageViews.get(currentIndex).getGifView() == null) {
            // With no view the item can't play, so it is marked failed and counts toward ending
            // the cycle.
            currentImageViews.get(currentIndex).setFrameCount(-1);
            playNext();
            return;
        }

        Log.e("FastGif", "currentindex:" + currentIndex + " url:" + fastGifBean.getUrl());
        // While the GIF loads, the loading bar replaces the play icon.
        if (fastGifBean.getGifIconView() != null) {
            fastGifBean.getGifIconView().setVisibility(View.GONE);
        }

        if (fastGifBean.getGifLoadingBar() != null) {
            fastGifBean.getGifLoadingBar().setVisibility(View.VISIBLE);
        }
        // Each item gets a fresh listener. The local copy lets this item's callbacks check their
        // own cancel flag even after the field has been replaced.
        final GifLisiener listener = gifListener = new GifLisiener(handler);
        try {
            //获取到原图，选择开始播放动图的imageview;
            Glide.with(TTApp.getAppContext()).resumeRequests();
            // The thumbnail is fetched with submit() and no target view; its result only decides
            // what is passed to loadOneTimeGif.
            Glide.with(context).load(currentImageViews.get(currentIndex).getThumbUrl())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // The manager may have stopped, and even started again, while the
                            // thumbnail was loading; stopping cancelled this item's listener.
                            if (!isRunning || listener.isCancel) {
                                return false;
                            }
                            // Even when the thumbnail fails, the GIF is still loaded, with null in
                            // place of the thumbnail drawable.
                            GlideUtils.loadOneTimeGif(context,
                                    currentImageViews.get(currentIndex).getUrl(),
                                    null,
                                    fastGifBean.getGifView(),
                                    fastGifBean.getGifLoadingBar(),
                                    gifListener);
                            // Returning false lets Glide carry on with its normal result handling.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            if (!isRunning || listener.isCancel) {
                                return false;
                            }
                            GlideUtils.loadOneTimeGif(context,
                                    currentImageViews.get(currentIndex).getUrl(),
                                    resource,
                                    fastGifBean.getGifView(),
                                    fastGifBean.getGifLoadingBar(),
                                    gifListener);
                            return false;
                        }
                    }).submit();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            Log.e(TAG, "未正确获取到imageview的原图");

        }
    }

    /**
     * 倒到下一个
     ****/
    private void playNext() {
        //当页面滚动时候，一个图片的动图没有播放完成的情况下会报空，添加handler之前做判空处理
        if (currentImageViews == null) {
            return;
        }
        // Puts the static thumbnail back on the item being left before moving on.
        stopGif(currentIndex);
        // When every item is still or failed, the round ends and currentIndex is left where it is.
        if (CheckStopLoop()) {
            return;
        }
        currentIndex++;
        // With 3 items, index 2 becomes 3, which wraps to 0.
        if (currentIndex >= currentImageViews.size()) {
            currentIndex = START_INDEX;
        }
        playGifs();
    }


    //遍历列表，当列表中的图片都播放完成（普通图）或者图片不是多帧动图时结束动图播放
    private boolean CheckStopLoop() {
        // Frame counts [1, -1, 5] give 2 of 3, so the round goes on; an empty list gives 0 == 0
        // and ends it.
        int count = 0;
        for (FastGifBean bean : currentImageViews) {
            if (bean.getFrameCount() == -1 || bean.getFrameCount() == 1) {
                count++;
            }
        }

        return count == currentImageViews.size();
    }
    /**
     * 停止播放
     **/
    public void stopGifs() {
        // Clearing the flag first makes any GIF_COMPLETE still queued a no-op.
        isRunning = false;
        currentIndex = START_INDEX;
        if (gifListener != null) {
            gifListener.setCancel(true);
        }

        if (currentImageViews == null || currentImageViews.size() == 0) {
            return;
        }

        for (int i = 0; i < currentImageViews.size(); i++) {
            stopGif(i);
        }
        // This empties the list that was passed to startPlayGifs, so the caller sees it empty too.
        currentImageViews.clear();
        currentImageViews = null;
    }

    /**
     * 停止播放单独一个
     **/
    private void stopGif(int index) {

        if (currentImageViews == null || currentImageViews.size() == 0 || currentImageViews.size() <= index) {
            return;
        }

        final FastGifBean fastGifBeans = currentImageViews.get(index);
        if (fastGifBeans == null) {
            return;
        }
        if (currentImageViews.get(index).getGifView() == null) {
            return;
        }
        // Reloads the thumbnail into the GIF view, centre-cropped with 4dp rounded corners, using
        // the same placeholder while loading and on error.
        MultiTransformation multiTransformation = new MultiTransformation(new CenterCrop(), new RoundedCorners(DensityUtils.dip2px(4)));
        Glide.with(context).load(currentImageViews.get(index).getThumbUrl())
                .apply(RequestOptions.bitmapTransform(multiTransformation).placeholder(R.mipmap.loding_img_2_1).error(R.mipmap.loding_img_2_1))
                .into(fastGifBeans.getGifView());
        Log.e(TAG, "stopGif: stopGif+" + index + " count:" + fastGifBeans.getFrameCount());

        // The play icon comes back only for items already known to have more than one frame.
        if (fastGifBeans.getGifIconView() != null && fastGifBeans.getFrameCount() > 1) {
            fastGifBeans.getGifIconView().setVisibility(View.VISIBLE);
        }

        if (fastGifBeans.getGifLoadingBar() != null) {
            fastGifBeans.getGifLoadingBar().setVisibility(View.GONE);
        }
    }

    /**
     * Turns GlideUtils callbacks into handler messages. Each callback except gifDrawable is
     * dropped once cancelled.
     */
    private static class GifLisiener implements GlideUtils.GifListener {

        private Handler handler;
        /**
         * Set only from stopGifs, through setCancel.
         */
        private boolean isCancel = false;

        public GifLisiener(Handler handler) {
            this.handler = handler;
        }

        public void setCancel(boolean cancel) {
            isCancel = cancel;
        }

        @Override
        public void gifPlayComplete() {
            if (!isCancel) {
                // Message.obtain reuses a pooled message instead of allocating a new one.
                Message message = Message.obtain();
                message.what = GIF_COMPLETE;
                handler.sendMessage(message);
            }
        }

        @Override
        public void gifDrawable(GifDrawable gifDrawable) {
            Log.e(TAG, "gifDrawable");
            Message message = new Message();
            message.what = GIF_DRAWABLE;
            message.obj = gifDrawable;
            handler.sendMessage(message);
        }

        @Override
        public void playFailed() {
            Log.e(TAG, "playFailed");
            if (!isCancel) {
                Message message = Message.obtain();
                message.what = GIF_FAILED;
                message.arg1 = -1;
                handler.sendMessage(message);
            }
        }

        @Override
        public void downloadComplete(int frames) {
            Log.e(TAG, "gifPlayComplete");
            if (!isCancel) {
                Message message = Message.obtain();
                message.what = GIF_DOWNLOAD_COMPLETE;
                message.arg1 = frames;
                handler.sendMessage(message);
            }

        }
    }

    /**
     * Asks GlideUtils for the frame count of url and reports back only when it is 1 or less, as an
     * empty message whose what is that count. Multi-frame results send nothing. This method uses
     * none of the round's state.
     */
    public void  isSingleFrame(String url,final Handler frameHandler){
        GlideUtils.loadGifFrameCount(context, url, new GlideUtils.GifListener() {
            @Override
            public void gifPlayComplete() {

            }

            @Override
            public void gifDrawable(GifDrawable gifDrawable) {

            }

            @Override
            public void playFailed() {

            }

            @Override
            public void downloadComplete(int frames) {
                if(frames <=1 ){
                    frameHandler.sendEmptyMessage(frames);
                }
            }
        });

    }
}

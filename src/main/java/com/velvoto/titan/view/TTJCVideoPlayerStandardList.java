package com.velvoto.titan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * Muted player of a list row (the live text feed): the list starts and stops it as the row
 * scrolls in and out of view; a tap on the video area (not the start button) is handed to
 * OnVideoLayoutClickListener, which opens the item. With SAVE_PROGRESS set, setting up a row
 * again with the source it already plays keeps it playing where it is instead of starting over.
 */
public class TTJCVideoPlayerStandardList extends JCVideoPlayerStandard {

    public static boolean SAVE_PROGRESS = false;

    private OnVideoLayoutClickListener onVideoLayoutClickListener;

    public TTJCVideoPlayerStandardList(Context context) {
        super(context);
        init();
    }

    public TTJCVideoPlayerStandardList(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        OnClickListener layoutClick = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onVideoLayoutClickListener != null) onVideoLayoutClickListener.OnVideoLayoutClick();
            }
        };
        coverView.setOnClickListener(layoutClick);
        thumbImageView.setOnClickListener(layoutClick);
    }

    public void setOnVideoLayoutClickListener(OnVideoLayoutClickListener listener) {
        this.onVideoLayoutClickListener = listener;
    }

    @Override
    public boolean setUp(String url, int screen, Object... objects) {
        boolean active = currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE
                || currentState == CURRENT_STATE_PREPARING;
        if (SAVE_PROGRESS && active && url != null && url.equals(this.url)) {
            return false;
        }
        return super.setUp(url, screen, objects);
    }

    public interface OnVideoLayoutClickListener {
        void OnVideoLayoutClick();
    }
}

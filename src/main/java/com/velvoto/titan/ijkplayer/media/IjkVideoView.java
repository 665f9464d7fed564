/*
 * Two state fields drive it: currentState follows the player through its callbacks, while
 * targetState records what the caller last asked for, so start and seekTo made while preparing are
 * kept (targetState, seekWhenPrepared) and applied in onPrepared. The SurfaceView callback and
 * openVideo each attach the display, covering either order of surface creation and player
 * creation. Each setVideoPath drops the old player and builds a new one with the MediaCodec option
 * read from Settings. Leaving the window releases the player unless background play is enabled
 * there.
 */
package com.velvoto.titan.ijkplayer.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.velvoto.titan.ijkplayer.Settings;


import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Video view of the live page over an IjkMediaPlayer: setVideoPath opens the source and prepares
 * it; start() plays at once when prepared or as soon as it is; the size, position and duration
 * come from the player. Listeners set on the view are handed the player's events.
 */
public class IjkVideoView extends FrameLayout {

    /**
     * Shared by currentState and targetState; ERROR and PLAYBACK_COMPLETED are written to both by
     * the player callbacks.
     */
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_PLAYBACK_COMPLETED = 5;

    private final Settings settings;
    private final SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    private IjkMediaPlayer mediaPlayer;
    private String path;
    private int currentState = STATE_IDLE;
    /**
     * What the caller wants; it differs from currentState while preparing, e.g. PLAYING while
     * currentState is PREPARING.
     */
    private int targetState = STATE_IDLE;
    /**
     * Pending seek in ms; 0 means none, so a seekTo(0) made before preparing is not replayed.
     */
    private long seekWhenPrepared;
    /**
     * Set from onPrepared and each size change; 0 before the first prepare.
     */
    private int mVideoWidth;
    private int mVideoHeight;

    private IMediaPlayer.OnPreparedListener onPreparedListener;
    private IMediaPlayer.OnCompletionListener onCompletionListener;
    private IMediaPlayer.OnInfoListener onInfoListener;

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        settings = new Settings(context);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceHolder = holder;
                // The surface may arrive after the player was made; openVideo covers the other
                // order.
                if (mediaPlayer != null) mediaPlayer.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surfaceHolder = null;
                // Detaches the player so it no longer holds the gone surface; the next
                // surfaceCreated attaches the new one.
                if (mediaPlayer != null) mediaPlayer.setDisplay(null);
            }
        });
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public void setVideoPath(String path) {
        this.path = path;
        // A seek pending for the old source is dropped.
        seekWhenPrepared = 0;
        openVideo();
        requestLayout();
        invalidate();
    }

    private void openVideo() {
        if (path == null) return;
        // release(false) keeps targetState, so a start() made before this path still plays the new
        // source once prepared.
        release(false);
        mediaPlayer = new IjkMediaPlayer();
        // Read on every open, so a changed setting applies from the next setVideoPath.
        if (settings.getUsingMediaCodec()) {
            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1);
        }
        mediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                // Size is read before the caller's listener runs so it can use getmVideoWidth; the
                // pending seek then goes before start. Example: seekTo(5000) while preparing
                // stores 5000 and is applied here.
                currentState = STATE_PREPARED;
                mVideoWidth = mp.getVideoWidth();
                mVideoHeight = mp.getVideoHeight();
                if (onPreparedListener != null) onPreparedListener.onPrepared(mp);
                if (seekWhenPrepared != 0) seekTo((int) seekWhenPrepared);
                if (targetState == STATE_PLAYING) start();
            }
        });
        mediaPlayer.setOnVideoSizeChangedListener(new IMediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
                mVideoWidth = width;
                mVideoHeight = height;
                requestLayout();
            }
        });
        mediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                currentState = STATE_PLAYBACK_COMPLETED;
                targetState = STATE_PLAYBACK_COMPLETED;
                if (onCompletionListener != null) onCompletionListener.onCompletion(mp);
            }
        });
        mediaPlayer.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                return onInfoListener != null && onInfoListener.onInfo(mp, what, extra);
            }
        });
        mediaPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                // Both states become ERROR, so playback calls do nothing until setVideoPath opens
                // a new player; true marks the error as handled.
                currentState = STATE_ERROR;
                targetState = STATE_ERROR;
                return true;
            }
        });
        try {
            mediaPlayer.setDataSource(path);
            if (surfaceHolder != null) mediaPlayer.setDisplay(surfaceHolder);
            mediaPlayer.setScreenOnWhilePlaying(true);
            mediaPlayer.prepareAsync();
            // prepareAsync returns at once; onPrepared later moves the state to PREPARED.
            currentState = STATE_PREPARING;
        } catch (Exception e) {
            // Any failure above leaves the player object set but in ERROR, so isInPlaybackState is
            // false for it.
            currentState = STATE_ERROR;
            targetState = STATE_ERROR;
        }
    }

    private boolean isInPlaybackState() {
        // True for PREPARED, PLAYING, PAUSED and PLAYBACK_COMPLETED.
        return mediaPlayer != null && currentState != STATE_ERROR && currentState != STATE_IDLE && currentState != STATE_PREPARING;
    }

    public void start() {
        if (isInPlaybackState()) {
            mediaPlayer.start();
            currentState = STATE_PLAYING;
        }
        // Recorded even when not ready, so onPrepared starts playing later.
        targetState = STATE_PLAYING;
    }

    public void pause() {
        if (isInPlaybackState() && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            currentState = STATE_PAUSED;
        }
        // Recorded even when nothing was playing, so a pause during preparing stops onPrepared
        // from starting.
        targetState = STATE_PAUSED;
    }

    public void seekTo(int msec) {
        if (isInPlaybackState()) {
            mediaPlayer.seekTo(msec);
            seekWhenPrepared = 0;
        } else {
            // Not ready yet: kept and replayed by onPrepared.
            seekWhenPrepared = msec;
        }
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    public int getCurrentPosition() {
        // 0 and -1 stand for no player ready, not for a real position or duration.
        return isInPlaybackState() ? (int) mediaPlayer.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return isInPlaybackState() ? (int) mediaPlayer.getDuration() : -1;
    }

    public int getmVideoWidth() {
        return mVideoWidth;
    }

    public int getmVideoHeight() {
        return mVideoHeight;
    }

    public void stopPlayback() {
        if (mediaPlayer != null) {
            // Stops, then releases; both states go back to IDLE.
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            currentState = STATE_IDLE;
            targetState = STATE_IDLE;
        }
    }

    /** Lets go of the player; clearTargetState also forgets that it was meant to play. */
    public void release(boolean clearTargetState) {
        if (mediaPlayer != null) {
            // reset before release; with clearTargetState false a pending start or pause survives
            // for the next open.
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            currentState = STATE_IDLE;
            if (clearTargetState) targetState = STATE_IDLE;
        }
    }

    public boolean isBackgroundPlayEnabled() {
        return settings.getEnableBackgroundPlay();
    }

    /** Background play keeps the player when the page leaves; stopping it lets the player go. */
    public void stopBackgroundPlay() {
        release(true);
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        this.onPreparedListener = listener;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        this.onCompletionListener = listener;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        this.onInfoListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // With background play enabled the player keeps running after detach, and
        // stopBackgroundPlay, release or stopPlayback must let it go.
        if (!isBackgroundPlayEnabled()) release(true);
    }
}

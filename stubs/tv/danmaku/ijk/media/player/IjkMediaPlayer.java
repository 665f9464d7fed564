// Stand-in for ijkplayer (native; not served by any registry): takes a source and goes through the
// player's states, reporting them to its listeners on the main thread, without decoding: prepared
// (with no known size or duration), rendering start on start, position kept by the clock while
// playing. No native library is loaded.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * Each call checks and moves a State field; prepare, first start and seek answer through posts to
 * a main-thread handler that release clears, and while started the position is positionMs plus
 * uptime since startedAt.
 */
public class IjkMediaPlayer implements IMediaPlayer {

    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_SWS = 3;
    public static final int OPT_CATEGORY_PLAYER = 4;

    private enum State { IDLE, INITIALIZED, PREPARING, PREPARED, STARTED, PAUSED, STOPPED, END }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Object> options = new HashMap<>();
    private State state = State.IDLE;
    private String dataSource;
    private long positionMs;
    private long startedAt;
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;

    /** Nothing to load: this player has no native part. */
    public static void loadLibrariesOnce(IjkLibLoader libLoader) {
    }

    /** Profiling belongs to the native player; there is none. */
    public static void native_profileBegin(String libName) {
    }

    public static void native_profileEnd() {
    }

    /**
     * Options are only kept in a map that nothing reads, unlike the real player, which hands them
     * to its native core.
     */
    public void setOption(int category, String name, long value) {
        options.put(category + ":" + name, value);
    }

    public void setOption(int category, String name, String value) {
        options.put(category + ":" + name, value);
    }

    private void checkNotReleased() {
        if (state == State.END) {
            throw new IllegalStateException("released");
        }
    }

    @Override
    public void setDataSource(String path) {
        checkNotReleased();
        if (state != State.IDLE) {
            throw new IllegalStateException("data source already set");
        }
        dataSource = path;
        state = State.INITIALIZED;
    }

    @Override
    public void setDataSource(Context context, Uri uri) {
        setDataSource(uri == null ? null : uri.toString());
    }

    /**
     * Headers are dropped here, where the real player passes them on for network requests.
     */
    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) {
        setDataSource(context, uri);
    }

    @Override
    public String getDataSource() {
        return dataSource;
    }

    /**
     * Ignored, as is the surface below, where the real player renders video into them.
     */
    @Override
    public void setDisplay(SurfaceHolder holder) {
    }

    @Override
    public void setSurface(Surface surface) {
    }

    @Override
    public void prepareAsync() {
        if (state != State.INITIALIZED && state != State.STOPPED) {
            throw new IllegalStateException("prepareAsync in state " + state);
        }
        state = State.PREPARING;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (state != State.PREPARING) {
                    return;
                }
                if (TextUtils.isEmpty(dataSource)) {
                    state = State.IDLE;
                    if (onErrorListener != null) {
                        onErrorListener.onError(IjkMediaPlayer.this, MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_IO);
                    }
                    return;
                }
                state = State.PREPARED;
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(IjkMediaPlayer.this);
                }
            }
        });
    }

    @Override
    public void start() {
        if (state != State.PREPARED && state != State.PAUSED && state != State.STARTED) {
            throw new IllegalStateException("start in state " + state);
        }
        if (state == State.STARTED) {
            return;
        }
        final boolean first = state == State.PREPARED;
        state = State.STARTED;
        startedAt = SystemClock.uptimeMillis();
        if (first) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (state == State.STARTED && onInfoListener != null) {
                        onInfoListener.onInfo(IjkMediaPlayer.this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
                    }
                }
            });
        }
    }

    @Override
    public void pause() {
        if (state == State.STARTED) {
            positionMs = getCurrentPosition();
            state = State.PAUSED;
        }
    }

    @Override
    public void stop() {
        checkNotReleased();
        positionMs = getCurrentPosition();
        state = State.STOPPED;
    }

    @Override
    public void seekTo(long msec) {
        checkNotReleased();
        positionMs = Math.max(0, msec);
        startedAt = SystemClock.uptimeMillis();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onSeekCompleteListener != null) {
                    onSeekCompleteListener.onSeekComplete(IjkMediaPlayer.this);
                }
            }
        });
    }

    @Override
    public void reset() {
        checkNotReleased();
        state = State.IDLE;
        dataSource = null;
        positionMs = 0;
    }

    @Override
    public void release() {
        state = State.END;
        handler.removeCallbacksAndMessages(null);
        onPreparedListener = null;
        onCompletionListener = null;
        onBufferingUpdateListener = null;
        onSeekCompleteListener = null;
        onVideoSizeChangedListener = null;
        onErrorListener = null;
        onInfoListener = null;
    }

    @Override
    public boolean isPlaying() {
        return state == State.STARTED;
    }

    @Override
    public long getCurrentPosition() {
        return state == State.STARTED ? positionMs + SystemClock.uptimeMillis() - startedAt : positionMs;
    }

    /** Unknown: nothing is decoded (a live stream has none either). */
    @Override
    public long getDuration() {
        return 0;
    }

    /**
     * Width and height stay zero, where the real player reports the decoded size.
     */
    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    @Override
    public void setAudioStreamType(int streamType) {
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    /**
     * Stored only: no completion, buffering-update or video-size event is ever sent, unlike the
     * real player.
     */
    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }
}

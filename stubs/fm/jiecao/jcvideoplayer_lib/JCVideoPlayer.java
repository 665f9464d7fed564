// Stand-in for the JieCao video player fork (not served by any registry): a player view that takes
// a source and goes through the player's states (normal, preparing, playing, paused, error) as it
// is started, paused and released, without decoding any video. Only one player plays at a time.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class JCVideoPlayer extends FrameLayout {

    public static final int SCREEN_LAYOUT_NORMAL = 0;
    public static final int SCREEN_LAYOUT_LIST = 1;
    public static final int SCREEN_WINDOW_FULLSCREEN = 2;

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPARING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    /** Set once the user has accepted playing over mobile data. */
    public static boolean WIFI_TIP_DIALOG_SHOWED = false;

    public int currentState = -1;
    public int currentScreen = -1;
    public String url = "";
    public Object[] objects;
    protected boolean silence;
    protected OnVideoClickListener onVideoClickListener;
    private int normalScreen = SCREEN_LAYOUT_NORMAL;
    private int position = -1;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public JCVideoPlayer(Context context) {
        super(context);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The source, the screen it plays in and extra objects (the first one is the title). */
    public boolean setUp(String url, int screen, Object... objects) {
        if (this == JCVideoPlayerManager.getCurrentJcvd()) {
            JCVideoPlayerManager.setCurrentJcvd(null);
        }
        this.url = url == null ? "" : url;
        this.objects = objects;
        this.currentScreen = screen;
        this.normalScreen = screen;
        setUiWitStateAndScreen(CURRENT_STATE_NORMAL);
        return true;
    }

    public void setOnVideoClickListener(OnVideoClickListener listener) {
        this.onVideoClickListener = listener;
    }

    public void setSilencePattern(boolean silence) {
        this.silence = silence;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    /** Stops the player playing elsewhere and prepares this one; it plays once prepared. */
    public void startVideo() {
        JCVideoPlayer other = JCVideoPlayerManager.getCurrentJcvd();
        if (other != null && other != this) {
            other.setUiWitStateAndScreen(CURRENT_STATE_NORMAL);
        }
        JCVideoPlayerManager.setCurrentJcvd(this);
        if (TextUtils.isEmpty(url)) {
            setUiWitStateAndScreen(CURRENT_STATE_ERROR);
            return;
        }
        setUiWitStateAndScreen(CURRENT_STATE_PREPARING);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (currentState == CURRENT_STATE_PREPARING && JCVideoPlayerManager.getCurrentJcvd() == JCVideoPlayer.this) {
                    setUiWitStateAndScreen(CURRENT_STATE_PLAYING);
                }
            }
        });
    }

    /** Resumes a paused player, or starts one that has not started. */
    public void startTheVideo() {
        if (currentState == CURRENT_STATE_PAUSE) {
            setUiWitStateAndScreen(CURRENT_STATE_PLAYING);
        } else if (currentState != CURRENT_STATE_PLAYING && currentState != CURRENT_STATE_PREPARING) {
            startVideo();
        }
    }

    public void pauseTheVideo() {
        if (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            setUiWitStateAndScreen(CURRENT_STATE_PAUSE);
        }
    }

    /** The start button's action: hand to the app's listener first, then play / pause / resume. */
    protected void onStartClicked() {
        switch (currentState) {
            case CURRENT_STATE_PLAYING:
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                pauseTheVideo();
                break;
            case CURRENT_STATE_PAUSE:
                startTheVideo();
                break;
            case CURRENT_STATE_PREPARING:
                break;
            default:
                if (onVideoClickListener != null) {
                    onVideoClickListener.onVideoClickToStart();
                } else {
                    startVideo();
                }
        }
    }

    protected void toggleFullscreen() {
        currentScreen = currentScreen == SCREEN_WINDOW_FULLSCREEN ? normalScreen : SCREEN_WINDOW_FULLSCREEN;
        setUiWitStateAndScreen(currentState);
    }

    /** Records the state and shows it; subclasses show it on their controls. */
    public void setUiWitStateAndScreen(int state) {
        currentState = state;
        if (state == CURRENT_STATE_NORMAL && JCVideoPlayerManager.getCurrentJcvd() == this) {
            JCVideoPlayerManager.setCurrentJcvd(null);
        }
    }

    /** Stops the player that plays, if any. */
    public static void releaseAllVideos() {
        JCVideoPlayer current = JCVideoPlayerManager.getCurrentJcvd();
        if (current != null) {
            current.setUiWitStateAndScreen(CURRENT_STATE_NORMAL);
            JCVideoPlayerManager.setCurrentJcvd(null);
        }
    }

    /** Leaves full screen if the playing player is in it; true when the back press was used so. */
    public static boolean backPress() {
        JCVideoPlayer current = JCVideoPlayerManager.getCurrentJcvd();
        if (current != null && current.currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            current.toggleFullscreen();
            return true;
        }
        return false;
    }
}

// Stand-in for the JieCao video player fork (not served by any registry): the standard player's
// controls - title bar with back button, thumbnail, start button, loading spinner, bottom bar with
// full-screen button and progress, retry text - shown as the player's state changes.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class JCVideoPlayerStandard extends JCVideoPlayer {

    public ImageView thumbImageView;
    public View coverView;
    public ImageView startButton;
    public ProgressBar loadingProgressBar;
    public LinearLayout topContainer;
    public ImageView backButton;
    public TextView titleTextView;
    public LinearLayout bottomContainer;
    public ImageView fullscreenButton;
    public ProgressBar bottomProgressBar;
    public TextView retryTextView;

    public JCVideoPlayerStandard(Context context) {
        super(context);
        init(context);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Unlike the library, which inflates its standard layout from XML resources, this stub builds
     * its controls in code and has no seek bar or time labels.
     */
    private void init(Context context) {
        setBackgroundColor(Color.BLACK);
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        coverView = new View(context);
        coverView.setBackgroundColor(Color.argb(60, 0, 0, 0));
        addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        topContainer = new LinearLayout(context);
        topContainer.setGravity(Gravity.CENTER_VERTICAL);
        // No click listener is ever set on the back button, so unlike the library it does not
        // leave full screen.
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setSingleLine(true);
        topContainer.addView(backButton, new LinearLayout.LayoutParams(size, size));
        topContainer.addView(titleTextView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        addView(topContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        bottomContainer = new LinearLayout(context);
        bottomContainer.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        bottomContainer.addView(fullscreenButton, new LinearLayout.LayoutParams(size, size));
        addView(bottomContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // The bottom progress bar is never advanced here, while the library moves it as playback
        // goes on.
        bottomProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        addView(bottomProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        startButton = new ImageView(context);
        addView(startButton, new LayoutParams(size, size, Gravity.CENTER));
        loadingProgressBar = new ProgressBar(context);
        addView(loadingProgressBar, new LayoutParams(size, size, Gravity.CENTER));
        retryTextView = new TextView(context);
        retryTextView.setTextColor(Color.WHITE);
        retryTextView.setText("播放失败，点击重试");
        addView(retryTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onStartClicked();
            }
        });
        retryTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startVideo();
            }
        });
        // Unlike the library, which moves the player into a full-screen window, this stub only
        // flips currentScreen and redraws the same view.
        fullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFullscreen();
            }
        });
        setAllControlsVisible(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, VISIBLE, VISIBLE, INVISIBLE, GONE);
        showState();
    }

    @Override
    public boolean setUp(String url, int screen, Object... objects) {
        boolean ok = super.setUp(url, screen, objects);
        titleTextView.setText(objects != null && objects.length > 0 && objects[0] != null ? objects[0].toString() : "");
        return ok;
    }

    public void setAllControlsVisible(int topCon, int bottomCon, int startBtn, int loadingPro,
                                      int thumbImg, int coverImg, int bottomPro) {
        setAllControlsVisible(topCon, bottomCon, startBtn, loadingPro, thumbImg, coverImg, bottomPro, retryTextView.getVisibility());
    }

    public void setAllControlsVisible(int topCon, int bottomCon, int startBtn, int loadingPro,
                                      int thumbImg, int coverImg, int bottomPro, int retryLayout) {
        topContainer.setVisibility(topCon);
        bottomContainer.setVisibility(bottomCon);
        startButton.setVisibility(startBtn);
        loadingProgressBar.setVisibility(loadingPro);
        thumbImageView.setVisibility(thumbImg);
        coverView.setVisibility(coverImg);
        bottomProgressBar.setVisibility(bottomPro);
        retryTextView.setVisibility(retryLayout);
    }

    @Override
    public void setUiWitStateAndScreen(int state) {
        super.setUiWitStateAndScreen(state);
        if (startButton != null) {
            showState();
        }
    }

    /**
     * Only the start button, spinner, thumbnail and retry text follow the state; the top and
     * bottom bars are never hidden on a timer as in the library.
     */
    private void showState() {
        boolean playing = currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PLAYING_BUFFERING_START;
        startButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        switch (currentState) {
            case CURRENT_STATE_PREPARING:
                startButton.setVisibility(INVISIBLE);
                loadingProgressBar.setVisibility(VISIBLE);
                retryTextView.setVisibility(GONE);
                break;
            case CURRENT_STATE_PLAYING:
            case CURRENT_STATE_PLAYING_BUFFERING_START:
            case CURRENT_STATE_PAUSE:
                startButton.setVisibility(VISIBLE);
                loadingProgressBar.setVisibility(INVISIBLE);
                thumbImageView.setVisibility(INVISIBLE);
                retryTextView.setVisibility(GONE);
                break;
            case CURRENT_STATE_ERROR:
                startButton.setVisibility(INVISIBLE);
                loadingProgressBar.setVisibility(INVISIBLE);
                retryTextView.setVisibility(VISIBLE);
                break;
            case CURRENT_STATE_NORMAL:
                startButton.setVisibility(VISIBLE);
                loadingProgressBar.setVisibility(INVISIBLE);
                thumbImageView.setVisibility(VISIBLE);
                retryTextView.setVisibility(GONE);
                break;
            default:
                break;
        }
    }
}

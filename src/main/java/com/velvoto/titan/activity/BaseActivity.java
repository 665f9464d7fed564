package com.velvoto.titan.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.velvoto.titan.R;
import com.velvoto.titan.base.CustomActivity;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Base of the app's screens: the read-news marks the lists draw, the dimmed backdrop behind
 * popups (iv_screen), touch listeners that fragments hook into the activity's touch stream, and
 * the no-network toast.
 */
public abstract class BaseActivity extends CustomActivity {

    /**
     * Ids of the news read in this run, shared by all screens so that every list shows them as
     * read.
     */
    private static final Set<String> read_news_id = Collections.synchronizedSet(new LinkedHashSet<String>());

    protected Context context;
    /**
     * Dimmed backdrop shown behind popups; made by the subclass (layout or
     * ProgressBarUtils.createBlackBackgroundImage).
     */
    protected ImageView iv_screen;

    private final List<MyTouchListener> myTouchListeners = new ArrayList<>();

    public interface MyTouchListener {
        boolean onTouchEvent(MotionEvent ev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        context = this;
        super.onCreate(savedInstanceState);
    }

    /**
     * A layout that holds the backdrop (id iv_screen) gives it to startIvScreenAnim.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        View screen = findViewById(R.id.iv_screen);
        if (screen instanceof ImageView) {
            iv_screen = (ImageView) screen;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Listeners see every touch first; one that returns true takes it from the views.
        boolean consumed = false;
        for (MyTouchListener listener : new ArrayList<>(myTouchListeners)) {
            if (listener.onTouchEvent(ev)) {
                consumed = true;
            }
        }
        return consumed || super.dispatchTouchEvent(ev);
    }

    public void registerMyTouchListener(MyTouchListener listener) {
        if (listener != null && !myTouchListeners.contains(listener)) {
            myTouchListeners.add(listener);
        }
    }

    public void unRegisterMyTouchListener(MyTouchListener listener) {
        myTouchListeners.remove(listener);
    }

    /**
     * Records a news item as read, for this run and in the preferences.
     */
    public void saveReadNewsId(String id) {
        if (id == null || id.isEmpty()) {
            return;
        }
        read_news_id.add(id);
        SPUtils.getInstance().saveReadNewsId(id);
    }

    public boolean isNewsHaveRead(String id) {
        return id != null && read_news_id.contains(id);
    }

    public Set<String> getRead_news_id() {
        return read_news_id;
    }

    /**
     * Shows (slides in) or hides (slides out, then gone) the dimmed backdrop behind a popup.
     */
    public void startIvScreenAnim(boolean isShow) {
        if (iv_screen == null) {
            return;
        }
        Animation anim = AnimationUtils.loadAnimation(this, isShow ? R.anim.slide_menu_open : R.anim.slide_menu_close);
        if (isShow) {
            iv_screen.setVisibility(View.VISIBLE);
        } else {
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    iv_screen.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        iv_screen.startAnimation(anim);
    }

    /**
     * Toast for a failed request: the no-network text without a connection, else the request
     * error text when isRequestFailed is set.
     */
    protected void showNoNetworkToast(boolean isRequestFailed) {
        if (!NetworkUtils.isNetworkConnected()) {
            ToastUtils.getInstance().makeToast(null);
        } else if (isRequestFailed) {
            ToastUtils.getInstance().makeRequestErrorToast();
        }
    }
}

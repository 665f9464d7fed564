package com.velvoto.titan.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvoto.titan.R;

/**
 * Helpers the lists and detail screens share: publish times, member badges, Wi-Fi state, double
 * tap guard, web view teardown, the app and system versions.
 */
public class CommonUtils {

    private static long lastClickTime;

    /**
     * The app's version name ("" if the package is unknown).
     */
    public static String getAppVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Shows how long ago time (ms) was, e.g. 5分钟前.
     */
    public static void showTimeFromNow(long time, TextView textView) {
        textView.setText(DateFormedUtils.getTimeFormatText(time));
    }

    /**
     * Shows time (ms): HH:mm for today; for an older day mode 1 gives MM-dd HH:mm (yyyy-MM-dd
     * HH:mm in an earlier year), other modes the date alone.
     */
    public static void showTodayTime(long time, TextView textView, int mode) {
        long now = System.currentTimeMillis();
        String text;
        if (DateFormedUtils.isSameDay(now, time)) {
            text = DateFormedUtils.getTime_HH_MM(time);
        } else if (mode == 1) {
            text = DateFormedUtils.formateTimeYY_MM_DD(time).substring(0, 4).equals(DateFormedUtils.formateTimeYY_MM_DD(now).substring(0, 4))
                    ? DateFormedUtils.getTime_MM_dd_HH_MM(time) : DateFormedUtils.getTime_YYYY_MM_DD_HH_MM(time);
        } else {
            text = DateFormedUtils.formateTimeYY_MM_DD(time);
        }
        textView.setText(text);
    }

    /**
     * A member (memberTypeId above 0) gets the VIP badge and the name in memberColor; anyone
     * else no badge and the name in normalColor (colour resources).
     */
    public static void showMemberIcon(int memberTypeId, ImageView icon, TextView name, int normalColor, int memberColor, Context context) {
        if (memberTypeId > 0) {
            icon.setVisibility(View.VISIBLE);
            icon.setImageResource(R.mipmap.icon_vip_g);
            name.setTextColor(ContextCompat.getColor(context, memberColor));
        } else {
            icon.setVisibility(View.GONE);
            name.setTextColor(ContextCompat.getColor(context, normalColor));
        }
    }

    /**
     * A price with up to two decimals and no trailing zeros: 30.0 gives "30", 12.5 "12.5".
     */
    public static String formatDoublePrice(double price) {
        return MathUtils.getDouble(price, "0.##");
    }

    @SuppressLint("MissingPermission")
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * True when called again within 500 ms of the last call.
     */
    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(500);
    }

    /**
     * True when called again within interval ms of the last call that was let through.
     */
    public static synchronized boolean isFastDoubleClick(long interval) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * Takes webView out of its container and destroys it, so it does not leak the activity.
     */
    public static void onRemoveWebView(WebView webView, ViewGroup container) {
        if (webView == null) {
            return;
        }
        if (container != null) {
            container.removeView(webView);
        } else if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.stopLoading();
        webView.removeAllViews();
        webView.destroy();
    }

    /**
     * Keeps a pull-to-refresh from starting while scrollView is being dragged: refreshing is off
     * from touch down to release.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void isSwipeRefreshClash(View scrollView, final SwipeRefreshLayout swipeRefreshLayout) {
        if (scrollView == null || swipeRefreshLayout == null) {
            return;
        }
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        swipeRefreshLayout.setEnabled(false);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        swipeRefreshLayout.setEnabled(true);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }
}

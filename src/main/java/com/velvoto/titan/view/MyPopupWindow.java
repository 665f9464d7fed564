/*
 * Shows a view as a separate window centered on the screen through the application context's
 * WindowManager, and removes it again. showMyPopupWindow builds new layout params and adds the
 * view each time it is called. dismiss removes the view only while isShowing is set, and only
 * these two calls change that flag.
 */
package com.velvoto.titan.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.velvoto.titan.app.TTApp;

public class MyPopupWindow {

    private WindowManager windowManager;
    private WindowManager.LayoutParams params;
    private View showView;
    private int width;
    private int height;
    private boolean isShowing;

    public MyPopupWindow(View view, int width, int height) {
        this.showView = view;
        this.width = width;
        this.height = height;
    }

    public void showMyPopupWindow() {
        // With a null view, showing does nothing and isShowing stays false.
        if (showView == null) {
            return;
        }
        windowManager = (WindowManager) TTApp.getAppContext().getSystemService(Context.WINDOW_SERVICE);
        params = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //8.0新特性
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //7.0
            params.type = WindowManager.LayoutParams.TYPE_PHONE;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_TOAST;
        }
        params.width = width;
        params.height = height;
        // The window takes no focus and lets touches outside its bounds go to the windows behind
        // it.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.gravity = Gravity.CENTER;
        params.format = PixelFormat.RGBA_8888;
        windowManager.addView(showView, params);
        isShowing = true;
    }

    public void dismiss() {
        if (showView != null && isShowing) {
            // The isShowing check means this runs only after a show has set windowManager; the
            // view is removed at once.
            windowManager.removeViewImmediate(showView);
        }
        isShowing = false;
    }

    public boolean isShowing() {
        return isShowing;
    }

    public View getContentView() {
        return showView;
    }
}

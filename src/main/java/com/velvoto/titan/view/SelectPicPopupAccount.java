/*
 * A bottom popup that offers take-photo, pick-photo and cancel actions and hands each tap to a
 * caller-supplied listener. The constructor wires the three buttons and the popup's dismiss event
 * straight to that listener. The popup never closes itself on a button tap, so the listener has to
 * call dismiss. The two-argument constructor builds the same popup and can hide the take-photo
 * row.
 */
package com.velvoto.titan.view;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.velvoto.titan.R;
import com.velvoto.titan.app.TTApp;

/**
 * @description 拍照/从相册选择
 */

public class SelectPicPopupAccount extends PopupWindow {


    public interface SelectPicPopupListener {
        void takePhoto();

        void pickPhoto();

        void cancel();

        void onDismiss();
    }

    public SelectPicPopupAccount(SelectPicPopupListener listener) {
        // The content view comes from the app-wide inflate helper; the popup spans the full width
        // and wraps its height.
        super(TTApp.getApp().inflateView(R.layout.popup_select_pic_account), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        setAnimationStyle(R.style.PopupWindowAnim);
        // On older Android versions a non-null background is what lets a PopupWindow react to
        // touches outside it, so this goes together with setOutsideTouchable.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        // With a null listener no click handlers or dismiss callback are installed, so the buttons
        // do nothing.
        if (listener != null) {
            getContentView().findViewById(R.id.tv_tack_photo).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.takePhoto();
                }
            });
            getContentView().findViewById(R.id.tv_pick_photo).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.pickPhoto();
                }
            });
            getContentView().findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.cancel();
                }
            });
            setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    listener.onDismiss();
                }
            });
        }
    }
    public SelectPicPopupAccount(SelectPicPopupListener listener,boolean isItIsTeamPic){
        this(listener);
        // This runs after this(listener), so the view already exists; false uses GONE, which also
        // removes the row's space.
        getContentView().findViewById(R.id.tv_tack_photo).setVisibility(isItIsTeamPic ? View.VISIBLE : View.GONE);
    }
    public void show(View parent) {
        // The parent only supplies the window token; the popup always sits at the bottom edge with
        // no offset.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}

/*
 * A bottom share sheet with QQ, WeChat, WeChat Moments and Weibo icons plus a close button. The
 * caller stores the text, links and media with setShareContent, then calls show. A tap on a
 * platform icon passes the stored fields and that platform to UMUtils.oneKeyShare, then dismisses
 * the sheet. The optional listener hears about showing and dismissing, and every way the sheet can
 * close reaches onDismiss. If setShareContent is not called before a tap, the share gets null
 * fields.
 */
package com.velvoto.titan.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.velvoto.titan.R;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.UMUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class SharePopupWindow extends PopupWindow implements PopupWindow.OnDismissListener, View.OnClickListener {
    private final String TAG = getClass().getSimpleName();
    private EventActivity activity;
    private View viewGroup;
    private SharePopupListener listener;
    private String title, content, imgUrl, shareUrl, videoUrl,img_path;
    private UMUtils um;

    public SharePopupWindow(EventActivity activity, ViewGroup parent, SharePopupListener listener) {
        // The parent is used only for the inflated root's layout params (attachToRoot is false).
        // It is also kept as the anchor for show.
        super(activity.getLayoutInflater().inflate(R.layout.popup_share_live_video, parent, false), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.activity = activity;
        viewGroup = parent;
        this.listener = listener;
        um = UMUtils.getInstance();
        init();
        setAnimationStyle(R.style.PopupWindowAnim);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Being focusable lets the popup take key events, so the back key can dismiss it,
        // alongside outside touches.
        setFocusable(true);
        setOutsideTouchable(true);
        // The window is its own dismiss listener and forwards the event in onDismiss below.
        setOnDismissListener(this);
    }

    private void init() {
        getContentView().findViewById(R.id.rl_close).setOnClickListener(this);
        getContentView().findViewById(R.id.iv_share_qq).setOnClickListener(this);
        getContentView().findViewById(R.id.iv_share_wecht).setOnClickListener(this);
        getContentView().findViewById(R.id.iv_share_wecht_circle).setOnClickListener(this);
        getContentView().findViewById(R.id.iv_share_weibo).setOnClickListener(this);
    }

    public void setShareContent(String title, String content, String imgUrl, String shareUrl, String videoUrl,String img_path) {
        LogUtils.logE("setShareContent", "share title = " + title + " " + "\ndesc = " + content + "\nimg = " + imgUrl + "\nurl = " + shareUrl);
        this.title = title;
        // A null or empty content becomes the default text "体坛+". Title and the other fields are
        // stored as given, including null.
        this.content = content == null || "".equals(content) ? "体坛+" : content;
        this.imgUrl = imgUrl;
        this.shareUrl = shareUrl;
        this.videoUrl = videoUrl;
        // onClick does not read img_path; every share call passes an empty string in that final
        // argument.
        this.img_path = img_path;
        // This logs the raw arguments, so an empty content shows here as empty rather than as the
        // default.
        LogUtils.logE("share", "title = " + title + " content = " + content);
    }

    public void show() {
        showAtLocation(viewGroup, Gravity.BOTTOM, 0, 0);
        // The listener is told after the window is already on screen.
        if (listener != null) listener.onShow();
    }

    @Override
    public void onDismiss() {
        // This fires for every dismissal: a share tap, close, back key or outside touch.
        if (listener != null) listener.onDismiss();
    }

    @Override
    public void onClick(View v) {
        // In each platform branch, dismiss runs as soon as oneKeyShare returns, so onDismiss
        // reaches the listener right after the share starts.
        switch (v.getId()) {
            case R.id.iv_share_qq:
                UMUtils.getInstance().oneKeyShare(activity, SHARE_MEDIA.QQ, title, content, shareUrl, imgUrl, videoUrl,"");
                dismiss();
                break;
            case R.id.iv_share_wecht:
                UMUtils.getInstance().oneKeyShare(activity, SHARE_MEDIA.WEIXIN, title, content, shareUrl, imgUrl, videoUrl,"");
                dismiss();
                break;
            case R.id.iv_share_wecht_circle:
                UMUtils.getInstance().oneKeyShare(activity, SHARE_MEDIA.WEIXIN_CIRCLE, title, content, shareUrl, imgUrl, videoUrl,"");
                dismiss();
                break;
            case R.id.iv_share_weibo:
                UMUtils.getInstance().oneKeyShare(activity, SHARE_MEDIA.SINA, title, content, shareUrl, imgUrl, videoUrl,"");
                dismiss();
                break;
            case R.id.rl_close:
                dismiss();
                break;
            default:
                break;
        }
    }
    /**
     * Turns all four platform icons back on; nothing in this class turns them off.
     */
    public void onShareSuccess(){
        getContentView().findViewById(R.id.iv_share_weibo).setEnabled(true);
        getContentView().findViewById(R.id.iv_share_qq).setEnabled(true);
        getContentView().findViewById(R.id.iv_share_wecht).setEnabled(true);
        getContentView().findViewById(R.id.iv_share_wecht_circle).setEnabled(true);
    }
    public interface SharePopupListener {
        void onShow();

        void onDismiss();
    }
}

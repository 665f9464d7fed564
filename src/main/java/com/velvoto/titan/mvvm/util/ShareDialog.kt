/*
 * Bottom share panel over a dimmed background, added into the activity's content view.
 * setShareContent stores the title, text and links; a tap on a platform icon hands them to
 * UMUtils.oneKeyShare for that platform. Every click handled by onClick ends in dismiss, whose
 * background fade-out removes rootView once it ends and then clears isShowing. show and
 * rootIsShowing keep the panel from being added twice.
 */
package com.velvoto.titan.mvvm.util

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.velvoto.titan.R
import com.velvoto.titan.utils.LogUtils
import com.velvoto.titan.utils.UMUtils
import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * Acts as the single click listener for the close area, the four platform icons and the
 * background.
 */
class ShareDialog(val activity: Activity) : View.OnClickListener{
    val decorView: ViewGroup
    val rootView: ViewGroup
    val backgroudView: View
    val shareView: View

    private var title: String? = null//分享标题
    private var content: String? = null//分享的内容
    private var imgUrl: String? = null//分享封面中的图片地址
    private var shareUrl: String? = null//分享的链接地址
    private var videoUrl: String? = null//分享的视频地址
    /**
     * Stored by setShareContent but not passed on by onClick.
     */
    private var img_path: String? = null

    val shareInAnimation: Animation//分享的view出现的动画
    val shareOutAnimation: Animation//分享的View消失的动画
    val inAnimation: Animation//背景出现的动画
    val outAnimation: Animation//背景消失的动画

    var isShowing: Boolean = false
    var dismissing = true

    init {
        decorView = activity.window.decorView.findViewById<View>(android.R.id.content) as ViewGroup
        // Inflated against decorView with attachToRoot false; it is only added to the hierarchy in
        // onAttached.
        rootView = LayoutInflater.from(activity).inflate(R.layout.share_dialog, decorView, false) as ViewGroup
        backgroudView = rootView.findViewById<View>(R.id.backgroud_view)
        shareView = rootView.findViewById<View>(R.id.share_lyt)
        rootView.findViewById<View>(R.id.rl_close).setOnClickListener(this)
        rootView.findViewById<View>(R.id.iv_share_qq).setOnClickListener(this)
        rootView.findViewById<View>(R.id.iv_share_wecht).setOnClickListener(this)
        rootView.findViewById<View>(R.id.iv_share_wecht_circle).setOnClickListener(this)
        rootView.findViewById<View>(R.id.iv_share_weibo).setOnClickListener(this)
        // A background tap matches no branch in onClick, so it only reaches the trailing dismiss
        // and closes the panel.
        backgroudView.setOnClickListener(this)
        UMUtils.getInstance()

        // The panel uses animation resources, while the background uses 300 ms alpha fades.
        shareInAnimation = AnimationUtils.loadAnimation(activity, R.anim.popup_in_anim)
        shareOutAnimation = AnimationUtils.loadAnimation(activity, R.anim.popup_out_anim)
        inAnimation = AlphaAnimation(0f, 1f).apply { duration = 300 }
        outAnimation = AlphaAnimation(1f, 0f).apply { duration = 300 }
    }

    /**
     * 设置分享内容
     */
    fun setShareContent(title: String, content: String?, imgUrl: String?, shareUrl: String, videoUrl: String?, img_path:String?) {
        LogUtils.logE("setShareContent", "share title = $title \ndesc = $content\nimg = $imgUrl\nurl = $shareUrl")
        this.title = title
        // A null or empty description becomes the default text; for example, content "" is stored
        // as "体坛+".
        this.content = if (content == null || "" == content) "体坛+" else content
        this.imgUrl = imgUrl
        this.shareUrl = shareUrl
        this.videoUrl = videoUrl
        this.img_path = img_path
        // This logs the content parameter, so a null or empty value appears here even though the
        // default was stored.
        LogUtils.logE("share", "title = $title content = $content")
    }


    /**
     * Until setShareContent runs, every share branch passes null for title, content and the URLs.
     */
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.rl_close -> {
                dismiss()
            }
            R.id.iv_share_qq -> {
                // Each platform branch differs only in the SHARE_MEDIA value passed.
                UMUtils.getInstance().oneKeyShare(activity, SHARE_MEDIA.QQ, title, content, shareUrl, imgUrl, videoUrl, "")
            }
            R.id.iv_share_wecht -> {
                UMUtils.getInstance().oneKeyShare(activity, SHARE_MEDIA.WEIXIN, title, content, shareUrl, imgUrl, videoUrl, "")
            }
            R.id.iv_share_wecht_circle -> {
                UMUtils.getInstance().oneKeyShare(activity, SHARE_MEDIA.WEIXIN_CIRCLE, title, content, shareUrl, imgUrl, videoUrl, "")
            }
            R.id.iv_share_weibo -> {
                UMUtils.getInstance().oneKeyShare(activity, SHARE_MEDIA.SINA, title, content, shareUrl, imgUrl, videoUrl, "")
            }
            else -> {
                //empty
            }
        }
        // Runs after every branch, so the panel closes right after a share is started.
        dismiss()
    }

    /**
     * The panel and the background are animated separately but start together.
     */
    private fun onAttached(view: View) {
        decorView.addView(view)
        shareView.startAnimation(shareInAnimation)
        backgroudView.startAnimation(inAnimation)
    }

    fun show() {
        if (rootIsShowing()) return
        isShowing = true
        onAttached(rootView)
    }

    /**
     * True while the view is attached or flagged, which covers the time between show and the
     * posted removal.
     */
    fun rootIsShowing(): Boolean = rootView.parent != null || isShowing

    fun dismiss() {
        if (rootIsShowing() && dismissing) {
            dismissing = true
            outAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                }

                override fun onAnimationRepeat(animation: Animation) {
                }

                override fun onAnimationEnd(animation: Animation) {
                    // Posted rather than removed inside the animation callback; isShowing is cleared
                    // once the view is removed.
                    decorView.post {
                        // Runs only when the background fade-out ends; the panel's own
                        // out-animation has no listener.
                        decorView.removeView(rootView)
                        isShowing = false
                    }
                }
            })
            shareView.startAnimation(shareOutAnimation)
            backgroudView.startAnimation(outAnimation)
        }
    }

    /**
     * Removes the view at once, without the out-animations.
     */
    fun dismissImmediately() {
        decorView.removeView(rootView)//取消动画，立即remove View
        isShowing =false
        dismissing =false
    }


}

/*
 * Shows a blocking wait overlay by adding an inflated layout into the activity's content view and
 * fading it in and out over 300 ms. show adds the view and sets isShowing; dismiss runs the
 * fade-out and, when it ends, posts dismissImmediately to remove the view and reset both flags.
 * Visibility is judged from isShowing together with whether rootView has a parent, so a repeated
 * show adds the view only once.
 */
package com.velvoto.titan.mvvm.util

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.TextView
import com.velvoto.titan.R

class LongWaitDialog(activity: Activity){
    var isShowing: Boolean = false
    var dismissing = true

    /**
     * The activity's content frame; the overlay is added to it as a child.
     */
    val decorView: ViewGroup = activity.window.decorView.findViewById<View>(android.R.id.content) as ViewGroup
    val rootView: ViewGroup
    val contentContainer: ViewGroup
    val infoTv: TextView
    val inAnimation: Animation
    val outAnimation: Animation

    init {
        // Inflated against decorView but not attached; onAttached adds it later.
        rootView = LayoutInflater.from(activity).inflate(R.layout.long_wait_view, decorView, false) as ViewGroup
        contentContainer = rootView.findViewById<View>(R.id.sendInetlligenceProgressLyt) as ViewGroup
        infoTv = rootView.findViewById<View>(R.id.long_wait_tv) as TextView
        inAnimation = AlphaAnimation(0f, 1f).apply { duration = 300 }
        outAnimation = AlphaAnimation(1f, 0f).apply { duration = 300 }
        rootView.setOnClickListener {
            //当dialog显示时，不响应界面点击事件
        }
    }

    fun setInfoText(info: String) {
        // Posted so the text is set from the view's message queue on the UI thread, whatever
        // thread calls this.
        infoTv.post { infoTv.text=info }
    }

    private fun onAttached(view: View) {
        decorView.addView(view)
        rootView.startAnimation(inAnimation)
    }

    fun show() {
        if (rootIsShowing()) return
        isShowing = true
        dismissing =false
        onAttached(rootView)
    }

    /**
     * For example, right after show this is true through isShowing; after dismissImmediately the
     * parent is null and the flag is false, so it is false.
     */
    fun rootIsShowing(): Boolean = rootView.parent != null || isShowing

    fun dismiss() {
        if (rootIsShowing() && !dismissing) {
            outAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                }

                override fun onAnimationRepeat(animation: Animation) {
                }

                override fun onAnimationEnd(animation: Animation) {
                    // The removal waits for the 300 ms fade-out to finish.
                    decorView.post {
                        //post到主线程中删除
                        dismissImmediately()
                    }
                }
            })
            rootView.startAnimation(outAnimation)//先执行消失动画，动画执行完成后销毁rootView
        }
    }

    /**
     * Also usable directly to skip the fade; it restores the flags to their initial values.
     */
    fun dismissImmediately() {
        decorView.removeView(rootView)//取消动画，立即remove View
        isShowing =false
        dismissing =true
    }
}

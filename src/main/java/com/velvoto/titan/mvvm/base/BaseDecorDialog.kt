/*
 * Shows an overlay by adding a subclass-built view onto the activity's content layout, fading it
 * in and out over 300 ms. The constructor gets the root from getRootview and then calls
 * initDialog. Both run before subclass properties are initialized. show() attaches the view only
 * when rootIsShowing() is false. dismiss() plays the fade-out and then hands off to
 * dismissImmediately(), which detaches the view and resets both flags.
 */
package com.velvoto.titan.mvvm.base

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

   abstract class BaseDecorDialog(val activity: Activity) {
     var isShowing:Boolean=false
     /**
      * Starts true, so dismiss() does nothing before the first show().
      */
     var dismissing:Boolean=true
     val inAnimation: Animation = AlphaAnimation(0f, 1f)
    val  outAnimation: Animation = AlphaAnimation(1f, 0f)

    init {
        inAnimation.duration = 300L
        outAnimation.duration = 300L
    }

    val decorView:ViewGroup = activity.window.decorView.findViewById(android.R.id.content)
    /**
     * Subclass properties are still unset here, so getRootview and initDialog must not read them.
     */
    val rootView:ViewGroup = getRootview(decorView).apply {
        // 消费点击事件，不向下层传递
        setOnClickListener { }
    }

    init {
        initDialog(rootView)
    }

    /**
     * 初始弹窗布局
     */
    abstract fun initDialog(rootView: ViewGroup)

    /**
     * 返回弹窗最顶层的viewGroups
     */
    abstract fun getRootview(decorView: ViewGroup): ViewGroup

    private fun onAttached(view: View) {
        decorView.addView(view)
        rootView.startAnimation(inAnimation)
    }

    fun show() {
        if (rootIsShowing()) {
            return
        }
       isShowing = true
        dismissing = false
        onAttached(rootView)
    }

    fun rootIsShowing():Boolean {
        // The parent check also catches a view attached elsewhere, so show() never adds it twice.
        return rootView.parent != null || isShowing
    }

    fun dismiss() {
        if (!rootIsShowing() || dismissing) {
            return;
        }

        outAnimation.setAnimationListener(object  : Animation.AnimationListener{
            override fun onAnimationRepeat(animation: Animation) {
            }
            override fun onAnimationStart(animation: Animation) {
            }
            override fun onAnimationEnd(animation: Animation) {
                // Removal is posted to run after the current draw pass instead of changing the
                // view tree inside the animation callback.
                decorView.post { dismissImmediately() }
            }

        })
        rootView.startAnimation(outAnimation)
    }

    /**
     * Also callable directly to close without any animation.
     */
    fun dismissImmediately() {
        decorView.removeView(rootView)
        isShowing = false
        dismissing = true
    }


}

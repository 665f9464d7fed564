package com.velvoto.titan.mvvm.bind

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.velvoto.titan.R
import com.velvoto.titan.utils.GlideUtils

/**
 * With requireAll = false, data binding passes null for any attribute that is not set.
 */
@BindingAdapter(value = ["bind_img_url","bind_img_default"], requireAll = false)
@SuppressLint("CheckResult")
fun ImageView.setImageSrc(url: String?,defaultImg: Drawable?){
    // A null url becomes an empty string, so GlideUtils always gets a non-null value.
    // GlideUtils takes a placeholder resource, not a drawable: the drawable shows until the image loads.
    defaultImg?.let { setImageDrawable(it) }
    GlideUtils.loadImageView(this.context, url?.let { it } ?: "", this)
}

/**
 * When data binding calls this, unset Int attributes arrive as 0. The Kotlin defaults apply only
 * to direct calls.
 */
@BindingAdapter(value = ["bind_img_url_c","bind_img_default"], requireAll = false)
@SuppressLint("CheckResult")
fun ImageView.setImageSrcCricle(url: String?,defaultImg: Int = R.color.text_color_activity_setting){
    GlideUtils.loadCircleImageView(this.context, url?.let { it } ?: "", this,defaultImg)
}

@BindingAdapter(value = ["bind_img_url_r","bind_img_default","bind_img_radius"], requireAll = false)
@SuppressLint("CheckResult")
fun ImageView.setImageSrcRound(url: String?,defaultImg: Int = R.color.text_color_activity_setting,radius: Int = 50){
    GlideUtils.loadRoundedCornersImageView(this.context, url?.let { it } ?: "", this,defaultImg,radius)
}

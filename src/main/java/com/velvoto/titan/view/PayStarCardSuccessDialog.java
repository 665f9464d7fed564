/*
 * A non-cancelable dialog that shows a card's name and image, with a button that hands off to the
 * caller's listener, a close button and four share buttons. Each share button calls
 * UMUtils.oneKeyShare with the same title, body, page URL and image URL, changing only the
 * SHARE_MEDIA target, and then dismisses. The Activity is kept for image loading and sharing,
 * while the Context builds the dialog with the default theme.
 */
package com.velvoto.titan.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.UMUtils;
import com.velvoto.titan.utils.UrlManager;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class PayStarCardSuccessDialog extends Dialog implements View.OnClickListener{
	
	private ComfirmListener mListener;
	private TextView tvStartName,tvLookBig,tvClose;
	private ImageView ivStartIcon;
	private ImageView ivStartWeixin;
	private ImageView ivStartQuan;
	private ImageView ivStartQq;
	private ImageView ivStartWeibo;
	private Activity activity ;
	/**
	 * Title and body used by all four share buttons.
	 */
	private String shareTitle ="下载体坛+，一起玩转球星卡";
	private String shareContent = "漫画大师王一鸣倾力创作，70一代百大球星卡火爆收集中";
	
	public PayStarCardSuccessDialog(Context context, Activity activity, ComfirmListener listener) {
		
		super(context);
		this.activity = activity;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCanceledOnTouchOutside(false);
		setCancelable(false);
		setContentView(R.layout.dialog_star_card);

		initView();
		setListener();
		// The listener is stored after the clicks are wired; it is read only when a click happens.
		this.mListener = listener;

	}

	private void initView() {
		tvStartName = (TextView) findViewById(R.id.tv_start_name);
		ivStartIcon = (ImageView) findViewById(R.id.iv_start_icon);
		tvLookBig = (TextView) findViewById(R.id.tv_look_big);
		tvClose = (TextView) findViewById(R.id.tv_close);
		ivStartWeixin = (ImageView) findViewById(R.id.iv_start_weixin);
		ivStartQuan = (ImageView) findViewById(R.id.iv_start_quan);
		ivStartQq = (ImageView) findViewById(R.id.iv_start_qq);
		ivStartWeibo = (ImageView) findViewById(R.id.iv_start_weibo);
	}

	public void setStartName(String startName){
		// A null or empty name keeps whatever text the layout already has.
		if( !TextUtils.isEmpty(startName)){
			tvStartName.setText(startName);
		}
	}
	public void setivStartIcon(String startImgUrl){
		// Loads the image with 4dp rounded corners, converted to pixels by DensityUtils.
		GlideUtils.loadRoundedCornersImageView(activity, startImgUrl,ivStartIcon, DensityUtils.dip2px(4));
	}

	private void setListener() {
		tvLookBig.setOnClickListener(this);
		tvClose.setOnClickListener(this);
		ivStartWeixin.setOnClickListener(this);
		ivStartQuan.setOnClickListener(this);
        ivStartQq.setOnClickListener(this);
        ivStartWeibo.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Close only dismisses, and the listener is not told.
		case    R.id.tv_close :
              dismiss();
			break;
		case R.id.tv_look_big:
			onClickLeft();
			break;
		case R.id.iv_start_weixin:
			// The two trailing arguments are empty strings for every target.
			UMUtils.getInstance().oneKeyShare(activity, SHARE_MEDIA.WEIXIN, shareTitle, shareContent, UrlManager.get_xkshare_h5(), UrlManager.get_xkshare_jpg(),"","");
			dismiss();
			break;
		case R.id.iv_start_quan:
			UMUtils.getInstance().oneKeyShare(activity, SHARE_MEDIA.WEIXIN_CIRCLE, shareTitle, shareContent, UrlManager.get_xkshare_h5(), UrlManager.get_xkshare_jpg(),"","");
			dismiss();
			break;
		case R.id.iv_start_qq:
			UMUtils.getInstance().oneKeyShare(activity, SHARE_MEDIA.QQ, shareTitle, shareContent, UrlManager.get_xkshare_h5(), UrlManager.get_xkshare_jpg(),"","");
			dismiss();
			break;
		case R.id.iv_start_weibo:
			UMUtils.getInstance().oneKeyShare(activity, SHARE_MEDIA.SINA, shareTitle, shareContent, UrlManager.get_xkshare_h5(), UrlManager.get_xkshare_jpg(),"","");
			dismiss();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Notifies the listener, if there is one, before dismissing.
	 */
	public void onClickLeft() {
		if (null != mListener) {
			mListener.onClickLeft();
		}
		dismiss();
	}
	
	public interface ComfirmListener {
		void onClickLeft();
	}

}

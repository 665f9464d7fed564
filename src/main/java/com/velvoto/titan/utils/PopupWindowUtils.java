/*
 * Builds and shows bottom-anchored PopupWindow sheets for an activity. The share sheet routes its
 * four platform icons through this object's onClick, which calls a one-key share with the content
 * stored by setShareContent. An image sheet saves the image or opens a QR-code link. A comment
 * sheet deletes a comment or offers reply and report, depending on whether the comment owner
 * matches the stored uid. A static loading popup is shared across calls. Sheets opened with a
 * BaseActivity start its screen animation when shown and stop it when dismissed.
 */
package com.velvoto.titan.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.util.Util;
import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseActivity;
import com.velvoto.titan.activity.ReportActivity;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class is itself the click listener for the share icons, and each new share sheet overwrites
 * pw, so one instance drives one share sheet at a time.
 */
public class PopupWindowUtils implements OnClickListener {

	private static final String TAG = "PopupWindowUtils";
	private PopupWindow pwShare;
	private ImageView BtnShareWechat;
	private ImageView BtnShareQQ;
	private ImageView BtnShareWeibo;
	private ImageView BtnShareWechatFriend;
	private String title, content;
	private String imgUrl;
	private String shareUrl;
	/**
	 * Static, so it outlives instances; getLodingPopupWindow rebuilds it only when its content
	 * view was inflated for a different activity.
	 */
	private static PopupWindow pwLoading;
	/**
	 * The share sheet most recently built by either getSharePopupWindow overload; the icon,
	 * background and back-key handlers all dismiss it.
	 */
	private PopupWindow pw;
	private Activity activity;
	/**
	 * pwDetail is created on the first showNewDetailActivityPop call and reused afterwards, while
	 * its button handlers are rebound on every call.
	 */
	private PopupWindow pwLogin, pwDetail;
	private int activityId;
	private String videoUrl, id;
	/**
	 * Optional; each platform icon notifies it before starting the share.
	 */
	private OnSharePlatformClickListener mOnSharePlatformClickListener = null;

	public PopupWindowUtils(Activity activity, int activityId) {
		this.activity = activity;
		this.activityId = activityId;
	}

	/**
	 * Stores the payload that every platform icon forwards unchanged to UMUtils.oneKeyShare, so
	 * call it before showing the sheet; fields left unset stay null. Logs every value except id.
	 */
	public void setShareContent(String title, String content, String imgUrl, String shareUrl, String videoUrl, String id) {
		this.title = title;
		this.content = content;
		this.imgUrl = imgUrl;
		this.shareUrl = shareUrl;
		this.videoUrl = videoUrl;
		this.id = id;
		LogUtils.logE("share", "popup title = " + title + " \ncontent = " + content + "\nimgUrl = " + imgUrl
				+ "\nshareUrl = "+shareUrl+"\nvideoUrl = "+videoUrl);
	}

	/**
	 * A fresh share sheet is inflated on every call. It posts POPUP_SHOW with the activity class,
	 * and its dismiss listener posts the matching POPUP_HIDE, so each show is paired with a hide
	 * whatever closes the sheet.
	 */
	public void getSharePopupWindow(View parent) {

		if (pwShare != null && pwShare.isShowing()) {
			pwShare.dismiss();

		}

		View view = LayoutInflater.from(activity).inflate(R.layout.popup_share_live_video, null);
		// Focus in touch mode lets the root view receive the back key handled by the listener
		// attached after showing.
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		initShareBtnOnClick(view);
		// Full screen width and content height, shown at the bottom of parent.
		pw = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		pw.setFocusable(true);
		// 设置弹出窗体动画效果
		pw.setAnimationStyle(R.style.PopupWindowAnim);
		// 设置背景图片
		pw.setBackgroundDrawable(new BitmapDrawable());
		pw.setOutsideTouchable(true);

		pw.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				if (pwShare != null && pwShare.isShowing()) {
					pwShare.dismiss();
				}
				onPopupWindowDismiss();
			}
		});
		pw.setContentView(view);
		pw.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		EventPost.post(EventType.POPUP_SHOW, activity.getClass());
		// Consumes the back key so it closes only the sheet, not the activity, then clears pw.
		view.setOnKeyListener(new OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					pw.dismiss();
					pw = null;
					return true;
				}
				return false;
			}
		});
	}

	/**
	 * Same sheet as the one-argument overload, but it posts no popup events; instead the given
	 * activity's screen animation starts before showing and stops on dismiss. The layout is
	 * inflated with the constructor's activity, not this parameter.
	 */
	public void getSharePopupWindow(BaseActivity activity,View parent) {

		if (pwShare != null && pwShare.isShowing()) {
			pwShare.dismiss();

		}

		View view = LayoutInflater.from(this.activity).inflate(R.layout.popup_share_live_video, null);
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		initShareBtnOnClick(view);
		pw = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		pw.setFocusable(true);
		// 设置弹出窗体动画效果
		pw.setAnimationStyle(R.style.PopupWindowAnim);
		// 设置背景图片
		pw.setBackgroundDrawable(new BitmapDrawable());
		pw.setOutsideTouchable(true);

		pw.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				if (pwShare != null && pwShare.isShowing()) {
					pwShare.dismiss();
				}
				activity.startIvScreenAnim(false);
			}
		});
		pw.setContentView(view);
		activity.startIvScreenAnim(true);
		pw.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		view.setOnKeyListener(new OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					pw.dismiss();
					pw = null;
					return true;
				}
				return false;
			}
		});
	}

	/**
	 * Counterpart of the POPUP_SHOW post in getSharePopupWindow(View).
	 */
	private void onPopupWindowDismiss() {
		EventPost.post(EventType.POPUP_HIDE, activity.getClass());
	}

	/**
	 * Tapping the sheet's root background closes it, and all four icons share this object's
	 * onClick, which tells them apart by view id.
	 */
	private void initShareBtnOnClick(View view) {
		view.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (pw.isShowing()) {
					pw.dismiss();

				}
			}
		});

		BtnShareWechat = (ImageView) view.findViewById(R.id.iv_share_wecht);
		BtnShareQQ = (ImageView) view.findViewById(R.id.iv_share_qq);
		BtnShareWeibo = (ImageView) view.findViewById(R.id.iv_share_weibo);

		BtnShareWechatFriend = (ImageView) view.findViewById(R.id.iv_share_wecht_circle);

		BtnShareQQ.setOnClickListener(this);
		BtnShareWechat.setOnClickListener(this);
		BtnShareWeibo.setOnClickListener(this);
		BtnShareWechatFriend.setOnClickListener(this);
	}

	/**
	 * setCompoundDrawables uses the drawable's bounds as given, so they are set explicitly here:
	 * 10dp smaller than the minimum width and intrinsic height, placed above the text.
	 */
	private void praise(TextView tv, int resId) {
		Resources resources = activity.getResources();
		Drawable img_praise = resources.getDrawable(resId);
		img_praise.setBounds(0, 0, img_praise.getMinimumWidth()-DensityUtils.dip2px(10), img_praise.getIntrinsicHeight()-DensityUtils.dip2px(10));
		tv.setCompoundDrawables(null, img_praise, null, null);
	}

	/**
	 * For each platform icon: notify the optional listener, disable the tapped icon so a repeat
	 * tap cannot start a second share, share the stored content to that platform, then close the
	 * sheet.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_share_wecht:
			if(mOnSharePlatformClickListener!=null){
				mOnSharePlatformClickListener.onWeChatClick();
			}
			v.setEnabled(false);

			UMUtils.getInstance().oneKeyShare(activity, SHARE_MEDIA.WEIXIN,title, content,
					shareUrl,  imgUrl,  videoUrl, id);
			pw.dismiss();
			break;
		case R.id.iv_share_qq:  
			if(mOnSharePlatformClickListener!=null){
				mOnSharePlatformClickListener.onQQClick();
			}
			v.setEnabled(false);

			UMUtils.getInstance().oneKeyShare(activity, SHARE_MEDIA.QQ, title, content, shareUrl, imgUrl,videoUrl,id);
			pw.dismiss();
			break;
		case R.id.iv_share_weibo:
			if(mOnSharePlatformClickListener!=null){
				mOnSharePlatformClickListener.onWeiboClick();
			}
			v.setEnabled(false);

			UMUtils.getInstance().oneKeyShare(activity, SHARE_MEDIA.SINA, title, content, shareUrl, imgUrl,videoUrl,id);
			pw.dismiss();

			break;
		case R.id.iv_share_wecht_circle:
			if(mOnSharePlatformClickListener!=null){
				mOnSharePlatformClickListener.onFriendCircleClick();
			}
			v.setEnabled(false);

			if (pwShare != null) {
				UMUtils.getInstance().oneKeyShare(activity, SHARE_MEDIA.WEIXIN_CIRCLE, title, content,
						shareUrl, imgUrl,videoUrl,id);
		
			} else {
				UMUtils.getInstance().oneKeyShare(activity, SHARE_MEDIA.WEIXIN_CIRCLE, title, content,
						shareUrl, imgUrl,videoUrl,id);
			}
			pw.dismiss();

			break;
		}

	}

	/**
	 * Comparing the content view's context with activity means a popup inflated for an earlier
	 * activity is replaced rather than shown over the new one.
	 */
	public static PopupWindow getLodingPopupWindow(Activity activity, View parent) {
		if (pwLoading == null || pwLoading.getContentView().getContext() != activity) {
			View loadingView = LayoutInflater.from(activity).inflate(R.layout.progressbar_layout, null);
			pwLoading = new PopupWindow(loadingView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			pwLoading.setOutsideTouchable(false);
		}
		return pwLoading;
	}
	
	/**
	 * The popup is not outside-dismissable, so callers hide it through the returned reference.
	 */
	public static PopupWindow showLoading(Activity activity, View parent) {
		pwLoading = getLodingPopupWindow(activity, parent);
		pwLoading.showAtLocation(parent, Gravity.CENTER , 0, 0);
		return pwLoading;
	}


	/**
	 * Image action sheet: yes saves the image, the report slot becomes a QR action only for a
	 * non-empty QRCodeUrl, and no closes the sheet. The same layout also serves the comment sheet,
	 * so texts, colours, visibility and handlers are reset on every call.
	 */
	public PopupWindow showNewDetailActivityPop(final View parent, final BaseActivity activity, final String imgUrl, final ImageView imageView,final String QRCodeUrl, final PopDismissListener listener) {

		if (pwDetail == null) {
			View popView = activity.getLayoutInflater().inflate(R.layout.popup_window_remove_comment, null);
			popView.findViewById(R.id.tv_no).setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					pwDetail.dismiss();
					activity.startIvScreenAnim(false);
				}
			});

			pwDetail = new PopupWindow(popView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			// 设置弹出窗体动画效果
			pwDetail.setAnimationStyle(R.style.PopupWindowAnim);
			// 设置背景图片
			pwDetail.setBackgroundDrawable(new BitmapDrawable());
			pwDetail.setOutsideTouchable(true);

			pwDetail.setOnDismissListener(new OnDismissListener() {

				@Override
				public void onDismiss() {
					activity.startIvScreenAnim(false);

				}
			});

		}
		((TextView) pwDetail.getContentView().findViewById(R.id.tv_yes)).setText("保存到相册");
		pwDetail.getContentView().findViewById(R.id.tv_yes).setBackgroundResource(R.drawable.popup_window_comment_yes_shape);
		((TextView) pwDetail.getContentView().findViewById(R.id.tv_yes)).setTextColor(activity.getResources().getColor(R.color.color_374a70));
		((TextView) pwDetail.getContentView().findViewById(R.id.tv_no)).setTextColor(activity.getResources().getColor(R.color.ttplus_red));
		pwDetail.getContentView().findViewById(R.id.tv_yes).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				pwDetail.dismiss();
				// GIFs are downloaded as the raw file and saved as bytes so the animation
				// survives. Glide is started only on the main thread for a live activity; in every
				// other case the displayed bitmap is saved instead.
				if(imgUrl.endsWith(".gif")&&Util.isOnMainThread()&&!activity.isFinishing()){ //  gif图片
					Glide.with(activity).load(imgUrl).downloadOnly(new SimpleTarget<File>() {
						@Override
						public void onResourceReady(File resource, Transition<? super File> transition) {
							byte[] bfile = FileUtils.File2byte(resource.getPath());
							try {
								SDUtil.getInstance().savaGiftoAlbum(activity,imgUrl,bfile);
							} catch (IOException e) {
								e.printStackTrace();
								ToastUtils.getInstance().makeToast("保存失败",true);
							}
						}
					});
				}else{
					saveBitmap(activity,imgUrl,imageView);
				}

			}
		});

		if(QRCodeUrl!=null&& QRCodeUrl.length()>0){ // 是否有二维码
			pwDetail.getContentView().findViewById(R.id.tv_report).setVisibility(View.VISIBLE);
			((TextView) pwDetail.getContentView().findViewById(R.id.tv_report)).setText("识别二维码");
			((TextView) pwDetail.getContentView().findViewById(R.id.tv_report)).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					pwDetail.dismiss();
					// The listener is told before the link is checked, whether or not it opens.
					if(listener!=null){
						listener.onPopDismiss();
					}
					// The text must begin with an http, https or ftp scheme in any letter case and
					// match the whole pattern; otherwise a toast is shown instead of opening a web
					// view.
					String urlrex="^([hH][tT]{2}[pP]:/*|[hH][tT]{2}[pP][sS]:/*|[fF][tT][pP]:/*)(([A-Za-z0-9-~]++).)*([A-Za-z0-9-~\\/])+(\\?{0,1}(([A-Za-z0-9-~]++\\={0,1})\\&{0,1})*)$";
					Pattern patt = Pattern.compile(urlrex);
					Matcher matcher = patt.matcher(QRCodeUrl);
					if(matcher.matches()){
						IntentUtils.openWebView(activity,QRCodeUrl,"#ffffffff","#ff000000","black", true);
					}else{
						ToastUtils.getInstance().makeToast("暂不支持此格式二维码");
					}
				}
			});
		}else{
			pwDetail.getContentView().findViewById(R.id.tv_report).setVisibility(View.GONE);
		}

		((TextView) pwDetail.getContentView().findViewById(R.id.tv_no)).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				pwDetail.dismiss();
				if(listener!=null){
					listener.onPopDismiss();
				}
			}
		});

		pwDetail.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		activity.startIvScreenAnim(true);
		return pwDetail;
	}

	/**
	 * Saves the bitmap currently shown in imageView rather than downloading imgUrl, which is only
	 * passed on to saveImageToGallery. A null view, drawable or bitmap, or an IOException, ends in
	 * a toast. The cast requires the view to hold a BitmapDrawable.
	 */
	private void saveBitmap(BaseActivity activity,String imgUrl,ImageView imageView){
		SDUtil sdUtil = new SDUtil(activity);
		if(imageView!=null){
			BitmapDrawable drawable = (BitmapDrawable)imageView.getDrawable();
			if(drawable!=null){
				Bitmap bitmap = drawable.getBitmap();
				try {
					if(bitmap!=null){
						sdUtil.saveImageToGallery(activity, bitmap, imgUrl);
					}else{
						ToastUtils.getInstance().makeToast("保存失败",true);
					}
				} catch (IOException e) {
					e.printStackTrace();
					ToastUtils.getInstance().makeToast("保存失败",true);
				}
			}else{
				ToastUtils.getInstance().makeToast("保存失败",true);
			}
		}else{
			ToastUtils.getInstance().makeToast("ImageView是空的",true);
		}
	}

	/**
	 * Each call builds a new sheet at the bottom of the activity's content view. The owner of the
	 * comment can delete it and the report slot is hidden; anyone else gets reply, which closes
	 * the sheet and asks for the comment input, and report. onShowPopup fires right after showing,
	 * and dismissListener fires on every dismiss.
	 */
	public static PopupWindow showRemoveCommentPopupWindow(final EventActivity activity, int userId, final int id,final OnShowPopupListener popupListener,final OnDismissListener dismissListener){
		LogUtils.logE(PopupWindowUtils.class.getSimpleName(), "userid = "+userId+", id = "+id);
		final View view = activity.getLayoutInflater().inflate(R.layout.popup_window_remove_comment,null);
		final PopupWindow pwRemoveComment = new PopupWindow(view,LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		view.findViewById(R.id.tv_no).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				pwRemoveComment.dismiss();
			}
		});
		pwRemoveComment.setAnimationStyle(R.style.PopupWindowAnim);
		pwRemoveComment.setBackgroundDrawable(new BitmapDrawable());
		pwRemoveComment.setOutsideTouchable(true);
		pwRemoveComment.setFocusable(true);
		pwRemoveComment.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				if(dismissListener!=null){
					dismissListener.onDismiss();
				}
			}
		});
		// The stored uid is parsed with Integer.parseInt, so it must be a decimal integer or this
		// throws NumberFormatException.
		if(userId == Integer.parseInt(SPUtils.getInstance().getUid())){
			((TextView)pwRemoveComment.getContentView().findViewById(R.id.tv_yes)).setText("删除");
			pwRemoveComment.getContentView().findViewById(R.id.tv_yes).setBackgroundResource(R.drawable.popup_window_comment_yes_shape);
			pwRemoveComment.getContentView().findViewById(R.id.tv_report).setVisibility(View.GONE);
			pwRemoveComment.getContentView().findViewById(R.id.tv_yes).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					try {
						// Posts to the removecomment URL from the app's init data with id and
						// userid, each DES-encrypted by SecurityUtil and then URL-decoded. On
						// failure the sheet stays open so delete can be tapped again.
						NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), TTApp.getApp().initEntity.getApp().getUrls().getRemovecomment(), new RequestUrlCallback<String>() {
							@Override
							public void success(String result) {
								try {
									JSONObject jsonObject = new JSONObject(result);
									int  returncode = jsonObject.optInt("returncode");
									// Only returncode 1 counts as success; a missing field reads
									// as 0 through optInt and is treated as failure.
									if (returncode == 1){
										ToastUtils.getInstance().makeToast("删除成功");
										pwRemoveComment.dismiss();
										if(popupListener!=null){
											popupListener.onSuccess();
										}
									}else {
										ToastUtils.getInstance().makeToast("删除失败");
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}

							@Override
							public void failed() {
								ToastUtils.getInstance().makeToast("删除失败");
							}
						},"id", URLDecoder.decode(SecurityUtil.encryptByteDES(id+""), "UTF-8"),"userid",URLDecoder.decode(SecurityUtil.encryptByteDES(SPUtils.getInstance().getUid()), "UTF-8"));
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
			});
		}else {
			((TextView)pwRemoveComment.getContentView().findViewById(R.id.tv_yes)).setText("回复");
			pwRemoveComment.getContentView().findViewById(R.id.tv_yes).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					pwRemoveComment.dismiss();
					if(popupListener!=null){
						popupListener.showSendCommentPopup();
					}
				}
			});
			pwRemoveComment.getContentView().findViewById(R.id.tv_report).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					// Opens the report screen with tip_type 0 and leaves this sheet showing.
					activity.startActivity(ReportActivity.class,"id",id,"tip_type",0);
					if(popupListener!=null){
						popupListener.onReportClick();
					}
				}
			});
		}
		pwRemoveComment.showAtLocation((View) activity.findViewById(android.R.id.content),Gravity.BOTTOM,0,0);
		if(popupListener!=null){
			popupListener.onShowPopup();
		}
		return pwRemoveComment;
	}

    public interface OnShowPopupListener{
	    void onShowPopup();
	    void showSendCommentPopup();
	    void onSuccess();
	    void onReportClick();
    }
	
	/**
	 * Called from the detail sheet's QR and no buttons only, not when the sheet closes by an
	 * outside touch.
	 */
	public interface PopDismissListener{
		void onPopDismiss();
	}

	/**
	 * Passing null turns off the per-platform callbacks.
	 */
	public void setSharePlatformClickListener(OnSharePlatformClickListener listener){
		this.mOnSharePlatformClickListener = listener;
	}

	public interface OnSharePlatformClickListener{
		void onWeChatClick();

		void onQQClick();

		void onWeiboClick();

		void onFriendCircleClick();
	}
}

/*
 * Full-screen viewer for one image whose URL arrives in the "imgUrl" extra. onCreate loads the in
 * and out animations and wires the views, then initData loads the URL into the zoomable view and
 * shows a spinner until Glide reports success or failure. A tap on the photo and the back key both
 * go through startOutAnim, which reloads the same URL into a separate overlay view, plays the out
 * animation on it and finishes the activity when that animation ends. The save button writes
 * either the downloaded GIF file or the currently displayed bitmap to the album.
 */
package com.velvoto.titan.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.velvoto.titan.R;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.utils.FileUtils;
import com.velvoto.titan.utils.SDUtil;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.view.DragImageView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;

import uk.co.senab.photoview.PhotoViewAttacher;

public class NewsLiveImagePagerActivity extends BaseNonPercentActivity {
	private DragImageView mImageView;
	private ProgressBar mProgressBar;
	private ImageView iv_save;
	private ImageView mAnimView;
	private Animation animationIn;
	private Animation animationOut;

	private String imgUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_live_image_pager);
		Intent i = getIntent();
		// The extra is cast to String, so the caller must put a String under "imgUrl"; a missing
		// extra leaves imgUrl null.
		imgUrl = (String) i.getSerializableExtra("imgUrl");
		// Loaded once here so that startOutAnim reuses the same Animation instance on every exit.
		animationIn = AnimationUtils.loadAnimation(this, R.anim.image_detail_in);
		animationOut = AnimationUtils.loadAnimation(this, R.anim.image_detail_out);

		// initView must run before initData, because initData uses mProgressBar and mImageView,
		// which initView looks up.
		initView();
		initData();
	}

	@Override
	protected void onNotifyThisClass(EventMessage event) {

	}
	@Override
	protected void onResume() {
		super.onResume();
		// Page start and end are paired by the class's simple name in onResume and onPause, so the
		// analytics service can time how long this screen is visible.
		MobclickAgent.onPageStart(getClass().getSimpleName());
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName());
		MobclickAgent.onPause(this);
	}

	private void initView(){
		mAnimView = (ImageView) findViewById(R.id.iv_animview);
		mImageView = (DragImageView) findViewById(R.id.image_view_list_item_image_pager);

		iv_save = (ImageView) findViewById(R.id.iv_save) ;
		iv_save.setClickable(true);
		iv_save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				saveBitmap();
			}
		});
		mProgressBar = (ProgressBar) findViewById(R.id.loading_list_item_image_pager);
	}

	private void initData(){
		// The spinner is shown before the request starts, and both listener callbacks hide it, so
		// it goes away on success and on failure alike.
		mProgressBar.setVisibility(View.VISIBLE);
		Glide.with(this)
				.load(imgUrl)
				.apply(new RequestOptions()
						.placeholder(R.mipmap.loding_img_2_1)
						.error(R.mipmap.loding_img_2_1))
				.listener(new RequestListener<Drawable>() {
					@Override
					public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
						mProgressBar.setVisibility(View.GONE);
						// Returning false lets Glide still put the error image (loding_img_2_1)
						// into mImageView; returning true would mark the failure as handled and
						// skip that.
						return false;
					}

					@Override
					public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
						mProgressBar.setVisibility(View.GONE);
						// Returning false passes the drawable on to mImageView as usual; this
						// listener only hides the spinner.
						return false;
					}
				})
				.into(mImageView);
		//OnPhotoTapListener()响应了图片单击事件，触发该方法之后使用startOutAnim()作为外出消失动画并结束该活动
		mImageView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
			@Override
			public void onPhotoTap(View view, float x, float y) {
				startOutAnim();
			}
		});
	}

	private void startInAnim(View view){
		//加载动画
		view.setAnimation(animationIn);
		animationIn.start();
	}

	private void startOutAnim(){
		// Loads the same URL into mAnimView and starts the out animation only once that load
		// delivers a resource. If the load fails, the activity finishes without the animation.
		Glide.with(this)
				.load(imgUrl)
				.apply(new RequestOptions()
						.placeholder(R.mipmap.loding_img_2_1)
						.error(R.mipmap.loding_img_2_1))
				.listener(new RequestListener<Drawable>() {
					@Override
					public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
						// finish and overridePendingTransition(0, 0) are paired so that no system
						// window animation plays as the screen closes.
						finish();
						overridePendingTransition(0, 0);
						return false;
					}

					@Override
					public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
						mAnimView.setVisibility(View.VISIBLE);
						// clearAnimation drops any animation left on the overlay by an earlier
						// exit attempt before animationOut is attached.
						mAnimView.clearAnimation();
						mAnimView.setAnimation(animationOut);
						animationOut.setAnimationListener(new Animation.AnimationListener() {
							@Override
							public void onAnimationStart(Animation animation) {

							}

							@Override
							public void onAnimationEnd(Animation animation) {
								// The activity closes only when the out animation ends, so the
								// overlay image stays on screen for the whole animation.
								finish();
								overridePendingTransition(0, 0);
							}

							@Override
							public void onAnimationRepeat(Animation animation) {

							}
						});
						animationOut.start();
						return false;
					}
				})
				.into(mAnimView);

	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called; closing is left to the startOutAnim callbacks, so
		// back exits the same way as a photo tap.
		startOutAnim();
	}

	private void saveBitmap() {
		SDUtil sdUtil = new SDUtil(this);
		if (mImageView != null) {
			// GIFs are fetched as the raw file through Glide's downloadOnly, because the displayed
			// drawable holds only rendered frames. The file's bytes are then passed to
			// savaGiftoAlbum together with the URL.
			if(imgUrl.endsWith(".gif")){
				Glide.with(this)
						.load(imgUrl)
						.downloadOnly(new SimpleTarget<File>() {
							@Override
							public void onResourceReady(File resource, Transition<? super File> transition) {
								byte[] bytePullPicture=FileUtils.File2byte(resource.getPath());
								try {
									SDUtil.getInstance().savaGiftoAlbum(NewsLiveImagePagerActivity.this,imgUrl,bytePullPicture);
								} catch (IOException e) {
									e.printStackTrace();
									ToastUtils.getInstance().makeToast("保存失败",true);
								}
							}
						});
			}else{
				// Other formats save the bitmap now shown in mImageView, so what gets written is
				// the decoded image as displayed, not the original bytes from the URL.
				Bitmap bitmap = ((BitmapDrawable) mImageView.getDrawable()).getBitmap();
				try {
					sdUtil.saveImageToGallery(this, bitmap,imgUrl);
				} catch (IOException e) {
					e.printStackTrace();
					ToastUtils.getInstance().makeToast("保存失败",true);
				}
			}
		} else {
			Toast.makeText(this, "ImageView是空的", Toast.LENGTH_SHORT).show();
		}
	}
}

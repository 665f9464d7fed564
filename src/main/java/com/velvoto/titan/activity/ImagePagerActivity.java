/*
 * Shows a news item's pictures as a swipeable full-screen gallery with a caption, a page counter
 * and save, share, collect and comment actions. onCreate reads the launch extras. A positive
 * jump_id makes the presenter fetch the news and then its picture list, arriving in setTTnews and
 * setTTNewsPicList; otherwise a serialized TTNews is taken straight from the intent. Both paths
 * fill imageUrls and install an ImagePagerAdapter. The page listener, click handler and adapter
 * share ttNews, imageUrls and index, so each action applies to the news and the selected page.
 * Network replies come back through RequestUrlCallback and update the comment count, the collect
 * icon and global comment flags.
 */
package com.velvoto.titan.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Util;
import com.velvoto.titan.R;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.basemvp.BaseMVP;
import com.velvoto.titan.basemvp.BasePresenter;
import com.velvoto.titan.bean.CollectNews;
import com.velvoto.titan.bean.ImagePagerItem;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.constants.Constants;
import com.velvoto.titan.contract.Contract;
import com.velvoto.titan.glidelistener.ProgressInterceptor;
import com.velvoto.titan.glidelistener.ProgressListener;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.model.log.LogValueFactory;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.present.ImagePagerPresenter;
import com.velvoto.titan.utils.DbUtils;
import com.velvoto.titan.utils.FileUtils;
import com.velvoto.titan.utils.HideSoftInputUtils;
import com.velvoto.titan.utils.LevelUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.PopupWindowUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ScreenUtils;
import com.velvoto.titan.utils.SecurityUtil;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.view.CommentDialogFragment;
import com.velvoto.titan.view.DragImageView;
import com.velvoto.titan.view.JustifyTextView;
import com.velvoto.titan.view.PhotoViewPager;
import com.velvoto.titan.view.RoundProgressBar;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 图文详情页面
 */
public class ImagePagerActivity extends BaseMVP<Contract.IimagePagerPresenter> implements
		View.OnClickListener, ViewPager.OnPageChangeListener,Contract.IimagePagerView{


	private PhotoViewPager viewPager;
	private JustifyTextView tvPicSource;
	private TextView tvNumNow;
	private TextView tvNumAll;
	private TextView tv_title;// 标题
	
	private ImageView imgBtnShare;

	private ImageView imgBtnSave;
	private ImageView imgBtnBackground;


	private LinearLayout linLayBack;

	/**
	 * Written only by onPageSelected and read by the share branch of onClick to pick the current
	 * caption; it stays 0 until a page-selected event arrives.
	 */
	private int index = 0; // 记录当前页面用
	
	private ImagePagerAdapter adapter;

	private LinearLayout layout_bottom_message;
	private ScrollView scroll_view;
	private RelativeLayout layout_comment;
	private RelativeLayout layout_save;
	private RelativeLayout layout_collect;
	private RelativeLayout layout_comment_click;
	private ImageView iv_collect;

	private RelativeLayout layout_to_share;//点击分享按钮
	private FrameLayout lay_opt;
	private CommentDialogFragment commentDialogFragment;
	private TextView tv_comment_num;

	private LinearLayout gallary_status;
	private LinearLayout toolbar_layout;
	private ImageView devide_line;//分割线

	private RelativeLayout no_data_layout;
	private ImageView no_data_image;
	/**
	 * A positive value switches initData to fetching the news by this id; 0, the default when the
	 * extra is absent, means the news comes from the "imgs" extra.
	 */
	private int jump_id;//如果是跳转的新闻,新闻ID
	private ImagePagerActivity activity_image_pager;
	private TTNews ttNews;
	private List<TTNews> imageUrls;
	/**
	 * Defaults to -1 when the "activity" extra is absent; compared once in initView to decide
	 * whether the bottom bar and background button are hidden.
	 */
	private int activity_tag = -1;
	/**
	 * Shared by initBtnCollect, which sets it from the server or local database, and
	 * changeCollect, which reads it to choose between adding and removing.
	 */
	boolean isCollected = false;
	/**
	 * True while the bottom message bar and lay_opt are visible; change_layout_msg_visibility
	 * flips it after every toggle.
	 */
	private boolean is_show = true;
	private boolean CommentAble = true;

	/**
	 * Share popup built by share(); the share branch of onClick makes its own local instance
	 * instead of using this one.
	 */
	private PopupWindowUtils su;//显示分享的对象

	/**
	 * Collection record used for the local database when no user is logged in; it stays null until
	 * a TTNews is known.
	 */
	private CollectNews cn;

	/**
	 * Main-thread handler; what == 1 shows the default no-network toast on behalf of the
	 * cache-check worker thread in initData, so the toast is not made on that worker.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what == 1){
				ToastUtils.getInstance().makeToast(null);
			}
		}
	};

	@Override
	protected void onCreate(Bundle arg0) {
		// initMVP runs before the layout is set, so mPresenter already exists when initData calls
		// it.
		super.onCreate(arg0);
		initMVP();
		setContentView(R.layout.activity_image_pager);
		// Read before initView, because initView hides the bottom bar based on activity_tag.
		activity_tag = getIntent().getIntExtra("activity",-1);
		jump_id = getIntent().getIntExtra("jump_id",0);
		activity_image_pager = this;
		initView();
		// Only the jump_id path needs the network for its first load; with no connection the page
		// shows the no-data layout and initData is never run, so no adapter is installed.
		if(jump_id>0 && !NetworkUtils.getInstance().checkConnection(context)){
			no_data_layout.setVisibility(View.VISIBLE);
			gallary_status.setVisibility(View.INVISIBLE);
			devide_line.setVisibility(View.INVISIBLE);
			toolbar_layout.setVisibility(View.INVISIBLE);
			// The placeholder image gets full screen width and half that height, centred: on a
			// 1080-pixel-wide screen it is 1080 by 540.
			RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			layoutParams.width= ScreenUtils.getScreenWidth(this);
			layoutParams.height= ScreenUtils.getScreenWidth(this)/2;
			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			no_data_image.setLayoutParams(layoutParams);
		}else{
			initData();
		}
	}

	@NonNull
	@Override
	public BasePresenter initPresenter() {
		return ImagePagerPresenter.getInstance();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Page start and resume here pair with page end and pause in onPause so the analytics SDK
		// can time this screen.
		MobclickAgent.onPageStart(this.getClass().getSimpleName());
		MobclickAgent.onResume(this);
	}


	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.getClass().getSimpleName());
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onNotifyThisClass(EventMessage eventMessage) {
		switch (eventMessage.getType()){
			case POPUP_HIDE:
				startIvScreenAnim(false);
				break;
			case POPUP_SHOW:
				startIvScreenAnim(true);
				break;
		}
	}

	private void initView() {

		viewPager = findViewById(R.id.pager);

		tvPicSource = findViewById(R.id.pic_source);
		tvNumNow = (TextView)findViewById(R.id.text_view_top_pager_num_now_activity_image_pager);
		tvNumAll = (TextView)findViewById(R.id.text_view_top_pager_num_all_activity_image_pager);
		tv_title = findViewById(R.id.tv_title);

		imgBtnShare = (ImageView)findViewById(R.id.btn_share_ac_image_pager);
		imgBtnSave = (ImageView)findViewById(R.id.btn_save_ac_image_pager);
		imgBtnBackground = (ImageView) findViewById(R.id.btn_background_ac_image_pager);
		iv_screen = (ImageView) findViewById(R.id.iv_screen);


		linLayBack = (LinearLayout)findViewById(R.id.backLinearLayout);

		layout_bottom_message = (LinearLayout) findViewById(R.id.layout_bottom_message);
		scroll_view = (ScrollView) findViewById(R.id.scroll_view);
		layout_comment = (RelativeLayout) findViewById(R.id.layout_comment);
		layout_save = (RelativeLayout) findViewById(R.id.layout_save);
		layout_collect = (RelativeLayout) findViewById(R.id.layout_collect);
		layout_comment_click = (RelativeLayout) findViewById(R.id.layout_comment_click);
		layout_to_share = (RelativeLayout) findViewById(R.id.layout_to_share);
		iv_collect = (ImageView) findViewById(R.id.iv_collect);
		iv_screen = (ImageView)findViewById(R.id.iv_screen);
		lay_opt = (FrameLayout) findViewById(R.id.lay_opt);
		tv_comment_num = findViewById(R.id.tv_comment_num);
		toolbar_layout = findViewById(R.id.toolbar_layout);
		gallary_status = findViewById(R.id.gallary_status);
		no_data_layout = findViewById(R.id.no_data_layout);
		devide_line = findViewById(R.id.devide_line);
		no_data_image = findViewById(R.id.no_data_image);
		// Every clickable view routes to onClick, which tells them apart by view id.
		imgBtnShare.setOnClickListener(this);
		imgBtnSave.setOnClickListener(this);
		imgBtnBackground.setOnClickListener(this);
		linLayBack.setOnClickListener(this);
		layout_comment.setOnClickListener(this);
		layout_save.setOnClickListener(this);
		layout_collect.setOnClickListener(this);
		layout_comment_click.setOnClickListener(this);
		layout_to_share.setOnClickListener(this);

		if(activity_tag == Constants.FRAGMENT_LIVE_TEXT){// 由特定页面进入时隐藏底部信息栏和背景按钮
			layout_bottom_message.setVisibility(View.GONE);
			imgBtnBackground.setVisibility(View.GONE);
		}

	}
	private void initData() {
		// Reusing and clearing the list keeps a second call from appending the pictures twice.
		if(imageUrls == null){
			imageUrls = new ArrayList<TTNews>();
		}else {
			imageUrls.clear();
		}
		viewPager.addOnPageChangeListener(this);
		if(jump_id>0){
			// The request URL is the news_one path from the app's init entity with the id
			// appended; the result arrives in setTTnews.
			mPresenter.getTTNews(TTApp.getApp().initEntity.getApp().getUrls().getNews_one()+jump_id);
		}else {
			ttNews = (TTNews)getIntent().getSerializableExtra("imgs");
			if(ttNews!=null && ttNews.pic_list!=null && ttNews.pic_list.size()>0){
				// Logs the view, refreshes the comment count, comment permission and collect
				// state, and uploads a type 6 statistic before the pager is built.
				LogModel.getInstance().putLogToDb(activity_image_pager, LogIdEnum.PHOTODETAIL_VIEW, LogValueFactory.createPhotodetailViewValue(ttNews.id,ttNews.title));

				initTopCommentNum();
				CheckNewsCommentAble();
				cn = new CollectNews(ttNews);
				initBtnCollect();
				statisticsUpload(6,context);
				int position = getIntent().getIntExtra("position",0);
				// A negative start position falls back to 0, so -1 opens the first picture.
				if(position<0){
					position = 0;
				}
				tv_title.setText(!TextUtils.isEmpty(ttNews.shorttitle) ? ttNews.shorttitle : ttNews.title);
				imageUrls.addAll(ttNews.pic_list);
				tvNumAll.setText(String.valueOf(imageUrls.size()));
				adapter = new ImagePagerAdapter(imageUrls);
				viewPager.setAdapter(adapter);
				viewPager.setCurrentItem(position);
				// Keeps one page on each side of the current one alive.
				viewPager.setOffscreenPageLimit(1);
				tvPicSource.setText(imageUrls.get(position).description);
				// 无网络时检查当前图片是否已有缓存
				if(!NetworkUtils.getInstance().checkConnection(context)){
					final String url = imageUrls.get(position).picimgurl;
					// getImageFromCache blocks until Glide returns a file, so it runs on a worker
					// thread, and its result is reported through the handler.
					new Thread(){
						@Override
						public void run() {
							super.run();
							//使用Glide的预加载进行去加载图片
							String path = getImageFromCache(url);
							if(path == null){
								handler.sendEmptyMessage(1);
							}
						}
					}.start();
				}
			}else {
				ToastUtils.getInstance().makeToast("数据加载中，请稍后再试");
				finish();
			}
		}
	}

	/**
	 * 判断当前新闻是否可评论
	 */
	public void CheckNewsCommentAble() {
		// Queries whether the news accepts comments and writes the answer into the global
		// Constants.CAN_COMMENT and Constants.CANT_COMMEN_INFO, which the comment-input click
		// reads. Only a reply of type "success" with a content object changes them; a missing
		// commpent_able reads as 0 and so disables commenting. Parse errors and failures leave
		// whatever values were already there.
		NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), TTApp.getApp().initEntity.getApp().getUrls().getCommpent_able()+"?docid="+ttNews.id, null, new RequestUrlCallback<String>() {
			@Override
			public void success(String response) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					if ("success".equals(jsonObject.optString("type"))) {
						JSONObject contentJson = jsonObject.optJSONObject("content");
						if (contentJson!=null){
							int commen_able = contentJson.optInt("commpent_able");
							Constants.CANT_COMMEN_INFO = contentJson.optString("msg");
							if(commen_able == 0){
								Constants.CAN_COMMENT = false;
							}else{
								Constants.CAN_COMMENT = true;
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void failed() {

			}
		});
	}


	/**
	 * Asks Glide for the picture as a file with downloadOnly(1, 1) and blocks on the FutureTarget
	 * until it completes. It returns the file path, or null when any exception is thrown, which
	 * initData takes to mean the picture cannot be shown offline.
	 */
	private String getImageFromCache(String url) {
		FutureTarget<File> target = Glide.with(this)
				.load(url)
				.downloadOnly(1, 1);
		try {
			return target.get().getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public void setTTnews(TTNews ttnewss) {
		if(ttnewss == null)return;
		ttNews = ttnewss;
		LogModel.getInstance().putLogToDb(activity_image_pager, LogIdEnum.PHOTODETAIL_VIEW, LogValueFactory.createPhotodetailViewValue(ttNews.id,ttNews.title));
		initTopCommentNum();
		CheckNewsCommentAble();
		cn = new CollectNews(ttNews);
		initBtnCollect();
		statisticsUpload(6,context);
		mPresenter.getTTNewsPicList(ttNews.picsList);
	}

	@Override
	public void setTTNewsPicList(List<TTNews> list) {
		// A non-empty list replaces ttNews.pic_list; a null or empty list keeps what the news
		// already had, so the check below decides whether the screen can open.
		if(list!=null && list.size()>0){
			ttNews.pic_list = list;
		}
		tv_title.setText(ttNews.shorttitle==null || ttNews.shorttitle.equals("") ? ttNews.title : ttNews.shorttitle);
		if(ttNews!=null && ttNews.pic_list!=null && ttNews.pic_list.size()>0){
			imageUrls.addAll(ttNews.pic_list);
			tvNumAll.setText("" + imageUrls.size());
			adapter = new ImagePagerAdapter(imageUrls);
			viewPager.setAdapter(adapter);
			// Unlike the intent path, this path always opens at the first picture.
			viewPager.setCurrentItem(0);
			viewPager.setOffscreenPageLimit(1);
			tvPicSource.setText(imageUrls.get(0).description);
		}else {
			ToastUtils.getInstance().makeToast("数据加载中，请稍后再试");
			finish();
		}
	}

	/**
	 * 统计
	 * @param type 统计类型
	 */
	private void statisticsUpload(int type, Context context) {
		NetworkUtils.getInstance().upLoadNewsLog(ttNews.id, SPUtils.getInstance().isLogin()?SPUtils.getInstance().getUid():"",type,1,context);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.backLinearLayout:
			finish();
			break;
		case R.id.btn_save_ac_image_pager:
		case R.id.layout_save:
			saveBitmap();
			break;
		case R.id.btn_share_ac_image_pager:
		case R.id.layout_to_share:
			// Sharing needs a connection; without one the default no-network toast is shown and
			// nothing opens.
			if(!NetworkUtils.getInstance().checkConnection(context)){
				ToastUtils.getInstance().makeToast(null);
				return;
			}
			PopupWindowUtils su = new PopupWindowUtils(activity_image_pager, 3);
			// Uses the selected page's caption as the share text, or two spaces when it is null or
			// empty.
			TTNews ttNewsVO = imageUrls.get(index);
			String description;
			if (ttNewsVO.description != null && ttNewsVO.description.length() > 0) {
				description = ttNewsVO.description;
			} else {
				description = "  ";
			}
			su.setShareContent(ttNews.title, description, ttNews.imgurl, ttNews.shareurl, null, ttNews.id);
			su.getSharePopupWindow(imgBtnShare);
			// Each share-platform callback only logs a share event tagged with that platform; the
			// sharing itself is handled by PopupWindowUtils.
			su.setSharePlatformClickListener(new PopupWindowUtils.OnSharePlatformClickListener() {
				@Override
				public void onWeChatClick() {
					LogModel.getInstance().putLogToDb(context, LogIdEnum.PHOTODETAIL_SHARE, LogValueFactory.createPhotodetailShareValue(ttNews.id,ttNews.title, LogValueFactory.ValueEnum.SHARE_WEIXIN));
				}

				@Override
				public void onQQClick() {
					LogModel.getInstance().putLogToDb(context, LogIdEnum.PHOTODETAIL_SHARE, LogValueFactory.createPhotodetailShareValue(ttNews.id,ttNews.title, LogValueFactory.ValueEnum.SHARE_QQ));
				}

				@Override
				public void onFriendCircleClick() {
					LogModel.getInstance().putLogToDb(context, LogIdEnum.PHOTODETAIL_SHARE, LogValueFactory.createPhotodetailShareValue(ttNews.id,ttNews.title, LogValueFactory.ValueEnum.SHARE_WEIXIN_CRICLE));
				}

				@Override
				public void onWeiboClick() {
					LogModel.getInstance().putLogToDb(context, LogIdEnum.PHOTODETAIL_SHARE, LogValueFactory.createPhotodetailShareValue(ttNews.id,ttNews.title, LogValueFactory.ValueEnum.SHARE_WEIBO));
				}
			});
			break;
		case R.id.btn_background_ac_image_pager:
			// The background button opens a share popup of a different type that uses the news
			// title as its text; see share.
			share(v);
			break;
		case R.id.layout_collect:
			if(!NetworkUtils.getInstance().checkConnection(context)){
				ToastUtils.getInstance().makeToast(null);
				return;
			}
			// 收藏或移出图片收藏列表
			changeCollect();
			break;
		case R.id.layout_comment:
			// Opening the comment list is gated by CommentAble and then by the connection, each
			// with its own toast.
			if(!CommentAble){
				ToastUtils.getInstance().makeToast("本文已关闭评论功能");
				return;
			}
			if(!NetworkUtils.getInstance().checkConnection(context)){
				ToastUtils.getInstance().makeToast(null);
				return;
			}

			// 发送访问日志
			LogModel.getInstance().putLogToDb(activity_image_pager, LogIdEnum.PHOTODETAIL_COMMENTLIST, LogValueFactory.createPhotodetailCommentlistValue(ttNews.id,ttNews.title));
			toCommentListActivity();
			break;
		case R.id.layout_comment_click:
			// Writing a comment needs the global flag set by CheckNewsCommentAble, a connection
			// and a logged-in user, checked in that order; a guest is sent to the login screen
			// instead.
			if(!Constants.CAN_COMMENT){
				ToastUtils.getInstance().makeToast(Constants.CANT_COMMEN_INFO);
				return;
			}
			if(!NetworkUtils.getInstance().checkConnection(context)){
				ToastUtils.getInstance().makeToast(null);
				return;
			}
			if (!SPUtils.getInstance().isLogin()) {
				activity_image_pager.startActivity(RegisterOrLoginActivity.class);
				return;
			}


			// 发送访问日志
			LogModel.getInstance().putLogToDb(activity_image_pager, LogIdEnum.PHOTODETAIL_COMMENTINPUT, LogValueFactory.createPhotodetailCommentinputValue(ttNews.id,ttNews.title));
			showSendCommentPopupWindow(v,-1,null);
			break;
		default:
			break;
		}
	}

	/**
	 * position -1 opens a new comment on the news; any other value replies to replyCommentList at
	 * that index, passing its user id, name and comment id. The dialog and its listener are
	 * created once and reused, and the isAdded check keeps a second tap from showing it twice.
	 */
	private void showSendCommentPopupWindow(final View view, final int position, final List<TTNews> replyCommentList){
		String userid = null;
		String username = null;
		if(position!=-1){
			userid = replyCommentList.get(position).userid+"";
			username = replyCommentList.get(position).username;
		}
		if(commentDialogFragment == null) {
			commentDialogFragment = new CommentDialogFragment(new CommentDialogFragment.CommentDialogListener() {
				@Override
				public void onSuccess(String s) {
					// Marks the comment as sent so onDismiss does not also log a cancel; onDismiss
					// clears the mark again.
					commentSended = true;

					// 发送访问日志
					LogModel.getInstance().putLogToDb(activity_image_pager, LogIdEnum.PHOTODETAIL_INPUTCOMMENTSEND, LogValueFactory.createPhotodetailInputcommentsendValue(ttNews.id,ttNews.title));
					HideSoftInputUtils.hideSoftInput(ImagePagerActivity.this);
					initBtnCollect();
					JSONObject jsonObj = null;
					try {
						jsonObj = new JSONObject(s);
					} catch (JSONException e) {
						e.printStackTrace();
					}

					// returncode 0 shows the server's desc, 1 means success and -1 means
					// unsupported emoji; any other code shows no toast.
					switch (jsonObj.optInt("returncode")){
						case 0:
							ToastUtils.getInstance().makeToast(jsonObj.optString("desc"),true);
							break;
						case 1:
							// Refreshes the comment count one second after a successful send
							// instead of immediately.
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									initTopCommentNum();
								}
							},1000);
							statisticsUpload(2,context);
							ToastUtils.getInstance().makeToast("评论成功",true);
							//添加等级日志
							LevelUtils.commentTask(ttNews.id);
							break;
						case -1:
							ToastUtils.getInstance().makeToast("包含不支持的表情符号",true);
							break;
					}
				}

				@Override
				public void onDismiss() {
					if(!commentSended){
						// 发送访问日志
						LogModel.getInstance().putLogToDb(activity_image_pager, LogIdEnum.PHOTODETAIL_INPUTCOMMENTCANCEL, LogValueFactory.createPhotodetailInputcommentcancelValue(ttNews.id,ttNews.title));
					}
					commentSended = false;
					onPopupWindowDismiss();
				}
			});
		}
		if(!commentDialogFragment.isAdded()) {
			if(position==-1) {
				commentDialogFragment.show(activity_image_pager, Integer.parseInt(ttNews.id), userid, username);
			}else {
				commentDialogFragment.show(activity_image_pager, Integer.parseInt(ttNews.id), userid, username, replyCommentList.get(position).id);
			}
		}
		// The screen animation starts even when the dialog was already showing.
		startIvScreenAnim(true);
	}


	
	/*
	 * 跳转到评论列表页面
	 */
	private void toCommentListActivity() {
		activity_image_pager.startActivity(CommentListActivity.class,"id", Integer.parseInt(ttNews.id));
	}

	/*
	 * 保存当前页的图片，gif单独处理
	 */
	private void saveBitmap() {
		// 当前页的布局以页码作为ID
		View v = viewPager.findViewById(viewPager.getCurrentItem());
		
		if (v != null) {
			String imgUrl = imageUrls.get(viewPager.getCurrentItem()).imgurl;
			if (imgUrl.endsWith(".gif") && (Util.isOnMainThread() && !isFinishing())) {
				mPresenter.saveGif(imgUrl,this);
			}else {
				ImageView bitmap = (ImageView) v.findViewById(R.id.image_view_list_item_image_pager);
				mPresenter.saveBitmap(imgUrl,bitmap,this);
			}
		} else {
			Toast.makeText(activity_image_pager, "View是空的", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 初始化收藏图标显示状态
	 *
	 */
	private void initBtnCollect() {
		if(SPUtils.getInstance().isLogin()){
			try {
				NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), TTApp.getApp().initEntity.getApp().getUrls().getFavorites_all(), new RequestUrlCallback<String>() {
					@Override
					public void success(String s) {
						LogUtils.logE(TAG, "initBtnCollect s = " + s);
						JSONArray jsonArray = null;
						try {
							jsonArray = new JSONObject(s).optJSONArray("newsdatas");
						} catch (JSONException e) {
							e.printStackTrace();
						}
						if(jsonArray!=null && jsonArray.length()>0){
							for (int i = 0; i < jsonArray.length(); i++) {
								// Server ids are compared as integers, so ttNews.id must be
								// numeric.
								if(jsonArray.optInt(i)==Integer.parseInt(ttNews.id)){
									isCollected = true;
									break;
								}
							}
						}
						iv_collect.setImageResource(isCollected? R.mipmap.newcollected : R.mipmap.collect);
					}

					@Override
					public void failed() {

					}
				},"userid", URLDecoder.decode(SecurityUtil.encryptByteDES(SPUtils.getInstance().getUid()),"UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}else {
			if(cn==null) return;
			isCollected = DbUtils.getInstance().isCollected(cn);
			iv_collect.setImageResource(isCollected? R.mipmap.newcollected : R.mipmap.collect);
		}
	}

	/**
	 * Toggles the collection. Logged-in users post to the add or remove path chosen by
	 * isCollected, and the state and icon flip only when the reply's returncode is 1. Guests
	 * change the local database at once; adding needs cn, removing does not check it.
	 */
	private void changeCollect(){
		if(SPUtils.getInstance().isLogin()){
			String favoritesPath = "";
			if(!isCollected) {
				// 发送访问日志
				LogModel.getInstance().putLogToDb(activity_image_pager, LogIdEnum.PHOTODETAIL_COLLECT, LogValueFactory.createPhotodetailCollectValue(ttNews.id,ttNews.title));
				favoritesPath = TTApp.getApp().initEntity.getApp().getUrls().getFavorites_add();
			}else {
				favoritesPath = TTApp.getApp().initEntity.getApp().getUrls().getFavorites_remove();
			}
			try {
				NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), favoritesPath, new RequestUrlCallback<String>() {
					@Override
					public void success(String s) {
						LogUtils.logE("===", "collect onCheckedChanged s = " + s);
						JSONObject jsonObject = null;
						try {
							jsonObject = new JSONObject(s);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						if (jsonObject != null) {
							int code = jsonObject.optInt("returncode");
							if (code == 1) {
								isCollected=!isCollected;
								ToastUtils.getInstance().makeToast(isCollected? "添加收藏" : "取消收藏",true);
								iv_collect.setImageResource(isCollected? R.mipmap.newcollected : R.mipmap.collect);
							}
						}
					}

					@Override
					public void failed() {

					}
				}, "newsid", ttNews.id, "userid", URLDecoder.decode(SecurityUtil.encryptByteDES(SPUtils.getInstance().getUid()), "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}else {
			if(!isCollected) {
				// 收藏
				if(cn!=null) {
					ToastUtils.getInstance().makeToast("添加收藏",true);
					isCollected = true;
					DbUtils.getInstance().saveCollect(cn);
				}
			}else {
				// 取消收藏
				ToastUtils.getInstance().makeToast("取消收藏",true);
				isCollected = false;
				DbUtils.getInstance().removeCollect(cn);
			}
			iv_collect.setImageResource(isCollected? R.mipmap.newcollected : R.mipmap.collect);
		}
	}

	/**
	 * Builds the type 1 share popup with the title as both title and text and stores it in the su
	 * field.
	 */
	private void share(View view) {
		// 首页popupwindow
		su = new PopupWindowUtils(activity_image_pager, 1);
		su.setShareContent(ttNews.title, ttNews.title,ttNews.imgurl, ttNews.shareurl, null, ttNews.id);
		su.getSharePopupWindow(view);
	}

	/**
	 * Reverses the screen animation that showSendCommentPopupWindow started.
	 */
	private void onPopupWindowDismiss(){
		startIvScreenAnim(false);
	}

	/**
	 * Set by the comment dialog's success callback and cleared on dismiss, telling onDismiss
	 * whether to log a cancelled input.
	 */
	boolean commentSended = false;

	/**
	 * Both views take the same direction: with is_show true they go GONE with alpha_out, with
	 * is_show false they become VISIBLE with alpha_in, and then is_show flips, so two taps restore
	 * the starting state.
	 */
	private void change_layout_msg_visibility(){
		layout_bottom_message.setVisibility(is_show? View.GONE : View.VISIBLE);
		lay_opt.setVisibility(is_show? View.GONE : View.VISIBLE);
		layout_bottom_message.startAnimation(AnimationUtils.loadAnimation(this, is_show? R.anim.alpha_out : R.anim.alpha_in));
		lay_opt.startAnimation(AnimationUtils.loadAnimation(this, !is_show? R.anim.alpha_in : R.anim.alpha_out));
		is_show = !is_show;
	}

	/**
	 * 初始化（查询并显示）评论数量
	 *
	 */
	private void initTopCommentNum() {
		if(ttNews.id==null)return;
		NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), TTApp.getApp().initEntity.getApp().getUrls().getCommenturl()+ttNews.id+"/0", null, new RequestUrlCallback<String>() {
			@Override
			public void success(String s) {
				JSONObject jsonObject = null;
				try {
					jsonObject = new JSONObject(s);
					int count = jsonObject.optInt("count");
					if (count > 0) {
						tv_comment_num.setText(String.valueOf(count));
						tv_comment_num.setVisibility(View.VISIBLE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void failed() {

			}
		});
	}

	/**
	 * Builds one page per TTNews from list_item_image_pager and loads its picimgurl with Glide
	 * into a zoomable DragImageView. GIF pages show a percentage bar fed by ProgressInterceptor,
	 * keyed by URL, while other pages show a spinner; the listener is removed once loading ends.
	 * The long-press popup state in is_showing and pwCopyPic belongs to the adapter, so all pages
	 * share one popup.
	 */
	class ImagePagerAdapter extends PagerAdapter implements PopupWindowUtils.PopDismissListener {

		private List<TTNews> images;
		private LayoutInflater inflater;
		private boolean is_showing;//默认为false,用来存储当前复制黏贴框显示状态的变量
		private PopupWindow pwCopyPic;//长按图片弹出的操作框
		private PopupWindowUtils pwu;

		ImagePagerAdapter(List<TTNews> images) {
			this.images = images;
			inflater = activity_image_pager.getLayoutInflater();
			pwu = new PopupWindowUtils(activity_image_pager, 3);
		}

		@Override
		public int getCount() {
			return images.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself as the key object, so a plain equality
			// check is enough.
			return view.equals(object);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup view, int position) {
			View imageLayout = inflater.inflate(R.layout.list_item_image_pager, view,
					false);
			// saveBitmap relies on this id to find the current page.
			imageLayout.setId(position);
			final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.loading_list_item_image_pager);

			final RoundProgressBar percentBar = (RoundProgressBar) imageLayout.findViewById(R.id.percent_loading);

			final DragImageView imageView = (DragImageView) imageLayout.findViewById(R.id.image_view_list_item_image_pager);

			final TTNews imagePagerItem = images.get(position);

			// A ".gif@.src" URL is cut at the first "@", so "x.gif@.src" becomes "x.gif". The item
			// is rewritten in place, so the progress listener key matches the URL Glide loads.
			if(imagePagerItem.picimgurl.endsWith(".gif") || imagePagerItem.picimgurl.endsWith(".gif@.src")){
				if(imagePagerItem.picimgurl.endsWith(".gif@.src")){
					imagePagerItem.picimgurl = imagePagerItem.picimgurl.split("@")[0];
				}
				ProgressInterceptor.addListener(imagePagerItem.picimgurl, new ProgressListener() {
					@Override
					public void onProgress(int progress) {
						percentBar.setProgress(progress);
					}
				});
				spinner.setVisibility(View.GONE);
				percentBar.setVisibility(View.VISIBLE);
			}else {
				spinner.setVisibility(View.VISIBLE);
				percentBar.setVisibility(View.GONE);
			}
			// Loads only on the main thread while the activity is not finishing; otherwise the
			// page is added without an image or a long-press action.
			if(Util.isOnMainThread() && !isFinishing()) {
				Glide.with(TTApp.getAppContext()).resumeRequests();
				Glide.with(activity_image_pager)
						.load(imagePagerItem.picimgurl)
						.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.mipmap.night_picloading).error(R.mipmap.night_picloading))
						.listener(new RequestListener<Drawable>() {
							@Override
							public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
								spinner.setVisibility(View.GONE);
								percentBar.setVisibility(View.GONE);
								ProgressInterceptor.removeListener(imagePagerItem.picimgurl);
								return false;
							}

							@Override
							public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
								spinner.setVisibility(View.GONE);
								percentBar.setVisibility(View.GONE);
								ProgressInterceptor.removeListener(imagePagerItem.picimgurl);
								final Bitmap bitmap = FileUtils.drawable2Bitmap(drawable);
								setOnLongClickListener(imageView, bitmap);
								return false;
							}
						})
						.into(imageView);
			}
			// A tap first closes an open long-press popup; only when none is open does it toggle
			// the bottom bar and options.
			imageView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
				@Override
				public void onPhotoTap(View view, float v, float v1) {
					if(is_showing && pwCopyPic!=null){
						is_showing = false;
						pwCopyPic.dismiss();
					}else {
						change_layout_msg_visibility();
					}
				}
			});
			view.addView(imageLayout);
			return imageLayout;
		}

		/**
		 * 长按保存或识别二维码
		 */
		private void setOnLongClickListener(final ImageView imageView, final Bitmap bitmap) {
			imageView.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					if(pwCopyPic == null){//尚未创建操作框，直接显示
						is_showing = true;
						String result = mPresenter.recognizeQRCode(bitmap);
						if(result!=null && result.length()>0){
							pwCopyPic = pwu.showNewDetailActivityPop(v, activity_image_pager, ttNews.imgurl, imageView,result, ImagePagerAdapter.this);
						}else {
							pwCopyPic = pwu.showNewDetailActivityPop(v,activity_image_pager,ttNews.imgurl, imageView,null, ImagePagerAdapter.this);
						}
					}else {
						if(is_showing){
							is_showing = false;
							pwCopyPic.dismiss();
						}else {
							is_showing = true;
							String result = mPresenter.recognizeQRCode(bitmap);
							if(result!=null && result.length()>0){
								pwCopyPic = pwu.showNewDetailActivityPop(v, activity_image_pager, ttNews.imgurl, imageView,result, ImagePagerAdapter.this);
							}else {
								pwCopyPic = pwu.showNewDetailActivityPop(v,activity_image_pager,ttNews.imgurl, imageView,null, ImagePagerAdapter.this);
							}
						}
					}
					return true;
				}
			});
		}

		@Override
		public void onPopDismiss() {
			if(is_showing){
				is_showing = false;
			}
			if(pwCopyPic!=null){
				pwCopyPic.dismiss();
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {
		// The counter is 1-based: page 0 shows "1".
		tvNumNow.setText(""+(arg0+1)); 
		index = arg0;
		tvPicSource.setText(imageUrls.get(index).description);
		// 每次滑动重置布局
		scroll_view.scrollTo(0, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards the result to the share SDK so share callbacks started from this screen are
		// delivered.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * The view-contract callbacks from here down have empty bodies, so these presenter calls have
	 * no visible effect on this screen.
	 */
	@Override
	public void noData() {

	}

	@Override
	public void noNetWork() {

	}

	@Override
	public void initData(List<ImagePagerItem> list) {

	}

	@Override
	public void errorRequest() {

	}

	@Override
	public void showNoNetwork(boolean noNetwork) {

	}

	@Override
	public void showToast(String message) {

	}
}

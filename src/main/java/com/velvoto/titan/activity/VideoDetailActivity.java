/*
 * Shows one video with a header block (title, expandable description, author, like, collect and
 * subscribe controls), up to five comments and up to five related videos in a single RecyclerView,
 * and plays the video above it. onCreate builds the views and adapter, then refresh reads the
 * launch extras, getDetailurl fetches a detail URL when none was passed, and initData loads the
 * detail JSON whose fields overwrite the extras before the comment, like, collect, subscribe and
 * playback requests start. Playback starts at once on Wi-Fi or when the static allow4GPlay flag is
 * set, and otherwise waits behind a data-usage dialog. onPause records whether the player was
 * paused or released in isPlaying and isRelease, and onResume reads and clears those flags to
 * resume or restart. Actions that need login save a code in what, and loginSuccess replays that
 * action.
 */
package com.velvoto.titan.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.subscribe.SubListActivity;
import com.velvoto.titan.adapter.VideoDetailAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.CollectNews;
import com.velvoto.titan.bean.NewComment;
import com.velvoto.titan.bean.RelationVideo;
import com.velvoto.titan.constants.Constants;
import com.velvoto.titan.fragment.recommend.RecommendFragment;
import com.velvoto.titan.jpush.JPushUtils;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.model.log.LogValueFactory;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.tools.NoNetWorkManager;
import com.velvoto.titan.utils.CommonResultUtils;
import com.velvoto.titan.utils.DbUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.HideSoftInputUtils;
import com.velvoto.titan.utils.IntentUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LevelUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.MathUtils;
import com.velvoto.titan.utils.PopupWindowUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ScreenUtils;
import com.velvoto.titan.utils.SecurityUtil;
import com.velvoto.titan.utils.StatusBarUtil;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.view.CommentDialogFragment;
import com.velvoto.titan.view.JustifyTextView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;
import fm.jiecao.jcvideoplayer_lib.OnVideoClickListener;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the click listener for the bottom bar and for several header views, so all those
 * taps go through one switch on the view id in onClick.
 */
public class VideoDetailActivity extends BaseNonPercentActivity implements View.OnClickListener {
	private RecyclerView mRecyclerView;
	private RelativeLayout layout_share_click;
	private RelativeLayout layout_comment_list_click;
	private RelativeLayout layout_comment_click;
	private ImageView iv_bottom_back;
	private RelativeLayout layout_video;
	/**
	 * Parsed from the detail JSON in initDataSuccess. Logged-out collecting stores and checks this
	 * object in the local DB, and both subscription-status queries read its authorId, so those
	 * paths need the detail load to have finished first.
	 */
	private CollectNews newsDatas;
	/**
	 * Mirrors the collected state from the server when logged in or from the local DB when logged
	 * out; the logged-in toggle changes it only after the server returns returncode 1.
	 */
	private boolean isCollect;
	/**
	 * Holds the header view, the footer and one mixed list of NewComment items: real comments,
	 * plus related videos that are marked with isCommnet false and inserted at the head.
	 */
	private VideoDetailAdapter mVideoDetailAdapter;
	/**
	 * Stays GONE until comments load. It then shows either a "more comments" link or an "all
	 * shown" label, and it is hidden again when the list is empty.
	 */
	private View footer_view;
	private TextView tv_loading;
	private ProgressBar pb_loading;
	private TextView tv_comment_num;
	// 是否正在播放的标识
	private boolean isPlaying = false;
	// 是否不能被释放标识
	private boolean isRelease;
	// 普遍的屏幕宽度
	private int width;
	/**
	 * Overlay that slides in while a comment popup or dialog is open and slides out when it
	 * closes; initView hides it at start.
	 */
	private ImageView iv_screen;
	/**
	 * A new receiver is created and registered on every onResume and unregistered on every
	 * onPause, so it only reacts to connectivity changes while the screen is in front.
	 */
	private ConnectionChangeReceiver myReceiver;
	/**
	 * Static, so one value is shared by every instance in the process: after setPlayStatus(true),
	 * later detail screens also play on mobile data without asking.
	 */
	public static boolean allow4GPlay;
	private RelativeLayout rl_video_desc;
	private CheckBox cb_more;
	private TextView cb_more_tv;
	private RelativeLayout layout_more_click;

	private RelativeLayout rl_sub;
	/**
	 * Set only from the subscribe-status response; addOrCancelSub reads it to pick the remove or
	 * add URL.
	 */
	private boolean is_sub;//是否被关注
	private int height;
	/**
	 * Player area height at 16:9 for the screen width, using integer division, e.g. width 1080
	 * gives 1080 * 9 / 16 = 9720 / 16 = 607.
	 */
	private int height_16_9;
	/**
	 * Passes only a numeric id. Every other extra is then null, so detailurl is empty and
	 * getDetailurl must fetch it from the server by id before anything loads.
	 */
	public static void toVideoDetailActivity(Activity activity,int jump_id){
		Intent intent = new Intent(activity,VideoDetailActivity.class);
		intent.putExtra("jump_id",jump_id);
		activity.startActivity(intent);
	}
	// 启动界面
	public static void toVideoDetailActivity(Context context, String id, String detailurl, String videourl,
	                                         String superVideourl ,String standardVideourl,
	                                         String title,String summary,String imgurl,String authorName,String authorHeadImage,String autohrDescription,String authorId,String authorSubscribe,String authorAuthentication) {
		// Each value goes in under its own string key, and initVideoMessage reads the same keys
		// back, including the spelling "autohrDescription", so the two places must change
		// together.
		Intent intent = new Intent(context, VideoDetailActivity.class);
		intent.putExtra("id", id);
		intent.putExtra("detailurl", detailurl);
		intent.putExtra("videourl", videourl);
		intent.putExtra("superVideourl", superVideourl);
		intent.putExtra("standardVideourl", standardVideourl);
		intent.putExtra("title", title);
		intent.putExtra("summary",summary);
		intent.putExtra("thumbnail",imgurl);
		intent.putExtra("authorName",authorName);
		intent.putExtra("authorHeadImage",authorHeadImage);
		intent.putExtra("autohrDescription",autohrDescription);
		intent.putExtra("authorId",authorId);
		intent.putExtra("authorSubscribe",authorSubscribe);
		intent.putExtra("authorAuthentication",authorAuthentication);

		intent.putExtra("mode", 3);
		context.startActivity(intent);
	}

	// 设置流量播放的状态
	public static void setPlayStatus(boolean allow) {
		// Written from outside this class; init, onResume and the connectivity receiver read it to
		// skip the mobile-data dialog.
		allow4GPlay = allow;
	}
	/**
	 * Request codes kept in what by login() and switched on in loginSuccess to replay the action
	 * that needed a login.
	 */
	private static final int HAS_INIT_MESSAGE = 3;
	private static final int VIDEO_THUMB_UP = 4;
	private static final int WHAT_COMMENT = 5;
	private static final int WHAT_SUB = 6;
	private static final int WHAT_REWARD = 7;
	/**
	 * Filled first from the launch extras and then overwritten with the detail JSON in
	 * initDataSuccess, so before that response arrives they hold caller-supplied or null values.
	 */
	public String id;
	public String detailurl;
	public String videourl;
	public String superVideourl;
	public String standardVideourl;
	public String title;
	public String summary;
	public String thumbnail;

	public String authorName;
	public String authorHeadImage;
	public String autohrDescription;
	public String authorId;
	public String authorSubscribe;
	public String authorAuthentication;
	/**
	 * Nonzero only when the activity was opened through the jump_id launcher; a positive value
	 * replaces id.
	 */
	private int jump_id;

	private LinearLayout ll_input_comment;
	private JCVideoPlayerStandard video_player;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTransp(false);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_detail_p);
		StatusBarUtil.StatusBarDarkMode(this);
		// Views and the adapter must exist before refresh, because refresh needs noNetWorkManager
		// from initView and the success paths fill header views created in initAdapter.
		initView();
		initAdapter();
		setListener();
		width = getWindowManager().getDefaultDisplay().getWidth();//屏幕宽
		height = getWindowManager().getDefaultDisplay().getHeight();//屏幕高
		// Worked out before refresh so that init, which runs after the detail response, can size
		// the player with it.
		height_16_9 = (width * 9) / 16;


		refresh();
		//上传日志
		LogModel.getInstance().putLogToDb(this, LogIdEnum.VIDEODETAIL_VIEW, LogValueFactory.createVideodetailViewValue(id, title));
		// Receives id and title as they stand now, i.e. from the extras or null when refresh
		// stopped at the no-network view; the values loaded later by initDataSuccess are not
		// passed to the adapter again.
		mVideoDetailAdapter.setTitle(id, title);
	}

	private void initView() {

		layout_video = (RelativeLayout) findViewById(R.id.layout_video);
		mRecyclerView = (RecyclerView) findViewById(R.id.recycler_comment_desc);
		iv_bottom_back = (ImageView) findViewById(R.id.iv_bottom_back);
		ll_input_comment = (LinearLayout) findViewById(R.id.ll_input_comment);
		layout_share_click = (RelativeLayout) findViewById(R.id.layout_share_click);
		layout_comment_list_click = (RelativeLayout) findViewById(R.id.layout_comment_list_click);
		layout_comment_click = (RelativeLayout) findViewById(R.id.layout_comment_click);
		tv_comment_num = (TextView) findViewById(R.id.tv_comment_num);
		iv_screen = (ImageView) findViewById(R.id.iv_screen);
		video_player = (JCVideoPlayerStandard) findViewById(R.id.video_player);
		iv_screen.setVisibility(View.GONE);
		layout_share_click.setOnClickListener(this);
		layout_comment_list_click.setOnClickListener(this);
		layout_comment_click.setOnClickListener(this);
		// Wraps the content layout; its retry callback runs refresh again, so a failed first load
		// can be retried in place.
		noNetWorkManager = new NoNetWorkManager((ViewGroup) findViewById(R.id.video_detail_content_lyt));

		noNetWorkManager.setNoNetworkCallback(new NoNetWorkManager.NoNetworkCallback() {
			@Override
			public void clickRefresh() {
				refresh();
			}

			@Override
			public void clickGotoPdf() {
				IntentUtils.openPdfOffline(VideoDetailActivity.this);
			}
		});
	}

	private void refresh() {
		// Stops the whole load while the no-network view is showing; clickRefresh calls this again
		// later.
		if (noNetWorkManager.showView()) {
			return;
		}
		// The extras must be read first because getDetailurl branches on detailurl and builds its
		// request URL from id.
		initVideoMessage();
		getDetailurl();
	}

	private void initVideoMessage() {
		id = getIntent().getStringExtra("id");
		detailurl = getIntent().getStringExtra("detailurl");
		jump_id = getIntent().getIntExtra("jump_id",0);
		videourl = getIntent().getStringExtra("videourl");
		superVideourl = getIntent().getStringExtra("superVideourl");
		standardVideourl = getIntent().getStringExtra("standardVideourl");

		title = getIntent().getStringExtra("title");
		summary = getIntent().getStringExtra("summary");
		thumbnail = getIntent().getStringExtra("thumbnail");
		authorName = getIntent().getStringExtra("authorName");
		authorHeadImage = getIntent().getStringExtra("authorHeadImage");
		autohrDescription = getIntent().getStringExtra("autohrDescription");
		authorId = getIntent().getStringExtra("authorId");
		authorSubscribe = getIntent().getStringExtra("authorSubscribe");
		authorAuthentication = getIntent().getStringExtra("authorAuthentication");
		// Launches by jump_id carry no "id" extra, so the numeric jump id becomes the id used in
		// every request.
		if (jump_id > 0){
			id = String.valueOf(jump_id);
		}

		LevelUtils.watchVideoTask(id);

		// Upload type 7 on opening; this class also sends 2 after a successful comment and 3 after
		// a like.
		statisticsUpload(id,7,context);
	}

	private void statisticsUpload(String newsid, int type, Context context) {
		// Sends the user id when logged in and an empty string otherwise.
		NetworkUtils.getInstance().upLoadNewsLog(newsid, SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "", type, 1, context);
	}

	private void initAdapter() {
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		// Inflated against the RecyclerView for layout params but not attached, so the adapter can
		// add it as its footer.
		footer_view = getLayoutInflater().inflate(R.layout.footer_view, mRecyclerView, false);
		tv_loading = (TextView) footer_view.findViewById(R.id.tv_loading);
		pb_loading = (ProgressBar) footer_view.findViewById(R.id.pb_loading);
		footer_view.setVisibility(View.GONE);
		mVideoDetailAdapter = new VideoDetailAdapter(this);
		// addHeaderView assigns every header view field used later by setHeaderViewData,
		// change_iv_collect and the like methods, so it must run before any network response comes
		// back.
		mVideoDetailAdapter.addHeaderView(addHeaderView());
		mVideoDetailAdapter.addFooterView(footer_view);
		mRecyclerView.setAdapter(mVideoDetailAdapter);

	}

	private void setListener() {
		iv_bottom_back.setOnClickListener(this);
		mVideoDetailAdapter.setOnItemClickLitener(new CustomRecyclerAdapter.OnItemClickLitener() {
			@Override
			public void onItemClick(View view, final int position) {
				// Entries with isCommnet false are related videos made by
				// loadRelationVideosSuccess; tapping one opens another detail screen on top of
				// this one with that video's data as extras.
				if (!mVideoDetailAdapter.getDataList().get(position).isCommnet()) {
					//跳转到相关视频详情界面
					NewComment comment = mVideoDetailAdapter.getDataList().get(position);
					LogModel.getInstance().putLogToDb(context, LogIdEnum.RELATION_VIDEOS, LogValueFactory.createRelationVideosValue(id, shorttitle, comment.getRelation_id() + "", comment.getTitle
							()));
					// The related id, authorSubscribe and authorAuthentication are concatenated
					// with "" to turn them into the string extras the launcher expects.
					toVideoDetailActivity(VideoDetailActivity.this,""+comment.getRelation_id(), comment.getDetailurl(), comment.getVideourl(),
							comment.getSuperVideourl(),comment.getStandardVideourl(),comment.getTitle(),comment.getSummary(),comment.getThumbnail(),comment.getAuthorName(),comment.getAuthorHeadImage(),comment.getAuthorDescription(),comment.getAuthorId(),comment.getAuthorSubscribe()+"",
							comment.getAuthorAuthentication()+ "");

				} else {
					// Uses code -1, which matches no case in loginSuccess, so no comment action is
					// replayed after login.
					if (!SPUtils.getInstance().isLogin()) {
						//弹出登录提示
						login(-1);
						return;
					}
					//弹出评论删除和回复项
					pwRemoveComment = PopupWindowUtils.showRemoveCommentPopupWindow(VideoDetailActivity.this, mVideoDetailAdapter.getItem(position).getUserid()
							, mVideoDetailAdapter.getItem(position).getId(), new PopupWindowUtils.OnShowPopupListener() {
								// The popup is dismissed first, then the reply dialog opens for
								// the comment at the position captured by this click.
								@Override
								public void showSendCommentPopup() {
									LogModel.getInstance().putLogToDb(VideoDetailActivity.this, LogIdEnum.VIDEODETAIL_COMMENTREPLY, LogValueFactory.createVideodetailCommentreplyValue
											(id, title, mVideoDetailAdapter.getDataList().get(position).getId() + ""));
									pwRemoveComment.dismiss();
									showSendCommentPopupWindow(view, position, mVideoDetailAdapter.getDataList());
								}

								@Override
								public void onSuccess() {
									// After a delete, the full list and count reload one second
									// later with isSend false.
									new Handler().postDelayed(new Runnable() {
										@Override
										public void run() {
											initCommentData(false);
										}
									}, 1000);
									pwRemoveComment.dismiss();
								}

								@Override
								public void onReportClick() {
									LogModel.getInstance().putLogToDb(VideoDetailActivity.this, LogIdEnum.VIDEODETAIL_COMMENTREPORT, LogValueFactory.createVideodetailCommentreportValue
											(id, title, mVideoDetailAdapter.getDataList().get(position).getId() + ""));
								}

								@Override
								public void onShowPopup() {
									// Raises the overlay while the popup is open;
									// onPopupWindowDismiss lowers it.
									startIvScreenAnim(true);
								}
							}, new PopupWindow.OnDismissListener() {
								@Override
								public void onDismiss() {
									onPopupWindowDismiss();
								}
							});
				}
			}


			@Override
			public void onItemLongClick(View view, int position) {

			}
		});

		video_player.setOnVideoClickListener(new OnVideoClickListener(){
			@Override
			public void onVideoClickToStart(){
				// Starts playback straight away, without the Wi-Fi check that init performs.
				playVideo();
			}
		});

		//播放回退按钮监听
		video_player.backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// When the player does not handle the back press itself, the activity closes.
				if (!JCVideoPlayer.backPress()) {
					finish();
				}
			}
		});
		//全屏按钮监听
		video_player.fullscreenButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Logs only on ACTION_UP. Returning false leaves the event unconsumed, so the
				// button's own fullscreen handling still runs.
				if (event.getAction() == MotionEvent.ACTION_UP) {
					LogModel.getInstance().putLogToDb(VideoDetailActivity.this, LogIdEnum.VIDEODETAIL_FULLSCREEN,
							LogValueFactory.createVideodetailFullscreenValue(id, title));
				}
				return false;
			}
		});

	}

	private void initCommentData(boolean isSend) {
		// The path is id, then "/0/", then the uid when logged in, e.g. id "42" with uid "u7"
		// appends "42/0/u7"; logged out it ends at "42/0/".
		String url = TTApp.getApp().initEntity.getApp().getUrls().getCommenturl_like() + id + "/0/";
		if (SPUtils.getInstance().isLogin()) url += SPUtils.getInstance().getUid();

		NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), url, null, new RequestUrlCallback<String>() {
			@Override
			public void success(String s) {
				// isSend comes from the caller: true after sending a comment, where only the count
				// is refreshed.
				loadCommentDataSuccess(isSend, s);
			}

			@Override
			public void failed() {

			}
		});
	}

	/**
	 * 评论请求成功
	 *
	 * @param s 网络result
	 */
	private void loadCommentDataSuccess(boolean isSend, String s) {
		try {
			JSONObject object = new JSONObject(s);
			// The comment count is updated in both modes, before the isSend check returns.
			setCommentCount(object);

			// A send refreshes only the count here; the full list reloads in the delayed call made
			// after returncode 1.
			if (isSend) return;//发送评论后不刷新下面的评论列表


			List<NewComment> newsCommentDatas = JsonParserUtils.getNewsCommentDatas(object);

			if (newsCommentDatas != null && newsCommentDatas.size() > 0) {
				// Shows at most five comments. For example, 8 comments give the first 5 plus a
				// "more comments" footer, 3 give all 3 plus "all shown", and exactly 5 still give
				// the "more" footer.
				mVideoDetailAdapter.resetDataList(newsCommentDatas.subList(0, newsCommentDatas.size() >= 5 ? 5 : newsCommentDatas.size()));
				if (newsCommentDatas.size() >= 5) {
					pb_loading.setVisibility(View.GONE);
					tv_loading.setText("查看更多评论");

					footer_view.setVisibility(View.VISIBLE);
					footer_view.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Integer.parseInt requires id to be a plain integer string, or it
							// throws NumberFormatException.
							startActivity(CommentListActivity.class, "id", Integer.parseInt(id));
						}
					});
				} else {
					pb_loading.setVisibility(View.GONE);
					tv_loading.setText("已显示全部");

					footer_view.setVisibility(View.VISIBLE);
				}
			} else {
				// No comments: the list is emptied and the footer hidden, and the related videos
				// are still requested below.
				mVideoDetailAdapter.clearDataList();
				footer_view.setVisibility(View.GONE);
			}
			//请求相关视频
			initRelativeVideos();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置评论总条数
	 *
	 * @param object
	 */
	private void setCommentCount(JSONObject object) {
		// optInt gives 0 when "count" is missing, which hides the label. Values from 1 to 999 show
		// as is, 1000 to 9999 are divided by 1000.0 and suffixed "k", and 10000 and up are divided
		// by 10000.0 and suffixed "w", e.g. 12345 becomes 1.2345 before MathUtils applies the
		// "#.0" pattern.
		int count = object.optInt("count");
		if (count > 0) {
			String countString;
			if (count > 9999) {
				countString = MathUtils.getDouble(count / 10000.0, "#.0") + "w";
			} else if (count > 999) {
				countString = MathUtils.getDouble(count / 1000.0, "#.0") + "k";
			} else countString = "" + count;
			tv_comment_num.setText(countString);
			tv_comment_num.setVisibility(View.VISIBLE);
		} else tv_comment_num.setVisibility(View.GONE);
	}
    //请求相关视频的数据
	private void initRelativeVideos() {
		// Asks for at most five related videos for this news id.
		String url = TTApp.getApp().initEntity.getApp().getUrls().getRelation_videos()+"?newsid="+id+"&max=5";
		NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(),url, new RequestUrlCallback<String>() {
			@Override
			public void success(String s) {
				loadRelationVideosSuccess(s);
			}

			@Override
			public void failed() {

			}
		});
	}
    //相关视频请求成功
	private void loadRelationVideosSuccess(String s) {
		RelationVideo relationVideo = (RelationVideo) JsonParserUtils.JSONToObject(s, RelationVideo.class);
		List<RelationVideo.ContentBean> content = relationVideo.getContent();
		// With no related videos the list keeps only the comments.
		if (content == null || content.size() == 0){
			return;
		}
		List<NewComment> list = new ArrayList<>();
        for (RelationVideo.ContentBean temp:content){
			// Every field of a related video is copied into a NewComment marked isCommnet false,
			// so the adapter can show both kinds in one list and the item click can tell them
			// apart.
			NewComment comment = new NewComment();
			comment.setCommnet(false);
			comment.setRelation_id(temp.getId());
			comment.setRelation_likenum(temp.getLikenum());
			comment.setKeywords(temp.getKeywords());
			comment.setColumns(temp.getColumns());
			comment.setDay_date_order(temp.getDay_date_order());
			comment.setAuthorHeadImage(temp.getAuthorHeadImage());
			comment.setPid(temp.getPid());
			comment.setSource(temp.getSource());
			comment.setTitle(temp.getTitle());
			comment.setType(temp.getType());
			comment.setIs_best(temp.getIs_best());
			comment.setDuration(temp.getDuration());
			comment.setImgurl(temp.getImgurl());
			comment.setNewstime(temp.getNewstime());
			comment.setAuthorAuthentication(temp.getAuthorAuthentication());
			comment.setShareurl(temp.getShareurl());
			comment.setDetailurl(temp.getDetailurl());
			comment.setKeyword(temp.getKeyword());
			comment.setImgType(temp.getImgType());
			comment.setCommentnum(temp.getCommentnum());
			comment.setSummary(temp.getSummary());
			comment.setInchannel(temp.getInchannel());
			comment.setThumbnail(temp.getThumbnail());
			comment.setShorttitle(temp.getShorttitle());
			comment.setSuperVideourl(temp.getSuperVideourl());
			comment.setSearchcontent(temp.getSearchcontent());
			comment.setAuthorDescription(temp.getAuthorDescription());
			comment.setLabel(temp.getLabel());
			comment.setAuthorId(temp.getAuthorId());
			comment.setStandardVideourl(temp.getStandardVideourl());
			comment.setHot_value(temp.getHot_value());
			comment.setPcVideourl(temp.getPcVideourl());
			comment.setVideourl(temp.getVideourl());
			comment.setAuthorSubscribe(temp.getAuthorSubscribe());
			comment.setVideodesc(temp.getVideodesc());
			comment.setBest_order(temp.getBest_order());
			comment.setAuthorName(temp.getAuthorName());
			comment.setImgList(temp.getImgList());
			list.add(comment);
		}
		// The adapter gets the related-video count before the items go in at head index 0, ahead
		// of the comments.
		mVideoDetailAdapter.relation_videos_count = list.size();
		mVideoDetailAdapter.appendHeadDataList(0, list);
	}

	private TextView tv_video_title;
	private JustifyTextView tv_video_desc;
	private TextView tv_author_name;
	private TextView tv_author_desc;
	private TextView tv_news_like_num, tv_collect;
	private LinearLayout layout_news_like, layout_collect_click;
	// 作者标识
	private ImageView iv_author_tag;
	// 作者头像
	private ImageView iv_author_icon;
	// 点赞的图标
	private ImageView iv_news_like;
	// 收藏的图标
	private ImageView iv_collect;
	//订阅
	private ImageView iv_sub;
	private View addHeaderView() {
		// Inflated against the RecyclerView without attaching, so that the adapter owns it as its
		// header.
		View headView = getLayoutInflater().inflate(R.layout.header_view_activity_video_detail, mRecyclerView, false);
		tv_video_title = (TextView) headView.findViewById(R.id.tv_video_title);
		tv_video_desc = (JustifyTextView) headView.findViewById(R.id.tv_video_desc);
		tv_author_name = (TextView) headView.findViewById(R.id.tv_author_name);

		tv_author_desc = (TextView) headView.findViewById(R.id.tv_author_desc);
		tv_news_like_num = (TextView) headView.findViewById(R.id.tv_news_like_num);
		tv_collect = (TextView) headView.findViewById(R.id.tv_collect);
		cb_more = (CheckBox) headView.findViewById(R.id.cb_more);
		cb_more_tv = (TextView)headView.findViewById(R.id.cb_more_tv);
		layout_news_like = (LinearLayout) headView.findViewById(R.id.layout_news_like);

		layout_collect_click = (LinearLayout) headView.findViewById(R.id.layout_collect_click);
		rl_sub = (RelativeLayout) headView.findViewById(R.id.rl_sub);
		layout_more_click = (RelativeLayout) headView.findViewById(R.id.layout_more_click);
		rl_video_desc = (RelativeLayout)headView.findViewById(R.id.rl_video_desc);
		iv_author_tag = (ImageView) headView.findViewById(R.id.iv_author_tag);
		iv_author_icon = (ImageView) headView.findViewById(R.id.iv_author_icon);
		iv_news_like = (ImageView) headView.findViewById(R.id.iv_news_like);
		iv_collect = (ImageView) headView.findViewById(R.id.iv_collect);
		iv_sub = (ImageView)headView.findViewById(R.id.iv_sub);
		// The subscribe icon and the author row take different branches in onClick: the icon
		// toggles the subscription, the row opens the author page.
		iv_sub.setOnClickListener(this);
		layout_news_like.setOnClickListener(this);
		layout_collect_click.setOnClickListener(this);
		rl_sub.setOnClickListener(this);
		return headView;
	}


	private void onPopupWindowDismiss() {
		// The soft keyboard is hidden 300 ms after a popup closes, while the overlay starts
		// sliding out at once.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				//隐藏输入法
				HideSoftInputUtils.hideSoftInput(VideoDetailActivity.this);
			}
		}, 300);
		startIvScreenAnim(false);
	}

	private CommentDialogFragment commentDialogFragment;
	/**
	 * Set on a successful send so that onDismiss skips the "input cancelled" log, then cleared on
	 * every dismiss so the next open starts false.
	 */
	boolean commentSended = false;

	/**
	 * Kept so the popup callbacks and onBackPressed can dismiss the comment popup.
	 */
	private PopupWindow pwRemoveComment;

	//显示评论输入框
	private void showSendCommentPopupWindow(final View view, final int position, final List<NewComment>
			mNewCommentList) {
		// With position -1 both stay null and a top-level comment is written; any other position
		// makes a reply to that comment's user.
		String userId = null;
		String name = null;
		if (position != -1) {
			userId = mNewCommentList.get(position).getUserid() + "";
			name = mNewCommentList.get(position).getUsername();
		}
		// The dialog fragment and its listener are created once and reused; the listener reads
		// only activity fields, so it needs no per-call position or view.
		if (commentDialogFragment == null) {
			commentDialogFragment = new CommentDialogFragment(new CommentDialogFragment.CommentDialogListener() {
				@Override
				public void onDismiss() {
					if (!commentSended) {
						LogModel.getInstance().putLogToDb(VideoDetailActivity.this, LogIdEnum.VIDEODETAIL_INPUTCOMMENTCANCEL, LogValueFactory.createVideodetailInputcommentcancelValue(id, title));
					}
					commentSended = false;
					onPopupWindowDismiss();
				}

				@Override
				public void onSuccess(String result) {
					commentSended = true;
					LogModel.getInstance().putLogToDb(VideoDetailActivity.this, LogIdEnum.VIDEODETAIL_INPUTCOMMENTSEND, LogValueFactory.createVideodetailInputcommentsendValue(id, title));
					HideSoftInputUtils.hideSoftInput(VideoDetailActivity.this);
					// Refreshes the count straight away; the list reloads only in the returncode 1
					// branch below.
					initCommentData(true);
					JSONObject object = null;
					try {
						object = new JSONObject(result);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					if (object == null) return;
					// returncode -1 shows an unsupported-emoji toast, 0 shows the server's desc,
					// and 1 counts the comment as posted; any other code shows no toast.
					switch (object.optInt("returncode")) {
						case -1:
							ToastUtils.getInstance().makeToast("包含不支持的表情符号", true);
							break;
						case 0:
							ToastUtils.getInstance().makeToast(object.optString("desc"), true);
							break;
						case 1:
							statisticsUpload(id, 2, context);
							ToastUtils.getInstance().makeToast("评论成功", true);
							LevelUtils.commentTask(id);
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									// Reloads the full comment list and the related videos one
									// second after the success toast.
									initCommentData(false);
								}
							}, 1000);
							break;
					}
				}
			});
		}
		// The isAdded check keeps a second tap from showing the same fragment twice; the overlay
		// below is still raised.
		if (!commentDialogFragment.isAdded()) {
			if (position == -1)
				commentDialogFragment.show(VideoDetailActivity.this, id, userId, name);
			else
				commentDialogFragment.show(VideoDetailActivity.this, id,
						userId, name, mNewCommentList.get(position).getId() + "");
		}

		startIvScreenAnim(true);
	}

	public void getDetailurl(){
		// With no detail URL, as after a jump_id launch, it is fetched from news_one plus id. Only
		// a response whose type is "success" continues to initData; other types stop the load
		// here.
		if (detailurl == null || "".equals(detailurl)){
			final String url = TTApp.getApp().initEntity.getApp().getUrls().getNews_one()+id;
			NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(),url, new RequestUrlCallback<String>() {
				@Override
				public void success(String s) {
					try {
					JSONObject jsonObject = new JSONObject(s);
					String type = jsonObject.optString("type");
					if ("success".equals(type)){
						JSONObject content = jsonObject.optJSONObject("content");
						detailurl = content.optString("detailurl");
						initData();
					}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void failed() {
					// After a failure while the no-network view is present, loadFinish is called
					// only when showView returns false.
					if (noNetWorkManager.isShow()) {
						//无网络界面加载完成
						if (!noNetWorkManager.showView()) {
							noNetWorkManager.loadFinish();
						}
					}

				}
			});
		}else {
			initData();
		}

	}


	private void initData() {
		LogUtils.logE(TAG, "initData");
		// detailurl is a full URL, so this request uses it directly without the app's base
		// address.
		NetworkUtils.getInstance().get(detailurl, new CustomCallback() {
			@Override
			public void success(Call call, String s) {
				initDataSuccess(s);
			}

			@Override
			public void error(Call call, IOException e) {
				if (noNetWorkManager.isShow()) {
					//无网络界面加载完成
					if (!noNetWorkManager.showView()) {
						noNetWorkManager.loadFinish();
					}
				}
			}
		});

	}


	private void initDataSuccess(String s) {
		// Same no-network wrap-up as the failure paths, done before parsing so it runs whether or
		// not the JSON parses.
		if (noNetWorkManager.isShow()) {
			//无网络界面加载完成
			if (!noNetWorkManager.showView()) {
				noNetWorkManager.loadFinish();
			}
		}
		try {
			JSONObject object = new JSONObject(s);
			// newsDatas must be set here, before initBtnCollect and setHeaderViewData, since the
			// logged-out collect check and the subscription query read it.
			newsDatas = JsonParserUtils.getNewsDatas(object);

			JSONObject listObject = object.optJSONObject("list");

			summary = listObject.optString("summary");
			authorSubscribe = listObject.optString("authorSubscribe");
			newstime = listObject.optLong("newstime");
			columns = listObject.optString("columns");
			type = listObject.optInt("type");
			superVideourl = listObject.optString("superVideourl");
			authorId = listObject.optString("authorId");
			// Every field, id and detailurl included, is replaced by the server values, and the
			// requests below use these new values.
			id = listObject.optString("id");
			commentnum = listObject.optInt("commentnum");
			title = listObject.optString("title");
			shareurl = listObject.optString("shareurl");
			shorttitle = listObject.optString("shorttitle");
			imgurl = listObject.optString("imgurl");
			pcVideourl = listObject.optString("pcVideourl");
			keywords = listObject.optString("keywords");
			label = listObject.optString("label");
			videodesc = listObject.optString("videodesc");
			autohrDescription = listObject.optString("autohrDescription");

			videourl = listObject.optString("videourl");
			thumbnail = listObject.optString("thumbnail");
			detailurl = listObject.optString("detailurl");
			authorAuthentication = listObject.optString("authorAuthentication");

			authorName = listObject.optString("authorName");
			authorHeadImage = listObject.optString("authorHeadImage");
			standardVideourl = listObject.optString("standardVideourl");

			// Starts the comment, commentability, like-state and collect-state requests, fills the
			// header, which also queries subscription, and finally decides on playback.
			initCommentData(false);
			CheckNewsCommentAble();
			is_news_liked(false);
			initBtnCollect();
			setHeaderViewData();
			init();

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Detail-only fields with no launch extra; share reads shareurl and imgurl, and the header
	 * title uses shorttitle.
	 */
	public long newstime;
	public String columns;
	public String videodesc;
	public int type;
	public int commentnum;
	public String keywords;
	public String shareurl;
	public String shorttitle;
	public String imgurl;
	public String pcVideourl;
	public String label;
     // 是否可以被评论
	private boolean CommentAble = true;
	/**
	 * 检查新闻是否可以被评论
	 */
	public void CheckNewsCommentAble() {
		// Writes the static Constants.CAN_COMMENT and CANT_COMMEN_INFO that the comment button
		// reads. A "commpent_able" of 0 blocks commenting and any other value allows it; a failed
		// or non-success response leaves the previous values, which other screens may have set.
		String url = TTApp.getApp().initEntity.getApp().getUrls().getCommpent_able()+"?docid="+id;
		NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), url, null, new RequestUrlCallback<String>() {
			@Override
			public void success(String s) {
				try {
					JSONObject object = new JSONObject(s);
					String type = object.optString("type");
					if ("success".equals(type)) {
						JSONObject content = object.optJSONObject("content");
						if (content!=null){
							int comment_able = content.optInt("commpent_able");
							Constants.CANT_COMMEN_INFO = content.optString("msg");
							if (comment_able==0){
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
	private void init() {

		// Unless ScreenUtils reports a screen change, the video container is set to full width at
		// 16:9 height and the player fills it, centred.
		if (!ScreenUtils.isScreenChange(this)){
			//设置视频的宽高
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width,height_16_9);
			RelativeLayout.LayoutParams relativeParams= new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
			relativeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			layout_video.setLayoutParams(layoutParams);
			video_player.setLayoutParams(relativeParams);
		}
		// Wi-Fi plays at once; otherwise the static permission flag decides between playing and
		// asking with the dialog.
		if (NetworkUtils.getInstance().isWifi(this)) {
			playVideo();
		} else {
			if (allow4GPlay) {
				playVideo();
			} else {
				showDialog();
			}
		}
	}

	private void playVideo() {

		// Releases every player first so only this one plays, then starts videourl from the detail
		// data.
		JCVideoPlayer.releaseAllVideos();
		video_player.setAllControlsVisible(View.GONE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.VISIBLE, View.GONE);
		video_player.setUp(videourl, 0);
		video_player.startVideo();
	}

	/**
	 * 初始化收藏按钮的状态
	 */
	private void initBtnCollect() {
		// Re-enabled on every refresh of the collect state.
		layout_collect_click.setEnabled(true);
		if (SPUtils.getInstance().isLogin()) {
			// The user id goes DES-encrypted through SecurityUtil; returncode 1 means this user
			// has the news collected.
			String url = TTApp.getApp().initEntity.getApp().getUrls().getFavorites_status() + "?userid=" + SecurityUtil.encryptByteDES(SPUtils.getInstance().getUid()) + "&newsid=" + id;
			NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
				@Override
				public void success(String s) {
					try {
						JSONObject object = new JSONObject(s);
						isCollect = object.optInt("returncode") == 1;
						change_iv_collect();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void failed() {

				}
			});
		} else {
			// Logged out, the collected state comes from the local DB record for newsDatas.
			isCollect = DbUtils.getInstance().isCollected(newsDatas);
			change_iv_collect();
		}
	}
	//设置头部视图的数据
	private void setHeaderViewData() {

		tv_video_title.setText(shorttitle);
		tv_video_desc.setText(videodesc);
		// The author row and its name, description, avatar and verified tag are filled only when
		// authorSubscribe is "1".
		rl_sub.setVisibility("1".equals(authorSubscribe)?View.VISIBLE:View.GONE);
		if ("1".equals(authorSubscribe)){
			tv_author_name.setText(authorName);
		if (!TextUtils.isEmpty(autohrDescription)){
		tv_author_desc.setText(autohrDescription);
		}
		GlideUtils.loadCircleImageView(this,authorHeadImage,iv_author_icon);
		iv_author_tag.setVisibility("1".equals(authorAuthentication)? View.VISIBLE:View.GONE);
		}
		// Runs 50 ms after the header is filled so JustifyTextView has measured lineCount and
		// threeLineText. When the text runs past three lines the "more" control appears and the
		// text is cut to threeLineText without its last character.
		cb_more.postDelayed(new Runnable() {
			@Override
			public void run() {
				tv_video_desc.setText(videodesc);
				tv_video_desc.requestLayout();
				int lineCount = tv_video_desc.lineCount;
				layout_more_click.setVisibility(lineCount > 3? View.VISIBLE:View.GONE);

				if (tv_video_desc.threeLineText != null) tv_video_desc.setText(tv_video_desc.threeLineText.substring(0, tv_video_desc.threeLineText.length() - 1));
				tv_video_desc.requestLayout();
			}
		},50);
		//选中状态改变的监听
		cb_more.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				// Checked shows the full description with unlimited lines; unchecked returns to
				// three lines and the shortened text.
				tv_video_desc.setMaxLines(b ? Integer.MAX_VALUE : 3);
				if (b) {
					tv_video_desc.setText(videodesc);

				} else {
					tv_video_desc.setText(videodesc);
					tv_video_desc.requestLayout();
					if (tv_video_desc.threeLineText != null)
						tv_video_desc.setText(tv_video_desc.threeLineText.substring(0, tv_video_desc.threeLineText.length() - 1));
				}

				tv_video_desc.requestLayout();

				if (b) cb_more_tv.setText("收起详情");
				else cb_more_tv.setText("展开详情");
			}
		});
		// The description area, the more row and the label all toggle the same checkbox, so the
		// change listener above handles every case.
		rl_video_desc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				cb_more.setChecked(!cb_more.isChecked());
			}
		});
		layout_more_click.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cb_more.setChecked(!cb_more.isChecked());
			}
		});
		cb_more_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cb_more.setChecked(!cb_more.isChecked());
			}
		});
		// Queries the subscription state without posting the refresh event.
		set_cb_sub_checked(false);
	}
    //更新订阅按钮的状态
	private void set_cb_sub_checked(final boolean sendEvent) {
		// Reset before the async reply, so a tap on the icon while the request is in flight takes
		// the add path in addOrCancelSub.
		is_sub = false;

		try {
			NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(),
					TTApp.getApp().initEntity.getApp().getUrls().getSubscribe_findstatus(),
					new RequestUrlCallback<String>() {
						       @Override
						       public void success(String json) {
							       try {
								       JSONObject object = new JSONObject(json);
								       is_sub = (1 == object.optInt("subscribestatus"));

								       if (is_sub) {
									       // The icon is chosen by subscribestatus 1 from the
									       // response.
									       iv_sub.setBackground(ContextCompat.getDrawable(VideoDetailActivity.this,R.mipmap.icon_sub));
								       } else {
									       iv_sub.setBackground(ContextCompat.getDrawable(VideoDetailActivity.this,R.mipmap.icon_subed));
								       }
								       // Only a change made by the user passes true, and that
								       // tells RecommendFragment to refresh subscribed-author
								       // news.
								       if (sendEvent) {
									       EventPost.post(EventType.REFRESH_SUBSCIBED_AUTHOR_NEWS, RecommendFragment.class);
								       }
							       } catch (JSONException e) {
								       e.printStackTrace();
							       }
						       }

						       @Override
						       public void failed() {

						       }
					       }, "editorid", URLDecoder.decode(SecurityUtil.encryptByteDES(newsDatas.authorId), "UTF-8"), "userid", URLDecoder.decode(NetworkUtils.getInstance().getUserId(), "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_sub:
				// Subscribing needs login; WHAT_SUB makes loginSuccess subscribe automatically if
				// the user is not yet subscribed.
				if (!SPUtils.getInstance().isLogin()) {
					login(WHAT_SUB);
					return;
				}
				addOrCancelSub();
				break;
			case R.id.iv_bottom_back:
				onBackPressed();
				break;
			case R.id.layout_comment_click://评论
				// Checks run in order: the server's commentability flag, then connectivity, then
				// login, with WHAT_COMMENT reopening the input dialog after login.
				if (!Constants.CAN_COMMENT) {
					ToastUtils.getInstance().makeToast(Constants.CANT_COMMEN_INFO);
					return;
				}
				if (!NetworkUtils.isNetworkConnected()) {
					NetworkUtils.getInstance().centerCommonToast(null);
					return;
				}
				if (!SPUtils.getInstance().isLogin()) {
					login(WHAT_COMMENT);
					return;
				}
				LogModel.getInstance().putLogToDb(this, LogIdEnum.VIDEODETAIL_COMMENTINPUT, LogValueFactory.createVideodetailCommentinputValue(id, title));
				// Position -1 with a null list opens a top-level comment.
				showSendCommentPopupWindow(v, -1, null);
				break;
			case R.id.layout_comment_list_click:
				if (!CommentAble) {
					ToastUtils.getInstance().makeToast("本文已关闭评论功能");
					return;
				}
				if (!NetworkUtils.isNetworkConnected()) {
					NetworkUtils.getInstance().centerCommonToast(null);
					return;
				}
				LogModel.getInstance().putLogToDb(this, LogIdEnum.VIDEODETAIL_COMMENTLIST, LogValueFactory.createVideodetailCommentlistValue(id, title));
				// As in the footer, id must parse as an integer.
				startActivity(CommentListActivity.class, "id", Integer.parseInt(id));
				break;

			case R.id.layout_share_click://分享
				if (!NetworkUtils.isNetworkConnected()) {
					NetworkUtils.getInstance().centerCommonToast(null);
					return;
				}
				PopupWindowUtils popupWindowUtils = new PopupWindowUtils(this, 1);
				// Shares title, summary, imgurl and shareurl from the detail data; the platform
				// callbacks below only log which target was chosen.
				popupWindowUtils.setShareContent(title, summary, imgurl, shareurl, null, id);
				popupWindowUtils.getSharePopupWindow(layout_share_click);
				popupWindowUtils.setSharePlatformClickListener(new PopupWindowUtils.OnSharePlatformClickListener() {
					@Override
					public void onWeChatClick() {
						LogModel.getInstance().putLogToDb(context, LogIdEnum.VIDEODETAIL_SHARE,
								LogValueFactory.createVideodetailShareValue(id, title, LogValueFactory.ValueEnum.SHARE_WEIXIN));
					}

					@Override
					public void onQQClick() {
						LogModel.getInstance().putLogToDb(context, LogIdEnum.VIDEODETAIL_SHARE,
								LogValueFactory.createVideodetailShareValue(id, title, LogValueFactory.ValueEnum.SHARE_QQ));
					}

					@Override
					public void onFriendCircleClick() {
						LogModel.getInstance().putLogToDb(context, LogIdEnum.VIDEODETAIL_SHARE,
								LogValueFactory.createVideodetailShareValue(id, title, LogValueFactory.ValueEnum.SHARE_WEIXIN_CRICLE));
					}

					@Override
					public void onWeiboClick() {
						LogModel.getInstance().putLogToDb(context, LogIdEnum.VIDEODETAIL_SHARE,
								LogValueFactory.createVideodetailShareValue(id, title, LogValueFactory.ValueEnum.SHARE_WEIBO));
					}
				});
				break;

			case R.id.layout_news_like://点赞
				// Logged before the login check, so a tap that leads to login is also recorded.
				LogModel.getInstance().putLogToDb(this, LogIdEnum.VIDEODETAIL_LIKE, LogValueFactory.createVideodetailLikeValue(id, title));
				if (SPUtils.getInstance().isLogin()) {
					news_like();
				}else {
					// After login, is_news_liked(true) first loads the current state and then
					// sends the like.
					login(VIDEO_THUMB_UP);
				}
				break;
			case R.id.layout_collect_click://收藏
				LogModel.getInstance().putLogToDb(this, LogIdEnum.VIDEODETAIL_COLLECT, LogValueFactory.createVideodetailCollectValue(id, title));
				// Handles both the server path and the local-DB path, depending on login.
				on_collect_click();
				break;
			case R.id.rl_sub:
				LogModel.getInstance().putLogToDb(this, LogIdEnum.VIDEODETAIL_AUTHORDETAIL, LogValueFactory.createVideodetailAuthordetailValue(id, title, authorId, authorName));
				SubListActivity.toSubListActivity(this,authorId,authorName,authorHeadImage,authorAuthentication,autohrDescription);
				// Opens the author page, then posts NOTIFY_INIT to SubListActivity.
				EventPost.post(EventType.NOTIFY_INIT, SubListActivity.class);
				break;
		}
	}

	private void addOrCancelSub() {
		String url;
		// is_sub picks the remove or add endpoint. The request carries DES-encrypted editor and
		// user ids plus the push registration id.
		if (is_sub) {
			LogModel.getInstance().putLogToDb(this, LogIdEnum.VIDEODETAIL_AUTHORSUBSCRIBE, LogValueFactory.createVideodetailAuthorsubscribeValue(id, title, authorId, authorName, LogValueFactory
					.ValueEnum.SUBSCRIBE_CANCEL));

			url = TTApp.getApp().initEntity.getApp().getUrls().getRemovesub();
		} else {
			LogModel.getInstance().putLogToDb(this, LogIdEnum.VIDEODETAIL_AUTHORSUBSCRIBE, LogValueFactory.createVideodetailAuthorsubscribeValue(id, title, authorId, authorName, LogValueFactory
					.ValueEnum.SUBSCRIBE_ADD));

			url = TTApp.getApp().initEntity.getApp().getUrls().getAddsub();
		}
		url = url + "?editorid=" + SecurityUtil.encryptByteDES(authorId) + "&userid=" + SecurityUtil.encryptByteDES(SPUtils.getInstance().getUid()) + "&registrationId=" + JPushUtils
				.getInstance().getRegistrationId();

		NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
			@Override
			public void success(String json) {
				try {
					JSONObject object = new JSONObject(json);
					if (object.optInt("returncode") == 1) {
						if (is_sub) {
							ToastUtils.getInstance().makeToast("取消订阅成功");
						} else {
							CommonResultUtils.subscribeSuccess(context, authorId);
						}
						// On returncode 1 the state is queried again with sendEvent true, which
						// refreshes the icon and notifies RecommendFragment.
						set_cb_sub_checked(true);
					} else {
						LogUtils.logE(TAG, object.optString("desc"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void failed() {

			}
		});
	}
	private void news_like() {
		NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(),TTApp.getApp().initEntity.getApp().getUrls().getNews_like(),new RequestUrlCallback<String>() {
			@Override
			public void success(String json) {
				try {
					JSONObject object = new JSONObject(json);
					if ("success".equals(object.optString("type"))) {
						statisticsUpload(id, 3, context);
						change_news_like_state(true);
						// Relies on the like label holding a plain integer, as set from
						// content.total in is_news_liked; the shown count goes up by one locally
						// and is not re-fetched.
						int news_like_num = Integer.parseInt("" + tv_news_like_num.getText());
						tv_news_like_num.setText("" + (++news_like_num));
					}
					// Shows the server's content text whether or not the like succeeded.
					ToastUtils.getInstance().makeToast(object.optString("content"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void failed() {

			}
		},"newsId",id,"userId",SPUtils.getInstance().getUid());

	}
	private void change_news_like_state(boolean isLike) {
		// One boolean drives the icon, the text colour and the selected state together.
		iv_news_like.setImageResource(isLike ? R.mipmap.news_liked :R.mipmap.news_like);
		tv_news_like_num.setTextColor(getResources().getColor(isLike ? R.color.ttplus_red : R.color.color_444444));
		layout_news_like.setSelected(isLike);
	}


	@Override
	protected void login(int what) {
		// Stores the pending action code in what, which loginSuccess reads once the login screen
		// reports back.
		this.what = what;
		startActivity(RegisterOrLoginActivity.class);
	}

	@Override
	protected void loginSuccess() {
		super.loginSuccess();
		// Each case replays its pending action and reloads the per-user subscribe, like and
		// collect states; codes with no case, such as -1, do nothing beyond the base handling.
		switch (what) {
			case VIDEO_THUMB_UP:
				is_news_liked(true);
				set_cb_sub_checked(false);
				initBtnCollect();
				break;
			case WHAT_COMMENT:
				showSendCommentPopupWindow(layout_comment_click, -1, null);
				set_cb_sub_checked(false);
				initBtnCollect();
				is_news_liked(false);
				break;
			case WHAT_SUB:
				set_sub_checked();
				is_news_liked(false);
				initBtnCollect();
				break;
			case WHAT_REWARD:
				set_cb_sub_checked(false);
				is_news_liked(false);
				initBtnCollect();
				break;
		}
	}
	/**
	 * Unlike set_cb_sub_checked, this uses the video icon set, posts no event and subscribes
	 * automatically when the user is not yet subscribed.
	 */
	private void set_sub_checked() {
		is_sub = false;

		try {
			NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(),
					TTApp.getApp().initEntity.getApp().getUrls().getSubscribe_findstatus(),
					new RequestUrlCallback<String>() {
						@Override
						public void success(String json) {
							try {
								JSONObject object = new JSONObject(json);
								is_sub = (1 == object.optInt("subscribestatus"));

								if (is_sub) {
									iv_sub.setBackground(ContextCompat.getDrawable(VideoDetailActivity.this,R.mipmap.icon_sub_video));
								} else {
									iv_sub.setBackground(ContextCompat.getDrawable(VideoDetailActivity.this,R.mipmap.icon_sub_add_video));
								}

								//如果没有订阅，则订阅
								if (!is_sub) {
									// Runs only after a confirmed not-subscribed status, so an
									// existing subscription is left alone.
									addSub();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						@Override
						public void failed() {

						}
					}, "editorid", URLDecoder.decode(SecurityUtil.encryptByteDES(newsDatas.authorId), "UTF-8"), "userid", URLDecoder.decode(NetworkUtils.getInstance().getUserId(), "UTF-8"));
		} catch (
				UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}


	//添加订阅
	private void addSub() {
		String url;
		//添加订阅
		url = TTApp.getApp().initEntity.getApp().getUrls().getAddsub() + "?editorid=" + SecurityUtil.encryptByteDES(authorId) + "&userid=" + SecurityUtil.encryptByteDES(SPUtils.getInstance().getUid());

		NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
			@Override
			public void success(String json) {
				try {
					JSONObject object = new JSONObject(json);
					if (object.optInt("returncode") == 1) {
						ToastUtils.getInstance().makeToast("添加订阅成功");
						iv_sub.setBackground(ContextCompat.getDrawable(VideoDetailActivity.this,R.mipmap.icon_sub_video));
					} else {
						LogUtils.logE(TAG, object.optString("desc"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void failed() {

			}
		});
	}


	/**
	 * Loads the like total and whether this user has liked. With isLike true it goes on to
	 * news_like, so the like is sent only after this state request returns "success".
	 */
	private void is_news_liked(final boolean isLike) {
		NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(),
				TTApp.getApp().initEntity.getApp().getUrls().getLike_state(), new RequestUrlCallback<String>() {
					       @Override
					       public void success(String json) {
						       try {
							       JSONObject object = new JSONObject(json);
							       if ("success".equals(object.optString("type"))) {
								       JSONObject content = object.optJSONObject("content");
								       tv_news_like_num.setText(content.optString("total"));
								       change_news_like_state(content.optInt("is_like") == 1);

								       if (isLike) news_like();
							       }
						       } catch (JSONException e) {
							       e.printStackTrace();
						       }
					       }

					       @Override
					       public void failed() {

					       }
				       }, "newsId", id, "userId", SPUtils.getInstance().getUid());

	}


	private void on_collect_click() {
		if (SPUtils.getInstance().isLogin()) {
			// The current isCollect picks the remove or add endpoint; the flag flips only when
			// returncode is 1.
			String url = isCollect ? TTApp.getApp().initEntity.getApp().getUrls().getFavorites_remove() : TTApp.getApp().initEntity.getApp().getUrls().getFavorites_add();
			try {
				NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url,new RequestUrlCallback<String>() {
					@Override
					public void success(String s) {
						LogUtils.logE(TAG, "collect onCheckedChanged s = " + s);
						JSONObject object = null;
						try {
							object = new JSONObject(s);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						if (object != null && object.optInt("returncode") == 1) {
							isCollect = !isCollect;
							change_iv_collect();
							ToastUtils.getInstance().makeToast(isCollect ? "收藏成功" : "取消收藏成功");
						}
					}

					@Override
					public void failed() {

					}
				},"newsid", id, "userid", URLDecoder.decode(SecurityUtil.encryptByteDES(SPUtils.getInstance().getUid
								()),
						"UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		} else {
			// Logged out, the local DB record is saved or removed and the flag flips at once,
			// since no server reply is awaited.
			if (!isCollect) DbUtils.getInstance().saveCollect(newsDatas);
			else DbUtils.getInstance().removeCollect(newsDatas);
			isCollect = !isCollect;
			ToastUtils.getInstance().makeToast(isCollect ? "收藏成功" : "取消收藏成功");
			change_iv_collect();
		}
	}
    //修改收藏按钮的明暗度和字体颜色
	private void change_iv_collect() {
		// One flag drives the icon, label, colour and selected state.
		iv_collect.setImageResource(isCollect ? R.mipmap.news_collected :R.mipmap.news_collect);
		tv_collect.setText(isCollect ? "已收藏" : "收藏");
		tv_collect.setTextColor(getResources().getColor(isCollect ? R.color.ttplus_red : R.color.color_444444));
		layout_collect_click.setSelected(isCollect);
	}

	@Override
	public void onBackPressed() {
		// Back closes an open comment popup first, then lets the player leave fullscreen, and only
		// then finishes.
		if (pwRemoveComment != null && pwRemoveComment.isShowing()) {
			pwRemoveComment.dismiss();
			return;
		}
		if (!JCVideoPlayer.backPress()) {
			finish();
		}
	}

	private void registerReceiver() {
		// Listens for the platform connectivity-change broadcast so playback can stop when Wi-Fi
		// is lost.
		IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
		myReceiver = new ConnectionChangeReceiver();
		registerReceiver(myReceiver, intentFilter);
	}

	private void unregisterReceiver() {
		unregisterReceiver(myReceiver);
	}

	private AlertDialog mIsPlayDialog;

	public void showDialog() {
		// Skips the dialog when the activity is finishing.
		if (isFinishing()) return;

		// Built once and not cancelable, so the user must pick one button. "Continue" calls
		// playVideo without setting allow4GPlay, so the next mobile-data check asks again.
		if (mIsPlayDialog == null) {
			mIsPlayDialog = new AlertDialog.Builder(this)
					.setTitle("网络连接提醒")
					.setMessage("您现在使用的是运营商网络，继续观看可能会被运营商收取流量费用")
					.setPositiveButton("停止播放", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							JCVideoPlayer.releaseAllVideos();
						}
					})
					.setNegativeButton("继续播放", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							playVideo();
						}
					}).setCancelable(false)
					.show();
		} else if (!mIsPlayDialog.isShowing())
			mIsPlayDialog.show();
	}

	@Override
	public void startIvScreenAnim(boolean isShow) {
		// Showing makes the overlay visible before the open animation; hiding runs the close
		// animation and sets it GONE only when that ends.
		Animation slide = AnimationUtils.loadAnimation(this, isShow ? R.anim.slide_menu_open : R.anim.slide_menu_close);
		if (isShow) iv_screen.setVisibility(View.VISIBLE);
		else slide.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

				iv_screen.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		iv_screen.startAnimation(slide);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Paired with the unregister in onPause, so the receiver is registered only while the
		// screen is in front.
		registerReceiver();
		MobclickAgent.onPageStart(getClass().getSimpleName());
		MobclickAgent.onResume(this);
		// Returning here also leaves isPlaying and isRelease set, so a later resume, once the
		// no-network view is gone, still restores playback.
		if (noNetWorkManager.showView()) {
			//如果无网络界面显示中则不执行下面
			return;
		}
		// A paused player resumes in place and a released one restarts through playVideo; without
		// Wi-Fi or permission the dialog appears instead.
		if (isPlaying || isRelease) {
			if (NetworkUtils.getInstance().isWifi(this) || allow4GPlay) {
				if (isPlaying) {
					video_player.startTheVideo();
				} else {
					playVideo();
				}
			} else {
				showDialog();
			}
		}
		// Both flags are cleared so that a second resume without a pause in between does nothing.
		isPlaying = false;
		isRelease = false;
	}

	@Override
	protected void onPause() {
		super.onPause();

		unregisterReceiver();
		if (video_player != null) {
			// Player states 2 and 3 are paused and marked isPlaying. If pausing throws, all
			// players are released and marked isRelease, and state 1 is released at once.
			if (video_player.currentState == 2
					|| video_player.currentState == 3) {
				try {
					video_player.pauseTheVideo();
					isPlaying = true;
				}catch (Exception e){
					JCVideoPlayer.releaseAllVideos();
					isRelease = true;
					isPlaying = false;
				}
			} else if (video_player.currentState == 1) {
				JCVideoPlayer.releaseAllVideos();
				isRelease = true;
			}
		}
		MobclickAgent.onPageEnd(getClass().getSimpleName());
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {

		// Releases every player before the activity is torn down.
		JCVideoPlayer.releaseAllVideos();
		super.onDestroy();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards activity results to the share API so its share and login callbacks get their
		// results.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onNotifyThisClass(EventMessage event) {
		// REFRESH reloads comments; the login, logout, error and PLAY events all run loginSuccess
		// to replay the pending action; the popup events drive the overlay; EVERY_DAY_TASK reports
		// the watch task again.
		switch (event.getType()) {
			case REFRESH:
				initCommentData(false);
				break;
			case LOGIN_FOR_WEI_XIN:
			case LOGIN_FOR_SINA:
			case LOGIN_FOR_QQ:
			case LOGIN_SUCCESS:
			case LOGIN_FOR_PHONE_NUM:
			case LOGIN_ERROR:
			case LOGIN_EXIT:
			case PLAY:
				loginSuccess();
				break;
			case POPUP_SHOW:
				startIvScreenAnim(true);
				break;
			case POPUP_HIDE:
				startIvScreenAnim(false);
				break;
			case EVERY_DAY_TASK:
				LevelUtils.watchVideoTask(id);
				break;
		}
	}

	private void initTopCommentNum() {
	}

	@Override
	protected boolean isSwipeBack() {
		// Turns on swipe-back for this screen.
		return true;
	}

	/**
	 * When the connection is not Wi-Fi and mobile playback is not allowed, it releases all players
	 * and clears isPlaying so onResume does not resume. If a connection is still present, it shows
	 * the data-usage dialog.
	 */
	class ConnectionChangeReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (!NetworkUtils.getInstance().isWifi(VideoDetailActivity.this) && !allow4GPlay) {
				JCVideoPlayer.releaseAllVideos();
				isPlaying = false;
				if (NetworkUtils.getInstance().checkConnection(context)) // 有网络
					if (!allow4GPlay) showDialog();//跳出流量提醒
			}
		}
	}
}

/*
 * Shows one author's profile header and a paged list of that author's news, with controls to
 * subscribe and to toggle push for that author. onCreate fills the author fields from the intent
 * or from a server lookup, then initAuthorInfo draws the header, asks the server for subscription
 * state and loads page 0 through initData. Paging shares the page and is_loading fields among the
 * scroll listener, the pull-to-refresh listener and the network callbacks. Subscribe and push
 * clicks send a request and then call set_cb_sub_checked again, so the checkboxes show what the
 * server reports.
 */
package com.velvoto.titan.activity.subscribe;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseNonPercentActivity;
import com.velvoto.titan.activity.ImagePagerActivity;
import com.velvoto.titan.activity.NewsDetailActivity;
import com.velvoto.titan.activity.NewsLiveActivity;
import com.velvoto.titan.activity.RegisterOrLoginActivity;
import com.velvoto.titan.activity.TTVedioActivity;
import com.velvoto.titan.activity.VideoDetailActivity;
import com.velvoto.titan.adapter.recommend.CommonNewAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.Comment;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.fragment.SubAuthorListFragment;
import com.velvoto.titan.im.XmppConnection;
import com.velvoto.titan.jpush.JPushUtils;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.BitmapUtil;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.ProgressBarUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.SecurityUtil;
import com.velvoto.titan.utils.SystemBarHelper;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.view.MyNestedScrollListView;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SubListActivity extends BaseNonPercentActivity implements View.OnClickListener {

	private ImageView iv_top_left;
	private ImageView iv_author_icon;
	private ImageView imageview;
	private TextView tv_top_logo;
	private TextView tv_author_name;
	private TextView tv_author_info;
	private LinearLayout ll_back;
	private RelativeLayout rl_puch_layout;
	private CheckBox cb_push;
	private CheckBox cb_sub_list_author;
	private ProgressBar pb_loading;
	private TextView tv_loading;
	private SwipeRefreshLayout layout_swipe_refresh;
	private AppBarLayout layout_appbar;
	private MyNestedScrollListView list_view;
	private Toolbar toolbar;
	private View footer_view;

	private CommonNewAdapter adapter;

	/**
	 * Zero-based page index sent as pagenum; it goes up on each scroll-to-end load, is reset by
	 * pull-to-refresh and rolled back when a load fails.
	 */
	private int page = 0;
	/**
	 * Only the scroll listener checks this guard; pull-to-refresh and the first load call initData
	 * without it.
	 */
	private boolean is_loading = false;

	/*作者的信息*/
	private String authorId;
	private String authorName;
	private String authorHeadImage;
	private String authorAuthentication;
	private String autohrDescription;
	private Comment authorInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sub_list);
		try {
			InitViewByIdUtils.init(this);
		} catch (Exception e) {
			e.printStackTrace();
		}

		init();
		setListener();
		initAdapterView();

		// Sources are tried in order: plain "authorId" extras (as written by toSubListActivity),
		// then a serialized Comment under "data", then an "editor_id" that needs a server lookup.
		// If none is present, a toast is shown and the screen closes.
		authorInfo = (Comment) getIntent().getSerializableExtra("data");
		authorId = (String) getIntent().getSerializableExtra("authorId");
		// authorId is read a second time with getStringExtra here, together with the other string
		// extras; authorInfo stays null on this path.
		if(authorInfo==null&&authorId!=null){
			authorId =  getIntent().getStringExtra("authorId");
			authorName = getIntent().getStringExtra("authorName");
			authorHeadImage = getIntent().getStringExtra("authorHeadImage");
			authorAuthentication = getIntent().getStringExtra("authorAuthentication");
			autohrDescription = getIntent().getStringExtra("autohrDescription");
			initAuthorInfo();
		}else if (authorInfo != null) {
			authorId = authorInfo.authorId;
			authorName = authorInfo.authorName;
			authorHeadImage = authorInfo.authorHeadImage;
			authorAuthentication = authorInfo.authorAuthentication;
			autohrDescription = authorInfo.autohrDescription;
			initAuthorInfo();
		}else {
			String editor_id = (String) getIntent().getSerializableExtra("editor_id");
			if (editor_id != null) {
				get_editor_info(editor_id);
			} else {
				ToastUtils.getInstance().makeToast("无法获取作者信息");
				finish();
			}
		}
		SystemBarHelper.immersiveStatusBar(this, 0);
		SystemBarHelper.setHeightAndPadding(this, toolbar);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getClass().getSimpleName());//埋点统计
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName());
		MobclickAgent.onPause(this);
		// Redraws the list 500 ms after the pause, once the screen may already be hidden.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				adapter.notifyDataSetChanged();
			}
		}, 500);
	}

	private void init() {
		// Inflated without a parent; initAdapterView attaches it to the list as the footer.
		footer_view = getLayoutInflater().inflate(R.layout.footer_view, null);
		pb_loading = (ProgressBar) footer_view.findViewById(R.id.pb_loading);
		tv_loading = (TextView) footer_view.findViewById(R.id.tv_loading);
	}

	private void setListener() {
		cb_push.setOnClickListener(this);
		ll_back.setOnClickListener(this);
		cb_sub_list_author.setOnClickListener(this);
		list_view.setDivider(null);
		list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The footer is also a list row, so clicks on it are ignored. There is no header,
				// so position maps straight to an adapter index.
				if (view != footer_view) {
					TTNews item = adapter.getItem(position);
					// Type codes select the screen to open: 2 news detail, 4 image pager, 5 video
					// detail, 8 a video page built from the item url, 10 live news. Type 3 does
					// nothing. Every branch except 8 records the id as read, redraws the list and
					// uploads a log entry, with the uid when logged in and an empty string
					// otherwise.
					if (item.type.equals("2")) {
						saveReadNewsId(item.id);
						adapter.notifyDataSetChanged();
						NetworkUtils.getInstance().upLoadNewsLog(item.id, SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "", 1, 1, context);
						Intent intent = new Intent(SubListActivity.this, NewsDetailActivity.class);
						intent.putExtra("detailurl", item.detailurl);
						startActivity(intent);
					} else if (item.type.equals("3")) {

					} else if (item.type.equals("4")) {
						saveReadNewsId(item.id);
						adapter.notifyDataSetChanged();
						NetworkUtils.getInstance().upLoadNewsLog(item.id, SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "", 6, 1, context);
						Intent intent = new Intent(SubListActivity.this, ImagePagerActivity.class);
						// item.id must be a decimal integer here, or parseInt throws
						// NumberFormatException.
						intent.putExtra("jump_id", Integer.parseInt(item.id));
						startActivity(intent);

					} else if (item.type.equals("5")) {
						saveReadNewsId(item.id);
						adapter.notifyDataSetChanged();
						NetworkUtils.getInstance().upLoadNewsLog(item.id, SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "", 7, 1, context);
						VideoDetailActivity.toVideoDetailActivity(SubListActivity.this, item.id, item.detailurl, item.videourl, item.superVideourl, item.standardVideourl,
								item.title, item.summary, item.thumbnail, item.authorName, item.authorHeadImage, item.autohrDescription, item.authorId, item.authorSubscribe, item.authorAuthentication);
					} else if (item.type.equals("8")) {
						TTVedioActivity.toTTVedioActivity(SubListActivity.this, null, item.url, item.title, item.summary);
					} else if (item.type.equals("10")) {
						saveReadNewsId(item.id);
						adapter.notifyDataSetChanged();
						NetworkUtils.getInstance().upLoadNewsLog(item.id, SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "", 8, 1, context);
						// The XMPP login starts before the live screen opens.
						XmppConnection.getInstance().openConnectionAndLogin();
						Intent intent = new Intent(SubListActivity.this, NewsLiveActivity.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("TTNews", item);
						intent.putExtras(bundle);
						startActivity(intent);
					}
				}
			}
		});
		list_view.setOnScrollListener(new AbsListView.OnScrollListener() {
			boolean mLastItemVisible;

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// A page load starts only when scrolling stops with the end of the list in view,
				// not on every scroll callback.
				if (scrollState == SCROLL_STATE_IDLE) {
					if (mLastItemVisible) {
						// is_loading is cleared in initDataSuccess and failed(), so only one
						// page load runs at a time.
						if (is_loading) return;
						is_loading = true;
						page++;
						initData();
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// The list is treated as at its end when the last visible index reaches the
				// second-to-last item. Example: 20 items counting the footer, first 12 and 7
				// visible gives 19 >= 19, so true. An empty list never counts.
				mLastItemVisible = (totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= totalItemCount - 1);
			}
		});
		layout_swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Starts again from page 0. The footer stays hidden until initDataSuccess shows
				// it, and its text goes back to the loading state.
				page = 0;
				footer_view.setVisibility(View.GONE);
				pb_loading.setVisibility(View.VISIBLE);
				tv_loading.setText("加载更多...");
				initData();
			}
		});

		layout_appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
			@Override
			public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
				// An offset of 0 means the app bar is fully expanded. Pull-to-refresh is enabled
				// only then, so a downward drag while collapsed scrolls the header instead of
				// refreshing. When collapsed, the author name shows in the toolbar and the back
				// arrow becomes the black icon.
				if (verticalOffset >= 0) {
					layout_swipe_refresh.setEnabled(true);
					tv_top_logo.setVisibility(View.GONE);
					iv_top_left.setBackground(BitmapUtil.tintDrawable(getResources().getDrawable(R.mipmap.top_arrow_back_red), ColorStateList.valueOf(Color.WHITE)));
				} else {
					layout_swipe_refresh.setEnabled(false);
					tv_top_logo.setText(authorName);
					tv_top_logo.setVisibility(View.VISIBLE);
					iv_top_left.setBackground(getResources().getDrawable(R.mipmap.top_arrow_back_black));
				}
			}
		});
	}

	private void initAuthorInfo() {
		// The head image fills both the round avatar and the blurred header background; with a
		// null or empty URL the background falls back to a solid drawable.
		GlideUtils.loadCircleImageView(this, authorHeadImage, iv_author_icon);
		tv_author_name.setText(authorName);
		tv_author_info.setText(autohrDescription);
		if(!"".equals(authorHeadImage) && authorHeadImage != null){
			GlideUtils.loadGaoSiImageView(this,authorHeadImage,imageview);
		}else {
			imageview.setBackgroundResource(R.drawable.shap_red);
		}
		// false means no REFRESH_ITEM event is posted for this first status check.
		set_cb_sub_checked(false);
		// After 250 ms the refresh spinner is shown and the current page (0 on first entry) is
		// requested.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				layout_swipe_refresh.setRefreshing(true);
				initData();
			}
		}, 250);
	}

	/**
	 * Used when only an editor id is known. initAuthorInfo runs only if the reply has type
	 * "success" and a content.info object; any other reply, a parse error or a network failure
	 * closes the screen with a toast.
	 */
	private void get_editor_info(final String editor_id) {
		String url = TTApp.getApp().initEntity.getApp().getUrls().getEditor_info() + "?editorid=" + editor_id;
		NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
			@Override
			public void success(String result) {
				try {
					JSONObject jsonObject = new JSONObject(result);
					if ("success".equals(jsonObject.optString("type"))) {
						JSONObject content_object = jsonObject.optJSONObject("content");
						if (content_object != null) {
							JSONObject info_object = content_object.optJSONObject("info");
							if (info_object != null) {
								authorId = editor_id;
								authorName = info_object.optString("authorName");
								authorHeadImage = info_object.optString("authorHeadImage");
								// The numeric authentication is stored as text, e.g. 1 becomes
								// "1"; a missing key gives "0".
								authorAuthentication = info_object.optInt("authentication") + "";
								autohrDescription = info_object.optString("authorDescription");
								initAuthorInfo();
								return;
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				ToastUtils.getInstance().makeToast("无法获取作者信息");
				finish();
			}

			@Override
			public void failed() {
				ToastUtils.getInstance().makeToast("无法获取作者信息");
				finish();
			}
		});
	}

	/**
	 * Reads subscribestatus and pushstatus from the reply, 1 meaning on. The subscribe box, its
	 * label and the push row's visibility follow subscribestatus, and the push box follows
	 * pushstatus. With send_msg true, SubAuthorListFragment is also told to refresh authorInfo's
	 * item. A failed request leaves the controls unchanged.
	 */
	private void set_cb_sub_checked(final boolean send_msg) {
		String url = TTApp.getApp().initEntity.getApp().getUrls().getSubscribe_findstatus() + "?userid="
				+ NetworkUtils.getInstance().getUserId() + "&editorid=" + SecurityUtil.encryptByteDES(authorId);
		NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
			@Override
			public void success(String result) {
				try {
					JSONObject jsonObject = new JSONObject(result);
					cb_sub_list_author.setChecked(jsonObject.optInt("subscribestatus") == 1);
					cb_sub_list_author.setText(jsonObject.optInt("subscribestatus") == 1 ? "已订阅" : "+ 订阅");
					rl_puch_layout.setVisibility(jsonObject.optInt("subscribestatus") == 1 ? View.VISIBLE : View.GONE);
					cb_push.setChecked(jsonObject.optInt("pushstatus") == 1);
					if (send_msg) {
						EventMessage message = new EventMessage(EventType.REFRESH_ITEM, SubAuthorListFragment.class);
						message.putData("REFRESH_ITEM", authorInfo);
						EventPost.postMainThread(message);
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

	protected void initAdapterView() {
		// The footer is added before setAdapter, which older ListView versions require, and starts
		// hidden until the first page arrives.
		list_view.addFooterView(footer_view);
		footer_view.setVisibility(View.GONE);
		pb_loading.setVisibility(View.VISIBLE);
		tv_loading.setText("加载更多...");
		adapter = new CommonNewAdapter(this);
		list_view.setAdapter(adapter);
	}

	private void initData() {
		// authorId goes through SecurityUtil.encryptByteDES before it is put in the query.
		String url = TTApp.getApp().initEntity.getApp().getUrls().getEditornews() + "?editorid=" + SecurityUtil.encryptByteDES(authorId) + "&pagenum=" + page;
		NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
			@Override
			public void success(String result) {
				initDataSuccess(result);
			}

			@Override
			public void failed() {
				is_loading = false;
				// Undoes the increment made by the scroll listener so the next scroll asks for the
				// same page again. The page > 0 check keeps a failed page-0 load at 0.
				if (page > 0) page--;
				layout_swipe_refresh.setRefreshing(false);
				pb_loading.setVisibility(View.GONE);
				tv_loading.setText("加载更多...");
			}
		});
	}

	private void initDataSuccess(String result) {
		is_loading = false;
		footer_view.setVisibility(View.VISIBLE);
		layout_swipe_refresh.setRefreshing(false);
		List<TTNews> list = JsonParserUtils.getSubList(result);
		if (list != null && list.size() > 0) {
			// Page 0 replaces the list and later pages append. A first page with fewer than 5
			// items, or an empty page at any index, sets the footer to its end-of-list state.
			if (page == 0) {
				adapter.resetDataList(list);
				if (list.size() < 5) {
					pb_loading.setVisibility(View.GONE);
					tv_loading.setText("已显示全部");
				}
			} else {
				adapter.appendDataList(list);
			}
		} else {
			pb_loading.setVisibility(View.GONE);
			tv_loading.setText("已显示全部");
		}
	}


	/**
	 * CheckBox toggles its checked state before the click listener runs, so isChecked here is
	 * already the new state. Logged-out users get the toggle undone and go to the login screen.
	 */
	private void changeSubType() {
		if (!SPUtils.getInstance().isLogin()) {
			cb_sub_list_author.setChecked(!cb_sub_list_author.isChecked());
			startActivity(RegisterOrLoginActivity.class);
			return;
		}

		if (authorId == null || "".equals(authorId)) {
			ToastUtils.getInstance().makeToast("订阅失败");
			return;
		}

		ProgressBarUtils.showProguessBar(this);
		// is_sub is true when the box is now unchecked, which selects the remove-subscription URL
		// and the "cancel" toast text. failed() restores the checkbox with this same value, giving
		// back its state from before the click.
		final boolean is_sub = !cb_sub_list_author.isChecked();
		String url = !cb_sub_list_author.isChecked() ? TTApp.getApp().initEntity.getApp().getUrls().getRemovesub() : TTApp.getApp().initEntity.getApp().getUrls().getAddsub();
		try {
			// The ids are encrypted and then URL-decoded before they are sent as form fields, with
			// the push registration id.
			NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
				@Override
				public void success(String s) {
					LogUtils.logE(TAG, "change_sub s = " + s);
					try {
						JSONObject jsonObject = new JSONObject(s);
						// The checkbox is re-synced from the server only when returncode is 1;
						// refresh_my_sub runs for every reply that arrives, even unparseable ones.
						if (jsonObject.optInt("returncode") == 1) {
							ToastUtils.getInstance().makeToast((is_sub ? "取消" : "添加") + "订阅成功");
							set_cb_sub_checked(true);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					TTApp.getApp().refresh_my_sub(SubListActivity.class, NewsDetailActivity.class, MySubscribeActivity.class, SubscribeActivity.class);
				}

				@Override
				public void failed() {
					// The progress bar shown above is dismissed here on failure, and otherwise by
					// the REFRESH_MY_SUB_SUCCESS handler.
					ProgressBarUtils.dismiss();
					cb_sub_list_author.setChecked(is_sub);
				}
			}, "editorid", URLDecoder.decode(SecurityUtil.encryptByteDES(authorId), "UTF-8"), "userid", URLDecoder.decode(SecurityUtil.encryptByteDES(SPUtils.getInstance().getUid()), "UTF-8"),
					"registrationId", JPushUtils.getInstance().getRegistrationId());
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

	}

	private void changePush() {
		// The push box has already toggled, so checked selects the add-push URL and unchecked the
		// remove-push URL. A successful reply re-reads both states from the server, and a failure
		// is ignored.
		String url = (cb_push.isChecked() ? TTApp.getApp().initEntity.getApp().getUrls().getSubscribe_addpush() : TTApp.getApp().initEntity.getApp().getUrls().getSubscribe_removepush())
				+ "?userid=" + NetworkUtils.getInstance().getUserId() + "&editorid=" + SecurityUtil.encryptByteDES(authorId);
		url += "&registrationId="+JPushUtils.getInstance().getRegistrationId();
		NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
			@Override
			public void success(String s) {
				if (JsonParserUtils.isSuccess(s)) {
					set_cb_sub_checked(false);
				}
			}

			@Override
			public void failed() {

			}
		});
	}

	@Override
	protected void onNotifyThisClass(EventMessage message) {
		switch (message.getType()) {
			// Re-syncs the checkboxes and closes the progress bar from changeSubType after 300 ms.
			case REFRESH_MY_SUB_SUCCESS:
				set_cb_sub_checked(false);
				cb_sub_list_author.postDelayed(new Runnable() {
					@Override
					public void run() {
						ProgressBarUtils.dismiss();
					}
				}, 300);
				break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_back:
				finish();
				break;
			case R.id.cb_sub_list_author:
				changeSubType();
				break;
			case R.id.cb_push:
				changePush();
				break;
		}
	}

	@Override
	protected void onDestroy() {
		// The PLAY event for VideoDetailActivity is posted before super.onDestroy.
		EventPost.post(EventType.PLAY, VideoDetailActivity.class);
		super.onDestroy();
	}

	/**
	 * These extras match onCreate's first branch, including the "autohrDescription" key spelling.
	 */
	public static void toSubListActivity(Context context, String authorId, String authorName, String authorHeadImage, String authorAuthentication, String authorDescription) {
		Intent intent = new Intent(context, SubListActivity.class);
		intent.putExtra("authorId", authorId);
		intent.putExtra("authorName", authorName);
		intent.putExtra("authorHeadImage", authorHeadImage);
		intent.putExtra("authorAuthentication", authorAuthentication);
		intent.putExtra("autohrDescription", authorDescription);
		context.startActivity(intent);
	}
}

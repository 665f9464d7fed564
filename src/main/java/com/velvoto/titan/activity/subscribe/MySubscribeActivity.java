/*
 * Shows the logged-in user's subscribed news as a paged list with pull-to-refresh and
 * load-on-scroll. A refresh or event sets page to 0 and calls initData, which asks for the first
 * page with an empty lastid. Scrolling to the end calls loadMore, which increments page and sends
 * the pid of the last item received. Both requests end in initDataSuccess, which replaces the list
 * when page is 0 and appends otherwise. The shared is_loading flag blocks a second request while
 * one is running, and tapping an item opens a different screen depending on its type.
 */
package com.velvoto.titan.activity.subscribe;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseNonPercentActivity;
import com.velvoto.titan.activity.ImagePagerActivity;
import com.velvoto.titan.activity.NewsDetailActivity;
import com.velvoto.titan.activity.NewsFlashActivity;
import com.velvoto.titan.activity.NewsLiveActivity;
import com.velvoto.titan.activity.VideoDetailActivity;
import com.velvoto.titan.adapter.subscribe.MySubcribeAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.im.XmppConnection;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.ProgressBarUtils;
import com.velvoto.titan.utils.SPUtils;
import com.umeng.analytics.MobclickAgent;

import java.net.URLEncoder;
import java.util.List;

public class MySubscribeActivity extends BaseNonPercentActivity implements View.OnClickListener{

	private ListView listView;
	private View footer_view;
	/**
	 * Set before a refresh or load-more request and cleared by every success or failure path, so
	 * scroll and refresh listeners can skip starting a second request.
	 */
	private boolean is_loading = false;
	private SwipeRefreshLayout layout_swipe_refresh;
	private TextView tvTopLogo;
	private MySubcribeAdapter adapter;
	private LinearLayout topBackLayout;
	private ProgressBar pb_loading;
	private TextView tv_loading;
	private ImageView iv_my_support;
	
    /**
     * Read when the activity is created and read again by setIsNight in onResume.
     */
    private boolean isNight = TTApp.getApp().getIsNight();
    private RelativeLayout layout_bg;
    private ImageView iv_line;
	private static final String topLogo = "我的订阅";
	private ImageView my_subscribe_more_hint;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_subscribe);
		
		// Must be inflated before initView, which reads pb_loading and tv_loading from this
		// footer; reversing the order would dereference null.
		footer_view = getLayoutInflater().inflate(R.layout.footer_view, null);
		
		// initListView uses views found by initView, and initSubData uses the refresh layout, so
		// this order is required.
		initView();
		initListView();
		initSubData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(this.getClass().getSimpleName());  //统计页面
		MobclickAgent.onResume(this);                            //统计时长
		setIsNight();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.getClass().getSimpleName()); //保证 onPageEnd 在onPause 之前调用,因为 onPause 中会保存信息
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
	}
	
	private void initView() {
		layout_bg = ((RelativeLayout) findViewById(R.id.layout_bg));
		iv_line = ((ImageView) findViewById(R.id.iv_line));
		tvTopLogo = (TextView) findViewById(R.id.tv_top_logo);
		topBackLayout = (LinearLayout) findViewById(com.allwin.sport.R.id.layout_top_left);
		layout_swipe_refresh = (SwipeRefreshLayout) findViewById(R.id.layout_swipe_refresh);
		listView = (ListView) findViewById(R.id.list_view);
		pb_loading = (ProgressBar) footer_view.findViewById(R.id.pb_loading);
		tv_loading = (TextView) footer_view.findViewById(R.id.tv_loading);
		iv_my_support = (ImageView) findViewById(R.id.iv_my_support);
		iv_line.setVisibility(View.GONE);
		tvTopLogo.setText(topLogo);
		my_subscribe_more_hint = ((ImageView) findViewById(R.id.my_subscribe_more_hint));
		// The hint appears only on the first visit: the flag is saved at once, and the image hides
		// itself after 3000 ms or on the first touch of the list.
		if(SPUtils.getInstance().isEverSeeSubscribeMoreHint()){
			my_subscribe_more_hint.setVisibility(View.GONE);
		}else{
			my_subscribe_more_hint.setVisibility(View.VISIBLE);
			SPUtils.getInstance().setAlreadySeeSubscribeMoreHint();
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					my_subscribe_more_hint.setVisibility(View.GONE);
				}
			}, 3000);
		}
		topBackLayout.setOnClickListener(this);
		listView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(my_subscribe_more_hint.getVisibility()!=View.GONE){
					my_subscribe_more_hint.setVisibility(View.GONE);
				}
				// Returning false leaves the touch unconsumed, so the ListView still scrolls and
				// handles clicks.
				return false;
			}
		});
	}

	/**
	 * Only a logged-in user triggers the automatic first load; the 50 ms delay posts the spinner
	 * and request after onCreate returns.
	 */
	private void initSubData() {
		if (SPUtils.getInstance().isLogin()) {
			new Handler().postDelayed(new Runnable() { 
				@Override
				public void run() {
					layout_swipe_refresh.setRefreshing(true);
					initData();
				}
			}, 50);
		}
	}

	/**
	 * 0 means the first page, which replaces adapter data; any higher value makes results append.
	 */
	private int  page = 0;

	private void initListView() {
		adapter = new MySubcribeAdapter(this);
		listView.addFooterView(footer_view);
		// Stays hidden until the first successful response makes it visible.
		footer_view.setVisibility(View.GONE);
		pb_loading.setVisibility(View.VISIBLE);
		tv_loading.setText("加载更多...");
		listView.setDividerHeight(0);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {

			boolean mLastItemVisible;
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && this.mLastItemVisible) {
					if(is_loading){
						return;
					}
					is_loading = true;
					loadMore();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				View firstVisibleItemView = listView.getChildAt(firstVisibleItem);
				// True when the visible range reaches the second-to-last row or beyond; for
				// example first 5, visible 6, total 12 gives 11 >= 11.
				this.mLastItemVisible = (totalItemCount > 0) && ((firstVisibleItem + visibleItemCount) >= (totalItemCount - 1));
				// getChildAt takes an index among visible children, so with firstVisibleItem 0
				// this is the top row; refresh is enabled only when that row sits exactly at the
				// top.
				if (firstVisibleItem == 0 && (firstVisibleItemView == null || firstVisibleItemView.getTop() == 0)) {
					layout_swipe_refresh.setEnabled(true);
					iv_line.setVisibility(View.GONE);
				} else {
					layout_swipe_refresh.setEnabled(false);
					iv_line.setVisibility(View.VISIBLE);
				}
			}
		});
		
		layout_swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// A refresh while a request is running is dropped and its spinner stopped, so two
				// responses cannot both write into the list.
				if(is_loading){
					layout_swipe_refresh.setRefreshing(false);
					return;
				}
				page =  0;
				footer_view.setVisibility(View.GONE);
				pb_loading.setVisibility(View.VISIBLE);
				tv_loading.setText("加载更多...");
				is_loading = true;
				initData();
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (view == footer_view || view==footer_view || adapter.getCount()<= 0) {
				} else {
					TTNews news = adapter.getItem(position - 1);
					if(news!=null && news.type != null){
						String type = news.type;
						// Type "1" passes the id as a string, while types "2" and "4" pass it
						// through Integer.parseInt, which throws on a non-numeric id; types other
						// than these five do nothing.
						if(type.equals("1")){
							// Each branch records the id with saveReadNewsId and then notifies the
							// adapter before leaving the screen.
							saveReadNewsId(news.id);
							adapter.notifyDataSetChanged();
							Intent intent = new Intent(MySubscribeActivity.this,NewsFlashActivity.class);
							intent.putExtra("jump_id", news.id);
							startActivity(intent);
						}else if(type.equals("2")){
							saveReadNewsId(news.id);
							adapter.notifyDataSetChanged();
							Intent intent = new Intent(MySubscribeActivity.this,NewsDetailActivity.class);
							intent.putExtra("jump_id", Integer.parseInt(news.id));
							startActivity(intent);
						}else if(type.equals("4")){
							saveReadNewsId(news.id);
							adapter.notifyDataSetChanged();
							Intent intent = new Intent(MySubscribeActivity.this,ImagePagerActivity.class);
							intent.putExtra("jump_id", Integer.parseInt(news.id));
							intent.putExtra("position", 0);
							startActivity(intent);
						}else if(type.equals("5")){
							saveReadNewsId(news.id);
							adapter.notifyDataSetChanged();
							VideoDetailActivity.toVideoDetailActivity(MySubscribeActivity.this,
									news.id, news.detailurl, news.videourl, news.superVideourl, news.standardVideourl, news.title,
									news.summary, news.thumbnail, news.authorName, news.authorHeadImage,
									news.autohrDescription, news.authorId, news.authorSubscribe, news.authorAuthentication);
						}else if(type.equals("10")){
							saveReadNewsId(news.id);
							adapter.notifyDataSetChanged();
							// For live items the XMPP connection is opened before the screen
							// starts, and the whole news object is passed as a Serializable extra
							// with this flag set.
							news.go_from_viewpager = true;
							XmppConnection.getInstance().openConnectionAndLogin();
							Intent intent = new Intent(MySubscribeActivity.this,NewsLiveActivity.class);
							Bundle bundle = new Bundle();
							bundle.putSerializable("TTNews", news);
							intent.putExtras(bundle);
							startActivity(intent);
						}
					}
				}
			}
		});
	}
	
	/**
	 * Requests the first page only when logged in, with lastid left empty; the type list is
	 * URL-encoded, so each pipe is sent as %7C.
	 */
	private void initData() {
		if (SPUtils.getInstance().isLogin()) {
			pb_loading.setVisibility(View.VISIBLE);
			tv_loading.setText("加载更多...");
			try {
				String url = TTApp.getApp().initEntity.getApp().getUrls()
						.getList_subscribe() + "?userId=" + SPUtils.getInstance().getUid()
						+ "&lastid="
						+ "&type=" + URLEncoder.encode("1|2|4|5|10","utf-8");
				// The response is handled asynchronously: success goes through initDataSuccess,
				// and failure only stops the spinner and clears is_loading.
				NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(),
						url, new RequestUrlCallback<String>() {
							@Override
							public void success(String t) {
								initDataSuccess(t);
							}

							@Override
							public void failed() {
								layout_swipe_refresh.setRefreshing(false);
								is_loading = false;
							}
						});
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// Not logged in: the spinner is stopped and is_loading is cleared.
			layout_swipe_refresh.setRefreshing(false);
			is_loading = false;
		}
	}

	/**
	 * Holds the pid of the last item from the latest successful response and stays -1 until one
	 * arrives; loadMore sends it as the paging cursor.
	 */
	int lastId = -1;
	protected void loadMore() {
		// With no network a toast is shown, the flags are reset, and after 10 ms the list scrolls
		// up by the footer height to push the footer back out of view.
		if(!NetworkUtils.isNetworkConnected()){
			NetworkUtils.noNetworkToast();
			if(footer_view!=null){
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						listView.scrollBy(0, -footer_view.getHeight());
					}
				}, 10);
			}
			layout_swipe_refresh.setRefreshing(false);
			is_loading = false;
			return;
		}
		// Incremented before the request, so initDataSuccess sees a value above 0 and appends the
		// results.
		page++;
		try {
			String url = TTApp.getApp().initEntity.getApp().getUrls()
					.getList_subscribe() + "?userId=" + SPUtils.getInstance().getUid()
					+ "&lastid= "
					+ lastId + "&type=" + URLEncoder.encode("1|2|4|5|10","utf-8");
			NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(),
					url, new RequestUrlCallback<String>() {
						@Override
						public void success(String t) {
							initDataSuccess(t);
						}
						@Override
						public void failed() {
							// A failed load-more clears the flags and scrolls the footer out of
							// view the same way as the offline case.
							layout_swipe_refresh.setRefreshing(false);
							is_loading = false;
							if(footer_view!=null){
								new Handler().postDelayed(new Runnable() {
									@Override
									public void run() {
										listView.scrollBy(0, -footer_view.getHeight());
									}
								}, 10);
							}
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Shared by both requests; page decides between replacing and appending, so page must be set
	 * before the request is sent.
	 */
	private void initDataSuccess(String content){
		is_loading = false;
		ProgressBarUtils.dismiss();
		footer_view.setVisibility(View.VISIBLE);
		layout_swipe_refresh.setRefreshing(false);
		LogUtils.logE(TAG, content);
		List<TTNews> news = JsonParserUtils.getInitDatas(content, false);
		if(news != null && news.size()>0){
			// The next cursor comes from the last item's pid; Integer.valueOf throws
			// NumberFormatException if that pid is not numeric.
			lastId = Integer.valueOf(news.get(news.size()-1).pid);
			if (news.size() < 1) {
				noData(1);// 没有更多数据了
			}
			if (page == 0) {
				adapter.resetDataList(news);
			} else {
				adapter.appendDataList(news);
			}
			iv_my_support.setVisibility(View.GONE);
		}else{
			// A null or empty result is handled by noData, which decides between the end-of-list
			// text and the empty-state image.
			noData(2);
		}
	}
	
	/**
	 * On page 0 the list is cleared first. Type 1 always shows the end-of-list text. Otherwise
	 * that text appears only when the adapter holds more than one item, and the empty-state image
	 * iv_my_support appears when it holds one item or none.
	 */
	private void noData(int type) {
		if (page == 0) {
			adapter.clearDataList();
		}
		if(type == 1){
			iv_my_support.setVisibility(View.GONE);
			pb_loading.setVisibility(View.GONE);
			tv_loading.setVisibility(View.VISIBLE);
			tv_loading.setText("已显示全部");
		}else{
			if(adapter!=null && adapter.getCount()>1){
				iv_my_support.setVisibility(View.GONE);
				pb_loading.setVisibility(View.GONE);
				tv_loading.setVisibility(View.VISIBLE);
				tv_loading.setText("已显示全部");
			}else{
				iv_my_support.setVisibility(View.VISIBLE);
				pb_loading.setVisibility(View.GONE);
				tv_loading.setVisibility(View.GONE);
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		// The top-left layout acts as the back button and closes the screen.
		if (v.getId() == com.allwin.sport.R.id.layout_top_left) {
			finish();
		}
	}
	
	@Override
	protected void onNotifyThisClass(EventMessage msg) {
		switch (msg.getType()) {
		// Both event types fall through to a full reload from the first page.
		case REFRESH_MY_SUB:
		case REFRESH_MY_SUB_SUCCESS:
			page = 0;
			initData();
			break;
		}
	}
	
	/**
	 * Called from onResume, so a theme switch made on another screen is applied when the user
	 * returns; background, divider line, footer and loading text all follow the night flag.
	 */
	private void setIsNight() {
		isNight = TTApp.getApp().getIsNight();
		layout_bg.setBackgroundColor(getResources().getColor(isNight ?R.color.night_color_bg:R .color.white));
		iv_line.setBackgroundColor(getResources().getColor(isNight ? R.color.night_color_line:R.color.color_DFDFDF));
		footer_view.setBackgroundColor(getResources().getColor(isNight ? R.color.night_color_bg : R.color.white));
		tv_loading.setTextColor(getResources().getColor(isNight ? R.color.night_color_text:R.color.black));
	}
}

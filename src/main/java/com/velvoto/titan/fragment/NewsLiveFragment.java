/*
 * Shows one live event's page in a WebView, plus a subscribe-reminder toggle for events whose
 * live_status is 1. onCreateView runs the setup once and keeps root_view: it reads the "ttNews"
 * argument, creates a WebView and shows or hides the preview area. initContentWebView then fetches
 * fresh event data and only then configures, loads and attaches the WebView. setData repeats the
 * setup when the activity's static dataSates counter has changed. After each page load, injected
 * script sends image taps to JavascriptInterface, which opens the image pager. Link navigations go
 * to TTVedioActivity instead.
 */
package com.velvoto.titan.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.NewsLiveActivity;
import com.velvoto.titan.activity.NewsLiveImagePagerActivity;
import com.velvoto.titan.activity.TTVedioActivity;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.DateFormedUtils;
import com.velvoto.titan.utils.SPUtils;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsLiveFragment extends Fragment {
    private View root_view;
    private NewsLiveActivity activity;
	private int position=0;
	/**
	 * Holds the NewsLiveActivity.dataSates value this fragment last rebuilt for; starting at 0
	 * means setData rebuilds as soon as the activity's counter is any other value.
	 */
	private int dataStates=0;
	private TextView tv_preview;
	private ImageView iv_preview;
	/**
	 * True when the server reports this user as subscribed to the reminder; decides whether a tap
	 * subscribes or cancels, and changes only after a server response.
	 */
	private boolean hasPreview;
    private RelativeLayout rl_priview;
	private RelativeLayout rl_webview_container;
	private WebView mWebView;
    private String webViewUrl;
    private TTNews mTTNews;
    /**
     * Set in onPause so onResume only resumes a WebView that this fragment itself paused.
     */
    private boolean webViewIsPause;
	private boolean isNight;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built once and reused; later calls detach it from its old parent because a
        // View with a parent cannot be added to a new one.
        if (root_view == null) {
            root_view = inflater.inflate(R.layout.fragment_news_live, container, false);
            activity = (NewsLiveActivity) getActivity();
			// Requires a Serializable TTNews under "ttNews" in the arguments.
			mTTNews = ((TTNews) getArguments().getSerializable("ttNews"));
			isNight= TTApp.getApp().getIsNight();
			// For a shareurl X this gives X?site_type=app&skin=black in night mode and
			// X?site_type=app otherwise; getNewData later recomputes it from the server's
			// shareurl.
			if(isNight)
				webViewUrl = mTTNews.shareurl+"?site_type=app&skin=black";
			else
				webViewUrl = mTTNews.shareurl+"?site_type=app";
			mWebView =new WebView(activity.getApplicationContext());
            initView();
			initContentWebView();
            setListener();
        } else {
            ViewGroup parent = (ViewGroup) root_view.getParent();
            if (parent != null) {
                parent.removeView(root_view);
            }
        }
        return root_view;
    }

	public void setData(){
		// Rebuilds only when the counter differs; the old WebView is destroyed before a new one is
		// made so two are never held at once.
		if(NewsLiveActivity.dataSates!=dataStates) {
			mTTNews = ((TTNews) getArguments().getSerializable("ttNews"));
			isNight= TTApp.getApp().getIsNight();
			if(isNight)
				webViewUrl = mTTNews.shareurl+"?site_type=app&skin=black";
			else
				webViewUrl = mTTNews.shareurl+"?site_type=app";
			destroyWebView();
			mWebView =new WebView(activity.getApplicationContext());
			initView();
			initContentWebView();
			setListener();
			// Recording the counter makes further calls no-ops until the activity changes it
			// again.
			dataStates=NewsLiveActivity.dataSates;
		}
	}

	private void initView() {
		tv_preview = (TextView) root_view.findViewById(R.id.tv_preview);
		iv_preview = (ImageView) root_view.findViewById(R.id.iv_preview);
        rl_priview= (RelativeLayout) root_view.findViewById(R.id.rl_priview);
		rl_webview_container= (RelativeLayout) root_view.findViewById(R.id.rl_webview_container);
		if (mTTNews.live_status==1){
			initPreview();
		}else {
            rl_priview.setVisibility(View.GONE);
		}
	}

	private void initPreview() {
		tv_preview.setText("本次直播将于" + DateFormedUtils.getNeedModelTimeOuter(mTTNews.live_time) + "开启");
		// Status query for this user and live id; its answer sets the icon and hasPreview.
		String buriedPointUrl = TTApp.getApp().initEntity.getApp().getUrls().getCache_event_findstatus()
				+ "?userid=" + NetworkUtils.getInstance().getUserId() + "&liveid=" + mTTNews.id;
		NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), buriedPointUrl, new RequestUrlCallback<String>() {
			@Override
			public void success(String data) {
				try {
					JSONObject jsonObject=new JSONObject(data);
					// optInt returns 0 for a missing key, so anything but status 1 counts as not
					// subscribed; bad JSON leaves hasPreview and the icon untouched.
					if (jsonObject.optInt("status")==1){
						hasPreview=true;
						iv_preview.setImageResource(R.mipmap.preview_close);
					}else {
						hasPreview=false;
						iv_preview.setImageResource(R.mipmap.preview_open);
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

	private void setListener() {
		iv_preview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without a login no request is sent and only an alert dialog is shown.
				if (SPUtils.getInstance().isLogin()){
					if (hasPreview){
						cancelPreview();
					}else {
						preview();
					}
				}else {
					new SweetAlertDialog(activity).setTitleText("提示").setContentText("请登录后使用开播提醒功能").show();
				}
			}
		});
	}

	/**
	 * Subscribes; the icon and flag change only on success, so after a failure the next tap tries
	 * the same action again.
	 */
	private void preview() {
		String url = TTApp.getApp().initEntity.getApp().getUrls().getEvents_subscription() 
				+ "?userid=" + NetworkUtils.getInstance().getUserId() + "&liveid=" + mTTNews.id;
		NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
			@Override
			public void success(String s) {
				iv_preview.setImageResource(R.mipmap.preview_close);
				hasPreview=true;
			}

			@Override
			public void failed() {

			}
		});
	}

	/**
	 * Mirror of preview: unsubscribes, and on success switches back to the open icon with
	 * hasPreview false.
	 */
	private void cancelPreview() {
		String url = TTApp.getApp().initEntity.getApp().getUrls().getEvents_cancelsubscription() 
				+ "?userid=" + NetworkUtils.getInstance().getUserId() + "&liveid=" + mTTNews.id;
		NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
			@Override
			public void success(String s) {
				iv_preview.setImageResource(R.mipmap.preview_open);
				hasPreview=false;
			}

			@Override
			public void failed() {

			}
		});
	}

	private void initContentWebView() {
		getNewData(mTTNews.id);
	}

	private void getNewData(String id) {
		String url=TTApp.getApp().initEntity.getApp().getUrls().getCache_event_find()+id;
		NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(),url,new RequestUrlCallback<String>(){

			@Override
			public void success(String data) {
				// Clearing the container first lets the WebView be re-added on a later response
				// without already having a parent.
				if (rl_webview_container != null) {
					rl_webview_container.removeAllViews();
				}
				try {
					JSONObject jsonObject=new JSONObject(data);
					TTNews ttNews=new TTNews();

					ttNews.live_status=jsonObject.optInt("live_status");
					ttNews.shareurl=jsonObject.optString("shareurl");
					// Visibility of the preview area now follows the server's live_status rather
					// than the argument's.
					if (ttNews.live_status==1){
						rl_priview.setVisibility(View.VISIBLE);
					}else {
						rl_priview.setVisibility(View.GONE);
					}
					if(isNight)
						webViewUrl =ttNews. shareurl+"?site_type=app&skin=black";
					else
						webViewUrl =ttNews. shareurl+"?site_type=app";
					// The WebView is null if destroyWebView ran before this response arrived; then
					// nothing is loaded.
					if (mWebView!=null){
						WebSettings webSettings = mWebView.getSettings();
						webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
						webSettings.setJavaScriptEnabled(true);
						webSettings.setAppCacheEnabled(true);
						webSettings.setLightTouchEnabled(true);
						webSettings.setDomStorageEnabled(true);
						webSettings.setDatabaseEnabled(true);
						mWebView.setWebViewClient(new MyWebviewClient());
						mWebView.loadUrl(webViewUrl);
						// The name must match window.imagelistner used by the script in
						// addImageClickListner.
						mWebView.addJavascriptInterface(new JavascriptInterface(activity), "imagelistner");
						rl_webview_container.addView(mWebView);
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


	class MyWebviewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			TTVedioActivity.toTTVedioActivity(activity,null,url);
			return true;
		}
		@Override
		public void onPageFinished(final WebView view, String url) {
			super.onPageFinished(view, url);
			    // Waits 500 ms on the UI thread's looper before injecting the image script into
			    // the finished page.
			    new Handler().postDelayed(new Runnable() {
				   @Override
				   public void run() {
					    addImageClickListner(view);
				   }
			    },500);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
		}

	}

	private void addImageClickListner(WebView webView) {

		// Adds one click listener on the document; a click on an IMG calls openImage with that
		// image's src and the srcs of all images except those whose parent's class is exactly
		// "newsBox-tx clearfix".
		webView.loadUrl("javascript:(function () {" +
				"    var dom=document.documentElement||document.body;" +
				"    dom.addEventListener(\"click\",function(e){" +
				"        if(e.target.nodeName==\"IMG\"){" +
				"            window.imagelistner.openImage(e.target.src, getImgsSrc());" +
				"        }" +
				"    });" +
				"    function getImgsSrc(){" +
				"        var imgs = document.getElementsByTagName(\"img\");" +
				"        var urls = [];" +
				"        for (var j = 0; j < imgs.length; j++) {" +
				"            if (imgs[j].parentNode.getAttribute(\"class\") != \"newsBox-tx clearfix\") {" +
				"                urls.push(imgs[j].getAttribute(\"src\"))" +
				"            }" +
				"        }" +
				"        return urls;" +
				"    }" +
				"})()"
		);
	}
	public class JavascriptInterface {
		private Context context;

		public JavascriptInterface(Context context) {
			super();
			this.context = context;
		}
		@android.webkit.JavascriptInterface
		public void openImage(String img ,String[] imgs) {
			Intent intent=new Intent();
			intent.setClass(context, NewsLiveImagePagerActivity.class);
			intent.putExtra("imgUrl", img);
			context.startActivity(intent);
		}
	}

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        if(mWebView!=null) {
            // Only a WebView paused by onPause is resumed, which avoids resuming one that was
            // never paused.
            if (webViewIsPause) {
                mWebView.onResume();
                webViewIsPause=false;
            }
        }
    }

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName());
		if(mWebView!=null) {
			mWebView.onPause();
			webViewIsPause=true;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		destroyWebView();
	}


	private void destroyWebView() {
		// Detaches the WebView from the layout before destroying it; nulling the field lets later
		// callbacks see that it is gone.
		rl_webview_container.removeAllViews();
		if (mWebView != null) {
			mWebView.clearHistory();
			mWebView.clearCache(true);
			mWebView.loadUrl("about:blank");
			mWebView.freeMemory();
			mWebView.destroy();
			mWebView = null;
		}
	}
}

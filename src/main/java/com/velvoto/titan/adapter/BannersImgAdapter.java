/*
 * Builds the page views for an LMBanners carousel, where positions from index through index +
 * loopAdCount - 1 show HomeCarousel ads and every other position shows the TTNews item at that
 * same position in headDataList. The constructors fill the shared lists and, for the ad-enabled
 * form, read the saved ad start position and hash the device MAC for later placeholder
 * substitution. getView inflates the page, sets tag icons and a click listener that routes by ad
 * monitor provider or by news type and origin screen. Both download paths share mConnection and
 * mBinder, so the service binder captured on connect is what later starts a download.
 */
package com.velvoto.titan.adapter;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.allure.lbanners.LMBanners;
import com.allure.lbanners.adapter.LBaseAdapter;
import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseActivity;
import com.velvoto.titan.activity.ImagePagerActivity;
import com.velvoto.titan.activity.NewsDetailActivity;
import com.velvoto.titan.activity.NewsLiveActivity;
import com.velvoto.titan.activity.TTVedioActivity;
import com.velvoto.titan.activity.VideoDetailActivity;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.bean.ad.HomeCarousel;
import com.velvoto.titan.im.XmppConnection;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.service.DownloadService;
import com.velvoto.titan.utils.AdInfoUploadUtils;
import com.velvoto.titan.utils.CommonUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.MD5Util;
import com.velvoto.titan.utils.PhoneInfoUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.view.AlertDialog;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;

import okhttp3.Call;

/**
 * 此类为无限轮播的适配器类
 */
public class BannersImgAdapter implements LBaseAdapter {

	private BaseActivity mActivity;
	private List<TTNews> headDataList;
	/**
	 * Read by the same position as headDataList; used only for FROM_FIND clicks and for
	 * FROM_NEWS_AREA fallbacks.
	 */
	private List<String> contentList;
	private int from_where = 0;
	/**
	 * Number of ad pages placed in the carousel; zero disables the ad branch in getView.
	 */
	private int loopAdCount;
	
	//轮播图下载应用
	private DownloadService.DownloadBinder mBinder;
	public static final int FROM_HEADLINE = 0;
	public static final int FROM_FIND = 1;
	private List<HomeCarousel> mHomeCarousels;
	/**
	 * First carousel position that shows an ad, read from SPUtils in the ad-enabled constructor;
	 * it stays 0 in the other constructor.
	 */
	private int index;
	/**
	 * Uppercase MD5 of the raw MAC, or the literal token __MAC1__ when hashing returns null, so
	 * replacing that token leaves the click code unchanged.
	 */
	private String macMD5Up;
	public static final int FROM_NEWS_AREA = 3;
	private String mMac;
	/**
	 * MD5 of the MAC with colons removed and uppercased, or the literal __MAC__ when hashing
	 * returns null, so the later replacement is a no-op.
	 */
	private String mNoColonMacMD5Up;
	/**
	 * News-only form: loopAdCount is 0 and mHomeCarousels stays null, so every position takes the
	 * news branch in getView.
	 */
	public BannersImgAdapter(BaseActivity mActivity,
			List<TTNews> headDataList, List<String> contentList,int from_where) {
		super();
		this.mActivity = mActivity;
		this.headDataList = headDataList;
		this.contentList = contentList;
		this.from_where = from_where;
		loopAdCount = 0;
	}

	
	/**
	 * Shares the value 3 with FROM_NEWS_AREA, so comparisons against FROM_NEWS_AREA also match an
	 * adapter created with this constant.
	 */
	public static final int FROM_NEWS_LIVE = 3;
	public BannersImgAdapter(BaseActivity mActivity,
							 List<TTNews> headDataList, List<String> contentList,int from_where,
							 int loopAdCount,List<HomeCarousel> carousels) {
		super();
		this.mActivity = mActivity;
		this.headDataList = headDataList;
		this.contentList = contentList;
		this.from_where = from_where;
		this.loopAdCount = loopAdCount;
		this.mHomeCarousels = carousels;
		// The saved ad start position sets which carousel slots are ads; with index 2 and
		// loopAdCount 3, positions 2, 3 and 4 are ads.
		index = SPUtils.getInstance().getLoopAdPos();
		mMac = PhoneInfoUtils.getMacAddress();
		// The local hash is uppercased into the field below only when it is not null.
		String macMD5Up = MD5Util.MD5(mMac);
		mNoColonMacMD5Up = MD5Util.MD5(mMac.replace(":", "").toUpperCase());
		if (macMD5Up != null) {
			this.macMD5Up = macMD5Up.toUpperCase();
		}else{
			this.macMD5Up = "__MAC1__";
		}
		if(mNoColonMacMD5Up == null){
			mNoColonMacMD5Up = "__MAC__";
		}
	}


	@Override
	public View getView(LMBanners lMBanners,final Context context, final int position,
			String data) {
		final View view;
		// All four conditions must hold for an ad page; with index 2 and loopAdCount 3 the range
		// is 2 to 2 + 3 - 1 = 4, and a null carousel list falls through to the news branch.
		if (position >= index && position <= index + loopAdCount - 1 && loopAdCount > 0 && mHomeCarousels != null) {
			view = LayoutInflater.from(mActivity).inflate(R.layout.viewpager_item,null);
			RelativeLayout rlBanner = (RelativeLayout) view.findViewById(R.id.rl_banner);
			ImageView image = (ImageView) view.findViewById(R.id.image);
			ImageView ivTagVideo = (ImageView) view.findViewById(R.id.iv_tag_video);
			final ImageView ivTagSpecial = (ImageView) view.findViewById(R.id.iv_tag_special);
			ivTagSpecial.setVisibility(View.GONE);
			ivTagVideo.setVisibility(View.GONE);
			// Subtracting index maps the carousel position into the ad list, so position 4 with
			// index 2 reads mHomeCarousels.get(2); the list must hold at least loopAdCount
			// entries.
			final HomeCarousel homeCarousel = mHomeCarousels.get(position -index );
			GlideUtils.loadImageView(mActivity,homeCarousel.imgurl,image);
			rlBanner.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Any monitor_provider other than 1 takes the default route; only 1 rewrites
					// and uses the third-party click code.
					if (homeCarousel.monitor_provider != 1) {
						defaultLoopAdClick(homeCarousel);
					}else{
						miaoZhenLoopAdClick(homeCarousel);
					}
					// The ad click is reported after the routing call, for both providers.
					AdInfoUploadUtils.unLoadAdInfo(String.valueOf(homeCarousel.ad_id),homeCarousel.ad_source, 2,context);
				}
			});
		}else {
			view = LayoutInflater.from(mActivity).inflate(
					R.layout.viewpager_item, null);
			ImageView ivImage = (ImageView) view.findViewById(R.id.image);
			ImageView ivTagVideo = (ImageView) view.findViewById(R.id.iv_tag_video);
			final ImageView ivTagSpecial = (ImageView) view.findViewById(R.id.iv_tag_special);
			// On the find screen tag icons stay hidden and clicks use contentList instead of the
			// news type.
			if (from_where != FROM_FIND) {
				// News pages read headDataList.get(position) directly, so the news list must cover
				// every non-ad position in the carousel.
				ivTagVideo.setVisibility("5".equals(headDataList.get(position).type) ? View.VISIBLE
						: View.GONE);
				ivTagSpecial.setVisibility("3".equals(headDataList.get(position).type) || "8".equals(headDataList.get(position).type) ? View.VISIBLE:View.GONE);
				// Atlas items fetch their picture list from picsList each time this page is built
				// and store it on the shared TTNews, so a later click passes the filled item to
				// the pager; an empty or failed response keeps the old pic_list.
				if ("4".equals(headDataList.get(position).type)) {
					ivTagSpecial.setImageResource(R.mipmap.tag_atlas);
					ivTagSpecial.setVisibility(View.VISIBLE);
					NetworkUtils.getInstance().get(headDataList.get(position).picsList, new CustomCallback() {
						@Override
						public void success(Call call, String responseData) {
							List<TTNews>  newsListPicListDatas = JsonParserUtils.getNewsListPicListDatas(responseData);
							if (newsListPicListDatas != null && newsListPicListDatas.size()>0) {
								headDataList.get(position).pic_list = newsListPicListDatas ;
							}
						}

						@Override
						public void error(Call call, IOException exception) {

						}
					});
				}
				// Type 8 was made visible above together with type 3, and is hidden again here.
				if ("8".equals(headDataList.get(position).type)){
					ivTagSpecial.setVisibility(View.GONE);
				}
				// Only type 3 gets the special icon and type 10 the live icon; type 4 set its
				// atlas icon above.
				if ("3".equals(headDataList.get(position).type)){
					ivTagSpecial.setImageResource(R.mipmap.tag_special);
				}else if ("10".equals(headDataList.get(position).type)){
					ivTagSpecial.setImageResource(R.mipmap.tag_live);
				}
			} else {
				ivTagSpecial.setVisibility(View.GONE);
				ivTagVideo.setVisibility(View.GONE);
				ivImage.setVisibility(View.VISIBLE);
			}
			
			// With the saved WiFi preference on, the image is loaded only while on WiFi, otherwise
			// the default placeholder is shown; with it off the image always loads.
			if(SPUtils.getInstance().getWiFi()){
				if(NetworkUtils.getInstance().isWifi(TTApp.c())){
					GlideUtils.loadImageView(mActivity,data,ivImage);
				}else{
					ivImage.setImageResource(R.mipmap.iv_title_default_img);
				}
			}else{
				GlideUtils.loadImageView(mActivity,data,ivImage);
			}
			
			ivImage.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// Ignores a repeat tap that CommonUtils counts as too fast.
					if (CommonUtils.isFastDoubleClick()) {
						return;
					}
					
					TTNews news = headDataList.get(position);

					// Only headline and news area pages send a click event, each under its own
					// event code, with the item fields and position built into a JSON string by
					// concatenation.
					if(from_where == FROM_HEADLINE){
						String jsonFlow =  "{\"id\":\"" + news.id + "\",\"title\":\"" + news.title
								+ "\",\"type\":\"" + news.type + "\",\"label\":\"" + news.label
								+ "\",\"url\":\"" + news.url + "\",\"position\":\"" + position + "\"}";

						NetworkUtils.getInstance().sendEventLogs("0103",jsonFlow,context);
					}else if(from_where == FROM_NEWS_AREA){
						String json =  "{\"id\":\"" + news.id + "\",\"title\":\"" + news.title
								+ "\",\"type\":\"" + news.type + "\",\"label\":\"" + news.label
								+ "\",\"url\":\"" + news.url + "\",\"position\":\"" + position + "\"}";

						NetworkUtils.getInstance().sendEventLogs("020101",json,context);
					}
					// Find-screen clicks end here whether or not the content string opened
					// anything.
					if (from_where == FROM_FIND) {
						if(contentList.get(position) != null && !"".equals(contentList.get(position))){
							TTVedioActivity.toTTVedioActivity(mActivity, null, contentList.get(position));
						}
						return;
					}

					if ("0".equals(headDataList.get(position).type)) {

						// Order matters: a url containing apk is offered as a download even if it
						// also contains http; a url containing the payment build path does
						// nothing; other http urls open in TTVedioActivity; anything else is
						// treated as a market package id.
						if(headDataList.get(position).url.contains("apk")){

							// The service is started and bound before the dialog so mBinder can be
							// set by mConnection by the time the user confirms.
							final Intent intent = new Intent(mActivity,DownloadService.class);
							mActivity.startService(intent);
							TTApp.c().bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
							new AlertDialog(mActivity).builder()
									.setTitle("提示")
									.setTitle("你确定要下载该应用吗？")
									.setPositiveButton("取消", new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											TTApp.c().unbindService(mConnection);
											mActivity.stopService(intent);
										}
									})
									.setNegativeButton("确定", new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											// If the service has not yet connected, confirming
											// does nothing.
											if (mBinder != null){
												mBinder.startDownLoad(headDataList.get(position).url,mConnection);
											}
										}
									}).show();
						}else if (headDataList.get(position).url.contains("pay/duiba/credits/tb/buildurl")){
						}else if(headDataList.get(position).url.contains("http")){
							TTVedioActivity.toTTVedioActivity(mActivity,null,headDataList.get(position).url,headDataList.get(position).title,headDataList.get(position).summary);
						}else{
							goToMarket(mActivity,headDataList.get(position).url);
						}
					}else if ("2".equals(headDataList.get(position).type)) {
						// Logs the read with the uid only when logged in, otherwise an empty
						// string, before opening the detail page.
						NetworkUtils.getInstance().upLoadNewsLog(headDataList.get(position).id,SPUtils.getInstance().isLogin()?SPUtils.getInstance().getUid():"",1,1,context);

						mActivity.startActivity(NewsDetailActivity.class, "detailurl", headDataList.get(position).detailurl);

					} else if ("3".equals(headDataList.get(position).type)||"8".equals(headDataList.get(position).type)) {

						// Type 8 with a non-empty url opens that url; otherwise only a news area
						// page with a non-empty content string opens anything.
						if ("8".equals(headDataList.get(position).type)
								&& headDataList.get(position).url != null
								&& !"".equals(headDataList.get(position).url)) {
							TTVedioActivity.toTTVedioActivity(mActivity, null, headDataList.get(position).url,headDataList.get(position).title,headDataList.get(position).summary);
						}else if (from_where == FROM_NEWS_AREA
								&& contentList.get(position) != null
								&& !"".equals(contentList.get(position))) {
							TTVedioActivity.toTTVedioActivity(mActivity, null, contentList.get(position));
						}
					}else if ("4".equals(headDataList.get(position).type)) {
						NetworkUtils.getInstance().upLoadNewsLog(headDataList.get(position).id,SPUtils.getInstance().isLogin()?SPUtils.getInstance().getUid():"",6,1,context);

						// Passes the whole TTNews, including any pic_list fetched in getView, to
						// the image pager.
						Intent intent = new Intent(context, ImagePagerActivity.class);
						intent.putExtra("imgs", (Serializable) headDataList.get(position));
						context.startActivity(intent);
					} else if ("5".equals(headDataList.get(position).type)) {
						VideoDetailActivity.toVideoDetailActivity(mActivity, headDataList.get(position).id,
								 headDataList.get(position).detailurl, headDataList.get(position).videourl,
								 headDataList.get(position).superVideourl,headDataList.get(position).standardVideourl, headDataList.get(position).title,
								 headDataList.get(position).summary, headDataList.get(position).thumbnail,
								 headDataList.get(position).authorName, headDataList.get(position).authorHeadImage,
								 headDataList.get(position).autohrDescription, headDataList.get(position).authorId,headDataList.get(position).authorSubscribe,headDataList.get(position).authorAuthentication);
					} else if("10".equals(headDataList.get(position).type)) {
						NetworkUtils.getInstance().upLoadNewsLog(headDataList.get(position).id,SPUtils.getInstance().isLogin()?SPUtils.getInstance().getUid():"",8,1,context);
						// Marks the shared news item as opened from the carousel before it is
						// serialized into the bundle.
						news.go_from_viewpager = true;
						// The XMPP connection is opened and logged in before the live page starts.
						XmppConnection.getInstance().openConnectionAndLogin();
                    	Intent intent = new Intent(context, NewsLiveActivity.class);
                    	Bundle bundle = new Bundle();
                    	bundle.putSerializable("TTNews", news);
                    	intent.putExtras(bundle);
                        context.startActivity(intent);

                    }else if("11".equals(headDataList.get(position).type)){
					}else{
						// Unlisted types open the content string only on news area pages; type 11
						// does nothing.
						if (from_where == FROM_NEWS_AREA
								&& contentList.get(position) != null
								&& !"".equals(contentList.get(position))) {
							TTVedioActivity.toTTVedioActivity(mActivity, null, contentList.get(position));
						}
					}
				}
			});
			ivImage.setVisibility(View.VISIBLE);
		}
		return view;
	}

	/**
	 * Same download, web and market order as the news type 0 route, except http urls go through
	 * jumpMethods so web_open picks the browser.
	 */
	private void defaultLoopAdClick(final HomeCarousel homeCarousel) {
		if(homeCarousel.url.contains("apk")){

            final Intent intent = new Intent(mActivity,DownloadService.class);
            mActivity.startService(intent);
            TTApp.c().bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
            new AlertDialog(mActivity).builder()
                    .setTitle("提示")
                    .setTitle("你确定要下载该应用吗？")
                    .setPositiveButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TTApp.c().unbindService(mConnection);
                            mActivity.stopService(intent);
                        }
                    })
                    .setNegativeButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mBinder != null){
                                mBinder.startDownLoad(homeCarousel.url,mConnection);
                            }
                        }
                    }).show();
        }else if(homeCarousel.url.contains("http")){
			jumpMethods(homeCarousel,homeCarousel.url, homeCarousel.ad_title);
        }else{
            goToMarket(mActivity,homeCarousel.url);
        }
	}
	/**秒针闪投点击上报
	 * @param homeCarousel*/
	private void miaoZhenLoopAdClick(final HomeCarousel homeCarousel) {

		// An empty ad url skips the whole routing, and no placeholder rewrite happens.
		if (!TextUtils.isEmpty(homeCarousel.url)) {

			String third_clickcode = homeCarousel.third_clickcode;

			// Each placeholder is replaced only when its query key is present, so a click code
			// with &m2=__IMEI__ gets the MD5 of the device id while a code without &m2= keeps any
			// __IMEI__ text.
			if(third_clickcode.contains("&mo=")){
				third_clickcode = third_clickcode.replace("__OS__", "0");
			}

			if(third_clickcode.contains("&m1=")){
				third_clickcode = third_clickcode.replace("__ANDROIDID1__", NetworkUtils.getInstance().getDeviceId());
			}

			// The device id is hashed once here to check for null, and hashed again for the actual
			// replacement.
			if(third_clickcode.contains("&m1a=")){
				String androidId = NetworkUtils.getInstance().getDeviceId();
				String deviceIdMd5Up = MD5Util.MD5(androidId);
				if (deviceIdMd5Up != null) {

					third_clickcode = third_clickcode.replace("__ANDROIDID__", MD5Util.MD5(NetworkUtils.getInstance().getDeviceId()));

				}
			}

			if(third_clickcode.contains("&m2=")){
				String deviceId = NetworkUtils.getInstance().getDeviceId();
				third_clickcode = third_clickcode.replace("__IMEI__", MD5Util.MD5(deviceId));
			}

			if(third_clickcode.contains("&m6=")){
                third_clickcode = third_clickcode.replace("__MAC1__", macMD5Up);
			}
			if(third_clickcode.contains("&m6a=")){
				third_clickcode = third_clickcode.replace("__MAC__",mNoColonMacMD5Up);
			}
			// Jump type 0 opens the rewritten click code itself with an empty title; any other
			// value fires it as a GET whose result is ignored and then opens the ad url.
			if (homeCarousel.jump_type == 0) {
				jumpMethods(homeCarousel, third_clickcode, "");
			}else{
				NetworkUtils.getInstance().get(third_clickcode, new CustomCallback() {
					@Override
					public void success(Call call, String responseData) {

					}

					@Override
					public void error(Call call, IOException exception) {

					}
				});
				jumpMethods(homeCarousel,homeCarousel.url, homeCarousel.ad_title);
			}
		}
	}

	private void jumpMethods(HomeCarousel homeCarousel,String url, String ad_title) {
		// web_open 0 opens the url inside the app; any other value hands it to an external viewer.
		if (homeCarousel.web_open == 0) {
			TTVedioActivity.toTTVedioActivity(mActivity,ad_title,url);
		}else{
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			Uri content_url = Uri.parse(url);
			intent.setData(content_url);
			// With no app able to view the url the click is dropped silently.
			if (intent.resolveActivity(mActivity.getPackageManager()) != null) {
				mActivity.startActivity(intent);
			}
		}
	}

	/**
	 * Shared by both download paths; it keeps the last connected binder and leaves mBinder as it
	 * was on disconnect.
	 */
	private ServiceConnection mConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service){
				mBinder = (DownloadService.DownloadBinder) service;
		}
		@Override
		public void onServiceDisconnected(ComponentName name) {

		}
	};

	public static void goToMarket(Context context, String url) {
		// The url string is used as the package id in the market link.
		Uri uri = Uri.parse("market://details?id=" + url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		// When no store app can handle the link, the exception is printed and the click has no
		// effect.
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}
}

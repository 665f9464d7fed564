/*
 * Adapts a list of TTNews items to a ListView for a subscription screen. Position 0 is a header
 * row that opens SubscribeActivity, and each later position p shows dataList.get(p - 1).
 * getItemViewType maps each item's numeric type, or the video flag, to one of six row kinds.
 * onCreateViewHolder inflates a matching layout and holder, and onBindViewHolder hands each kind
 * to its own add* method, which toggles sub-layouts by imgType and suggest_type. Large images load
 * at full size over Wi-Fi and as thumbnails otherwise, and picture rows fetch their image lists
 * asynchronously, using view tags to drop results for views that now show another item.
 */
package com.velvoto.titan.adapter.subscribe;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseActivity;
import com.velvoto.titan.activity.ImagePagerActivity;
import com.velvoto.titan.activity.subscribe.SubscribeActivity;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.autolayout.utils.AutoUtils;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.custom.CustomViewHolder;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.CommonUtils;
import com.velvoto.titan.utils.DateFormedUtils;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.SPUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MySubcribeAdapter extends CustomAdapter<TTNews, CustomViewHolder> {

	/**
	 * Set only when the hosting activity is a BaseActivity, otherwise null; it answers read-state
	 * lookups for titles, saves read ids on click and serves as the context for several image
	 * loads.
	 */
	private BaseActivity baseActivity;
	/**
	 * Only the exact value "pics" matters: it makes picture rows (TYPE_2) use ViewHolderPics and
	 * its layout; any other value, including the default, uses ViewHolderPic.
	 */
	private String sctionpath = "noPics";
	private boolean isNight = TTApp.getApp().getIsNight();
	/**
	 * When true, every row after the header is treated as a video row, whatever the item's own
	 * type says.
	 */
	private boolean is_video;//视频专区

	/**
	 * Row kinds returned by getItemViewType; they must stay within 0..getViewTypeCount()-1 because
	 * ListView recycles views per kind.
	 */
	private static final int TYPE_0 = 0;// 快讯
	private static final int TYPE_1 = 1;// 新闻
	private static final int TYPE_2 = 2;// 图片
	private static final int TYPE_3 = 3;// 视频
	private static final int TYPE_4 = 4;// 直播
	private static final int TYPE_H = 5;// 标题

	/**
	 * Defaults to a non-video list whose picture rows use the ViewHolderPic layout.
	 */
	public MySubcribeAdapter(EventActivity activity) {
		this(activity,false);
	}

	public MySubcribeAdapter(EventActivity activity, boolean is_vidwo) {
		this(activity,is_vidwo,"noPics");
	}
	/**
	 * super runs first so that this.activity is already set when the instanceof check reads it.
	 */
	public MySubcribeAdapter(EventActivity activity, boolean is_vidwo,String sctionpath){
		super(activity);
		this.sctionpath = sctionpath;
		if (this.activity instanceof BaseActivity)
			baseActivity = (BaseActivity) this.activity;
		this.is_video = is_vidwo;
	}

	@Override
	public int getCount() {
		// Adds one row for the header at position 0; with 3 items the list shows 4 rows, and rows
		// 1..3 map to dataList indices 0..2.
		return super.getCount()+1;
	}

	@Override
	public int getViewTypeCount() {
		// Six kinds, TYPE_0 through TYPE_H, which is 5.
		return 6;
	}

	@Override
	public int getItemViewType(int position) {
		// The header row never reads dataList, so it also appears when the list is empty.
		if (position == 0){
			return TYPE_H;
		}

		// The video flag is checked before the item type, so in video mode no item is parsed.
		if (is_video){
			return TYPE_3;
		}
		// Offset by one for the header. The type string must be a decimal integer, or parseInt
		// throws NumberFormatException; for example "10" gives TYPE_4, "4" gives TYPE_2 and "7"
		// falls to TYPE_1.
		TTNews news = dataList.get(position - 1);
		switch (Integer.parseInt(news.type)) {
		case 5:
			return TYPE_3;
		case 10:
			return TYPE_4;
		case 1:
			return TYPE_0;// 快讯
		case 4:
			return TYPE_2;
		default:
			return TYPE_1;//新闻
		}
	}

	@Override
	protected CustomViewHolder onCreateViewHolder(LayoutInflater inflater,
			ViewGroup parent, int viewType) {
		try {
			switch (viewType) {
				case TYPE_0:
					return new ViewHolderFastNews(inflater.inflate(
							R.layout.list_item_fragment_fast_news, parent, false));

				case TYPE_2:
					// This test must match the one in onBindViewHolder; otherwise the cast there
					// would meet the other holder class.
					if ("pics".equals(sctionpath)) {
						return new ViewHolderPics(inflater.inflate(
								R.layout.list_item_fragment_news_list_pic2, parent, false));
					} else {
						return new ViewHolderPic(inflater.inflate(
								R.layout.list_item_fragment_recommend_pics, parent, false));
					}
				// Video and live rows share one layout and holder class; only their binders
				// differ.
				case TYPE_3:
					return new ViewHolderCommon(inflater.inflate(
							R.layout.list_item_fragment_common_layout, parent, false));

				case TYPE_4:
					return new ViewHolderCommon(inflater.inflate(
							R.layout.list_item_fragment_common_layout, parent, false));

				case TYPE_H:
					return new ViewHolderTitle(inflater.inflate(
							R.layout.item_subscribe_title, parent, false));
				case TYPE_1:
				default:
					return new ViewHolder(inflater.inflate(
							R.layout.list_item_fragment_recommend_news, parent, false));
			}
		}catch (Exception e){
			// On any exception during inflation the trace is printed, a garbage collection is
			// requested and the same switch runs once more; if this retry throws as well, the
			// exception leaves the method.
			e.printStackTrace();

			System.gc();

			switch (viewType) {
				case TYPE_0:
					return new ViewHolderFastNews(inflater.inflate(
							R.layout.list_item_fragment_fast_news, parent, false));

				case TYPE_2:
					if ("pics".equals(sctionpath)) {
						return new ViewHolderPics(inflater.inflate(
								R.layout.list_item_fragment_news_list_pic2, parent, false));
					} else {
						return new ViewHolderPic(inflater.inflate(
								R.layout.list_item_fragment_recommend_pics, parent, false));
					}
				case TYPE_3:
					return new ViewHolderCommon(inflater.inflate(
							R.layout.list_item_fragment_common_layout, parent, false));

				case TYPE_4:
					return new ViewHolderCommon(inflater.inflate(
							R.layout.list_item_fragment_common_layout, parent, false));

				case TYPE_H:
					return new ViewHolderTitle(inflater.inflate(
							R.layout.item_subscribe_title, parent, false));
				case TYPE_1:
				default:
					return new ViewHolder(inflater.inflate(
							R.layout.list_item_fragment_recommend_news, parent, false));
			}
		}

	}

	@Override
	protected void onBindViewHolder(final CustomViewHolder holder,
									TTNews news, final int position) {
		// Uses the same kind that chose the holder at creation, so each cast matches its holder
		// class. The header has no case because its content and click handling live in
		// ViewHolderTitle, and the news parameter is not read: items come from dataList at
		// position - 1.
		switch (getItemViewType(position)) {
			case TYPE_1:
				addDatas(dataList.get(position - 1),((ViewHolder) holder),position);
				break;
			case TYPE_0:
				addFastNewsDatas(dataList.get(position - 1),((ViewHolderFastNews) holder),position);
				break;
			case TYPE_2:
				// Repeats the sctionpath test from onCreateViewHolder so the cast picks the holder
				// class that was actually created.
				if ("pics".equals(sctionpath)) {
					addPicsDatas(dataList.get(position - 1), ((ViewHolderPics) holder), position);
				} else {
					addPicDatas(dataList.get(position - 1), ((ViewHolderPic) holder), position);
				}
				break;
			case TYPE_3:
				addVideoDatas(dataList.get(position - 1), ((ViewHolderCommon) holder), position);
				break;
			case TYPE_4:
				addLiveData(((ViewHolderCommon)holder),dataList.get(position - 1),position);
				break;
		}
	}

	/**
	 * Binds quick-news rows, which hold three alternative sub-layouts: 1 is text only, 2 has a
	 * small image and 3 has a large image. The branch is chosen by whether suggest_type is set and
	 * by imgType (0 or 1 means small or none, 2 means large); the suggest tag is shown only for
	 * suggested items.
	 */
	private void addFastNewsDatas(TTNews ttNews, ViewHolderFastNews holder, int position) {
		if (ttNews.suggest_type != null){
			// Suggested items with imgType 0 or 1 always use layout 2, falling back to the
			// placeholder when there is no image.
			if (ttNews.imgType == 0 || ttNews.imgType == 1){
				holder.fast_news_layout_1.setVisibility(View.GONE);
				holder.fast_news_layout_2.setVisibility(View.VISIBLE);
				holder.fast_news_layout_3.setVisibility(View.GONE);

				holder.fast_news_title_2.setSelected(baseActivity
						.isNewsHaveRead(ttNews.id));
				holder.fast_news_title_2.setText(ttNews.shorttitle);// 设置title
				CommonUtils.showTimeFromNow(ttNews.newstime, holder.fast_news_time_2);// 新闻发布时间
				holder.fast_news_author_2.setText(ttNews.authorName);// 设置作者名称
				holder.suggest_layout_fast_news.setVisibility(View.VISIBLE);

				if (ttNews.img != null && ttNews.img.size() > 0){
					// Only the first image's thumbnail is shown, with corner radius 4.
					GlideUtils.loadRoundedCornersImageView(baseActivity, ttNews.img.get(0).thumbnail, holder.fast_news_img, 4);
				} else {
					holder.fast_news_img.setImageResource(R.mipmap.loding_img_2_1);
				}

				// Re-reads the read state; this second call happens only when baseActivity is set.
				if (baseActivity != null) {
					holder.fast_news_title_2.setSelected(baseActivity
							.isNewsHaveRead(ttNews.id));
				}

			}else if (ttNews.imgType == 2){
				// Suggested large-image row: layout 3 with its suggest tag made visible further
				// down.
				holder.fast_news_layout_1.setVisibility(View.GONE);
				holder.fast_news_layout_2.setVisibility(View.GONE);
				holder.fast_news_layout_3.setVisibility(View.VISIBLE);

				holder.fast_news_layout_3_big_img_title
						.setSelected(baseActivity
								.isNewsHaveRead(ttNews.id));
				holder.fast_news_layout_3_big_img_title
						.setText(ttNews.shorttitle);
				if (ttNews.img != null && ttNews.img.size() > 0) {
					// The full image is loaded on Wi-Fi and the thumbnail otherwise, both from the
					// first entry of img.
					if (CommonUtils.isWifiConnected(activity.getApplicationContext())){
						GlideUtils.loadRoundedCornersImageView(
								baseActivity,
								ttNews.img.get(0).imgurl,
								holder.fast_news_layout_3_big_img_img, 4);
					}else {
						GlideUtils.loadRoundedCornersImageView(
								baseActivity,
								ttNews.img.get(0).thumbnail,
								holder.fast_news_layout_3_big_img_img, 4);
					}
				} else {
					holder.fast_news_layout_3_big_img_img
							.setImageResource(R.mipmap.loding_img_2_1);
				}
				// Width is the screen width less 30 dp and height is width / 1.78, truncated; if
				// the screen is 1080 px and dip2px(30) is 90, that gives 990 x 556.
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.fast_news_layout_3_big_img_img.getLayoutParams();
				lp.width = AutoUtils.getScreenWidth(baseActivity) - DensityUtils.dip2px(30);
				lp.height = (int) ((AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30)) / 1.78);
				holder.fast_news_layout_3_big_img_img.setLayoutParams(lp);
				holder.fast_news_layout_3_big_img_author_name.setText(ttNews.authorName);
				CommonUtils.showTimeFromNow(ttNews.newstime,
						holder.fast_news_layout_3_big_img_time);
				holder.fast_news_layout_3_big_img_suggest_tag
						.setVisibility(View.VISIBLE);

				if (baseActivity != null) {
					holder.fast_news_layout_3_big_img_title.setSelected(baseActivity
							.isNewsHaveRead(ttNews.id));
				}
			}
		}else {
			// Non-suggested items pick the layout by content: with images they use layout 2 with
			// the suggest tag hidden, and without images they use the text-only layout 1.
			if (ttNews.imgType == 0 || ttNews.imgType == 1){
				if (ttNews.img != null && ttNews.img.size() > 0){
					holder.fast_news_layout_1.setVisibility(View.GONE);
					holder.fast_news_layout_2.setVisibility(View.VISIBLE);
					holder.fast_news_layout_3.setVisibility(View.GONE);

					holder.fast_news_title_2.setSelected(baseActivity
							.isNewsHaveRead(ttNews.id));
					holder.fast_news_title_2.setText(ttNews.shorttitle);// 设置title
					CommonUtils.showTimeFromNow(ttNews.newstime, holder.fast_news_time_2);// 新闻发布时间
					holder.fast_news_author_2.setText(ttNews.authorName);// 设置作者名称

					GlideUtils.loadRoundedCornersImageView(baseActivity, ttNews.img.get(0).thumbnail, holder.fast_news_img, 4);

					holder.suggest_layout_fast_news.setVisibility(View.GONE);// 供图标签隐藏
					if (baseActivity != null) {
						holder.fast_news_title_2.setSelected(baseActivity
								.isNewsHaveRead(ttNews.id));
					}
				}else {
					// No image available, so only the text layout is shown and no image load is
					// started.
					holder.fast_news_layout_1.setVisibility(View.VISIBLE);
					holder.fast_news_layout_2.setVisibility(View.GONE);
					holder.fast_news_layout_3.setVisibility(View.GONE);

					holder.fast_news_title_1.setSelected(baseActivity
							.isNewsHaveRead(ttNews.id));
					holder.fast_news_title_1.setText(ttNews.shorttitle);// 设置title
					CommonUtils.showTimeFromNow(ttNews.newstime, holder.fast_news_time_1);// 新闻发布时间
					holder.fast_news_author_1.setText(ttNews.authorName);// 设置作者名称

					if (baseActivity != null) {
						holder.fast_news_title_1.setSelected(baseActivity
								.isNewsHaveRead(ttNews.id));
					}
				}
			}else if (ttNews.imgType == 2){
				// Non-suggested large-image row; same sizing and loading as the suggested case,
				// but the suggest tag is hidden.
				holder.fast_news_layout_1.setVisibility(View.GONE);
				holder.fast_news_layout_2.setVisibility(View.GONE);
				holder.fast_news_layout_3.setVisibility(View.VISIBLE);

				holder.fast_news_layout_3_big_img_title
						.setSelected(baseActivity
								.isNewsHaveRead(ttNews.id));
				holder.fast_news_layout_3_big_img_title
						.setText(ttNews.shorttitle);
				if (ttNews.img != null && ttNews.img.size() > 0) {
					if (CommonUtils.isWifiConnected(activity.getApplicationContext())){
						GlideUtils.loadRoundedCornersImageView(
								baseActivity,
								ttNews.img.get(0).imgurl,
								holder.fast_news_layout_3_big_img_img, 4);
					}else {
						GlideUtils.loadRoundedCornersImageView(
								baseActivity,
								ttNews.img.get(0).thumbnail,
								holder.fast_news_layout_3_big_img_img, 4);
					}
				} else {
					holder.fast_news_layout_3_big_img_img
							.setImageResource(R.mipmap.loding_img_2_1);
				}
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.fast_news_layout_3_big_img_img.getLayoutParams();
				lp.width = AutoUtils.getScreenWidth(baseActivity) - DensityUtils.dip2px(30);
				lp.height = (int) ((AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30)) / 1.78);
				holder.fast_news_layout_3_big_img_img.setLayoutParams(lp);
				holder.fast_news_layout_3_big_img_author_name.setText(ttNews.authorName);
				CommonUtils.showTimeFromNow(ttNews.newstime,
						holder.fast_news_layout_3_big_img_time);
				holder.fast_news_layout_3_big_img_suggest_tag
						.setVisibility(View.GONE);

				if (baseActivity != null) {
					holder.fast_news_layout_3_big_img_title.setSelected(baseActivity
							.isNewsHaveRead(ttNews.id));
				}
			}
		}
	}

	/**
	 * Binds plain news rows: imgType 0 shows one small thumbnail, 1 shows three images and 2 shows
	 * one large image; other values leave visibility unchanged. Titles use item.title here,
	 * whereas quick-news rows use shorttitle.
	 */
	private void addDatas(TTNews ttNews, ViewHolder holder, int position) {
		if (ttNews.imgType == 0) {
			holder.layout_news_small.setVisibility(View.VISIBLE);
			holder.layout_news_three.setVisibility(View.GONE);
			holder.layout_news_big.setVisibility(View.GONE);

			GlideUtils.loadRoundedCornersImageView(baseActivity,
					ttNews.thumbnail, holder.news_small_img, 4);

			holder.news_small_title.setSelected(baseActivity
					.isNewsHaveRead(ttNews.id));
			holder.news_small_title.setText(ttNews.title);
			holder.news_small_author.setText(ttNews.authorName);
			CommonUtils.showTimeFromNow(ttNews.newstime,
					holder.news_small_time);
			// The suggest tag of each sub-layout is shown only for items with a non-null
			// suggest_type.
			if (ttNews.suggest_type != null) {
				holder.suggest_layout_news_small.setVisibility(View.VISIBLE);
			} else {
				holder.suggest_layout_news_small.setVisibility(View.GONE);
			}
		} else if (ttNews.imgType == 1) {
			holder.layout_news_small.setVisibility(View.GONE);
			holder.layout_news_three.setVisibility(View.VISIBLE);
			holder.layout_news_big.setVisibility(View.GONE);
			holder.news_three_title.setSelected(baseActivity
					.isNewsHaveRead(ttNews.id));
			holder.news_three_title.setText(ttNews.title);
			holder.news_three_author.setText(ttNews.authorName);
			CommonUtils.showTimeFromNow(ttNews.newstime,
					holder.news_three_time);
			if (ttNews.suggest_type != null) {
				holder.suggest_layout_news_three.setVisibility(View.VISIBLE);
			} else {
				holder.suggest_layout_news_three.setVisibility(View.GONE);
			}
			// Each of the three images gets a third of the screen width less 34 dp; with a 1080 px
			// screen and dip2px(34) = 102, width is 978 / 3 = 326.
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.news_three_img_1
					.getLayoutParams();
			lp.width = (AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(34)) / 3;

			LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) holder.news_three_img_2
					.getLayoutParams();
			// Height is 65% of width, truncated, so 326 gives 211. The same params object is
			// applied to images 1 and 3.
			lp.height = (int) (lp.width * 0.65);
			holder.news_three_img_1.setLayoutParams(lp);
			holder.news_three_img_3.setLayoutParams(lp);
			// The middle image gets 2 dp margins on both sides and copies the size of the outer
			// images.
			lp2.leftMargin = DensityUtils.dip2px(2);
			lp2.rightMargin = DensityUtils.dip2px(2);
			lp2.width = lp.width;
			lp2.height = lp.height;
			holder.news_three_img_2.setLayoutParams(lp2);
			// Fills the three image views from ttNews.img through the ViewHolder overload.
			addPicImage(ttNews, holder);
		} else if (ttNews.imgType == 2) {
			holder.layout_news_small.setVisibility(View.GONE);
			holder.layout_news_three.setVisibility(View.GONE);
			holder.layout_news_big.setVisibility(View.VISIBLE);
			if (ttNews.suggest_type != null) {
				holder.suggest_layout_news_big.setVisibility(View.VISIBLE);
			} else {
				holder.suggest_layout_news_big.setVisibility(View.GONE);
			}
			holder.news_big_author_txt.setSelected(baseActivity
					.isNewsHaveRead(ttNews.id));
			holder.news_big_author_txt.setText(ttNews.authorName);
			CommonUtils.showTimeFromNow(ttNews.newstime,
					holder.news_big_time);
			holder.news_big_time.setVisibility(View.VISIBLE);
			holder.news_big_title.setSelected(baseActivity
					.isNewsHaveRead(ttNews.id));
			holder.news_big_title.setText(ttNews.title);
			// Large-image row: the full-size URL on Wi-Fi and the thumbnail URL otherwise.
			if (CommonUtils.isWifiConnected(activity.getApplicationContext())){
				GlideUtils.loadRoundedCornersImageView(baseActivity,
						ttNews.imgurl, holder.news_big_img, 4);
			}else {
				GlideUtils.loadRoundedCornersImageView(baseActivity,
						ttNews.thumbnail, holder.news_big_img, 4);
			}
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.news_big_img
					.getLayoutParams();
			lp.width = AutoUtils.getScreenWidth(baseActivity) - DensityUtils.dip2px(30);

			lp.height = (int) ((AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30)) / 1.78);
			holder.news_big_img.setLayoutParams(lp);

		}
	}

	/**
	 * Binds picture rows in the ViewHolderPic layout. Suggested items show either a large or a
	 * small single image, chosen by imgType 2 or anything else. Other items show a three-image
	 * gallery whose URLs may first need to be fetched from picsList.
	 */
	private void addPicDatas(final TTNews ttNews, final ViewHolderPic holder, int position) {
		// The tag records which item this holder currently shows, so the async callback below can
		// tell whether the view was rebound in the meantime.
		holder.tv_title.setTag(ttNews);
		if (ttNews.suggest_type != null) {
			holder.pic_layout_suggest
					.setVisibility(View.VISIBLE);// 显示供图的layout
			holder.pic_layout_three_img.setVisibility(View.GONE);// 隐藏3图的layout
			// imgType 2 selects the large image; any other value selects the small one.
			if (ttNews.imgType == 2){
				holder.pic_layout_small_img.setVisibility(View.GONE);
				holder.pic_layout_big_img.setVisibility(View.VISIBLE);
				if (baseActivity != null) {
					holder.pic_layout_big_img_title
							.setSelected(baseActivity
									.isNewsHaveRead(ttNews.id));
				}
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.pic_layout_big_img_img
						.getLayoutParams();
				// Same 30 dp inset and 1.78 aspect ratio as the other large images.
				lp.width = AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30);
				lp.height = (int) ((AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30)) / 1.78);
				holder.pic_layout_big_img_img.setLayoutParams(lp);
				if (CommonUtils.isWifiConnected(activity.getApplicationContext())){
					GlideUtils.loadRoundedCornersImageView(activity, ttNews.imgurl, holder.pic_layout_big_img_img, 4);
				}else {
					GlideUtils.loadRoundedCornersImageView(activity, ttNews.thumbnail, holder.pic_layout_big_img_img, 4);
				}
				holder.pic_layout_big_img_title.setSelected(baseActivity.isNewsHaveRead(ttNews.id));
				holder.pic_layout_big_img_title.setText(ttNews.title);
				holder.pic_layout_big_img_count.setText(ttNews.picnum+ "");
				holder.pic_layout_big_img_author_name.setText(ttNews.authorName);
				CommonUtils.showTimeFromNow(ttNews.newstime,holder.pic_layout_big_img_time);
				holder.pic_layout_big_img_time.setVisibility(View.VISIBLE);

			}else {
				holder.pic_layout_small_img.setVisibility(View.VISIBLE);
				holder.pic_layout_big_img.setVisibility(View.GONE);
				if (baseActivity != null) {
					holder.pic_layout_small_img_title.setSelected(
							baseActivity.isNewsHaveRead(ttNews.id));
				}
				GlideUtils.loadRoundedCornersImageView(activity, ttNews.thumbnail, holder.pic_layout_small_img_img, 4);
				holder.pic_layout_small_img_title.setText(ttNews.title);
				holder.pic_layout_suggest_big_img_count.setText(ttNews.picnum+ "");
				holder.pic_layout_small_img_author.setText(ttNews.authorName);
				CommonUtils.showTimeFromNow(ttNews.newstime,holder.pic_layout_small_img_time);
			}

		} else {
			// Non-suggested picture rows always use the three-image gallery.
			holder.pic_layout_suggest.setVisibility(View.GONE);// 隐藏供图的layout
			holder.pic_layout_three_img.setVisibility(View.VISIBLE);// 显示3图的layout
			if (baseActivity != null) {
				holder.tv_title.setSelected(baseActivity
						.isNewsHaveRead(ttNews.id));
			}
			holder.tv_title.setText(ttNews.title);
			holder.tv_pics_count.setText(ttNews.picnum + "");
			holder.gallary_author_name.setText(ttNews.authorName);
			CommonUtils.showTimeFromNow(ttNews.newstime,
					holder.gallary_img_time);
			// With no image list yet, the gallery URLs are fetched from picsList. Each parsed
			// entry is turned into an Img (picthumbnailimgurl becomes thumbnail, picimgurl becomes
			// imgurl), and the result is cached on ttNews.img so later binds skip the request.
			if (ttNews.img == null){
				NetworkUtils.getInstance().get(ttNews.picsList, new CustomCallback() {
					@Override
					public void success(Call call, String response) {
						ttNews.pic_list=JsonParserUtils.getNewsListPicListDatas(response);
						ArrayList<TTNews.Img> list = new ArrayList<>();
						for (TTNews news : ttNews.pic_list){
							TTNews.Img img = new TTNews.Img();
							img.thumbnail = news.picthumbnailimgurl;
							img.imgurl = news.picimgurl;
							list.add(img);
						}
						ttNews.img = list;
						// Images are applied only if this holder still shows the same item;
						// otherwise the cached list waits for the next bind.
						if (holder.tv_title.getTag() == ttNews) {
							addPicImage(ttNews, holder);
						}
					}

					// Failures are ignored; the image views keep whatever they showed before.
					@Override
					public void error(Call call, IOException e) {
					}
				});
			}else {
				addPicImage(ttNews, holder);
			}
		}
	}

	/**
	 * Fills up to three gallery views: all three are first reset to the placeholder, then
	 * min(size, 3) images are loaded. With 5 images only 3 load; with 2 images iv_3 keeps the
	 * placeholder.
	 */
	private void addPicImage(final TTNews ttNews, final ViewHolderPic holder) {
		if (ttNews.img != null && ttNews.img.size() > 0) {
			holder.iv_1.setImageResource(R.mipmap.loding_img_2_1);
			holder.iv_2.setImageResource(R.mipmap.loding_img_2_1);
			holder.iv_3.setImageResource(R.mipmap.loding_img_2_1);
			for (int i = 0; i < (ttNews.img.size() > 3 ? 3
					: ttNews.img.size()); i++) {
				ImageView image;
				if (i == 0) {
					image = holder.iv_1;
				} else if (i == 1){
					image = holder.iv_2;
				}else {
					image = holder.iv_3;
				}
				// Only the first image switches to the full-size URL on Wi-Fi; the second and
				// third always use thumbnails.
				if (i == 0) {
					if (CommonUtils.isWifiConnected(activity.getApplicationContext())){
						GlideUtils.loadRoundedCornersImageView(activity, ttNews.img.get(i).imgurl, image, 4);
					}else {
						GlideUtils.loadRoundedCornersImageView(activity, ttNews.img.get(i).thumbnail, image, 4);
					}
				} else {
					GlideUtils.loadRoundedCornersImageView(activity, ttNews.img.get(i).thumbnail, image, 4);
				}
			}
		}
	}

	/**
	 * Binds a picture row in the ViewHolderPics layout: title, author, time and cover, then a
	 * count label refreshed by a network request, and a click handler that opens the image pager.
	 */
	private void addPicsDatas(final TTNews ttNews, final ViewHolderPics viewHolder, int position) {
		if (baseActivity != null) {
			viewHolder.tv_title.setSelected(baseActivity
					.isNewsHaveRead(ttNews.id));
		}
		viewHolder.tv_title.setText(ttNews.shorttitle);
		viewHolder.tv_author_name.setText(ttNews.authorName);
		CommonUtils.showTodayTime(ttNews.newstime,
				viewHolder.tv_time,1);
		// When the stored Wi-Fi setting is on and the device is not on Wi-Fi, a default image is
		// shown instead of the cover; with the setting off, the thumbnail always loads.
		if (SPUtils.getInstance().getWiFi()) {
			if (NetworkUtils.getInstance().isWifi(activity))
				GlideUtils.loadRoundedCornersImageView(activity, ttNews.thumbnail,
						viewHolder.iv_title, 4);
			else
				viewHolder.iv_title.setImageResource(R.mipmap.iv_title_default_img);
		} else {
			GlideUtils.loadRoundedCornersImageView(activity, ttNews.thumbnail,
					viewHolder.iv_title, 4);
		}
		// Shows the cached picture count with the 图 suffix (8 pictures give "8图"), or blank until
		// a list has been fetched.
		viewHolder.tv_pic_count.setText(ttNews.pic_list != null ? ttNews.pic_list.size() + "图" : "");
		viewHolder.tv_pic_count.setTag(ttNews);
		// The request is sent on every bind. A non-empty result replaces pic_list, but the label
		// is updated only if its tag still points to this item; null or empty results change
		// nothing.
		NetworkUtils.getInstance().get(ttNews.picsList, new CustomCallback() {
			@Override
			public void success(Call call, String response) {
				List<TTNews> newsList=JsonParserUtils.getNewsListPicListDatas(response);
				if(newsList!=null&&newsList.size()>0){
					ttNews.pic_list=newsList;
					if (viewHolder.tv_pic_count.getTag() != ttNews) {
						return;
					}
					viewHolder.tv_pic_count.setText(String.valueOf(ttNews.pic_list.size()+"图"));
				}
			}

			@Override
			public void error(Call call, IOException e) {

			}
		});
		// On click the id is saved as read in both the activity and SPUtils, and a log is uploaded
		// with the user id or an empty string when logged out. notifyDataSetChanged then rebinds
		// the rows so the title shows its read state, and the item is passed to ImagePagerActivity
		// under "imgs".
		viewHolder.ll_item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (baseActivity != null)
					baseActivity.saveReadNewsId(ttNews.id);
				NetworkUtils.getInstance().upLoadNewsLog(ttNews.id, SPUtils.getInstance().isLogin()? SPUtils.getInstance().getUid() : "",6,1,activity);
				SPUtils.getInstance().saveReadNewsId(ttNews.id);
				notifyDataSetChanged();
				Intent intent = new Intent(activity, ImagePagerActivity.class);
				intent.putExtra("imgs", ttNews);
				activity.startActivity(intent);
			}
		});
	}

	/**
	 * Binds video rows: imgType 2 gives the large layout with a play tag and an optional duration,
	 * and anything else gives the small layout with a play icon.
	 */
	private void addVideoDatas(TTNews ttNews, ViewHolderCommon common, int position) {
		if (ttNews.imgType == 2){
			common.common_layout_small_img.setVisibility(View.GONE);
			common.common_layout_big_img.setVisibility(View.VISIBLE);
			// The live badge shares this layout with live rows, so it is hidden here explicitly.
			common.common_layout_big_img_live_layout.setVisibility(View.GONE);
			if (ttNews.suggest_type != null) {
				common.common_layout_big_img_suggest_tag
						.setVisibility(View.VISIBLE);
			} else {
				common.common_layout_big_img_suggest_tag
						.setVisibility(View.GONE);
			}

			common.common_layout_big_img_play_tag.setVisibility(View.VISIBLE);
			common.common_layout_big_img_right_bottom_tag
					.setVisibility(View.GONE);
			common.common_layout_big_img_title.setSelected(baseActivity
					.isNewsHaveRead(ttNews.id));
			common.common_layout_big_img_title.setText(ttNews.title);
			common.common_layout_big_img_author_name
					.setText(ttNews.authorName);
			// Duration is treated as minutes and converted to milliseconds; 2.5 gives 150000 ms.
			// Zero or negative values hide the label.
			double videoDuration = ttNews.videoDuration;
			if (videoDuration > 0){
				common.common_layout_big_img_duration.setVisibility(View.VISIBLE);
				DateFormedUtils.getTime_Duration_HH_MM(common.common_layout_big_img_duration,(long) (videoDuration * 60 * 1000));
			}else {
				common.common_layout_big_img_duration.setVisibility(View.GONE);
			}

			CommonUtils.showTodayTime(ttNews.newstime, common.common_layout_big_img_time,1);
			common.common_layout_big_img_time.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) common.common_layout_big_img_img
					.getLayoutParams();
			lp.width = AutoUtils.getScreenWidth(baseActivity) - DensityUtils.dip2px(30);
			lp.height = (int) ((AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30)) / 1.78);
			common.common_layout_big_img_img.setLayoutParams(lp);
			if (CommonUtils.isWifiConnected(activity.getApplicationContext())){
				GlideUtils.loadRoundedCornersImageView(activity, ttNews.imgurl, common.common_layout_big_img_img, 4);
			}else {
				GlideUtils.loadRoundedCornersImageView(activity, ttNews.thumbnail, common.common_layout_big_img_img, 4);
			}

		}else {
			// The small video layout always shows the play icon and hides the corner tag;
			// addLiveData sets the opposite.
			common.common_layout_small_img.setVisibility(View.VISIBLE);
			common.common_layout_big_img.setVisibility(View.GONE);
			common.common_layout_small_img_iv_play.setVisibility(View.VISIBLE);
			common.common_layout_small_img_right_bottom_tag
					.setVisibility(View.GONE);
			if (ttNews.suggest_type != null) {
				common.common_layout_small_img_suggest_tag.setVisibility(View.VISIBLE);
			}else{
				common.common_layout_small_img_suggest_tag.setVisibility(View.GONE);
			}
			GlideUtils.loadRoundedCornersImageView(activity, ttNews.thumbnail, common.common_layout_small_img_img, 4);
			common.common_layout_small_img_title.setSelected(baseActivity
					.isNewsHaveRead(ttNews.id));
			common.common_layout_small_img_title.setText(ttNews.title);
			common.common_layout_small_img_time.setVisibility(View.VISIBLE);
			CommonUtils.showTimeFromNow(ttNews.newstime,common.common_layout_small_img_time);
			common.common_layout_small_img_author.setText(ttNews.authorName);
		}
	}

	/**
	 * Binds live rows in the shared layout: imgType 2 shows the large image with the live badge
	 * and status text, and anything else shows the small layout with a live icon in the corner.
	 */
	private void addLiveData(ViewHolderCommon common, TTNews ttNews, int position) {
			if (ttNews.imgType == 2){
				common.common_layout_small_img.setVisibility(View.GONE);
				common.common_layout_big_img.setVisibility(View.VISIBLE);
				common.common_layout_big_img_live_layout.setVisibility(View.VISIBLE);

				// Video-only decorations are hidden because a recycled holder may last have shown
				// a video row.
				common.common_layout_big_img_play_tag.setVisibility(View.GONE);
				common.common_layout_big_img_duration.setVisibility(View.GONE);
				common.common_layout_big_img_right_bottom_tag
						.setVisibility(View.GONE);
				common.common_layout_big_img_title.setSelected(baseActivity
						.isNewsHaveRead(ttNews.id));
				common.common_layout_big_img_title.setText(ttNews.title);
				common.common_layout_big_img_author_name
						.setText(ttNews.authorName);
				CommonUtils.showTimeFromNow(
						ttNews.newstime, common.common_layout_big_img_time);
				common.common_layout_big_img_time.setVisibility(View.VISIBLE);
				if (ttNews.suggest_type != null) {
					common.common_layout_big_img_suggest_tag
							.setVisibility(View.VISIBLE);
				} else {
					common.common_layout_big_img_suggest_tag
							.setVisibility(View.GONE);
				}

				// live_status 0, 1 and 2 choose replay, preview and live texts, each with two
				// leading spaces; any other value keeps the default live text, which has no
				// leading spaces.
				String live_type = "直播中";
				switch (ttNews.live_status){
					case 0:
						live_type = "  直播回顾";
						break;
					case 1:
						live_type = "  直播预告";
						break;
					case 2:
						live_type = "  直播中";
						break;
				}
				common.tv_live_type.setText(live_type);
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) common.common_layout_big_img_img
						.getLayoutParams();
				lp.width = AutoUtils.getScreenWidth(baseActivity) - DensityUtils.dip2px(30);
				lp.height = (int) ((AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30)) / 1.78);
				common.common_layout_big_img_img.setLayoutParams(lp);
				if (CommonUtils.isWifiConnected(activity.getApplicationContext())){
					GlideUtils.loadRoundedCornersImageView(activity, ttNews.imgurl, common.common_layout_big_img_img, 4);
				}else {
					GlideUtils.loadRoundedCornersImageView(activity, ttNews.thumbnail, common.common_layout_big_img_img, 4);
				}

			}else {
				common.common_layout_small_img.setVisibility(View.VISIBLE);
				common.common_layout_big_img.setVisibility(View.GONE);
				common.common_layout_small_img_iv_play.setVisibility(View.GONE);
				// Puts the live icon in the small layout's corner tag and forces it to 20 x 20 dp.
				common.common_layout_small_img_right_bottom_tag
						.setImageResource(R.mipmap.icon_home_live);
				setWidth20AndHeight20(common.common_layout_small_img_right_bottom_tag);
				if (ttNews.suggest_type != null) {
					common.common_layout_small_img_suggest_tag
							.setVisibility(View.VISIBLE);
				}else{
					common.common_layout_small_img_suggest_tag
							.setVisibility(View.GONE);
				}
				GlideUtils.loadRoundedCornersImageView(activity, ttNews.thumbnail, common.common_layout_small_img_img, 4);
				common.common_layout_small_img_title.setSelected(baseActivity
						.isNewsHaveRead(ttNews.id));
				common.common_layout_small_img_title.setText(ttNews.title);
				common.common_layout_small_img_author.setText(ttNews.authorName);
				CommonUtils.showTimeFromNow(ttNews.newstime, common.common_layout_small_img_time);
			}
	}


	/**
	 * Holds the views of plain news rows (TYPE_1): three alternative sub-layouts (small,
	 * three-image, large) that addDatas toggles by imgType, with their titles, authors, times and
	 * suggest tags.
	 */
	public class ViewHolder extends CustomViewHolder {

		public ViewHolder(View v) {
			super(v);
		}

		RelativeLayout news_layout;

		RelativeLayout layout_news_small;

		RelativeLayout layout_news_three;

		RelativeLayout layout_news_big;

		ImageView news_small_img;

		ImageView news_big_img;

		ImageView news_three_img_1;
		ImageView news_three_img_2;
		ImageView news_three_img_3;

		TextView news_small_title;

		TextView news_big_title;

		TextView news_three_title;

		TextView news_small_author;

		TextView news_small_time;
		TextView news_three_author;

		TextView news_three_time;

		TextView news_big_time;

		TextView news_big_author_txt;


		ImageView suggest_layout_news_small;

		ImageView suggest_layout_news_three;

		ImageView suggest_layout_news_big;

	}

	/**
	 * Holds the views of picture rows in the non-"pics" mode: the three-image gallery plus the
	 * suggested small and large single-image variants that addPicDatas switches between.
	 */
	public class ViewHolderPic extends CustomViewHolder {

		TextView tv_title;

		ImageView iv_1;

		ImageView iv_2;
		ImageView iv_3;

		TextView tv_pics_count;
		TextView gallary_author_name;
		TextView gallary_img_time;

		RelativeLayout pic_layout_suggest;

		RelativeLayout pic_layout_small_img;

		RelativeLayout pic_layout_big_img;

		RelativeLayout pic_layout_three_img;

		ImageView pic_layout_big_img_img;

		TextView pic_layout_big_img_title;

		TextView pic_layout_big_img_author_name;

		TextView pic_layout_big_img_count;

		TextView pic_layout_suggest_big_img_count;

		ImageView pic_layout_small_img_img;

		TextView pic_layout_small_img_author;

		TextView pic_layout_small_img_title;

		TextView pic_layout_small_img_time;

		TextView pic_layout_big_img_time;


		public ViewHolderPic(View v) {
			super(v);
		}

	}

	/**
	 * Header row holder; its only action opens subscription management.
	 */
	public class ViewHolderTitle extends CustomViewHolder implements View.OnClickListener {
		RelativeLayout iv_add_subscribe_layout;


		public ViewHolderTitle(View view) {
			super(view);
			// The listener is attached right after super(view), so iv_add_subscribe_layout must
			// already be populated when the base constructor returns.
			iv_add_subscribe_layout
					.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				// Records a log entry before opening SubscribeActivity with the tag "ADD_SUB".
				case R.id.iv_add_subscribe_layout:
					LogModel.getInstance().putLogToDb(activity, LogIdEnum.MYSUBSCRIBELIST_MANAGESUBSCRIBE, null);
					Intent intent=new Intent(activity,SubscribeActivity.class);
					intent.putExtra("tag","ADD_SUB");
					activity.startActivity(intent);
					break;

				default:
					break;
			}
		}
	}

	/**
	 * Holds the views of picture rows in "pics" mode: one cover image, title, count, time, author
	 * and the clickable item container.
	 */
	public class ViewHolderPics extends CustomViewHolder {
		ImageView iv_title;
		TextView tv_title;
		TextView tv_pic_count;
		TextView tv_time;
		TextView tv_author_name;
		LinearLayout ll_item;

		public ViewHolderPics(View view) {
			super(view);
			// 图片高度为屏幕宽度的一半
			int width=activity.getWindowManager().getDefaultDisplay().getWidth()/2;
			// The cover fills the row width with 10 dp margins on every side, and its height is
			// half the display width; a 1080 px display gives a 540 px tall cover.
			ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width);
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) params;
			lp.setMargins(DensityUtils.dip2px(10),DensityUtils.dip2px(10),DensityUtils.dip2px(10),DensityUtils.dip2px(10));
			// iv_title is used right after super(view), so it must already be set by then.
			iv_title.setLayoutParams(lp);
		}
	}

	/**
	 * Holds the views of quick-news rows: layout 1 is text only, layout 2 adds a small image and
	 * suggest tag, and layout 3 has a large image; addFastNewsDatas makes exactly one of them
	 * visible per branch.
	 */
	public class ViewHolderFastNews extends CustomViewHolder {
		RelativeLayout fast_news_layout_1;
		TextView fast_news_title_1;
		TextView fast_news_time_1;
		TextView fast_news_author_1;
		
		
		RelativeLayout fast_news_layout_2;
		TextView fast_news_title_2;
		TextView fast_news_time_2;
		ImageView fast_news_img;
		TextView fast_news_author_2;
		ImageView suggest_layout_fast_news;
		
		
		RelativeLayout fast_news_layout_3;
		ImageView fast_news_layout_3_big_img_img;
		TextView fast_news_layout_3_big_img_title;
		TextView fast_news_layout_3_big_img_author_name;
		TextView fast_news_layout_3_big_img_time;
		ImageView fast_news_layout_3_big_img_suggest_tag;

		public ViewHolderFastNews(View view) {
			super(view);
		}
	}


	/**
	 * Shared by video and live rows; each binder shows or hides the play, live and duration parts,
	 * so a recycled holder does not keep the other kind's decorations.
	 */
	public class ViewHolderCommon extends CustomViewHolder {

		RelativeLayout common_layout_small_img;
		ImageView common_layout_small_img_img;
		TextView common_layout_small_img_title;
		TextView common_layout_small_img_author;
		TextView common_layout_small_img_time;
		
		RelativeLayout common_layout_big_img;
		ImageView common_layout_big_img_img;
		TextView common_layout_big_img_title;
		TextView common_layout_big_img_time;
		TextView common_layout_big_img_author_name;
		TextView common_layout_big_img_duration;

		RelativeLayout common_layout_big_img_live_layout;

		ImageView common_layout_big_img_play_tag;

		RelativeLayout common_layout_big_img_right_bottom_tag;

		ImageView common_layout_big_img_right_bottom_tag_img;
		
		ImageView common_layout_small_img_right_bottom_tag;

		ImageView common_layout_small_img_suggest_tag;

		ImageView common_layout_big_img_suggest_tag;

		ImageView common_layout_small_img_iv_play;

		TextView tv_live_type;

		public ViewHolderCommon(View view) {
			super(view);
		}
	}
	/**
	 * Fixes a view to 20 x 20 dp; the view's layout params must be RelativeLayout params, or the
	 * cast throws ClassCastException.
	 */
	public void setWidth20AndHeight20(ImageView iv){
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) iv.getLayoutParams();
		lp.width = DensityUtils.dip2px(20);
		lp.height = DensityUtils.dip2px(20);
		iv.setLayoutParams(lp);
	}

	@Override
	public void resetDataList(List<TTNews> list) {
		// Only delegates to the base class; the header row is added by getCount, not by the list.
		super.resetDataList(list);
	}

	/**
	 * 改变评论数
	 *
	 * @param datas
	 */
	@Override
	public void changeCommentNum(List<TTNews> datas, ListView lv_news) {
		// A null list returns without refreshing the rows.
		if (datas == null) {
			return;
		}
		// For each shown item, the first update with the same id supplies the new comment count;
		// item ids must be non-null because equals is called on them.
		for (int i = 0; i < dataList.size(); i++) {
			TTNews item = dataList.get(i);
			// Once every update has been matched, the outer loop stops early.
			if (datas.size() == 0) {
				break;
			}
			for (int j = 0; j < datas.size(); j++) {
				TTNews ttnews = datas.get(j);
				if (item.id.equals(ttnews.id)) {
					item.commentnum = ttnews.commentnum;
					// The matched entry is removed from the caller's list, which shortens later
					// searches and leaves only unmatched updates behind. With updates for ids A
					// and C, A is removed when found, and C is the only one left to search.
					datas.remove(j);
					break;
				}
			}
		}
		// A single refresh after all counts are copied rebinds the visible rows.
		notifyDataSetChanged();
	}

	/**
	 * Same filling rule as the ViewHolderPic overload, up to three images over a placeholder
	 * reset, but every image here uses its thumbnail regardless of Wi-Fi.
	 */
	private void addPicImage(TTNews ttNews, ViewHolder holder) {
		if (ttNews.img != null && ttNews.img.size() > 0) {
			holder.news_three_img_1.setImageResource(R.mipmap.loding_img_2_1);
			holder.news_three_img_2.setImageResource(R.mipmap.loding_img_2_1);
			holder.news_three_img_3.setImageResource(R.mipmap.loding_img_2_1);
			for (int i = 0; i < (ttNews.img.size() > 3 ? 3 : ttNews.img.size()); i++) {
				ImageView image;
				if (i == 0) {
					image = holder.news_three_img_1;
				}else if (i == 1){
					image = holder.news_three_img_2;
				}else {
					image = holder.news_three_img_3;
				}
				GlideUtils.loadRoundedCornersImageView(baseActivity, ttNews.img.get(i).thumbnail, image , 4);
			}
		}
	}

}

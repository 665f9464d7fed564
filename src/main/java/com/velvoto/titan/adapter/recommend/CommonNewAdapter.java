/*
 * Binds a list of TTNews items to rows of five kinds: fast news, news, picture galleries, video
 * and live. getItemViewType maps each item's type string to a view-type constant,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder recomputes that
 * type to hand the row to one of the add...Data methods. Those methods pick a sub-layout from
 * imgType and suggest_type, then fill in text and images. A gallery row without images fetches its
 * picture list over the network and stores it back on the item. pendingPics and the title view's
 * tag stop duplicate requests and handle rows that were recycled while a request was in flight.
 */
package com.velvoto.titan.adapter.recommend;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseActivity;
import com.velvoto.titan.activity.MainActivity;
import com.velvoto.titan.autolayout.utils.AutoUtils;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.custom.CustomViewHolder;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.CommonUtils;
import com.velvoto.titan.utils.DateFormedUtils;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.JsonParserUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import okhttp3.Call;

/**
 * Items come from the inherited dataList, and images load against the inherited activity. The bind
 * code casts that activity to BaseActivity or MainActivity to ask whether an item id has been
 * read, so the adapter must be built with an activity of those types.
 */
public class CommonNewAdapter extends CustomAdapter<TTNews,CustomViewHolder> {
    //fast
    private static final int TYPE_FAST = 1;
    //news
    private static final int TYPE_NEWS = 2;
    //图集
    private static final int TYPE_PICS = 4;

    //视频
    private static final int TYPE_VIDEO = 5;
    //直播
    private static final int TYPE_LIVE = 16;
    // Gallery items whose picsList request is still in flight.
    private final Set<TTNews> pendingPics = Collections.newSetFromMap(new IdentityHashMap<TTNews, Boolean>());
    /**
     * Hands the activity to the base adapter; every bind method later uses it as the image-loading
     * context and for read-state lookups.
     */
    public CommonNewAdapter(EventActivity activity) {
        super(activity);
    }

    /**
     * Maps the item's type string to a view-type constant: "1" fast, "2" news, "4" gallery, "5"
     * video and "10" live. Any other string falls back to news. A null type makes the string
     * switch throw NullPointerException, so every item needs a type.
     */
    @Override
    public int getItemViewType(int position) {
        switch (dataList.get(position).type) {
            case "1":
                return TYPE_FAST;
            case "2":
                return TYPE_NEWS;
            case "4":
                return TYPE_PICS;
            case "5":
                return TYPE_VIDEO;
            // Live is the only case whose constant (16) differs from its string, which is why
            // getViewTypeCount has to go up to 17.
            case "10":
                return TYPE_LIVE;
            default:
                return TYPE_NEWS;
        }
    }
    @Override
    public int getViewTypeCount() {
        // The largest value getItemViewType returns is TYPE_LIVE = 16, so a count of 17 covers
        // every id from 0 to 16, even though only five of them are used.
        return 17;
    }
    /**
     * The holder class chosen here for a view type must match the cast that onBindViewHolder
     * applies to the same type. Video and live share the common layout and ViewHolderCommon.
     */
    @Override
    protected CustomViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        CustomViewHolder viewHolder;
        switch (viewType) {
            case TYPE_FAST:
                viewHolder = new ViewHolderFastNews(inflater.inflate(R.layout.list_item_fragment_fast_news, parent, false));
                break;
            case TYPE_NEWS:
                viewHolder = new ViewHolderNews(inflater.inflate(R.layout.list_item_fragment_recommend_news, parent, false));
                break;
            case TYPE_PICS:
                viewHolder = new ViewHolderPics(inflater.inflate(R.layout.list_item_fragment_recommend_pics, parent, false));
                break;
            case TYPE_VIDEO:
                viewHolder = new ViewHolderCommon(inflater.inflate(R.layout.list_item_fragment_common_layout, parent, false));
                break;
            case TYPE_LIVE:
                viewHolder = new ViewHolderCommon(inflater.inflate(R.layout.list_item_fragment_common_layout, parent, false));
                break;
            // getItemViewType only returns 1, 2, 4, 5 or 16, so this branch is not reached; it
            // mirrors the news fallback.
            default:
                viewHolder = new ViewHolderNews(inflater.inflate(R.layout.list_item_fragment_recommend_news, parent, false));
                break;
        }
        return viewHolder;
    }

    /**
     * Recomputes the view type from the position instead of asking the holder. The casts below
     * succeed only because this switch and the one in onCreateViewHolder pair the same constants
     * with the same holder classes.
     */
    @Override
    protected void onBindViewHolder(CustomViewHolder holder, TTNews data, int position) {
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_NEWS:
                //news
                addNewsData((ViewHolderNews) holder, data, position);
                break;
            case TYPE_FAST:
                //fast
                addFastData((ViewHolderFastNews) holder, data, position);
                break;
            case TYPE_PICS:
                //图集
                addPicsData((ViewHolderPics) holder, data, position);
                break;
            case TYPE_VIDEO:
                //视频
                addVideoData((ViewHolderCommon) holder, data,position);
                break;
            case TYPE_LIVE:
                //直播
                addLiveData((ViewHolderCommon) holder,data,position);
                break;
        }
    }


    /**
     * 快讯数据添加
     * @param holder
     * @param data
     * @param position
     */
    private void addFastData(ViewHolderFastNews holder, TTNews data, int position) {
        // Two parallel branches: with suggest_type set, the suggest markers are shown; without it
        // they are hidden. In each branch imgType 0 or 1 picks a text or thumbnail row and 2 picks
        // the big-image row. Other imgType values change nothing on the holder.
        if (data.suggest_type != null) {
            // A suggested item with imgType 0 or 1 always uses layout_2, even when it has no
            // images, and the placeholder then fills the thumbnail. The unsuggested branch drops
            // to the text-only layout_1 instead.
            if (data.imgType == 0 || data.imgType == 1) {
                holder.fast_news_layout_1.setVisibility(View.GONE);
                holder.fast_news_layout_2.setVisibility(View.VISIBLE);
                holder.fast_news_layout_3.setVisibility(View.GONE);
                // The selected state marks the title as already read, looked up by item id on the
                // activity.
                holder.fast_news_title_2.setSelected(((MainActivity)activity).isNewsHaveRead(data.id));
                holder.fast_news_title_2.setText(data.shorttitle);
                CommonUtils.showTimeFromNow(data.newstime, holder.fast_news_time_2);
                holder.fast_news_author_2.setText(data.authorName);
                holder.suggest_layout_fast_news.setVisibility(View.VISIBLE);
                // Only the first image's thumbnail is shown. A null or empty list sets the
                // placeholder so a recycled view does not keep the previous item's picture.
                if (null != data.img && data.img.size()>0) {
                    GlideUtils.loadRoundedCornersImageView(activity,data.img.get(0).thumbnail,holder.fast_news_img,4);
                }else {
                    holder.fast_news_img.setImageResource(R.mipmap.loding_img_2_1);
                }
            }else  if (data.imgType == 2) {
                holder.fast_news_layout_1.setVisibility(View.GONE);
                holder.fast_news_layout_2.setVisibility(View.GONE);
                holder.fast_news_layout_3.setVisibility(View.VISIBLE);
                holder.fast_news_layout_3_big_img_title.setSelected(((BaseActivity)activity).isNewsHaveRead(data.id));
                holder.fast_news_layout_3_big_img_title.setText(data.shorttitle);
                if (null != data.img && data.img.size()>0) {
                    // On Wi-Fi the first image's full imgurl is loaded, otherwise its thumbnail.
                    if (CommonUtils.isWifiConnected(activity.getApplicationContext())) {
                        GlideUtils.loadRoundedCornersImageView(activity,data.img.get(0).imgurl,holder.fast_news_layout_3_big_img_img,4);
                    }else {
                        GlideUtils.loadRoundedCornersImageView(activity,data.img.get(0).thumbnail,holder.fast_news_layout_3_big_img_img,4);
                    }
                }else {
                    holder.fast_news_layout_3_big_img_img.setImageResource(R.mipmap.loding_img_2_1);
                }
                // Width is the screen width minus 30dp, and height keeps a 1.78 ratio. For
                // example, on a 1080 px screen where dip2px(30f) gives 90, width is 990 and height
                // is (int)(990 / 1.78) = 556. The cast requires the image's parent to be a
                // RelativeLayout.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.fast_news_layout_3_big_img_img.getLayoutParams();
                layoutParams.width = AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30f);
                layoutParams.height = (int) ((double) (AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30f))/1.78);
                holder.fast_news_layout_3_big_img_img.setLayoutParams(layoutParams);
                holder.fast_news_layout_3_big_img_author_name.setText(data.authorName);
                CommonUtils.showTimeFromNow(data.newstime, holder.fast_news_layout_3_big_img_time);
                holder.fast_news_layout_3_big_img_suggest_tag.setVisibility(View.VISIBLE);
            }
        }else  {
            // Without suggest_type the row depends on images: a non-empty img list gives the
            // thumbnail row with the suggest marker hidden, and a null or empty list gives the
            // text-only layout_1.
            if (data.imgType == 0 || data.imgType == 1) {
                if (null != data.img && data.img.size()>0) {
                    holder.fast_news_layout_1.setVisibility(View.GONE);
                    holder.fast_news_layout_2.setVisibility(View.VISIBLE);
                    holder.fast_news_layout_3.setVisibility(View.GONE);
                    holder.fast_news_title_2.setSelected(((BaseActivity)activity).isNewsHaveRead(data.id));
                    holder.fast_news_title_2.setText(data.shorttitle);
                    CommonUtils.showTimeFromNow(data.newstime, holder.fast_news_time_2);
                    holder.fast_news_author_2.setText(data.authorName);
                    GlideUtils.loadRoundedCornersImageView(activity,data.img.get(0).thumbnail,holder.fast_news_img,4);
                    holder.suggest_layout_fast_news.setVisibility(View.GONE);
                }else {
                    holder.fast_news_layout_1.setVisibility(View.VISIBLE);
                    holder.fast_news_layout_2.setVisibility(View.GONE);
                    holder.fast_news_layout_3.setVisibility(View.GONE);
                    holder.fast_news_title_1.setSelected(((BaseActivity)activity).isNewsHaveRead(data.id));
                    holder.fast_news_title_1.setText(data.shorttitle);
                    CommonUtils.showTimeFromNow(data.newstime,holder.fast_news_time_1);
                    holder.fast_news_author_1.setText(data.authorName);
                }
            }else if (data.imgType == 2) {
                holder.fast_news_layout_1.setVisibility(View.GONE);
                holder.fast_news_layout_2.setVisibility(View.GONE);
                holder.fast_news_layout_3.setVisibility(View.VISIBLE);
                holder.fast_news_layout_3_big_img_title.setSelected(((BaseActivity)activity).isNewsHaveRead(data.id));
                holder.fast_news_layout_3_big_img_title.setText(data.shorttitle);
                if (null != data.img && data.img.size()>0) {
                    if (CommonUtils.isWifiConnected(activity.getApplicationContext())) {
                        GlideUtils.loadRoundedCornersImageView(activity,data.img.get(0).imgurl,holder.fast_news_layout_3_big_img_img,4);
                    }else {
                        GlideUtils.loadRoundedCornersImageView(activity,data.img.get(0).thumbnail,holder.fast_news_layout_3_big_img_img,4);
                    }
                }else {
                    holder.fast_news_layout_3_big_img_img.setImageResource(R.mipmap.loding_img_2_1);
                }
                // Same 30dp inset and 1.78 ratio as the suggested big-image branch.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.fast_news_layout_3_big_img_img.getLayoutParams();
                layoutParams.width = AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30f);
                layoutParams.height = (int) ((double) (AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30f))/1.78);
                holder.fast_news_layout_3_big_img_img.setLayoutParams(layoutParams);
                holder.fast_news_layout_3_big_img_author_name.setText(data.authorName);
                CommonUtils.showTimeFromNow(data.newstime, holder.fast_news_layout_3_big_img_time);
                // Hidden here and shown in the suggested branch. Both branches set it because a
                // holder can move between suggested and unsuggested items.
                holder.fast_news_layout_3_big_img_suggest_tag.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 视频数据添加
     * @param holder
     * @param data
     * @param position
     */
    private void addVideoData(ViewHolderCommon holder, TTNews data,int position) {
        // imgType 2 shows the big layout with a play tag and duration; any other value shows the
        // small layout with a play icon. Each branch sets the other layout's visibility because a
        // holder can be rebound to an item with a different imgType.
        if (data.imgType == 2) {
            holder.common_layout_small_img.setVisibility(View.GONE);
            holder.common_layout_big_img.setVisibility(View.VISIBLE);
            // Hidden explicitly because the same layout shows this overlay for live rows.
            holder.common_layout_big_img_live_layout.setVisibility(View.GONE);
            if (data.suggest_type != null) {
                holder.common_layout_big_img_suggest_tag.setVisibility(View.VISIBLE);
            }else {
                holder.common_layout_big_img_suggest_tag.setVisibility(View.GONE);
            }
            holder.common_layout_big_img_play_tag.setVisibility(View.VISIBLE);
            holder.common_layout_big_img_right_bottom_tag.setVisibility(View.GONE);
            holder.common_layout_big_img_title.setSelected(((BaseActivity)activity).isNewsHaveRead(data.id));
            holder.common_layout_big_img_title.setText(data.title);
            holder.common_layout_big_img_author_name.setText(data.authorName);
            // videoDuration is multiplied by 60 * 1000 before formatting, so it is treated as
            // minutes: 2.5 becomes 150000 ms. A zero or negative value hides the duration label.
            double getDuration = data.videoDuration;
            if (getDuration > 0) {
                holder.common_layout_big_img_duration.setVisibility(View.VISIBLE);
                DateFormedUtils.getTime_Duration_HH_MM(holder.common_layout_big_img_duration, (long) (getDuration * 60 * 1000));
            }else {
                holder.common_layout_big_img_duration.setVisibility(View.GONE);
            }
            // Big video rows format the time with showTodayTime in mode 1, while the other rows
            // use showTimeFromNow.
            CommonUtils.showTodayTime(data.newstime, holder.common_layout_big_img_time, 1);
            holder.common_layout_big_img_time.setVisibility(View.VISIBLE);
            // Same screen-width-minus-30dp, 1.78-ratio sizing as the other big images.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.common_layout_big_img_img.getLayoutParams();
            layoutParams.width = AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30f);
            layoutParams.height = (int) ((double) (AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30f))/1.78);
            holder.common_layout_big_img_img.setLayoutParams(layoutParams);
            // Loads the item's own imgurl or thumbnail, not the img list that news and fast rows
            // read.
            if (CommonUtils.isWifiConnected(activity.getApplicationContext())) {
                GlideUtils.loadRoundedCornersImageView(activity,data.imgurl,holder.common_layout_big_img_img,4);
            }else {
                GlideUtils.loadRoundedCornersImageView(activity,data.thumbnail,holder.common_layout_big_img_img,4);
            }
        }else {
            // The small branch always loads the thumbnail, whatever the network, and hides the
            // bottom-right tag that live rows fill.
            holder.common_layout_small_img.setVisibility(View.VISIBLE);
            holder.common_layout_big_img.setVisibility(View.GONE);
            holder.common_layout_small_img_iv_play.setVisibility(View.VISIBLE);
            holder.common_layout_small_img_right_bottom_tag.setVisibility(View.GONE);
            if (data.suggest_type != null) {
                holder.common_layout_small_img_suggest_tag.setVisibility(View.VISIBLE);
            }else {
                holder.common_layout_small_img_suggest_tag.setVisibility(View.GONE);
            }
            GlideUtils.loadRoundedCornersImageView(activity,data.thumbnail,holder.common_layout_small_img_img,4);
            holder.common_layout_small_img_title.setSelected(((BaseActivity) activity).isNewsHaveRead(data.id));
            holder.common_layout_small_img_title.setText(data.title);
            holder.common_layout_small_img_time.setVisibility(View.VISIBLE);
            CommonUtils.showTimeFromNow(data.newstime,holder.common_layout_small_img_time);
            holder.common_layout_small_img_author.setText(data.authorName);
        }

    }
    /**
     * 直播数据添加
     * @param holder
     * @param data
     * @param position
     */
    private void addLiveData(ViewHolderCommon holder, TTNews data,int position) {
        // Big live rows show the live overlay and hide the play tag and duration, the reverse of
        // big video rows.
        if (data.imgType == 2) {
            holder.common_layout_small_img.setVisibility(View.GONE);
            holder.common_layout_big_img.setVisibility(View.VISIBLE);
            holder.common_layout_big_img_live_layout.setVisibility(View.VISIBLE);
            holder.common_layout_big_img_play_tag.setVisibility(View.GONE);
            holder.common_layout_big_img_duration.setVisibility(View.GONE);
            holder.common_layout_big_img_right_bottom_tag.setVisibility(View.GONE);
            holder.common_layout_big_img_title.setSelected(((BaseActivity)activity).isNewsHaveRead(data.id));
            holder.common_layout_big_img_title.setText(data.title);
            holder.common_layout_big_img_author_name.setText(data.authorName);
            CommonUtils.showTimeFromNow(data.newstime, holder.common_layout_big_img_time);
            holder.common_layout_big_img_time.setVisibility(View.VISIBLE);
            if (data.suggest_type != null) {
                holder.common_layout_big_img_suggest_tag.setVisibility(View.VISIBLE);
            }else {
                holder.common_layout_big_img_suggest_tag.setVisibility(View.GONE);
            }
            // live_status 0, 1 and 2 choose three labels, each with two leading spaces. Any other
            // value keeps this initial label, which is the status-2 text without the spaces.
            String status = "直播中";
            switch (data.live_status) {
                case 0:
                    status = "  直播回顾";
                    break;
                case 1:
                    status = "  直播预告";
                    break;
                case 2:
                    status = "  直播中";
                    break;
            }
            holder.tv_live_type.setText(status);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.common_layout_big_img_img.getLayoutParams();
            layoutParams.width = AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30f);
            layoutParams.height = (int) ((double) (AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30f))/1.78);
            holder.common_layout_big_img_img.setLayoutParams(layoutParams);
            if (CommonUtils.isWifiConnected(activity.getApplicationContext())) {
                GlideUtils.loadRoundedCornersImageView(activity,data.imgurl,holder.common_layout_big_img_img,4);
            }else {
                GlideUtils.loadRoundedCornersImageView(activity,data.thumbnail,holder.common_layout_big_img_img,4);
            }
        }else {
            holder.common_layout_small_img.setVisibility(View.VISIBLE);
            holder.common_layout_big_img.setVisibility(View.GONE);
            holder.common_layout_small_img_iv_play.setVisibility(View.GONE);
            // Small live rows put the live icon into the bottom-right tag and size it to a 20dp
            // square through setWidth20AndHeight20.
            holder.common_layout_small_img_right_bottom_tag.setImageResource(R.mipmap.icon_home_live);
            setWidth20AndHeight20(holder.common_layout_small_img_right_bottom_tag);
            if (data.suggest_type != null) {
                holder.common_layout_small_img_suggest_tag.setVisibility(View.VISIBLE);
            }else {
                holder.common_layout_small_img_suggest_tag.setVisibility(View.GONE);
            }
            GlideUtils.loadRoundedCornersImageView(activity,data.thumbnail,holder.common_layout_small_img_img,4);
            holder.common_layout_small_img_title.setSelected(((BaseActivity)activity).isNewsHaveRead(data.id));
            holder.common_layout_small_img_title.setText(data.title);
            holder.common_layout_small_img_author.setText(data.authorName);
            CommonUtils.showTimeFromNow(data.newstime, holder.common_layout_small_img_time);
        }
    }

    /**
     * 图集数据加载
     * @param holder
     * @param data
     * @param position
     */
    private void addPicsData(ViewHolderPics holder, TTNews data, int position) {
    // The title view's tag records which item this holder currently shows. The network callback
    // below compares against it by reference to tell whether the holder has since been rebound to
    // another item, so the tag must be set before the request starts.
    holder.tv_title.setTag(data);
    // Suggested galleries use the single-image suggest layout (big for imgType 2, small otherwise)
    // and hide the three-image layout. Unsuggested ones use the three-image layout, filled from
    // the img list.
    if (data.suggest_type != null) {
        holder.pic_layout_suggest.setVisibility(View.VISIBLE);
        holder.pic_layout_three_img.setVisibility(View.GONE);
        if (data.imgType == 2) {//大图
            holder.pic_layout_small_img.setVisibility(View.GONE);
            holder.pic_layout_big_img.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.pic_layout_big_img_img.getLayoutParams();
            // Same 30dp inset and 1.78 ratio as the other big images.
            layoutParams.width = AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30);
            layoutParams.height = (int) ((double) (AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30f))/1.78);
            holder.pic_layout_big_img_img.setLayoutParams(layoutParams);
            if (CommonUtils.isWifiConnected(activity.getApplicationContext())) {
                GlideUtils.loadRoundedCornersImageView(activity,data.imgurl,holder.pic_layout_big_img_img,4);
            }else {
                GlideUtils.loadRoundedCornersImageView(activity,data.thumbnail,holder.pic_layout_big_img_img,4);
            }
            holder.pic_layout_big_img_title.setSelected(((BaseActivity)activity).isNewsHaveRead(data.id));
            holder.pic_layout_big_img_title.setText(data.title);
            // picnum is turned into text by string concatenation, so a count of 12 shows as 12.
            holder.pic_layout_big_img_count.setText(data.picnum+"");
            holder.pic_layout_big_img_author_name.setText(data.authorName);
            CommonUtils.showTimeFromNow(data.newstime, holder.pic_layout_big_img_time);
            holder.pic_layout_big_img_time.setVisibility(View.VISIBLE);
        }else {
            holder.pic_layout_small_img.setVisibility(View.VISIBLE);
            holder.pic_layout_big_img.setVisibility(View.GONE);
            GlideUtils.loadRoundedCornersImageView(activity,data.thumbnail,holder.pic_layout_small_img_img,4);
            holder.pic_layout_small_img_title.setSelected(((BaseActivity)activity).isNewsHaveRead(data.id));
            holder.pic_layout_small_img_title.setText(data.title);
            holder.pic_layout_suggest_big_img_count.setText(data.picnum+"");
            holder.pic_layout_small_img_author.setText(data.authorName);
            CommonUtils.showTimeFromNow(data.newstime, holder.pic_layout_small_img_time);
        }
    }else {
        holder.pic_layout_suggest.setVisibility(View.GONE);
        holder.pic_layout_three_img.setVisibility(View.VISIBLE);
        holder.tv_title.setSelected(((BaseActivity)activity).isNewsHaveRead(data.id));
        holder.tv_title.setText(data.title);
        holder.tv_pics_count.setText(data.picnum+"");
        holder.gallary_author_name.setText(data.authorName);
        CommonUtils.showTimeFromNow(data.newstime,holder.gallary_img_time);
        // A null img list means the picture list has not been fetched yet, so it is requested from
        // data.picsList. An empty list counts as fetched: a gallery whose response parses to no
        // pictures is not requested again, and addPicImage just returns.
        if (data.img == null) {
            // add returns false while a request for this same object is already in flight, so
            // rebinding the row during loading does not start a second request. The set compares
            // by identity, so distinct objects are tracked separately.
            if (pendingPics.add(data)) {
            NetworkUtils.getInstance().get(data.picsList, new CustomCallback() {
                @Override
                public void success(Call call, String result) {
                    // The pending mark is cleared first; because img is set just below, later
                    // binds go to addPicImage instead of issuing a new request.
                    pendingPics.remove(data);
                    // Each parsed entry's picthumbnailimgurl and picimgurl become an Img's
                    // thumbnail and imgurl, so the three-image code can read the gallery like any
                    // other img list.
                    data.pic_list = JsonParserUtils.getNewsListPicListDatas(result);
                    ArrayList<TTNews.Img> followPicLists = new ArrayList<>();
                    for(TTNews itemPic:data.pic_list) {
                        TTNews.Img PicLists = new TTNews.Img();
                        PicLists.thumbnail = itemPic.picthumbnailimgurl;
                        PicLists.imgurl = itemPic.picimgurl;
                        followPicLists.add(PicLists);
                    }
                    // Storing the list on the item means any later bind of this object, in any
                    // holder, skips the request.
                    data.img = followPicLists;
                    // If the holder still shows this item, its images are filled in place.
                    // Otherwise the holder was reused, and notifyDataSetChanged rebinds the list
                    // so whichever row now shows the item picks up the stored img.
                    if (holder.tv_title.getTag() == data) {
                        addPicImage(data,holder);
                    } else {
                        notifyDataSetChanged();
                    }
                }

                @Override
                public void error(Call call, IOException e) {
                    // On failure only the pending mark is cleared. img stays null, so the next
                    // bind of the row issues the request again.
                    pendingPics.remove(data);
                }
            });
            }
        }else {
            // The list is already present, from the feed or an earlier fetch, so the images load
            // directly.
            addPicImage(data,holder);
        }
    }
}

    /**
     * Resets all three views to the placeholder before loading, so a gallery with fewer than three
     * images does not keep pictures from a recycled row. With five images only the first three
     * load; with two, iv_3 keeps the placeholder.
     */
    private void addPicImage(TTNews data, ViewHolderPics holder) {
        // A null or empty list returns before the reset and before read state is set.
        if (data.img == null || data.img.size() == 0) {
            return;
        }
        holder.iv_1.setImageResource(R.mipmap.loding_img_2_1);
        holder.iv_2.setImageResource(R.mipmap.loding_img_2_1);
        holder.iv_3.setImageResource(R.mipmap.loding_img_2_1);
        for (int i = 0; i < (data.img.size()>3?3:data.img.size()); i++) {
            ImageView[] imageViews = new ImageView[3];
            imageViews[0]= holder.iv_1;
            imageViews[1]= holder.iv_2;
            imageViews[2]= holder.iv_3;
            // i picks iv_1, iv_2 or iv_3; the loop bound keeps i below 3.
            ImageView imageView = i == 0?imageViews[0]:(i == 1?imageViews[1]:imageViews[2]);
            // Only the first view gets the full imgurl on Wi-Fi; the second and third always use
            // thumbnails.
            if (i == 0) {//第一个imageView
                if (CommonUtils.isWifiConnected(activity.getApplicationContext())) {
                    GlideUtils.loadRoundedCornersImageView(activity, data.img.get(i).imgurl, imageView, 4);
                }else {
                    GlideUtils.loadRoundedCornersImageView(activity,data.img.get(i).thumbnail,imageView,4);
                }
            }else {
                GlideUtils.loadRoundedCornersImageView(activity,data.img.get(i).thumbnail,imageView,4);
            }
            // Read state is set inside the loop, so it is applied only when at least one image
            // exists.
            holder.tv_title.setSelected(((BaseActivity) activity).isNewsHaveRead(data.id));
        }
    }


    /**
     * news 数据添加
     * @param holder
     * @param data
     * @param position
     */
    private void addNewsData(ViewHolderNews holder, TTNews data, int position) {
           // imgType 0, 1 and 2 choose the small, three-image and big layouts; the chosen one is
           // shown and the other two are hidden. Other values change nothing on the holder.
           if (data.imgType == 0) {//small pic
               holder.layout_news_small.setVisibility(View.VISIBLE);
               holder.layout_news_three.setVisibility(View.GONE);
               holder.layout_news_big.setVisibility(View.GONE);
               GlideUtils.loadRoundedCornersImageView(activity,data.thumbnail,holder.news_small_img,4);
               holder.news_small_title.setSelected(((BaseActivity) activity).isNewsHaveRead(data.id));
               holder.news_small_title.setText(data.title);
               holder.news_small_author.setText(data.authorName);
               CommonUtils.showTimeFromNow(data.newstime, holder.news_small_time);
               if (data.suggest_type != null) {
                   holder.suggest_layout_news_small.setVisibility(View.VISIBLE);
               }else {
                   holder.suggest_layout_news_small.setVisibility(View.GONE);
               }
           }else if (data.imgType == 1) {
               holder.layout_news_small.setVisibility(View.GONE);
               holder.layout_news_three.setVisibility(View.VISIBLE);
               holder.layout_news_big.setVisibility(View.GONE);
               holder.news_three_title.setSelected(((BaseActivity) activity).isNewsHaveRead(data.id));
               holder.news_three_title.setText(data.title);
               holder.news_three_author.setText(data.authorName);
               CommonUtils.showTimeFromNow(data.newstime, holder.news_three_time);
               if (data.suggest_type != null) {
                   holder.suggest_layout_news_three.setVisibility(View.VISIBLE);
               }else {
                   holder.suggest_layout_news_three.setVisibility(View.GONE);
               }
               // Each of the three images gets (screen width − 34dp) / 3 as its width and 0.65
               // times that as its height. On a 1080 px screen where dip2px(34f) gives 102, width
               // is 326 and height is (int)(326 × 0.65) = 211. The same params object is applied
               // to the first and third views.
               LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.news_three_img_1.getLayoutParams();
               layoutParams.width = (AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(34f))/3;
               layoutParams.height = (int) ((double) layoutParams.width*0.65);
               holder.news_three_img_1.setLayoutParams(layoutParams);
               holder.news_three_img_3.setLayoutParams(layoutParams);

               // The middle image gets its own params with 2dp margins on each side. Those 4dp
               // account for part of the 34dp subtracted above, leaving 30dp, the same inset the
               // big images use.
               layoutParams = (LinearLayout.LayoutParams) holder.news_three_img_2.getLayoutParams();
               layoutParams.width = (AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(34f))/3;
               layoutParams.height = (int) ((double) layoutParams.width*0.65);
               layoutParams.leftMargin = DensityUtils.dip2px(2f);
               layoutParams.rightMargin = DensityUtils.dip2px(2f);
               holder.news_three_img_2.setLayoutParams(layoutParams);
               // Fills the three views from the item's img list through the ViewHolderNews
               // overload.
               addPicImage(data, holder);
           }else if (data.imgType == 2) {
               holder.layout_news_small.setVisibility(View.GONE);
               holder.layout_news_three.setVisibility(View.GONE);
               holder.layout_news_big.setVisibility(View.VISIBLE);
               if (data.suggest_type != null) {
                   holder.suggest_layout_news_big.setVisibility(View.VISIBLE);
               }else {
                   holder.suggest_layout_news_big.setVisibility(View.GONE);
               }
               holder.news_big_author_txt.setText(data.authorName);
               CommonUtils.showTimeFromNow(data.newstime, holder.news_big_time);
               holder.news_big_time.setVisibility(View.VISIBLE);
               holder.news_big_title.setSelected(((BaseActivity) activity).isNewsHaveRead(data.id));
               holder.news_big_title.setText(data.title);
               // Full imgurl on Wi-Fi, thumbnail otherwise, taken from the item itself rather than
               // its img list.
               if (CommonUtils.isWifiConnected(activity.getApplicationContext())) {
                   GlideUtils.loadRoundedCornersImageView(activity,data.imgurl,holder.news_big_img,4);
               }else {
                   GlideUtils.loadRoundedCornersImageView(activity,data.thumbnail,holder.news_big_img,4);
               }
               RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.news_big_img.getLayoutParams();
               layoutParams.width = AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30f);
               layoutParams.height = (int) ((double) (AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30f))/1.78);
               holder.news_big_img.setLayoutParams(layoutParams);
           }
    }

    /**
     * Same reset-then-load pattern as the gallery overload, for at most three images. Here every
     * view, including the first, uses the thumbnail, and read state is not touched.
     */
    private void addPicImage(TTNews data, ViewHolderNews holder) {
        if (data.img == null || data.img.size() == 0) {
            return;
        }
        holder.news_three_img_1.setImageResource(R.mipmap.loding_img_2_1);
        holder.news_three_img_2.setImageResource(R.mipmap.loding_img_2_1);
        holder.news_three_img_3.setImageResource(R.mipmap.loding_img_2_1);
        for (int i = 0; i < (data.img.size()>3?3:data.img.size()); i++) {
            ImageView imageView = i == 0?holder.news_three_img_1:(i == 1?holder.news_three_img_2:holder.news_three_img_3);
            GlideUtils.loadRoundedCornersImageView(activity,data.img.get(i).thumbnail,imageView,4);
        }
    }

    /**
     * Sets the view to a fixed 20dp square. Its layout params must be RelativeLayout.LayoutParams,
     * or the cast throws ClassCastException.
     */
    public void setWidth20AndHeight20(ImageView imageView) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        params.width = DensityUtils.dip2px(20f);
        params.height = DensityUtils.dip2px(20f);
        imageView.setLayoutParams(params);
    }
    /**
     * Views for the three fast-news layouts: layout_1 is text only, layout_2 adds a thumbnail and
     * layout_3 holds a big image with its own title, author, time and suggest tag. addFastData
     * makes one of them visible for each bind.
     */
    public class ViewHolderFastNews extends CustomViewHolder {

        RelativeLayout fast_news_layout_1;
        RelativeLayout fast_news_layout_2;
        RelativeLayout fast_news_layout_3;
        TextView fast_news_title_1;
        TextView fast_news_time_1;
        TextView fast_news_author_1;
        TextView fast_news_title_2;
        TextView fast_news_time_2;
        TextView fast_news_author_2;
        ImageView fast_news_img;
        ImageView suggest_layout_fast_news;
        TextView fast_news_layout_3_big_img_title;
        ImageView fast_news_layout_3_big_img_img;
        ImageView fast_news_layout_3_big_img_suggest_tag;
        TextView fast_news_layout_3_big_img_author_name;
        TextView fast_news_layout_3_big_img_time;
        public ViewHolderFastNews(View view) {
            super(view);
        }

    }
    /**
     * Views for the small, three-image and big news layouts, each with its own title, time, author
     * and suggest marker; addNewsData switches between them on imgType.
     */
    public static class ViewHolderNews extends CustomViewHolder {
        RelativeLayout news_layout;
        RelativeLayout layout_news_small;
        ImageView news_small_img;
        ImageView suggest_layout_news_small;
        TextView news_small_title;
        TextView news_small_time;
        TextView news_small_author;
        RelativeLayout layout_news_three;
        ImageView news_three_img_1;
        ImageView news_three_img_2;
        ImageView news_three_img_3;
        ImageView suggest_layout_news_three;
        TextView news_three_title;
        TextView news_three_time;
        TextView news_three_author;
        RelativeLayout layout_news_big;
        TextView news_big_author_txt;
        TextView news_big_time;
        ImageView news_big_img;
        TextView news_big_title;
        ImageView suggest_layout_news_big;
        public ViewHolderNews(View view) {
            super(view);
        }

     }
    /**
     * Views for a gallery row: the suggest container with its small and big variants, and the
     * three-image layout whose tv_title also carries the bound item as its tag.
     */
    public static class ViewHolderPics extends CustomViewHolder {
        RelativeLayout pic_layout_small_img;
        RelativeLayout pic_layout_big_img;
        RelativeLayout pic_layout_three_img;
        RelativeLayout pic_layout_suggest;
        TextView pic_layout_small_img_title;
        ImageView pic_layout_small_img_img;
        TextView pic_layout_small_img_time;
        TextView pic_layout_small_img_author;
        TextView pic_layout_suggest_big_img_count;
        TextView pic_layout_big_img_title;
        ImageView pic_layout_big_img_img;
        TextView pic_layout_big_img_count;
        TextView pic_layout_big_img_author_name;
        TextView pic_layout_big_img_time;
        TextView tv_title;
        ImageView iv_1;
        ImageView iv_2;
        ImageView iv_3;
        TextView tv_pics_count;
        TextView gallary_author_name;
        TextView gallary_img_time;
        public ViewHolderPics(View view) {
            super(view);
        }
    }
    /**
     * Shared by video and live rows. Both bind methods pick the small or big sub-layout by
     * imgType, and the big one holds the play tag, duration label, live overlay and tv_live_type.
     */
    public static class ViewHolderCommon extends  CustomViewHolder {
        RelativeLayout common_layout_small_img;
        ImageView common_layout_small_img_img;
        ImageView common_layout_small_img_iv_play;
        ImageView common_layout_small_img_right_bottom_tag;
        TextView common_layout_small_img_title;
        ImageView common_layout_small_img_suggest_tag;
        TextView common_layout_small_img_time;
        TextView common_layout_small_img_author;
        RelativeLayout common_layout_big_img;
        ImageView common_layout_big_img_img;
        ImageView common_layout_big_img_play_tag;
        RelativeLayout common_layout_big_img_right_bottom_tag;
        TextView common_layout_big_img_duration;
        ImageView common_layout_big_img_right_bottom_tag_img;
        TextView common_layout_big_img_title;
        ImageView common_layout_big_img_suggest_tag;
        TextView common_layout_big_img_author_name;
        TextView common_layout_big_img_time;
        RelativeLayout common_layout_big_img_live_layout;
        TextView tv_live_type;
        public ViewHolderCommon(View view) {
            super(view);
        }

    }

}

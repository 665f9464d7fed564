/*
 * Turns a list of TTNews items into rows of several layouts. getItemViewType maps each item's
 * numeric type string, or video mode, to a view type. onCreateViewHolder inflates the matching
 * layout and holder, and onBindViewHolder recomputes the type and hands the row to one add*Data
 * method. Those methods choose a small, three-picture or big block by imgType, mark read titles
 * through the BaseActivity, size images from the screen width, and load full images on Wi-Fi and
 * thumbnails otherwise. Picture rows may fetch a picture list and redraw only if the holder's tag
 * is still the same bean. Header tab clicks go to an OnHeaderTypeClickListener.
 */
package com.velvoto.titan.adapter;

import android.content.Intent;
import android.graphics.Color;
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
import com.velvoto.titan.autolayout.utils.AutoUtils;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.custom.CustomViewHolder;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.model.log.LogValueFactory;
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

public class NewsListFragmentListViewAdapter extends CustomAdapter<TTNews, CustomViewHolder> {
    /**
     * View-type codes. Most equal the item type they come from. TYPE_2 is the fallback for every
     * item type without a code of its own, and TYPE_HEADER is returned for item type -1. Every
     * code getItemViewType can return must stay below getViewTypeCount.
     */
    private static final int TYPE_0 = 0;
    private static final int TYPE_1 = 1;
    private static final int TYPE_2 = 2;
    private static final int TYPE_3 = 3;
    private static final int TYPE_4 = 4;
    private static final int TYPE_5 = 5;
    private static final int TYPE_6 = 6;
    private static final int TYPE_7 = 7;
    private static final int TYPE_10 = 10;
    public static final int TYPE_HEADER = 11;

    /**
     * Only the exact value "pics" matters. It makes type-4 rows use the single-cover layout and
     * ViewHolderPics; any other value, the default included, gives the three-picture
     * ViewHolderPic. It is set only in the constructor, so creating and binding a type-4 row
     * always take the same branch.
     */
    private String sctionpath = "noPics";
    /**
     * When true, every row is TYPE_5 and is bound by addVideoDatas, whatever the item's own type
     * says.
     */
    private boolean is_video;

    /**
     * Chains to the full constructor with video mode off and the default section, so type-4 rows
     * get the three-picture layout.
     */
    public NewsListFragmentListViewAdapter(EventActivity context) {
        this(context, false);
    }

    public NewsListFragmentListViewAdapter(EventActivity context, boolean is_video) {
        this(context, is_video, "noPics");
    }

    /**
     * baseActivity stays null unless the activity held by the base adapter, checked after
     * super(context) has run, is a BaseActivity. The read-state lookups in most bind methods call
     * it directly, so those paths need a BaseActivity context.
     */
    public NewsListFragmentListViewAdapter(EventActivity context, boolean is_video, String sctionpath) {
        super(context);
        this.sctionpath = sctionpath;
        if (activity instanceof BaseActivity) {
            baseActivity = (BaseActivity) activity;
        }
        this.is_video = is_video;
    }

    private BaseActivity baseActivity;

    /**
     * In non-video mode the item's type string is parsed on every call. A null or non-numeric type
     * makes Integer.parseInt throw NumberFormatException. Examples: "4" gives TYPE_4, "2" or "6"
     * fall through to TYPE_2, and "-1" gives TYPE_HEADER.
     */
    @Override public int getItemViewType(int position) {
        if (is_video) {
            return TYPE_5;
        } else {
            int type = Integer.parseInt(dataList.get(position).type);
            switch (type) {
                case 0:
                    return TYPE_0;
                case 7:
                    return TYPE_7;
                case 1:
                    return TYPE_1;
                case 3:
                    return TYPE_3;
                case 4:
                    return TYPE_4;
                case 5:
                    return TYPE_5;
                case 10:
                    return TYPE_10;
                case -1:
                    return TYPE_HEADER;
                default:
                    return TYPE_2;
            }
        }
    }

    /**
     * Picks the layout and holder class for each view type. That class must match the cast
     * onBindViewHolder makes for the same type, or binding throws ClassCastException. Types 0, 3,
     * 5, 7 and 10 share the common layout and ViewHolderCommon. Type 4 follows sctionpath, exactly
     * as the bind side does.
     */
    @Override protected CustomViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int itemType) {
            try {
                switch (itemType) {
                    case TYPE_0:
                        View itemView_0 = inflater.inflate(R.layout.list_item_fragment_common_layout, parent, false);
                        return new ViewHolderCommon(itemView_0);
                    case TYPE_1:
                        View itemView_1 = inflater.inflate(R.layout.list_item_fragment_fast_news, parent, false);
                        return new ViewHolderFastNews(itemView_1);
                    case TYPE_3:
                        View itemView_3 = inflater.inflate(R.layout.list_item_fragment_common_layout, parent, false);
                        return new ViewHolderCommon(itemView_3);
                    case TYPE_4:
                        if ("pics".equals(sctionpath)) {
                            View itemView_4 = inflater.inflate(R.layout.list_item_fragment_news_list_pic2, parent, false);
                            return new ViewHolderPics(itemView_4);
                        } else {
                            View itemView_4 = inflater.inflate(R.layout.list_item_fragment_recommend_pics, parent, false);
                            return new ViewHolderPic(itemView_4);
                        }
                    case TYPE_5:
                        View itemView_5 = inflater.inflate(R.layout.list_item_fragment_common_layout, parent, false);
                        return new ViewHolderCommon(itemView_5);
                    case TYPE_7:
                        View itemView_7 = inflater.inflate(R.layout.list_item_fragment_common_layout, parent, false);
                        return new ViewHolderCommon(itemView_7);
                    case TYPE_10:
                        View itemView_6 = inflater.inflate(R.layout.list_item_fragment_common_layout, parent, false);
                        return new ViewHolderCommon(itemView_6);
                    case TYPE_HEADER:
                        View view = inflater.inflate(R.layout.fragment_news_list_header_item, parent, false);
                        return new ViewHolderHeader(view);
                    default:
                        View itemView_2 = inflater.inflate(R.layout.list_item_fragment_recommend_news, parent, false);
                        return new ViewHolder(itemView_2);
                }
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                System.gc();
                switch (itemType) {
                    case TYPE_0:
                        View itemView_0 = inflater.inflate(R.layout.list_item_fragment_common_layout, parent, false);
                        return new ViewHolderCommon(itemView_0);
                    case TYPE_1:
                        View itemView_1 = inflater.inflate(R.layout.list_item_fragment_fast_news, parent, false);
                        return new ViewHolderFastNews(itemView_1);
                    case TYPE_3:
                        View itemView_3 = inflater.inflate(R.layout.list_item_fragment_common_layout, parent, false);
                        return new ViewHolderCommon(itemView_3);
                    case TYPE_4:
                        if ("pics".equals(sctionpath)) {
                            View itemView_4 = inflater.inflate(R.layout.list_item_fragment_news_list_pic2, parent, false);
                            return new ViewHolderPics(itemView_4);
                        } else {
                            View itemView_4 = inflater.inflate(R.layout.list_item_fragment_recommend_pics, parent, false);
                            return new ViewHolderPic(itemView_4);
                        }
                    case TYPE_5:
                        View itemView_5 = inflater.inflate(R.layout.list_item_fragment_common_layout, parent, false);
                        return new ViewHolderCommon(itemView_5);
                    case TYPE_7:
                        View itemView_7 = inflater.inflate(R.layout.list_item_fragment_common_layout, parent, false);
                        return new ViewHolderCommon(itemView_7);
                    case TYPE_10:
                        View itemView_6 = inflater.inflate(R.layout.list_item_fragment_common_layout, parent, false);
                        return new ViewHolderCommon(itemView_6);
                    case TYPE_HEADER:
                        View view = inflater.inflate(R.layout.fragment_news_list_header_item, parent, false);
                        return new ViewHolderHeader(view);
                    default:
                        View itemView_2 = inflater.inflate(R.layout.list_item_fragment_recommend_news, parent, false);
                        return new ViewHolder(itemView_2);
                }
            }
    }

    /**
     * The view type is recomputed from the position rather than taken from the holder, so this
     * relies on bean being the dataList item at that position.
     */
    @Override protected void onBindViewHolder(CustomViewHolder holder, TTNews bean, int position) {
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case TYPE_0:
                addCommonDatas(bean, (ViewHolderCommon) holder, position);
                break;
            case TYPE_1:
                addFastNewsDatas(bean, (ViewHolderFastNews) holder, position);
                break;
            case TYPE_2:
                addDatas(bean, (ViewHolder) holder, position);
                break;
            case TYPE_3:
                addCommonDatas(bean, (ViewHolderCommon) holder, position);
                break;
            case TYPE_4:
                if ("pics".equals(sctionpath)) {
                    addPicsDatas(bean, (ViewHolderPics) holder, position);
                } else {
                    addPicDatas(bean, (ViewHolderPic) holder, position);
                }
                break;
            // Type-5 items, and every item in video mode, get the video binding on the common
            // holder.
            case TYPE_5:
                addVideoDatas(bean, (ViewHolderCommon) holder, position);
                break;
            case TYPE_7:
                addCommonDatas(bean, (ViewHolderCommon) holder, position);
                break;
            case TYPE_10:
                addLiveData((ViewHolderCommon) holder, bean, position);
                break;
            // No chosen tab is kept, so the header shows the first tab (0) selected.
            case TYPE_HEADER:
                addHeaderData(0, (ViewHolderHeader) holder);
                break;
            // Any other type is not filled in here.
            default:
                break;
        }
    }

    /**
     * Every bind gives each tab layout a new listener that reports a fixed index: 0 for
     * tab_all_layout, 1 for tab_essen_layout and 2 for tab_rapic_layout. The listener field is
     * read at click time, so one set after binding still receives clicks. While none is set,
     * clicks do nothing.
     */
    private void addHeaderData(int position, ViewHolderHeader holder) {
        holder.tab_all_layout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (null !=mOnHeaderTypeClickListener){
                    mOnHeaderTypeClickListener.OnHeaderTypeClick(0);
                }
            }
        });
        holder.tab_essen_layout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (null !=mOnHeaderTypeClickListener){
                    mOnHeaderTypeClickListener.OnHeaderTypeClick(1);
                }
            }
        });
        holder.tab_rapic_layout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (null !=mOnHeaderTypeClickListener){
                    mOnHeaderTypeClickListener.OnHeaderTypeClick(2);
                }
            }
        });
        setMode(position, holder);
    }

    /**
     * Marks one of the three tabs as selected. Its icon gets the selected state and its text the
     * darker #222222, while the other two get #757575 and lose the selected state. A position
     * outside 0 to 2 changes nothing, so the views keep their previous look.
     */
    private void setMode(int position, ViewHolderHeader holder) {
        if (position == 0){
            holder.tab_all_iv.setSelected(true);
            holder.tab_essen_iv.setSelected(false);
            holder.tab_rapic_iv.setSelected(false);

            holder.tab_all_tv.setTextColor(Color.parseColor("#222222"));
            holder.tab_essen_tv.setTextColor(Color.parseColor("#757575"));
            holder.tab_rapic_tv.setTextColor(Color.parseColor("#757575"));
        }else if (position == 1){
            holder.tab_all_iv.setSelected(false);
            holder.tab_essen_iv.setSelected(true);
            holder.tab_rapic_iv.setSelected(false);

            holder.tab_all_tv.setTextColor(Color.parseColor("#757575"));
            holder.tab_essen_tv.setTextColor(Color.parseColor("#222222"));
            holder.tab_rapic_tv.setTextColor(Color.parseColor("#757575"));
        }else if(position == 2){
            holder.tab_all_iv.setSelected(false);
            holder.tab_essen_iv.setSelected(false);
            holder.tab_rapic_iv.setSelected(true);

            holder.tab_all_tv.setTextColor(Color.parseColor("#757575"));
            holder.tab_essen_tv.setTextColor(Color.parseColor("#757575"));
            holder.tab_rapic_tv.setTextColor(Color.parseColor("#222222"));
        }
    }

    /**
     * Shows one of three blocks for a type-1 row and hides the other two. With suggest_type set,
     * imgType 0 or 1 always uses block 2, the one with a picture, and shows the suggest icon.
     * Without it, block 2 is used only when an image exists, and the text-only block 1 is used
     * otherwise. imgType 2 uses the big-picture block 3 either way, and any other imgType sets
     * nothing. Example: a suggested item with imgType 1 and no images gets block 2 with the
     * placeholder, while the same item unsuggested gets block 1.
     */
    private void addFastNewsDatas(TTNews bean, ViewHolderFastNews holder, int position) {
        if (bean.suggest_type != null) {
            if (bean.imgType == 0 || bean.imgType == 1) {
                holder.fast_news_layout_1.setVisibility(View.GONE);
                holder.fast_news_layout_2.setVisibility(View.VISIBLE);
                holder.fast_news_layout_3.setVisibility(View.GONE);
                holder.fast_news_title_2.setSelected(baseActivity.isNewsHaveRead(bean.id));
                holder.fast_news_title_2.setText(bean.shorttitle);
                CommonUtils.showTimeFromNow(bean.newstime, holder.fast_news_time_2);
                holder.fast_news_author_2.setText(bean.authorName);
                holder.suggest_layout_fast_news.setVisibility(View.VISIBLE);
                if (bean.img != null && bean.img.size() > 0) {
                    GlideUtils.loadRoundedCornersImageView(baseActivity, bean.img.get(0).thumbnail,
                            holder.fast_news_img, 4);
                } else {
                    // With no image, the bundled placeholder is shown, cropped to fill, so the
                    // view does not keep a picture from an earlier bind.
                    holder.fast_news_img.setImageResource(R.mipmap.loding_img_2_1);
                    holder.fast_news_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                if (baseActivity != null) {
                    holder.fast_news_title_2.setSelected(baseActivity.isNewsHaveRead(bean.id));
                }
            } else if (bean.imgType == 2) {
                holder.fast_news_layout_1.setVisibility(View.GONE);
                holder.fast_news_layout_2.setVisibility(View.GONE);
                holder.fast_news_layout_3.setVisibility(View.VISIBLE);
                holder.fast_news_layout_3_big_img_title.setSelected(baseActivity.isNewsHaveRead(bean.id));
                holder.fast_news_layout_3_big_img_title.setText(bean.shorttitle);
                if (bean.img != null && bean.img.size() > 0) {
                    // On Wi-Fi the big picture loads the full imgurl, and otherwise the smaller
                    // thumbnail. The same choice is made in the unsuggested branch below.
                    if (CommonUtils.isWifiConnected(activity.getApplicationContext())) {
                        GlideUtils.loadRoundedCornersImageView(baseActivity, bean.img.get(0).imgurl,
                                holder.fast_news_layout_3_big_img_img, 4);
                    } else {
                        GlideUtils.loadRoundedCornersImageView(baseActivity, bean.img.get(0).thumbnail,
                                holder.fast_news_layout_3_big_img_img, 4);
                    }
                } else {
                    holder.fast_news_layout_3_big_img_img.setImageResource(R.mipmap.loding_img_2_1);
                    holder.fast_news_layout_3_big_img_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }

                // The width is the screen width less 30dp, and the height is that width divided by
                // 1.78, truncated. Example: a 1080 px screen where dip2px(30) is 90 gives 990 by
                // 556, since 990 / 1.78 = 556.18. Every big picture in this adapter uses this
                // rule.
                RelativeLayout.LayoutParams layout3_result_layoutParams =
                        (RelativeLayout.LayoutParams) holder.fast_news_layout_3_big_img_img.getLayoutParams();
                layout3_result_layoutParams.width = AutoUtils.getScreenWidth(baseActivity) - DensityUtils.dip2px(30);
                layout3_result_layoutParams.height = (int) ((AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30))
                        / 1.78);
                holder.fast_news_layout_3_big_img_img.setLayoutParams(layout3_result_layoutParams);

                holder.fast_news_layout_3_big_img_author_name.setText(bean.authorName);
                CommonUtils.showTimeFromNow(bean.newstime, holder.fast_news_layout_3_big_img_time);
                holder.fast_news_layout_3_big_img_time.setVisibility(View.VISIBLE);
                holder.fast_news_layout_3_big_img_suggest_tag.setVisibility(View.VISIBLE);

                if (baseActivity != null) {
                    holder.fast_news_layout_3_big_img_title.setSelected(baseActivity.isNewsHaveRead(bean.id));
                }
            }
        } else {
            // Without suggest_type, the image decides the block. With at least one image it is
            // block 2 with the suggest icon hidden; with none it is the text-only block 1.
            if (bean.imgType == 0 || bean.imgType == 1) {
                if (bean.img != null && bean.img.size() > 0) {
                    holder.fast_news_layout_1.setVisibility(View.GONE);
                    holder.fast_news_layout_2.setVisibility(View.VISIBLE);
                    holder.fast_news_layout_3.setVisibility(View.GONE);
                    holder.fast_news_title_2.setSelected(baseActivity.isNewsHaveRead(bean.id));
                    holder.fast_news_title_2.setText(bean.shorttitle);
                    CommonUtils.showTimeFromNow(bean.newstime, holder.fast_news_time_2);
                    holder.fast_news_author_2.setText(bean.authorName);
                    GlideUtils.loadRoundedCornersImageView(baseActivity, bean.img.get(0).thumbnail,
                            holder.fast_news_img, 4);
                    holder.suggest_layout_fast_news.setVisibility(View.GONE);
                    if (baseActivity != null) {
                        holder.fast_news_title_2.setSelected(baseActivity.isNewsHaveRead(bean.id));
                    }
                } else {
                    holder.fast_news_layout_1.setVisibility(View.VISIBLE);
                    holder.fast_news_layout_2.setVisibility(View.GONE);
                    holder.fast_news_layout_3.setVisibility(View.GONE);
                    holder.fast_news_title_1.setSelected(baseActivity.isNewsHaveRead(bean.id));
                    holder.fast_news_title_1.setText(bean.shorttitle);
                    CommonUtils.showTimeFromNow(bean.newstime, holder.fast_news_time_1);
                    holder.fast_news_author_1.setText(bean.authorName);
                    if (baseActivity != null) {
                        holder.fast_news_title_1.setSelected(baseActivity.isNewsHaveRead(bean.id));
                    }
                }
            } else if (bean.imgType == 2) {
                holder.fast_news_layout_1.setVisibility(View.GONE);
                holder.fast_news_layout_2.setVisibility(View.GONE);
                holder.fast_news_layout_3.setVisibility(View.VISIBLE);
                holder.fast_news_layout_3_big_img_title.setSelected(baseActivity.isNewsHaveRead(bean.id));
                holder.fast_news_layout_3_big_img_title.setText(bean.shorttitle);
                if (bean.img != null && bean.img.size() > 0) {
                    if (CommonUtils.isWifiConnected(activity.getApplicationContext())) {
                        GlideUtils.loadRoundedCornersImageView(baseActivity, bean.img.get(0).imgurl,
                                holder.fast_news_layout_3_big_img_img, 4);
                    } else {
                        GlideUtils.loadRoundedCornersImageView(baseActivity, bean.img.get(0).thumbnail,
                                holder.fast_news_layout_3_big_img_img, 4);
                    }
                } else {
                    holder.fast_news_layout_3_big_img_img.setImageResource(R.mipmap.loding_img_2_1);
                    holder.fast_news_layout_3_big_img_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                RelativeLayout.LayoutParams layout3_result_layoutParams =
                        (RelativeLayout.LayoutParams) holder.fast_news_layout_3_big_img_img.getLayoutParams();
                layout3_result_layoutParams.width = AutoUtils.getScreenWidth(baseActivity) - DensityUtils.dip2px(30);
                layout3_result_layoutParams.height = (int) ((AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30))
                        / 1.78);
                holder.fast_news_layout_3_big_img_img.setLayoutParams(layout3_result_layoutParams);

                holder.fast_news_layout_3_big_img_author_name.setText(bean.authorName);
                CommonUtils.showTimeFromNow(bean.newstime, holder.fast_news_layout_3_big_img_time);
                // Unsuggested big rows hide the suggest icon. The rest matches the suggested
                // imgType-2 branch above.
                holder.fast_news_layout_3_big_img_suggest_tag.setVisibility(View.GONE);
                if (baseActivity != null) {
                    holder.fast_news_layout_3_big_img_title.setSelected(baseActivity.isNewsHaveRead(bean.id));
                }
            }
        }
    }

    /**
     * Binds types 0, 3 and 7, the only types onBindViewHolder sends here. imgType 2 shows the big
     * block and any other value the small one. The author line shows a fixed label per type
     * instead of an author, and types 3 and 7 also show a 20dp corner icon. getItemViewType has
     * already parsed bean.type for this row, so it is non-null here.
     */
    private void addCommonDatas(TTNews bean, ViewHolderCommon holder, int position) {
        if (bean.imgType == 2) {
            holder.common_layout_small_img.setVisibility(View.GONE);
            holder.common_layout_big_img.setVisibility(View.VISIBLE);
            // The play tag, duration and live block are set by the video and live bindings that
            // share this holder class, so they are hidden here.
            holder.common_layout_big_img_play_tag.setVisibility(View.GONE);
            holder.common_layout_big_img_duration.setVisibility(View.GONE);
            holder.common_layout_big_img_live_layout.setVisibility(View.GONE);
            if (bean.type.equals("0")) {
                holder.common_layout_big_img_author_name.setText("网页");
                holder.common_layout_big_img_right_bottom_tag.setVisibility(View.GONE);
            } else if (bean.type.equals("3")) {
                holder.common_layout_big_img_author_name.setText("专题");
                holder.common_layout_big_img_right_bottom_tag.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams layoutParams =
                        (RelativeLayout.LayoutParams) holder.common_layout_big_img_right_bottom_tag_img.getLayoutParams();
                layoutParams.width = DensityUtils.dip2px(20);
                layoutParams.height = DensityUtils.dip2px(20);
                holder.common_layout_big_img_right_bottom_tag_img.setLayoutParams(layoutParams);
                holder.common_layout_big_img_right_bottom_tag_img.setImageResource(R.mipmap.icon_home_zhuanti);
            } else if (bean.type.equals("7")) {
                holder.common_layout_big_img_author_name.setText("专区");
                holder.common_layout_big_img_right_bottom_tag.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams layoutParams =
                        (RelativeLayout.LayoutParams) holder.common_layout_big_img_right_bottom_tag_img.getLayoutParams();
                layoutParams.width = DensityUtils.dip2px(20);
                layoutParams.height = DensityUtils.dip2px(20);
                holder.common_layout_big_img_right_bottom_tag_img.setLayoutParams(layoutParams);
                holder.common_layout_big_img_right_bottom_tag_img.setImageResource(R.mipmap.icon_home_zhuanti);
            }
            // With suggest_type set, the label is written again. Type 0 keeps its own label and
            // every other type gets the type-3 label, so a suggested type-7 row shows the same
            // label as type 3.
            if (bean.suggest_type != null) {
                if (bean.type.equals("0")) {
                    holder.common_layout_big_img_author_name.setText("网页");
                } else {
                    holder.common_layout_big_img_author_name.setText("专题");
                }
                holder.common_layout_big_img_suggest_tag.setVisibility(View.VISIBLE);
            } else {
                holder.common_layout_big_img_suggest_tag.setVisibility(View.GONE);
            }
            holder.common_layout_big_img_title.setText(bean.title);
            // The big picture loads imgurl on Wi-Fi. Off Wi-Fi it loads the thumbnail if that is
            // non-empty and imgurl otherwise, both through the AsBitmap variant.
            if (CommonUtils.isWifiConnected(activity.getApplicationContext())) {
                GlideUtils.loadRoundedCornersImageView(baseActivity, bean.imgurl,
                        holder.common_layout_big_img_img, 4);
            } else {
                if (bean.thumbnail != null && !bean.thumbnail.equals("")){
                    GlideUtils.loadRoundedCornersAsBitmapImageView(baseActivity, bean.thumbnail,
                            holder.common_layout_big_img_img, 4);
                }else GlideUtils.loadRoundedCornersAsBitmapImageView(baseActivity, bean.imgurl,
                        holder.common_layout_big_img_img, 4);
            }
            // Same 30dp and 1.78 sizing as the other big pictures.
            RelativeLayout.LayoutParams common_layout_big_img_img_layoutParams =
                    (RelativeLayout.LayoutParams) holder.common_layout_big_img_img.getLayoutParams();
            common_layout_big_img_img_layoutParams.width = AutoUtils.getScreenWidth(baseActivity) - DensityUtils.dip2px(30);
            common_layout_big_img_img_layoutParams.height = (int) ((AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30))
                    / 1.78);
            holder.common_layout_big_img_img.setLayoutParams(common_layout_big_img_img_layoutParams);
        } else {
            holder.common_layout_small_img.setVisibility(View.VISIBLE);
            holder.common_layout_big_img.setVisibility(View.GONE);
            // The small block's play icon is hidden here; only the video binding shows it.
            holder.common_layout_small_img_iv_play.setVisibility(View.GONE);
            if (bean.type.equals("0")) {
                holder.common_layout_small_img_author.setText("网页");
                holder.common_layout_small_img_right_bottom_tag.setVisibility(View.GONE);
            } else if (bean.type.equals("3")) {
                holder.common_layout_small_img_author.setText("专题");
                holder.common_layout_small_img_right_bottom_tag.setVisibility(View.VISIBLE);
                // Here the 20dp size goes on the small block's corner ImageView itself. The big
                // block instead sizes the ImageView inside its corner layout.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.common_layout_small_img_right_bottom_tag.getLayoutParams();
                layoutParams.width = DensityUtils.dip2px(20);
                layoutParams.height = DensityUtils.dip2px(20);
                holder.common_layout_small_img_right_bottom_tag.setLayoutParams(layoutParams);
                holder.common_layout_small_img_right_bottom_tag.setImageResource(R.mipmap.icon_home_zhuanti);
            } else if (bean.type.equals("7")) {
                holder.common_layout_small_img_author.setText("专区");
                holder.common_layout_small_img_right_bottom_tag.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.common_layout_small_img_right_bottom_tag.getLayoutParams();
                layoutParams.width = DensityUtils.dip2px(20);
                layoutParams.height = DensityUtils.dip2px(20);
                holder.common_layout_small_img_right_bottom_tag.setLayoutParams(layoutParams);
                holder.common_layout_small_img_right_bottom_tag.setImageResource(R.mipmap.icon_home_zhuanti);
            }
            if (bean.suggest_type != null) {
                if (bean.type.equals("0")) {
                    holder.common_layout_small_img_author.setText("网页");
                } else {
                    holder.common_layout_small_img_author.setText("专题");
                }
                holder.common_layout_small_img_suggest_tag.setVisibility(View.VISIBLE);
            } else {
                holder.common_layout_small_img_suggest_tag.setVisibility(View.GONE);
            }
            holder.common_layout_small_img_title.setText(bean.title);
            // The small picture prefers a non-empty thumbnail and falls back to imgurl, whatever
            // the network.
            if (bean.thumbnail != null && !bean.thumbnail.equals("")) {
                GlideUtils.loadRoundedCornersImageView(baseActivity, bean.thumbnail,
                        holder.common_layout_small_img_img, 4);
            } else {
                GlideUtils.loadRoundedCornersImageView(baseActivity, bean.imgurl,
                        holder.common_layout_small_img_img, 4);
            }
        }
    }

    /**
     * Binds TYPE_2 rows, which cover every item type without a view type of its own. imgType 0
     * shows the small layout, 1 the three-picture layout and 2 the big layout. Any other value
     * leaves the holder as it was last bound. In each layout the suggest icon follows
     * suggest_type.
     */
    private void addDatas(TTNews bean, ViewHolder holder, int position) {
        if (bean.imgType == 0) {
            holder.layout_news_small.setVisibility(View.VISIBLE);
            holder.layout_news_three.setVisibility(View.GONE);
            holder.layout_news_big.setVisibility(View.GONE);
            // The small layout always loads the thumbnail, with no fallback to imgurl.
            GlideUtils.loadRoundedCornersImageView(baseActivity, bean.thumbnail,
                    holder.news_small_img, 4);
            holder.news_small_title.setSelected(baseActivity.isNewsHaveRead(bean.id));
            holder.news_small_title.setText(bean.title);
            holder.news_small_author.setText(bean.authorName);
            CommonUtils.showTimeFromNow(bean.newstime,
                    holder.news_small_time);
            if (bean.suggest_type != null) {
                holder.suggest_layout_news_small.setVisibility(View.VISIBLE);
            } else {
                holder.suggest_layout_news_small.setVisibility(View.GONE);
            }
        } else if (bean.imgType == 1) {
            holder.layout_news_small.setVisibility(View.GONE);
            holder.layout_news_three.setVisibility(View.VISIBLE);
            holder.layout_news_big.setVisibility(View.GONE);
            holder.news_three_title.setSelected(baseActivity.isNewsHaveRead(bean.id));
            holder.news_three_title.setText(bean.title);
            holder.news_three_author.setText(bean.authorName);
            CommonUtils.showTimeFromNow(bean.newstime,
                    holder.news_three_time);
            if (bean.suggest_type != null) {
                holder.suggest_layout_news_three.setVisibility(View.VISIBLE);
            } else {
                holder.suggest_layout_news_three.setVisibility(View.GONE);
            }
            // Each picture is a third of the screen width less 34dp, and 0.65 of that tall, both
            // truncated. Example: a 1080 px screen where dip2px(34) is 102 gives 978 / 3 = 326
            // wide and 211 high. Pictures 1 and 3 are given the same params object, so they always
            // match.
            LinearLayout.LayoutParams imagelayoutParams =
                    (LinearLayout.LayoutParams) holder.news_three_img_1.getLayoutParams();
            int imageWidth =
                    (AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(34)) / 3;
            imagelayoutParams.width = imageWidth;
            int imageHeight = (int) (imageWidth * 0.65);
            imagelayoutParams.height = imageHeight;
            holder.news_three_img_1.setLayoutParams(imagelayoutParams);
            holder.news_three_img_3.setLayoutParams(imagelayoutParams);

            // The middle picture gets 2dp margins on both sides. With dip2px(2) at 6, the row
            // takes 3 × 326 + 12 = 990 px, the same width as the big pictures on that screen.
            LinearLayout.LayoutParams imagelayoutParams2 =
                    (LinearLayout.LayoutParams) holder.news_three_img_2.getLayoutParams();
            imagelayoutParams2.leftMargin = DensityUtils.dip2px(2);
            imagelayoutParams2.rightMargin = DensityUtils.dip2px(2);
            imagelayoutParams2.width = imageWidth;
            imagelayoutParams2.height = imageHeight;
            holder.news_three_img_2.setLayoutParams(imagelayoutParams2);
            // The pictures come only from bean.img. Unlike the picture rows, no request is made
            // here when it is empty.
            addPicImage(bean, holder);
        } else if (bean.imgType == 2) {
            holder.layout_news_small.setVisibility(View.GONE);
            holder.layout_news_three.setVisibility(View.GONE);
            holder.layout_news_big.setVisibility(View.VISIBLE);
            if (bean.suggest_type != null) {
                holder.suggest_layout_news_big.setVisibility(View.VISIBLE);
            } else {
                holder.suggest_layout_news_big.setVisibility(View.GONE);
            }
            holder.news_big_author_txt.setSelected(baseActivity.isNewsHaveRead(bean.id));
            holder.news_big_author_txt.setText(bean.authorName);
            CommonUtils.showTimeFromNow(bean.newstime, holder.news_big_time);
            holder.news_big_title.setSelected(baseActivity.isNewsHaveRead(bean.id));
            holder.news_big_title.setText(bean.title);
            if (CommonUtils.isWifiConnected(activity.getApplicationContext())) {
                GlideUtils.loadRoundedCornersImageView(baseActivity, bean.imgurl,
                        holder.news_big_img, 4);
            } else {
                GlideUtils.loadRoundedCornersImageView(baseActivity, bean.thumbnail,
                        holder.news_big_img, 4);
            }

            RelativeLayout.LayoutParams big_img_layoutParams =
                    (RelativeLayout.LayoutParams) holder.news_big_img.getLayoutParams();

            big_img_layoutParams.width = AutoUtils.getScreenWidth(baseActivity) - DensityUtils.dip2px(30);
            big_img_layoutParams.height = (int) ((AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30))
                    / 1.78);
            holder.news_big_img.setLayoutParams(big_img_layoutParams);
        }
    }

    /**
     * Binds type-4 rows of any section other than "pics". The bean is stored first as the title's
     * tag, so the request callback below can tell whether this holder has since been bound to
     * another item. Suggested items show a single picture: the big block for imgType 2 and the
     * small one otherwise. Other items show the three-picture strip, filled from bean.img or, if
     * that is empty, from a request for the picture list.
     */
    private void addPicDatas(TTNews bean, ViewHolderPic holder, int position) {
        holder.tv_title.setTag(bean);
        if (bean.suggest_type != null) {
            holder.pic_layout_suggest.setVisibility(View.VISIBLE);
            holder.pic_layout_three_img.setVisibility(View.GONE);
            if (bean.imgType == 2) {
                holder.pic_layout_small_img.setVisibility(View.GONE);
                holder.pic_layout_big_img.setVisibility(View.VISIBLE);
                if (baseActivity != null) {
                    holder.pic_layout_big_img_title.setSelected(baseActivity.isNewsHaveRead(bean.id));
                }
                RelativeLayout.LayoutParams big_img_layoutParams =
                        (RelativeLayout.LayoutParams) holder.pic_layout_big_img_img.getLayoutParams();
                big_img_layoutParams.width = AutoUtils.getScreenWidth(baseActivity) - DensityUtils.dip2px(30);
                big_img_layoutParams.height = (int) ((AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30)) / 1.78);
                holder.pic_layout_big_img_img.setLayoutParams(big_img_layoutParams);
                if (CommonUtils.isWifiConnected(activity.getApplicationContext())) {
                    GlideUtils.loadRoundedCornersImageView(activity, bean.imgurl,
                            holder.pic_layout_big_img_img, 4);
                } else {
                    GlideUtils.loadRoundedCornersImageView(activity, bean.thumbnail,
                            holder.pic_layout_big_img_img, 4);
                }
                holder.pic_layout_big_img_title.setSelected(baseActivity.isNewsHaveRead(bean.id));
                holder.pic_layout_big_img_title.setText(bean.title);
                holder.pic_layout_big_img_count.setText(bean.picnum + "");
                holder.pic_layout_big_img_author_name.setText(bean.authorName);
                CommonUtils.showTimeFromNow(bean.newstime, holder.pic_layout_big_img_time);
            } else {
                holder.pic_layout_small_img.setVisibility(View.VISIBLE);
                holder.pic_layout_big_img.setVisibility(View.GONE);
                if (baseActivity != null) {
                    holder.pic_layout_small_img_title.setSelected(baseActivity.isNewsHaveRead(bean.id));
                }
                GlideUtils.loadRoundedCornersImageView(activity, bean.thumbnail,
                        holder.pic_layout_small_img_img, 4);
                holder.pic_layout_small_img_title.setSelected(baseActivity.isNewsHaveRead(bean.id));
                holder.pic_layout_small_img_title.setText(bean.title);
                holder.pic_layout_suggest_big_img_count.setText(bean.picnum + "");
                holder.pic_layout_small_img_author.setText(bean.authorName);
                CommonUtils.showTimeFromNow(bean.newstime, holder.pic_layout_small_img_time);
            }
        } else {
            holder.pic_layout_suggest.setVisibility(View.GONE);
            holder.pic_layout_three_img.setVisibility(View.VISIBLE);
            if (baseActivity != null) {
                holder.tv_title.setSelected(baseActivity.isNewsHaveRead(bean.id));
            }
            holder.tv_title.setText(bean.title);
            holder.tv_pics_count.setText("" + bean.picnum);
            holder.gallary_author_name.setText(bean.authorName);
            CommonUtils.showTimeFromNow(bean.newstime, holder.gallary_img_time);
            if (bean.img != null && bean.img.size() > 0) {
                addPicImage(bean, holder);
            } else {
                // A request is made only while pic_list is null. On success the parsed list is
                // stored, so later binds skip the request once it is set. A failure changes
                // nothing, so the next bind of this bean with no images asks again.
                if (bean.pic_list == null) {
                    NetworkUtils.getInstance().get(bean.picsList, new CustomCallback() {

                        @Override public void success(Call call, String response) {
                            // Each fetched entry becomes an Img that keeps its thumbnail and full
                            // URL. The list replaces bean.img and is drawn only if the holder
                            // still shows this bean.
                            bean.pic_list = JsonParserUtils.getNewsListPicListDatas(response);
                            ArrayList<TTNews.Img> imgs = new ArrayList<>();
                            for (TTNews news : bean.pic_list) {
                                TTNews.Img img = new TTNews.Img();
                                img.thumbnail = news.picthumbnailimgurl;
                                img.imgurl = news.picimgurl;
                                imgs.add(img);
                            }
                            bean.img = imgs;
                            if (holder.tv_title.getTag() == bean) {
                                addPicImage(bean, holder);
                            }
                        }

                        @Override public void error(Call call, IOException e) {

                        }
                    });
                }
            }
        }
    }

    /**
     * All three slots are first reset to the placeholder. Then up to the first three images load
     * in order into iv_1, iv_2 and iv_3; with two images, iv_3 keeps the placeholder. Only the
     * first slot loads the full imgurl on Wi-Fi, and the others always load thumbnails. A null or
     * empty img list leaves the slots untouched.
     */
    private void addPicImage(TTNews bean, ViewHolderPic holder) {
        if (bean.img != null && bean.img.size() > 0) {
            holder.iv_1.setImageResource(R.mipmap.loding_img_2_1);
            holder.iv_2.setImageResource(R.mipmap.loding_img_2_1);
            holder.iv_3.setImageResource(R.mipmap.loding_img_2_1);
            for (int index = 0; index < (bean.img.size() > 3 ? 3 : bean.img.size());
                 index++) {
                ImageView v =
                        index == 0 ? holder.iv_1 : index == 1 ? holder.iv_2 : holder.iv_3;
                if (index == 0) {
                    if (CommonUtils.isWifiConnected(activity.getApplicationContext())) {
                        GlideUtils.loadRoundedCornersImageView(activity, bean.img.get(index).imgurl, v, 4);
                    } else {
                        GlideUtils.loadRoundedCornersImageView(activity, bean.img.get(index).thumbnail,
                                v, 4);
                    }
                } else {
                    GlideUtils.loadRoundedCornersImageView(activity, bean.img.get(index).thumbnail, v,
                            4);
                }
            }
        }
    }

    /**
     * Binds type-4 rows of the "pics" section: one cover, shorttitle, author, time and picture
     * count, plus a click that opens the picture pager. Unlike addPicDatas, it requests the
     * picture list on every bind, and uses the reply only to refresh the count.
     */
    private void addPicsDatas(TTNews bean,final ViewHolderPics holder, int position) {
        holder.tv_title.setTag(bean);
        if (baseActivity != null) {
            holder.tv_title.setSelected(baseActivity.isNewsHaveRead(bean.id));
        }
        holder.tv_title.setText(bean.shorttitle);
        holder.tv_author_name.setText(bean.authorName);
        CommonUtils.showTodayTime(bean.newstime, holder.tv_time,1);
        if (bean.suggest_type != null) {
            holder.suggest_layout_pic2.setVisibility(View.VISIBLE);
        } else {
            holder.suggest_layout_pic2.setVisibility(View.GONE);
        }
        // When the Wi-Fi setting saved in SPUtils is on, the cover loads only while on Wi-Fi, and
        // the default title image is shown otherwise. With the setting off, the thumbnail always
        // loads.
        if (SPUtils.getInstance().getWiFi()) {
            if (NetworkUtils.getInstance().isWifi(activity)) {
                GlideUtils.loadRoundedCornersImageView(activity, bean.thumbnail, holder.iv_title,1);
            } else {
                holder.iv_title.setImageResource(R.mipmap.iv_title_default_img);
            }
        } else {
            GlideUtils.loadRoundedCornersImageView(activity, bean.thumbnail, holder.iv_title,1);
        }
        // The count is the size of an already fetched picture list, or empty text until one
        // exists. The request below may update it.
        holder.tv_pic_count.setText(bean.pic_list != null ? "" + bean.pic_list.size() : "");
        // On failure the count stays as set above.
        NetworkUtils.getInstance().get(bean.picsList, new CustomCallback() {
            @Override public void success(Call call, String response) {
                List<TTNews> pic_list = JsonParserUtils.getNewsListPicListDatas(response);
                // Count and pic_list change only for a non-empty result; an empty or null result
                // keeps the old values. The count is drawn only if the holder still shows this bean.
                if (pic_list != null && pic_list.size() > 0) {
                    bean.pic_list = pic_list;
                    if (holder.tv_title.getTag() == bean) {
                        holder.tv_pic_count.setText("" + String.valueOf(bean.pic_list.size()));
                    }
                }
            }

            @Override
            public void error(Call call, IOException e) {

            }
        });

        // A new listener holding this bind's bean is set at each bind, so a click acts on the item
        // the row currently shows.
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (baseActivity != null) {
                    baseActivity.saveReadNewsId(bean.id);
                }
                //记录本地日志
                LogModel.getInstance().putLogToDb(activity, LogIdEnum.PHOTOCHANNEL_PHOTOLIST,
                        LogValueFactory.createPhotochannelPhotolistValue(bean.id, bean.title));

                //记录自动log
                NetworkUtils.getInstance().upLoadNewsLog(bean.id, SPUtils.getInstance().isLogin() ?
                                SPUtils.getInstance().getUid() : "", 6, 1,
                        activity);

                //保存已经阅读标记
                SPUtils.getInstance().saveReadNewsId(bean.id);
                // Redrawing every row lets the read state just saved appear on the title.
                notifyDataSetChanged();

                //进入图片页面
                Intent intent = new Intent(activity, ImagePagerActivity.class);
                // The whole bean goes to ImagePagerActivity under the "imgs" key, so TTNews has to
                // be a type an Intent extra can carry.
                intent.putExtra("imgs", bean);
                activity.startActivity(intent);
            }
        });
    }

    /**
     * Binds video rows. imgType 0 uses the small block with its play icon, and any other value the
     * big block with its play tag. The corner tag is hidden in both cases, and the big block also
     * hides the live block.
     */
    private void addVideoDatas(TTNews bean, ViewHolderCommon holder, int position) {
        if (bean.imgType == 0) {
            holder.common_layout_small_img.setVisibility(View.VISIBLE);
            holder.common_layout_big_img.setVisibility(View.GONE);
            holder.common_layout_small_img_iv_play.setVisibility(View.VISIBLE);
            holder.common_layout_small_img_right_bottom_tag.setVisibility(View.GONE);
            if (bean.suggest_type != null) {
                holder.common_layout_small_img_suggest_tag.setVisibility(View.VISIBLE);
            } else {
                holder.common_layout_small_img_suggest_tag.setVisibility(View.GONE);
            }
            GlideUtils.loadRoundedCornersImageView(activity, bean.thumbnail,
                    holder.common_layout_small_img_img, 4);
            holder.common_layout_small_img_title.setSelected(baseActivity.isNewsHaveRead(bean.id));
            holder.common_layout_small_img_title.setText(bean.title);
            holder.common_layout_small_img_time.setVisibility(View.VISIBLE);
            CommonUtils.showTimeFromNow(bean.newstime, holder.common_layout_small_img_time);
            holder.common_layout_small_img_author.setText(bean.authorName);
        } else {
            holder.common_layout_small_img.setVisibility(View.GONE);
            holder.common_layout_big_img.setVisibility(View.VISIBLE);
            holder.common_layout_big_img_live_layout.setVisibility(View.GONE);
            if (bean.suggest_type != null) {
                holder.common_layout_big_img_suggest_tag.setVisibility(View.VISIBLE);
            } else {
                holder.common_layout_big_img_suggest_tag.setVisibility(View.GONE);
            }
            holder.common_layout_big_img_play_tag.setVisibility(View.VISIBLE);
            holder.common_layout_big_img_right_bottom_tag.setVisibility(View.GONE);
            holder.common_layout_big_img_title.setSelected(baseActivity.isNewsHaveRead(bean.id));
            holder.common_layout_big_img_title.setText(bean.title);
            holder.common_layout_big_img_author_name.setText(bean.authorName);
            // videoDuration is treated as minutes and converted to milliseconds: 2.5 gives 2.5 ×
            // 60 × 1000 = 150000. A zero or negative value hides the duration.
            double videoDuration = bean.videoDuration;
            if (videoDuration > 0) {
                holder.common_layout_big_img_duration.setVisibility(View.VISIBLE);
                DateFormedUtils.getTime_Duration_HH_MM(holder.common_layout_big_img_duration,
                        (long) (videoDuration * 60 * 1000));
            } else {
                holder.common_layout_big_img_duration.setVisibility(View.GONE);
            }
            CommonUtils.showTimeFromNow(bean.newstime, holder.common_layout_big_img_time);
            holder.common_layout_big_img_time.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams common_layout_big_img_img_layoutParams =
                    (RelativeLayout.LayoutParams) holder.common_layout_big_img_img.getLayoutParams();
            common_layout_big_img_img_layoutParams.width = AutoUtils.getScreenWidth(baseActivity) - DensityUtils.dip2px(30);
            common_layout_big_img_img_layoutParams.height = (int) ((AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30))
                    / 1.78);
            holder.common_layout_big_img_img.setLayoutParams(common_layout_big_img_img_layoutParams);
            if (CommonUtils.isWifiConnected(activity.getApplicationContext())) {
                GlideUtils.loadRoundedCornersImageView(activity, bean.imgurl,
                        holder.common_layout_big_img_img, 4);
            } else {
                GlideUtils.loadRoundedCornersImageView(activity, bean.thumbnail,
                        holder.common_layout_big_img_img, 4);
            }
        }
    }

    /**
     * Binds type-10 rows. With suggest_type set, imgType 2 shows the big block with the live
     * status text, and any other value the small block with the live corner icon. Without
     * suggest_type the big block is always used, whatever imgType is. On the big block, the video
     * binding's play tag and duration are hidden.
     */
    private void addLiveData(ViewHolderCommon holder, TTNews bean, int position) {
        if (bean.suggest_type != null) {
            if (bean.imgType == 2) {
                holder.common_layout_small_img.setVisibility(View.GONE);
                holder.common_layout_big_img.setVisibility(View.VISIBLE);
                holder.common_layout_big_img_live_layout.setVisibility(View.VISIBLE);
                holder.common_layout_big_img_play_tag.setVisibility(View.GONE);
                holder.common_layout_big_img_duration.setVisibility(View.GONE);
                holder.common_layout_big_img_right_bottom_tag.setVisibility(View.GONE);
                holder.common_layout_big_img_title.setSelected(baseActivity.isNewsHaveRead(bean.id));
                holder.common_layout_big_img_title.setText(bean.title);
                holder.common_layout_big_img_author_name.setText(bean.authorName);
                CommonUtils.showTimeFromNow(bean.newstime, holder.common_layout_big_img_time);
                holder.common_layout_big_img_time.setVisibility(View.VISIBLE);
                // This branch runs only with suggest_type set, so the suggest icon always ends up
                // visible here.
                if (bean.suggest_type != null) {
                    holder.common_layout_big_img_suggest_tag.setVisibility(View.VISIBLE);
                } else {
                    holder.common_layout_big_img_suggest_tag.setVisibility(View.GONE);
                }

                // live_status values 0, 1 and 2 map to three labels with two leading spaces. Any
                // other value keeps the initial text, which has no leading spaces, so 5 shows the
                // same words as 2 but without the spaces.
                String live_status = "直播中";
                switch (bean.live_status) {
                    case 0:
                        live_status = "  直播回顾";
                        break;
                    case 1:
                        live_status = "  直播预告";
                        break;
                    case 2:
                        live_status = "  直播中";
                        break;
                }
                holder.tv_live_type.setText(live_status);

                RelativeLayout.LayoutParams live_img_layoutParams =
                        (RelativeLayout.LayoutParams) holder.common_layout_big_img_img.getLayoutParams();
                live_img_layoutParams.width = AutoUtils.getScreenWidth(baseActivity) - DensityUtils.dip2px(30);
                live_img_layoutParams.height = (int) ((AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30))
                        / 1.78);
                holder.common_layout_big_img_img.setLayoutParams(live_img_layoutParams);

                if (CommonUtils.isWifiConnected(activity.getApplicationContext())) {
                    GlideUtils.loadRoundedCornersImageView(activity, bean.imgurl,
                            holder.common_layout_big_img_img, 4);
                } else {
                    GlideUtils.loadRoundedCornersImageView(activity, bean.thumbnail,
                            holder.common_layout_big_img_img, 4);
                }
            } else {
                holder.common_layout_small_img.setVisibility(View.VISIBLE);
                holder.common_layout_big_img.setVisibility(View.GONE);
                holder.common_layout_small_img_iv_play.setVisibility(View.GONE);
                // The small block's corner tag gets the live icon at 20dp square through
                // setWidth20AndHeight20.
                holder.common_layout_small_img_right_bottom_tag.setImageResource(R.mipmap.icon_home_live);
                setWidth20AndHeight20(holder.common_layout_small_img_right_bottom_tag);
                if (bean.suggest_type != null) {
                    holder.common_layout_small_img_suggest_tag.setVisibility(View.VISIBLE);
                } else {
                    holder.common_layout_small_img_suggest_tag.setVisibility(View.GONE);
                }
                GlideUtils.loadRoundedCornersImageView(activity, bean.thumbnail,
                        holder.common_layout_small_img_img, 4);
                holder.common_layout_small_img_title.setSelected(baseActivity.isNewsHaveRead(bean.id));
                holder.common_layout_small_img_title.setText(bean.title);
                holder.common_layout_small_img_author.setText(bean.authorName);
                CommonUtils.showTimeFromNow(bean.newstime, holder.common_layout_small_img_time);
            }
        } else {
            // Unsuggested live rows get the same big-block binding as the suggested imgType-2 case
            // above.
            holder.common_layout_small_img.setVisibility(View.GONE);
            holder.common_layout_big_img.setVisibility(View.VISIBLE);
            holder.common_layout_big_img_live_layout.setVisibility(View.VISIBLE);
            holder.common_layout_big_img_play_tag.setVisibility(View.GONE);
            holder.common_layout_big_img_duration.setVisibility(View.GONE);
            holder.common_layout_big_img_right_bottom_tag.setVisibility(View.GONE);
            holder.common_layout_big_img_title.setSelected(baseActivity.isNewsHaveRead(bean.id));
            holder.common_layout_big_img_title.setText(bean.title);
            holder.common_layout_big_img_author_name.setText(bean.authorName);
            CommonUtils.showTimeFromNow(bean.newstime, holder.common_layout_big_img_time);
            if (bean.suggest_type != null) {
                holder.common_layout_big_img_suggest_tag.setVisibility(View.VISIBLE);
            } else {
                holder.common_layout_big_img_suggest_tag.setVisibility(View.GONE);
            }

            String live_status = "直播中";
            switch (bean.live_status) {
                case 0:
                    live_status = "  直播回顾";
                    break;
                case 1:
                    live_status = "  直播预告";
                    break;
                case 2:
                    live_status = "  直播中";
                    break;
            }
            holder.tv_live_type.setText(live_status);

            RelativeLayout.LayoutParams live_img_layoutParams =
                    (RelativeLayout.LayoutParams) holder.common_layout_big_img_img.getLayoutParams();
            live_img_layoutParams.width = AutoUtils.getScreenWidth(baseActivity) - DensityUtils.dip2px(30);
            live_img_layoutParams.height = (int) ((AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30))
                    / 1.78);
            holder.common_layout_big_img_img.setLayoutParams(live_img_layoutParams);

            if (CommonUtils.isWifiConnected(activity.getApplicationContext())) {
                GlideUtils.loadRoundedCornersImageView(activity, bean.imgurl,
                        holder.common_layout_big_img_img, 4);
            } else {
                GlideUtils.loadRoundedCornersImageView(activity, bean.thumbnail,
                        holder.common_layout_big_img_img, 4);
            }
        }
    }

    /**
     * Makes the view 20dp square. Its current layout params must be RelativeLayout.LayoutParams,
     * or the cast throws ClassCastException.
     */
    public void setWidth20AndHeight20(ImageView view) {
        RelativeLayout.LayoutParams right_icon_layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        right_icon_layoutParams.width = DensityUtils.dip2px(20);
        right_icon_layoutParams.height = DensityUtils.dip2px(20);
        view.setLayoutParams(right_icon_layoutParams);
    }

    @Override
    public void resetDataList(List<TTNews> list) {
        super.resetDataList(list);
    }

    /**
     * Copies commentnum into shown items from shareList entries with the same id, then redraws
     * once. Each matched entry is removed, so the caller's list shrinks and an entry updates at
     * most one item; the scan stops once the list is empty. Example: shown ids a, b, c and
     * shareList [c, a]. Item a takes its count, leaving [c]; b finds nothing; c takes the last
     * entry, leaving []. A null shareList returns at once, without a redraw.
     */
    @Override
    public void changeCommentNum(List<TTNews> shareList, ListView listView) {
        if (shareList == null) return;
        for (int i = 0; i < dataList.size(); i++) {
            TTNews bean = dataList.get(i);
            if (shareList.size() == 0) break;
            for (int j = 0; j < shareList.size(); j++) {
                TTNews ttNews = shareList.get(j);
                if (bean.id.equals(ttNews.id)) {
                    bean.commentnum = ttNews.commentnum;
                    shareList.remove(j);
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Fills the slots the same way as the ViewHolderPic version, except that every slot, the first
     * included, loads its thumbnail whatever the network.
     */
    private void addPicImage(TTNews bean, ViewHolder holder) {
        if (bean.img != null && bean.img.size() > 0) {
            holder.news_three_img_1.setImageResource(R.mipmap.loding_img_2_1);
            holder.news_three_img_2.setImageResource(R.mipmap.loding_img_2_1);
            holder.news_three_img_3.setImageResource(R.mipmap.loding_img_2_1);
            for (int index = 0; index < (bean.img.size() > 3 ? 3 : bean.img.size());
                 index++) {
                ImageView v =
                        index == 0 ? holder.news_three_img_1 : index == 1 ? holder.news_three_img_2 : holder.news_three_img_3;
                GlideUtils.loadRoundedCornersImageView(baseActivity, bean.img.get(index).thumbnail, v, 4);
            }
        }
    }

    /**
     * Must exceed every value getItemViewType returns, the largest being TYPE_HEADER at 11. A new
     * view type of 20 or more needs this raised.
     */
    @Override
    public int getViewTypeCount() {
        return 20;
    }

    /**
     * Holder for TYPE_2 rows. It has three alternative blocks, small, three-picture and big, and
     * addDatas shows one of them.
     */
    public class ViewHolder extends CustomViewHolder {

        RelativeLayout news_layout;
        RelativeLayout layout_news_small;
        ImageView news_small_img;
        TextView news_small_title;
        TextView news_small_author;
        TextView news_small_time;
        ImageView suggest_layout_news_small;

        RelativeLayout layout_news_three;
        TextView news_three_author;
        TextView news_three_title;
        TextView news_three_time;
        ImageView news_three_img_1;
        ImageView news_three_img_2;
        ImageView news_three_img_3;
        ImageView suggest_layout_news_three;

        RelativeLayout layout_news_big;
        ImageView news_big_img;
        TextView news_big_title;
        TextView news_big_author_txt;
        TextView news_big_time;
        ImageView suggest_layout_news_big;

        public ViewHolder(View convertView) {
            super(convertView);
        }
    }

    /**
     * Holder for TYPE_1 rows: block 1 is text only, block 2 is text with one picture, and block 3
     * has a big picture. addFastNewsDatas shows one of them.
     */
    public class ViewHolderFastNews extends CustomViewHolder {
        /* 快讯*/
        RelativeLayout fast_news_layout_1;
        TextView fast_news_title_1;
        TextView fast_news_time_1;
        TextView fast_news_author_1;

        RelativeLayout fast_news_layout_2;
        TextView fast_news_title_2;
        TextView fast_news_time_2;
        TextView fast_news_author_2;
        ImageView fast_news_img;
        ImageView suggest_layout_fast_news;

        RelativeLayout fast_news_layout_3;
        ImageView fast_news_layout_3_big_img_img;
        ImageView fast_news_layout_3_big_img_suggest_tag;
        TextView fast_news_layout_3_big_img_title;
        TextView fast_news_layout_3_big_img_author_name;
        TextView fast_news_layout_3_big_img_time;

        public ViewHolderFastNews(View convertView) {
            super(convertView);
        }
    }

    /**
     * Used by addCommonDatas, addVideoDatas and addLiveData. Each of them shows or hides the play,
     * duration, live and corner parts to suit its row, on both the small and the big block.
     */
    public class ViewHolderCommon extends CustomViewHolder {
        RelativeLayout common_layout_small_img;
        ImageView common_layout_small_img_img;
        ImageView common_layout_small_img_iv_play;
        TextView common_layout_small_img_title;
        TextView common_layout_small_img_author;
        TextView common_layout_small_img_time;
        ImageView common_layout_small_img_suggest_tag;
        ImageView common_layout_small_img_right_bottom_tag;

        RelativeLayout common_layout_big_img;
        ImageView common_layout_big_img_img;
        RelativeLayout common_layout_big_img_right_bottom_tag;
        ImageView common_layout_big_img_right_bottom_tag_img;
        ImageView common_layout_big_img_suggest_tag;
        TextView common_layout_big_img_duration;
        ImageView common_layout_big_img_play_tag;
        TextView common_layout_big_img_title;
        TextView common_layout_big_img_author_name;
        TextView common_layout_big_img_time;

        /**
         * The live block that addLiveData shows together with the status text in tv_live_type. The
         * common and video bindings hide it on the big block.
         */
        RelativeLayout common_layout_big_img_live_layout;
        TextView tv_live_type;

        public ViewHolderCommon(View convertView) {
            super(convertView);
        }
    }

    /**
     * Holder for type-4 rows outside the "pics" section. It has the three-picture strip, iv_1 to
     * iv_3, plus the suggested small and big single-picture blocks.
     */
    public class ViewHolderPic extends CustomViewHolder {
        TextView tv_title;
        TextView tv_pics_count;
        ImageView iv_1;
        ImageView iv_2;
        ImageView iv_3;
        TextView gallary_author_name;
        TextView gallary_img_time;
        RelativeLayout pic_layout_three_img;
        RelativeLayout pic_layout_suggest;
        RelativeLayout pic_layout_small_img;
        ImageView pic_layout_small_img_img;
        TextView pic_layout_small_img_title;
        TextView pic_layout_small_img_author;
        TextView pic_layout_small_img_time;
        TextView pic_layout_suggest_big_img_count;
        RelativeLayout pic_layout_big_img;
        ImageView pic_layout_big_img_img;
        TextView pic_layout_big_img_count;
        TextView pic_layout_big_img_title;
        TextView pic_layout_big_img_author_name;
        TextView pic_layout_big_img_time;

        public ViewHolderPic(View convertView) {
            super(convertView);
        }
    }

    /**
     * Holder for type-4 rows of the "pics" section: one cover, a title, author, time and picture
     * count, and a clickable item layout.
     */
    public class ViewHolderPics extends CustomViewHolder {
        ImageView suggest_layout_pic2;
        ImageView iv_title;
        TextView tv_pic_count;
        LinearLayout ll_item;
        TextView tv_title;
        TextView tv_author_name;
        TextView tv_time;

        public ViewHolderPics(View convertView) {
            super(convertView);

            // The cover fills the parent's width and is 0.56 of the display width tall, truncated;
            // a 1080 px display gives 604. These new params replace whatever the layout gave
            // iv_title, and iv_title must already be set when super returns.
            double width = activity.getWindowManager().getDefaultDisplay().getWidth();
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout
                    .LayoutParams.MATCH_PARENT, (int) (0.56 * width));
            iv_title.setLayoutParams(lp);
        }
    }

    public class ViewHolderVideo extends CustomViewHolder {
        ImageView iv_title;
        TextView tv_title;
        TextView tv_author_name;
        TextView tv_publish_time;
        TextView tv_video_duration;
        ImageView suggest_layout_video;

        public ViewHolderVideo(View itemView) {
            super(itemView);
        }
    }

    public class ViewHolderLive extends CustomViewHolder {

        ImageView iv_title;
        ImageView suggest_layout_live;
        TextView tv_title;
        TextView tv_author_name;
        TextView tv_publish_time;
        TextView tv_live_type;

        public ViewHolderLive(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for the header row. It has three tabs, each a clickable layout with an icon and a
     * text, which addHeaderData and setMode set up.
     */
    public class ViewHolderHeader extends CustomViewHolder {

        RelativeLayout tab_all_layout;
        RelativeLayout tab_essen_layout;
        RelativeLayout tab_rapic_layout;

        ImageView tab_all_iv;
        ImageView tab_essen_iv;
        ImageView tab_rapic_iv;

        TextView tab_all_tv;
        TextView tab_essen_tv;
        TextView tab_rapic_tv;

        LinearLayout layout_type;

        public ViewHolderHeader(View itemView) {
            super(itemView);
        }
    }

    /**
     * Replaces any earlier listener. Passing null makes header tab clicks do nothing, since every
     * tab handler checks for null.
     */
    public void setOnHeaderTypeClickListener(OnHeaderTypeClickListener listener){
        this.mOnHeaderTypeClickListener=listener;
    }

    /**
     * Read when a tab is clicked, not when the header is bound.
     */
    private OnHeaderTypeClickListener mOnHeaderTypeClickListener=null;
    public interface OnHeaderTypeClickListener{
        /**
         * @param type 0～2代表现在第几个tab
         */
        void OnHeaderTypeClick(int type);
    }
}

/*
 * Binds each live-text TTNews item to a reused list row: the time, content and short title, then
 * either a newspaper card or an optional related-news card with images or a video, and finally a
 * like/comment/share bar. onBindViewHolder picks the branch and hands off to helper methods that
 * set visibilities, load pictures through GlideUtils and wire click handlers that start other
 * activities. The newspaper card is filled asynchronously by a network call, and the row's tag is
 * compared on return so a late reply cannot fill a row that has since been rebound. Bottom-bar
 * clicks go to a listener that the host must set with setOnBottomButtonClickListener before the
 * user taps. Several helpers also write a play_type string into the item for code elsewhere to
 * read.
 */
package com.velvoto.titan.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseActivity;
import com.velvoto.titan.activity.BookMsgActivity;
import com.velvoto.titan.activity.ImagePagerActivity;
import com.velvoto.titan.activity.LiveTextImagePagerActivity;
import com.velvoto.titan.activity.NewsDetailActivity;
import com.velvoto.titan.activity.NewsFlashActivity;
import com.velvoto.titan.activity.NewsLiveActivity;
import com.velvoto.titan.activity.VideoDetailActivity;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.PdfInFor;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.custom.CustomViewHolder;
import com.velvoto.titan.fragment.LiveTextFragment;
import com.velvoto.titan.im.XmppConnection;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.DateFormedUtils;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.FileUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.ScreenUtils;
import com.velvoto.titan.view.JustifyTextView;
import com.velvoto.titan.view.TTJCVideoPlayerStandardList;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveTextFragmentAdapter extends CustomAdapter<TTNews, LiveTextFragmentAdapter.ViewHolder> {

    /**
     * Fixed view ids given to the picture, GIF badge and loading spinner that setImages creates at
     * runtime for a single-image row, so each created view has a known id.
     */
    public final static int singe_img_id = 2018111314;
    public final static int singe_img_gif_id = 2018111315;
    public final static int singe_img_gif_loading_id = 2018111316;
    /**
     * Receives every bottom-bar click; the click handlers call it without a null check, so it must
     * be set before rows can be tapped.
     */
    private OnBottomButtonClickListener onBottomButtonClickListener;
    private LiveTextFragment mLiveTextFragment = null;
    private BaseActivity mainActivity = null;

    /**
     * The activity is cast to BaseActivity, so callers must pass an EventActivity that is also a
     * BaseActivity or construction throws ClassCastException.
     */
    public LiveTextFragmentAdapter(EventActivity activity) {
        super(activity);
        mainActivity = (BaseActivity) activity;
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Every row uses the same layout, whatever viewType is; per-item differences come only
        // from toggling visibility in onBindViewHolder.
        return new ViewHolder(inflater.inflate(R.layout.list_item_live_text, parent, false));
    }

    public void setLiveTextFragment(LiveTextFragment mLiveTextFragment) {
        this.mLiveTextFragment = mLiveTextFragment;
    }

    @Override
    protected void onBindViewHolder(final ViewHolder vh, final TTNews ttNews, int i) {
        vh.tv_hh_mm.setText(DateFormedUtils.getTime_HH_MM(ttNews.newstime));
        vh.tv_content.setText(ttNews.content);
        vh.tv_content.setVisibility(View.VISIBLE);
        vh.tv_content_shendu.setVisibility(View.GONE);
        // A font_color of "1" switches the short title to the red-toned colour; any other value
        // gives the dark default.
        if (ttNews.font_color.equals("1")) {
            vh.tv_short_title.setTextColor(activity.getResources().getColor(R.color.color_ff4547));
        } else {
            vh.tv_short_title.setTextColor(activity.getResources().getColor(R.color.color_222222));
        }
        vh.tv_short_title.setText(ttNews.shorttitle);
        // The item itself is stored as the tag; initNewsPaperData compares this tag by reference
        // when its reply arrives, to check the row is still bound to the same item.
        vh.news_paper_layout.setTag(ttNews);
        // A non-blank newspaper_id takes priority over everything else: the row shows only the
        // newspaper card and hides related news, pictures and video, even if the item also carries
        // them.
        if (ttNews.newspaper_id != null && ttNews.newspaper_id.trim().length() > 0) {
            initNewsPaperData(vh, ttNews);
            vh.jump_other_news_layout.setVisibility(View.VISIBLE);
            vh.news_paper_layout.setVisibility(View.VISIBLE);
            vh.relative_news_layout.setVisibility(View.GONE);
            vh.rl_pic.setVisibility(View.GONE);
            vh.imgs_layout.setVisibility(View.GONE);
            vh.video_layout.setVisibility(View.GONE);
        } else {
            // The related-news card needs a positive id plus both an image URL and a title; if any
            // is missing, the whole jump area is hidden.
            if (ttNews.relation_news_id > 0 && ttNews.relation_news_imgurl != null && ttNews.relation_news_title != null) {
                vh.jump_other_news_layout.setVisibility(View.VISIBLE);
                vh.news_paper_layout.setVisibility(View.GONE);
                vh.relative_news_layout.setVisibility(View.VISIBLE);
                setRelativeNew(vh, ttNews);
            } else {
                vh.jump_other_news_layout.setVisibility(View.GONE);
            }
            // mode 0 with a non-empty image list shows pictures, and mode 1 with a non-blank
            // videourl shows the player. Any other combination, such as mode 1 with no URL, hides
            // all media.
            if (ttNews.mode == 0 && ttNews.img != null && ttNews.img.size() > 0) {
                // single_img_layout is left alone here because setImages decides between it and
                // the grid, based on the image count.
                vh.rl_pic.setVisibility(View.VISIBLE);
                vh.imgs_layout.setVisibility(View.VISIBLE);
                vh.video_layout.setVisibility(View.GONE);
                setImages(vh, ttNews);
            } else if (ttNews.mode == 1 && ttNews.videourl != null && ttNews.videourl.trim().length() > 0) {
                vh.rl_pic.setVisibility(View.VISIBLE);
                vh.single_img_layout.setVisibility(View.GONE);
                vh.imgs_layout.setVisibility(View.GONE);
                vh.video_layout.setVisibility(View.VISIBLE);
                setVideo(vh, ttNews, i);
            } else {
                vh.rl_pic.setVisibility(View.GONE);
                vh.imgs_layout.setVisibility(View.GONE);
                vh.single_img_layout.setVisibility(View.GONE);
                vh.video_layout.setVisibility(View.GONE);
            }
        }
        // The checkbox and counters are reset on every bind. The click listeners are recreated
        // too, so each captures the current item rather than one from an earlier bind.
        vh.cb_up.setChecked(ttNews.is_like != 0);
        vh.tv_up_num.setText(String.valueOf(ttNews.likenum));
        vh.tv_comment_num.setText(String.valueOf(ttNews.commentnum));
        vh.ll_like_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox and count view are passed along so the listener can update the like
                // state and number in place without rebinding the row.
                onBottomButtonClickListener.onLikeUpClick(ttNews, vh.cb_up, vh.tv_up_num);
            }
        });
        vh.ll_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBottomButtonClickListener.onCommentClick(ttNews);
            }
        });
        vh.ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBottomButtonClickListener.onShareClick(ttNews, vh.ll_share);
            }
        });
    }

    /**
     * Fetches one newspaper record by id from the app's configured base URL and pdf_one endpoint;
     * a successful reply is forwarded to initNewsPaperDataSuccess on the same holder.
     */
    private void initNewsPaperData(final ViewHolder vh, final TTNews ttNews) {
        String newspaperUrl = TTApp.getApp().initEntity.getApp().getUrls().getPdf_one() + "?newspaperId=" + ttNews.newspaper_id;
        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), newspaperUrl, new RequestUrlCallback<String>() {
            @Override
            public void success(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String type = jsonObject.optString("type");
                    // Two conditions must hold: the reply type must be "success", and the row's
                    // tag must still be this exact item. If the holder was recycled for another
                    // item while the request was in flight, the reply is dropped.
                    if ("success".equals(type) && vh.news_paper_layout.getTag() == ttNews) {
                        JSONObject content = jsonObject.optJSONObject("content");
                        // The content object is turned back into a JSON string because
                        // initNewsPaperDataSuccess parses it with fastjson into a typed bean.
                        String news_pdf = content.toString();
                        initNewsPaperDataSuccess(vh, news_pdf, ttNews);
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
     * Each field is applied only when present and non-blank or positive. The cover URL is also
     * stored on the item as newspaper_img_url so later code can reuse it.
     */
    private void initNewsPaperDataSuccess(ViewHolder vh, String news_pdf, TTNews ttNews) {
        final PdfInFor.NewsdatasBean newsPaper = com.alibaba.fastjson.JSONObject.parseObject(news_pdf, PdfInFor.NewsdatasBean.class);
        if (newsPaper.getImgurl() != null && newsPaper.getImgurl().trim().length() > 0) {
            GlideUtils.loadImageView(activity, newsPaper.getImgurl(), vh.news_paper_cover);
            ttNews.newspaper_img_url = newsPaper.getImgurl();
        }
        if (newsPaper.getNewspapertype() != null && newsPaper.getNewspapertype().trim().length() > 0) {
            vh.news_paper_name.setText(newsPaper.getNewspapertype());
        }
        if (newsPaper.getTotalnum() > 0) {
            // The issue number is the bean's totalnum, wrapped in the fixed label text around it.
            vh.news_paper_index.setText("第" + String.valueOf(newsPaper.getTotalnum()) + "期");
        }
        if (newsPaper.getEnpdfsize() > 0) {
            // enpdfsize is passed to FileUtils.formetFileSize for display, and only when it is
            // above zero.
            vh.news_paper_size.setText(FileUtils.formetFileSize(newsPaper.getEnpdfsize()));
        }
        if (newsPaper.getUpdatetime() != null && newsPaper.getUpdatetime().trim().length() > 0) {
            vh.news_paper_date.setText(newsPaper.getUpdatetime());
        }
        vh.news_paper_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, BookMsgActivity.class);
                Bundle bundle = new Bundle();
                // The newspaper bean's id, not the item's id, is passed to BookMsgActivity, under
                // the extra key "ttNews".
                bundle.putInt("ttNews", newsPaper.getId());
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });
    }

    /**
     * Fills the related-news card and routes its click by relation_news_type. Types 4, 5 and 10
     * each go to their own screen, and any other value falls back to NewsDetailActivity; every
     * route passes relation_news_id.
     */
    private void setRelativeNew(ViewHolder vh, final TTNews ttNews) {
        vh.relative_news_title.setText(ttNews.relation_news_title);
        GlideUtils.loadImageView(activity, ttNews.relation_news_imgurl, vh.relative_news_img);
        vh.relative_news_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ttNews.relation_news_type == 4) {
                    Intent intent = new Intent(activity, ImagePagerActivity.class);
                    intent.putExtra("jump_id", ttNews.relation_news_id);
                    activity.startActivity(intent);
                } else if (ttNews.relation_news_type == 5) {
                    VideoDetailActivity.toVideoDetailActivity(activity, ttNews.relation_news_id);
                } else if (ttNews.relation_news_type == 10) {
                    // Before opening the live screen, the item is flagged with go_from_viewpager
                    // and the XMPP connection and login are started. The id is sent as a String
                    // under "liveid", unlike the int "jump_id" used by the other routes.
                    ttNews.go_from_viewpager = true;
                    XmppConnection.getInstance().openConnectionAndLogin();
                    Intent intent = new Intent(activity, NewsLiveActivity.class);
                    intent.putExtra("liveid", String.valueOf(ttNews.relation_news_id));
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, NewsDetailActivity.class);
                    intent.putExtra("jump_id", ttNews.relation_news_id);
                    activity.startActivity(intent);
                }
            }
        });
    }

    /**
     * Three layouts by count: one image gets runtime-built views in single_img_layout; two images
     * use the first two grid cells; three or more use all three cells, and any images past the
     * third are not shown in the row.
     */
    private void setImages(final ViewHolder vh, final TTNews ttNews) {
        if (ttNews.img.size() == 1) {
            vh.single_img_layout.setVisibility(View.VISIBLE);
            vh.imgs_layout.setVisibility(View.GONE);
            vh.img_one_layout.setVisibility(View.GONE);
            vh.img_two_layout.setVisibility(View.GONE);
            vh.img_three_layout.setVisibility(View.GONE);

            // Clearing first is required because the views below are added on every bind; without
            // it, a recycled holder would stack pictures and badges from earlier items.
            vh.single_img_layout.removeAllViews();
            final TTNews.Img img = ttNews.img.get(0);
            ImageView imageView = new ImageView(activity);
            // Both dimensions must be non-zero, otherwise the aspect division would divide by
            // zero. Example: if dip2px(125) gives 250 px and the image is 400x200, the width is
            // 250*400/200 = 500 px. Multiplying before dividing keeps integer precision.
            if (img.imgwidth != 0 && img.imgheight != 0) {
                // Keep the image's aspect ratio at a fixed height of 125dp
                imageView.setLayoutParams(new RelativeLayout.LayoutParams(DensityUtils.dip2px(125) * img.imgwidth / img.imgheight, DensityUtils.dip2px(125)));
            } else {
                imageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dip2px(125)));
            }
            imageView.setId(singe_img_id);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            vh.single_img_layout.addView(imageView);

            // Only a URL ending in ".gif" gets the centred 36dp GIF badge and a hidden spinner of
            // the same size. Unlike the grid, isSingleFrame is not checked here.
            if (ttNews.img.get(0).imgurl.endsWith(".gif")) {
                ImageView gif_img = new ImageView(activity);
                gif_img.setImageResource(R.mipmap.icon_gif);
                gif_img.setScaleType(ImageView.ScaleType.FIT_XY);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtils.dip2px(36), DensityUtils.dip2px(36));
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                gif_img.setLayoutParams(layoutParams);
                gif_img.setId(singe_img_gif_id);
                vh.single_img_layout.addView(gif_img);

                ProgressBar loading_gif_img = new ProgressBar(activity);
                RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(DensityUtils.dip2px(36), DensityUtils.dip2px(36));
                layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
                loading_gif_img.setLayoutParams(layoutParams1);
                loading_gif_img.setId(singe_img_gif_loading_id);
                loading_gif_img.setVisibility(View.GONE);
                vh.single_img_layout.addView(loading_gif_img);
                // This marks the item as a single-layout GIF; the grid helpers use "PLAY_GIF"
                // instead and setVideo uses "PLAY_VIDEO".
                ttNews.play_type = "PLAY_GIF_SINGLE_LAYOUT";
                // Both branches load the thumbnail, not the full imgurl, with a corner radius of
                // 4.
                GlideUtils.loadRoundedCornersImageView(activity, ttNews.img.get(0).thumbnail, imageView, 4);
                gif_img.setVisibility(View.VISIBLE);
            } else {
                GlideUtils.loadRoundedCornersImageView(activity, ttNews.img.get(0).thumbnail, imageView, 4);
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, LiveTextImagePagerActivity.class);
                    // The pager gets the whole image list wrapped in a new TTNews, and opens at
                    // position 0 with no transition animation.
                    intent.putExtra("image_urls", new TTNews(ttNews.img));
                    intent.putExtra("position", 0);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(0, 0);
                }
            });
        } else if (ttNews.img.size() == 2) {
            vh.single_img_layout.setVisibility(View.GONE);
            vh.imgs_layout.setVisibility(View.VISIBLE);
            // The single-image container is emptied here as well, so views built for an earlier
            // one-image item do not remain in the hidden layout.
            vh.single_img_layout.removeAllViews();
            // All three cells are hidden first and then setImageOne and setImageTwo re-show the
            // first two, so the third cell from a previous three-image item stays hidden.
            vh.img_one.setVisibility(View.GONE);
            vh.img_two.setVisibility(View.GONE);
            vh.img_three.setVisibility(View.GONE);
            vh.img_one_layout.setVisibility(View.GONE);
            vh.img_two_layout.setVisibility(View.GONE);
            vh.img_three_layout.setVisibility(View.GONE);
            vh.img_one_loading_gif_icon.setVisibility(View.GONE);
            vh.img_two_loading_gif_icon.setVisibility(View.GONE);
            vh.img_three_loading_gif_icon.setVisibility(View.GONE);
            int gif_img_number = 0;
            for (TTNews.Img img : ttNews.img) {
                if (img.imgurl.endsWith(".gif")) {
                    gif_img_number++;
                }
            }
            setImageOne(ttNews, vh, gif_img_number);
            setImageTwo(ttNews, vh, gif_img_number);
        } else if (ttNews.img.size() >= 3) {
            // Cell size comes from the screen width minus 80dp. Example: on a 1080 px screen where
            // 80dp is 240 px and 300dp is 900 px, allwidth is 840, below 900, so each cell is (840
            // - 18) / 3 = 274 px square, with 6dp left for the gaps. Wider screens use a fixed
            // 300x98dp strip of 98dp cells.
            int allwidth = ScreenUtils.getScreenWidth(activity.getApplicationContext()) - DensityUtils.dip2px(80);
            if (allwidth < DensityUtils.dip2px(300)) {
                int cellSize = (allwidth - DensityUtils.dip2px(6)) / 3;
                RelativeLayout.LayoutParams img_params = new RelativeLayout.LayoutParams(cellSize, cellSize);
                vh.img_one.setLayoutParams(img_params);
                vh.img_two.setLayoutParams(img_params);
                vh.img_three.setLayoutParams(img_params);
            } else {
                RelativeLayout.LayoutParams linear_params = new RelativeLayout.LayoutParams(DensityUtils.dip2px(300), DensityUtils.dip2px(98));
                vh.imgs_layout.setLayoutParams(linear_params);
                RelativeLayout.LayoutParams img_params = new RelativeLayout.LayoutParams(DensityUtils.dip2px(98), DensityUtils.dip2px(98));
                vh.img_one.setLayoutParams(img_params);
                vh.img_two.setLayoutParams(img_params);
                vh.img_three.setLayoutParams(img_params);
            }
            vh.single_img_layout.setVisibility(View.GONE);
            vh.imgs_layout.setVisibility(View.VISIBLE);
            vh.single_img_layout.removeAllViews();
            // Unlike the two-image branch, this also hides all three GIF badges before the
            // per-cell helpers decide which to show.
            vh.img_one.setVisibility(View.GONE);
            vh.img_two.setVisibility(View.GONE);
            vh.img_three.setVisibility(View.GONE);
            vh.img_one_layout.setVisibility(View.GONE);
            vh.img_two_layout.setVisibility(View.GONE);
            vh.img_three_layout.setVisibility(View.GONE);
            vh.img_one_gif_icon.setVisibility(View.GONE);
            vh.img_two_gif_icon.setVisibility(View.GONE);
            vh.img_three_gif_icon.setVisibility(View.GONE);
            vh.img_one_loading_gif_icon.setVisibility(View.GONE);
            vh.img_two_loading_gif_icon.setVisibility(View.GONE);
            vh.img_three_loading_gif_icon.setVisibility(View.GONE);
            int gif_img_number = 0;
            for (TTNews.Img img : ttNews.img) {
                if (img.imgurl.endsWith(".gif")) {
                    gif_img_number++;
                }
            }
            setImageOne(ttNews, vh, gif_img_number);
            setImageTwo(ttNews, vh, gif_img_number);
            setImageThree(ttNews, vh, gif_img_number);
        }
    }

    /**
     * Each grid helper fills one cell from the same index in ttNews.img: 0, 1 or 2. The caller
     * must make sure that index exists, which setImages does by checking the list size.
     */
    private void setImageOne(final TTNews ttNews, final ViewHolder vh, int gif_img_number) {
        final TTNews.Img img = ttNews.img.get(0);
        // A GIF that is not a single frame shows the badge and sets play_type to "PLAY_GIF";
        // anything else hides the badge. Both paths load the same rounded thumbnail.
        if (img.imgurl.endsWith(".gif") && !img.isSingleFrame) {
            ttNews.play_type = "PLAY_GIF";
            GlideUtils.loadRoundedCornersImageView(activity, img.thumbnail, vh.img_one, 4);
            vh.img_one_gif_icon.setVisibility(View.VISIBLE);
            vh.img_one_loading_gif_icon.setVisibility(View.GONE);
        } else {
            GlideUtils.loadRoundedCornersImageView(activity, img.thumbnail, vh.img_one, 4);
            vh.img_one_gif_icon.setVisibility(View.GONE);
            vh.img_one_loading_gif_icon.setVisibility(View.GONE);
        }
        vh.img_one.setVisibility(View.VISIBLE);
        vh.img_one_layout.setVisibility(View.VISIBLE);
        // A tap opens the pager over the full image list, starting at this cell's index.
        vh.img_one_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, LiveTextImagePagerActivity.class);
                intent.putExtra("image_urls", new TTNews(ttNews.img));
                intent.putExtra("position", 0);
                activity.startActivity(intent);
                activity.overridePendingTransition(0, 0);
            }
        });
    }

    /**
     * Same as setImageOne but for index 1 and the second cell's views.
     */
    private void setImageTwo(final TTNews ttNews, final ViewHolder vh, int gif_img_number) {
        final TTNews.Img img = ttNews.img.get(1);
        if (img.imgurl.endsWith(".gif") && !img.isSingleFrame) {
            ttNews.play_type = "PLAY_GIF";
            GlideUtils.loadRoundedCornersImageView(activity, img.thumbnail, vh.img_two, 4);
            vh.img_two_gif_icon.setVisibility(View.VISIBLE);
            vh.img_two_loading_gif_icon.setVisibility(View.GONE);
        } else {
            GlideUtils.loadRoundedCornersImageView(activity, img.thumbnail, vh.img_two, 4);
            vh.img_two_gif_icon.setVisibility(View.GONE);
            vh.img_two_loading_gif_icon.setVisibility(View.GONE);
        }
        vh.img_two.setVisibility(View.VISIBLE);
        vh.img_two_layout.setVisibility(View.VISIBLE);
        vh.img_two_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, LiveTextImagePagerActivity.class);
                intent.putExtra("image_urls", new TTNews(ttNews.img));
                intent.putExtra("position", 1);
                activity.startActivity(intent);
                activity.overridePendingTransition(0, 0);
            }
        });
    }

    /**
     * Same as setImageOne but for index 2 and the third cell's views; setImages calls it only when
     * the list has at least three images.
     */
    private void setImageThree(final TTNews ttNews, final ViewHolder vh, int gif_img_number) {
        final TTNews.Img img = ttNews.img.get(2);
        if (img.imgurl.endsWith(".gif") && !img.isSingleFrame) {
            ttNews.play_type = "PLAY_GIF";
            GlideUtils.loadRoundedCornersImageView(activity, img.thumbnail, vh.img_three, 4);
            vh.img_three_gif_icon.setVisibility(View.VISIBLE);
            vh.img_three_loading_gif_icon.setVisibility(View.GONE);
        } else {
            GlideUtils.loadRoundedCornersImageView(activity, img.thumbnail, vh.img_three, 4);
            vh.img_three_gif_icon.setVisibility(View.GONE);
            vh.img_three_loading_gif_icon.setVisibility(View.GONE);
        }
        vh.img_three.setVisibility(View.VISIBLE);
        vh.img_three_layout.setVisibility(View.VISIBLE);
        vh.img_three_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, LiveTextImagePagerActivity.class);
                intent.putExtra("image_urls", new TTNews(ttNews.img));
                intent.putExtra("position", 2);
                activity.startActivity(intent);
                activity.overridePendingTransition(0, 0);
            }
        });
    }


    /**
     * The inline player works as a preview: only the start button and thumbnail are shown, and
     * both the start button and a tap on the layout open NewsFlashActivity with the whole item
     * instead of playing in the list.
     */
    public void setVideo(final ViewHolder vh, final TTNews ttNews, final int i) {
        vh.video_player.setAllControlsVisible(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE);
        ttNews.play_type = "PLAY_VIDEO";
        vh.video_player.bottomContainer.setVisibility(View.INVISIBLE);
        vh.video_player.topContainer.setVisibility(View.INVISIBLE);
        vh.video_player.startButton.setVisibility(View.VISIBLE);
        vh.video_player.bottomProgressBar.setVisibility(View.INVISIBLE);
        vh.video_player.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ttNews != null) {
                    Intent intent = new Intent(activity, NewsFlashActivity.class);
                    intent.putExtra("ttNews", ttNews);
                    activity.startActivity(intent);
                }
            }
        });
        // duration is scaled by 60 * 1000, so it is read as minutes and turned into milliseconds.
        // Example: 1.5 becomes 90000 ms. A value of zero or below hides the time label.
        double second = ttNews.duration;
        if (second > 0) {
            vh.video_time.setVisibility(View.VISIBLE);
            second = second * 60 * 1000;
            DateFormedUtils.getTime_Duration_HH_MM(vh.video_time, (long) second);
        } else {
            vh.video_time.setVisibility(View.GONE);
        }

        GlideUtils.loadRoundedCornersImageView(activity, ttNews.imgurl, vh.video_player.thumbImageView, 4);
        // The player is set up with the video URL and then put in silence mode.
        vh.video_player.setUp(ttNews.videourl, 1);
        vh.video_player.setSilencePattern(true);
        // SAVE_PROGRESS is a static field, so setting it here changes the setting for every
        // TTJCVideoPlayerStandardList, not just this row's player.
        TTJCVideoPlayerStandardList.SAVE_PROGRESS = false;
        vh.video_player.setOnVideoLayoutClickListener(new TTJCVideoPlayerStandardList.OnVideoLayoutClickListener() {
            @Override
            public void OnVideoLayoutClick() {
                if (ttNews != null) {
                    Intent intent = new Intent(activity, NewsFlashActivity.class);
                    intent.putExtra("ttNews", ttNews);
                    activity.startActivity(intent);
                }
            }
        });
    }


    /**
     * Holds the row's views. One holder is rebound to many items, which is why the binding code
     * sets every visibility and listener again on each bind.
     */
    public class ViewHolder extends CustomViewHolder {

        TextView tv_hh_mm;
        JustifyTextView tv_content;
        TextView tv_short_title;
        TextView tv_content_shendu;
        RelativeLayout rl_pic;
        RelativeLayout single_img_layout;
        RelativeLayout news_paper_layout;
        ImageView news_paper_cover;
        TextView news_paper_name;
        ImageView news_paper_read;
        TextView news_paper_index;
        TextView news_paper_size;
        TextView news_paper_date;
        RelativeLayout relative_news_layout;
        ImageView relative_news_img;
        TextView relative_news_title;
        RelativeLayout jump_other_news_layout;
        RelativeLayout video_layout;
        TTJCVideoPlayerStandardList video_player;
        TextView video_time;
        RelativeLayout imgs_layout;
        RelativeLayout img_one_layout;
        ImageView img_one;
        ImageView img_one_gif_icon;
        ProgressBar img_one_loading_gif_icon;
        RelativeLayout img_two_layout;
        ImageView img_two;
        ImageView img_two_gif_icon;
        ProgressBar img_two_loading_gif_icon;
        RelativeLayout img_three_layout;
        ImageView img_three;
        ImageView img_three_gif_icon;
        ProgressBar img_three_loading_gif_icon;
        LinearLayout ll_share;
        TextView tv_share;
        LinearLayout ll_comment;
        TextView tv_comment_num;
        LinearLayout ll_like_up;
        TextView tv_up_num;
        CheckBox cb_up;

        public ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Host callbacks for the bottom bar. The like and share callbacks also receive row views so
     * the host can update or anchor UI on them directly.
     */
    public interface OnBottomButtonClickListener {
        void onLikeUpClick(TTNews ttNews, CheckBox cb_up, TextView tv_up_num);

        void onCommentClick(TTNews ttNews);

        void onShareClick(TTNews ttNews, LinearLayout ll_share);
    }

    public void setOnBottomButtonClickListener(OnBottomButtonClickListener onBottomButtonClickListener) {
        this.onBottomButtonClickListener = onBottomButtonClickListener;
    }

}

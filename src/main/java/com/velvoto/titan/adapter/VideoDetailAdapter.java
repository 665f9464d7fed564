/*
 * Binds the rows of a video detail list in which each NewComment item is either a user comment or
 * a related video. It picks the kind by isCommnet() and hides the other kind's layout in the
 * shared row view. setTitle stores the video id and title that the like handler writes into its
 * log entry, so it should be called before rows can be clicked. relation_videos_count is public,
 * set from outside, and read during binding to place the comment heading. Tapping the like area of
 * a comment updates the item in place and calls sendLikeUnlike to send the request. It then asks
 * NewsDetailActivity and the whole list to refresh.
 */
package com.velvoto.titan.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.NewsDetailActivity;
import com.velvoto.titan.activity.RegisterOrLoginActivity;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.NewComment;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.model.log.LogValueFactory;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.CommonUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ToastUtils;

public class VideoDetailAdapter extends CustomRecyclerAdapter<NewComment, VideoDetailAdapter.HeaderViewHolder, VideoDetailAdapter.FooterViewHolder,
        VideoDetailAdapter.ContentViewHolder> {

    /**
     * Both fields start empty, so a like logged before setTitle runs records empty strings rather
     * than null.
     */
    private String VideoTitle = "";
    private String newsId = "";
    /**
     * Number of related-video rows placed before the comments; onBindContentViewHolder compares
     * row positions against it, so it must match the data before rows are bound.
     */
    public int relation_videos_count = 0;

    public void setTitle(String newsId,String videoTitle)
    {
        this.VideoTitle = videoTitle;
        this.newsId = newsId;
    }

    public VideoDetailAdapter(EventActivity activity) {
        super(activity);
    }

    @Override
    protected VideoDetailAdapter.HeaderViewHolder getHeaderViewHolder(View view) {
        // A null view yields a null holder rather than a holder wrapping nothing; the footer
        // factory below does the same.
        return view == null ? null : new VideoDetailAdapter.HeaderViewHolder(view);
    }

    @Override
    protected VideoDetailAdapter.ContentViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        // Every content row, comment or related video, is inflated from this one layout;
        // onBindContentViewHolder then toggles comment_layout and relation_videos_layout inside
        // it.
        return new VideoDetailAdapter.ContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_news_video_comment, parent, false));
    }

    @Override
    protected VideoDetailAdapter.FooterViewHolder getFooterViewHolder(View view) {
        return view == null ? null : new VideoDetailAdapter.FooterViewHolder(view);
    }

    @Override
    protected void onBindHeaderViewHolder(CustomRecyclerAdapter.HeaderViewHolder headerViewHolder, int position) {

    }

    public class FooterViewHolder extends  CustomRecyclerAdapter.BottomViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class HeaderViewHolder extends  CustomRecyclerAdapter.HeaderViewHolder{
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class ContentViewHolder extends CustomRecyclerAdapter.ContentViewHolder{

        ImageView iv_author_icon;
        ImageView cb_up;
        TextView tv_author_name,tv_content,tv_up_num,tv_reply_content,tv_reply_username,tv_new_comment_tag,tv_time;
        RelativeLayout comment_layout,layout_bg;
        LinearLayout ll_reply;
        TextView tv_user_tag,tv_title, tv_publish_time, author_name;
        ImageView video_img;
        LinearLayout layout_relation_video_top;
        RelativeLayout relation_videos_layout;
        View layout_top;
        View layout_like_click;
        ImageView iv_member_icon;
        ImageView iv_member_repicon;
        /**
         * Text colors of tv_up_num as first seen on this holder, kept so that a recycled row that
         * was shown as liked in red can go back to the layout's own colors.
         */
        ColorStateList upNumDefaultColors;

        public ContentViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    protected void onBindFooterViewHolder(CustomRecyclerAdapter.BottomViewHolder holder, int position) {

    }

    @Override
    protected void onBindContentViewHolder(VideoDetailAdapter.ContentViewHolder holder, final NewComment newComment, final int position) {
        // Both branches set the visibility of both sub-layouts, because a recycled holder may
        // still be showing the other kind of row.
        boolean isComment = newComment.isCommnet();
        if (isComment) {
            holder.comment_layout.setVisibility(View.VISIBLE);
            holder.relation_videos_layout.setVisibility(View.GONE);
            holder.tv_new_comment_tag.setText("评论");
            // The comment heading appears only on the first comment. With relation_videos_count 3,
            // the related videos sit at positions 1 to 3, where position 1 carries their own
            // heading, so the comment heading shows at position 4.
            holder.layout_top.setVisibility(position == relation_videos_count + 1?View.VISIBLE:View.GONE);
            if (newComment != null) {
                // A missing or empty icon URL, or one with neither an http nor an https scheme,
                // falls back to the default icon, so only web URLs reach Glide.
                if (newComment.getUsericonurl() == null || newComment.getUsericonurl().equals("")) {
                    holder.iv_author_icon.setImageResource(R.mipmap.user_default_icon);
                } else {
                    if (newComment.getUsericonurl().indexOf("http://") >= 0 || newComment.getUsericonurl().indexOf("https://") >= 0) {
                        GlideUtils.loadCircleImageView(activity, newComment.getUsericonurl(), holder.iv_author_icon);
                    } else {
                        holder.iv_author_icon.setImageResource(R.mipmap.user_default_icon);
                    }
                }
                holder.tv_author_name.setText(newComment.getUsername());
                CommonUtils.showMemberIcon(newComment.getN_member_type_id(), holder.iv_member_icon, holder.tv_author_name,R.color.color_666666,R.color.color_ff9800,activity);
                CommonUtils.showTodayTime(newComment.getTime(), holder.tv_time, 1);
                holder.tv_content.setText(newComment.getContent());
                // A parent id above 0 shows the quoted parent comment; otherwise the quote block
                // is hidden so that a recycled row does not keep an old reply.
                if (newComment.getParent().getId()>0){
                    holder.tv_reply_username.setText(newComment.getParent().getUsername());
                    holder.tv_reply_content.setText(newComment.getParent().getContent());
                    holder.ll_reply.setVisibility(View.VISIBLE);
                    CommonUtils.showMemberIcon(newComment.getParent().getN_member_type_id(), holder.iv_member_repicon, holder.tv_reply_username,R.color.color_666666,R.color.color_ff9800,activity);
                }else {
                    holder.ll_reply.setVisibility(View.GONE);
                }
                // A negative like count is displayed as 0; the stored value is left unchanged.
                if (newComment.getLikenum() < 0) {
                    holder.tv_up_num.setText("0");
                } else {
                    holder.tv_up_num.setText(String.valueOf(newComment.getLikenum()));
                }
                // Captured on this holder's first bind, before any red is applied to it, so the
                // saved colors are the layout defaults.
                if (holder.upNumDefaultColors == null) {
                    holder.upNumDefaultColors = holder.tv_up_num.getTextColors();
                }
                if (newComment.getIs_like() != 0) {
                    holder.tv_up_num.setTextColor(Color.parseColor("#FF2323"));
                } else {
                    holder.tv_up_num.setTextColor(holder.upNumDefaultColors);
                }
                if (newComment.getIs_like() == 0) {
                    holder.cb_up.setImageResource(R.mipmap.news_comment_like_up);
                } else {
                    holder.cb_up.setImageResource(R.mipmap.news_comment_like_up_selected);
                }
                // These final copies let the click listener reach this holder's views; the
                // listener also captures newComment, so it acts on the item that was bound when
                // the listener was set.
                final ImageView likeIcon = holder.cb_up;
                final TextView likeCount = holder.tv_up_num;
                holder.layout_like_click.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A user who is not logged in is sent to the login screen, and nothing
                        // else changes.
                        if (!SPUtils.getInstance().isLogin()) {
                            activity.startActivity(RegisterOrLoginActivity.class);
                            return;
                        }
                        if (newComment.getIs_like() == 0) {
                            //点击评论点赞
                            LogModel.getInstance().putLogToDb(activity, LogIdEnum.VIDEODETAIL_COMMENTLIKE,LogValueFactory.createVideodetailCommentlikeValue(newsId,VideoTitle,newComment.getId() + ""));
                            // The count and is_like are changed on the local item at once, without
                            // waiting for the request, so the screen shows the like whatever the
                            // server answers.
                            newComment.setLikenum(newComment.getLikenum() + 1);
                            sendLikeUnlike(String.valueOf(newComment.getId()), true);
                            likeIcon.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.like_anim));
                            likeIcon.setImageResource(R.mipmap.news_comment_like_up_selected);
                            likeCount.setTextColor(Color.parseColor("#FF2323"));
                            newComment.setIs_like(1);
                        } else {
                            ToastUtils.getInstance().makeToast("已赞");
                        }
                        // Runs after both branches, so on an already liked comment it only
                        // rewrites the current count.
                        likeCount.setText(String.valueOf(newComment.getLikenum()));
                        EventPost.post(EventType.REFRESH, NewsDetailActivity.class);
                        // Rebinding every row makes the icons, colors and counts of all rows
                        // follow the updated items.
                        notifyDataSetChanged();
                    }
                });
            }
        } else {
            holder.comment_layout.setVisibility(View.GONE);
            holder.relation_videos_layout.setVisibility(View.VISIBLE);
            // Only the row at position 1, the first related video, shows the related-videos
            // heading.
            holder.layout_relation_video_top.setVisibility(position == 1?View.VISIBLE:View.GONE);
            holder.tv_title.setText(newComment.getShorttitle());
            holder.author_name.setText(newComment.getAuthorName());
            CommonUtils.showTimeFromNow(newComment.getNewstime(), holder.tv_publish_time);
            GlideUtils.loadRoundedCornersImageView(activity, newComment.getThumbnail(), holder.video_img, 4);
        }
    }

    /**
     * Sends one GET request to the comment-like URL from the app's init data, relative to its base
     * address. news_id is sent as the commentId parameter, isLike picks type LIKE or CANCEL, and
     * news_type is always SHORT_VIDEO. For user 7 liking comment 42 the query is
     * ?userId=7&commentId=42&type=LIKE&news_type=SHORT_VIDEO.
     */
    public void sendLikeUnlike(String news_id, boolean isLike) {
        String type = isLike ? "LIKE" : "CANCEL";
        String likeUrl = TTApp.getApp().initEntity.getApp().getUrls().getComment_like();
        String url = likeUrl + "?userId=" + NetworkUtils.getInstance().getUserId() + "&commentId=" + news_id + "&type=" + type + "&news_type=SHORT_VIDEO";
        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), url,
                new RequestUrlCallback<String>() {
                    @Override
                    public void failed() {

                    }

                    @Override
                    public void success(String s) {

                    }
                });
    }


}

/*
 * Binds news comments to list rows, showing a section header above the first hot comment and above
 * the first of the remaining comments. Each row shows the author's icon, name and member badge,
 * the date and text, an optional quoted parent comment, and a like count. A like tap is logged,
 * sends guests to login, and for logged-in users raises the count locally, sends the like and
 * posts a refresh event to the news and video detail screens. setHotCommentCount must be called
 * before binding for the headers to land on the right rows.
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
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.NewsDetailActivity;
import com.velvoto.titan.activity.RegisterOrLoginActivity;
import com.velvoto.titan.activity.VideoDetailActivity;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.NewComment;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.custom.CustomViewHolder;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.model.log.LogValueFactory;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.CommonUtils;
import com.velvoto.titan.utils.DateFormedUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ToastUtils;

import java.util.Date;

public class CommentListAdapter extends CustomAdapter<NewComment, CommentListAdapter.ViewHolder> {

    /**
     * The news id and title are used only in the like-tap log entry.
     */
    private int news_id;
    private String news_title;
    /**
     * Number of leading hot comments; 0 means there is no hot section.
     */
    private int hotCommentCount;
    /**
     * Default text colours of the like count, taken from the first inflated row so that rows can
     * be reset after showing red.
     */
    private ColorStateList upNumDefaultColors;

    public CommentListAdapter(EventActivity activity, int news_id, String news_title){
        super(activity);
        this.news_id = news_id;
        this.news_title = news_title;
    }

    /**
     * 设置热门评论数量
     * @param hotCommentCount
     */
    public void setHotCommentCount(int hotCommentCount){
        this.hotCommentCount = hotCommentCount;
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(inflater.inflate(R.layout.list_item_news_details_comment, parent, false));
        // Captured only once, before any binding has changed the colour.
        if (upNumDefaultColors == null && holder.tv_up_num != null) {
            upNumDefaultColors = holder.tv_up_num.getTextColors();
        }
        return holder;
    }

    @Override
    protected void onBindViewHolder(final ViewHolder holder, final NewComment item, final int position) {
        // With hotCommentCount 3, row 0 shows "热门评论", row 3 shows "全部评论" and the other rows hide
        // the header. With 0, only row 0 shows "全部评论".
        if(hotCommentCount > 0 && (position == 0 || position == hotCommentCount)){
            if(position == 0){
                holder.tv_new_comment_tag.setText("热门评论");
            }else{
                holder.tv_new_comment_tag.setText("全部评论");
            }
            holder.layout_top.setVisibility(View.VISIBLE);
        }else {
            if (position == 0) {
                holder.tv_new_comment_tag.setText("全部评论");
                holder.layout_top.setVisibility(View.VISIBLE);
            } else {
                holder.layout_top.setVisibility(View.GONE);
            }
        }

        // The header is set before this check, so a null item still gets its section header.
        if(item == null){
            return;
        }

        if (item.getUsericonurl() == null || item.getUsericonurl().equals("")
                || (item.getUsericonurl().indexOf("http://") < 0
                && item.getUsericonurl().indexOf("https://") < 0)) {
            holder.iv_author_icon.setImageResource(R.mipmap.user_default_icon);
        } else {
            GlideUtils.loadCircleImageView(activity, item.getUsericonurl(), holder.iv_author_icon);
        }
        holder.tv_author_name.setText(item.getUsername());
        CommonUtils.showMemberIcon(item.getN_member_type_id(), holder.iv_member_icon, holder.tv_author_name, R.color.color_888888,  R.color.color_ff9900, activity);
        // getTime is taken by Date as milliseconds since the epoch.
        holder.tv_time.setText(DateFormedUtils.getDateFormatMMDD(new Date(item.getTime())));
        holder.tv_content.setText(item.getContent());

        // A parent id above 0 makes this comment a reply, and the parent's author and text appear
        // in the reply box.
        if (item.getParent().getId() > 0) {
            holder.tv_reply_username.setText(item.getParent().getUsername());
            holder.tv_reply_content.setText(item.getParent().getContent());
            holder.ll_reply.setVisibility(View.VISIBLE);
            // A parent status of 1 shows the quoted text in grey; any other status shows it in
            // black.
            if(item.getParent().getStatus() == 1){
                holder.tv_reply_content.setTextColor(Color.parseColor("#787878"));
            }else{
                holder.tv_reply_content.setTextColor(Color.parseColor("#000000"));
            }

            CommonUtils.showMemberIcon(item.getP_n_member_type_id(), holder.iv_member_repicon, holder.tv_reply_username, R.color.color_888888,  R.color.color_ff9900, activity);
        } else {
            holder.ll_reply.setVisibility(View.GONE);
        }
        // Negative counts are shown as 0.
        if(item.getLikenum() < 0){
            holder.tv_up_num.setText("0");
        }else {
            holder.tv_up_num.setText(String.valueOf(item.getLikenum()));
        }
        // Any non-zero is_like counts as liked. Both the colour and the icon are set in each
        // branch, so recycled rows reset.
        if(item.getIs_like() != 0){
            holder.tv_up_num.setTextColor(Color.parseColor("#FF2323"));
        }else if(upNumDefaultColors != null){
            holder.tv_up_num.setTextColor(upNumDefaultColors);
        }

        if(item.getIs_like() != 0){
            holder.cb_up.setImageResource(R.mipmap.news_comment_like_up_selected);
        }else {
            holder.cb_up.setImageResource(R.mipmap.news_comment_like_up);
        }

        final View btnLike = holder.cb_up;
        final TextView tv_up_num = holder.tv_up_num;
        holder.layout_like_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged before the login check, so taps by guests are logged too.
                LogModel.getInstance().putLogToDb(activity, LogIdEnum.COMMENTLIST_COMMENTLIKE, LogValueFactory.createCommentlistLikeValue(news_id+"", news_title, item.getId()+""));
                if (!SPUtils.getInstance().isLogin()) {
                    activity.startActivity(RegisterOrLoginActivity.class);
                }else {
                    // Likes only go one way: tapping a comment that is already liked shows a toast
                    // and sends nothing. The count, icon and colour change at once, without
                    // waiting for the request.
                    if(item.getIs_like() == 0){
                        item.setLikenum(item.getLikenum() + 1);
                        NetworkUtils.getInstance().sendLikeUnlike(String.valueOf(item.getId()), true);
                        btnLike.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.like_anim));
                        holder.cb_up.setImageResource(R.mipmap.news_comment_like_up_selected);
                        tv_up_num.setTextColor(Color.parseColor("#FF2323"));
                        item.setIs_like(1);
                        tv_up_num.setText(String.valueOf(item.getLikenum()));
                        // Tells NewsDetailActivity and VideoDetailActivity to refresh after the
                        // like.
                        EventPost.post(EventType.REFRESH, NewsDetailActivity.class, VideoDetailActivity.class);
                    }else{
                        ToastUtils.getInstance().makeToast("已赞");
                    }
                }
            }
        });
    }

    /**
     * Views of one comment row; the constructor only passes the row view to CustomViewHolder.
     */
    public class ViewHolder extends CustomViewHolder {
        public ImageView iv_author_icon;
        public ImageView iv_member_icon;
        public ImageView iv_member_repicon;
        public TextView tv_author_name;
        public TextView tv_time;
        public TextView tv_content;
        public LinearLayout ll_reply;
        public LinearLayout layout_top;
        public LinearLayout layout_reply_header;
        public TextView tv_new_comment_tag;
        public TextView tv_reply_username;
        public TextView tv_reply_content;
        public LinearLayout layout_like_click;
        public ImageView cb_up;
        public TextView tv_up_num;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}

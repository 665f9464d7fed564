/*
 * Binds short-video comment rows: avatar, author with member badge, time, text, an optional quoted
 * parent comment and a like counter. Only the first row shows the comment header. Tapping the like
 * area updates the bound comment and its row at once, then calls sendLikeUnlike to report the
 * like. It also posts a REFRESH event for NewsDetailActivity and refreshes the whole list.
 */
package com.velvoto.titan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.NewsDetailActivity;
import com.velvoto.titan.activity.RecordVideoDetailActivity;
import com.velvoto.titan.activity.RegisterOrLoginActivity;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.NewComment;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.custom.CustomViewHolder;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.CommonUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ToastUtils;

public class RecordVideoDetailAdapter extends CustomAdapter<NewComment, RecordVideoDetailAdapter.ViewHolder> {

    private RecordVideoDetailActivity rvdActivity;

    public RecordVideoDetailAdapter(EventActivity activity) {
        super(activity);
        // The cast means this adapter must be built with a RecordVideoDetailActivity.
        rvdActivity = (RecordVideoDetailActivity) activity;
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.list_item_news_video_comment, parent, false));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, final NewComment comment, int position) {
        // Each bind drops focus from whichever view in the activity holds it.
        View focusView = activity.getCurrentFocus();
        if (focusView != null) focusView.clearFocus();

        holder.tv_new_comment_tag.setText("评论");
        holder.layout_top.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        if (comment != null) {
            if (comment.getUsericonurl() != null && !comment.getUsericonurl().equals("") &&
                    (comment.getUsericonurl().indexOf("http://") >= 0 ||
                            comment.getUsericonurl().indexOf("https://") >= 0)) {
                GlideUtils.loadCircleImageView(activity, comment.getUsericonurl(), holder.iv_author_icon);
            } else {
                holder.iv_author_icon.setImageResource(R.mipmap.user_default_icon);
            }

            holder.tv_author_name.setText(comment.getUsername());
            CommonUtils.showMemberIcon(comment.getN_member_type_id(), holder.iv_member_icon, holder.tv_author_name,
                    R.color.color_888888, R.color.color_ff9900, activity);

            CommonUtils.showTodayTime(comment.getTime(), holder.tv_time, 1);
            holder.tv_content.setText(comment.getContent());

            // A parent id above 0 marks this comment as a reply and shows the parent's name, text
            // and badge; 0 or below hides the reply block. getParent must not return null here.
            if (comment.getParent().getId() > 0) {
                holder.tv_reply_username.setText(comment.getParent().getUsername());
                holder.tv_reply_content.setText(comment.getParent().getContent());
                holder.ll_reply.setVisibility(View.VISIBLE);
                CommonUtils.showMemberIcon(comment.getParent().getN_member_type_id(), holder.iv_member_repicon, holder.tv_reply_username,
                        R.color.color_888888, R.color.color_ff9900, activity);
            } else {
                holder.ll_reply.setVisibility(View.GONE);
            }

            // Negative like counts display as 0 without changing the stored value.
            if (comment.getLikenum() < 0) {
                holder.tv_up_num.setText("0");
            } else {
                holder.tv_up_num.setText(String.valueOf(comment.getLikenum()));
            }

            holder.cb_up.setImageResource(comment.getIs_like() != 0 ? R.mipmap.news_comment_like_up_selected : R.mipmap.news_comment_like_up);
            // Final copies let the click listener update this row's views directly.
            final ImageView cb = holder.cb_up;
            final TextView tv = holder.tv_up_num;
            holder.layout_like_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logged-out users are sent to the login screen, and nothing else happens.
                    if (!SPUtils.getInstance().isLogin()) {
                        activity.startActivity(RegisterOrLoginActivity.class);
                        return;
                    }
                    // Only the unliked case changes state. The count rises by one before the
                    // request, then is_like becomes 1, so a second tap only shows the
                    // already-liked toast. For example, 4 likes becomes 5 on the first tap and
                    // stays 5 after.
                    if (comment.getIs_like() == 0) {
                        comment.setLikenum(comment.getLikenum() + 1);
                        sendLikeUnlike(String.valueOf(comment.getId()), true);
                        cb.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.like_anim));
                        cb.setImageResource(R.mipmap.news_comment_like_up_selected);
                        comment.setIs_like(1);
                    } else {
                        ToastUtils.getInstance().makeToast("已赞");
                    }
                    // Runs on both branches, so the text is rewritten even when nothing changed.
                    tv.setText(comment.getLikenum() + "");
                    EventPost.post(EventType.REFRESH, NewsDetailActivity.class);
                    notifyDataSetChanged();
                }
            });

        }
    }

    /**
     * Builds the request path from the comment_like URL in the app's init config, adding userId,
     * commentId, type (LIKE when isLike is true, otherwise CANCEL) and news_type=SHORT_VIDEO. For
     * example, id 42 with isLike true gives ?userId=U&commentId=42&type=LIKE&news_type=SHORT_VIDEO
     * against the configured base. Both callbacks are empty, so neither success nor failure
     * changes the like state the caller already set.
     */
    public void sendLikeUnlike(String id, boolean isLike) {
        String type = isLike ? "LIKE" : "CANCEL";
        String urlPart = TTApp.getApp().initEntity.getApp().getUrls().getComment_like() + "?userId="
                + NetworkUtils.getInstance().getUserId()
                + "&commentId=" + id + "&type=" + type + "&news_type=SHORT_VIDEO";
        String url = TTApp.getApp().initEntity.getApp().getBase();
        NetworkUtils.getInstance().get(url, urlPart, new RequestUrlCallback<String>() {
            @Override
            public void success(String t) {

            }

            @Override
            public void failed() {

            }
        });
    }

    public class ViewHolder extends CustomViewHolder {

        View layout_top, layout_like_click;

        ImageView iv_author_icon;
        TextView tv_author_name, tv_user_tag, tv_time, tv_content, tv_new_comment_tag, tv_up_num;
        LinearLayout ll_reply;
        TextView tv_reply_username;
        TextView tv_reply_content;
        ImageView iv_member_repicon;
        ImageView cb_up;
        ImageView iv_member_icon;

        public ViewHolder(View itemView) {
            super(itemView);
        }

    }

}

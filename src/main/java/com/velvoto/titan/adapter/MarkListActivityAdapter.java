/*
 * Binds each rating item into a review row. GlideUtils loads the avatar as a circle, and the 0 to
 * 10 score is halved onto a RatingBar. The creation time is formatted to the minute, and the
 * comment view is shown or collapsed for each item.
 */
package com.velvoto.titan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.custom.CustomViewHolder;
import com.velvoto.titan.utils.DateFormedUtils;
import com.velvoto.titan.utils.GlideUtils;

/**
 * Ratings of a book: reader's avatar and name, the stars (score out of 10, two per star), the time
 * and the written comment, which is hidden when there is none.
 */
public class MarkListActivityAdapter extends CustomAdapter<TTNews, MarkListActivityAdapter.ViewHolder> {

    public MarkListActivityAdapter(EventActivity activity) {
        super(activity);
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.item_mark_list, parent, false));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, TTNews mark, int position) {
        GlideUtils.loadCircleImageView(activity, mark.icon, holder.iv_mark_icon);
        holder.tv_mark_nickname.setText(mark.nickname);
        // Float division keeps half stars: a score of 7 gives 3.5 and a score of 10 gives 5.
        holder.rb_mark_score.setRating(mark.score / 2f);
        holder.tv_mark_time.setText(DateFormedUtils.getTime_YYYY_MM_DD_HH_MM(mark.createtime));
        // A comment of only spaces counts as none, and null is checked before trim so a missing
        // comment never throws.
        boolean hasComment = mark.comment != null && mark.comment.trim().length() > 0;
        holder.tv_mark_comment.setVisibility(hasComment ? View.VISIBLE : View.GONE);
        // Clearing the text as well as hiding it stops a recycled row from holding the previous
        // rating's comment.
        holder.tv_mark_comment.setText(hasComment ? mark.comment : "");
    }

    public class ViewHolder extends CustomViewHolder {
        ImageView iv_mark_icon;
        TextView tv_mark_nickname;
        RatingBar rb_mark_score;
        TextView tv_mark_time;
        TextView tv_mark_comment;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}

/*
 * Binds system-notice rows from TTNews. The notice title and content go to their text views
 * unchanged, and the creation time is shown as month, day, hour and minute. The base CustomAdapter
 * creates holders through onCreateViewHolder and calls onBindViewHolder once per item.
 */
package com.velvoto.titan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.custom.CustomViewHolder;
import com.velvoto.titan.utils.DateFormedUtils;

/**
 * System notices: title, time and the start of the notice text.
 */
public class UserMsgAdapter extends CustomAdapter<TTNews, UserMsgAdapter.ViewHolder> {

    public UserMsgAdapter(EventActivity activity) {
        super(activity);
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.item_user_msg, parent, false));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, TTNews notice, int position) {
        holder.tv_msg_title.setText(notice.notice_title);
        // The whole content is set; how much of it shows depends on the text view in the row
        // layout.
        holder.tv_msg_content.setText(notice.notice_content);
        holder.tv_msg_time.setText(DateFormedUtils.getTime_MM_dd_HH_MM(notice.time_create));
    }

    public class ViewHolder extends CustomViewHolder {
        TextView tv_msg_title;
        TextView tv_msg_time;
        TextView tv_msg_content;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}

/*
 * Binds live-stream news items through CustomAdapter: a cover image, title, author, view count and
 * a status icon picked from live_status. All cover images share one layout size, the full display
 * width by half of it, computed once in the constructor. A click starts the XMPP login, opens
 * NewsLiveActivity with the item, records it as read and refreshes the list 500 ms later. The
 * refresh lets the title's selected state show that the item was read.
 */
package com.velvoto.titan.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseActivity;
import com.velvoto.titan.activity.NewsLiveActivity;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.custom.CustomViewHolder;
import com.velvoto.titan.im.XmppConnection;
import com.velvoto.titan.utils.GlideUtils;

public class NewsLiveListFragmentAdapter extends CustomAdapter<TTNews, NewsLiveListFragmentAdapter.ViewHolder> {

    /**
     * The constructor casts the EventActivity it receives, so that activity must be a
     * BaseActivity.
     */
    private BaseActivity activity;
    private RelativeLayout.LayoutParams lp;
    private int viewWidth,viewHeight;

    public NewsLiveListFragmentAdapter(EventActivity mActivity, Fragment fragment) {
        super(mActivity, fragment);

        activity=(BaseActivity)mActivity;

        // Display width in pixels, with height set to half: a 1080 px display gives 1080x540
        // covers.
        viewWidth=mActivity.getWindowManager().getDefaultDisplay().getWidth();
        viewHeight=viewWidth/2;

        // A single LayoutParams instance that every ViewHolder applies to its cover image.
        lp=new RelativeLayout.LayoutParams(viewWidth,viewHeight);
        lp.setMargins(0,0,0,0);
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater mInflater, ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.list_item_fragment_newslive, parent, false));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, final TTNews t, final int position) {
        GlideUtils.loadImageView(fragment,t.imgurl,holder.iv_title);
        holder.tv_title.setText(t.title);
        // The selected state mirrors whether this id is stored as read; the delayed refresh after
        // a click rebinds the title with that state.
        holder.tv_title.setSelected(activity.isNewsHaveRead(t.id));
        holder.tv_source.setText(t.authorName);
        // Appends a watch label to hot_count.
        holder.tv_watch_num.setText(t.hot_count+"观看");
        // Values other than 0, 1 and 2 set no background, so a recycled holder keeps the icon from
        // its previous item.
        switch (t.live_status){
            case 0:
                //回顾
                holder.iv_state.setBackgroundResource(R.mipmap.zb_review);
                break;
            case 1:
                //预告
                holder.iv_state.setBackgroundResource(R.mipmap.zb_trailer);
                break;
            case 2:
                //直播中
                holder.iv_state.setBackgroundResource(R.mipmap.zb_play);
                break;
        }
        View.OnClickListener onClickListener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls openConnectionAndLogin on the shared XmppConnection before the live screen
                // is started.
                XmppConnection.getInstance().openConnectionAndLogin();
                // Uses the position captured when the row was bound.
                TTNews news = getItem(position);
                Intent intent = new Intent(activity, NewsLiveActivity.class);
                Bundle bundle=new Bundle();
                // The item goes in as a Serializable under the key "TTNews", and the receiving
                // activity must read that same key.
                bundle.putSerializable("TTNews",news);
                intent.putExtras(bundle);
                activity.startActivity(intent);

                activity.saveReadNewsId(news.id);
                // Waits 500 ms, then rebinds every row so the clicked title shows as read. The
                // Handler is created on the click's thread, and runOnUiThread keeps the notify on
                // the UI thread.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                notifyDataSetChanged();
                            }
                        });
                    }
                }, 500);
            }
        };
        holder.ll_item.setOnClickListener(onClickListener);
    }

    public class ViewHolder extends CustomViewHolder {
        ImageView iv_title, iv_state;
        TextView tv_title;
        TextView tv_source;
        TextView tv_watch_num;
        LinearLayout ll_item;

        public ViewHolder(View view) {
            super(view);
            iv_title = (ImageView) view.findViewById(R.id.iv_title);
            iv_state  = (ImageView) view.findViewById(R.id.iv_state);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_source = (TextView) view.findViewById(R.id.tv_source);
            tv_watch_num = (TextView) view.findViewById(R.id.tv_watch_num);
            ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
            // Every holder shares the adapter's lp, so all covers take the same width and height.
            iv_title.setLayoutParams(lp);
        }
    }
}

/*
 * Binds each TTNews item into a row showing the supporter's avatar, nickname and time, the title
 * of the news it refers to, and a collapsible comment line. Binding fills the fixed views first.
 * showSupportText then builds a string with a colored prefix and hands it to an
 * ExpandableTextView, together with a shared measured width and a remembered expand state. The
 * adapter is also the expand listener, so onExpand and onShrink write each new state into a
 * per-position map that later binds read back. Tapping the title opens a screen chosen by the
 * item's type.
 */
package com.velvoto.titan.adapter;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.ImagePagerActivity;
import com.velvoto.titan.activity.NewsDetailActivity;
import com.velvoto.titan.activity.NewsFlashActivity;
import com.velvoto.titan.activity.RecordVideoDetailActivity;
import com.velvoto.titan.activity.VideoDetailActivity;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.custom.CustomViewHolder;
import com.velvoto.titan.utils.CommonUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.view.ExpandableTextView;

public class MyNewsSupportAdapter extends CustomAdapter<TTNews, MyNewsSupportAdapter.ViewHolder> implements ExpandableTextView.OnExpandListener {
    /**
     * Expand state per adapter position, as returned by getExpandState; a position with no entry
     * is bound with state 0. Entries are keyed by position rather than by item, so a stored state
     * stays with its position if the data set changes.
     */
    private SparseArray<Integer> mPositionsAndStates = new SparseArray<>();
    /**
     * Pixel width of the content view, shared by all rows; it stays 0 until a posted runnable
     * reads the width after layout.
     */
    private int etvWidth;

    public MyNewsSupportAdapter(EventActivity activity, Fragment fragment) {
        super(activity, fragment);
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_my_news_support, parent, false));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, final TTNews ttNews, int position) {
        GlideUtils.loadCircleImageView(fragment, ttNews.lu_icon, holder.iv_support_icon);
        holder.tv_support_name.setText(ttNews.lu_nick);
        CommonUtils.showTodayTime(ttNews.create_date, holder.tv_support_time, 1);
        // When deleted is 1, a fixed notice replaces the title, but the click handler below is
        // still attached.
        if (ttNews.deleted == 1) {
            holder.tv_support_my_news.setText("该内容已不存在");
        } else {
            holder.tv_support_my_news.setText(ttNews.title);
        }
        showSupportText(holder, ttNews, position);
        //跳转函数
        holder.tv_support_my_news.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes on the string type: 1, 2, 4, 5 and 15 each open their own screen, and any
                // other type makes the tap do nothing. Types 1 and 15 pass news_id as a String
                // under different extra keys, while type 4 puts news_id in unconverted.
                if ("1".equals(ttNews.type)) {
                    //快讯
                    Intent intent = new Intent(activity, NewsFlashActivity.class);
                    intent.putExtra("jump_id", String.valueOf(ttNews.news_id));
                    activity.startActivity(intent);
                } else if ("2".equals(ttNews.type)) {
                    // 头条新闻
                    activity.startActivity(NewsDetailActivity.class, "detailurl", ttNews.detail);
                } else if ("4".equals(ttNews.type)) {
                    // 图片新闻
                    Intent intent = new Intent(activity, ImagePagerActivity.class);
                    intent.putExtra("jump_id", ttNews.news_id);
                    activity.startActivity(intent);
                } else if ("5".equals(ttNews.type)) {
                    //视频
                    VideoDetailActivity.toVideoDetailActivity(activity, ttNews.news_id);
                }else if("15".equals(ttNews.type)){
                    //视频录播
                    Intent intent = new Intent(activity, RecordVideoDetailActivity.class);
                    intent.putExtra("ttNewsId", String.valueOf(ttNews.news_id));
                    activity.startActivity(intent);
                }
            }
        });
    }

    private void showSupportText(final ViewHolder holder, TTNews ttNews, int position) {
        // Example: cu_nick "ab" and content "hi" give "ab：hi"; line breaks are then turned into
        // spaces, so the text handed to the expandable view is a single line.
        String text = ttNews.cu_nick + "：" + ttNews.content;
        if (text.contains("\n")) {
            text = text.replace("\n", " ");
        }
        // Only binds made before any width is recorded post a read of the view's width. Those
        // binds still pass 0 below, because the runnable runs later.
        if (etvWidth == 0) {
            holder.tv_support_content.post(new Runnable() {
                @Override
                public void run() {
                    etvWidth = holder.tv_support_content.getWidth();
                }
            });
        }
        SpannableString spannableString = new SpannableString(text);
        // Colors the nickname plus the one separator character after it: for nick "ab" the span
        // runs from 0 to end index 3, covering "ab：".
        spannableString.setSpan(new ForegroundColorSpan(0xff0566c7), 0, ttNews.cu_nick.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Tags the possibly recycled view with its current position, so the expand callbacks store
        // the state under the right key.
        holder.tv_support_content.setTag(position);
        holder.tv_support_content.setExpandListener(this);
        Integer status = mPositionsAndStates.get(position);
        holder.tv_support_content.updateForRecyclerView(spannableString, etvWidth, status != null ? status : 0);
    }

    @Override
    public void onExpand(ExpandableTextView view) {
        // Reads back the position tag set in showSupportText; a view without an Integer tag is
        // ignored.
        Object tag = view.getTag();
        if (tag != null && tag instanceof Integer) {
            mPositionsAndStates.put((Integer) tag, view.getExpandState());
        }
    }

    @Override
    public void onShrink(ExpandableTextView view) {
        // Same as onExpand: records the collapsed state for the tagged position.
        Object tag = view.getTag();
        if (tag != null && tag instanceof Integer) {
            mPositionsAndStates.put((Integer) tag, view.getExpandState());
        }
    }

    public class ViewHolder extends CustomViewHolder {
        TextView tv_support_name;
        TextView tv_support_time;
        ExpandableTextView tv_support_content;
        TextView tv_support_my_news;
        ImageView iv_support_icon;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}

/*
 * Lists the topics the user follows, each row showing an icon, a name, keywords and a selected
 * "已关注" button. Tapping the button sends an unfollow request (status NO) to the custom_follow
 * address. On success the row's item is dropped from dataList or, when it was the last one,
 * MyRecommendActivity is told to refresh; MainActivity gets a LOGIN_SUCCESS event in both cases.
 * dataList and activity are inherited from CustomAdapter.
 */
package com.velvoto.titan.adapter.recommend;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.MainActivity;
import com.velvoto.titan.activity.recommend.MyRecommendActivity;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.bean.guess.SuccessBean;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.custom.CustomViewHolder;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.SPUtils;

public class MyRecommendAdapter extends CustomAdapter<TTNews.CustomNewsBase,MyRecommendAdapter.ViewHolder>{
    public MyRecommendAdapter(EventActivity activity) {
        super(activity);
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.list_item_activity_my_recommend, parent, false));
    }

    @Override
    protected void onBindViewHolder(final ViewHolder holder, TTNews.CustomNewsBase bean, final int position) {
        GlideUtils.loadImageView(activity, bean.icon, holder.iv_icon);
        holder.tv_name.setText(bean.name);
        holder.tv_summary.setText(bean.keywords);
        // Every row here is a followed topic, so the button is always shown selected and labelled
        // as followed.
        holder.tv_recommended.setSelected(true);
        holder.tv_recommended.setText("已关注");

        holder.tv_recommended.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button is disabled until the request answers, so repeated taps cannot send a
                // second request. Both callbacks enable it again.
                holder.tv_recommended.setClickable(false);
                // Captured so that the success path removes this exact object. The bound position
                // may no longer match after earlier removals.
                final TTNews.CustomNewsBase item = bean;
                String url = TTApp.getApp().initEntity.getApp().getUrls().getCustom_follow();
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
                    @Override
                    public void success(String json) {
                        holder.tv_recommended.setClickable(true);
                        SuccessBean bean = JsonParserUtils.parserSuccessData(json);
                        if ("success".equals(bean.getType())) {
                            // With one item or none left, the activity reloads instead of the
                            // adapter removing the item locally.
                            if(dataList.size() <= 1){
                                EventPost.post(EventType.REFRESH, MyRecommendActivity.class);
                            }else {
                                // Removes the item this row was bound to, wherever it sits now.
                                // notifyDataSetChanged rebinds every row.
                                dataList.remove(item);
                                notifyDataSetChanged();
                            }
                            // Posted for any successful unfollow, after either branch.
                            EventPost.post(EventType.LOGIN_SUCCESS, MainActivity.class);
                        }
                    }

                    @Override
                    public void failed() {
                        // A failed request leaves the item in the list and only restores the
                        // button.
                        holder.tv_recommended.setClickable(true);
                    }
                },"userId", SPUtils.getInstance().getUid(),
                "wordId", ""+ bean.id,
                "status", "NO");
            }
        });
    }

    public class ViewHolder extends CustomViewHolder{
        ImageView iv_icon;
        TextView tv_recommended;
        TextView tv_name;
        TextView tv_summary;
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}

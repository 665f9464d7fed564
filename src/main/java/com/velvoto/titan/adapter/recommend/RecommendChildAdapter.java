/*
 * Lists the topics under a category, with a follow toggle on each row. A status of 1 marks a
 * followed topic, shown as "已关注" on the no-focus background with dark text; any other value shows
 * "关注" in white on the focus background. Tapping sends a follow or unfollow request to the
 * custom_follow address. On success the item's status flips, all rows rebind and
 * AllRecommendActivity updates its follow count, while an error reply shows its content in a
 * centred toast.
 */
package com.velvoto.titan.adapter.recommend;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.recommend.AllRecommendActivity;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.bean.guess.SuccessBean;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.custom.CustomViewHolder;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.SPUtils;

public class RecommendChildAdapter extends CustomAdapter<TTNews.CustomNewsSecondary,RecommendChildAdapter.ViewHolder> {

    private static final String STATUS_NO = "NO";
    private static final String STATUS_YES = "YES";
    public RecommendChildAdapter(EventActivity activity) {
        super(activity);
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.list_item_child_activity_all_recommend, parent, false));
    }

    @Override
    protected void onBindViewHolder(final ViewHolder holder, TTNews.CustomNewsSecondary bean, int position) {
        GlideUtils.loadImageView(activity, bean.icon, holder.iv_icon);
        holder.tv_name.setText(bean.name);
        // Background, text color and label all test status == 1, so a recycled row is fully reset.
        if(bean.status == 1){
            holder.tv_follow.setBackgroundResource(R.drawable.fragment_recommend_list_no_focus_bg);
            holder.tv_follow.setTextColor(Color.parseColor("#222222"));
        }else {
            holder.tv_follow.setBackgroundResource(R.drawable.fragment_recommend_list_focus_bg);
            holder.tv_follow.setTextColor(Color.parseColor("#FFFFFF"));
        }
        holder.tv_follow.setText( bean.status == 1 ?"已关注" : "关注");

        holder.tv_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Status 0 asks to follow (YES), and any other value asks to unfollow (NO). The
                // starting YES is always replaced by one of the two branches.
                String status = STATUS_YES;
                if(bean.status == 0){
                    status = STATUS_YES;
                }else {
                    status = STATUS_NO;
                }
                String url = TTApp.getApp().initEntity.getApp().getUrls().getCustom_follow();
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
                    @Override
                    public void success(String json) {
                        SuccessBean successBean = JsonParserUtils.parserSuccessData(json);
                        if ("success".equals(successBean.getType())) {
                            // Flips 0 to 1 and every other value to 0. A followed item (1) that
                            // was unfollowed ends at 0 and rebinds as "关注".
                            bean.status = (bean.status == 0 ? 1 : 0);
                            // Rebinds every row, then passes the new status to the activity. The
                            // cast requires the hosting activity to be an AllRecommendActivity.
                            notifyDataSetChanged();
                            ((AllRecommendActivity) activity).refreshMyFocusCount(bean.status);
                        } else if ("error".equals(successBean.getType())) {
                            // Only an "error" type shows a message. Any other type that is not
                            // "success" changes nothing.
                            Toast toast = Toast.makeText(activity, successBean.getContent(), Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                            toast.show();
                        }
                    }
                    // A failed request leaves the status and the button unchanged.
                    @Override
                    public void failed() {

                    }
                },"userId", SPUtils.getInstance().getUid(),
                "wordId", ""+bean.id,
                "status", status);

            }
        });
    }

    public class ViewHolder extends CustomViewHolder{
        ImageView iv_icon;
        TextView tv_follow;
        TextView tv_name;
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}

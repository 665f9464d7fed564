/*
 * Renders a gold ranking list through CustomAdapter, with each row showing rank, round avatar,
 * nickname and gold total. All colours are resolved once in the constructor from the night-mode
 * flag read when the adapter is built, so a later mode switch does not reach this instance. The
 * logged-in user's row is found by comparing the parsed uid with each item's userid, and it gets a
 * highlight background.
 */
package com.velvoto.titan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velvoto.titan.R;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.custom.CustomViewHolder;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.SPUtils;

public class GuessRankGoldAdapter extends CustomAdapter<TTNews, GuessRankGoldAdapter.ViewHolder> {

    private int color_1_3;
    private int color_4_;
    private int id;
    private int color_is_me;
    private int color_othor_one;
    /**
     * Set during field initialisation, before the constructor body picks colours with it.
     */
    private boolean isNight= TTApp.getApp().getIsNight();

    public GuessRankGoldAdapter(EventActivity activity, Fragment fragment) {
        super(activity,fragment);
        color_1_3 = activity.getResources().getColor(R.color.white);
        color_4_ = activity.getResources().getColor(R.color.text_color_3a3a3a);
        color_is_me = activity.getResources().getColor(isNight?R.color.night_color_list:R.color.simple_eeeeee);
        color_othor_one = activity.getResources().getColor(isNight?R.color.night_color_bg:R.color.white);
        // The stored uid must be a numeric string, or Integer.parseInt throws
        // NumberFormatException and the adapter is not built.
        id = Integer.parseInt(SPUtils.getInstance().getUid());
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup, int i) {
        return new ViewHolder(layoutInflater.inflate(R.layout.list_item_guess_rank_gold, viewGroup, false));
    }

    @Override
    protected void onBindViewHolder(ViewHolder viewHolder, TTNews ttNews, int i) {
        // Both background colours are set explicitly, so a recycled row never keeps another user's
        // highlight.
        viewHolder.itemView.setBackgroundColor(id==ttNews.userid?color_is_me:color_othor_one);
        setTvNum(viewHolder.tv_num, i);
        GlideUtils.loadCircleImageView(fragment, ttNews.icon, viewHolder.iv_user, R.mipmap.default_user);
        viewHolder.tv_user_name.setText(ttNews.nickname);
        viewHolder.tv_gold_or_profit.setText(ttNews.gold + "");
    }

    public class ViewHolder extends CustomViewHolder {
        ImageView iv_user;
        TextView tv_user_name, tv_gold_or_profit, tv_num;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
    /**
     * Turns the zero-based position into a rank; position 3 shows "4". Ranks 1 to 3 get white text
     * on their medal image, and every later rank gets dark text on a grey circle.
     */
    private void setTvNum(TextView tv, int index){
        index++;
        tv.setText(index + "");
        tv.setTextColor(index > 0 && index <= 3 ? color_1_3 : color_4_);
        tv.setBackgroundResource(index == 1 ? R.mipmap.guess_rank_1 : index == 2 ?
                R.mipmap.guess_rank_2 : index == 3 ? R.mipmap.guess_rank_3 : R.drawable.layout_circular_gray_shape);
    }
}

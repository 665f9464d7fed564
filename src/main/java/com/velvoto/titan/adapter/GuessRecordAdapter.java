/*
 * Shows a user's betting history. Each row holds the event title, the chosen option, odds
 * formatted by MathUtils with the "#.00" pattern, the bet time, and the stake in gold coins.
 * showBettingState maps each record's result code to a status label and colour. The three status
 * colours are resolved once in the constructor.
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
import com.velvoto.titan.utils.MathUtils;

public class GuessRecordAdapter extends CustomAdapter<TTNews, GuessRecordAdapter.ViewHolder> {

    private int color_default;
    private int color_winning;
    private int color_losing_or_return;

    public GuessRecordAdapter(EventActivity activity) {
        super(activity);
        color_default = activity.getResources().getColor(R.color.color_324663);
        color_winning = activity.getResources().getColor(R.color.color_ffb43e);
        color_losing_or_return = activity.getResources().getColor(R.color.text_color_aaaaaa);
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup, int i) {
        return new ViewHolder(layoutInflater.inflate(R.layout.list_item_guess_record, viewGroup, false));
    }

    @Override
    protected void onBindViewHolder(ViewHolder viewHolder, TTNews ttNews, int i) {
        viewHolder.tv_title.setText(ttNews.title);
        viewHolder.tv_selected.setText(ttNews.optionName);
        viewHolder.tv_odds.setText("赔率 " + MathUtils.getDouble(ttNews.odds, "#.00"));
        viewHolder.tv_time.setText(DateFormedUtils.getTime_MM_dd_HH_MM(ttNews.createTime));
        // For example, an amount of 50 shows as "投注50金币".
        viewHolder.tv_betting_num.setText("投注" + ttNews.amount + "金币");
        showBettingState(viewHolder.tv_state, ttNews);
    }

    public class ViewHolder extends CustomViewHolder {
        TextView tv_title, tv_selected, tv_odds, tv_time, tv_betting_num, tv_state;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Result 0 shows a pending label, 1 a lost label, 2 the winnings from returnAmount, and 3 a
     * stake-returned label. Any other code changes neither text nor colour, so a recycled row
     * keeps its earlier status.
     */
    private void showBettingState(TextView tv_state, TTNews ttNews) {
        switch (ttNews.result) {
            case 0:
                tv_state.setText("等待开奖");
                tv_state.setTextColor(color_default);
                break;
            case 1:
                tv_state.setText("未中奖");
                tv_state.setTextColor(color_losing_or_return);
                break;
            case 2:
                tv_state.setText("中奖" + ttNews.returnAmount + "金币");
                tv_state.setTextColor(color_winning);
                break;
            case 3:
                tv_state.setText("返回本金");
                tv_state.setTextColor(color_losing_or_return);
                break;
            default:
                break;
        }
    }
}

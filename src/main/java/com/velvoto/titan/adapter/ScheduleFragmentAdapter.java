/*
 * Binds match rows; the adapter only supplies a row holder and forwards each MatchBean to the
 * static bindMatch with its star flag and listener. bindMatch picks soccer or basketball rules
 * from getSportsType and asks MatchDataParserModel for the status text, whether the status is red
 * and whether a score is shown. Star, highlight and info taps go to the optional
 * WatchClickLisitener, while a tap on the row opens the match detail page. Because bindMatch is
 * static and takes the activity, another adapter can bind the same holder type.
 */
package com.velvoto.titan.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velvoto.titan.R;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.MatchTimelyBean;
import com.velvoto.titan.model.MatchDataParserModel;
import com.velvoto.titan.utils.DateFormedUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.IntentUtils;

/**
 * Match rows of the schedule and watch lists: league, kick-off time, status (red while live),
 * both teams with logos, the score once the match has one (red for a moment after it changed),
 * the watch star, the highlights button when there is video, and "情报". A tap on the row opens
 * the match. MatchImportantAdapter binds its rows the same way.
 */
public class ScheduleFragmentAdapter extends CustomRecyclerAdapter<MatchTimelyBean.MatchBean, CustomRecyclerAdapter.HeaderViewHolder,
        CustomRecyclerAdapter.BottomViewHolder, ScheduleFragmentAdapter.MatchViewHolder> {

    /**
     * Receives star, highlight and info taps; null leaves those taps without effect.
     */
    private WatchClickLisitener watchClickLisitener;
    /**
     * Stars show by default; isShowWatchIcon changes this.
     */
    private boolean showWatchIcon = true;

    public ScheduleFragmentAdapter(EventActivity activity, Fragment fragment) {
        super(activity, fragment);
    }

    public void setOnWatchClickLisitener(WatchClickLisitener lisitener) {
        this.watchClickLisitener = lisitener;
    }

    /** Whether rows show the watch star (the watch list itself hides it). */
    public void isShowWatchIcon(boolean show) {
        this.showWatchIcon = show;
        // Rebinds every row so rows already on screen pick up the new star visibility at once.
        notifyDataSetChanged();
    }

    @Override
    protected HeaderViewHolder getHeaderViewHolder(View headerView) {
        return new HeaderViewHolder(headerView);
    }

    @Override
    protected void onBindHeaderViewHolder(HeaderViewHolder holder, int position) {
    }

    @Override
    protected BottomViewHolder getFooterViewHolder(View footerView) {
        return new BottomViewHolder(footerView);
    }

    @Override
    protected void onBindFooterViewHolder(BottomViewHolder holder, int position) {
    }

    @Override
    protected MatchViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        return new MatchViewHolder(mLayoutInflater.inflate(R.layout.item_match_row, parent, false));
    }

    @Override
    protected void onBindContentViewHolder(MatchViewHolder holder, MatchTimelyBean.MatchBean bean, int position) {
        // The listener is captured when a row is bound, so rows bound before
        // setOnWatchClickLisitener keep the old one until they are rebound.
        bindMatch(activity, holder, bean, showWatchIcon, watchClickLisitener);
    }

    static void bindMatch(final Activity activity, MatchViewHolder holder, final MatchTimelyBean.MatchBean bean,
                          boolean showWatchIcon, final WatchClickLisitener lisitener) {
        // Any sports type other than exactly "soccer", null included, takes the basketball branch.
        boolean soccer = "soccer".equals(bean.getSportsType());
        int status = bean.getMatchStatus();
        holder.tv_match_league.setText(bean.getLeagueName());
        // A positive getMatchTimeLong is formatted as HH:mm; 0 or less falls back to the raw
        // getMatchTime string.
        holder.tv_match_time.setText(bean.getMatchTimeLong() > 0
                ? DateFormedUtils.getTime_HH_MM(bean.getMatchTimeLong()) : bean.getMatchTime());
        // Soccer status text is worked out from the open time, basketball from getStatgeLastTime.
        holder.tv_match_status.setText(soccer
                ? MatchDataParserModel.getSoccerMatchTime(status, bean.getOpenTimeLong())
                : MatchDataParserModel.getBasketMatchTime(status, bean.getStatgeLastTime()));
        boolean live = soccer ? MatchDataParserModel.isSoccerStatusRed(status) : MatchDataParserModel.isBasketStatusRed(status);
        holder.tv_match_status.setTextColor(live ? Color.parseColor("#EB0000") : Color.parseColor("#999999"));
        holder.tv_match_home_name.setText(bean.getHomeName());
        holder.tv_match_guest_name.setText(bean.getGuestName());
        GlideUtils.loadImageView(activity, bean.getHomelogo(), holder.iv_match_home_logo);
        GlideUtils.loadImageView(activity, bean.getGuestlogo(), holder.iv_match_guest_logo);
        boolean showScore = soccer ? MatchDataParserModel.isShowSoccerScore(status) : MatchDataParserModel.isShowBasketScore(status);
        // Until a score applies the row shows "VS"; after that, home 2 and guest 1 show as "2 -
        // 1".
        holder.tv_match_score.setText(showScore ? bean.getHomeScore() + " - " + bean.getGuestScore() : "VS");
        boolean changed = bean.isHomeScoreChange() || bean.isAwayScoreChange();
        // The colour is reset on every bind so a recycled row doesn't keep red from an earlier
        // match.
        holder.tv_match_score.setTextColor(changed ? Color.parseColor("#EB0000") : Color.parseColor("#222222"));

        // INVISIBLE rather than GONE keeps the star's space, so rows line up whether or not it
        // shows.
        holder.iv_match_watch.setVisibility(showWatchIcon ? View.VISIBLE : View.INVISIBLE);
        holder.iv_match_watch.setImageResource(bean.isWatch() ? android.R.drawable.star_on : android.R.drawable.star_off);
        // Each handler captures the bean bound now; rebinding the row replaces the handlers with
        // ones for the new bean.
        holder.iv_match_watch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lisitener != null) lisitener.clickWatch(bean);
            }
        });
        // Only getVideo() == 1 shows the button, and every other value hides it.
        holder.iv_match_video.setVisibility(bean.getVideo() == 1 ? View.VISIBLE : View.INVISIBLE);
        holder.iv_match_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lisitener != null) lisitener.videoWatch(bean);
            }
        });
        holder.tv_match_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lisitener != null) lisitener.infoWatch(bean);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes null as the last argument of openMatchDetail.
                IntentUtils.openMatchDetail(activity, bean.getMatchID(), bean.getSportsType(), null);
            }
        });
    }

    public static class MatchViewHolder extends CustomRecyclerAdapter.ContentViewHolder {
        TextView tv_match_league;
        TextView tv_match_time;
        TextView tv_match_status;
        ImageView iv_match_watch;
        TextView tv_match_home_name;
        ImageView iv_match_home_logo;
        TextView tv_match_score;
        ImageView iv_match_guest_logo;
        TextView tv_match_guest_name;
        ImageView iv_match_video;
        TextView tv_match_info;

        public MatchViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface WatchClickLisitener {
        void clickWatch(MatchTimelyBean.MatchBean bean);

        void infoWatch(MatchTimelyBean.MatchBean bean);

        void videoWatch(MatchTimelyBean.MatchBean bean);
    }
}

/*
 * Feeds the important matches list. ScheduleFragmentAdapter's MatchViewHolder and bindMatch create
 * and bind each row, while the sticky headers library asks getHeaderId which rows share a day and
 * draws one date header over each run. The fragment supplies the activity needed for binding; once
 * resetClass clears it, binding stops. isShowWatchIcon sets a flag that every bind reads and then
 * rebinds all rows.
 */
package com.velvoto.titan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.velvoto.titan.R;
import com.velvoto.titan.bean.MatchTimelyBean;
import com.velvoto.titan.utils.DateFormedUtils;

import java.util.Calendar;

import cn.lemon.view.adapter.RecyclerAdapter;

/**
 * The important matches list (pull for earlier days, load more for later ones): rows as in the
 * schedule (ScheduleFragmentAdapter binds them), grouped under a sticky header per match day.
 */
public class MatchImportantAdapter extends RecyclerAdapter<MatchTimelyBean.MatchBean>
        implements StickyRecyclerHeadersAdapter<MatchImportantAdapter.DateViewHolder> {

    private Fragment fragment;
    private WatchClickLisitener watchClickLisitener;
    private boolean showWatchIcon = true;

    public MatchImportantAdapter(Fragment fragment) {
        super(fragment.getActivity());
        this.fragment = fragment;
    }

    public void setOnWatchClickLisitener(WatchClickLisitener lisitener) {
        this.watchClickLisitener = lisitener;
    }

    public void isShowWatchIcon(boolean show) {
        this.showWatchIcon = show;
        notifyDataSetChanged();
    }

    /** Lets go of the fragment and the listener when the page is destroyed. */
    public void resetClass() {
        fragment = null;
        watchClickLisitener = null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // Uses the schedule's row type, so the cast in onBindBaseViewHolder holds.
        return new ScheduleFragmentAdapter.MatchViewHolder(LayoutInflater.from(context).inflate(R.layout.item_match_row, parent, false));
    }

    @Override
    public void onBindBaseViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Skips binding once resetClass has run or the fragment has no activity, since bindMatch
        // needs that activity.
        if (fragment == null || fragment.getActivity() == null) return;
        ScheduleFragmentAdapter.bindMatch(fragment.getActivity(), (ScheduleFragmentAdapter.MatchViewHolder) holder,
                getData().get(position), showWatchIcon, watchClickLisitener);
    }

    /** One header per calendar day of the kick-off; footer rows have none. */
    @Override
    public long getHeaderId(int position) {
        // Rows past the data, such as a load-more footer, and matches without a kick-off time
        // return -1, which the library takes as no header.
        if (position < 0 || position >= getData().size()) return -1;
        long time = getData().get(position).getMatchTimeLong();
        if (time <= 0) return -1;
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        // Encodes the local calendar day as yyyymmdd, moving the zero-based month up by one, so
        // matches on the same day share one id and different days never collide.
        return c.get(Calendar.YEAR) * 10000L + (c.get(Calendar.MONTH) + 1) * 100L + c.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public DateViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new DateViewHolder(LayoutInflater.from(context).inflate(R.layout.item_match_date_header, parent, false));
    }

    @Override
    public void onBindHeaderViewHolder(DateViewHolder holder, int position) {
        long time = getData().get(position).getMatchTimeLong();
        holder.tv_match_date.setText(DateFormedUtils.get_Long_MM_dd(time) + " " + DateFormedUtils.getWeekOfLong(time));
    }

    public static class DateViewHolder extends RecyclerView.ViewHolder {
        final TextView tv_match_date;

        public DateViewHolder(View itemView) {
            super(itemView);
            // The root of the inflated header layout must itself be a TextView, or this cast
            // throws.
            tv_match_date = (TextView) itemView;
        }
    }

    /** The schedule's watch callbacks. */
    public interface WatchClickLisitener extends ScheduleFragmentAdapter.WatchClickLisitener {
    }
}

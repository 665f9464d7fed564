/*
 * Lists the logged-in user's recorded videos in a two-column staggered grid, under a header with
 * the user's avatar, nickname and video count. The base fragment loads pages from getInitUrl,
 * which embeds the current page number, and hands each response to initDataSuccess. Swipe refresh
 * is turned off, so new pages come from a scroll listener that calls loadMore when scrolling stops
 * near the end. A short response triggers loadMore at once. Events for a video upload or a refresh
 * reload the list after a one-second delay.
 */
package com.velvoto.titan.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.RecordVideoDetailActivity;
import com.velvoto.titan.adapter.VideoRecordRecyclerViewAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.base.MySwipeRefreshRecyclerViewFragment;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.view.DividerItemDecoration;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyVideoRecordListFragment extends MySwipeRefreshRecyclerViewFragment {
    private TextView tv_author_name;
    private TextView tv_no_data;
    private View header_view;
    private ImageView iv_aughor_icon;
    private TextView tv_video_num;

    @Override
    protected boolean onFirstVisibleToUser() {
        return false;
    }

    @Override
    protected void onVisibleToUser() {

    }

    @Override
    protected void onInvisibleToUser() {

    }

    @Override
    protected void init(View view) {
        super.init(view);
        tv_no_data = (TextView) view.findViewById(R.id.tv_no_data);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Pull-to-refresh is disabled, so reloads come from initData calls only: on creation, on
        // events and on the no-network retry.
        layout_swipe_refresh.setEnabled(false);
        initData();
    }

    @Override
    public View addHeaderView() {
        // The header shows the stored avatar and nickname. tv_video_num stays unset until
        // parserResult reads a response that has "total".
        header_view = activity.getLayoutInflater().inflate(R.layout.header_view_fragment_my_video_record_list, recycler_view, false);
        iv_aughor_icon = (ImageView) header_view.findViewById(R.id.iv_aughor_icon);
        tv_author_name = (TextView) header_view.findViewById(R.id.tv_author_name);
        tv_video_num = (TextView) header_view.findViewById(R.id.tv_video_num);
        GlideUtils.loadCircleImageView(this, SPUtils.getInstance().getHeadImgUrl(), iv_aughor_icon);
        tv_author_name.setText(SPUtils.getInstance().getNickName());
        return header_view;
    }

    @Override
    protected void setListener() {
        // The footer view is made transparent so it blends into the grid.
        footer_view.setBackgroundColor(getResources().getColor(R.color.transparent));
        adapter.setOnItemClickLitener(new CustomRecyclerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                TTNews ttNews = (TTNews) adapter.getItem(position);
                // The detail screen receives the clicked item under "TTNews" and this class's
                // simple name under "from".
                activity.startActivity(RecordVideoDetailActivity.class, "TTNews", ttNews, "from", MyVideoRecordListFragment.class.getSimpleName());
            }

            @Override
            public void onItemLongClick(View v, int position) {

            }
        });
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean mLastItemVisible;
            int lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // More is loaded only once scrolling has stopped, the end is in view and no
                // request is already running.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mLastItemVisible && !is_loading) {
                    loadMore();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                mLastItemVisible = layoutManager.getItemCount() > 0 && lastVisibleItem >= layoutManager.getItemCount() - 1;
                int[] lastPositions = layoutManager.findLastCompletelyVisibleItemPositions(null);
                int[] firstPositions = layoutManager.findFirstCompletelyVisibleItemPositions(null);

                for(int i = 0; i < firstPositions.length; i++){
                    if(firstPositions[i] != 0){
                        int firstCompletePos = firstPositions[i];
                    }
                }

                // The end counts as in view when any column's last fully visible position is at or
                // beyond itemCount − 2. Example: with 20 items and last positions [17, 18], 18 ≥
                // 18 sets the flag and the loop stops. If no column matches, the flag ends false.
                for (int i = 0; i < lastPositions.length; i++) {
                    if (lastPositions[i] >= layoutManager.getItemCount() - 2 && layoutManager.getItemCount() > 0) {
                        mLastItemVisible = true;
                        break;
                    } else {
                        mLastItemVisible = false;
                    }
                }
            }
        });
    }

    @Override
    protected CustomRecyclerAdapter getMyAdapter() {
        return new VideoRecordRecyclerViewAdapter(activity);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Two columns, scrolling vertically.
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    protected DividerItemDecoration getLayoutDivider() {
        return null;
    }

    @Override
    protected String getInitUrl() {
        // The page number is part of the query, so the same builder serves both the first load and
        // load-more. Example: pagenum=0 on the first request.
        return TTApp.getApp().initEntity.getApp().getUrls().getQupai_user() + "?userid="
                + NetworkUtils.getInstance().getUserId() + "&pagenum=" + page;
    }

    @Override
    protected String getLoadMoreUrl() {
        return getInitUrl();
    }

    @Override
    protected int getRootRes() {
        return R.layout.new_fragment_record_video;
    }

    @Override
    protected List<TTNews> parserResult(String json) {

        try {
            JSONObject jsonObject = new JSONObject(json);
            // As a side effect, the header count is updated from "total". A parse failure is only
            // logged, and the list is still parsed from the same JSON below.
            if (jsonObject.has("total")) {
                tv_video_num.setText(jsonObject.optString("total"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return JsonParserUtils.getRecordVideoListDatas(json);
    }

    @Override
    protected void initDataSuccess(String json, boolean isRefresh) {
        is_loading = false;
        layout_swipe_refresh.setRefreshing(false);
        footer_view.setVisibility(View.VISIBLE);
        List<TTNews> list = parserResult(json);
        // When fewer than 10 items arrive, the next page is requested at once and the empty-state
        // text is hidden. Example: a reply of 6 videos triggers loadMore right after the adapter
        // update.
        if (list != null && list.size() > 0) {
            if (isRefresh)
                adapter.appendDataList(list);
            else
                adapter.resetDataList(list);
            if (list.size() < 10) {
                loadMore();
                tv_no_data.setVisibility(View.GONE);
            }
        } else {
            // An empty first page clears the grid, shows the empty text and hides the footer. An
            // empty later page marks the end if rows exist. Otherwise it hides the footer and sets
            // page to -1.
            if (page == 0) {
                adapter.clearDataList();
                tv_no_data.setVisibility(View.VISIBLE);
                footer_view.setVisibility(View.GONE);
            } else {
                if (adapter.getItemCount() > 0) {
                    noMore();
                } else {
                    footer_view.setVisibility(View.GONE);
                    page = -1;
                }
            }
        }
    }

    @Override
    protected void onNotifyThisClass(EventMessage eventMessage) {
        switch (eventMessage.getType()) {
            // A saved read-ID only needs a redraw. An upload or refresh event reloads from the
            // start after a 1000 ms post to a new Handler.
            case SAVE_READ_NEWS_ID:
                adapter.notifyDataSetChanged();
                break;
            case UPLOAD_VIDEO_SUCCESS:
            case REFRESH:
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initData();
                    }
                }, 1000);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The analytics page start and end are paired with resume and pause.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    protected void noNetworkClick() {
        // The no-network retry reloads from the start through initData.
        initData();
    }
}

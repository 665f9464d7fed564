/*
 * Shows the images of one TTNews, passed in as the "imgs" extra, in a two-column staggered grid.
 * initAdapterView creates the list and adapter and then calls initData, so the request is only
 * sent once the adapter exists. initData fetches the item's picsList URL, appends the parsed
 * entries to the list the adapter already holds, and also stores that list as the item's pic_list.
 * Tapping an image then passes that same item and the tapped position to ImagePagerActivity.
 */
package com.velvoto.titan.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.PreviewActivityRecyclerViewAdapter;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.constants.Constants;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class PreviewActivity extends MyActivity {

    private List<TTNews> datas;
    private RecyclerView recycler_view;
    private TextView tv_top_logo_header_layout;
    private PreviewActivityRecyclerViewAdapter adapter;
    private TTNews ttNews;

    @Override
    protected void beforeInitView() {
        // Kept in a field for the tap handler. initData reads the same extra again for its URL.
        ttNews = (TTNews) getIntent().getSerializableExtra("imgs");
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_preview;
    }

    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected void onNotifyThisClass(EventMessage eventMessage) {

    }

    @Override
    protected void onError() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void initView() {
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        tv_top_logo_header_layout = (TextView) findViewById(R.id.tv_top_logo);
        tv_top_logo_header_layout.setText("图集");
        tv_top_logo_header_layout.setTextColor(getResources().getColor(R.color.color_444444));
    }

    @Override
    protected void initAdapterView() {
        // The list is reused and emptied on a repeat call, because the adapter below keeps this
        // exact reference and later shows whatever is added to it.
        if (datas == null)
            datas = new ArrayList<>();
        else datas.clear();
        //列表显示形式
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        adapter = new PreviewActivityRecyclerViewAdapter(this, datas);
        recycler_view.setLayoutManager(staggeredGridLayoutManager);
        recycler_view.setAdapter(adapter);
        recycler_view.setItemAnimator(new DefaultItemAnimator());

        adapter.setOnItemClickLitener(new PreviewActivityRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(PreviewActivity.this, ImagePagerActivity.class);
                // Sends the item whose pic_list the grid was filled from, so position, the tapped
                // grid index, refers to the same entries.
                intent.putExtra("imgs", ttNews);
                intent.putExtra("position", position);
                intent.putExtra("activity", Constants.PREVIEW_ACTIVITY);
                // REORDER_TO_FRONT brings an ImagePagerActivity already in this task to the front
                // instead of stacking a second one.
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        initData();
    }

    @Override
    protected void initData() {
        // A failed request reaches the empty error callback and leaves the grid empty.
        NetworkUtils.getInstance().get(((TTNews) getIntent().getSerializableExtra("imgs")).picsList, new CustomCallback() {
            @Override
            public void success(Call call, String response) {
                List<TTNews> ttNewses = JsonParserUtils.getImgPageDatas(response);
                // Null or empty results leave both the grid and pic_list unchanged.
                if (ttNewses != null && ttNewses.size() > 0) {
                    datas.addAll(ttNewses);
                    // This assigns the grid's own list, not a copy, so the pager sees exactly what
                    // is displayed.
                    ttNews.pic_list = datas;
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void error(Call call, IOException e) {

            }
        });
    }

    @Override
    protected void loadMore() {

    }

    @Override
    protected void initListener() {

    }

    public static final void toPreviewActivity(Context context, TTNews ttNews){
        Intent intent = new Intent(context, PreviewActivity.class);
        intent.putExtra("imgs", ttNews);
        // NEW_TASK allows this to be started from a Context that is not an Activity, which Android
        // requires for such starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

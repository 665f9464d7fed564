package com.velvoto.titan.activity;

import com.velvoto.titan.base.event.EventMessage;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velvoto.titan.adapter.NewsListFragmentListViewAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * The news of one column (extras "columns", its name, and "column_value"), as
 * cache_news_findby lists them: "<cache_news_findby>1?columns=<value>".
 */
public class ChannelNewsActivity extends BaseNonPercentActivity {

    private NewsListFragmentListViewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra("columns"));
        title.setTextSize(18);
        title.setPadding(32, 32, 32, 32);
        title.setOnClickListener(v -> finish());
        root.addView(title);
        ListView list = new ListView(this);
        adapter = new NewsListFragmentListViewAdapter(this);
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        load(getIntent().getStringExtra("column_value"));
    }

    private void load(String columnValue) {
        if (TTApp.getApp().initEntity == null || !NetworkUtils.isNetworkConnected()) {
            ToastUtils.getInstance().makeToast("网络不给力");
            return;
        }
        String url = TTApp.getApp().initEntity.getApp().getUrls().getCache_news_findby() + 1 + "?columns=";
        try {
            url += URLEncoder.encode(columnValue == null ? "" : columnValue, "UTF-8");
        } catch (UnsupportedEncodingException ignored) {
        }
        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
            @Override
            public void success(String data) {
                List<TTNews> news = JsonParserUtils.parserRecommentNewsList(data);
                if (news != null) {
                    adapter.resetDataList(news);
                }
            }

            @Override
            public void failed() {
                ToastUtils.getInstance().makeToast("加载失败");
            }
        });
    }

    @Override
    protected void onNotifyThisClass(EventMessage eventMessage) {
        // no event is addressed to this screen
    }
}

/*
 * Lets the user search news: it shows saved search history and hot words, requests keyword results
 * page by page, and opens a screen chosen by each result's type. onCreate loads two parallel
 * history lists, initView and initListener wire up the views, and the NOTIFY_INIT event supplies
 * the hint word and starts the hot-word request. Every search goes through search(), which resets
 * paging, records history and calls loadData. loadData posts the request and, using the cursor
 * value captured when it was sent, passes the reply to loadDataSuccess for a first page or
 * loadMoreSuccess for a further one. The lastId cursor, the is_loading flag, keyWord and isOr are
 * shared by the scroll, refresh, search and callback paths.
 */
package com.velvoto.titan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.HotWordsAdapter;
import com.velvoto.titan.adapter.recommend.CommonNewAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.SearchHotBean;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.im.XmppConnection;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.model.log.LogValueFactory;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.HideSoftInputUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.view.AlertDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

/**
 * Serves as the click listener for the cancel, close and search buttons and as the item click
 * listener for result rows.
 */
public class SearchActivity extends BaseNonPercentActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private View footer_view;//ListView的foot view
    private ProgressBar pb_loading;
    private TextView tv_loading;
    private RelativeLayout layout_list_view;
    private SwipeRefreshLayout layout_swipe_refresh;//下拉刷新布局
    private ListView listView, history_listView;
    private TextView tv_no_mark;//空数据时显示的“暂无数据”
    private CommonNewAdapter adapter;
    private LinearLayout layout_search_hot;
    private RecyclerView layout_hot_word;
    private HotWordsAdapter hotWordsAdapter;
    private SearchHotBean searchHotBean;


    private RelativeLayout linLayTopSearchBtn;//顶部搜索按钮
    private EditText topSearchEditText;//顶部搜索框
    private LinearLayout layout_cancel_search;//顶部取消按钮 点击取消输入搜索
    private TextView textView_cancel;//点击关闭页面

    private LinearLayout ll_historyListView;//搜索历史布局
    private ImageView tv_clear;//清空按钮
    /**
     * Paging cursor: 0 means the next request loads a first page; otherwise it holds the pid of
     * the last result received and is sent as lastid to fetch what follows.
     */
    private int lastId = 0;
    /**
     * The scroll listener sets this before starting a load-more and will not start another while
     * it is true; both success handlers and the failure callback clear it.
     */
    private boolean is_loading = false;//上拉是否正在加载中
    /**
     * Set by the NOTIFY_INIT event, shown as the search box hint, and used as the query when a
     * search is started with an empty box.
     */
    private String hintWord;
    /**
     * Display titles of past searches, oldest first, at the same indexes as the keywords in
     * historyKList that were actually sent; both lists are saved together after every change.
     */
    private List<String> historyList = new ArrayList<>();
    private List<String> historyKList = new ArrayList<>();


    /**
     * Keyword sent with every page request; search() sets it, and refresh and load-more reuse it.
     */
    private String keyWord;
    private String titleWord;
    /**
     * Chooses the endpoint in loadData: true uses the or-search URL and false the plain one. Typed
     * searches set it false, history taps set it true, and hot words set it from their rule.
     */
    private boolean isOr;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_search);
        historyList = SPUtils.getInstance().getHistoryList();
        historyKList = SPUtils.getInstance().getHistoryKList();
        // When titles are stored but the keyword list is missing or empty, the titles are copied
        // as keywords so both lists have the same length and order.
        if (historyList != null && historyList.size() > 0 && (historyKList == null || historyKList.isEmpty())) {
            historyKList = new ArrayList<>(historyList);
        }
        initView();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start, page end, resume and pause are reported to the analytics agent under the
        // activity's simple class name.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    private void initView() {
        footer_view = getLayoutInflater().inflate(R.layout.footer_view, null);
        pb_loading = (ProgressBar) footer_view.findViewById(R.id.pb_loading);
        tv_loading = (TextView) footer_view.findViewById(R.id.tv_loading);
        layout_list_view = (RelativeLayout) findViewById(R.id.layout_list_view);
        layout_swipe_refresh = (SwipeRefreshLayout) findViewById(R.id.layout_swipe_refresh);
        layout_swipe_refresh.setBackgroundColor(getResources().getColor(R.color.color_iv_00000000));
        listView = (ListView) findViewById(R.id.list_view);
        tv_no_mark = (TextView) findViewById(R.id.tv_no_mark);
        tv_no_mark.setText("暂无数据");

        layout_search_hot = (LinearLayout) findViewById(R.id.layout_search_hot);
        layout_hot_word = (RecyclerView) findViewById(R.id.layout_hot_word);


        linLayTopSearchBtn = (RelativeLayout) findViewById(R.id.img_btn_activity_search);
        topSearchEditText = (EditText) findViewById(R.id.edit_text_top_activity_search);
        layout_cancel_search = (LinearLayout) findViewById(R.id.layout_cancel_search);
        textView_cancel = (TextView) findViewById(R.id.textView_cancel);
        ll_historyListView = (LinearLayout) findViewById(R.id.ll_historyListView);
        history_listView = (ListView) findViewById(R.id.history_listView);
        history_listView.setSelector(R.color.transparent);//设置动画背景为透明
        tv_clear = (ImageView) findViewById(R.id.tv_clear);
        // The footer is added before the adapter is set and stays hidden until the first page
        // arrives.
        listView.addFooterView(footer_view);
        tv_no_mark.setVisibility(View.GONE);//隐藏空布局
        footer_view.setVisibility(View.GONE);//隐藏flootview
        pb_loading.setVisibility(View.VISIBLE);
        tv_loading.setText("加载更多...");
        adapter = new CommonNewAdapter(this);
        listView.setAdapter(adapter);
        // After 300 ms the hint is applied (it is null until NOTIFY_INIT sets hintWord), focus is
        // requested and the keyboard shown. Gaining focus fires the focus listener, which hides
        // results and shows history.
        topSearchEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                topSearchEditText.setHint(hintWord);
                topSearchEditText.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(topSearchEditText, 0);
            }
        }, 300);
    }

    private void initListener() {
        linLayTopSearchBtn.setOnClickListener(this);
        layout_cancel_search.setOnClickListener(this);
        textView_cancel.setOnClickListener(this);

        listView.setOnItemClickListener(this);//设置列表项监听
        // 设置监听器
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Updated on every scroll; true when the visible range reaches the last or
            // second-to-last row, footer included. For example, 11 rows (10 results plus footer)
            // with rows 5 to 9 visible gives 5 + 5 >= 10, so it is true.
            boolean mLastItemVisible;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // A load-more starts only when scrolling stops with the end in view and no load is
                // running. lastId still holds the last pid at that point, so loadData sends it and
                // the reply goes to loadMoreSuccess.
                if (scrollState == SCROLL_STATE_IDLE && mLastItemVisible) {
                    if (is_loading == true)
                        return;
                    is_loading = true;
                    loadData();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                View firstVisiableChildView = listView.getChildAt(firstVisibleItem);
                mLastItemVisible = (totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= totalItemCount - 1);

                // Pull-to-refresh is enabled only while the list sits at its very top, so a
                // downward drag anywhere else scrolls the list instead.
                if ((firstVisibleItem == 0) && (firstVisiableChildView == null || firstVisiableChildView.getTop() == 0)) {
                    layout_swipe_refresh.setEnabled(true);
                } else {
                    layout_swipe_refresh.setEnabled(false);
                }
            }

        });
        layout_swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Refresh resets the cursor to 0, so the reply replaces the list through
                // loadDataSuccess; it reuses the current keyWord and isOr.
                footer_view.setVisibility(View.GONE);
                pb_loading.setVisibility(View.VISIBLE);
                tv_loading.setText("加载更多...");
                lastId = 0;
                loadData();
            }
        });

        topSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action, such as the search or enter key, runs a plain search with the
                // typed text as both keyword and title; returning true consumes the action.
                isOr = false;
                search(v.getText().toString(),v.getText().toString());
                return true;
            }
        });

        topSearchEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the box while it already has focus does not fire the focus listener, so
                // the click listener makes the same switch to history.
                layout_list_view.setVisibility(View.GONE);
                showHistory();
            }
        });
        topSearchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    layout_list_view.setVisibility(View.GONE);
                    showHistory();
                }
            }
        });

        topSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //有输入时显示取消按钮
                if (charSequence.length() > 0) {
                    layout_cancel_search.setVisibility(View.VISIBLE);

                } else {
                    layout_cancel_search.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        history_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each history row's text view holds the display title as its text and the stored
                // keyword as its tag (both set in MyBaseAdapter.getView). The keyword is searched,
                // while the title fills the box and is recorded as the title.
                TextView tv = (TextView) view.findViewById(R.id.it_textview);
                String info = tv.getText().toString();
                topSearchEditText.setText(info);

                isOr = true;
                search(tv.getTag().toString(),tv.getText().toString());

            }
        });

        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming empties both lists and their saved copies; showHistory then hides the
                // history block because the saved list is empty.
                new AlertDialog(SearchActivity.this).builder().setTitle("提示").setMsg("确定清除历史记录？")
                        .setPositiveButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteHistorySearch();
                                showHistory();
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
            }
        });

    }

    /**
     * Clears both lists in place and saves the empty lists, so memory and storage stay in step.
     */
    private void deleteHistorySearch() {
        historyList.clear();
        historyKList.clear();
        SPUtils.getInstance().saveSearchHistory(historyList);
        SPUtils.getInstance().saveSearchKHistory(historyKList);
    }

    /**
     * Whether the history block is visible is read from storage, while the rows come from
     * historyList and historyKList. A new adapter is built on every call, and that adapter
     * reverses the lists. The hot-word block is shown again only when a loaded hot list has
     * entries.
     */
    private void showHistory() {
        if (SPUtils.getInstance().getHistoryList().size() <= 0) {
            ll_historyListView.setVisibility(View.GONE);
        } else {
            ll_historyListView.setVisibility(View.VISIBLE);
        }
        if (searchHotBean != null && searchHotBean.getContent() != null && searchHotBean.getContent().getList().size() > 0) {
            layout_search_hot.setVisibility(View.VISIBLE);
        }
        MyBaseAdapter adapter = new MyBaseAdapter(historyList,historyKList);
        history_listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    /**
     * 加载新闻数据
     */
    private void loadData() {
        footer_view.setVisibility(View.GONE);
        pb_loading.setVisibility(View.VISIBLE);
        tv_loading.setText("加载更多...");
        layout_list_view.setVisibility(View.VISIBLE);
        // The endpoint suffix comes from the app's init data and is posted against the base URL
        // from the same source.
        String urlSubfix = isOr ? TTApp.getApp().initEntity.getApp().getUrls().getList_search_or_v2() : TTApp.getApp().initEntity.getApp().getUrls().getList_search_v2();
        // An empty keyword shows a toast, stops the refresh spinner and sends nothing.
        if (keyWord == null || "".equals(keyWord)) {
            ToastUtils.getInstance().makeToast("关键词不能为空");
            layout_swipe_refresh.setRefreshing(false);
            return;
        }
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("keywords", keyWord);
        // A pipe-separated filter of content type codes; each of these codes has its own branch in
        // onItemClick.
        builder.add("type", "1|2|4|5|10");
        Log.e(TAG, "keywords:" + keyWord);
        // lastid is left out for a first page. For example, after a page ending with pid 4321, the
        // next request carries lastid=4321.
        if (lastId != 0) {
            builder.add("lastid", String.valueOf(lastId));
        }
        // For example, a load-more is sent with 4321, and the user then searches again, which sets
        // lastId to 0. The late reply has requestLastId 4321, which is not 0, so it is dropped and
        // cannot append old results to the new list.
        final int requestLastId = lastId;
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), urlSubfix, builder.build(), new RequestUrlCallback<String>() {
            @Override
            public void success(String jsonString) {
                // The lastId sent with the request tells a first page from a further page. A
                // response whose request no longer matches the current lastId is dropped.
                if (requestLastId != lastId)
                    return;
                if (requestLastId == 0)
                    loadDataSuccess(jsonString);
                else
                    loadMoreSuccess(jsonString);

            }

            @Override
            public void failed() {
                // Failure clears the loading flag. The error text appears in the empty view only
                // while lastId is 0, so a failed load-more leaves the shown results in place.
                is_loading = false;
                if (lastId == 0) {
                    tv_no_mark.setText("请求失败，稍后重试");
                    tv_no_mark.setVisibility(View.VISIBLE);//显示空数据布局
                }
                layout_swipe_refresh.setRefreshing(false);
            }
        });

    }

    /**
     * 数据加载成功后的处理
     *
     * @param jsonString
     */
    private void loadDataSuccess(String jsonString) {
        // Replaces the adapter data, scrolls to the top and advances lastId to the last result's
        // pid. Fewer than 10 results counts as the end: 7 results hide the spinner and show 已显示全部,
        // while 10 keep 加载更多.... An empty or unparsed reply shows 暂无数据 and leaves the adapter as
        // it was.
        is_loading = false;
        footer_view.setVisibility(View.VISIBLE);
        layout_swipe_refresh.setRefreshing(false);
        List<TTNews> newsList = JsonParserUtils.parserRecommendNewsList(jsonString);
        if (newsList != null && newsList.size() > 0) {
            if (tv_no_mark.getVisibility() == View.VISIBLE)
                tv_no_mark.setVisibility(View.GONE);//隐藏空数据布局

            lastId = newsList.get(newsList.size() - 1).pid;
            listView.smoothScrollToPosition(0);
            adapter.resetDataList(newsList);
            if (newsList.size() < 10) {
                pb_loading.setVisibility(View.GONE);
                tv_loading.setText("已显示全部");
            } else {
                pb_loading.setVisibility(View.VISIBLE);
                tv_loading.setText("加载更多...");
            }
        } else {
            tv_no_mark.setText("暂无数据");
            tv_no_mark.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载更多数据成功后的处理
     *
     * @param jsonString
     */
    private void loadMoreSuccess(String jsonString) {
        // Appends the results and advances lastId. Only an empty page ends paging here, because no
        // size threshold is checked.
        is_loading = false;
        footer_view.setVisibility(View.VISIBLE);
        layout_swipe_refresh.setRefreshing(false);
        LogUtils.logI(TAG, jsonString.toString());
        List<TTNews> newsList = JsonParserUtils.parserRecommendNewsList(jsonString);

        if (newsList != null && newsList.size() > 0) {
            lastId = newsList.get(newsList.size() - 1).pid;
            adapter.appendDataList(newsList);
            pb_loading.setVisibility(View.VISIBLE);
            tv_loading.setText("加载更多...");
        } else {
            pb_loading.setVisibility(View.GONE);
            tv_loading.setText("已显示全部");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Clears results and the typed text, then returns to history. setText(null) also hides
            // this cancel button through the text watcher, since the length drops to 0.
            case R.id.layout_cancel_search://点击取消输入搜索
                adapter.clearDataList();
                topSearchEditText.setText(null);
                layout_list_view.setVisibility(View.GONE);
                tv_no_mark.setVisibility(View.GONE);
                showHistory();
                break;
            case R.id.textView_cancel://关闭页面
                this.finish();
                break;
            // The search button uses the typed text as both keyword and title and the plain
            // endpoint.
            case R.id.img_btn_activity_search:
                isOr = false;
                search(topSearchEditText.getText().toString(),topSearchEditText.getText().toString());
                break;
        }
    }

    private void search(String words, String title) {
        lastId = 0;
        // Clearing focus lets a later tap on the box fire the focus listener again and bring
        // history back.
        topSearchEditText.clearFocus();
        keyWord = words;
        titleWord = title;
        // An empty query falls back to the hint; the title then becomes the hint too, so history
        // records the hint.
        if (TextUtils.isEmpty(keyWord) && topSearchEditText.getHint() != null && topSearchEditText.getHint().length() > 0) {
            keyWord = topSearchEditText.getHint().toString();
            title = keyWord;
        }
        if (keyWord != null && !"".equals(keyWord)) {
            // Keywords over 100 characters only get a toast; no history is written and no request
            // is sent.
            if(keyWord.length()>100){
                ToastUtils.getInstance().makeToast("关键词不能超过100字",true);
            }else{
                // Entries that overlap the new one are removed before it is appended, so a
                // repeated search moves to the newest slot instead of being listed twice.
                hasData(title,keyWord);
                addHistoryList(title,keyWord);
                layout_search_hot.setVisibility(View.GONE);
                ll_historyListView.setVisibility(View.GONE);

                HideSoftInputUtils.hideSoftInput(this);
                // The spinner is shown at once because a search always loads page one, with lastId
                // reset to 0 above.
                layout_swipe_refresh.setRefreshing(true);
                loadData();
            }
        } else {
            ToastUtils.getInstance().makeToast("关键词不能为空", true);
        }
    }

    /**
     * 集合方法保存历史记录
     *
     * @param info
     */
    private void addHistoryList(String info,String kInfo) {
        if (historyList.size() < 5) {
            historyList.add(info);
            historyKList.add(kInfo);
            SPUtils.getInstance().saveSearchHistory(historyList);
            SPUtils.getInstance().saveSearchKHistory(historyKList);

        } else {
            historyList.remove(0);
            historyList.add(info);
            historyKList.remove(0);
            historyKList.add(kInfo);
            SPUtils.getInstance().saveSearchHistory(historyList);
            SPUtils.getInstance().saveSearchKHistory(historyKList);
        }

    }

    /**
     * 移除集合中已存在的数据
     *
     * @param info
     */
    public void hasData(String info,String kInfo) {
        int j;
        for (j = historyList.size() - 1; j >= 0; j--) {
            if (historyList.get(j).contains(info) || (j < historyKList.size() && historyKList.get(j).contains(kInfo))) {
                historyList.remove(j);
                if (j < historyKList.size()) {
                    historyKList.remove(j);
                }
            }
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (view != footer_view) {
            TTNews news = adapter.getItem(position);
            String type = news.type;
            if (type.equals("2")) {//图文
                saveReadNewsId(news.id);
                adapter.notifyDataSetChanged();
                NetworkUtils.getInstance().upLoadNewsLog(news.id, SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "", 1, 1, context);
                startActivity(NewsDetailActivity.class, "detailurl", news.detailurl);
            } else if (type.equals("1")) {//快讯
                saveReadNewsId(news.id);
                adapter.notifyDataSetChanged();
                Intent intent = new Intent(this, NewsFlashActivity.class);
                intent.putExtra("jump_id", news.id);
                startActivity(intent);
            } else if (type.equals("3")) {//滚动条，不处理
            } else if (type.equals("4")) {//图集
                saveReadNewsId(news.id);
                adapter.notifyDataSetChanged();
                NetworkUtils.getInstance().upLoadNewsLog(news.id, SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "", 6, 1, context);
                Intent intent = new Intent(this, ImagePagerActivity.class);
                // The image pager takes the id as an int, so Integer.parseInt throws for a
                // non-numeric id.
                intent.putExtra("jump_id", Integer.parseInt(news.id));
                startActivity(intent);
            } else if (type.equals("5")) {//视频
                saveReadNewsId(news.id);
                adapter.notifyDataSetChanged();
                NetworkUtils.getInstance().upLoadNewsLog(news.id, SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "", 7, 1, context);
                VideoDetailActivity.toVideoDetailActivity(this, news.id, news.detailurl, news.videourl, news.superVideourl,
                        news.standardVideourl, news.title, news.summary, news.thumbnail, news.authorName,
                        news.authorHeadImage, news.autohrDescription, news.authorId, news.authorSubscribe, news.authorAuthentication);
            } else if (type.equals("8")) {//视频直接网页打开播放
                // Type 8 opens the item url in the web video screen without saving a read id or
                // uploading a log.
                TTVedioActivity.toTTVedioActivity(this,null,news.url,news.title,news.summary);
            } else if (type.equals("10")) {//直播
                saveReadNewsId(news.id);
                adapter.notifyDataSetChanged();
                NetworkUtils.getInstance().upLoadNewsLog(news.id, SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "", 8, 1, context);
                // openConnectionAndLogin is called on the shared XmppConnection before the live
                // screen starts; the whole news object travels as a Serializable extra.
                XmppConnection.getInstance().openConnectionAndLogin();
                Intent intent = new Intent(this, NewsLiveActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("TTNews",news);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    }

    /**
     * Works on reversed copies of the two history lists, so row 0 is the newest search. The copies
     * do not change after construction, which is why showHistory builds a new adapter after each
     * change.
     */
    class MyBaseAdapter extends BaseAdapter {
        List<String> hList;
        List<String> hKList;
        List<String> saveList = new ArrayList<>();
        List<String> saveKList = new ArrayList<>();

        public MyBaseAdapter(List<String> list,List<String> kList) {
            saveList.clear();
            saveKList.clear();
            // 倒序显示，最新的记录在前
            if(list.size()>0){
                for (int i = list.size()-1;i>=0;i--){
                    saveList.add(list.get(i));
                }
            }
            if(kList.size()>0){
                for (int i = kList.size()-1;i>=0;i--){
                    saveKList.add(kList.get(i));
                }
            }
            hList = saveList;
            hKList = saveKList;
        }

        @Override
        public int getCount() {
            return hList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view;
            ViewHolder holder;
            // Rows are recycled through the ViewHolder kept in the view's tag, so child lookups
            // run only when a row is first inflated.
            if (convertView == null) {
                holder = new ViewHolder();
                view = View.inflate(SearchActivity.this, R.layout.list_item_historylist, null);
                holder.it_textview = (TextView) view.findViewById(R.id.it_textview);
                holder.it_imageview = (ImageView) view.findViewById(R.id.it_imageview);
                holder.rl_deleted = (RelativeLayout) view.findViewById(R.id.rl_deleted);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            holder.it_textview.setText(hList.get(position));
            // The keyword is kept as the text view's tag; the history item click listener reads it
            // back as the search keyword.
            holder.it_textview.setTag(hKList.get(position));
            // A new listener on each bind captures this position. List.remove(Object) drops the
            // first equal string from each unreversed list, i.e. the oldest match; the lists are
            // then saved and showHistory rebuilds the rows.
            holder.rl_deleted.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    historyList.remove(hList.get(position));
                    historyKList.remove(hKList.get(position));
                    SPUtils.getInstance().saveSearchHistory(historyList);
                    SPUtils.getInstance().saveSearchKHistory(historyKList);
                    showHistory();
                }
            });
            return view;
        }
    }

    /**
     * Asks for the hot list. An empty reply is ignored, a bean from sendSuccessBean with code 200
     * goes to initHotWord, and failure hides the hot-word block.
     */
    private void initSearchHot() {
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(),
                TTApp.getApp().initEntity.getApp().getUrls().getHot_search_list(),
                new RequestUrlCallback<String>() {
                    @Override
                    public void success(String jsonString) {
                        if (TextUtils.isEmpty(jsonString)) {
                            return;
                        }
                        SearchHotBean bean = (SearchHotBean) NetworkUtils.getInstance().sendSuccessBean(jsonString, SearchHotBean.class);
                        if (bean != null && bean.getCode() == 200) {
                            initHotWord(bean);
                        }
                    }

                    @Override
                    public void failed() {

                        layout_search_hot.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * An absent or empty list hides the block. Otherwise the bean is kept for showHistory, and the
     * adapter is created once and reused. A tap logs the position and title, fills the box with
     * the title and runs a search.
     */
    public void initHotWord(SearchHotBean b) {

        if (b.getContent() == null || b.getContent().getList().size() == 0) {
            Log.e(TAG, "初始化热搜词失败，请求数据为空");
            layout_search_hot.setVisibility(View.GONE);
            return;
        }
        layout_search_hot.setVisibility(View.VISIBLE);

        searchHotBean = b;
        if (hotWordsAdapter == null) {
            hotWordsAdapter = new HotWordsAdapter(context);
        }
        layout_hot_word.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));//初始化布局
        layout_hot_word.setAdapter(hotWordsAdapter);
        hotWordsAdapter.setOnItemClickLisitener(new HotWordsAdapter.OnItemClickLisitener() {
            @Override
            public void itemClick(int position, SearchHotBean.ContentBean.ListBean bean) {
                LogModel.getInstance().putLogToDb(SearchActivity.this.context, LogIdEnum.SEARCHLIST_HOTSEARCH
                        , LogValueFactory.createSearchlistHotSearchValue(position + "", bean.getTitle()));
                topSearchEditText.setText(bean.getTitle());

                // Only an and rule gives a plain search; or, and any other or missing rule, uses
                // the or-search endpoint.
                if (TextUtils.equals(bean.getRule(),"or")){
                    isOr = true;
                }else if(TextUtils.equals(bean.getRule(),"and")){
                    isOr = false;
                }else {
                    isOr = true;
                }
                // Commas in the word list become spaces. If getWords returns null, replace throws
                // NullPointerException, and the title is searched as the keyword instead.
                try {
                    search(bean.getWords().replace(",", " "), bean.getTitle());
                }catch (NullPointerException e){
                    e.printStackTrace();
                    Log.e(TAG,"keywordsError");
                    search(bean.getTitle(), bean.getTitle());
                }
            }
        });
        hotWordsAdapter.setData(b.getContent().getList());
    }

    @Override
    protected void onNotifyThisClass(EventMessage msg) {
        switch (msg.getType()) {
            case NOTIFY_INIT:
                // NOTIFY_INIT delivers the hint word and starts the hot-word request; this switch
                // ignores other event types.
                hintWord = (String) msg.getData("hintWord");
                initSearchHot();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Caches the child views of one history row between getView calls.
     */
    class ViewHolder {
        RelativeLayout rl_deleted;
        TextView it_textview;
        ImageView it_imageview;
    }
}

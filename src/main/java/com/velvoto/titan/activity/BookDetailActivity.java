/*
 * Shows one book's detail screen: it loads the book's info and a paged chapter catalogue from the
 * server, shows either an HTML intro or the catalogue under two tabs, and handles reading, trial
 * reading and buying. onCreate reads book_id and starts two independent requests: the detail
 * response fills the header, picks the bottom buttons and attaches the click handlers, while
 * catalogue pages pass through reFormatData, which inserts chapter header rows before they reach
 * the adapter. Scrolling near the list's end calls loadMore, which shares the loading flag and
 * GOTO_PAGE_NUM with the first-page load. Buying goes through a popup whose pay request, on
 * success, marks bookInfo as paid locally and swaps the bottom button to reading.
 */
package com.velvoto.titan.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.BookTitleListAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.BookDetail;
import com.velvoto.titan.bean.BookList;
import com.velvoto.titan.bean.BuyBookReply;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.model.log.LogValueFactory;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.tools.NoNetWorkManager;
import com.velvoto.titan.utils.PackageUtils;
import com.velvoto.titan.utils.FileUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.IntentUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.view.GuessBillDialog;
import com.velvoto.titan.view.NoScrollWebView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BookDetailActivity extends BaseNonPercentActivity {
    private String TAG = this.getClass().getSimpleName();
    private RelativeLayout bottom_layout;
    private ImageView fengmianImg;
    private TextView tv_pdf_name;
    private TextView text_view_no_data;
    private TextView book_author;
    private TextView tv_top_logo;
    private TextView brief_tv;
    private View brief_indicator;
    private RelativeLayout brief_layout;
    private TextView catalogue_tv;
    private View catalogue_indicator;
    private RelativeLayout catalogue_layout;
    private RelativeLayout loading_progressbar;
    private NestedScrollView scroll_view;
    private NoScrollWebView book_brief;
    private RecyclerView mRecyclerView;
    private RelativeLayout option_layout;   //购买,立即阅读布局
    private TextView tv_try_read;
    private TextView tv_buy;
    private TextView tv_buy_big_layout;
    private ImageButton iv_top_left;
    private TextView tv_pay;
    private BookTitleListAdapter mAdapter;
    private ProgressBar pb_loading;
    private TextView tv_loading;
    /**
     * Parsed detail response, set by initPdfDataSuccess; setTab, setBottomLayout,
     * openBookViaButton and the click handlers all read its content and book directly, so they
     * assume a successful detail load has already happened.
     */
    public BookDetail bookInfo;
    private View footer_view;
    private String pdfName;

    private AlertDialog mIsPlayDialog;
    private PopupWindow mSubscribePop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_detail);
        // Read before the init calls because both initial requests and the reader intent embed
        // this id.
        book_id = getIntent().getStringExtra("book_id");
        initView();
        initAdapter();
        initBookData();
        initBookListData();
    }

    private void initView() {
        tv_top_logo = (TextView)findViewById(R.id.tv_top_logo);
        scroll_view = (NestedScrollView)findViewById(R.id.scroll_view);
        fengmianImg = (ImageView) findViewById(R.id.readpdf_fengmian);
        tv_pdf_name = (TextView) findViewById(R.id.readpdf_name);
        book_author = (TextView) findViewById(R.id.book_author);
        tv_pay = (TextView) findViewById(R.id.tv_pay);
        iv_top_left = (ImageButton) findViewById(R.id.iv_top_left);
        brief_layout = (RelativeLayout) findViewById(R.id.brief_layout);
        brief_tv = (TextView) findViewById(R.id.brief_tv);
        brief_indicator = findViewById(R.id.brief_indicator);
        catalogue_layout = (RelativeLayout) findViewById(R.id.catalogue_layout);
        catalogue_tv = (TextView) findViewById(R.id.catalogue_tv);
        catalogue_indicator = findViewById(R.id.catalogue_indicator);
        book_brief = (NoScrollWebView) findViewById(R.id.book_brief);
        mRecyclerView = (RecyclerView) findViewById(R.id.catalogue_recycle_view);
        bottom_layout = (RelativeLayout)findViewById(R.id.bottom_layout);
        tv_buy_big_layout = (TextView)findViewById(R.id.tv_buy_big_layout);
        option_layout = (RelativeLayout)findViewById(R.id.option_layout);
        tv_try_read = (TextView)findViewById(R.id.tv_try_read);
        tv_buy = (TextView)findViewById(R.id.tv_buy);
        tv_top_logo.setText("书籍");

        loading_progressbar = (RelativeLayout) findViewById(R.id.loading_progressbar);
        text_view_no_data = (TextView)findViewById(R.id.text_view_no_data);

        // The manager is attached to the root layout; its refresh callback reruns both loads, and
        // the other callback opens PDFs offline.
        noNetWorkManager = new NoNetWorkManager((ViewGroup) findViewById(R.id.book_detail_root_layout));
        noNetWorkManager.setNoNetworkCallback(new NoNetWorkManager.NoNetworkCallback() {
            @Override
            public void clickRefresh() {
                initBookData();
                initBookListData();
            }

            @Override
            public void clickGotoPdf() {
                IntentUtils.openPdfOffline(BookDetailActivity.this);
            }
        });
    }

    private void initAdapter() {
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Inflated against the RecyclerView for layout params but not attached; the adapter adds
        // it as a footer whose spinner and text report paging state.
        footer_view =getLayoutInflater().inflate(R.layout.footer_view, mRecyclerView, false);
        pb_loading = (ProgressBar) footer_view.findViewById(R.id.pb_loading);
        tv_loading = (TextView) footer_view.findViewById(R.id.tv_loading);

        mAdapter = new BookTitleListAdapter(this);
        mAdapter.addFooterView(footer_view);
        mRecyclerView.setAdapter(mAdapter);
        // Records during scrolling whether the end is near, and acts on it only when scrolling
        // stops, so one fling triggers at most one page request.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            int lastVisibleItem;
            int firstCompletelyVisibleItem;
            boolean mLastItemVisible;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (mLastItemVisible) {
                        // An empty data list means the first page has not arrived, so paging would
                        // start from the wrong page number.
                        if (mAdapter.getDataList()!=null && mAdapter.getDataList().size()!=0) {
                            loadMore();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                firstCompletelyVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition();
                // Near the end means the last visible position is within two of the item count;
                // with 12 items, position 10 visible gives 10 >= 10, so a page load is armed.
                mLastItemVisible = (layoutManager.getItemCount() > 0) && (lastVisibleItem >= layoutManager.getItemCount() - 2);
            }
        });
    }

    /**
     * 书籍信息
     */
    private void initBookData() {
        // Sends nothing while showView() reports true; the no-network view's refresh callback
        // retries later.
        if (noNetWorkManager.showView()) {
            return;
        }
        //这一块是书籍详情
        String url = TTApp.getApp().initEntity.getApp().getUrls().getBook_one() + "?bookId=" + book_id + "&userId=" + SPUtils.getInstance().getUid();
        // bookId and userId travel as query parameters and the request is posted against the app's
        // configured base address.
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
            @Override
            public void success(String s) {
                // The full-screen spinner is hidden for any reply, including ones that then fail.
                loading_progressbar.setVisibility(View.GONE);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Responses whose type is not "success", or that are not JSON, are handled
                    // as a failed request.
                    if ("success".equals(jsonObject.optString("type"))) {
                        initPdfDataSuccess(s);
                    } else {
                        failed();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    failed();
                }
            }

            @Override
            public void failed() {
                // Showing the no-network view gives the user the refresh button that reruns both
                // loads.
                noNetWorkManager.showView(true);
                loading_progressbar.setVisibility(View.GONE);
                ToastUtils.getInstance().makeToast("请求数据失败，请检查网络");
            }
        });
    }

    private void initPdfDataSuccess(String s) {

        // loadFinish is only called when showView() reports false.
        if (!noNetWorkManager.showView()) {
            noNetWorkManager.loadFinish();
        }
        // The raw string is parsed a second time with fastjson into the typed bean; a null bean or
        // missing content falls to the no-data branch.
        bookInfo = com.alibaba.fastjson.JSONObject.parseObject(s,BookDetail.class);
        if (bookInfo != null && bookInfo.getContent() != null) {
            text_view_no_data.setVisibility(View.GONE);
            GlideUtils.loadImageView(BookDetailActivity.this, bookInfo.getContent().getBook().getImage(), fengmianImg);
            tv_pdf_name.setText(bookInfo.getContent().getBook().getBook_name());
            book_author.setText(bookInfo.getContent().getBook().getAuthor_name() + " >>");
            tv_pay.setText(bookInfo.getContent().getBook().getAmount() + "T币");
            loadBookIntroWebView();
            // Runs on every successful reload, so the intro tab is reselected and the intro event
            // logged again each time.
            setTab(1);
            setBottomLayout();
        } else {
            text_view_no_data.setVisibility(View.VISIBLE);
            text_view_no_data.setText("暂无数据");
        }
        // Handlers are attached in both branches, and only once a detail reply has been parsed.
        initListener();
    }

    /**
     * 加载图文简介
     */
    private void loadBookIntroWebView() {
        // JavaScript must be on for the javascript: URL that imgReset loads after the page
        // finishes.
        book_brief.getSettings().setJavaScriptEnabled(true);
        if (bookInfo.getContent().getBook().getIntro() != null) {
            // With no intro the WebView stays empty and gets no client, so imgReset never runs.
            book_brief.loadDataWithBaseURL(null, bookInfo.getContent().getBook().getIntro(), "text/html", "utf-8", null);
            book_brief.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            book_brief.setHorizontalScrollBarEnabled(false);
            book_brief.setVerticalScrollBarEnabled(false);
            book_brief.setWebViewClient(new MyWebViewClient());
        }
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs after the HTML is loaded so the injected script finds every img element.
            imgReset();
            super.onPageFinished(view, url);

        }
    }

    // 对图片进行重置大小，宽度就是手机屏幕宽度，高度根据宽度比便自动缩放
    private void imgReset() {
        // Caps each image at the view's width and keeps its aspect ratio: a 1200x600 image in a
        // 360px-wide view shows as 360x180.
        book_brief.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "var img = objs[i];       " +
                "img.style.maxWidth = '100%'; img.style.height = 'auto';  " +
                "}" +
                "})()");
    }

    /**
     * 获取图书目录详细
     */
    private void initBookListData() {
        // The catalogue load shares the no-network check used by the detail load.
        if (noNetWorkManager.showView())
            return;
        // Skips the reload when the adapter already holds more than two entries, so a list of 3
        // entries is kept as is, including after a purchase.
        if(mAdapter.getDataList()!=null && mAdapter.getDataList().size()>2)
            return;
        // Setting loading makes loadMore back off while this first page is in flight.
        loading = true;
        pb_loading.setVisibility(View.GONE);
        // Placeholder footer text until a reply replaces it.
        tv_loading.setText("暂无章节");
        // Always asks for page 1 with 10 rows; later pages come from loadMore.
        String url = TTApp.getApp().initEntity.getApp().getUrls().getBook_chapters() + "?bookId=" + book_id + "&userId=" + SPUtils.getInstance().getUid() + "&pageNumber=1&pageSize=10";
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
            @Override
            public void success(String s) {
                loading = false;
                loading_progressbar.setVisibility(View.GONE);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String type = jsonObject.optString("type");
                    // Non-success replies are dropped silently, leaving the footer at its
                    // placeholder.
                    if ("success".equals((type))) {
                        initBookListDataSuccess(s,false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed() {
                loading = false;
                noNetWorkManager.showView(true);
                loading_progressbar.setVisibility(View.GONE);
                ToastUtils.getInstance().makeToast("请求数据失败，请检查网络");
            }
        });
    }

    /**
     * True while any catalogue request is in flight; cleared in both callbacks.
     */
    boolean loading = false;
    /**
     * Next page number to request: set to 2 after the first page and incremented after each
     * appended page, so a failed load retries the same page.
     */
    private int GOTO_PAGE_NUM = 1;
    private void loadMore() {
        // Without a network the footer reports it and no request is sent.
        if (noNetWorkManager.showView()) {
            pb_loading.setVisibility(View.GONE);
            tv_loading.setText("没有网络");
            noNetWorkManager.loadFinish();
            return;
        }
        // Ignores scroll triggers while a request is pending, preventing duplicate page fetches.
        if (loading)
            return;
        loading = true;
        String url = TTApp.getApp().initEntity.getApp().getUrls().getBook_chapters() + "?bookId=" + book_id + "&userId=" + SPUtils.getInstance().getUid() + "&pageNumber="+GOTO_PAGE_NUM+"&pageSize=10";
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
            @Override
            public void success(String s) {
                loading = false;
                loading_progressbar.setVisibility(View.GONE);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String type = jsonObject.optString("type");
                    if ("success".equals((type))) {
                        initBookListDataSuccess(s,true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed() {
                loading = false;
                noNetWorkManager.showView(true);
                loading_progressbar.setVisibility(View.GONE);
                ToastUtils.getInstance().makeToast("请求数据失败，请检查网络");
            }
        });

    }

    private void initBookListDataSuccess(String s,boolean isLoadMore) {

        if (!noNetWorkManager.showView()) {
            noNetWorkManager.loadFinish();
        }

        // The JSON was already checked for type success by the caller; here fastjson builds the
        // typed list.
        BookList mBookList = com.alibaba.fastjson.JSONObject.parseObject(s, BookList.class);
        if (mBookList != null && mBookList.getContent() != null && mBookList.getContent().getList() != null && mBookList.getContent().getList().size() > 0) {
            // Chapter header rows are added before the list reaches the adapter.
            List<BookList.ContentBean.ListBean> mBookListFormat = reFormatData(mBookList.getContent().getList(), isLoadMore);
            if (mAdapter != null) {
                text_view_no_data.setVisibility(View.GONE);
                // Load-more appends and advances the page; a first-page load replaces the list and
                // resets paging to page 2.
                if(isLoadMore){
                    mAdapter.appendDataList(mBookListFormat);
                    GOTO_PAGE_NUM++;
                }else {
                    mAdapter.resetDataList(mBookListFormat);
                    GOTO_PAGE_NUM = 2;
                }
            }
            pb_loading.setVisibility(View.GONE);
            tv_loading.setText("上滑加载");
            // A first page shorter than the page size of 10 means nothing more exists, e.g. 7 rows
            // show "已显示全部".
            if(!isLoadMore && mBookList.getContent().getList().size() < 10)
                tv_loading.setText("已显示全部");

        } else {
            // An empty page during load-more means the end was reached; an empty first page means
            // the book has no chapters.
            if (isLoadMore) {
                //加载更多
                pb_loading.setVisibility(View.GONE);
                tv_loading.setText("已显示全部");
            } else {
                //初次进来没有章节
                pb_loading.setVisibility(View.GONE);
                tv_loading.setText("暂无章节");
                text_view_no_data.setVisibility(View.VISIBLE);
                text_view_no_data.setText("暂无数据");
            }
        }
    }

    /**
     * Inserts a header entry in front of the first row of each new chapter and returns temp, which
     * is changed in place.
     */
    private List<BookList.ContentBean.ListBean> reFormatData(List<BookList.ContentBean.ListBean> temp,boolean isLoadMore) {

        // Clears the header flag on every server row so only the inserted entries count as
        // headers.
        for (BookList.ContentBean.ListBean mbe : temp) {
            mbe.setIs_chapter(false);
        }

        // Headers are taken from this copy so that flagging them is_chapter leaves the matching
        // rows in temp unflagged.
        List<BookList.ContentBean.ListBean> listBeans = FileUtils.deepCopy(temp);

        int lastId = -1;
        int index = 0;

        if(isLoadMore){
            // On load-more, comparison starts from the chapter of adapter entry getItemCount()-2,
            // so a page that continues that chapter gets no extra header.
            lastId = mAdapter.getDataList().get(mAdapter.getItemCount()-2).getChapter_id();
        }

        // Trace with rows A(ch5), B(ch5), C(ch6): i=0 inserts header 5 at 0; i=1 matches; i=2
        // inserts header 6 at 2+1=3, giving [H5, A, B, H6, C].
        for (int i = 0; i < listBeans.size(); i++){
            BookList.ContentBean.ListBean be = listBeans.get(i);
            if(lastId == -1){
                be.setIs_chapter(true);
                // i + index is the row's current position in temp, where index is the number of
                // headers already inserted ahead of it.
                temp.add(i + index,be);
                index++;
                lastId = be.getChapter_id();
            }else{
                if(lastId != be.getChapter_id()){
                    be.setIs_chapter(true);
                    temp.add(i + index,be);
                    index++;
                    lastId = be.getChapter_id();
                }
            }
        }
        // Only the copy list is emptied; the header entries already live in temp.
        listBeans.clear();
        System.gc();
        return temp;
    }

    private void initListener() {

        iv_top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        book_author.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BookDetailActivity.this, BookDetailAuthorActivity.class);
                intent.putExtra("author_name",bookInfo.getContent().getBook().getAuthor_name());
                intent.putExtra("author_info",bookInfo.getContent().getBook().getAuthor_intro());
                startActivity(intent);
                LogModel.getInstance().putLogToDb(BookDetailActivity.this, LogIdEnum.BOOKDETAIL_BOOKAUTHOR,
                        LogValueFactory.createBookListClickValue(String.valueOf(bookInfo.getContent().getBook().getId()), bookInfo.getContent().getBook().getBook_name(), bookInfo.getContent().getBook().getAuthor_name()));
            }
        });

        brief_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTab(1);
            }
        });
        catalogue_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTab(2);
            }
        });

        tv_buy_big_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Branches on the label setBottomLayout wrote, so that label is the state this
                // handler depends on.
                if(tv_buy_big_layout.getText().toString().trim().equals("阅读")){
                    if(mAdapter!=null){
                        // The toast appears only when mAdapter is null; with an empty catalogue
                        // the tap does nothing.
                        if(mAdapter.getDataList()!=null && mAdapter.getDataList().size()>0){

                            LogModel.getInstance().putLogToDb(BookDetailActivity.this, LogIdEnum.BOOKDETAIL_READ,
                                    LogValueFactory.createBookListClickValue(String.valueOf(bookInfo.getContent().getBook().getId()), bookInfo.getContent().getBook().getBook_name(), bookInfo.getContent().getBook().getAuthor_name()));

                            openBookViaButton();

                        }
                    }else{
                        ToastUtils.getInstance().makeToast("数据加载中，稍后再试");
                    }
                }else if(tv_buy_big_layout.getText().toString().trim().equals("购买")){
                    // Buying needs a logged-in user; otherwise the login screen opens, and its
                    // LOGIN_SUCCESS event reloads this screen.
                    if(SPUtils.getInstance().isLogin()){
                        showSubscribePop();
                    }else{
                        startActivity(RegisterOrLoginActivity.class);
                    }
                }
            }
        });

        tv_try_read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Nothing here checks the catalogue, yet openBookViaButton may read its first
                // entry.
                LogModel.getInstance().putLogToDb(BookDetailActivity.this, LogIdEnum.BOOKDETAIL_TRYREAD,
                        LogValueFactory.createBookListClickValue(String.valueOf(bookInfo.getContent().getBook().getId()), bookInfo.getContent().getBook().getBook_name(), bookInfo.getContent().getBook().getAuthor_name()));

                openBookViaButton();
            }
        });

        tv_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(SPUtils.getInstance().isLogin()){
                    showSubscribePop();
                }else{
                    startActivity(RegisterOrLoginActivity.class);
                }
            }
        });
    }

    /**
     * Chooses where the reader opens: the saved position for this book, or else the first
     * catalogue entry, whose chapter and section match the book's first row.
     */
    private void openBookViaButton(){
        String firstChapterId = null;
        String firstSectionId = null;

        // Saved progress is a "chapterId,sectionId" string keyed by book id.
        String readBookProgress = SPUtils.getInstance().getReadBookProgress(String.valueOf(bookInfo.getContent().getBook().getId()));

        if(readBookProgress == null || readBookProgress.equals("")){
            //说明从未读过
            //进入第一个章节的第一节
                firstChapterId = String.valueOf(mAdapter.getDataList().get(0).getChapter_id());
                firstSectionId = String.valueOf(mAdapter.getDataList().get(0).getSection_id());
        }else{
            String[] readArray = readBookProgress.split(",");
            // "12,34" opens chapter 12, section 34; "12" or "12,34,5" falls back to the first
            // catalogue entry.
            if(readArray.length == 2){
                //进入上次阅读该书的位置
                firstChapterId = readArray[0];
                firstSectionId = readArray[1];
            }else {
                firstChapterId = String.valueOf(mAdapter.getDataList().get(0).getChapter_id());
                firstSectionId = String.valueOf(mAdapter.getDataList().get(0).getSection_id());
            }

        }

        // The price goes out as a string, and book_id is the same id this screen loaded with.
        Intent intent = new Intent(BookDetailActivity.this, BookReadActivity.class);
        intent.putExtra("book_id",book_id);
        intent.putExtra("chapterId",firstChapterId);
        intent.putExtra("sectionId",firstSectionId);
        intent.putExtra("book_name",bookInfo.getContent().getBook().getBook_name());
        intent.putExtra("book_price",""+bookInfo.getContent().getBook().getAmount());
        intent.putExtra("author_name",bookInfo.getContent().getBook().getAuthor_name());


        startActivity(intent);
    }

    /**
     * 1 shows the intro, 2 the catalogue; any other value changes nothing and logs nothing.
     */
    private void setTab(int i) {
        if (i == 1) {
            brief_tv.setTextColor(getResources().getColor(R.color.color_222222));
            brief_indicator.setVisibility(View.VISIBLE);
            catalogue_tv.setTextColor(getResources().getColor(R.color.color_444444));
            catalogue_indicator.setVisibility(View.GONE);
            book_brief.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);

            LogModel.getInstance().putLogToDb(this, LogIdEnum.BOOKDETAIL_INTRODUCTION,
                    LogValueFactory.createBookListClickValue(String.valueOf(bookInfo.getContent().getBook().getId()), bookInfo.getContent().getBook().getBook_name(), bookInfo.getContent().getBook().getAuthor_name()));

        } else if (i == 2) {
            brief_tv.setTextColor(getResources().getColor(R.color.color_444444));
            brief_indicator.setVisibility(View.GONE);
            catalogue_tv.setTextColor(getResources().getColor(R.color.color_222222));
            catalogue_indicator.setVisibility(View.VISIBLE);
            book_brief.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);

            LogModel.getInstance().putLogToDb(this, LogIdEnum.BOOKDETAIL_CATALOG,
                    LogValueFactory.createBookListClickValue(String.valueOf(bookInfo.getContent().getBook().getId()), bookInfo.getContent().getBook().getBook_name(), bookInfo.getContent().getBook().getAuthor_name()));
        }
    }

    /**
     * Paid books get a single "阅读" button; unpaid books show the try-and-buy pair when a trial is
     * allowed, otherwise a single "购买" button.
     */
    private void setBottomLayout() {
        /**
         * 购买按钮显示与隐藏
         */
        if(bookInfo.getContent().isPaid()){
            //已付费
            tv_buy_big_layout.setVisibility(View.VISIBLE);
            option_layout.setVisibility(View.GONE);
            tv_buy_big_layout.setText("阅读");
        }else{
            if(bookInfo.getContent().getBook().isFree_try()){
                //可以试读
                tv_buy_big_layout.setVisibility(View.GONE);
                option_layout.setVisibility(View.VISIBLE);
            }else{
                //不可以试读，只显示购买
                tv_buy_big_layout.setVisibility(View.VISIBLE);
                option_layout.setVisibility(View.GONE);
                tv_buy_big_layout.setText("购买");
            }
        }

    }


    /**
     * 购买弹窗
     */
    private void showSubscribePop() {
        // A new popup is built on each call and replaces mSubscribePop, which subscribeRequest
        // later dismisses.
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_window_bookmsg_subscribe, null);
        final TextView tv_book_cost = (TextView) popView.findViewById(R.id.tv_book_cost);
        TextView dialog_title = (TextView)popView.findViewById(R.id.dialog_title);
        dialog_title.setText("购买");
        // This cost label doubles as the confirm button.
        tv_book_cost.setText("支付："+bookInfo.getContent().getBook().getAmount()+"T币");
        mSubscribePop = new PopupWindow(popView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup take key events, so back closes it and fires the dismiss
        // listener.
        mSubscribePop.setFocusable(true);
        mSubscribePop.setAnimationStyle(R.style.PopupWindowAnim);
        mSubscribePop.setBackgroundDrawable(new BitmapDrawable());
        mSubscribePop.setOutsideTouchable(true);
        mSubscribePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //弹窗关闭后
                startIvScreenAnim(false);
            }
        });


        tv_book_cost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled before the request so repeated taps cannot send duplicate purchases;
                // both callbacks of subscribeRequest enable it again.
                tv_book_cost.setClickable(false);
                subscribeRequest(tv_book_cost);
            }
        });

        //弹窗显示前
        startIvScreenAnim(true);
        // Anchored to bottom_layout, so it slides up over the bottom buttons.
        mSubscribePop.showAtLocation(bottom_layout, Gravity.BOTTOM, 0, 0);

    }

    /**
     * 购买请求
     */
    private void subscribeRequest(final View buy_view) {
        // Unlike the other requests, userId and bookId go as key/value body parameters passed
        // after the callback.
        String url = TTApp.getApp().initEntity.getApp().getUrls().getBook_pay();
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
            @Override
            public void success(String response) {
                // Enabled again first, so the button works again whatever the reply holds.
                buy_view.setClickable(true);
                try {
                    BuyBookReply mreply;
                    mreply = com.alibaba.fastjson.JSONObject.parseObject(response,BuyBookReply.class);
                    if ("success".equals(mreply.getType())) {
                        if (mreply.getContent().getMsg()!=null){
                            ToastUtils.getInstance().makeToast(mreply.getContent().getMsg());
                        }
                        // Paid is only set on the local copy; setBottomLayout then switches the
                        // button to "阅读" without refetching details.
                        bookInfo.getContent().setPaid(true);
                        // 购买完成后需要重新刷新目录
                        initBookListData();
                        // The catalogue refresh just before this returns early once more than two
                        // entries are loaded.
                        setBottomLayout();

                        LogModel.getInstance().putLogToDb(BookDetailActivity.this, LogIdEnum.BOOKDETAIL_BUY,
                                LogValueFactory.createBookListClickValue(String.valueOf(bookInfo.getContent().getBook().getId()), bookInfo.getContent().getBook().getBook_name(), bookInfo.getContent().getBook().getAuthor_name()));

                        mSubscribePop.dismiss();
                    } else if ("error".equals(mreply.getType())) {
                        // When this screen is not in front, no dialog is shown and the popup stays
                        // open.
                        if(!PackageUtils.isForeground(BookDetailActivity.this,"com.velvoto.titan.activity.BookDetailActivity"))
                            return;
                        // Only this exact error text leads to the offer to buy T coins; any other
                        // error is shown as a toast.
                        if ("T币不足".equals(mreply.getErrMsg())) {
                            billDialog = new GuessBillDialog(BookDetailActivity.this, new GuessBillDialog.ComfirmListener() {
                                @Override
                                public void onClickLeft() {
                                    billDialog.dismiss();
                                }

                                @Override
                                public void onClickRight() {
                                    startActivity(BuyTGoldActivity.class);
                                }
                            });
                            billDialog.setTitle("温馨提示");
                            billDialog.setContent("T币不足，是否前往购买T币？");
                            billDialog.setLeftBtn("取消");
                            billDialog.setRightBtn("确定");
                            billDialog.setSingle(false);
                            billDialog.show();

                        }else{
                            ToastUtils.getInstance().makeToast(mreply.getErrMsg());
                        }
                        mSubscribePop.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed() {
                // On network failure only the button is enabled again; the popup stays for a
                // retry.
                buy_view.setClickable(true);
            }
        }, "userId", SPUtils.getInstance().getUid(),
                "bookId", String.valueOf(bookInfo.getContent().getBook().getId()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start here and page end in onPause use the same name, so each visit is timed as one
        // page.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the dialog references when the activity is destroyed.
        mIsPlayDialog = null;
        billDialog = null;
    }

    private GuessBillDialog billDialog;

    @Override
    protected void onNotifyThisClass(EventMessage eventMessage) {
        // Events from the base class: popup show and hide drive the screen animation, and refresh
        // or login reload both the details and the catalogue.
        switch (eventMessage.getType()) {
            case POPUP_HIDE:
                startIvScreenAnim(false);
                break;
            case POPUP_SHOW:
                startIvScreenAnim(true);
                break;
            case REFRESH:
                initBookData();
                initBookListData();
                break;
            case LOGIN_SUCCESS:
                // 重新加载数据,
                initBookData();
                initBookListData();
                break;
            default:
                break;
        }
    }

    public String book_id;
    private boolean isMember = false;

}

/*
 * Shows a book one section at a time in a vertical list, loading the section named by the intent
 * and then its neighbours as the reader scrolls or taps the bottom buttons. onCreate reads the
 * ids, initBookData posts a request, and initBookDataSuccess parses the reply with fastjson and
 * puts it in the adapter, then preloads the previous and next sections through loadCache.
 * Scrolling and the previous/next buttons go through loadData, which saves progress and asks
 * initBookData for one neighbour; next sections are appended and previous ones prepended with the
 * scroll offset kept. The loading_next, loading_previous and showPay flags and mBookContent are
 * shared between the network callbacks and the scroll and click handlers. A section returned
 * without content counts as unpaid and opens a buy panel, and a successful purchase marks every
 * loaded section paid and reloads the current one.
 */
package com.velvoto.titan.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.BookContentAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.BookContent;
import com.velvoto.titan.bean.BuyBookReply;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.model.log.LogValueFactory;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.tools.NoNetWorkManager;
import com.velvoto.titan.utils.PackageUtils;
import com.velvoto.titan.utils.CommonUtils;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.IntentUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.view.BookReadLayoutManager;
import com.velvoto.titan.view.ClickableWebView;
import com.velvoto.titan.view.GuessBillDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BookReadActivity extends BaseNonPercentActivity {

    /**
     * Log tag, taken from the runtime class name.
     */
    private String TAG = getClass().getSimpleName();
    private TextView tv_top_logo;
    private ImageButton iv_top_left;
    private RecyclerView book_content_list;
    ClickableWebView book_content_web_view_shadow;

    private LinearLayout header_layout;

    private LinearLayout bottom_layout;
    private RelativeLayout pre_section_layout;
    private TextView pre_section_tv;
    private RelativeLayout next_section_layout;
    private TextView next_section_tv;
    private RelativeLayout buy_book_layout;
    private TextView buy_book;
    private ImageView buy_book_close;
    private RelativeLayout loading_progressbar;
    private TextView text_view_no_data;
    private View footer_view;
    private ProgressBar footer_view_pb_loading;
    private View header_view;
    private ProgressBar header_view_pb_loading;
    /**
     * The section treated as current, whose preSection and nextSection decide which neighbour
     * loads and which buttons are enabled. Scrolling reassigns it, and so does each current load.
     * Most handlers dereference it without a null check, so they rely on a current section having
     * been loaded first.
     */
    private BookContent mBookContent; // 记录当前book书
    private String book_id;
    private String chapterId;
    private String sectionId;
    /**
     * Load kinds used by initBookData and loadCache. loadCache treats any value other than
     * TYPE_NEXT and TYPE_PREVIOUS, such as this 0, as a request for both neighbours.
     */
    private int TYPE_CURRENT = 0;
    private int TYPE_NEXT = 1;
    private int TYPE_PREVIOUS = -1;
    /**
     * Both flags start true, so edge toasts read "loading" until the first section arrives. They
     * are cleared when a neighbour is missing or a neighbour load completes or fails.
     */
    private boolean loading_next = true;
    private boolean loading_previous = true;
    private GuessBillDialog billDialog;
    private RelativeLayout book_read_layout;
    /**
     * Price shown in the purchase popup as "支付：" + price + "T币". onCreate replaces this default
     * with the intent extra.
     */
    private String book_price = "1";
    private PopupWindow mSubscribePop;
    /**
     * When true, closing the buy panel finishes the activity instead of only hiding the panel. It
     * comes from the intent, defaults to true, and is set to false once a current section loads or
     * the reader moves to a neighbour.
     */
    private boolean form_list;
    private String last_option = null;

    /**
     * Markers: loadData stores the OPTION values in last_option, and checkTopBottom returns the
     * LIST values.
     */
    private String OPTION_NEXT = "OPTION_NEXT";
    private String OPTION_PRE = "OPTION_PRE";
    private String LIST_BOTTOM = "LIST_BOTTOM";
    private String LIST_TOP = "LIST_TOP";
    /**
     * Position of the first visible item, refreshed by ChangeCurrentBookContent on every scroll
     * that is not at an edge.
     */
    private int firstVisablePosition = 1;
    /**
     * Set to true when a neighbour reply holds a section without content. Once set, the edge and
     * button handlers show the buy panel instead of loading. Only true is ever assigned, so it
     * stays set for the life of the activity.
     */
    private boolean showPay = false;
    private String author_name = "";
    private String book_name = "";

    /**
     * Layout manager shared with the adapter, which receives it in its constructor.
     */
    public BookReadLayoutManager mLayoutManager;

    public Map<String, RelativeLayout> items_map = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_read);
        // Defaults to true when the extra is absent.
        form_list = getIntent().getBooleanExtra("form_list", true);
        book_id = getIntent().getStringExtra("book_id");
        chapterId = getIntent().getStringExtra("chapterId");
        sectionId = getIntent().getStringExtra("sectionId");
        book_price = getIntent().getStringExtra("book_price");
        author_name = getIntent().getStringExtra("author_name");
        book_name = getIntent().getStringExtra("book_name");
        // Without a book id, nothing can be requested. The activity closes before any view is set
        // up.
        if (book_id == null) {
            ToastUtils.getInstance().makeToast("无法获取书籍");
            finish();
            return;
        }
        // When neither id is given, both become empty strings, so the request carries
        // "chapterId=&sectionId=".
        if (chapterId == null && sectionId == null) {
            chapterId = "";
            sectionId = "";
        }
        // The order matters: initView creates noNetWorkManager, which initBookData checks, and
        // initAdapter creates mAdapter, which initListener uses.
        initView();
        initAdapter();
        initListener();
        initBookData(TYPE_CURRENT, false);

        // Reports the book view, using the user id or an empty string when logged out.
        NetworkUtils.getInstance().upLoadNewsLog(book_id, SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "", 17, 1, context);

    }

    private void initView() {
        book_read_layout = (RelativeLayout) findViewById(R.id.book_read_layout);
        book_read_layout.setVisibility(View.VISIBLE);
        // The focus settings let the root layout take focus.
        book_read_layout.setFocusable(true);
        book_read_layout.setFocusableInTouchMode(true);
        header_layout = (LinearLayout) findViewById(R.id.header_layout);
        header_layout.setVisibility(View.VISIBLE);
        iv_top_left = (ImageButton) findViewById(R.id.iv_top_left);
        tv_top_logo = (TextView) findViewById(R.id.tv_top_logo);
        header_layout.setVisibility(View.VISIBLE);
        if (book_name != null) {
            tv_top_logo.setText(book_name);
        }
        iv_top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        book_content_list = (RecyclerView) findViewById(R.id.book_content_list);
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The top margin equals the top bar height, so the first line of text starts below the
        // header.
        relativeParams.topMargin = DensityUtils.getTopBar(this);
        book_content_list.setLayoutParams(relativeParams);

        bottom_layout = (LinearLayout) findViewById(R.id.bottom_layout);
        // The bottom bar and both buttons start hidden and unclickable. initListener makes them
        // visible, and setBottomButtonStatus enables them once a section is known.
        bottom_layout.setVisibility(View.GONE);

        pre_section_layout = (RelativeLayout) findViewById(R.id.pre_section_layout);
        pre_section_layout.setVisibility(View.GONE);
        next_section_layout = (RelativeLayout) findViewById(R.id.next_section_layout);
        next_section_layout.setVisibility(View.GONE);
        next_section_layout.setClickable(false);
        pre_section_layout.setClickable(false);
        pre_section_tv = (TextView) findViewById(R.id.pre_section_tv);
        pre_section_tv.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
        next_section_tv = (TextView) findViewById(R.id.next_section_tv);
        next_section_tv.setTextColor(ContextCompat.getColor(this, R.color.color_999999));

        buy_book_layout = (RelativeLayout) findViewById(R.id.buy_book_layout);

        buy_book = (TextView) findViewById(R.id.buy_book);
        buy_book_close = (ImageView) findViewById(R.id.buy_book_close);
        loading_progressbar = (RelativeLayout) findViewById(R.id.loading_progressbar);
        text_view_no_data = (TextView) findViewById(R.id.text_view_no_data);
        // The no-network view sits over the root layout. Its refresh button retries only the
        // current section.
        noNetWorkManager = new NoNetWorkManager((ViewGroup) findViewById(R.id.book_read_layout));
        noNetWorkManager.setNoNetworkCallback(new NoNetWorkManager.NoNetworkCallback() {
            @Override
            public void clickRefresh() {
                initBookData(TYPE_CURRENT, false);
            }

            @Override
            public void clickGotoPdf() {
                IntentUtils.openPdfOffline(BookReadActivity.this);
            }
        });
    }

    private void initAdapter() {
        // The custom layout manager is built with prefetch on. Item heights vary, so the list is
        // not marked fixed-size.
        mLayoutManager = new BookReadLayoutManager(this, true);
        mLayoutManager.setItemPrefetchEnabled(true);

        book_content_list.setLayoutManager(mLayoutManager);
        book_content_list.setHasFixedSize(false);
        mAdapter = new BookContentAdapter(this, mLayoutManager);
        book_content_list.setAdapter(mAdapter);
        // Records the swipe direction from move events, where action 2 is MotionEvent.ACTION_MOVE.
        // It returns false so the list still scrolls. For example, old_y 500 followed by a move to
        // 480 gives -20, so toward_down becomes true: the finger moved up, toward later text. A
        // value of 0 in old_y means no position has been recorded yet.
        book_content_list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                int action = ev.getAction();
                //action 为 2（移动）时记录滑动方向
                if (action == 2) {
                    if (old_y == 0) {
                        old_y = ev.getY();
                    } else {
                        if (ev.getY() - old_y > 0) {
                            toward_down = false;
                        } else {
                            toward_down = true;
                        }
                        old_y = ev.getY();
                    }
                }
                return false;
            }
        });
        book_content_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When the content fits on screen, the list cannot scroll either way and
                // onScrolled never reaches an edge. Here the idle state is used instead: if the
                // reader swiped toward the end of a single unpaid section that has a next section,
                // the buy panel opens.
                if (!book_content_list.canScrollVertically(1) && !book_content_list.canScrollVertically(-1) && newState == RecyclerView.SCROLL_STATE_IDLE) {

                    if (toward_down && !loading_next && mAdapter.getItemCount() == 1 && mBookContent.getContent().getNextSection() != null && !mBookContent.getContent().isPaid())
                        showPaid();
                }

                // tab_scroll_up is cleared 200 ms after scrolling stops, so the suppression set by
                // the previous button outlasts its smooth scroll.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Handler handler = new Handler();
                    Runnable r = new Runnable() {
                        @Override
                        public void run() {
                            tab_scroll_up = false;
                        }
                    };
                    handler.postDelayed(r, 200);
                }


            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layout_manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // A null result means the list is between its edges, so only the current section
                // and the buttons are updated.
                String atTopBottom = checkTopBottom(layout_manager);
                if (atTopBottom == null) { //没有到顶或到底
                    ChangeCurrentBookContent(layout_manager, dy);
                } else if (atTopBottom.equals(LIST_TOP)) { //到顶了
                    // A single item with no previous section is either the first section or a
                    // failed load, so reaching the top does nothing.
                    if (mAdapter.getItemCount() == 1 && mBookContent.getContent().getPreSection() == null) //没有加载到数据的情况，和起始页，不加载上一节
                        return;
                    // Order of checks: an in-flight load gives a toast (only once two or more
                    // items exist); a missing previous section gives "已无上一节" unless the previous
                    // button caused the scroll; otherwise the section loads, or the buy panel
                    // shows if showPay is set.
                    if (loading_previous) {
                        if (layout_manager.getItemCount() >= 2)
                            ToastUtils.getInstance().makeToast("上一节加载中");
                    } else if (mBookContent.getContent().getPreSection() == null) { //调用即为顶部，后台数据已经没有上一节了
                        if (!tab_scroll_up)
                            ToastUtils.getInstance().makeToast("已无上一节");
                    } else if (mBookContent.getContent().getPreSection() != null && !showPay) {
                        loadData(TYPE_PREVIOUS);
                    } else if (showPay) {
                        showPaid();
                    }
                } else if (atTopBottom.equals(LIST_BOTTOM)) { //到底部了
                    // Mirrors the top case for the end of the list, with no item-count or
                    // tab_scroll_up conditions on the toasts.
                    if (mAdapter.getItemCount() == 1 && mBookContent.getContent().getNextSection() == null)  //没有加载到数据的情况，和到底页，不加载下一节
                        return;
                    if (loading_next) {
                        ToastUtils.getInstance().makeToast("下一节加载中");
                    } else if (mBookContent.getContent().getNextSection() == null) { //调用即为底部，后台数据已经没有下一节了
                        ToastUtils.getInstance().makeToast("已无下一节");
                    } else if (mBookContent.getContent().getNextSection() != null && !showPay) {
                        loadData(TYPE_NEXT);
                    } else if (showPay) {
                        showPaid();
                    }
                }
            }
        });
    }

    /**
     * Bottom is checked first, so a list that cannot scroll either way reports LIST_BOTTOM.
     */
    private String checkTopBottom(LinearLayoutManager layout_manager) {
        if (!book_content_list.canScrollVertically(1)) {// 滑到底部
            return LIST_BOTTOM;
        } else if (!book_content_list.canScrollVertically(-1)) {// 滑到顶部
            return LIST_TOP;
        } else {
            return null;
        }
    }

    /**
     * Tracks the section at the first visible position. When its section id differs from the
     * current one, it becomes current and its title goes into the top bar. Scrolling up onto
     * position 0 requests the previous section, and scrolling down onto the last position requests
     * the next. A zero dy changes nothing but the button state.
     */
    private void ChangeCurrentBookContent(LinearLayoutManager layout_manager, int dy) {
        firstVisablePosition = layout_manager.findFirstVisibleItemPosition();
        if (dy < 0) { //向上滑
            if (mBookContent.getContent().getSection().getSection_id() != mAdapter.getItem(firstVisablePosition).getContent().getSection().getSection_id()) {
                mBookContent = mAdapter.getItem(firstVisablePosition);
                tv_top_logo.setText(mBookContent.getContent().getSection().getTitle());

                if (firstVisablePosition == 0) { //即将顶部，加载前章信息
                    loadData(TYPE_PREVIOUS);
                }
            }
        } else if (dy > 0) { //向下滑
            if (mBookContent.getContent().getSection().getSection_id() != mAdapter.getItem(firstVisablePosition).getContent().getSection().getSection_id()) {
                mBookContent = mAdapter.getItem(firstVisablePosition);
                tv_top_logo.setText(mBookContent.getContent().getSection().getTitle());

                if (firstVisablePosition == (mAdapter.getItemCount() - 1)) { //即将底部，加载后章信息
                    loadData(TYPE_NEXT);
                }
            }
        }
        setBottomButtonStatus();

    }

    /**
     * Builds the section URL from the configured book_section path. A current load uses the intent
     * ids, and a neighbour load uses the chapter, section and book ids of mBookContent's
     * neighbour. The matching loading flag is set before the request, or cleared when there is no
     * neighbour to fetch. A current load is skipped when the no-network manager's showView()
     * returns true.
     */
    private void initBookData(final int LOADING_TYPE, final boolean refresh) {
        String book_url = "";
        if (LOADING_TYPE == TYPE_CURRENT) {
            if (noNetWorkManager.showView()) return;
            book_url = TTApp.getApp().initEntity.getApp().getUrls().getBook_section() + "?chapterId=" + chapterId + "&sectionId=" + sectionId +
                    "&userId=" + SPUtils.getInstance().getUid()+"&bookId="+book_id;
        } else if (LOADING_TYPE == TYPE_NEXT) {
            if (mBookContent == null || mBookContent.getContent() == null || mBookContent.getContent().getNextSection() == null) {
                loading_next = false;
                return;
            }
            book_url = TTApp.getApp().initEntity.getApp().getUrls().getBook_section() + "?chapterId=" + mBookContent.getContent().getNextSection().getChapter_id() + "&sectionId=" + mBookContent.getContent().getNextSection().getSection_id() +
                    "&userId=" + SPUtils.getInstance().getUid()+"&bookId="+mBookContent.getContent().getNextSection().getBook_id();
            loading_next = true;
        } else if (LOADING_TYPE == TYPE_PREVIOUS) {
            if (mBookContent == null || mBookContent.getContent() == null || mBookContent.getContent().getPreSection() == null) {
                loading_previous = false;
                return;
            }
            book_url = TTApp.getApp().initEntity.getApp().getUrls().getBook_section() + "?chapterId=" + mBookContent.getContent().getPreSection().getChapter_id() + "&sectionId=" + mBookContent.getContent().getPreSection().getSection_id() +
                    "&userId=" + SPUtils.getInstance().getUid()+"&bookId="+mBookContent.getContent().getPreSection().getBook_id();
            loading_previous = true;
        } else {
            return;
        }
        // The request is posted to the configured base host. The reply is routed by its "type"
        // field.
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), book_url, new RequestUrlCallback<String>() {
            @Override
            public void success(String s) {
                // The full-screen progress is hidden for any reply, including a neighbour reply.
                loading_progressbar.setVisibility(View.GONE);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Only a reply whose "type" is "success" reaches initBookDataSuccess. Any
                    // other reply, or one that is not JSON, goes to onBookDataError.
                    String book_url = jsonObject.optString("type");
                    if ("success".equals(book_url)) {
                        initBookDataSuccess(LOADING_TYPE, s, refresh);
                    } else {
                        onBookDataError(LOADING_TYPE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onBookDataError(LOADING_TYPE);
                }
            }

            @Override
            public void failed() {
                LogUtils.logI(TAG, "LOADING_TYPE_INNER_ERROR: " + LOADING_TYPE);
                // A failed current load shows the no-network view. A failed next or previous load
                // clears its loading flag, so reaching that edge again retries it.
                if (LOADING_TYPE == TYPE_CURRENT) {
                    noNetWorkManager.showView(true);
                    loading_progressbar.setVisibility(View.GONE);
                    ToastUtils.getInstance().makeToast("请求数据失败，请检查网络");
                } else {
                    onBookDataError(LOADING_TYPE);
                }
            }
        });
    }

    /**
     * Ends a failed load. For a neighbour it clears the loading flag, so the edge handlers stop
     * showing "loading" and can retry. For the current section it shows the "暂无数据" text.
     */
    private void onBookDataError(int LOADING_TYPE) {
        if (LOADING_TYPE == TYPE_NEXT) {
            loading_next = false;
        } else if (LOADING_TYPE == TYPE_PREVIOUS) {
            loading_previous = false;
        } else {
            text_view_no_data.setVisibility(View.VISIBLE);
            text_view_no_data.setText("暂无数据");
        }
    }


    /**
     * Applies a parsed reply. A current section replaces the adapter data with one item, or goes
     * through refreshWhenPay after a purchase, and then preloads neighbours. A next section is
     * appended and a previous one prepended. Any section whose content is null is treated as
     * unpaid.
     */
    private void initBookDataSuccess(final int LOADING_TYPE, String s, final boolean refresh) {
        if (LOADING_TYPE == TYPE_CURRENT) {
            // The no-network manager is told loading finished only when its view is not showing.
            if (!noNetWorkManager.showView())
                noNetWorkManager.loadFinish();
            mBookContent = com.alibaba.fastjson.JSONObject.parseObject(s, BookContent.class);
            if (mBookContent != null && mBookContent.getContent() != null && mBookContent.getContent().getSection() != null && mBookContent.getContent().getSection().getContent() != null) {
                text_view_no_data.setVisibility(View.GONE);
                header_layout.setVisibility(View.GONE);
                // A missing neighbour means this is the first or last section. Its flag is cleared
                // so the edge toasts report "no more" instead of "loading".
                if (mBookContent.getContent().getPreSection() == null && loading_previous)
                    //初始化上一章节为null，则为首章节界面，则将上一节loading置false;
                    loading_previous = false;
                if (mBookContent.getContent().getNextSection() == null && loading_next)
                    //初始化下一章节为null，则为尾章节界面，则将下一节loading置false;
                    loading_next = false;

                final List<BookContent> list = new ArrayList<>();
                list.add(mBookContent);

                if (refresh) {
                    mAdapter.refreshWhenPay(list);
                } else {
                    mAdapter.setData(list);
                }

                // Posted so it runs after the list has taken the new data. After a purchase
                // refresh, only the next section is preloaded; otherwise both neighbours are
                // preloaded.
                book_content_list.post(new Runnable() {
                    @Override
                    public void run() {
                        tv_top_logo.setText(mBookContent.getContent().getSection().getTitle());
                        if (refresh) {
                            loadCache(TYPE_NEXT);
                        } else {
                            loadCache(0);
                        }
                    }
                });
                setBottomButtonStatus();
                saveReadProgress();
                // Progress is saved for the section just shown, and closing the buy panel no
                // longer finishes the activity.
                form_list = false;
            } else {
                // A reply whose section has no content and is unpaid opens the buy panel instead
                // of the text.
                if (mBookContent != null && mBookContent.getContent() != null && mBookContent.getContent().isPaid() == false && mBookContent.getContent().getSection() != null) {
                    showPaid();
                }
            }
        } else if (LOADING_TYPE == TYPE_NEXT) {
            // A next section is appended only when the list already has items. A section without
            // content sets showPay. The loading flag is cleared in every case.
            BookContent nextBookContent = com.alibaba.fastjson.JSONObject.parseObject(s, BookContent.class);
            if (nextBookContent != null && nextBookContent.getContent() != null && nextBookContent.getContent().getSection() != null
                    && nextBookContent.getContent().getSection().getContent() != null) {
                final List<BookContent> list = new ArrayList<>();
                list.add(nextBookContent);
                if (mAdapter.getItemCount() > 0) {
                    mAdapter.appendDataList(list);
                }
            } else if (nextBookContent != null && nextBookContent.getContent() != null && nextBookContent.getContent().getSection() != null
                    && nextBookContent.getContent().getSection().getContent() == null) {
                showPay = true;
            }
            loading_next = false;
        } else if (LOADING_TYPE == TYPE_PREVIOUS) {
            // A previous section is measured off-screen by a shadow web view and inserted at
            // position 0. The scroll is then restored so the reader's view does not jump.
            BookContent preBookContent = com.alibaba.fastjson.JSONObject.parseObject(s, BookContent.class);
            if (preBookContent != null && preBookContent.getContent() != null && preBookContent.getContent().getSection() != null
                    && preBookContent.getContent().getSection().getContent() != null) { //获取的内容为非空正常内容

                int currentPos = 0; //插入到列表最前面
                inflatShadowWebView(preBookContent);
                final List<BookContent> list = new ArrayList<>();
                list.add(preBookContent);
                BookReadLayoutManager mLayoutManager = (BookReadLayoutManager) book_content_list.getLayoutManager();

                // If the list is empty or has no laid-out child, the fetched section is not
                // inserted.
                if (mAdapter.getItemCount() > 0 && book_content_list.getChildAt(0) != null) {
                    int top = book_content_list.getChildAt(0).getTop();
                    mAdapter.appendDataList(currentPos, list);
                    // The old first item is now at position 1 and is placed back at its previous
                    // top. For example, a top of -300 before the insert keeps the same text at the
                    // same screen position.
                    mLayoutManager.scrollToPositionWithOffset(1, top);
                }
            } else if (preBookContent != null && preBookContent.getContent() != null && preBookContent.getContent().getSection() != null
                    && preBookContent.getContent().getSection().getContent() == null) {
                //未购买的情况
                showPay = true;
            }
            loading_previous = false;
        }
    }

    // 用一个隐藏的webview加载上一节内容，获取其高度信息
    private void inflatShadowWebView(final BookContent mPreBookContent) {
        // The web view is added invisible, so it lays out and measures without being seen. Its
        // height is stored in item_height once the page finishes.
        book_content_web_view_shadow = new ClickableWebView(BookReadActivity.this);
        RelativeLayout.LayoutParams book_content_web_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        book_content_web_view_shadow.setLayoutParams(book_content_web_params);

        book_read_layout.addView(book_content_web_view_shadow);
        book_content_web_view_shadow.setVisibility(View.INVISIBLE);

        book_content_web_view_shadow.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // measure(0, 0) passes UNSPECIFIED for both sides, so the height is the full
                // content height. Only a height above 0 is stored under "chapterId_sectionId"
                // (e.g. "3_12"). The shadow view is then removed and destroyed in either case.
                view.measure(0, 0);
                if (view.getMeasuredHeight() > 0) {
                    item_height.put(mPreBookContent.getContent().getSection().getChapter_id() + "_" + mPreBookContent.getContent().getSection().getSection_id(), view.getMeasuredHeight() + "");
                }
                book_read_layout.removeView(view);
                view.destroy();
                // The field is cleared only if it still points to this view, because a later
                // prepend may already have replaced it with a newer shadow view.
                if (book_content_web_view_shadow == view) {
                    book_content_web_view_shadow = null;
                }
                super.onPageFinished(view, url);

            }
        });

        // The section text is wrapped by the adapter's getHtmlData before loading, and no base URL
        // is given.
        String content = mAdapter.getHtmlData(mPreBookContent.getContent().getSection().getContent());

        book_content_web_view_shadow.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }

    /**
     * Fetches the neighbour named by index if it exists, or both neighbours (next first) for any
     * other index. Nothing is requested when mBookContent or its content is null.
     */
    private void loadCache(int index) {
        if (index == TYPE_NEXT) {
            if (mBookContent != null && mBookContent.getContent() != null && mBookContent.getContent().getNextSection() != null) {
                initBookData(TYPE_NEXT, false);
            }
        } else if (index == TYPE_PREVIOUS) {
            if (mBookContent != null && mBookContent.getContent() != null && mBookContent.getContent().getPreSection() != null) {
                initBookData(TYPE_PREVIOUS, false);
            }
        } else {
            if (mBookContent != null && mBookContent.getContent() != null && mBookContent.getContent().getNextSection() != null) {
                initBookData(TYPE_NEXT, false);
            }
            if (mBookContent != null && mBookContent.getContent() != null && mBookContent.getContent().getPreSection() != null) {
                initBookData(TYPE_PREVIOUS, false);
            }
        }
    }

    private void initListener() {
        // A tap on the list shows or hides the header.
        book_content_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (header_layout.getVisibility() == View.GONE) {
                    header_layout.setVisibility(View.VISIBLE);
                } else {
                    header_layout.setVisibility(View.GONE);
                }
            }
        });
        pre_section_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps within 1000 ms of the previous one are ignored.
                if (CommonUtils.isFastDoubleClick(1000))
                    return;
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) book_content_list.getLayoutManager();
                // At the first item with a previous section and no load in flight: a paid section
                // loads the previous one, and an unpaid section opens the buy panel if showPay is
                // set.
                if (mLayoutManager.findFirstVisibleItemPosition() == 0 && mBookContent.getContent().getPreSection() != null && !loading_previous) {
                    if (mBookContent.getContent().isPaid()) {
                        loadData(TYPE_PREVIOUS);
                    } else if (loading_previous) {
                        ToastUtils.getInstance().makeToast("上一节加载中");
                    } else if (showPay) {
                        showPaid();
                    }
                } else if (mLayoutManager.findFirstVisibleItemPosition() != 0) {
                    tab_scroll_up = true;
                    if (mLayoutManager.findFirstVisibleItemPosition() == mLayoutManager.findLastVisibleItemPosition()) {
                        book_content_list.smoothScrollToPosition(mLayoutManager.findFirstVisibleItemPosition() - 1);
                    } else {
                        int offSetY = mLayoutManager.findViewByPosition(mLayoutManager.findFirstVisibleItemPosition()).getTop();
                        book_content_list.smoothScrollBy(0, offSetY);
                    }
                }

            }
        });
        next_section_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isFastDoubleClick(1000))
                    return;
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) book_content_list.getLayoutManager();

                // Fewer than two items leaves nothing to move to.
                if (mAdapter.getItemCount() < 2)
                    return;

                // Only when the last item is alone on screen, a next section exists and none is
                // loading: a paid section loads the next one, and an unpaid section opens the buy
                // panel if showPay is set.
                if ((mAdapter.getItemCount() - 1) == mLayoutManager.findLastVisibleItemPosition() && mLayoutManager.findFirstVisibleItemPosition() == mLayoutManager.findLastVisibleItemPosition() && mBookContent.getContent().getNextSection() != null && !loading_next) {
                    if (mBookContent.getContent().isPaid()) {
                        loadData(TYPE_NEXT);
                    } else if (loading_next) {
                        ToastUtils.getInstance().makeToast("下一节加载中");
                    } else if (showPay) {
                        showPaid();
                    }
                } else if (mLayoutManager.findFirstVisibleItemPosition() == mLayoutManager.findLastVisibleItemPosition()) {
                    if (mLayoutManager.findFirstVisibleItemPosition() != mAdapter.getItemCount() - 1) {
                        int offSetY = mLayoutManager.findViewByPosition(mLayoutManager.findLastVisibleItemPosition()).getBottom();
                        book_content_list.smoothScrollBy(0, offSetY);
                    }
                } else {
                    // With several items visible, the list scrolls by the top of the last visible
                    // one, which lines that item up with the top of the list.
                    int offSetY = mLayoutManager.findViewByPosition(mLayoutManager.findLastVisibleItemPosition()).getTop();
                    book_content_list.smoothScrollBy(0, offSetY);
                }
            }
        });

        // The bottom bar becomes visible only after its click handlers are set.
        bottom_layout.setVisibility(View.VISIBLE);
        pre_section_layout.setVisibility(View.VISIBLE);
        next_section_layout.setVisibility(View.VISIBLE);
        buy_book_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Logs the close with the book id, name and author before acting on it.
                LogModel.getInstance().putLogToDb(BookReadActivity.this, LogIdEnum.READBOOKDETAIL_CLOSE, LogValueFactory.
                        createBookReadButtonClickValue(book_id, book_name, author_name));
                // When the reader came from the list and has not moved on yet, closing the panel
                // leaves the activity.
                if (form_list) {
                    finish();
                } else {
                    buy_book_layout.setVisibility(View.GONE);
                }
            }
        });
        buy_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Logged-out users are sent to the login screen instead of the purchase popup.
                if (SPUtils.getInstance().isLogin()) {
                    showSubscribePop();
                    LogModel.getInstance().putLogToDb(BookReadActivity.this, LogIdEnum.READBOOKDETAIL_BUYBUTTON, LogValueFactory.
                            createBookReadButtonClickValue(book_id, book_name, author_name));
                } else {
                    startActivity(RegisterOrLoginActivity.class);
                }
            }
        });
        // 拦截点击，避免穿透到下层
        buy_book_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The item click handler toggles the header the same way as a tap on the list, run on the
        // UI thread.
        mAdapter.setItemClickListener(new BookContentAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                BookReadActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (header_layout.getVisibility() == View.GONE) {
                            header_layout.setVisibility(View.VISIBLE);
                        } else {
                            header_layout.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
    }

    /**
     * Both branches mark the reader as past the entry section, refresh the buttons, save the
     * current section's progress and then request the neighbour. Progress is therefore saved for
     * the section being left, not the one being loaded.
     */
    private void loadData(int index) {
        if (index == TYPE_NEXT) {
            form_list = false;
            last_option = OPTION_NEXT;
            setBottomButtonStatus();
            saveReadProgress();
            loadCache(TYPE_NEXT);
        } else if (index == TYPE_PREVIOUS) {
            form_list = false;
            last_option = OPTION_PRE;
            setBottomButtonStatus();
            saveReadProgress();
            loadCache(TYPE_PREVIOUS);
        }

    }

    /**
     * The panel opens only when the current section is unpaid, and the header is hidden so both do
     * not show at once.
     */
    private void showPaid() {
        if (!mBookContent.getContent().isPaid()) {
            header_layout.setVisibility(View.GONE);
            buy_book_layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A button with no neighbour behind it turns grey and unclickable, and one with a neighbour
     * turns dark and clickable. Nothing happens before a current section exists.
     */
    private void setBottomButtonStatus() {
        if (mBookContent == null)
            return;
        if (mBookContent.getContent().getNextSection() == null) {
            next_section_tv.setTextColor(ContextCompat.getColor(BookReadActivity.this, R.color.color_999999));
            next_section_layout.setClickable(false);
        } else {
            next_section_tv.setTextColor(ContextCompat.getColor(BookReadActivity.this, R.color.color_222222));
            next_section_layout.setClickable(true);
        }
        if (mBookContent.getContent().getPreSection() == null) {
            pre_section_tv.setTextColor(ContextCompat.getColor(BookReadActivity.this, R.color.color_999999));
            pre_section_layout.setClickable(false);
        } else {
            pre_section_tv.setTextColor(ContextCompat.getColor(BookReadActivity.this, R.color.color_222222));
            pre_section_layout.setClickable(true);
        }
    }

    /**
     * Builds the purchase popup with the price text. Tapping the cost starts the purchase and
     * disables that text until the request returns. startIvScreenAnim(true) runs on show and
     * startIvScreenAnim(false) on dismiss.
     */
    private void showSubscribePop() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_window_bookmsg_subscribe, null);
        final TextView tv_book_cost = (TextView) view.findViewById(R.id.tv_book_cost);
        TextView tv_prompt = (TextView) view.findViewById(R.id.dialog_title);
        tv_prompt.setText("购买");
        tv_book_cost.setText("支付：" + book_price + "T币");

        mSubscribePop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mSubscribePop.setFocusable(true);
        mSubscribePop.setAnimationStyle(R.style.PopupWindowAnim);
        // A background drawable is set together with outside touchable, so a tap outside the popup
        // dismisses it.
        mSubscribePop.setBackgroundDrawable(new BitmapDrawable());
        mSubscribePop.setOutsideTouchable(true);
        mSubscribePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                startIvScreenAnim(false);
            }
        });
        tv_book_cost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                tv_book_cost.setClickable(false);
                subscribeRequest(tv_book_cost);
            }
        });

        startIvScreenAnim(true);
        mSubscribePop.showAtLocation(bottom_layout, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Buys the current section's book for the logged-in user. On success it marks all loaded
     * sections paid, reloads the current section with refresh, hides the panel, tells
     * BookDetailActivity to refresh and closes the popup. On an error reply it stops if this
     * activity is not in the foreground, and otherwise shows a top-up dialog for "T币不足" or a toast
     * with the error. A parse exception is only printed and leaves the popup open.
     */
    private void subscribeRequest(final View buy_view) {
        String book_buy_url = TTApp.getApp().initEntity.getApp().getUrls().getBook_pay();
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), book_buy_url, new RequestUrlCallback<String>() {
            @Override
            public void success(String response) {
                buy_view.setClickable(true);
                try {
                    BuyBookReply buyBookReply = com.alibaba.fastjson.JSONObject.parseObject(response, BuyBookReply.class);
                    if ("success".equals(buyBookReply.getType())) {
                        if (buyBookReply.getContent().getMsg() != null)
                            ToastUtils.getInstance().makeToast(buyBookReply.getContent().getMsg());
                        changeBookContentStatus(); //购买成功后修改本地书籍状态
                        initBookData(TYPE_CURRENT, true);
                        buy_book_layout.setVisibility(View.GONE);
                        EventPost.post(EventType.REFRESH, BookDetailActivity.class); //刷新书籍列表中付费状态
                        mSubscribePop.dismiss();
                    } else if ("error".equals(buyBookReply.getType())) {
                        // The foreground check uses this activity's fully qualified class name, so
                        // no dialog is shown over another screen.
                        if (!PackageUtils.isForeground(BookReadActivity.this, "com.velvoto.titan.activity.BookReadActivity")) {
                            return;
                        }
                        if ("T币不足".equals(buyBookReply.getErrMsg())) {
                            billDialog = new GuessBillDialog(BookReadActivity.this, new GuessBillDialog.ComfirmListener() {
                                @Override
                                public void onClickLeft() {
                                    billDialog.dismiss();
                                }

                                @Override
                                public void onClickRight() {
                                    // The right button opens the currency purchase screen and
                                    // leaves this dialog as it is.
                                    startActivity(BuyTGoldActivity.class);
                                }
                            });
                            billDialog.setTitle("温馨提示");
                            billDialog.setContent("T币不足，是否前往购买T币？");
                            billDialog.setLeftBtn("取消");
                            billDialog.setRightBtn("确定");
                            billDialog.setSingle(false);
                            billDialog.show();
                        } else {
                            ToastUtils.getInstance().makeToast(buyBookReply.getErrMsg());
                        }
                        mSubscribePop.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed() {
                // A failed request only re-enables the cost text, so the reader can try again.
                buy_view.setClickable(true);

            }
        }, "userId", SPUtils.getInstance().getUid()
                , "bookId", String.valueOf(mBookContent.getContent().getSection().getBook_id()));
    }

    /**
     * Stores the current section's book, chapter and section ids as strings.
     */
    private void saveReadProgress() {
        SPUtils.getInstance().setReadBookProgress(String.valueOf(mBookContent.getContent().getSection().getBook_id())
                , String.valueOf(mBookContent.getContent().getSection().getChapter_id())
                , String.valueOf(mBookContent.getContent().getSection().getSection_id()));
    }

    /**
     * Marks the current section and every section in the adapter as paid, so the edge handlers and
     * buttons load neighbours instead of opening the buy panel.
     */
    private void changeBookContentStatus() {
        mBookContent.getContent().setPaid(true);
        List<BookContent> dataList = mAdapter.getDataList();
        if (dataList != null && dataList.size() > 0) {
            for (BookContent bookContent : dataList) {
                bookContent.getContent().setPaid(true);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page-level analytics start here and end in onPause.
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
    protected void onDestroy() {
        // A shadow web view whose page never finished is still attached, so it is removed and
        // destroyed here.
        if (book_content_web_view_shadow != null) {
            book_read_layout.removeView(book_content_web_view_shadow);
            book_content_web_view_shadow.destroy();
            book_content_web_view_shadow = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {
        switch (message.getType()) {
            case POPUP_HIDE:
                startIvScreenAnim(false);
                break;
            case POPUP_SHOW:
                startIvScreenAnim(true);
                break;
            default:
                break;
        }
    }

    /**
     * Last touch y from a move event. 0 means nothing has been recorded yet.
     */
    float old_y = 0;
    /**
     * True after the last move went toward later text, with the finger moving up.
     */
    boolean toward_down = false;
    /**
     * Set by the previous button during its smooth scroll, and cleared 200 ms after scrolling
     * stops.
     */
    boolean tab_scroll_up = false;
    /**
     * Measured heights of prepended sections as strings, keyed by "chapterId_sectionId", for
     * example "3_12".
     */
    public Map<String, String> item_height = new HashMap<>();
    private BookContentAdapter mAdapter;
}

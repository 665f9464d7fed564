/*
 * Shows the comment list for one article and lets the user post, reply to, report or remove
 * comments. Nothing loads until a NOTIFY_INIT event supplies the article id and title. After that,
 * each refresh fetches the hot comments first and then page 0 of ordinary comments, placing the
 * hot rows on top; further pages are appended as the user scrolls to the footer. The fields page
 * and is_loading are shared by the refresh, scroll and network callbacks: they stop
 * scroll-triggered page loads while one is pending and roll back a failed page. A dimming overlay,
 * a remove/report popup and a single reused comment dialog handle input. A successful post or
 * removal reloads from page 0 and posts REFRESH to the detail screens.
 */
package com.velvoto.titan.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.CommentListAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.NewComment;
import com.velvoto.titan.constants.Constants;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.model.log.LogValueFactory;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.HideSoftInputUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LevelUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.PopupWindowUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.view.CommentDialogFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentListActivity extends BaseNonPercentActivity implements View.OnClickListener {

    private LinearLayout layout_top_left;
    private TextView tv_top_logo, tv_top_right, tv_send, tv_cancel, tv_loading;
    private ImageView iv_top_right, iv_no_comment, iv_screen;
    private ListView list_view;
    private View footer_view;
    private ProgressBar pb_loading;
    private LinearLayout layout_bottom_comment;
    /**
     * news_title and docId start as "" and 0 and are replaced only by the NOTIFY_INIT event. page
     * is the zero-based page index placed in the comment URL; loadMore raises it and every refresh
     * resets it to 0.
     */
    private String news_title = "";
    private int docId, page = 0;
    private CommentListAdapter adapter;
    private List<NewComment> hotCommentDatas;
    /**
     * Number of hot rows at the head of the adapter list, taken from the last hot fetch whose type
     * was "success".
     */
    private int hotCommentCount = 0;
    /**
     * True while a page request is pending. loadMore refuses to start another one until a callback
     * or the end-of-list handling clears it.
     */
    private boolean is_loading = false;
    private boolean CommentAble=true;
    private CommentDialogFragment commentDialogFragment;
    private EditText editText;

    private SwipeRefreshLayout layout_swipe_refresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        // Inflated without a parent so that initAdapterView can attach it as the list footer. init
        // then looks up its spinner and text.
        footer_view = getLayoutInflater().inflate(R.layout.footer_view, null);
        try {
            // init, setListener and initAdapterView use the view fields without null checks, so
            // this binding step must run first. An exception from it is only printed.
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        init();
        setListener();
        initAdapterView();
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
    private void init() {
        iv_screen.setVisibility(View.GONE);
        iv_no_comment.setVisibility(View.GONE);
        // The 5 dp padding is converted to pixels before use. The overlay and the empty-state
        // image start hidden until a load decides on them.
        int margins = DensityUtils.dip2px(5);
        iv_top_right.setPadding(margins, margins, margins, margins);

        pb_loading = (ProgressBar) footer_view.findViewById(R.id.pb_loading);
        tv_loading = (TextView) footer_view.findViewById(R.id.tv_loading);

        tv_top_logo.setText("评论");
    }

    private void setListener() {

        layout_top_left.setOnClickListener(this);
        layout_bottom_comment.setOnClickListener(this);
        iv_no_comment.setOnClickListener(this);

        list_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN is handled: touching the list drops focus from the input,
                // closes the comment dialog and hides the keyboard.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (editText != null) {
                        editText.clearFocus();
                    }
                    if (commentDialogFragment != null) {
                        commentDialogFragment.dismiss();
                    }
                    HideSoftInputUtils.hideSoftInput(CommentListActivity.this);
                }
                // Returning false leaves the event unconsumed, so the list still scrolls and
                // delivers item clicks.
                return false;
            }
        });

        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                // The footer row also reports clicks but has no comment behind it, so
                // adapter.getItem must not be called for it.
                if (view == footer_view) {
                    return;
                }
                if (!SPUtils.getInstance().isLogin()) {
                    startActivity(RegisterOrLoginActivity.class);
                    return;
                }
                // The popup gets the clicked comment's author id and comment id. Its reference is
                // kept in pwRemoveComment so the callbacks, the DISMISS_REMOVE_POPUP event and
                // onDestroy can close it.
                pwRemoveComment = PopupWindowUtils.showRemoveCommentPopupWindow(CommentListActivity.this, adapter.getItem(position).getUserid(), adapter.getItem(position).getId(), new PopupWindowUtils.OnShowPopupListener() {
                    @Override
                    public void showSendCommentPopup() {

                        LogModel.getInstance().putLogToDb(CommentListActivity.this, LogIdEnum.COMMENTLIST_COMMENTREPLY, LogValueFactory.createCommentlistReplyValue(docId+"", news_title, adapter.getItem(position).getId()+""));
                        pwRemoveComment.dismiss();
                        showSendCommentPopupWindow(view, position);
                    }

                    @Override
                    public void onReportClick() {

                        LogModel.getInstance().putLogToDb(CommentListActivity.this, LogIdEnum.COMMENTLIST_COMMENTREPORT, LogValueFactory.createCommentlistReportValue(docId+"", news_title, adapter.getItem(position).getId()+""));
                    }

                    @Override
                    public void onSuccess() {
                        // After a removal the list reloads from page 0 (hot rows, then the first
                        // page), and the three detail screens are told to refresh their own
                        // comment data.
                        page = 0;
                        initHotComment();
                        EventPost.post(EventType.REFRESH, NewsDetailActivity.class, VideoDetailActivity.class, NewsFlashActivity.class);
                    }

                    @Override
                    public void onShowPopup() {
                        startIvScreenAnim(true);
                    }
                }, new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        onPopupWindowDismiss();
                    }
                });
            }
        });

        list_view.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Carries the result of the latest onScroll to the next state change, so a page load
            // starts only once scrolling stops with the end of the list in view.
            boolean mLastItemVisible;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE && mLastItemVisible) {
                    loadMore();
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                View c = list_view.getChildAt(i);
                // The footer counts as an item. For example, first=5, visible=10, total=16 gives
                // 15 >= 15, so the last row is treated as visible; total=0 is always false.
                mLastItemVisible = (i2 > 0) && ((i + i1) >= (i2 - 1));
                // Pull-to-refresh is enabled only while the first row is at the very top.
                // Otherwise a swipe down in mid-list would trigger a refresh instead of scrolling.
                if (i == 0 && (c == null || c.getTop() == 0)) {
                    layout_swipe_refresh.setEnabled(true);
                } else {
                    layout_swipe_refresh.setEnabled(false);
                }
            }
        });

        layout_swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
    }

    private void initAdapterView() {
        // The footer is added before the adapter is set. As a result, adapter.getCount counts only
        // comments, while the list's item count is one higher.
        list_view.addFooterView(footer_view);
        adapter = new CommentListAdapter(this, docId, news_title);
        list_view.setAdapter(adapter);
    }

    private void initData() {
        // Setting is_loading here blocks scroll-triggered page loads while the refresh is pending.
        // The footer stays hidden and its text is reset to "load more" until initCommentSuccess
        // shows it again.
        is_loading = true;
        footer_view.setVisibility(View.GONE);
        pb_loading.setVisibility(View.VISIBLE);
        tv_loading.setText("加载更多...");
        page = 0;//评论加载点恢复到第一页
        initHotComment();
        // Runs in parallel with the list fetch; its result only updates the global comment flags
        // read by onClick.
        CheckNewsCommentAble();
    }

    private void initHotComment() {
        // The hot URL is the hot path plus docId and "/". The uid is appended only for a logged-in
        // user.
        String url = TTApp.getApp().initEntity.getApp().getUrls().getComment_hot() + docId + "/";
        if (SPUtils.getInstance().isLogin()) {
            url += SPUtils.getInstance().getUid();
        }
        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
            @Override
            public void success(String s) {
                try {
                    JSONObject jo = new JSONObject(s);
                    // Only a "success" response replaces the hot list and count. Whatever the
                    // answer, including a parse error or network failure, page 0 is still
                    // requested, so the list always follows this call.
                    if ("success".equals(jo.optString("type"))) {
                        JSONObject jobj = jo.optJSONObject("content");
                        hotCommentDatas = JsonParserUtils.getNewsCommentDatas(jobj);
                        hotCommentCount = hotCommentDatas.size();
                        adapter.setHotCommentCount(hotCommentCount);
                    }
                    initComment(false);
                } catch (JSONException e) {
                    e.printStackTrace();
                    initComment(false);
                }

            }

            @Override
            public void failed() {
                initComment(false);
            }
        });
    }
    public void CheckNewsCommentAble(){


        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(),
                TTApp.getApp().initEntity.getApp().getUrls().getCommpent_able() + "?docid=" + docId, null, new RequestUrlCallback<String>() {
                    @Override
                    public void success(String s) {
                        try {
                            JSONObject jo = new JSONObject(s);
                            if ("success".equals(jo.optString("type"))) {
                                JSONObject jobj = jo.optJSONObject("content");
                                if (jobj != null) {
                                    // optInt returns 0 when the key is missing, so an absent flag
                                    // disables commenting, just as an explicit 0 does.
                                    int i=jobj.optInt("commpent_able");
                                    Constants.CANT_COMMEN_INFO=jobj.optString("msg");
                                    if (i==0){
                                        Constants.CAN_COMMENT=false;
                                    }else{
                                        Constants.CAN_COMMENT=true;
                                    }

                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    // A failed check leaves CAN_COMMENT and its message as they were before.
                    @Override
                    public void failed() {
                    }
                });

    }

    private void loadMore() {
        if (is_loading) {
            return;
        }
        is_loading = true;
        // The page is advanced before the request. The failure callback undoes it, so a retry asks
        // for the same page again.
        page++;
        initComment(true);
    }

    private void initComment(final boolean loadMore) {
        // The URL has the form commenturl + docId + "/" + page + "/". For example, docId 42 on
        // page 2 gives commenturl + "42/2/", followed by the uid when logged in.
        String url = TTApp.getApp().initEntity.getApp().getUrls().getCommenturl() + docId + "/" + page + "/";
        if (SPUtils.getInstance().isLogin()) {
            url += SPUtils.getInstance().getUid();
        }
        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), url, null, new RequestUrlCallback<String>() {
            @Override
            public void success(String s) {
                initCommentSuccess(loadMore, s);
            }

            @Override
            public void failed() {
                ToastUtils.getInstance().makeToast("网络异常", true);
                // Only a load-more failure rolls the page back; a refresh failure keeps page at 0.
                if (loadMore) {
                    page--;
                }
                layout_swipe_refresh.setRefreshing(false);
                is_loading = false;
            }
        });
    }

    private void initCommentSuccess(boolean loadMore, String s) {
        LogUtils.logE(TAG, "initCommentSuccess s = " + s);
        // Every response, even an unparsable one, ends the pending request, shows the footer and
        // stops the refresh spinner.
        is_loading = false;
        footer_view.setVisibility(View.VISIBLE);
        layout_swipe_refresh.setRefreshing(false);
        List<NewComment> dataList = null;
        try {
            JSONObject jo = new JSONObject(s);
            // The total is shown only when positive. With a 0 or missing count the header keeps
            // whatever it showed before.
            int count = jo.optInt("count");
            if (count > 0) {
                tv_top_right.setText(count + "");
                tv_top_right.setTextColor(getResources().getColor(R.color.white));
                tv_top_right.setVisibility(View.VISIBLE);
                iv_top_right.setVisibility(View.VISIBLE);
                iv_top_right.setImageResource(R.mipmap.commentlist_white);
            }
            dataList = JsonParserUtils.getNewsCommentDatas(jo);
        } catch (JSONException e) {
            // On bad JSON the list is cleared and the footer shows the end. dataList stays null,
            // so the empty branch below runs as well.
            e.printStackTrace();
            adapter.resetDataList(null);
            pb_loading.setVisibility(View.GONE);
            tv_loading.setText("已显示全部");
            is_loading = false;
        }
        if (dataList != null && dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                // Negative like counts from the server are shown as 0.
                if (dataList.get(i).getLikenum() < 0) {
                    dataList.get(i).setLikenum(0);
                }
            }
            // A page shorter than 10 rows is taken as the last one. For example, 7 rows hide the
            // spinner and show "all shown", while exactly 10 keeps the footer in its loading
            // state.
            if (dataList.size() < 10) {
                pb_loading.setVisibility(View.GONE);
                tv_loading.setText("已显示全部");
                is_loading = false;
            }
            // Page 0 replaces the whole adapter list, so a refresh never leaves rows from earlier
            // pages behind.
            if (page == 0) {
                if (hotCommentDatas != null && hotCommentDatas.size() > 0) {
                    // Page 0 is appended onto a copy of the hot list, so hot rows come first. The
                    // count passed to the adapter in initHotComment marks where the hot rows end.
                    List<NewComment> merged = new ArrayList<>(hotCommentDatas);
                    merged.addAll(dataList);
                    adapter.resetDataList(merged);
                } else {
                    adapter.resetDataList(dataList);
                }
            } else {
                adapter.appendDataList(dataList);
            }
            adapter.notifyDataSetChanged();
        } else {
            // An empty load-more page keeps the rows already shown, clearing them only if the
            // adapter holds at most one row. An empty refresh always clears the list.
            if (loadMore) {
                if (adapter.getCount() <= 1) {
                    adapter.resetDataList(null);
                }
            } else {
                adapter.resetDataList(null);
            }
            pb_loading.setVisibility(View.GONE);
            tv_loading.setText("已显示全部");
            is_loading = false;
        }

        // The empty-state image and the list are mutually exclusive, both decided from the
        // adapter's final row count.
        iv_no_comment.setVisibility(adapter.getCount() > 0 ? View.GONE : View.VISIBLE);
        list_view.setVisibility(adapter.getCount() <= 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Set when the dialog reports a successful post, so that its dismissal is not logged as a
     * cancel. onDismiss clears it for the next dialog.
     */
    boolean commentSended = false;
    /**
     * Target row of the dialog currently shown; -1 means a new top-level comment rather than a
     * reply.
     */
    private int commentDialogPosition = -1;
    private void showSendCommentPopupWindow(View view, final int position) {
        String pid = null;
        String userName = null;
        // For a reply, pid is the author id of the target comment and userName is that author's
        // name; both stay null for a new comment.
        if (position != -1) {
            pid = String.valueOf(adapter.getItem(position).getUserid());
            userName = adapter.getItem(position).getUsername();
        }

        // The dialog and its listener are created only once. The listener therefore reads
        // commentDialogPosition instead of the position argument, which would stay fixed at the
        // first call's value.
        if (commentDialogFragment == null) {
            commentDialogFragment = new CommentDialogFragment(new CommentDialogFragment.CommentDialogListener() {
                @Override
                public void onSuccess(String s) {
                    try {
                        JSONObject json = new JSONObject(s);
                        switch (json.optInt("returncode")) {
                            case 1:
                                // The flag is set here, ahead of the dismiss below. onDismiss
                                // reads it to skip the cancel log.
                                commentSended = true;
                                if (commentDialogPosition != -1) {
                                    LogModel.getInstance().putLogToDb(context, LogIdEnum.COMMENTLIST_REPLYSEND, LogValueFactory.createCommentlistReplysendValue(""+docId, news_title));
                                } else {
                                    LogModel.getInstance().putLogToDb(context, LogIdEnum.COMMENTLIST_INPUTCOMMENTSEND, LogValueFactory.createCommentlistInputcommentsendValue(""+docId, news_title));
                                }
                                NetworkUtils.getInstance().upLoadNewsLog(String.valueOf(docId), SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "", 2, 1, context);
                                ToastUtils.getInstance().makeToast("评论成功", true);

                                LevelUtils.commentTask(String.valueOf(docId));

                                // After a 1000 ms delay the list reloads from page 0 and the
                                // detail screens are told to refresh.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        page = 0;
                                        initHotComment();
                                        EventPost.post(EventType.REFRESH, NewsDetailActivity.class, VideoDetailActivity.class, NewsFlashActivity.class);
                                    }
                                }, 1000);
                                break;
                            case -1:
                                ToastUtils.getInstance().makeToast("包含不支持的表情符号", true);
                                break;
                            case 0:
                                ToastUtils.getInstance().makeToast(json.optString("desc"), true);
                                break;
                        }
                        // For every returncode, including values not listed above, the dialog is
                        // closed and the keyboard hidden. A JSON parse error skips both.
                        if (commentDialogFragment != null) {
                            commentDialogFragment.dismiss();
                        }
                        HideSoftInputUtils.hideSoftInput(CommentListActivity.this);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onDismiss() {
                    if (!commentSended) {
                        if (commentDialogPosition != -1) {
                            LogModel.getInstance().putLogToDb(context, LogIdEnum.COMMENTLIST_REPLYCANCEL, LogValueFactory.createCommentlistReplycancelValue(""+docId, news_title));
                        } else {
                            LogModel.getInstance().putLogToDb(context, LogIdEnum.COMMENTLIST_INPUTCOMMENTCANCEL, LogValueFactory.createCommentlistInputcommentcancelValue(""+docId, news_title));
                        }
                    }
                    commentSended = false;
                    onPopupWindowDismiss();
                }
            });
        }
        // The overlay is shown even if the dialog is already added. The isAdded guard below only
        // prevents a second show and a change of target.
        startIvScreenAnim(true);
        if (!commentDialogFragment.isAdded()) {
            commentDialogPosition = position;
            if (position == -1) {
                commentDialogFragment.show(CommentListActivity.this, docId, pid, userName);
            } else {
                commentDialogFragment.show(CommentListActivity.this, docId, pid, userName, adapter.getItem(position).getId() + "");
            }
        }

    }

    private void onPopupWindowDismiss() {
        // The keyboard is hidden after 300 ms rather than at once, while the overlay starts
        // closing immediately.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                HideSoftInputUtils.hideSoftInput(CommentListActivity.this);
            }
        }, 300);
        startIvScreenAnim(false);
    }

    @Override
    public void startIvScreenAnim(boolean isShow) {
        Animation anim = AnimationUtils.loadAnimation(this, isShow ? R.anim.slide_menu_open : R.anim.slide_menu_close);
        if (isShow) {
            iv_screen.setVisibility(View.VISIBLE);
        } else {
            // When hiding, the overlay becomes GONE only when the close animation ends, so it
            // stays visible while animating out.
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    iv_screen.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        iv_screen.startAnimation(anim);
    }

    @Override
    protected void onNotifyThisClass(EventMessage eventMessage) {
        switch (eventMessage.getType()) {
            case NOTIFY_INIT:
                // The event must carry an Integer "id" and a String "title"; these set the article
                // for all later URLs and logs.
                docId = (Integer) eventMessage.getData("id");
                news_title = (String) eventMessage.getData("title");
                // Both the refresh spinner and the first load start 100 ms after the event.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        layout_swipe_refresh.setRefreshing(true);
                        initData();
                    }
                }, 100);
                break;
            case DISMISS_REMOVE_POPUP:
                pwRemoveComment.dismiss();
                break;
            case REFRESH:
                // An external REFRESH reloads from page 0 in the same way as a removal or a
                // successful post.
                page = 0;
                initHotComment();
                break;

        }
    }

    private PopupWindow pwRemoveComment;

    @Override
    protected void onDestroy() {
        // A popup still showing is closed before the activity is destroyed, so its window does not
        // outlive the activity.
        if (pwRemoveComment != null && pwRemoveComment.isShowing()) {
            pwRemoveComment.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.allwin.sport.R.id.layout_top_left:
                onBackPressed();
                break;
            case R.id.iv_no_comment:
            case R.id.layout_bottom_comment:

                // The server's comment-able flag is checked first. When commenting is closed, its
                // message is shown and nothing is logged.
                if (!Constants.CAN_COMMENT){
                    ToastUtils.getInstance().makeToast(Constants.CANT_COMMEN_INFO);
                    return;
                }

                // The input tap is logged before the login check, so logged-out users are recorded
                // too before being sent to the login screen.
                LogModel.getInstance().putLogToDb(context, LogIdEnum.COMMENTLIST_COMMENTINPUT, LogValueFactory.createCommentlistInputValue(""+docId, news_title));
                if (!SPUtils.getInstance().isLogin()) {
                    startActivity(RegisterOrLoginActivity.class);
                    return;
                }
                showSendCommentPopupWindow(v, -1);
                break;
        }
    }
}

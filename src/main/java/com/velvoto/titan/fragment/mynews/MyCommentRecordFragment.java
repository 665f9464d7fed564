/*
 * Shows a paged, pull-to-refresh list of comment records in one of two modes chosen by tag: the
 * user's own comments, where tapping a row offers deletion, or replies to the user, where the
 * popup offers reply and report. initData fetches the first page (page 0 for own comments, page 1
 * for replies) and replaces the adapter's rows, while loadMore, fired when scrolling stops near
 * the end, advances page and appends. is_loading blocks overlapping load-more requests and tells
 * onError whether to roll page back. One row popup and one comment dialog are built lazily and
 * cleared on dismiss, and the hosting MyCommentRecordActivity dims the screen while either is
 * shown.
 */
package com.velvoto.titan.fragment.mynews;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.MyCommentRecordActivity;
import com.velvoto.titan.activity.ReportActivity;
import com.velvoto.titan.adapter.MyCommentRecordFragmentAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventFragment;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.HideSoftInputUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LevelUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.ProgressBarUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.SecurityUtil;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.utils.Utility;
import com.velvoto.titan.view.CommentDialogFragment;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCommentRecordFragment extends EventFragment {

    /**
     * Mode values for tag: MY_COMMENT pages from 0 and offers deletion, REPLY_ME pages from 1 and
     * offers reply and report.
     */
    public static final int MY_COMMENT = 0;
    public static final int REPLY_ME = 1;
    public MyCommentRecordActivity activity;
    private View root_view, footer_view;
    private SwipeRefreshLayout layout_swipe_refresh;
    private ListView list_view;
    private ProgressBar pb_loading;
    private TextView tv_loading, tv_no_mark;
    private MyCommentRecordFragmentAdapter adapter;
    private PopupWindow pwRemoveComment;
    private CommentDialogFragment _CommentDialogFragment;
    /**
     * Fixed at construction; it selects the request URL, the user id field name and encoding, the
     * parser, the starting page and the popup actions.
     */
    public final int tag;
    public boolean isNight;
    /**
     * Value sent as pagenum; refresh resets it to the mode's first page and loadMore increments it
     * before sending, so it names the page last requested.
     */
    private int page = 0;
    /**
     * Set only by loadMore while a request is outstanding; loadMore returns early while it is
     * true, and onError decrements page only when it is true.
     */
    private boolean is_loading = false;

    @SuppressLint("ValidFragment")
    public MyCommentRecordFragment(int tag) {
        this.tag = tag;
    }

    /**
     * With no tag given the fragment falls back to own-comment mode.
     */
    public MyCommentRecordFragment() {
        this.tag = MY_COMMENT;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtils.logE(TAG, "onCreateView tag = " + tag);
        isNight = TTApp.getApp().getIsNight();
        activity = (MyCommentRecordActivity) getActivity();
        // The footer is inflated separately because initView looks up the loading spinner and text
        // inside it, and initAdapterView attaches it to the list.
        root_view = inflater.inflate(R.layout.activity_mark_list, null);
        footer_view = inflater.inflate(R.layout.footer_view, null);
        initView();
        initListener();
        // The starting page differs by mode, and the refresh listener repeats the same choice;
        // page must be set here because initAdapterView schedules the first load.
        if (tag == MY_COMMENT) {
            page = 0;
        } else {
            page = 1;
        }
        initAdapterView();
        list_view.setBackgroundColor(getResources().getColor(isNight ? R.color.night_color_bg : R.color.white));
        Utility.setIsNight(footer_view, isNight, R.color.white, R.color.black, 0, R.color.white, R.color.black);
        root_view.setBackgroundColor(getResources().getColor(isNight ? R.color.night_color_bg : R.color.white));
        return root_view;
    }

    private void initView() {
        LogUtils.logE(TAG, "initView");
        layout_swipe_refresh = (SwipeRefreshLayout) root_view.findViewById(R.id.layout_swipe_refresh);
        list_view = (ListView) root_view.findViewById(R.id.list_view);
        pb_loading = (ProgressBar) footer_view.findViewById(R.id.pb_loading);
        tv_loading = (TextView) footer_view.findViewById(R.id.tv_loading);
        tv_no_mark = (TextView) root_view.findViewById(R.id.tv_no_mark);
    }

    protected void initListener() {
        LogUtils.logE(TAG, "initListener");
        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Footer clicks are ignored, and only own-comment rows open the popup from this
                // listener.
                if (view != footer_view && tag == MY_COMMENT) {
                    showRemoveCommentPopupWindow(list_view, position);
                }
            }
        });
        list_view.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Recomputed on every scroll callback and read once scrolling stops.
            boolean mLastItemVisible;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loading only when scrolling settles avoids sending a request for every scroll
                // frame while the end of the list is visible.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (this.mLastItemVisible) {
                        loadMore();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                View firstVisibleItemView = list_view.getChildAt(firstVisibleItem);
                // The end counts as reached when the visible rows come within one of the total,
                // which includes the footer; e.g. 11 rows (10 items plus footer) with rows 3 to 9
                // visible gives 3 + 7 = 10 >= 10, so loading starts before the footer appears.
                this.mLastItemVisible = (totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= totalItemCount - 1);
                // Pull-to-refresh is enabled only at the very top of the list, so a downward drag
                // further down scrolls the list instead of refreshing.
                if (firstVisibleItem == 0 && (firstVisibleItemView == null || firstVisibleItemView.getTop() == 0)) {
                    layout_swipe_refresh.setEnabled(true);
                } else {
                    layout_swipe_refresh.setEnabled(false);
                }
            }
        });
        layout_swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from the mode's first page, so initData replaces the rows
                // rather than fetching a later page.
                page = tag == MY_COMMENT ? 0 : 1;
                initData();
            }
        });
    }

    protected void initAdapterView() {
        // The footer is added before setAdapter, the order ListView requires on older platform
        // versions for a footer to show.
        list_view.addFooterView(footer_view);
        adapter = new MyCommentRecordFragmentAdapter(activity, tag, this);
        list_view.setAdapter(adapter);
        // The first load waits 300 ms and turns the refresh spinner on explicitly, because
        // initData itself does not show it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                layout_swipe_refresh.setRefreshing(true);
                initData();
            }
        }, 300);
    }

    /**
     * Builds the row popup once and reuses it until it is dismissed, but rebinds its buttons on
     * every call so they act on the given position. In own-comment mode the confirm button deletes
     * the comment; otherwise it opens the reply dialog and a report button is bound as well.
     */
    public void showRemoveCommentPopupWindow(final View view, final int position) {
        if (pwRemoveComment == null) {
            View popupView = activity.getLayoutInflater().inflate(R.layout.popup_window_remove_comment, null);
            popupView.findViewById(R.id.tv_no).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pwRemoveComment.dismiss();
                }
            });
            pwRemoveComment = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            pwRemoveComment.setAnimationStyle(R.style.PopupWindowAnim);
            // PopupWindow needs a background drawable for outside touches and the back key to
            // dismiss it together with setOutsideTouchable.
            pwRemoveComment.setBackgroundDrawable(new BitmapDrawable());
            pwRemoveComment.setOutsideTouchable(true);
            // Dismissal by any route restores the screen and nulls both pwRemoveComment and the
            // dialog reference, so the next tap builds fresh ones.
            pwRemoveComment.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    onPopupWindowDismiss();
                }
            });
        }

        if (tag == MY_COMMENT) {
            ((TextView) pwRemoveComment.getContentView().findViewById(R.id.tv_yes)).setText("删除");
            pwRemoveComment.getContentView().findViewById(R.id.tv_yes).setBackgroundResource(R.drawable.popup_window_comment_yes_shape);
            // The popup layout is shared by both modes, so the report button is hidden for the
            // user's own comments.
            pwRemoveComment.getContentView().findViewById(R.id.tv_report).setVisibility(View.GONE);
            pwRemoveComment.getContentView().findViewById(R.id.tv_yes).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Posts the row's id, passed through SecurityUtil.encryptByteDES and then
                        // URL-decoded (the same encoding initData uses for the user id), as the id
                        // field; the request is asynchronous.
                        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), TTApp.getApp().initEntity.getApp().getUrls().getRemovecomment(), new RequestUrlCallback<String>() {
                                    @Override
                                    public void success(String s) {
                                        try {
                                            JSONObject json = new JSONObject(s);
                                            // returncode 1 removes the row from the adapter by
                                            // position without reloading; any other value only
                                            // shows a failure toast.
                                            if (json.optInt("returncode") == 1) {
                                                ToastUtils.getInstance().makeToast("删除成功");
                                                adapter.removeItem(position);
                                            } else {
                                                ToastUtils.getInstance().makeToast("删除失败");
                                            }
                                            // The popup is closed on both outcomes; its dismiss
                                            // listener also restores the screen and clears the
                                            // reference.
                                            if (pwRemoveComment != null) {
                                                pwRemoveComment.dismiss();
                                                activity.startIvScreenAnim(false);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void failed() {
                                        // On request failure the popup stays open and only the
                                        // refresh spinner is stopped.
                                        layout_swipe_refresh.setRefreshing(false);
                                    }
                                },
                                "id",
                                URLDecoder.decode(SecurityUtil.encryptByteDES("" + adapter.getItem(position).id), "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            ((TextView) pwRemoveComment.getContentView().findViewById(R.id.tv_yes)).setText("回复");
            pwRemoveComment.getContentView().findViewById(R.id.tv_yes).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pwRemoveComment.dismiss();
                    // Dismissing first runs onPopupWindowDismiss, which also nulls the dialog
                    // reference, so the comment dialog opened next is built afresh for this
                    // position.
                    showSendCommentPopupWindow(view, position);
                }
            });
            pwRemoveComment.getContentView().findViewById(R.id.tv_report).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the report screen for the row's comment_id with tip_type 0.
                    activity.startActivity(ReportActivity.class, "id", adapter.getItem(position).comment_id, "tip_type", 0);
                }
            });
        }
        pwRemoveComment.showAtLocation(list_view, Gravity.BOTTOM, 0, 0);
        activity.startIvScreenAnim(true);
    }

    /**
     * Opens the reply dialog for the row at position, addressed to that row's user_id and
     * nick_name and tied to its newsId and comment_id. The dialog is created once and reused until
     * onPopupWindowDismiss clears it; its listener keeps the position from the call that created
     * it.
     */
    private void showSendCommentPopupWindow(final View view, final int position) {
        String user_id = null, nick_name = null;
        // A position of -1 leaves user_id and nick_name null.
        if (position != -1) {
            user_id = "" + adapter.getItem(position).user_id;
            nick_name = adapter.getItem(position).nick_name;
        }
        if (_CommentDialogFragment == null) {
            _CommentDialogFragment = new CommentDialogFragment(new CommentDialogFragment.CommentDialogListener() {
                @Override
                public void onSuccess(String result) {
                    try {
                        sendCommentSuccess(new JSONObject(result), position);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onDismiss() {
                    onPopupWindowDismiss();
                }
            });
        }
        // Skips show while the dialog is already added, since the same fragment instance cannot be
        // added twice.
        if (!_CommentDialogFragment.isAdded()) {
            _CommentDialogFragment.show(activity, adapter.getItem(position).newsId, user_id, nick_name, String.valueOf(adapter.getItem(position).comment_id));
        }
        activity.startIvScreenAnim(true);
    }

    /**
     * Maps the reply result's returncode: -1 and 0 show error toasts, 1 logs the comment against
     * the row's news_id and calls LevelUtils.commentTask, and other codes show nothing. The dialog
     * is dismissed and the soft keyboard hidden in every case.
     */
    private void sendCommentSuccess(JSONObject json, int position) {
        LogUtils.logE(TAG, "sendCommentSuccess s = " + json.toString());
        switch (json.optInt("returncode")) {
            case -1:
                ToastUtils.getInstance().makeToast("网络异常", true);
                break;
            case 0:
                ToastUtils.getInstance().makeToast("评论失败", true);
                break;
            case 1:
                // The uid is sent only when logged in; otherwise an empty string is passed.
                NetworkUtils.getInstance().upLoadNewsLog(String.valueOf(adapter.getItem(position).news_id), SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "", 2, 1, context);
                ToastUtils.getInstance().makeToast("评论成功", true);
                LevelUtils.commentTask(String.valueOf(adapter.getItem(position).news_id));
                break;
        }
        if (_CommentDialogFragment != null) {
            _CommentDialogFragment.dismiss();
        }
        HideSoftInputUtils.hideSoftInput(activity);
    }

    /**
     * Shared by the popup and the dialog; nulling both forces the next show to rebuild them with
     * bindings for the new position.
     */
    private void onPopupWindowDismiss() {
        activity.startIvScreenAnim(false);
        pwRemoveComment = null;
        _CommentDialogFragment = null;
    }

    /**
     * REPLY_ME uses the reply list endpoint; any other tag uses the user's own comment list.
     */
    private String getUrl() {
        return tag == REPLY_ME ? TTApp.getApp().initEntity.getApp().getUrls().getP_comment_list() : TTApp.getApp().initEntity.getApp().getUrls().getUsercomment();
    }

    /**
     * Loads the current page, normally the first, and on success replaces the adapter's rows.
     * Own-comment mode sends the uid encoded through SecurityUtil under userid; reply mode sends
     * the raw uid under userId.
     */
    public void initData() {
        LogUtils.logE(TAG, "initData");
        // The footer stays hidden until a response arrives, and its spinner and text are reset to
        // the loading state.
        footer_view.setVisibility(View.GONE);
        pb_loading.setVisibility(View.VISIBLE);
        tv_loading.setText("加载更多...");
        String url = getUrl();
        FormBody.Builder builder = new FormBody.Builder();
        try {
            if (tag == MY_COMMENT) {
                builder.add("userid", URLDecoder.decode(SecurityUtil.encryptByteDES(SPUtils.getInstance().getUid()), "UTF-8"));
                LogUtils.logE(TAG, "userid = " + URLDecoder.decode(SecurityUtil.encryptByteDES(SPUtils.getInstance().getUid()), "UTF-8"));
            } else {
                builder.add("userId", SPUtils.getInstance().getUid());
            }
        } catch (UnsupportedEncodingException e) {
            // If decoding throws, the user id field is left out and the request is still sent.
            e.printStackTrace();
        }
        builder.add("pagenum", "" + page);
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, builder.build(), new RequestUrlCallback<String>() {
            @Override
            public void success(String s) {
                initDataSuccess(s);
            }

            @Override
            public void failed() {
                onError();
            }
        });
    }

    /**
     * Requests the next page and appends it, using the same id field name and encoding as
     * initData; page is incremented before sending so onError can undo it.
     */
    protected void loadMore() {
        LogUtils.logE(TAG, "loadMore");
        if (is_loading) return;
        is_loading = true;
        page++;
        String url = getUrl();
        try {
            NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
                        @Override
                        public void success(String s) {
                            loadMoreSuccess(s);
                        }

                        @Override
                        public void failed() {
                            onError();
                        }
                    },
                    tag == MY_COMMENT ? "userid" : "userId",
                    tag == MY_COMMENT ? URLDecoder.decode(SecurityUtil.encryptByteDES(SPUtils.getInstance().getUid()), "UTF-8") : SPUtils.getInstance().getUid(),
                    "pagenum",
                    "" + page);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the list with the first page and reveals the footer. A null or empty result stops
     * the spinner and shows the all-shown text, or in reply mode the empty-state message with a
     * blank footer.
     */
    protected void initDataSuccess(String s) {
        tv_no_mark.setVisibility(View.GONE);
        is_loading = false;
        layout_swipe_refresh.setRefreshing(false);
        footer_view.setVisibility(View.VISIBLE);
        List<TTNews> newsList = tag == REPLY_ME ? JsonParserUtils.getReplyMeDatas(s) : JsonParserUtils.getMyCommentRecordActivityDatas(s);
        if (newsList != null && newsList.size() > 0) {//首次获取数据
            adapter.resetDataList(newsList);
            // A first page shorter than 10 rows is treated as complete; e.g. 7 rows hide the
            // spinner and show the all-shown text.
            if (newsList.size() < 10) {
                pb_loading.setVisibility(View.GONE);
                tv_loading.setText("已显示全部");
                is_loading = false;
            }
        } else {
            pb_loading.setVisibility(View.GONE);
            is_loading = false;
            if (tag == REPLY_ME) {
                tv_no_mark.setVisibility(View.VISIBLE);
                tv_no_mark.setText("他人还没有发现你，快去和他人互动吧~");
                tv_loading.setText("");
            } else {
                tv_loading.setText("已显示全部");
            }
        }
        // Closes the progress indicator shown for the activity, if any.
        ProgressBarUtils.dismiss(activity);
    }

    /**
     * Appends a further page; a null or empty result only hides the spinner and shows the
     * all-shown text.
     */
    protected void loadMoreSuccess(String s) {
        is_loading = false;
        LogUtils.logE(TAG, "loadMoreSuccess s = " + s);
        layout_swipe_refresh.setRefreshing(false);
        List<TTNews> newsList = tag == REPLY_ME ? JsonParserUtils.getReplyMeDatas(s) : JsonParserUtils.getMyCommentRecordActivityDatas(s);
        if (newsList != null && newsList.size() > 0) {
            adapter.appendDataList(newsList);
        } else {
            pb_loading.setVisibility(View.GONE);
            tv_loading.setText("已显示全部");
        }
        ProgressBarUtils.dismiss(activity);
    }

    /**
     * is_loading is set only by loadMore, so only a failed load-more rolls page back; e.g. a
     * failed request for page 3 returns page to 2 so the next scroll asks for page 3 again.
     */
    protected void onError() {
        LogUtils.logE(TAG, "error");
        if (is_loading) {
            is_loading = false;
            page--;
        }
        ProgressBarUtils.dismiss();
        layout_swipe_refresh.setRefreshing(false);
    }

    @Override
    public void onResume() {
        // Starts analytics page tracking under the class name; onPause ends it.
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    public void onDestroy() {
        // Closes a visible popup so it is not left showing after the fragment is destroyed.
        if (pwRemoveComment != null && pwRemoveComment.isShowing()) {
            pwRemoveComment.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onNotifyThisClass(EventMessage msg) {
        LogUtils.logE(TAG, "type = " + msg.getType());
        switch (msg.getType()) {
            case DISMISS_REMOVE_POPUP:
                if (pwRemoveComment != null) {
                    pwRemoveComment.dismiss();
                }
                break;
        }
    }
}

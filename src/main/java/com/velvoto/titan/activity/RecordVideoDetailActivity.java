/*
 * Shows one short video in a square player above a paged comment list, with commenting, replying,
 * sharing and deleting the viewer's own video. getLayoutRes builds the header before the base
 * class lays out the screen; the video record then arrives either from a network fetch keyed by
 * the intent's "ttNewsId" or from a NOTIFY_INIT event carrying a TTNews. initHeaderDatas copies
 * that record into fields, fills the header and only then starts playback and the comment load, so
 * every URL that uses id must run after it. Playback state survives onPause/onResume through the
 * isPlaying and isRelease flags. A connectivity receiver, registered in onResume and unregistered
 * in onPause, stops playback when the device leaves Wi-Fi and asks whether to continue on mobile
 * data.
 */
package com.velvoto.titan.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.RecordVideoDetailAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.MySwipeRefreshListViewActivity;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.NewComment;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.fragment.MyVideoRecordListFragment;
import com.velvoto.titan.fragment.NewVideoRecordListFragment;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.CommonUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.HideSoftInputUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LevelUtils;
import com.velvoto.titan.utils.PopupWindowUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.TextUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.view.CommentDialogFragment;
import com.velvoto.titan.view.PromptPoppupWindow;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;
import fm.jiecao.jcvideoplayer_lib.OnVideoClickListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频播放详情页
 */
public class RecordVideoDetailActivity extends MySwipeRefreshListViewActivity implements View.OnClickListener {
    private ListView list_view;
    private ImageView iv_no_comment;
    private TextView tv_title;
    private LinearLayout ll_no_comment;
    private LinearLayout ll_load_more;
    /**
     * Screen width in pixels, read in getLayoutRes before initHeaderView so the video container
     * can be sized width by width.
     */
    private int width;
    private LinearLayout layout_top_left;
    private TextView tv_top_logo;
    /**
     * Total comment count parsed from each comment response in parserResult.
     */
    private int comment_count = 0;
    private TextView tv_input_comment;
    private ImageView iv_share;
    private CommentDialogFragment commentDialogFragment;
    private EditText editText;
    private ConnectionChangeReceiver myReceiver;
    private PromptPoppupWindow pw_prompt;

    /**
     * Set only by the NOTIFY_INIT event; when it equals MyVideoRecordListFragment's simple name,
     * initHeaderDatas shows the delete button.
     */
    private String from;
    private int clientuser_id;
    private int count;//评论数量
    /**
     * Numeric id parsed from TTNews.id in initHeaderDatas; the play count, comment, delete, share
     * and task calls all use it, so they read 0 until header data has loaded.
     */
    private int id;//小视频id
    private String icon;//作者头像
    private long createtime;
    private String videourl;//视频播放地址
    private JCVideoPlayerStandard video_player;
    private RelativeLayout layout_video;
    private ImageView iv_aughor_icon;
    private long duration;//视频时长
    private String title;// 小视频标题
    private String nickname;//发布人昵称
    private String thumbnail;//视频封面
    private String details;// 话题
    private String source;// 文章来源
    private TextView tv_author_name;
    private PopupWindow pwRemoveComment;
    private int video_width;// 视频真实宽度
    private int video_height;//视频真实高度
    private String videoid;//视频id
    /**
     * Set by onPause when a playing or paused video was paused in place, and consumed once by
     * onResume to resume it.
     */
    private boolean isPlaying;//是否正在播放
    /**
     * Set by onPause when the player was released instead of paused, so onResume restarts it with
     * playVideo.
     */
    private boolean isRelease;
    private TextView tv_time;
    private TextView tv_watch_num;
    private String htmlurl;//三方用的链接
    private TextView tv_send;
    private TextView tv_cancel;
    private TextView tv_remove;
    /**
     * Starts as "" but is overwritten in initView by the intent extra, which may be null;
     * NOTIFY_INIT treats both "" and null as "no id, use the event's TTNews".
     */
    private String newsId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The prompt's confirm button deletes this video; the prompt is opened from the tv_remove
        // click in onClick.
        pw_prompt = new PromptPoppupWindow(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeVideo();
            }
        });
    }

    private void initVideoData(String newsId) {
        // The request path is the configured single-video URL plus ".json?newsId=", for example
        // "<path>.json?newsId=123".
        String url = TTApp.getApp().initEntity.getApp().getUrls().getQupai_one() + ".json?newsId=" + newsId;
        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
            // On success the single record is parsed and drives the whole header, playback and
            // comment load; failures are ignored, so nothing further happens on this path.
            @Override
            public void success(String o) {
                TTNews news = JsonParserUtils.getOneShortVideoData(o);
                initHeaderDatas(news);
            }

            @Override
            public void failed() {
            }
        });
    }

    private void upDatePlaycount() {
        // Uses the numeric id, so this is only meaningful after initHeaderDatas has set it; the
        // response is ignored.
        String url = TTApp.getApp().initEntity.getApp().getUrls().getQupai_updateplaycount() + "?videoid=" + id;
        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
            @Override
            public void success(String o) {
            }

            @Override
            public void failed() {
            }
        });
    }

    @Override
    protected int getLayoutRes() {
        // The width must be read before initHeaderView, which uses it for the square layout
        // params; on a 1080-pixel-wide screen the video area becomes 1080 by 1080.
        width = getWindowManager().getDefaultDisplay().getWidth();
        initHeaderView();
        return R.layout.activity_record_video_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        list_view = (ListView) findViewById(R.id.list_view);
        // Inflated against list_view for layout params but not attached; the footer's two panels
        // switch between "no comments" and "load more" in initDataSuccess.
        footer_view = getLayoutInflater().inflate(R.layout.footer_view_scene, list_view, false);
        ll_no_comment = (LinearLayout) footer_view.findViewById(R.id.ll_no_comment);
        ll_load_more = (LinearLayout) footer_view.findViewById(R.id.ll_load_more);
        iv_no_comment = (ImageView) footer_view.findViewById(R.id.iv_no_comment);
        tv_input_comment = (TextView) findViewById(R.id.tv_input_comment);
        iv_share = (ImageView) findViewById(R.id.iv_share);
        iv_no_comment.setOnClickListener(this);
        // Night mode picks dark backgrounds and the night text color for the footer; day mode
        // gives the footer a white background.
        list_view.setBackgroundColor(getResources().getColor(TTApp.getApp().getIsNight() ? R.color.night_color_bg : R.color.color_f1f1f1));
        if (!TTApp.getApp().getIsNight()) {
            footer_view.setBackgroundColor(getResources().getColor(R.color.color_ffffff));
        } else {
            TextUtils.setTextColor(footer_view, getResources().getColor(R.color.night_color_zhuang_shi));
        }
        // Only an intent carrying "ttNewsId" triggers the fetch and the view log here; otherwise
        // the screen waits for the NOTIFY_INIT event to supply the data.
        newsId = getIntent().getStringExtra("ttNewsId");
        if (newsId != null) {
            initVideoData(newsId);
            statisticsUpload();
        }
    }

    private void statisticsUpload() {
        // Logs a view of newsId with the user id when logged in, or an empty string for guests.
        NetworkUtils.getInstance().upLoadNewsLog(newsId, SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "", 9, 1, this);
    }


    private void initHeaderView() {
        header_view = getLayoutInflater().inflate(R.layout.header_view_activity_record_video_detail, null);
        layout_video = (RelativeLayout) header_view.findViewById(R.id.layout_video);
        video_player = (JCVideoPlayerStandard) header_view.findViewById(R.id.video_player);
        iv_aughor_icon = (ImageView) header_view.findViewById(R.id.iv_aughor_icon);
        tv_author_name = (TextView) header_view.findViewById(R.id.tv_author_name);
        tv_title = (TextView) header_view.findViewById(R.id.tv_title);
        tv_top_logo = (TextView) header_view.findViewById(R.id.tv_top_logo);
        tv_time = (TextView) header_view.findViewById(R.id.tv_time);
        tv_watch_num = (TextView) header_view.findViewById(R.id.tv_watch_num);
        tv_remove = (TextView) header_view.findViewById(R.id.tv_remove);
        layout_top_left = (LinearLayout) header_view.findViewById(com.allwin.sport.R.id.layout_top_left);
        // Square params from the screen width, so the video area's height always equals the screen
        // width regardless of the video's own size.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
        layout_video.setLayoutParams(params);
        // Hidden by default; initHeaderDatas reveals it only for the owner's list.
        tv_remove.setVisibility(View.GONE);
    }

    /**
     * Requires a non-null record with a numeric id, since Integer.parseInt throws on anything
     * else.
     */
    private void initHeaderDatas(TTNews shortViDeo) {
        tv_top_logo.setText("视频详情");
        icon = shortViDeo.icon;
        count = shortViDeo.count;
        nickname = shortViDeo.nickname;
        id = Integer.parseInt(shortViDeo.id);
        createtime = shortViDeo.createtime;
        videourl = shortViDeo.videourl;
        clientuser_id = shortViDeo.clientuser_id;
        title = shortViDeo.title;
        duration = shortViDeo.duration;
        thumbnail = shortViDeo.thumbnail;
        details = shortViDeo.details;
        source = shortViDeo.source;
        videoid = shortViDeo.videoid;
        htmlurl = shortViDeo.htmlurl;
        video_width = shortViDeo.width;
        video_height = shortViDeo.height;
        GlideUtils.loadCircleImageView(this, icon, iv_aughor_icon);
        tv_author_name.setText(nickname);
        setVideoTitle();
        CommonUtils.showTodayTime(shortViDeo.createtime, tv_time, 1);
        tv_watch_num.setText(String.valueOf(shortViDeo.play_count));
        // With zero comments the footer text is set before the comment load starts; parserResult
        // replaces it once any comments arrive.
        if (count == 0) {
            setText_no_more("暂无评论");
        }
        // from is stored by NOTIFY_INIT before this runs, so opening from
        // MyVideoRecordListFragment shows the delete button and any other source hides it.
        if (from != null && from.equals(MyVideoRecordListFragment.class.getSimpleName())) {
            tv_remove.setVisibility(View.VISIBLE);
            tv_remove.setOnClickListener(this);
        } else {
            tv_remove.setVisibility(View.GONE);
        }
        // Playback, play-count update and comment loading come last because they read id and
        // videourl set above.
        init();
        initData();
        LevelUtils.watchVideoTask(String.valueOf(id));
    }

    /**
     * Splits the title on '#' and grays the plain text while hashtags keep the default color. For
     * "Goal #Football# today" the pieces are "Goal ", "Football", " today"; the odd-index piece is
     * rewrapped as "#Football#", gray spans cover 0–5 and 15–21, and 5–15 stays uncolored.
     */
    private void setVideoTitle() {
        tv_title.setText(title);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // A null title throws here, so every record passed to initHeaderDatas needs a title.
        String[] strs = title.split("#");
        int start = 0;
        for (int i = 0; i < strs.length; i++) {
            // Splitting on '#' puts text that sat between a '#' pair at odd indexes, so only those
            // pieces get the '#' characters back.
            if (i % 2 != 0) {
                strs[i] = "#" + strs[i] + "#";
            }
            builder.append(strs[i]);
            if (!strs[i].startsWith("#")) {
                builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_666666)), start, start + strs[i].length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            start += strs[i].length();
        }
        tv_title.setText(builder);
        // Link movement is enabled for any clickable spans, while focus and clicks on the view
        // itself are turned off so taps don't select the title.
        tv_title.setMovementMethod(LinkMovementMethod.getInstance());
        tv_title.setFocusable(false);
        tv_title.setClickable(false);
        tv_title.setLongClickable(false);
    }

    /**
     * The play count is reported every time header data loads; autoplay happens only on Wi-Fi,
     * otherwise the user starts playback through onVideoClickToStart.
     */
    private void init() {
        upDatePlaycount();
        if (NetworkUtils.getInstance().isWifi(this)) {
            playVideo();
        }
    }

    private void playVideo() {
        video_player.setAllControlsVisible(View.GONE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
        // Uses the stored videourl, so this must follow initHeaderDatas; it is also the restart
        // path after a release in onPause, the mobile-data dialog and the receiver.
        video_player.setUp(videourl, 1, "");
        video_player.startVideo();
    }

    @Override
    protected void setListener() {
        super.setListener();
        layout_top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        iv_share.setOnClickListener(this);
        // 按下列表时收起评论框和软键盘
        list_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (editText != null) {
                        editText.clearFocus();
                    }
                    if (commentDialogFragment != null) {
                        commentDialogFragment.dismiss();
                    }
                    HideSoftInputUtils.hideSoftInput(RecordVideoDetailActivity.this);
                }
                return false;
            }
        });
        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // The header and footer rows are ignored; for comment rows the adapter index is
                // position - 1 because the header occupies position 0.
                if (view == footer_view || view == header_view) {
                    return;
                } else {
                    // Guests are sent to login instead of getting the comment options popup.
                    if (!SPUtils.getInstance().isLogin()) {
                        startActivity(RegisterOrLoginActivity.class);
                        return;
                    }
                    pwRemoveComment = PopupWindowUtils.showRemoveCommentPopupWindow(RecordVideoDetailActivity.this
                            , ((NewComment) adapter.getItem(position - 1)).getUserid()
                            , ((NewComment) adapter.getItem(position - 1)).getId()
                            , new PopupWindowUtils.OnShowPopupListener() {
                                @Override
                                public void onShowPopup() {
                                    startIvScreenAnim(true);
                                }

                                @Override
                                public void showSendCommentPopup() {
                                    // The options popup is dismissed before the reply dialog opens
                                    // for the same comment row.
                                    pwRemoveComment.dismiss();
                                    showSendCommentPopupWindow(view, position);
                                }

                                @Override
                                public void onReportClick() {

                                }

                                @Override
                                public void onSuccess() {
                                    // After a successful action on a comment the list reloads from
                                    // the first request again.
                                    initData();
                                    pwRemoveComment.dismiss();
                                }
                            }
                            , new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    onPopupWindowDismiss();
                                }
                            });
                }
            }
        });
        video_player.setOnVideoClickListener(new OnVideoClickListener() {
            @Override
            public void onVideoClickToStart() {
                playVideo();
            }
        });
        tv_input_comment.setOnClickListener(this);
        iv_share.setOnClickListener(this);

    }


    /**
     * Pages hold up to 10 comments, so fewer than 10 marks the last page: 7 comments on a refresh
     * replace the list and end paging, while 10 leave "load more" open.
     */
    @Override
    protected void initDataSuccess(String s, boolean isLoadMore) {
        is_loading = false;
        layout_swipe_refresh.setRefreshing(false);
        footer_view.setVisibility(View.VISIBLE);
        List<NewComment> datas = parserResult(s);
        if (datas != null && datas.size() > 0) {
            ll_no_comment.setVisibility(View.GONE);
            ll_load_more.setVisibility(View.VISIBLE);
            if (isLoadMore) {
                adapter.appendDataList(datas);
            } else {
                adapter.resetDataList(datas);
            }
            if (datas.size() < 10) {
                noMore();
            }
        } else {
            // An empty refresh clears the list and shows the empty panel; an empty load-more keeps
            // existing rows and just ends paging.
            if (!isLoadMore) {
                adapter.clearDataList();
                ll_no_comment.setVisibility(View.VISIBLE);
                ll_load_more.setVisibility(View.GONE);
            } else {
                if (adapter.getCount() > 0) {
                    ll_no_comment.setVisibility(View.GONE);
                    ll_load_more.setVisibility(View.VISIBLE);
                    noMore();
                } else {
                    ll_no_comment.setVisibility(View.VISIBLE);
                    ll_load_more.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * A new receiver is registered on every onResume and released in onPause, so the two calls
     * must stay paired.
     */
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        myReceiver = new ConnectionChangeReceiver();
        this.registerReceiver(myReceiver, filter);
    }

    private void unregisterReceiver() {
        this.unregisterReceiver(myReceiver);
    }


    /**
     * Created once and reused so repeated connectivity changes show the same dialog rather than
     * stacking new ones.
     */
    private AlertDialog mIsPlayDialog;

    public void showDialog() {
        // Nothing is shown while the activity is finishing; the dialog can't be cancelled, so the
        // user must choose stop or continue.
        if (!isFinishing() && mIsPlayDialog == null) {
            mIsPlayDialog = new AlertDialog.Builder(this).setTitle("网络连接提醒")
                    .setMessage(
                            "您现在使用的是运营商网络，继续观看可能会被运营商收取流量费用")
                    .setPositiveButton(
                            "停止播放",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    // Stopping releases every player, not just this screen's.
                                    JCVideoPlayer.releaseAllVideos();
                                }
                            })
                    .setNegativeButton("继续播放",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    playVideo();
                                }
                            }).setCancelable(false).show();

        } else {
            if (!isFinishing() && mIsPlayDialog != null) {
                mIsPlayDialog.show();
            }
        }

    }

    @Override
    protected CustomAdapter getMyAdapter() {
        return new RecordVideoDetailAdapter(this);
    }

    @Override
    protected String getInitUrl() {
        // Builds path + id + "/" + page + "/" plus the user id when logged in; for id 42 on page 1
        // that is "<path>42/1/" for guests or "<path>42/1/<uid>" for a logged-in user.
        String url = TTApp.getApp().initEntity.getApp().getUrls().getCommenturl_video() + id + "/" + page + "/";
        if (SPUtils.getInstance().isLogin()) {
            url += SPUtils.getInstance().getUid();
        }
        return url;
    }

    @Override
    protected String getLoadMoreUrl() {
        // Load-more uses the same URL; only the current value of page makes the requests differ.
        return getInitUrl();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected List<NewComment> parserResult(String s) {
        List<NewComment> datas = new ArrayList<>();
        // The count is read first, independently of the list parse below.
        comment_count = JsonParserUtils.getCommentCount(s);
        JSONObject object;
        // On a JSON error the empty list created above is returned, which initDataSuccess treats
        // as no data; a null list from the parser is also handled there.
        try {
            object = new JSONObject(s);
            datas = JsonParserUtils.getNewsCommentDatas(object);
            if (datas != null && datas.size() > 0) {
                setText_no_more("已显示全部");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return datas;

    }

    /**
     * 显示评论弹窗
     */
    private void showSendCommentPopupWindow(final View view, int position) {
        // A position of -1 means a new top-level comment with no reply target; any other position
        // replies to the comment at position - 1.
        String replay_user_name = null;
        String replay_user_id = null;
        if (position != -1) {
            try {
                replay_user_id = String.valueOf(((NewComment) adapter.getItem(position - 1)).getUserid());
                replay_user_name = ((NewComment) adapter.getItem(position - 1)).getUsername();
            } catch (Exception e) {
                replay_user_id = "0";
                replay_user_name = null;
                e.printStackTrace();
            }
        }
        // The dialog and its listener are built once and reused for every later comment or reply.
        if (commentDialogFragment == null) {
            commentDialogFragment = new CommentDialogFragment(new CommentDialogFragment.CommentDialogListener() {
                @Override
                public void onSuccess(String s) {
                    try {
                        JSONObject object = new JSONObject(s);
                        int return_code = object.optInt("returncode");
                        switch (return_code) {
                            // Return code -1 reports unsupported emoji, 0 shows the server's
                            // "desc" text, and 1 is success; other codes only close the dialog.
                            case -1:
                                ToastUtils.getInstance().makeToast("包含不支持的表情符号", true);
                                break;
                            case 0:
                                ToastUtils.getInstance().makeToast(object.optString("desc"), true);
                                break;
                            case 1:
                                // On success the comment is logged against the video id, the
                                // comment task is credited, the new-video list is told to refresh,
                                // and the comments reload after a 1000 ms delay.
                                NetworkUtils.getInstance().
                                        upLoadNewsLog(String.valueOf(id), SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "", 2, 1, context);
                                ToastUtils.getInstance().makeToast("评论成功", true);
                                LevelUtils.commentTask(String.valueOf(id));
                                EventPost.post(EventType.REFRESH, NewVideoRecordListFragment.class);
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
                        if (commentDialogFragment != null) {
                            commentDialogFragment.dismiss();
                        }
                        HideSoftInputUtils.hideSoftInput(RecordVideoDetailActivity.this);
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
        // The isAdded check keeps a second tap from showing a dialog that is already on screen.
        commentDialogFragment.set_from_short_video(true);
        if (!commentDialogFragment.isAdded()) {
            if (position == -1) {
                commentDialogFragment.show(this, id, replay_user_id, replay_user_name);
            } else {
                // Replies also pass the replied comment's id, which the top-level call leaves out.
                commentDialogFragment.show(this, id, replay_user_id, replay_user_name, String.valueOf(((NewComment) adapter.getItem(position - 1)).getId()));
            }

        }
        startIvScreenAnim(true);
    }

    /**
     * The keyboard is hidden after 300 ms, while the screen animation started by the popups is
     * reversed at once.
     */
    private void onPopupWindowDismiss() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                HideSoftInputUtils.hideSoftInput(RecordVideoDetailActivity.this);
            }
        }, 300);
        startIvScreenAnim(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to UMShareAPI so share flows started from the share popup receive
        // them.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_no_comment:
            case R.id.tv_input_comment:
                // Both the empty-list image and the input bar require login, then open a top-level
                // comment with position -1.
                if (!SPUtils.getInstance().isLogin()) {
                    startActivity(RegisterOrLoginActivity.class);
                    return;
                }
                showSendCommentPopupWindow(view, -1);
                break;
            case R.id.iv_share:
                PopupWindowUtils popupWindowUtils = new PopupWindowUtils(this, 1);
                // Share text uses the author's nickname, the title, the cover image, htmlurl and
                // the video id, all taken from initHeaderDatas.
                popupWindowUtils.setShareContent(nickname + "在体坛+发布了一个小视频", title, thumbnail, htmlurl, null, String.valueOf(id));
                popupWindowUtils.getSharePopupWindow(iv_share);
                break;
            case R.id.tv_remove:
                // Only a confirmation is shown here; deletion runs through pw_prompt's listener
                // set in onCreate.
                pw_prompt.show("确定删除该视频?");
                break;
        }
    }

    private void removeVideo() {
        // Deletion sends the video id with the current user id; on a success response both video
        // list fragments are told to refresh and this screen closes, otherwise a toast reports
        // failure.
        String url = TTApp.getApp().initEntity.getApp().getUrls().getQupai_remove() + "?id=" + id + "&userid=" + NetworkUtils.getInstance().getUserId();
        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
            @Override
            public void success(String mResult) {
                if (JsonParserUtils.isSuccess(mResult)) {
                    EventPost.post(EventType.REFRESH, MyVideoRecordListFragment.class, NewVideoRecordListFragment.class);
                    finish();
                } else {
                    ToastUtils.getInstance().makeToast("删除失败");
                }
            }

            @Override
            public void failed() {
                ToastUtils.getInstance().makeToast("网络开小差了，等会再试试吧~");
            }
        });
    }

    @Override
    protected void onNotifyThisClass(EventMessage event) {
        switch (event.getType()) {
            case DISMISS_REMOVE_POPUP:
                pwRemoveComment.dismiss();
                break;
            case POPUP_SHOW:
                startIvScreenAnim(true);
                break;
            case POPUP_HIDE:
                startIvScreenAnim(false);
                break;
            case NOTIFY_INIT:
                // from is stored first because initHeaderDatas reads it to decide whether the
                // delete button shows.
                from = (String) event.getData("from");
                // Without an intent id the event's TTNews is used directly; with one, the record
                // is fetched from the server instead.
                if ("".equals(newsId) || newsId == null) {
                    initHeaderDatas((TTNews) event.getData("TTNews"));
                } else {
                    initVideoData(newsId);
                }
                break;
            case EVERY_DAY_TASK:
                LevelUtils.watchVideoTask(String.valueOf(id));
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver();
        // A video paused in onPause is resumed in place, and if that throws it is set up and
        // started again; either way the flag is cleared.
        if (isPlaying && video_player != null) {
            try {
                video_player.startTheVideo();
            } catch (Exception e) {
                playVideo();
            }
            isPlaying = false;
        } else if (isRelease) {
            playVideo();
            isRelease = false;
        }
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver();
        if (video_player != null) {
            // States 2 and 3 are paused in place and remembered, and state 1 releases all players
            // and marks the release so onResume restarts with playVideo; if pausing throws, it
            // falls back to the release path.
            if (video_player.currentState == 2 || video_player.currentState == 3) {
                try {
                    video_player.pauseTheVideo();
                    isPlaying = true;
                } catch (Exception e) {
                    JCVideoPlayer.releaseAllVideos();
                    isRelease = true;
                    isPlaying = false;
                }
            } else if (video_player.currentState == 1) {
                JCVideoPlayer.releaseAllVideos();
                isRelease = true;
            }
        }
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // All players are released and any open comment popup is dismissed before the base class
        // tears down.
        JCVideoPlayer.releaseAllVideos();
        if (pwRemoveComment != null && pwRemoveComment.isShowing()) {
            pwRemoveComment.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected boolean isSwipeBack() {
        return true;
    }

    /**
     * Runs on every connectivity change while the activity is resumed.
     */
    class ConnectionChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean isWifiConnected = NetworkUtils.getInstance().isWifi(RecordVideoDetailActivity.this);
            // Leaving Wi-Fi always stops playback and clears isPlaying, so onResume won't resume
            // it; the dialog appears only if some connection remains, and regaining Wi-Fi restarts
            // nothing.
            if (!isWifiConnected) {
                JCVideoPlayer.releaseAllVideos();
                isPlaying = false;
                if (NetworkUtils.getInstance().checkConnection(context)) {
                    showDialog();
                }
            }
        }
    }
}

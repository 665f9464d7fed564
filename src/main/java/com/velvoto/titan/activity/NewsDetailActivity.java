/*
 * Shows one news article in a scrolling screen. It finds the article's detail URL from a deep-link
 * id, a jump_id extra or a detailurl extra, downloads the article JSON, and builds the page from
 * typed content blocks: title, author card, header image, HTML body in a WebView, hot-word tags
 * and related links. Once the article id is known, initDataSuccess starts separate requests for
 * like state, comment count, favorite state, an optional ad, related news, the first comments, a
 * vote WebView and the comment-allowed flag, then enables the controls that init disabled. Actions
 * that need an account call login with a WHAT_ code, and loginSuccess resumes them when
 * onNotifyThisClass receives a login event. Popups and the comment dialog share one dimming
 * overlay driven by startIvScreenAnim, and a long press on a body image decodes it off the UI
 * thread so the screen can offer to open a QR code's contents.
 */
package com.velvoto.titan.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.velvoto.titan.R;
import com.velvoto.titan.activity.subscribe.SubListActivity;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.autolayout.utils.AutoUtils;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.CollectNews;
import com.velvoto.titan.bean.Comment;
import com.velvoto.titan.bean.NewComment;
import com.velvoto.titan.bean.NewsDetail;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.bean.ad.NewDetailAd;
import com.velvoto.titan.constants.Constants;
import com.velvoto.titan.fragment.NewHeadlinesFragment;
import com.velvoto.titan.fragment.NewsListFragment;
import com.velvoto.titan.fragment.recommend.RecommendFragment;
import com.velvoto.titan.im.XmppConnection;
import com.velvoto.titan.jpush.JPushUtils;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.model.log.LogValueFactory;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.tools.NoNetWorkManager;
import com.velvoto.titan.utils.AdInfoUploadUtils;
import com.velvoto.titan.utils.CommonResultUtils;
import com.velvoto.titan.utils.CommonUtils;
import com.velvoto.titan.utils.DateFormedUtils;
import com.velvoto.titan.utils.DbUtils;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.HideSoftInputUtils;
import com.velvoto.titan.utils.ImageUtil;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.IntentUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LevelUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.MathUtils;
import com.velvoto.titan.utils.NewsDetailWebHtml;
import com.velvoto.titan.utils.PopupWindowUtils;
import com.velvoto.titan.utils.ProgressBarUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ScreenUtils;
import com.velvoto.titan.utils.SecurityUtil;
import com.velvoto.titan.utils.StatusBarUtil;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.utils.UrlManager;
import com.velvoto.titan.view.CommentDialogFragment;
import com.velvoto.titan.view.CustomSlidingListenerScrollView;
import com.velvoto.titan.view.MyWebView;
import com.velvoto.titan.view.MyWebViewSimpleLisitener;
import com.velvoto.titan.zxing.DecodeImage;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Implements View.OnClickListener for every control registered in setListener, and
 * MyWebView.LongClickCallBack so that a long press on a body image reaches onLongClickCallBack.
 */
public class NewsDetailActivity extends BaseNonPercentActivity implements View.OnClickListener, MyWebView.LongClickCallBack {
    /**
     * Codes for the pending action, passed to login and matched in loginSuccess. They are built
     * from WHAT_MARK and come out as 1, 3, 4, 5 and 6, so no two are equal.
     */
    private static final int WHAT_MARK = 1;
    private static final int WHAT_SUB = WHAT_MARK + 2;
    private static final int WHAT_COMMENT = WHAT_MARK + 3;
    private static final int WHAT_REWARD = WHAT_MARK + 4;
    private static final int WHAT_NEWS_LIKE = WHAT_MARK + 5;
    private TextView tv_title, tv_author_name, tv_type, tv_collect, tv_details_title_advertising;
    private TextView tv_time, tv_top_logo, tv_name_author;
    private TextView tv_mark, tv_author_info_2, tv_author_name_2, tv_author_desc, tv_details_advertising_name, tv_is_voting;
    private ImageView iv_tag_send_comment, iv_title, iv_stars_5, iv_stars_4, iv_stars_3, iv_stars_2, iv_stars_1, iv_news_like, iv_screen, iv_details_advertising, iv_sub;
    private ImageView iv_top_left, iv_top_logo, iv_no_comment, iv_inclined;
    private CustomSlidingListenerScrollView scroll_view;
    private Button btn_commit;
    private ImageView iv_collect;
    /**
     * Copy popup for the header image. The first tap on iv_title creates it, and is_showing
     * decides whether a later tap dismisses it or shows it again.
     */
    private PopupWindow pwCopyPic;
    private PopupWindowUtils pwu;
    private String imgurl;
    private String shareurl;
    private String shareText;
    /**
     * Body width in pixels: the screen width minus 7dp, set in initAttr. initContentWebView adds
     * 5dp back when it sizes the WebView.
     */
    private int screenWidth;
    private String title;
    private boolean is_showing;
    private boolean isNight;
    private DisplayMetrics metric;
    private PopupWindowUtils su;
    private LinearLayout layout_header, layout_top_left, layout_content, ll_vote_container;
    /**
     * Counts the detail-page requests initData makes over the whole activity. The error callback
     * retries only while this is 3 or less.
     */
    private int refresh_count = 0;
    private String detailurl;
    /**
     * Deep-link data from the launching intent. It is kept so that the no-network retry can repeat
     * the id lookup.
     */
    private Uri uri;
    private RelativeLayout layout_comment_click, rl_relation_news_more_news, rl_details_advertising, layout_title;
    private LinearLayout layout_collect_click, layout_sub_click;
    private PopupWindow pwRemoveComment;
    private LinearLayout layout_comment_group, ll_relation_news, ll_no_comment, layout_relation_news_group, layout_hot_word;
    private TextView tv_comment_num;
    private RelativeLayout layout_share_click;
    private RelativeLayout layout_title_background;
    private CheckBox cb_sub;
    private CommentDialogFragment commentDialogFragment;
    /**
     * Article id as a string, set from newsDatas.id in initDataSuccess. Every follow-up request,
     * log entry and child screen uses it, so none of them may run before the detail JSON has been
     * parsed.
     */
    private String id;
    /**
     * Created only on the parse-failure path, to schedule finish(). onDestroy removes its pending
     * callbacks.
     */
    private Handler mHandler;
    /**
     * True while a downward drag that began at scroll position 0 is stretching the header image.
     * ACTION_UP clears it.
     */
    private Boolean mScaling = false;
    /**
     * Touch Y at which stretching began. The stretch distance is measured from this value.
     */
    private float mFirstPosition = 0f;
    /**
     * Popup that offers to open a QR code. It is built on first use and reused by later long
     * presses.
     */
    private PopupWindow mIdentifyQrPopup;

    private boolean is_sub = false;
    /**
     * Comment page index used in the comment URLs. It stays 0 in this class, so only the first
     * page is requested.
     */
    private int page = 0;
    private TextView tv_original;
    private List<NewsDetail> newsDetailDatas;
    private RelativeLayout layout_mark;
    /**
     * Decides what a tap on tv_mark opens for a logged-in user: 1 opens MarkActivity, any other
     * value opens MarkListActivity.
     */
    private int return_code = 1;
    private RelativeLayout layout_sub;
    private RelativeLayout pb_loading;
    private ImageView iv_author_icon, iv_aughor_icon_2;
    /**
     * QR result that decodeImage writes on the background thread and goIntent reads later. isQR
     * records whether it is non-null so onPostExecute can decide on the UI thread.
     */
    private com.google.zxing.Result result;
    private boolean isQR;
    private List<RelationNewsViewHolder> relationNewsViews;
    private LinearLayout layout_bottom, layout_vote_group, layout_voteNumber, layout_sub_2_group;
    private TextView tv_news_like_num, tv_center_news, tv_score, tv_all_num, tv_reward_num;
    private CollectNews newsDatas;
    /**
     * Text size and horizontal padding of the hot-word tags, both in dp. getTextWidth uses them to
     * estimate each tag's pixel width before the tag is laid out.
     */
    private int hotWordSize = 13;
    private int hotWordPadingLeftRight = 13;
    /**
     * Ids of the authors the user subscribes to. initMySub refills the set and also passes it to
     * the app object.
     */
    private Set<String> my_sub = new HashSet<String>();
    /**
     * Index of the tapped image within the filtered list of http images. It is passed to the image
     * pager as its start position.
     */
    private int position = 0;
    /**
     * Author subscription data parsed from the detail JSON. It is read for logging and passed
     * whole to SubListActivity.
     */
    private Comment toSub;
    private RelativeLayout layout_sub_2;
    private View v_sub_2_background;
    private MyWebView webView;
    private MyWebView webViewVote;
    /**
     * Favorite state shown by change_iv_collect. It comes from the server when the user is logged
     * in, otherwise from the local database.
     */
    private boolean isCollect = false;
    private List<CommentViewHolder> list_cvh;
    private boolean CommentAble = true;
    private String author;
    private String source;
    private String columns;
    private String column_value;
    private RelativeLayout layout_comment_list_click;
    /**
     * Set when the comment dialog closes because a comment was sent. onDismiss then skips the
     * cancel log and resets the flag.
     */
    boolean commentSendDismiss = false;
    /**
     * Makes sure the ad impression is uploaded at most once per activity, on the first scroll
     * where the ad row is visible.
     */
    private boolean mAdHasShow;
    /**
     * Null until the first initData call. Any later call treats a non-null value as a reload and
     * clears the old content and the old WebView.
     */
    private List<NewsDetail> datas;
    /**
     * True only from onPause to onResume while a body WebView exists, so onResume resumes only a
     * WebView that was paused. initData sets it to false when it destroys the WebView.
     */
    private boolean webViewIsPause;
    private View layout_news_like;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        StatusBarUtil.StatusBarLightMode(this);
        list_cvh = new ArrayList<CommentViewHolder>();
        initAttr();
        // Wraps the content area. Its showView() reports that the network is missing, and its
        // refresh button starts loading again through the callback set in setListener.
        noNetWorkManager = new NoNetWorkManager((ViewGroup) findViewById(R.id.news_detail_content_lyt));

        // Binds the view fields by id. A failure is only printed, and every later access to a view
        // field relies on this binding.
        try {
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        pwu = new PopupWindowUtils(this, 1);
        setOriginalDrawable();
        isNight = TTApp.getApp().getIsNight();
        // init uses the bound views and the metrics from initAttr, so it must run after both.
        init();
        // The spinner stays up and the scroll content stays hidden until initNewsDetailDatas has
        // built at least one block.
        pb_loading.setVisibility(View.VISIBLE);
        scroll_view.setVisibility(View.GONE);
        setListener();

        // Three ways in, checked in this order: a deep link whose query has an id, a positive
        // jump_id extra, and otherwise a ready detailurl extra. The first two resolve the detail
        // URL through getDetailUrl before loading; for example, a link with id=123 calls
        // getDetailUrl(123).
        uri = getIntent().getData();
        if (uri != null && uri.getQueryParameter("id") != null) {
            getDetailUrl(Integer.parseInt(uri.getQueryParameter("id")));
        } else {
            int jump_id = getIntent().getIntExtra("jump_id", -1);

            if (jump_id > 0) {
                getDetailUrl(jump_id);
            } else {
                detailurl = getIntent().getStringExtra("detailurl");
                initData();
            }
        }
    }

    /**
     * Loads the vote page for this article into webViewVote inside ll_vote_container. The URL
     * needs id, so initDataSuccess calls this only after parsing.
     */
    private void initVoteWebView() {
        String vote_url = UrlManager.get_news_vote() + "?news_id=" + id;
        CommonResultUtils.webVoteUtils(ll_vote_container, webViewVote, this, getApplicationContext(), vote_url);

    }

    /**
     * Fills metric with the display size used for the square header, and computes the narrower
     * screenWidth used by the body WebView.
     */
    private void initAttr() {
        metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        screenWidth = ScreenUtils.getScreenWidth(this) - DensityUtils.dip2px(7);
    }

    /**
     * Prepares the header bar and the dim overlay, and disables every action that needs the
     * article id until initDataSuccess turns them back on. It also sizes the header image as a
     * square as wide as the display and installs the pull-to-zoom touch handler.
     */
    private void init() {
        layout_header.setBackgroundColor(getResources().getColor(R.color.color_ffffff));
        iv_top_left.setBackgroundResource(R.mipmap.top_arrow_back_red);
        tv_top_logo.setVisibility(View.GONE);
        iv_top_logo.setImageResource(R.mipmap.logo_titan);
        iv_top_logo.setVisibility(View.VISIBLE);
        // iv_screen is the dimming overlay that startIvScreenAnim fades in and out behind popups.
        iv_screen = ProgressBarUtils.createBlackBackgroundImage(this);
        iv_screen.setVisibility(View.GONE);
        // These controls stay disabled until the article loads. initDataSuccess then enables the
        // share, subscribe, comment and like controls again.
        tv_mark.setEnabled(false);
        layout_mark.setEnabled(false);//标记按钮不可用
        layout_share_click.setEnabled(false);
        layout_sub_click.setEnabled(false);
        layout_comment_click.setEnabled(false);
        layout_comment_list_click.setEnabled(false);
        layout_news_like.setEnabled(false);
        layout_sub.setEnabled(false);
        tv_comment_num.setVisibility(View.GONE);
        iv_sub.setEnabled(false);
        tv_title.getPaint().setFakeBoldText(true);
        iv_title.setClickable(true);
        //设置图片高度
        int screenWidth = ScreenUtils.getScreenWidth(NewsDetailActivity.this);

        // The header and the image start as a square whose side is the screen width. Lines further
        // down then set layoutParams1 to the display width taken from metric.
        layout_title.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, screenWidth));
        iv_title.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenWidth));
        LinearLayout.LayoutParams layoutParams1;
        layoutParams1 = (LinearLayout.LayoutParams) layout_title.getLayoutParams();
        iv_title.setScaleType(ImageView.ScaleType.CENTER_CROP);

        //上方的虚线图片
        layoutParams1.gravity = Gravity.CENTER_HORIZONTAL;
        RelativeLayout.LayoutParams layoutParams;
        // The title background spans the full display width and is centered horizontally.
        layoutParams = new RelativeLayout.LayoutParams(getWindowManager().getDefaultDisplay().getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layout_title_background.setLayoutParams(layoutParams);

        iv_title = (ImageView) findViewById(R.id.iv_title);
        // A tap on the header image toggles the copy popup. The first tap builds and shows it;
        // later taps either dismiss the stored popup or show it again, depending on is_showing.
        iv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pwCopyPic == null){
                    is_showing = true;
                    pwCopyPic = pwu.showNewDetailActivityPop(v, NewsDetailActivity.this, imgurl, iv_title, null, null);
                }else {
                    if (is_showing) {
                        is_showing = false;
                        pwCopyPic.dismiss();
                        return;
                    } else {
                        is_showing = true;
                        pwu.showNewDetailActivityPop(v, NewsDetailActivity.this, imgurl, iv_title, null, null);
                    }
                }
            }
        });
        // The final header size is a square of the display width in pixels. replyImage animates
        // back to this resting size.
        layoutParams1.width = metric.widthPixels;
        layoutParams1.height = metric.widthPixels;
        layout_title.setLayoutParams(layoutParams1);
        //顶部图片展示动画
        scroll_view.setOnTouchListener(new View.OnTouchListener() {


            @Override
            @SuppressLint({"ClickableViewAccessibility", "NewApi"})
            public boolean onTouch(View v, MotionEvent event) {
                // Pull-to-zoom: a downward drag that starts while the scroll view is at its top
                // enlarges the header square, and releasing animates it back.
                ViewGroup.LayoutParams titleLayoutParams = layout_title.getLayoutParams();
                ViewGroup.LayoutParams titleImageParams = iv_title.getLayoutParams();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Any touch that goes down on the content closes the soft keyboard.
                        HideSoftInputUtils.hideSoftInput(NewsDetailActivity.this);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // The first move seen at scroll position 0 records the start Y. Its
                        // distance is 0, so it already sets mScaling, and later moves are measured
                        // from that point. Moves made while the view is scrolled down are passed
                        // on untouched.
                        if (!mScaling) {//首先判断是否已经执行放大逻辑，如果没有就判断scrollView的位置，如果不是在顶部就不做处理
                            if (scroll_view.getScrollY() == 0) {
                                mFirstPosition = event.getY();// 滚动到顶部记录位置，否则正常返回
                            } else {
                                break;
                            }
                        }
                        // The stretch is 60% of the drag. With widthPixels 1080 and a 100px
                        // downward drag, distance is 60, and both the header and the image become
                        // 1140px squares.
                        int distance = (int) ((event.getY() - mFirstPosition) * 0.6);// 滚动距离乘以系数0.6
                        // A drag back above the start point lets the scroll view scroll normally.
                        if (distance < 0) {//当前位置比记录位置要小的时候，正常返回
                            break;
                        }
                        mScaling = true;// 已经开始执行放大
                        titleLayoutParams.width = metric.widthPixels + distance;
                        titleLayoutParams.height = metric.widthPixels + distance;
                        titleImageParams.width = metric.widthPixels + distance;
                        titleImageParams.height = metric.widthPixels + distance;
                        layout_title.setLayoutParams(titleLayoutParams);
                        iv_title.setLayoutParams(titleImageParams);
                        iv_title.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        // Consuming the event keeps the scroll view from scrolling while the
                        // header grows.
                        return true;// 返回true表示不再发送给scrollView，由自己处理
                    case MotionEvent.ACTION_UP:
                        // Release clears the flag, so the next stretch has to start from the top
                        // again, and shrinks the header back to its resting size.
                        mScaling = false;
                        replyImage();
                        break;
                }
                return false;
            }
        });
    }

    //恢复imageview初始状态
    private void replyImage() {
        ViewGroup.LayoutParams layoutParams;
        ViewGroup.LayoutParams params;
        layoutParams = layout_title.getLayoutParams();
        params = iv_title.getLayoutParams();
        // Both views animate over 200ms from the container's current size to widthPixels, driven
        // by a 0 to 1 fraction. Starting from 1140 at fraction 0.5, the size is 1140 - 60 * 0.5 =
        // 1110. The image uses the container's start size because both were stretched together.
        final float startHeight = layoutParams.height;
        final float startWidth = layoutParams.width;
        final float finalHeight = metric.widthPixels;
        final float finalWidth = metric.widthPixels;
        ValueAnimator valueAnimator = ObjectAnimator.ofFloat(0f, 1f).setDuration(200);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                layoutParams.height = (int) (startHeight - (startHeight - finalHeight) * fraction);
                layoutParams.width = (int) (startWidth - (startWidth - finalWidth) * fraction);
                layout_title.setLayoutParams(layoutParams);
                params.height = (int) (startHeight - (startHeight - finalHeight) * fraction);
                params.width = (int) (startWidth - (startWidth - finalWidth) * fraction);
                iv_title.setLayoutParams(params);
                layout_title.setLayoutParams(layoutParams);
            }
        });
        valueAnimator.start();
    }

    /**
     * Sends every bottom-bar and author control to onClick, and sets the no-network retry to
     * repeat whichever loading route applies.
     */
    private void setListener() {
        layout_top_left.setOnClickListener(this);
        layout_comment_list_click.setOnClickListener(this);
        layout_sub_click.setOnClickListener(this);
        layout_share_click.setOnClickListener(this);
        layout_comment_click.setOnClickListener(this);
        iv_no_comment.setOnClickListener(this);
        layout_collect_click.setOnClickListener(this);
        layout_sub.setOnClickListener(this);
        layout_sub_2_group.setOnClickListener(this);
        tv_mark.setOnClickListener(this);
        layout_mark.setOnClickListener(this);
        iv_sub.setOnClickListener(this);
        layout_news_like.setOnClickListener(this);
        rl_relation_news_more_news.setOnClickListener(this);
        noNetWorkManager.setNoNetworkCallback(new NoNetWorkManager.NoNetworkCallback() {
            @Override
            public void clickRefresh() {
                // For a deep link, a retry repeats the id lookup. Otherwise it calls initData with
                // the current detailurl, which for a jump_id launch is set only after getDetailUrl
                // has succeeded.
                if (uri != null && uri.getQueryParameter("id") != null) {
                    getDetailUrl(Integer.parseInt(uri.getQueryParameter("id")));
                } else {
                    initData();
                }
            }

            // Offline reading option offered by the no-network view.
            @Override
            public void clickGotoPdf() {
                IntentUtils.openPdfOffline(NewsDetailActivity.this);
            }
        });
    }

    /**
     * Loads the article JSON. It returns at once while the no-network view is showing. On later
     * calls it clears the previous blocks and destroys the body WebView, so a reload starts from
     * an empty page.
     */
    private void initData() {
        if (noNetWorkManager.showView()) {
            return;
        }
        if (datas == null) {
            datas = new ArrayList<>();
        } else {
            datas.clear();
            if (layout_content != null) {
                layout_content.removeAllViews();
            }
            if (webView != null) {
                // Destroying the WebView also clears webViewIsPause, so onResume will not call
                // into a released view.
                webView.destroy();
                webView = null;
                webViewIsPause = false;
            }
        }
        // Only absolute http or https URLs are fetched. A null or relative detailurl sends no
        // request and leaves the spinner showing.
        if (detailurl != null && (detailurl.indexOf("http://") == 0 || detailurl.indexOf("https://") == 0)) {
            refresh_count++;
            NetworkUtils.getInstance().get(detailurl, new CustomCallback() {
                @Override
                public void success(Call call, String s) {
                    initDataSuccess(s);
                }

                @Override
                public void error(Call call, final IOException e) {
                    // Retries by calling initData again, and refresh_count is never reset. With
                    // failures in a row, requests 1 to 3 each trigger a retry and request 4 stops,
                    // so four requests are made before the no-network view is told that loading
                    // has finished.
                    if (refresh_count <= 3) {
                        initData();
                    } else {
                        if (noNetWorkManager.isShow() && !noNetWorkManager.showView()) {
                            noNetWorkManager.loadFinish();
                        }
                    }
                }
            });
        }
    }

    /**
     * Parses the article JSON and starts everything that depends on it. An empty body returns
     * before any UI change. A JSONException shows a toast and closes the screen after 2 seconds.
     */
    private void initDataSuccess(String s) {
        // Tells the no-network view that loading has ended, unless it is still reporting that
        // there is no network.
        if (!noNetWorkManager.showView()) {
            noNetWorkManager.loadFinish();
        }
        try {
            if (s == null || "".equals(s)) {
                return;
            }

            // newsDatas, toSub and id must be set first, because every request started below
            // builds its URL or log entry from them.
            JSONObject jsonObject = new JSONObject(s);
            newsDatas = JsonParserUtils.getNewsDatas(jsonObject);
            toSub = JsonParserUtils.getToSub(jsonObject);
            title = newsDatas.title;
            imgurl = newsDatas.imgurl;
            shareurl = newsDatas.shareurl;
            shareText = newsDatas.summary;
            author = newsDatas.authorName;//文章发布者
            source = newsDatas.source;
            columns = newsDatas.columns;
            column_value = newsDatas.column_value;
            id = "" + newsDatas.id;
            EventMessage eventMessage = new EventMessage(EventType.SAVE_READ_NEWS_ID, MainActivity.class, NewHeadlinesFragment.class, NewsListFragment.class);
            eventMessage.putData("id", id);
            EventPost.postMainThread(eventMessage);//首页去将已读的id保存到本地
            LogModel.getInstance().putLogToDb(context, LogIdEnum.NEWSDETAIL_VIEW, LogValueFactory.createNewsdetailViewValue(id, title));

            // Calls upLoadNewsLog with 1 as its third argument. The comment path passes 2 and the
            // like path passes 3 in the same call.
            upLoadRead();
            newsDetailDatas = JsonParserUtils.getNewsDetailDatas(jsonObject);
            // Builds the content blocks and swaps the spinner for the scroll view.
            initNewsDetailDatas(newsDetailDatas);
            // Each of three known source names shows its own originals label. Any other source
            // leaves tv_original as the layout defines it.
            if (source.equals("体坛Plus")) {
                tv_original.setVisibility(View.VISIBLE);
                tv_original.setText("体坛+原创");
            } else if (source.equals("体坛周报")) {
                tv_original.setVisibility(View.VISIBLE);
                tv_original.setText("体坛周报原创");
            } else if (source.equals("足球周刊")) {
                tv_original.setVisibility(View.VISIBLE);
                tv_original.setText("足球周刊原创");
            }
            // Authors with authorSubscribe "1" get the author card from showSubLayout, so the
            // inline author name is shown only for other authors.
            if (!toSub.authorSubscribe.equals("1")) {
                CommonUtils.showTodayTime(newsDatas.newstime, tv_time, 1);
                tv_name_author.setVisibility(View.VISIBLE);
                tv_name_author.setText(author);
            } else {
                CommonUtils.showTodayTime(newsDatas.newstime, tv_time, 1);
                tv_name_author.setVisibility(View.GONE);
            }

            // Also asks for the like count and state with is_news_liked(false). false means the
            // state is only read; loginSuccess passes true so that a like follows.
            tv_type.setText(newsDatas.columns);
            //点赞
            is_news_liked(false);
            initTopCommentNum();
            initBtnCollect();
            //广告
            if (SPUtils.getInstance().getAdState() == 1 && SPUtils.getInstance().getNewsAdState() == 1 && "ttplus".equals(SPUtils.getInstance().getNewsAdSource()) ){
                initAdvertising();
            }else{
                rl_details_advertising.setVisibility(View.GONE);
            }

            //相关新闻
            initRelationNews();
            //评论
            initCommentData();

            //投票
            initVoteWebView();

            // Sets the global comment-allowed flag that onClick checks before it opens the comment
            // dialog.
            CheckNewsCommentAble(id);


            LevelUtils.readTask(id);
            // Enables the controls that init disabled, now that id and newsDatas exist.
            layout_comment_list_click.setEnabled(true);
            layout_comment_click.setEnabled(true);

            layout_share_click.setEnabled(true);
            layout_sub.setEnabled(true);
            layout_sub_click.setEnabled(true);
            iv_sub.setEnabled(true);
            layout_news_like.setEnabled(true);
        }catch (JSONException e){
            e.printStackTrace();
            ToastUtils.getInstance().makeToast("这篇文章跑丢了，建议您先欣赏下一篇");
            // Kept in mHandler so that onDestroy can cancel the pending finish.
            mHandler = new Handler();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 2000);
        }
    }

    /**
     * 判断新闻是否可以评论
     *
     * @param id
     */
    public void CheckNewsCommentAble(String id) {
        // Asks whether the article accepts comments and writes the answer into
        // Constants.CAN_COMMENT and CANT_COMMEN_INFO. These are static fields that onClick reads.
        // They change only when the reply has type "success" and a content object; a failed
        // request keeps the previous values.
        String canCommentUrl = TTApp.getApp().initEntity.getApp().getUrls().getCommpent_able() + "?docid=" + id;
        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), canCommentUrl, null, new RequestUrlCallback<String>() {
            @Override
            public void success(String s) {
                try {
                    JSONObject j = new JSONObject(s);
                    String type = j.optString("type");
                    if ("success".equals(type)) {
                        JSONObject content = j.optJSONObject("content");
                        if (content != null) {
                            int commpentable = content.optInt("commpent_able");//0：不可以评论
                            Constants.CANT_COMMEN_INFO = content.optString("msg");
                            // A missing key also reads as 0 through optInt and blocks commenting.
                            // Any non-zero value allows it.
                            if (commpentable == 0) {
                                Constants.CAN_COMMENT = false;
                            } else {
                                Constants.CAN_COMMENT = true;
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed() {

            }
        });
    }

    //广告
    private void initAdvertising() {
        // Requests the ad for this article. The query fixes input_goal=2 and mobile_type=2 and
        // adds the news id and the device id. A failed request changes nothing on screen.
        String advertisementUrl = TTApp.getApp().initEntity.getApp().getUrls().getAdvertisement_info() + "?input_goal=2&mobile_type=2&news_id=" + id + "&dev_id="
                + NetworkUtils.getInstance().getDeviceId(context);
        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), advertisementUrl, new RequestUrlCallback<String>() {
            @Override
            public void success(String s) {
                NewDetailAd newDetailAdInfo = JsonParserUtils.getNewDetailAdInfo(s);
                setNewDetailAd(newDetailAdInfo);
            }

            @Override
            public void failed() {

            }
        });


    }

    /**
     * Fills the ad row only when an ad with a non-empty url came back, and hides the row
     * otherwise.
     */
    private void setNewDetailAd(final NewDetailAd newDetailAd) {
        if (newDetailAd != null && !TextUtils.isEmpty(newDetailAd.url)) {
            tv_details_title_advertising.setText(newDetailAd.ad_title);
            tv_details_advertising_name.setText(newDetailAd.ad_masters_name);
            GlideUtils.loadImageView(this, newDetailAd.imgurl, iv_details_advertising);
            rl_details_advertising.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogModel.getInstance().putLogToDb(context, LogIdEnum.NEWSDETAIL_AD, LogValueFactory.createNewsdetailAdValue(id, title, newDetailAd.ad_title));
                    // How a click is routed: three shopping hosts open their own apps when
                    // installed and do nothing when not. web_open 0 opens the link in
                    // TTVedioActivity. Any other value hands the link to an outside viewer, but
                    // only if some activity can handle it. The click is uploaded in every case.
                    if (newDetailAd.url.contains("jd.com")) {
                        jumpToJd(newDetailAd);
                    } else if (newDetailAd.url.contains("taobao.com")) {
                        jumpToTaoBao(newDetailAd);
                    } else if (newDetailAd.url.contains("tmall.com")) {
                        jumpToTm(newDetailAd);
                    } else if (newDetailAd.web_open == 0) {
                        TTVedioActivity.toTTVedioActivity(NewsDetailActivity.this, "", newDetailAd.url, TTVedioActivity.TYPE_NORMAL);
                    } else {
                        if (newDetailAd.url != null && newDetailAd.url.trim().length() > 0) {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");    //设置intent的Action属性
                            Uri content_url = Uri.parse(newDetailAd.url);   //设置intent的data和Type属性。
                            intent.setData(content_url);   //跳转到相应url地址的页面
                            if (intent.resolveActivity(getPackageManager()) != null) {
                                startActivity(intent);
                            }
                        }

                    }
                    // Click report, sent with 2 as its third argument; the impression report below
                    // sends 1.
                    AdInfoUploadUtils.unLoadAdInfo(String.valueOf(newDetailAd.ad_id), newDetailAd.ad_source, 2, context);
                }
            });
            rl_details_advertising.setVisibility(View.VISIBLE);
        } else {
            rl_details_advertising.setVisibility(View.GONE);
        }
        // Impression tracking: each scroll checks whether any part of the ad row is visible. The
        // first time it is, the impression is uploaded and mAdHasShow blocks any repeat.
        Rect rect = new Rect();
        scroll_view.getHitRect(rect);
        scroll_view.setOnScrollListener(new CustomSlidingListenerScrollView.OnScrollListener() {
            @Override
            public void onScroll(int t) {
                if (rl_details_advertising.getLocalVisibleRect(rect)) {
                    if (!mAdHasShow) {
                        AdInfoUploadUtils.unLoadAdInfo(String.valueOf(newDetailAd.ad_id), newDetailAd.ad_source, 1, context);
                        mAdHasShow = true;
                    }
                }
            }
        });
    }

    /**
     * Opens the item through the store app's own URI scheme. The link's id query parameter is
     * wrapped as the JSON action "item:id=<id>" and appended to that URI. Nothing happens if the
     * package is not installed.
     */
    private void jumpToTm(NewDetailAd newDetailAd) {
        if (checkPackage(this, "com.tmall.wireless")) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            String s = Uri.parse(newDetailAd.url).getQueryParameter("id");
            JSONObject object = new JSONObject();
            try {
                object.put("action", "item:id=" + s);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            intent.setData(Uri.parse("tmall://tmallclient/?" + object.toString()));
            startActivity(intent);
        }
    }

    /**
     * Builds the app deep link with a product id cut from the ad URL: the text after "com/"
     * without its last 5 characters, so a path ending "com/12345.html" gives 12345. Does nothing
     * if the app is not installed.
     */
    private void jumpToJd(NewDetailAd newDetailAd) {
        if (checkPackage(this, "com.jingdong.app.mall")) {
            String temp = "openapp.jdmobile://virtual?params=%7B%22sourceValue%22:%220_productDetail_97%22,%22des%22:%22productDetail%22,%22skuId%22:%22" + newDetailAd.url.substring(newDetailAd.url.indexOf("com/") + 4, newDetailAd.url.length() - 5) + "%22,%22category%22:%22jump%22,%22sourceType%22:%22PCUBE_CHANNEL%22%7D";
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(temp);
            intent.setData(content_url);
            startActivity(intent);
        }
    }

    /**
     * Opens the ad URL in a named detail activity of the store app, only when that package is
     * present.
     */
    private void jumpToTaoBao(NewDetailAd newDetailAd) {
        if (NewsDetailActivity.checkPackage(this, "com.taobao.taobao")) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(newDetailAd.url);
            intent.setData(content_url);
            intent.setClassName("com.taobao.taobao", "com.taobao.tao.detail.activity.DetailActivity");
            startActivity(intent);
        }
    }

    /**
     * 判断应用是否安装
     *
     * @param context
     * @param packageName
     * @return
     */
    public static boolean checkPackage(Context context, String packageName) {
        // Returns true when the package manager knows the package. MATCH_UNINSTALLED_PACKAGES also
        // counts apps that were removed with their data kept. A null or empty name returns false
        // without any lookup.
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.MATCH_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    /**
     * Reports the read. The user id is sent empty for readers who are not logged in.
     */
    private void upLoadRead() {
        NetworkUtils.getInstance().upLoadNewsLog(id, SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "", 1, 1, context);
    }

    /**
     * Fetches the articles related to id. A failed request leaves the related section as the
     * layout defines it.
     */
    private void initRelationNews() {
        String relationNewsUrl = TTApp.getApp().initEntity.getApp().getUrls().getRelation_news() + "?newsid=" + id;
        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), relationNewsUrl, new RequestUrlCallback<String>() {
            @Override
            public void success(String s) {
                initRelationNewsSuccess(s);
            }

            @Override
            public void failed() {

            }
        });
    }

    /**
     * Rebuilds the related list from scratch on each call. An empty or unparsable list hides the
     * whole section.
     */
    private void initRelationNewsSuccess(String s) {
        layout_relation_news_group.removeAllViews();
        if (relationNewsViews == null) {
            relationNewsViews = new ArrayList<>();
        } else {
            relationNewsViews.clear();
        }
        List<TTNews> datas = JsonParserUtils.getRelationNewsListDatas(s);
        if (datas != null && datas.size() > 0) {
            // The "more in this channel" row needs both a channel name and a channel value; when
            // tapped, it passes both to ChannelNewsActivity.
            if (!column_value.isEmpty() && column_value.length() > 0 && !columns.isEmpty() && columns.length() > 0) {

                SpannableString spannableString = new SpannableString("进入" + this.columns + "频道阅读更多原创文章");
                // Colors only the channel name, which starts after the two-character prefix. For a
                // 4-character name, the span covers indices 2 to 6.
                spannableString.setSpan(new ForegroundColorSpan(0xffff3334), 2, columns.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_center_news.setText(spannableString);
                rl_relation_news_more_news.setVisibility(View.VISIBLE);
            } else {
                rl_relation_news_more_news.setVisibility(View.GONE);

            }
            // Adds one holder per item, in list order, and keeps the holders in relationNewsViews
            // beside the views they add.
            for (int i = 0; i < datas.size(); i++) {
                RelationNewsViewHolder viewHodler = new RelationNewsViewHolder(datas, i);
                relationNewsViews.add(viewHodler);
                layout_relation_news_group.addView(relationNewsViews.get(i).getView());
            }
        } else {
            ll_relation_news.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates and fills one row of the related-articles list. What a tap on the row opens depends
     * on the item's type.
     */
    public class RelationNewsViewHolder {
        private View view;
        private View layout_bg;
        private ImageView iv_title;
        private ImageView iv_tag;
        private ImageView play_tag;
        private TextView tv_title;
        private TextView tv_publish_time;
        private TextView tv_comment_num;
        private TextView gallary_tag;

        public RelationNewsViewHolder(final List<TTNews> datas, int position) {
            view = getLayoutInflater().inflate(R.layout.list_item_relation_news, layout_relation_news_group, false);
            try {
                InitViewByIdUtils.init(this, view);
            } catch (Exception e) {
                e.printStackTrace();
            }
            initRelationNewsView(datas, position);
        }

        /**
         * Types "2", "4", "5" and "10" each open their own screen, after logging the click and
         * marking the item read. Any other type gets no click handler. The thumbnail, title, time
         * and author are filled in for every type.
         */
        private void initRelationNewsView(final List<TTNews> datas, int position) {
            final TTNews topNews = datas.get(position);
            switch (topNews.type) {
                case "2":
                    play_tag.setVisibility(View.GONE);
                    gallary_tag.setVisibility(View.GONE);
                    layout_bg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            recordClick(topNews.id, topNews.title);
                            saveReadNewsId(topNews.id);
                            Intent intent = new Intent(NewsDetailActivity.this, NewsDetailActivity.class);
                            // Opens a new instance of this activity for the related article, by
                            // its numeric id.
                            intent.putExtra("jump_id", Integer.parseInt(topNews.id));
                            startActivity(intent);
                        }
                    });
                    break;
                case "4": //图集
                    play_tag.setVisibility(View.GONE);
                    gallary_tag.setVisibility(View.VISIBLE);
                    gallary_tag.setText("" + topNews.picnum);
                    layout_bg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            recordClick(topNews.id, topNews.title);
                            saveReadNewsId(topNews.id);
                            Intent intent = new Intent(NewsDetailActivity.this, ImagePagerActivity.class);
                            intent.putExtra("jump_id", Integer.parseInt(topNews.id));
                            startActivity(intent);
                        }
                    });
                    break;
                case "5": //视频
                    play_tag.setVisibility(View.VISIBLE);
                    gallary_tag.setVisibility(View.GONE);
                    layout_bg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            recordClick(topNews.id, topNews.title);
                            saveReadNewsId(topNews.id);
                            VideoDetailActivity.toVideoDetailActivity(NewsDetailActivity.this, Integer.parseInt(topNews.id));
                        }
                    });
                    break;
                case "10": //直播
                    play_tag.setVisibility(View.VISIBLE);
                    gallary_tag.setVisibility(View.GONE);
                    layout_bg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            recordClick(topNews.id, topNews.title);
                            saveReadNewsId(topNews.id);
                            // The chat connection is opened before the live screen starts.
                            XmppConnection.getInstance().openConnectionAndLogin();
                            Intent intent = new Intent(NewsDetailActivity.this, NewsLiveActivity.class);
                            intent.putExtra("liveid", topNews.id);
                            startActivity(intent);
                        }
                    });
                    break;
            }
            GlideUtils.loadRoundedCornersImageView(NewsDetailActivity.this, topNews.thumbnail, iv_title, 4);
            tv_title.setText(topNews.title);
            tv_publish_time.setText(DateFormedUtils.getTimeFormatText(topNews.newstime));
            // In this row, tv_comment_num shows the author's name.
            tv_comment_num.setText(topNews.authorName);
        }

        /**
         * Logs both the current article and the clicked one, so the entry records where the click
         * came from.
         */
        private void recordClick(String id, String title) {
            LogModel.getInstance().putLogToDb(context, LogIdEnum.NEWSDETAIL_RELATENEWS, LogValueFactory.createNewsdetailRelatenewsValue(NewsDetailActivity.this.id, NewsDetailActivity.this.title, id, title));
        }

        public View getView() {
            return view;
        }
    }


    /**
     * Inflates and fills one comment row from the list at a given position, and holds the row's
     * like and reply handlers.
     */
    private class CommentViewHolder {


        public ImageView iv_author_icon, iv_member_icon, iv_member_repicon, cb_up;
        public TextView tv_author_name;
        public TextView tv_time;
        public TextView tv_content;
        public TextView tv_reply_username;
        public TextView tv_reply_content;
        public LinearLayout ll_reply, layout_top;
        public TextView tv_up_num;
        public TextView tv_new_comment_tag;
        public LinearLayout layout_like_click;
        private View view;
        public LinearLayout layout_reply_header;

        public CommentViewHolder(List<NewComment> datas, int position) {

            view = getLayoutInflater().inflate(R.layout.list_item_news_details_comment, layout_comment_group, false);
            try {
                InitViewByIdUtils.init(this, view);

            } catch (Exception e) {
                e.printStackTrace();
            }
            init(datas, position);
        }


        private void init(final List<NewComment> datas, final int position) {

            final NewComment data = datas.get(position);

            if (position == 0) {
                tv_new_comment_tag.setText("评论");
                layout_top.setVisibility(View.VISIBLE);
            } else {
                layout_top.setVisibility(View.GONE);
            }
            if (data != null) {
                if (data.getUsericonurl() != null && !data.getUsericonurl().equals("") && (data.getUsericonurl().indexOf("http://") >= 0 || data.getUsericonurl().indexOf("https://") >= 0)) {
                    GlideUtils.loadCircleImageView(NewsDetailActivity.this, data.getUsericonurl(), iv_author_icon);
                } else {
                    iv_author_icon.setImageResource(R.mipmap.user_default_icon);
                }
                tv_author_name.setText(data.getUsername());
                CommonUtils.showMemberIcon(data.getN_member_type_id(), iv_member_icon, tv_author_name, R.color.color_888888, R.color.color_ff9900, context);
                CommonUtils.showTodayTime(data.getTime(), tv_time, 1);
                tv_content.setText(data.getContent());
                // A parent id above 0 marks a reply, so the quoted parent comment is shown. Its
                // text is grey when its status is 1 and black otherwise.
                if (data.getParent().getId() > 0) {
                    tv_reply_username.setText(data.getParent().getUsername());
                    tv_reply_content.setText(data.getParent().getContent());
                    ll_reply.setVisibility(View.VISIBLE);
                    if (data.getParent().getStatus() == 1) {
                        tv_reply_content.setTextColor(Color.parseColor("#787878"));
                    } else {
                        tv_reply_content.setTextColor(Color.parseColor("#000000"));
                    }
                    CommonUtils.showMemberIcon(data.getParent().getN_member_type_id(), iv_member_repicon, tv_reply_username, R.color.color_888888, R.color.color_ff9900, context);
                } else {
                    ll_reply.setVisibility(View.GONE);
                }
                // Negative like counts are shown as 0.
                if (data.getLikenum() < 0) {
                    tv_up_num.setText("0");
                } else {
                    tv_up_num.setText(String.valueOf(data.getLikenum()));
                }
                if (data.getIs_like() != 0) {
                    tv_up_num.setTextColor(Color.parseColor("#FF2323"));
                }

                if (data.getIs_like() != 0) {
                    cb_up.setImageResource(R.mipmap.news_comment_like_up_selected);
                } else {
                    cb_up.setImageResource(R.mipmap.news_comment_like_up);
                }
                final ImageView iv = cb_up;
                final TextView tv = tv_up_num;

                // Like tap: a user who is not logged in is sent to login. Otherwise an unliked
                // comment is liked on screen at once (count +1, selected icon, red text) and the
                // like is sent to the server; an already-liked comment only shows a toast. Either
                // way, the list reloads after one second to show the server's state.
                layout_like_click.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogModel.getInstance().putLogToDb(NewsDetailActivity.this, LogIdEnum.NEWSDETAIL_COMMENTLIKE, LogValueFactory.createNewsdetailCommentlikeValue(id, title, "" + data.getId()));
                        if (!SPUtils.getInstance().isLogin()) {
                            startActivity(RegisterOrLoginActivity.class);
                        } else {
                            if (data.getIs_like() == 0) {
                                data.setLikenum(data.getLikenum() + 1);
                                NetworkUtils.getInstance().sendLikeUnlike(String.valueOf(data.getId()), true);
                                iv.startAnimation(AnimationUtils.loadAnimation(NewsDetailActivity.this, R.anim.like_anim));
                                cb_up.setImageResource(R.mipmap.news_comment_like_up_selected);
                                tv.setTextColor(Color.parseColor("#FF2323"));
                                data.setIs_like(1);
                            } else {
                                ToastUtils.getInstance().makeToast("已赞");
                            }
                            tv.setText(String.valueOf(data.getLikenum()));
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    initCommentData();
                                }
                            }, 1000);
                        }
                    }
                });


                // A tap on the row opens the reply, report and delete popup for logged-in users.
                // login(-1) carries no pending action, so nothing resumes after login.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!SPUtils.getInstance().isLogin()) {
                            login(-1);
                        } else {
                            // Reply closes this popup and opens the comment dialog as a reply to
                            // this comment. onSuccess reloads the comments after one second and
                            // closes the popup. Show and dismiss drive the dim overlay.
                            pwRemoveComment = PopupWindowUtils.showRemoveCommentPopupWindow(NewsDetailActivity.this, datas.get(position).getUserid(), datas.get(position).getId(), new PopupWindowUtils.OnShowPopupListener() {
                                @Override
                                public void showSendCommentPopup() {
                                    LogModel.getInstance().putLogToDb(NewsDetailActivity.this, LogIdEnum.NEWSDETAIL_COMMENTREPLY, LogValueFactory.createNewsdetailCommentreplyValue(id, title, "" + datas.get(position).getId()));
                                    pwRemoveComment.dismiss();
                                    showSendCommentPopupWindow(v, position, datas);
                                }

                                @Override
                                public void onReportClick() {
                                    LogModel.getInstance().putLogToDb(NewsDetailActivity.this, LogIdEnum.NEWSDETAIL_COMMENTREPORT, LogValueFactory.createNewsdetailCommentreportValue(id, title, "" + datas.get(position).getId()));
                                }

                                @Override
                                public void onSuccess() {
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            initCommentData();
                                        }
                                    }, 1000);
                                    pwRemoveComment.dismiss();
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
                    }
                });
            }
        }

        public View getView() {

            return view;

        }

    }


    /**
     * Fetches the comment count for page and shows it on the bottom bar in short form. A count of
     * 0 or less hides the badge but keeps its space.
     */
    private void initTopCommentNum() {
        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), TTApp.getApp().initEntity.getApp().getUrls()
                .getCommenturl() + id + "/" + page, null, new RequestUrlCallback<String>() {
            @Override
            public void success(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int count = jsonObject.optInt("count");
                    String commentCount = "0";
                    if (count > 0) {
                        // Above 9999 the count is divided by 10000 and gets suffix w; above 999 it
                        // is divided by 1000 and gets suffix k. For example 12345 becomes 1.2345
                        // formatted with the "#.0" pattern plus w, 1500 becomes 1.5 plus k, and
                        // 999 stays 999.
                        if (count > 9999) {
                            commentCount = MathUtils.getDouble(count / 10000d, "#.0") + "w";
                        } else if (count > 999) {
                            commentCount = MathUtils.getDouble(count / 1000d, "#.0") + "k";
                        } else {
                            commentCount = count + "";
                        }

                        tv_comment_num.setText(commentCount);

                        tv_comment_num.setVisibility(View.VISIBLE);
                    } else {
                        tv_comment_num.setVisibility(View.INVISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed() {
            }
        });
    }


    /**
     * Position -1 opens a new top-level comment; any other position replies to that comment,
     * passing its user id, user name and comment id. The dialog fragment and its listener are
     * created once and reused. The dialog is shown only when the fragment is not already added.
     */
    private void showSendCommentPopupWindow(View v, int position, List<NewComment> datas) {
        String comment_userid = null, toUserName = null;
        if (position != -1) {
            comment_userid = "" + datas.get(position).getUserid();
            toUserName = datas.get(position).getUsername();
        }
        if (commentDialogFragment == null) {
            commentDialogFragment = new CommentDialogFragment(new CommentDialogFragment.CommentDialogListener() {
                @Override
                public void onSuccess(String s) {
                    // Marks this close as a send, so onDismiss skips the cancel log.
                    commentSendDismiss = true;
                    LogModel.getInstance().putLogToDb(context, LogIdEnum.NEWSDETAIL_INPUTCOMMENTSEND, LogValueFactory.createNewsdetailInputcommentsendValue(id, title));
                    HideSoftInputUtils.hideSoftInput(NewsDetailActivity.this);
                    // Refreshes the count at once; the list itself reloads only on a successful
                    // post below.
                    initTopCommentNum();
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int returncode = jsonObject.optInt("returncode");
                        // returncode 0 shows the server's message. 1 means the comment was posted:
                        // log, toast, task credit, and a reload after one second. -1 rejects
                        // unsupported emoji. Any other code does nothing.
                        switch (returncode) {
                            case 0:
                                ToastUtils.getInstance().makeToast(jsonObject.optString("desc"), true);
                                break;
                            case 1:
                                NetworkUtils.getInstance().upLoadNewsLog(id, SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "", 2, 1, context);
                                ToastUtils.getInstance().makeToast("评论成功", true);
                                LevelUtils.commentTask(id);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        initCommentData();
                                    }
                                }, 1000);
                                break;
                            case -1:
                                ToastUtils.getInstance().makeToast("包含不支持的表情符号", true);
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onDismiss() {
                    if (!commentSendDismiss) {
                        LogModel.getInstance().putLogToDb(context, LogIdEnum.NEWSDETAIL_INPUTCOMMENTCANCEL, LogValueFactory.createNewsdetailInputcommentcancelValue(id, title));
                    }
                    commentSendDismiss = false;
                    onPopupWindowDismiss();
                }
            });
        }
        if (!commentDialogFragment.isAdded()) {
            if (position == -1) {
                commentDialogFragment.show(this, id, comment_userid, toUserName);
            } else {
                commentDialogFragment.show(this, id, comment_userid, toUserName, datas.get(position).getId() + "");
            }
        }
        // Dims the page behind the dialog; onPopupWindowDismiss removes the dimming.
        startIvScreenAnim(true);
    }

    /**
     * Hides the keyboard after a 300ms delay and starts fading out the overlay right away.
     */
    private void onPopupWindowDismiss() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                HideSoftInputUtils.hideSoftInput(NewsDetailActivity.this);
            }
        }, 300);
        startIvScreenAnim(false);
    }


    /**
     * Toggles the author subscription according to cb_sub. Checked means subscribed, so the remove
     * URL is used; unchecked uses the add URL. A null position comes from the post-login resume
     * and skips the log entry. The state before the request is stored in subscribed so the success
     * handler knows which way the toggle went.
     */
    private void change_sub_type(LogValueFactory.ValueEnum position) {
        ProgressBarUtils.showProguessBar(NewsDetailActivity.this);
        String url;
        final boolean subscribed = cb_sub.isChecked();
        if (cb_sub.isChecked()) {
            if (position != null) {
                LogModel.getInstance().putLogToDb(context, LogIdEnum.NEWSDETAIL_SUBSCRIBE, LogValueFactory.createNewsdetailSubscribeValue(position, toSub.authorId, toSub.authorName, id, title, LogValueFactory.ValueEnum.SUBSCRIBE_CANCEL));
            }
            url = TTApp.getApp().initEntity.getApp().getUrls().getRemovesub();
        } else {
            if (position != null) {
                LogModel.getInstance().putLogToDb(context, LogIdEnum.NEWSDETAIL_SUBSCRIBE, LogValueFactory.createNewsdetailSubscribeValue(position, toSub.authorId, toSub.authorName, id, title, LogValueFactory.ValueEnum.SUBSCRIBE_ADD));
            }
            url = TTApp.getApp().initEntity.getApp().getUrls().getAddsub();
        }
        try {
            final long requestTime = System.currentTimeMillis();
            System.out.println("当前请求：" + requestTime);
            // The author id and the user id are DES-encrypted and then URL-decoded before posting,
            // together with the push registration id.
            NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
                @Override
                public void success(String s) {
                    System.out.println("请求成功 ： " + requestTime);
                    change_sub_type_success(s, subscribed);
                }

                @Override
                public void failed() {
                    System.out.println("请求失败 ： " + requestTime);
                    ProgressBarUtils.dismiss();
                    // On failure the icon is reset to match the checkbox, which has not changed.
                    change_iv_sub_2(cb_sub.isChecked());
                }
            }, "editorid", URLDecoder.decode(SecurityUtil.encryptByteDES(newsDatas.authorId), "UTF-8"), "userid", URLDecoder.decode(SecurityUtil.encryptByteDES(SPUtils.getInstance().getUid()), "UTF-8")
                    , "registrationId", JPushUtils.getInstance().getRegistrationId());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Tells RecommendFragment to refresh subscribed news before checking the result. On returncode
     * 1 it shows a cancel toast or runs the subscribe-success flow, then reads the real status
     * back with set_cb_sub_checked. Any other code only resets the icon.
     */
    private void change_sub_type_success(String s, boolean checked) {
        EventPost.post(EventType.REFRESH_SUBSCIBED_AUTHOR_NEWS, RecommendFragment.class);
        LogUtils.logE(TAG, "change_sub_type_success s = " + s);
        ProgressBarUtils.dismiss();
        try {
            JSONObject jsonObject = new JSONObject(s);
            int returncode = jsonObject.optInt("returncode");
            if (returncode == 1) {
                if (checked) {
                    ToastUtils.getInstance().makeToast("取消订阅成功");
                } else {
                    CommonResultUtils.subscribeSuccess(context, newsDatas.authorId);
                }
                set_cb_sub_checked();
            } else {
                change_iv_sub_2(cb_sub.isChecked());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * true shows the subscribed icon, false shows the add icon.
     */
    private void change_iv_sub_2(boolean checked) {
        iv_sub.setImageResource(checked ? R.mipmap.sub : R.mipmap.sub_add);
    }

    /**
     * Shows isCollect in the icon, the label, the text color and the selected state.
     */
    private void change_iv_collect() {
        iv_collect.setImageResource(isCollect ? R.mipmap.news_collected : R.mipmap.news_collect);
        tv_collect.setText(isCollect ? "已收藏" : "收藏");
        tv_collect.setTextColor(getResources().getColor(isCollect ? R.color.ttplus_red : R.color.color_444444));
        layout_collect_click.setSelected(isCollect);

    }

    /**
     * Logged in: a server returncode of 1 means the article is a favorite. Logged out: the local
     * database decides. The button is enabled first in both cases.
     */
    private void initBtnCollect() {
        layout_collect_click.setEnabled(true);
        if (SPUtils.getInstance().isLogin()) {
            String urls = TTApp.getApp().initEntity.getApp().getUrls().getFavorites_status() + "?userid=" + SecurityUtil.encryptByteDES(SPUtils.getInstance().getUid()) + "&newsid="
                    + id;
            NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), urls, new RequestUrlCallback<String>() {
                @Override
                public void success(String s) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int returncode = jsonObject.optInt("returncode");
                        isCollect = returncode == 1;
                        change_iv_collect();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void failed() {

                }
            });
        } else {
            isCollect = DbUtils.getInstance().isCollected(newsDatas);
            change_iv_collect();
        }
    }

    /**
     * Reads the subscription status back from the server. subscribestatus 1 checks cb_sub and
     * shows the subscribed icon; any other value unchecks it. is_sub is set to false before the
     * request is sent.
     */
    private void set_cb_sub_checked() {
        is_sub = false;
        LogUtils.logE(TAG, "newsDatas.authorId = " + newsDatas.authorId);
        try {
            NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), TTApp.getApp().initEntity.getApp().getUrls().getSubscribe_findstatus(), new RequestUrlCallback<String>() {
                @Override
                public void success(String s) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int returncode = jsonObject.optInt("subscribestatus");
                        is_sub = returncode == 1;
                        cb_sub.setChecked(is_sub);
                        change_iv_sub_2(is_sub);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void failed() {
                }
            }, "editorid", URLDecoder.decode(SecurityUtil.encryptByteDES(newsDatas.authorId), "UTF-8"), "userid", URLDecoder.decode(NetworkUtils.getInstance().getUserId(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


    /**
     * Resumes the action that started the login, based on the inherited what code, then sets what
     * to -1 so that a later login event does not run the action again.
     */
    @Override
    protected void loginSuccess() {
        super.loginSuccess();
        switch (what) {
            case WHAT_MARK:
                startActivity(MarkActivity.class, "news_id", id);
                break;
            case WHAT_SUB:
                // A null position means a resumed subscribe is not logged a second time.
                change_sub_type(null);
                break;
            case WHAT_COMMENT:
                showSendCommentPopupWindow(layout_comment_click, -1, null);
                break;
            case WHAT_NEWS_LIKE:
                // true: read the like state first, then like.
                is_news_liked(true);
                break;
        }
        what = -1;
    }

    /**
     * 设置遮罩的动画效果
     */
    @Override
    public void startIvScreenAnim(boolean show) {
        // When showing, the overlay is made visible before the open animation runs. When hiding,
        // the close animation runs and the overlay is set to GONE only when it ends, so the fade
        // stays visible.
        Animation animation = null;
        if (show) {
            animation = AnimationUtils.loadAnimation(this, R.anim.slide_menu_open);
            iv_screen.setVisibility(View.VISIBLE);

        } else {

            animation = AnimationUtils.loadAnimation(this, R.anim.slide_menu_close);

            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    iv_screen.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationStart(Animation animation) {

                }

            });

        }
        iv_screen.startAnimation(animation);
    }

    /**
     * Passes results on to the share SDK so that share flows can finish.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);

        // Resumes the WebView only if onPause paused one; otherwise webViewIsPause is false.
        if (webViewIsPause) {
            webView.onResume();
            webViewIsPause = false;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);


        // Pauses the body WebView while the screen is hidden and records that it must be resumed.
        if (webView != null) {
            webView.onPause();
            webViewIsPause = true;
        }
    }

    @Override
    protected void onDestroy() {
        // Removes both WebViews from their containers and releases them first.
        CommonUtils.onRemoveWebView(webView, layout_content);
        CommonUtils.onRemoveWebView(webViewVote, ll_vote_container);

        // Pending image loads are paused only when this runs on the main thread.
        if (Util.isOnMainThread()) {
            Glide.with(TTApp.getAppContext()).pauseRequests();//停止加载图片
        }
        if (pwRemoveComment != null && pwRemoveComment.isShowing()) {
            pwRemoveComment.dismiss();
        }
        // Cancels a delayed finish left pending by the parse-failure path.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Loads the first page of comments, with the user id appended when logged in. Each comment
     * carries an is_like flag for the like button. The count is refreshed at the same time.
     */
    private void initCommentData() {
        String commentUrl = TTApp.getApp().initEntity.getApp().getUrls().getCommenturl_like() + id + "/" + page + "/";
        if (SPUtils.getInstance().isLogin()) {
            commentUrl += SPUtils.getInstance().getUid();
        }
        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), commentUrl, null, new RequestUrlCallback<String>() {
            @Override
            public void success(String s) {
                initCommentDataSuccess(s);
            }

            @Override
            public void failed() {

            }
        });
        initTopCommentNum();

    }

    /**
     * Rebuilds the comment preview: at most five rows, followed by a "more comments" footer when
     * more than five came back. An empty list leaves ll_no_comment as it was, and a parse error
     * leaves the group empty.
     */
    private void initCommentDataSuccess(String s) {
        layout_comment_group.removeAllViews();
        list_cvh.clear();
        try {
            JSONObject jsonObject = new JSONObject(s);
            List<NewComment> datas = JsonParserUtils.getNewsCommentDatas(jsonObject);
            if (datas != null && datas.size() > 0) {
                ll_no_comment.setVisibility(View.GONE);
                for (int i = 0; i < datas.size(); i++) {
                    // With 8 comments, rows 0 to 4 are added, the loop stops at i == 5, and the
                    // footer follows.
                    if (i == 5) {
                        break;
                    } else {
                        list_cvh.add(new CommentViewHolder(datas, i));
                        layout_comment_group.addView(list_cvh.get(i).getView());
                    }
                }
                if (datas.size() > 5) {
                    layout_comment_group.addView(getMoreComment());
                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles app events sent to this screen: reloads, login results, network changes and overlay
     * requests.
     */
    @Override
    protected void onNotifyThisClass(EventMessage message) {

        switch (message.getType()) {
            case NOTIFY_INIT:
                // Reloads in place. A detailurl goes straight to initData; otherwise the jump_id
                // is resolved through getDetailUrl first.
                detailurl = (String) message.getData("detailurl");
                if (detailurl == null || "".equals(detailurl)) {
                    Integer integer = (Integer) message.getData("jump_id");
                    getDetailUrl(integer);
                } else {
                    pb_loading.setVisibility(View.VISIBLE);
                    scroll_view.setVisibility(View.GONE);
                    initData();
                }
                break;
            case REFRESH_MY_SUB_SUCCESS:
                set_cb_sub_checked();
                break;
            case MARK_TYPE_CHANGE:
                initCommentData();
                break;
            // Every login route resumes the pending action, runs the read task again, and passes
            // the user id into the vote page through its JS bridge on the UI thread.
            case LOGIN_FOR_PHONE_NUM:
            case LOGIN_SUCCESS:
            case LOGIN_FOR_WEI_XIN:
            case LOGIN_FOR_QQ:
            case LOGIN_FOR_SINA:
                loginSuccess();
                LevelUtils.readTask(id);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webViewVote.loadUrl("javascript:jsBridge.receiveUserId('" + SPUtils.getInstance().getUid() + "')");
                    }
                });
                break;
            case NETWORD_CONNECTED:
                initData();
                break;
            case REFRESH:
                initTopCommentNum();
                initCommentData();
                break;
            case DISMISS_REMOVE_POPUP:
                pwRemoveComment.dismiss();
                break;
            case POPUP_HIDE:
                startIvScreenAnim(false);
                break;
            case POPUP_SHOW:
                startIvScreenAnim(true);
                break;
        }
    }


    /**
     * Dispatches clicks on the bottom bar and author areas. Actions that need an account call
     * login with a WHAT_ code so that loginSuccess can resume them.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_comment_click:
            case R.id.iv_no_comment:
                // CAN_COMMENT is the global flag set by CheckNewsCommentAble. When it is false,
                // the server's message is shown instead of the dialog.
                if (Constants.CAN_COMMENT) {
                    LogModel.getInstance().putLogToDb(context, LogIdEnum.NEWSDETAIL_COMMENTINPUT, LogValueFactory.createNewsdetailCommentinputValue(id, title));
                    if (!SPUtils.getInstance().isLogin()) {
                        login(WHAT_COMMENT);
                    } else {
                        showSendCommentPopupWindow(v, -1, null);
                    }
                } else {
                    ToastUtils.getInstance().makeToast(Constants.CANT_COMMEN_INFO);
                }
                break;
            case R.id.layout_collect_click:
                LogModel.getInstance().putLogToDb(context, LogIdEnum.NEWSDETAIL_COLLECT, LogValueFactory.createNewsdetailCollectValue(id, title));
                on_collect_click();
                break;
            case R.id.layout_sub_click://上面的订阅
                if (!SPUtils.getInstance().isLogin()) {
                    login(WHAT_SUB);
                } else {
                    change_sub_type(LogValueFactory.ValueEnum.POSITION_UP);
                }
                break;
            case R.id.layout_sub://上面的作者
                LogModel.getInstance().putLogToDb(context, LogIdEnum.NEWSDETAIL_AUTHORPHOTO, LogValueFactory.createNewsdetailAuthorphotoValue(toSub.authorId, toSub.authorName, LogValueFactory.ValueEnum.POSITION_UP, id, title));
                Intent intent = new Intent(this, SubListActivity.class);
                intent.putExtra("data", toSub);
                startActivity(intent);
                break;
            case R.id.iv_sub://下面的订阅
                if (!SPUtils.getInstance().isLogin()) {
                    login(WHAT_SUB);
                } else {
                    change_sub_type(LogValueFactory.ValueEnum.POSITION_DOWN);
                }
                break;
            case R.id.layout_sub_2_group:
                LogModel.getInstance().putLogToDb(context, LogIdEnum.NEWSDETAIL_AUTHORPHOTO, LogValueFactory.createNewsdetailAuthorphotoValue(toSub.authorId, toSub.authorName, LogValueFactory.ValueEnum.POSITION_DOWN, id, title));
                Intent intent_sub = new Intent(this, SubListActivity.class);
                intent_sub.putExtra("data", toSub);
                startActivity(intent_sub);
                break;
            case R.id.layout_share_click:
                // Builds a new share popup on each tap; the platform callbacks only write share
                // logs.
                su = new PopupWindowUtils(this, 1);
                su.setShareContent(title, shareText, imgurl, shareurl, null, id);
                su.getSharePopupWindow(layout_bottom);
                su.setSharePlatformClickListener(new PopupWindowUtils.OnSharePlatformClickListener() {
                    @Override
                    public void onWeChatClick() {
                        LogModel.getInstance().putLogToDb(context, LogIdEnum.NEWSDETAIL_SHARE, LogValueFactory.createNewsdetailShareValue(id, title, LogValueFactory.ValueEnum.SHARE_WEIXIN));
                    }

                    @Override
                    public void onQQClick() {
                        LogModel.getInstance().putLogToDb(context, LogIdEnum.NEWSDETAIL_SHARE, LogValueFactory.createNewsdetailShareValue(id, title, LogValueFactory.ValueEnum.SHARE_QQ));
                    }

                    @Override
                    public void onFriendCircleClick() {
                        LogModel.getInstance().putLogToDb(context, LogIdEnum.NEWSDETAIL_SHARE, LogValueFactory.createNewsdetailShareValue(id, title, LogValueFactory.ValueEnum.SHARE_WEIXIN_CRICLE));
                    }

                    @Override
                    public void onWeiboClick() {
                        LogModel.getInstance().putLogToDb(context, LogIdEnum.NEWSDETAIL_SHARE, LogValueFactory.createNewsdetailShareValue(id, title, LogValueFactory.ValueEnum.SHARE_WEIBO));
                    }
                });
                break;

            case com.allwin.sport.R.id.layout_top_left:
                onBackPressed();
                break;

            case R.id.layout_comment_list_click:
                if (CommentAble) {
                    LogModel.getInstance().putLogToDb(context, LogIdEnum.NEWSDETAIL_COMMENTLIST, LogValueFactory.createNewsdetailCommentlistValue(id, title));
                    // CommentListActivity receives the id as an int, so id must be the numeric
                    // string taken from newsDatas.
                    startActivity(CommentListActivity.class, "id", Integer.parseInt(id), "title", title);
                } else {
                    ToastUtils.getInstance().makeToast("本文已关闭评论功能");
                }
                break;
            // Marking requires login; after login, loginSuccess always opens MarkActivity.
            case R.id.tv_mark:
                if (SPUtils.getInstance().isLogin()) {
                    if (return_code == 1) {
                        startActivity(MarkActivity.class, "news_id", id);
                    } else {
                        startActivity(MarkListActivity.class, "news_id", id);
                    }
                } else {
                    login(WHAT_MARK);
                }
                break;
            case R.id.layout_mark:
                startActivity(MarkListActivity.class, "news_id", id);

                break;
            case R.id.layout_news_like:
                LogModel.getInstance().putLogToDb(context, LogIdEnum.NEWSDETAIL_LIKE, LogValueFactory.createNewsdetailLikeValue(id, title));
                // Logged-in users like at once; others log in first, and the like runs after the
                // state has been read again.
                if (SPUtils.getInstance().isLogin()) {
                    news_like();
                } else {
                    login(WHAT_NEWS_LIKE);
                }
                break;
            case R.id.rl_relation_news_more_news:
                LogModel.getInstance().putLogToDb(context, LogIdEnum.NEWSDETAIL_MORERELATENEWS, LogValueFactory.createNewsdetailMorerelatenewsValue(id, title));
                Intent intent1 = new Intent(this, ChannelNewsActivity.class);
                intent1.putExtra("columns", columns);
                intent1.putExtra("column_value", column_value);
                startActivity(intent1);
                break;
        }
    }

    /**
     * Toggles the favorite. Logged out: the local database is updated and isCollect flips at once.
     * Logged in: the add or remove URL is chosen from the state before the click, and isCollect
     * flips only when the server answers returncode 1; a failed request changes nothing.
     */
    private void on_collect_click() {
        final boolean wasCollected = isCollect;
        if (!SPUtils.getInstance().isLogin()) {
            if (!wasCollected) {
                DbUtils.getInstance().saveCollect(newsDatas);
            } else {
                DbUtils.getInstance().removeCollect(newsDatas);
            }
            isCollect = !isCollect;
            ToastUtils.getInstance().makeToast(isCollect ? "收藏成功" : "取消收藏成功");
            change_iv_collect();
        } else {
            String urls = !wasCollected ? TTApp.getApp().initEntity.getApp().getUrls().getFavorites_add() : TTApp.getApp().initEntity.getApp()
                    .getUrls().getFavorites_remove();
            try {
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), urls, new RequestUrlCallback<String>() {
                    @Override
                    public void success(String s) {
                        LogUtils.logE(TAG, "collect onCheckedChanged s = " + result);
                        JSONObject main = null;
                        try {
                            main = new JSONObject(s);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (main != null) {
                            int returncode = main.optInt("returncode");
                            if (returncode == 1) {
                                isCollect = !isCollect;
                                change_iv_collect();
                                ToastUtils.getInstance().makeToast(isCollect ? "收藏成功" : "取消收藏成功");
                            }
                        }
                    }

                    @Override
                    public void failed() {

                    }
                }, "newsid", id, "userid", URLDecoder.decode(SecurityUtil.encryptByteDES(SPUtils.getInstance().getUid()), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reuses the loading footer, with its spinner hidden, as a "see more" row. A tap on it acts
     * like a tap on the comment-list button.
     */
    private View getMoreComment() {
        View moreView = getLayoutInflater().inflate(R.layout.footer_view, layout_comment_group, false);
        moreView.setBackgroundColor(getResources().getColor(TTApp.getApp().getIsNight() ? R.color.night_color_bg : R.color.color_f1f1f1));
        moreView.findViewById(R.id.pb_loading).setVisibility(View.GONE);
        ((TextView) moreView.findViewById(R.id.tv_loading)).setText("查看更多评论");
        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsDetailActivity.this.onClick(layout_comment_list_click);
            }
        });
        return moreView;
    }

    /**
     * Fetches the article's total likes and whether this user has liked it. With do_like true,
     * which is the login resume, it calls news_like once the state arrives, so the +1 is added to
     * a fresh total.
     */
    private void is_news_liked(final boolean do_like) {
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), TTApp.getApp().initEntity.getApp().getUrls().getLike_state(), new RequestUrlCallback<String>() {
            @Override
            public void success(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if ("success".equals(jsonObject.optString("type"))) {
                        JSONObject content = jsonObject.optJSONObject("content");
                        tv_news_like_num.setText(content.optString("total"));
                        change_news_like_state(content.optInt("is_like") == 1);
                        //登录后继续点赞
                        if (do_like) {
                            news_like();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed() {

            }
        }, "newsId", id, "userId", SPUtils.getInstance().getUid());
    }

    /**
     * Likes the article. On type "success" it logs, turns the like red and adds 1 to the number
     * shown, so "41" becomes "42". The server's content text is shown as a toast whatever the
     * type.
     */
    private void news_like() {
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), TTApp.getApp().initEntity.getApp().getUrls().getNews_like(), new RequestUrlCallback<String>() {
            @Override
            public void success(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if ("success".equals(jsonObject.optString("type"))) {
                        NetworkUtils.getInstance().upLoadNewsLog(id, SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "", 3, 1, context);
                        change_news_like_state(true);
                        int likeNum = Integer.parseInt("" + tv_news_like_num.getText());
                        tv_news_like_num.setText("" + (likeNum + 1));
                    }
                    ToastUtils.getInstance().makeToast(jsonObject.optString("content"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed() {

            }
        }, "newsId", id, "userId", SPUtils.getInstance().getUid());
    }

    /**
     * The icon, the count color and the selected state all follow liked.
     */
    private void change_news_like_state(boolean liked) {
        iv_news_like.setImageResource(liked ? R.mipmap.news_liked : R.mipmap.news_like);
        tv_news_like_num.setTextColor(getResources().getColor(liked ? R.color.ttplus_red : R.color.color_444444));
        layout_news_like.setSelected(liked);
    }

    /**
     * Keeps every link inside the app: shouldOverrideUrlLoading returns true, so the body WebView
     * never navigates on its own.
     */
    class MyWebviewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
            // Article share links open the article natively; every other link goes to
            // TTVedioActivity. For a path ending "/12345/share1.html", the last segment up to its
            // last dot is "share1", so the id is taken from the second-to-last segment, 12345.
            // Links containing os_news skip that test and also use the second-to-last segment.
            if (url.contains("share1") || url.contains("os_news")) {//如果是普通新闻的默认分享地址
                String id_url;
                if (!(url.contains("share1.") || url.contains("os_news"))) {
                    //没有.右边的
                    id_url = url.substring(url.lastIndexOf("/") + 1, url.length() - 1);
                } else {
                    //有.右边的
                    id_url = url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf("."));
                }
                if (id_url.equals("share1") || url.contains("os_news")) {//如果是新闻
                    //新闻id在倒数第二段路径
                    String[] pathSegments = url.split("/");
                    String newsId = pathSegments[pathSegments.length-2];
                    Intent intent = new Intent(NewsDetailActivity.this, NewsDetailActivity.class);
                    intent.putExtra("jump_id", Integer.valueOf(newsId));
                    startActivity(intent);
                } else {
                    TTVedioActivity.toTTVedioActivity(NewsDetailActivity.this, null, url);
                }

            } else {
                TTVedioActivity.toTTVedioActivity(NewsDetailActivity.this, null, url);
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Injects the image click script after every load, because a reload replaces the
            // document along with its listeners.
            addImageClickListner();
        }

        @Override
        public void onPageStarted(final WebView view, final String url, Bitmap facIcon) {
            super.onPageStarted(view, url, facIcon);
        }

        @Override
        public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    /**
     * Adds one document-level click listener. A click on an img with a non-empty src and without
     * ttplus-style="true" calls the native imagelistner.openImage with that src and the list of
     * eligible images. The list also skips images whose parent has the class "newsBox-tx
     * clearfix". Nothing happens while no body WebView exists.
     */
    private void addImageClickListner() {
        // 这段js函数的功能就是，监听img节点的点击，在图片点击的时候调用本地java接口并传递url过去
        if (webView != null) {
            webView.loadUrl("javascript:(function () {" +
                    "    var dom=document.documentElement||document.body;" +
                    "    dom.addEventListener(\"click\",function(e){" +
                    "        if(e.target.nodeName==\"IMG\" && e.target.src != ''&& e.target.getAttribute('ttplus-style')!='true'){" +
                    "            window.imagelistner.openImage(e.target.src, getImgsSrc());" +
                    "        }" +
                    "    });" +
                    "    function getImgsSrc(){" +
                    "        var imgs = document.getElementsByTagName(\"img\");" +
                    "        var urls = [];" +
                    "        for (var j = 0; j < imgs.length; j++) {" +
                    "            if (imgs[j].parentNode.getAttribute(\"class\") != \"newsBox-tx clearfix\"&&imgs[j].getAttribute('ttplus-style')!='true') {" +
                    "                if(imgs[j].getAttribute(\"src\")!=''){" +
                    "                   urls.push(imgs[j].getAttribute(\"src\"))" +
                    "               }" +
                    "            }" +
                    "        }" +
                    "        return urls;" +
                    "    }" +
                    "})()");
        }
    }

    /**
     * Turns a news id into its detail URL with a POST and then loads that URL through initData. It
     * returns at once while the no-network view is showing. A reply that is not "success" does
     * nothing, so the spinner stays up.
     */
    public void getDetailUrl(int jump_id) {
        if (noNetWorkManager.showView()) {
            return;
        }
        String newsOne = TTApp.getApp().initEntity.getApp().getUrls().getNews_one() + jump_id;
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), newsOne, new RequestUrlCallback<String>() {
            @Override
            public void success(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String type = jsonObject.optString("type");
                    if ("success".equals(type)) {
                        jsonObject = jsonObject.optJSONObject("content");
                        detailurl = jsonObject.optString("detailurl");
                        pb_loading.setVisibility(View.VISIBLE);
                        scroll_view.setVisibility(View.GONE);
                        initData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed() {
                // A failed request ends the no-network view's loading state if that view is
                // visible.
                if (noNetWorkManager.isShow() && !noNetWorkManager.showView()) {
                    noNetWorkManager.loadFinish();
                }
            }
        });
    }


    /**
     * The long-pressed image is downloaded and scanned for a QR code off the UI thread.
     */
    @Override
    public void onLongClickCallBack(String imageUrl) {
        new MyAsyncTask().execute(imageUrl);
    }

    /**
     * Fetches the bitmap and tries to decode a QR code from it; any exception leaves result null.
     * Sets both result and isQR, and returns isQR.
     */
    private boolean decodeImage(String imageUrl) {
        //根据url获得图片,识别二维码
        result = null;
        try {
            result = DecodeImage.handleQRCodeFormBitmap(ImageUtil.getBitmapFromUrl(imageUrl));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (result == null) {
            isQR = false;
        } else {
            isQR = true;
        }
        return isQR;
    }

    /**
     * 显示识别图中二维码的pop
     */
    private void showIdentifyQrPop() {
        // The first call builds the popup from the comment-action layout, hides its report item
        // and relabels the yes and no items. Later calls only show it again when it is hidden.
        // Showing dims the page, and every way of closing it fades the overlay.
        if (mIdentifyQrPopup == null) {
            View identifyPopView = getLayoutInflater().inflate(R.layout.popup_window_remove_comment, null);
            mIdentifyQrPopup = new PopupWindow(identifyPopView, ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            mIdentifyQrPopup.setFocusable(true);
            mIdentifyQrPopup.setAnimationStyle(R.style.PopupWindowAnim);
            mIdentifyQrPopup.setBackgroundDrawable(new BitmapDrawable());
            mIdentifyQrPopup.setOutsideTouchable(true);
            TextView tv_report = (TextView) identifyPopView.findViewById(R.id.tv_report);
            TextView tv_yes = (TextView) identifyPopView.findViewById(R.id.tv_yes);
            TextView tv_no = (TextView) identifyPopView.findViewById(R.id.tv_no);
            tv_report.setVisibility(View.GONE);
            tv_yes.setText("识别图中二维码");
            tv_yes.setTextColor(getResources().getColor(R.color.color_374a70));
            tv_no.setTextColor(getResources().getColor(R.color.ttplus_red));
            tv_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goIntent();
                    mIdentifyQrPopup.dismiss();
                    startIvScreenAnim(false);
                }
            });
            tv_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIdentifyQrPopup.dismiss();
                    startIvScreenAnim(false);
                }
            });

            mIdentifyQrPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    startIvScreenAnim(false);
                }
            });
            mIdentifyQrPopup.showAtLocation(iv_title, Gravity.BOTTOM, 0, 0);
            startIvScreenAnim(true);
        } else if (!mIdentifyQrPopup.isShowing()) {
            mIdentifyQrPopup.showAtLocation(iv_title, Gravity.BOTTOM, 0, 0);
            startIvScreenAnim(true);
        }
    }

    /**
     * Opens the decoded text as a URI with a VIEW intent. If no app handles it, the exception is
     * printed and nothing opens.
     */
    public void goIntent() {
        Uri uri = Uri.parse(result.toString());
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * doInBackground only decodes and returns null. onPostExecute then reads isQR on the UI thread
     * and shows the popup if a code was found.
     */
    public class MyAsyncTask extends AsyncTask<String, Void, String> {
        /**
         * onPostExecute方法用于在执行完后台任务后更新UI,显示结果
         */
        @Override
        protected void onPostExecute(String str) {
            super.onPostExecute(str);
            if (isQR) {
                showIdentifyQrPop();
            }
        }

        @Override
        protected String doInBackground(String... params) {
            decodeImage(params[0]);
            return null;
        }
    }

    private void setOriginalDrawable() {
    }

    private String getHtmlData(String bodyHTML) {
        LogUtils.logE("getFontSize", "getFontSize = " + SPUtils.getInstance().getFontSize());

        Document document = Jsoup.parse(bodyHTML);
        //替换head里边的内容
        document.select("head").html("<meta name=\"viewport\" content=\"width=device-width, " +
                "initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:100%; height:auto; margin:0; display:block}</style>" +
                "<style>@font-face {font-family: \"MyFont\";src: url('file:///android_asset/HYQHS.OTF'); }" +
                "*{outline:transparent solid 0;-webkit-tap-highlight-color:transparent;-webkit-touch-callout:none}" +
                "body{padding:0;margin:10px;font-size:" + SPUtils.getInstance().getFontSize() + "px;" +
                "font-family:\"MyFont\";" +
                "color:#222;background-color:#fff;line-height:1.8;text-align:justify;text-justify:inter-ideograph;" +
                "word-break:break-all;overflow-x:hidden}" +
                "img{display:block;max-width:100%;width:100%;height:auto;margin:0;border-radius:5px;overflow:hidden}" +
                "p{margin: 13px 0 26px 0;word-break:normal;text-align:justify!important}p.image_memo {margin-top: -22px;}</style>");
        document.select("body").append("<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/GifPlay.css\">" +
                "<script src=\"file:///android_asset/zepto.js\"></script>" +
                "<script type=\"text/javascript\" src=\"file:///android_asset/GifPlayer.js\"></script>" +
                "<script> " +
                "document.addEventListener('DOMContentLoaded', function () {" +
                "var iframes = document.getElementsByTagName('IFRAME');" +
                "var w = document.documentElement.clientWidth||document.body.clientWidth;" +
                "for (var i = 0; i < iframes.length; i++) {" +
                "var width = iframes[i].width;" +
                "var height = iframes[i].height;" +
                "if (/^\\d+$/.test(width) && /^\\d+$/.test(height)) {" +
                "var width2 = w - 20;" +
                "var height2 = Math.round(height / width * width2);\n" +
                "iframes[i].setAttribute('width', width2);" +
                "iframes[i].setAttribute('height', height2);" +
                "}" +
                "}" +
                "});" +
                "</script>");//加载gif播放动画js
        Elements imgs = document.select("img");  //获取img元素
        if (imgs != null) {
            for (Element img : imgs) {
                if (img.hasAttr("height")) {
                    img.attr("height", "auto");// 修改img　的高度
                    img.attr("width", "100%");// 修改img　的宽度
                }
            }
        }
        return document.html();
    }

    /**
     * Adds a related-news block listing the newsRelated titles; each item opens this activity with
     * that item's newspublishpath as detailurl. If building fails, the block is hidden but still
     * added.
     */
    private void initAboutNews(NewsDetail newsDetail) {
        View view = View.inflate(this, R.layout.layout_about_news, null);
        try {
            LinearLayout layout_group = (LinearLayout) view.findViewById(R.id.layout_group);
            ((TextView) view.findViewById(R.id.tv_num)).setText("相关新闻:" + newsDetail.newsRelated.length() + "条");
            for (int i = 0; i < newsDetail.newsRelated.length(); i++) {
                View list_item_about_news = View.inflate(this, R.layout.list_item_about_news, null);
                final TextView textView = (TextView) list_item_about_news.findViewById(R.id.tv_title);
                final JSONObject temp = newsDetail.newsRelated.optJSONObject(i);
                final String newspublishpath = temp.optString("newspublishpath");
                textView.setText(temp.optString("title"));
                list_item_about_news.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(NewsDetailActivity.class, "detailurl", newspublishpath);
                    }
                });
                layout_group.addView(list_item_about_news);
            }
            view.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            view.setVisibility(View.GONE);
        }
        layout_content.addView(view);
    }

    /**
     * Estimates a tag's pixel width as one text size per character, plus both paddings, plus 10dp.
     * The value "-1" stands for an 8-character tag, matching the 8-character filter on tags. If
     * dip2px multiplies by 3, a 4-character word gives 39 * 4 + 78 + 30 = 264px. null returns 0.
     */
    private int getTextWidth(String s) {
        if (s != null) {
            int hotWordSizeDp = DensityUtils.dip2px(hotWordSize);
            int hotWordPadingLeftRightDp = DensityUtils.dip2px(hotWordPadingLeftRight * 2);
            int len = s.length();
            int i;
            if (!"-1".equals(s)) {
                i = hotWordSizeDp * len + hotWordPadingLeftRightDp + DensityUtils.dip2px(10);
            } else {
                i = hotWordSizeDp * 8 + hotWordPadingLeftRightDp + DensityUtils.dip2px(10);
            }
            return i;
        } else {
            return 0;
        }
    }

    /**
     * Hot words arrive as one comma-separated string in content.
     */
    private void initHotWord(NewsDetail newsDetails) {
        String hotWord = newsDetails.content;
        initHotWord(hotWord);
    }

    /**
     * Flows the comma-separated words into rows that fit the container width, which is the screen
     * width minus 16dp. Each pass of the outer loop makes a row, and the inner loop adds words
     * from j until the running width reaches the limit. The word that overflows is stored in j to
     * start the next row. flag tracks the last word placed, so the loop ends once the final word
     * is in a row.
     */
    private void initHotWord(String hotWord) {
        boolean night = TTApp.getApp().getIsNight();
        //标签布局参数
        LinearLayout.LayoutParams mParams;
        //行布局参数
        LinearLayout.LayoutParams rParams;
        int margin = DensityUtils.dip2px(5);
        mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mParams.setMargins(margin, 0, margin, 0);
        //行布局参数
        rParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rParams.setMargins(0, margin, 0, margin);
        //初始化布局
        layout_hot_word.removeAllViews();
        int flag = -1;
        int j = 0;
        String[] hotWords = hotWord.split(",");
        //父容器布局宽度
        int mmWidth = AutoUtils.getScreenWidth(this) - DensityUtils.dip2px(16);
        //设置每个text的padding
        int hotWordPadingLeftRightDp = DensityUtils.dip2px(hotWordPadingLeftRight);
        int hotWordPadingTopBottomPx = DensityUtils.dip2px(4);

        while (flag != hotWords.length - 1) {
            //初始化一个行布局
            LinearLayout rLinearLayout = new LinearLayout(this);
            rLinearLayout.setLayoutParams(rParams);
            rLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
            rLinearLayout.setGravity(Gravity.LEFT);
            //行布局总宽度
            int rWidth = 0;
            for (int i = j; i < hotWords.length; i++) {
                int text_width = getTextWidth(hotWords[i]);
                // A word wider than a whole row is sized and given a fixed width as an 8-character
                // tag, so the text cut by the length filter fits.
                if (text_width > mmWidth) {
                    text_width = getTextWidth("-1");
                    // mParams is a template, and each tag gets its own copy of it.
                    // Setting its width here changes only the tag created in this pass.
                    mParams.width = text_width;
                } else {
                    mParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                }
                //如果行布局不能加入该标签,则换行处理
                rWidth = rWidth + text_width;
                // With a 1000px limit and tag widths of 400, 400 and 300, the third word brings
                // the total to 1100, so it starts the next row.
                if (rWidth >= mmWidth) {
                    j = i;
                    break;
                }

                flag = i;
                //初始化一个TextView
                final TextView tv = new TextView(this);
                //设置样式
                tv.setTextSize(hotWordSize);
                tv.setPadding(hotWordPadingLeftRightDp, hotWordPadingTopBottomPx, hotWordPadingLeftRightDp, hotWordPadingTopBottomPx);
                tv.setMaxLines(1);
                // Shows at most 8 characters of the word.
                tv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                tv.setText(hotWords[i]);
                // The click searches the whole word, not the cut tag text.
                final String fullWord = hotWords[i];
                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(getResources().getColor(night ? R.color.night_color_text : R.color.text_color_hot_word));
                tv.setBackgroundResource(night ? R.drawable.hot_word_night_shape : R.drawable.hot_word_shape);
                tv.setLayoutParams(new LinearLayout.LayoutParams(mParams));
                //添加点击事件监听器
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogModel.getInstance().putLogToDb(context, LogIdEnum.NEWSDETAIL_TAG, LogValueFactory.createNewsdetailTagValue(NewsDetailActivity.this.id, NewsDetailActivity.this.title, fullWord));
                        Intent intent = new Intent(NewsDetailActivity.this, HotWordActivity.class);
                        intent.putExtra("keyWord", fullWord);
                        startActivity(intent);
                    }
                });
                //添加到行布局,再将行布局添加到父容器
                rLinearLayout.addView(tv);
            }
            layout_hot_word.addView(rLinearLayout);
        }
    }

    /**
     * Clears the content area and turns each block into views in list order, so the order of
     * blocks in the JSON is the order on screen. The spinner is swapped for the content only when
     * at least one block exists.
     */
    private void initNewsDetailDatas(List<NewsDetail> datas) {
        layout_content.removeAllViews();
        if (datas != null && datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                NewsDetail newsDetail = datas.get(i);
                initContentType(newsDetail, newsDetail.contenttype);
            }
            for (int i = 0; i < layout_content.getChildCount(); i++) {
            }
            pb_loading.setVisibility(View.GONE);
            scroll_view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Block types not listed here are ignored.
     */
    private void initContentType(NewsDetail newsDetail, int contentType) {
        switch (contentType) {
            case 1://标题
                tv_title.setText(newsDetail.content);
                break;
            case 3://作者订阅
                // The author block also checks the server subscription state and loads the list of
                // authors the user subscribes to.
                showSubLayout();
                set_cb_sub_checked();
                initMySub();
                break;
            case 5://顶部图片
                GlideUtils.loadSquareImageView(this, newsDetail.content, iv_title);
                break;
            case 8://正文
                initContentWebView(newsDetail);
                break;
            case 16://热词
                initHotWord(newsDetail);
                break;
            case 18://相关新闻
                initAboutNews(newsDetail);
                break;
        }
    }

    /**
     * Shows the two author cards only when authorSubscribe is "1". The lower card's signature
     * falls back to the description when it is empty.
     */
    private void showSubLayout() {
        if ("1".equals(newsDatas.authorSubscribe)) {
            layout_sub.setVisibility(View.VISIBLE);
            GlideUtils.loadCircleImageView(this, newsDatas.authorHeadImage, iv_author_icon);
            tv_author_name.setText(newsDatas.authorName);
            tv_author_desc.setText(newsDatas.autohrDescription);
            GlideUtils.loadCircleImageView(this, newsDatas.authorHeadImage, iv_aughor_icon_2);
            tv_author_name_2.setText(newsDatas.authorName);
            String authorSignature = newsDatas.authorSignature;
            if (authorSignature == null || "".equals(authorSignature)) {
                authorSignature = newsDatas.autohrDescription;
            }
            tv_author_info_2.setText(authorSignature);
            // After 500ms, once layout has given layout_sub_2_group a height, this sizes the
            // background to that height minus 26dp with a 12dp top margin, then hides the lower
            // card.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, layout_sub_2_group.getHeight() - DensityUtils.dip2px(26));
                    linearParams.setMargins(0, DensityUtils.dip2px(12), 0, 0);
                    v_sub_2_background.setLayoutParams(linearParams);
                    layout_sub_2.setVisibility(View.GONE);

                }
            }, 500);
        } else {
            layout_sub.setVisibility(View.GONE);
            layout_sub_2.setVisibility(View.GONE);

        }
    }

    /**
     * Loads every author the user subscribes to. It replaces my_sub, and the app-wide copy when
     * the list is non-empty, then checks cb_sub if this article's author is among them. An empty
     * reply clears my_sub and unchecks the box.
     */
    private void initMySub() {
        String editorsAllUrl = TTApp.getApp().initEntity.getApp().getUrls().getEditorsall() + "?userid=" + SecurityUtil.encryptByteDES(SPUtils.getInstance().getUid());
        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), editorsAllUrl, new RequestUrlCallback<String>() {
            @Override
            public void success(String s) {
                my_sub.clear();
                if (s != null && !"".equals(s)) {
                    Set<String> editorSallList = JsonParserUtils.getEditorSallList(s);
                    if (editorSallList != null && editorSallList.size() > 0) {
                        my_sub.addAll(editorSallList);
                        TTApp.getApp().set_my_sub(my_sub);
                    }
                }
                boolean isAdded = false;
                if (my_sub != null && my_sub.size() > 0 && newsDatas.authorId != null) {
                    for (String s1 : my_sub) {
                        if (newsDatas.authorId.equals(s1)) {
                            isAdded = true;
                            break;
                        }
                    }
                }
                cb_sub.setChecked(isAdded);
            }

            @Override
            public void failed() {

            }
        });
    }

    private void initContentWebView(NewsDetail datas) {
        initContentWebView(datas.content);
    }

    /**
     * Creates the body WebView at screenWidth + 5dp wide, which is the screen width minus 2dp
     * (1074px on a 1080px screen at 3x density). It loads the wrapped HTML with no base URL and
     * sets up link, image and new-window handling.
     */
    private void initContentWebView(String content) {
        LinearLayout.LayoutParams layoutParams;
        int margin = DensityUtils.dip2px(5);
        layoutParams = new LinearLayout.LayoutParams(screenWidth + margin, LinearLayout.LayoutParams.WRAP_CONTENT);
        webView = new MyWebView(getApplicationContext(), this);
        webView.setLayoutParams(layoutParams);
        String htmlData = NewsDetailWebHtml.getHtmlData(content);
        webView.loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null);
        webView.setWebViewClient(new MyWebviewClient());

        layout_content.addView(webView);
        View childAt = layout_content.getChildAt(layout_content.getChildCount() - 1);
        //确保webView在容器中
        if (childAt != webView) {
            layout_content.addView(webView);
        }
        //添加js监听 ，这样html就能调用客户端
        webView.setMyWebViewListener(new MyWebViewSimpleLisitener(this) {
            // Keeps only image URLs starting with http, in two passes (count, then fill), so the
            // pager gets an array of exactly that size. The index of the clicked URL becomes
            // position; if the URL repeats, the last index wins.
            @Override
            public void openImage(String img, String[] imgsSrc) {
                Intent intent = new Intent();
                //过滤imgsSrc不是http的
                int count = 0;
                for (int i = 0; i < imgsSrc.length; i++) {
                    if (imgsSrc[i].startsWith("http")) {
                        count++;
                    }
                }
                String[] arr = new String[count];
                int j = 0;
                for (int i = 0; i < imgsSrc.length; i++) {
                    if (imgsSrc[i].startsWith("http")) {
                        arr[j++] = imgsSrc[i];
                    }
                }
                for (int i = 0; i < arr.length; i++) {
                    if (arr[i].equals(img)) {
                        NewsDetailActivity.this.position = i;
                    }
                }
                intent.setClass(NewsDetailActivity.this, NewsDetailImagePagerActivity.class);
                intent.putExtra("image_urls", arr);
                intent.putExtra("position", NewsDetailActivity.this.position);
                NewsDetailActivity.this.startActivity(intent);
            }

            @Override
            public void refreshWeb(WebView web) {
                // A reload uses the same wrapped HTML that was built when the WebView was created.
                web.loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null);
            }

            @Override
            public void openMyLocalPress() {
                IntentUtils.openPdfOffline(NewsDetailActivity.this);
            }

            @Override
            public void openBuyTB() {
                IntentUtils.openBuyT(NewsDetailActivity.this);
            }

            /**
             * webView跳转编辑页
             * @param authorId
             */
            @Override
            public void authorPage(String authorId) {
                IntentUtils.openEditorInfo(NewsDetailActivity.this, authorId);
            }

        });
        webView.setWebChromeClient(new WebChromeClient() {

            //多窗口的问题
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                // A page that opens a new window gets a new WebView handed over through the
                // transport. Any URL that WebView tries to load goes to TTVedioActivity instead.
                WebView newWebView = new WebView(getApplicationContext());
                view.addView(newWebView);
                ((WebView.WebViewTransport) resultMsg.obj).setWebView(newWebView);
                resultMsg.sendToTarget();
                newWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        TTVedioActivity.toTTVedioActivity(NewsDetailActivity.this, null, url);
                        return true;
                    }
                });
                return true;
            }
        });
    }
}

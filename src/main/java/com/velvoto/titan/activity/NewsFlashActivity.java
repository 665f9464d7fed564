/*
 * Shows one news-flash item. The item comes from the launching intent, or is fetched by its jump
 * id, and then fills the title, time, HTML body and author. The page then picks one media block
 * (newspaper card, video player or image grid), and outside the newspaper case it may add a
 * related-article card. Comments are loaded separately: at most five are rendered by the inner
 * holder class into a linear container, with a footer linking to the full list, and the total
 * count is shown in abbreviated form. Playback is coordinated through PLAY_TYPE and isPlaying by a
 * delayed autoplay check, a connectivity receiver and the onPause/onResume pair. Server-side
 * permission to comment is stored in shared Constants flags that the click handlers read.
 */
package com.velvoto.titan.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.ImageAdapter;
import com.velvoto.titan.adapter.manager.FastGifAdapterManager;
import com.velvoto.titan.adapter.manager.bean.FastGifBean;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.NewComment;
import com.velvoto.titan.bean.PdfInFor;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.constants.Constants;
import com.velvoto.titan.fragment.LiveTextFragment;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.model.log.LogValueFactory;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.tools.NoNetWorkManager;
import com.velvoto.titan.utils.CommonUtils;
import com.velvoto.titan.utils.DateFormedUtils;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.FileUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.HideSoftInputUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.IntentUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LevelUtils;
import com.velvoto.titan.utils.MathUtils;
import com.velvoto.titan.utils.NewsDetailWebHtml;
import com.velvoto.titan.utils.PopupWindowUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.view.AutoSplitTextView;
import com.velvoto.titan.view.CommentDialogFragment;
import com.velvoto.titan.view.CommunityRecyclerView;
import com.velvoto.titan.view.MyWebView;
import com.velvoto.titan.view.TTJCVideoPlayerStandard;
import com.umeng.analytics.MobclickAgent;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so that the header, comment, share and empty-comment controls
 * registered in setListener all go through the single onClick switch below.
 */
public class NewsFlashActivity extends BaseNonPercentActivity implements View.OnClickListener {
    /**
     * This value has two jobs: it is the Handler message that starts gif playback, and it is the
     * request code passed to login() so that loginSuccess reopens the comment box.
     */
    private static final int WHAT_COMMENT = 1;		//请求评论
    private static final int WHAT_NEWS_LIKE = 2;	//点赞

    /**
     * Cleared and refilled on every comment response, so index i here always matches the i-th
     * rendered comment row.
     */
    private List<CommentViewHolder> list_cvh;
    /**
     * None of these view fields is assigned in this class; they are read only after
     * InitViewByIdUtils.init(this) has run in onCreate.
     */
    private LinearLayout layout_top_left, layout_header, layout_bottom, layout_comment_group;
    private RelativeLayout layout_comment_click, layout_share_click, layout_comment_list_click;
    private RelativeLayout video_layout, rl_content, rl_detail_news;
    private TextView tv_comment_num, tv_top_logo, tv_time;
    private ImageView iv_top_left, iv_top_logo, iv_no_comment;
    private ImageView news_paper_read, news_paper_cover, iv_detail, iv_top_back;

    private TextView tv_detail_title;
    private TextView news_paper_name, news_paper_index, news_paper_size, news_paper_date;

    private TextView author_name;
    private RelativeLayout news_paper_layout;

    private ScrollView scroll_view;
    private CommunityRecyclerView image_lists;
    private TTJCVideoPlayerStandard video_player;
    private TextView video_time;
    private AutoSplitTextView tv_content;
    private TextView tv_title;
    private MyWebView flash_web;
    private PopupWindowUtils su;
    private TTNews mTtNews;
    private String newsId;
    /**
     * Stays 0 in this class; it is part of both the comment-list URL and the comment-count URL.
     */
    private int page = 0;
    /**
     * Set to true by sendGifToManager once at least one gif has been handed to the manager.
     */
    private boolean playGif = false;
    private FastGifAdapterManager gifManager;
    /**
     * Guards playStart against starting twice and stopPlay against stopping nothing; fillVideoData
     * also sets it when it autoplays.
     */
    private boolean isPlaying = false;	//是否存在播放
    /**
     * Holds null, "PLAY_VIDEO" or "PLAY_GIF"; initView sets it, and a non-empty video URL wins, so
     * images are not scanned for gifs in that case.
     */
    String PLAY_TYPE = null;

    /**
     * Only WHAT_COMMENT is handled; routing through the main-thread queue makes gif collection run
     * on a later looper turn than the code that sends the message.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case WHAT_COMMENT:
                    sendGifToManager();
                    break;
            }
        }
    };
    /**
     * True only between onCreate and the first onResume, so the first resume skips gif replay and
     * leaves autoplay to the delayed task in initView.
     */
    private boolean cross_create = false;
    /**
     * Set by fillImgs; sendGifToManager uses it to find item views when the grid has no child at a
     * given index.
     */
    GridLayoutManager gridLayoutManager = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_flash);
        // noNetWorkManager is inherited from the base class; it is given the content root so it
        // can overlay the offline view there.
        noNetWorkManager = new NoNetWorkManager((ViewGroup) findViewById(R.id.news_flash_content_lyt));
        // Reset so that no play type left over from a previous state triggers autoplay before
        // initView chooses one.
        PLAY_TYPE = null;

        //Intent获取flash实体 或 jump_id
        Bundle extras = getIntent().getExtras();
        // A serialized TTNews under "ttNews" lets the page render immediately; without it, the
        // "jump_id" string read next is used to fetch the item.
        if (extras != null) {
            mTtNews = (TTNews) extras.getSerializable("ttNews");
        }
        newsId = getIntent().getStringExtra("jump_id");
        try {
            // A failure here is only printed, so every view field would stay null and the calls
            // that follow would fail.
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Takes the application context rather than the activity, so the manager does not hold
        // this activity through its context.
        gifManager = new FastGifAdapterManager(getApplicationContext());
        initHeader();
        setListener();

        // Set before either branch, so a resume that follows this create never replays gifs twice.
        cross_create = true;
        // Both branches end in the same four steps: bind the views, load comments, check whether
        // commenting is allowed, and upload the view statistic; the fetch path runs them only
        // after a successful parse.
        if (mTtNews == null) {
            initNewsData();
        } else {
            initView();
            initCommentData();
            CheckNewsCommentAble();
            // Event code 14 is reported once the item is known; a successful comment reports code
            // 2 through the same method.
            statisticsUpload(14,context);
        }

        // Created after the network requests have been issued; initCommentDataSuccess clears and
        // fills it when the comment response arrives.
        list_cvh = new ArrayList<CommentViewHolder>();
    }

    /**
     * 是否可以评论
     */
    public void CheckNewsCommentAble() {
        // Asks the server whether comments are allowed for docid = mTtNews.id. The answer goes
        // into the static Constants.CAN_COMMENT and CANT_COMMEN_INFO, which are shared with other
        // screens. A commpent_able of 0 disables commenting and any other value enables it. A
        // non-success type, a missing content object, bad JSON or a failed request all leave the
        // previous values in place.
        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(),
                TTApp.getApp().initEntity.getApp().getUrls().getCommpent_able() + "?docid=" + mTtNews.id, null, new RequestUrlCallback<String>() {
                    @Override
                    public void success(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String type = jsonObject.optString("type");
                            if ("success".equals(type)) {
                                JSONObject mJsonObject = jsonObject.optJSONObject("content");
                                if (mJsonObject != null) {
                                    int commpent_able = mJsonObject.optInt("commpent_able");
                                    // The server message is stored whether or not commenting is
                                    // allowed; the compose button shows it as the refusal toast.
                                    Constants.CANT_COMMEN_INFO = mJsonObject.optString("msg");
                                    if (commpent_able == 0) {
                                        //不能评论

                                        Constants.CAN_COMMENT = false;
                                    } else {
                                        //可以评论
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

    private void initHeader() {
        // Forces a white header with the red back arrow and shows the logo image instead of the
        // text logo.
        layout_header.setBackgroundColor(getResources().getColor(R.color.color_ffffff));
        iv_top_left.setBackgroundResource(R.mipmap.top_arrow_back_red);
        tv_top_logo.setVisibility(View.GONE);
        iv_top_logo.setVisibility(View.VISIBLE);
    }
    //统计
    private void statisticsUpload(int title,Context context) {
        // Sends the user id only when logged in, otherwise an empty string; the item id comes from
        // mTtNews, so callers must have it set.
        NetworkUtils.getInstance().upLoadNewsLog(mTtNews.id,SPUtils.getInstance().isLogin()? SPUtils.getInstance().getUid():"",title,1,context);
    }

    /**
     * 如果没有ttNews数据, 先拉取
     * 根据jump_id拉取新闻实体
     * 拉取成功则初始化页面和评论
     */
    private void initNewsData() {
        // When the manager reports that it is showing its offline view, nothing is requested; its
        // refresh callback in setListener calls this method again.
        if (noNetWorkManager.showView()) {
            return;
        }
        // The jump id is appended directly to the news_one prefix, with no separator added here.
        String url = TTApp.getApp().initEntity.getApp().getUrls().getNews_one()
                + newsId;
        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), url,
                new RequestUrlCallback<String>() {
                    @Override
                    public void success(String result) {
                        // If parsing returns null, none of the page setup runs and the screen
                        // stays unpopulated.
                        mTtNews = JsonParserUtils.getNewsFlashData(result);
                        if (mTtNews != null) {
                            initView();
                            initCommentData();
                            CheckNewsCommentAble();
                            statisticsUpload(14,context);
                        }
                    }

                    @Override
                    public void failed() {
                        // Only when the offline overlay is already showing and showView() now
                        // returns false is loadFinish called to hide it.
                        if (noNetWorkManager.isShow()) {
                            if (!noNetWorkManager.showView()) {
                                noNetWorkManager.loadFinish();
                            }
                        }
                    }
                });
    }

    /**
     * 填充快讯内容并按类型显示电子报、视频或图片
     */
    private void initView() {
        // Writes a view log entry into the local log database before any of the views are filled.
        LogModel.getInstance().putLogToDb(NewsFlashActivity.this, LogIdEnum.FLASHDETAIL_VIEW, LogValueFactory.createFlashdetailViewValue(mTtNews.id, mTtNews.shorttitle));
        tv_title.setText(mTtNews.shorttitle);
        tv_time.setText(DateFormedUtils.getTime_MM_dd_HH_MM(mTtNews.newstime));
        // Wraps the body in a paragraph and turns newlines into line breaks; for example "a\nb"
        // becomes "<p>a<br>b</p>" before NewsDetailWebHtml wraps it into a full page.
        String htmlcontent = "<p>" + mTtNews.content + "</p>";
        flash_web.loadDataWithBaseURL(null, NewsDetailWebHtml.getHtmlData(htmlcontent.replaceAll("\n", "<br>")), "text/html", "UTF-8", null);
        // The same raw content also goes into tv_content, so both the web view and the text view
        // hold the body.
        tv_content.setText(mTtNews.content);
        author_name.setText(mTtNews.authorName);

        // A video URL of length at least 1 chooses video; the gif scan runs only when there is no
        // video.
        if (mTtNews.videourl != null && mTtNews.videourl.length() > 0) {
            PLAY_TYPE = "PLAY_VIDEO";
        } else {
            //判断是否包含gif
            if (mTtNews.img != null && mTtNews.img.size() > 0) {
                for (int i = 0; i < mTtNews.img.size(); i++) {
                    // Any image whose URL contains ".gif" anywhere marks the item as gif; the
                    // first match ends the scan.
                    if (mTtNews.img.get(i).imgurl.contains(".gif")) {
                        PLAY_TYPE = "PLAY_GIF";
                        break;
                    }
                }
            }
        }

        //Wifi模式下自动播放gif或者视频
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PLAY_TYPE != null && !isFinishing()) {
                    if (CommonUtils.isWifiConnected(NewsFlashActivity.this)) {
                        if (PLAY_TYPE.equals("PLAY_GIF")) {
                            Message msg = Message.obtain();
                            msg.what = WHAT_COMMENT;
                            handler.sendMessage(msg);
                        } else {
                            playStart();
                        }
                    } else {
                        //流量环境播放视频需要加提示
                        if (NetworkUtils.getInstance().checkConnection(context) && PLAY_TYPE != null && PLAY_TYPE.equals("PLAY_VIDEO"))
                            showDialog();
                        else if (NetworkUtils.getInstance().checkConnection(context) && PLAY_TYPE != null && PLAY_TYPE.equals("PLAY_GIF")) {
                            playStart();
                        }
                    }
                    // Registering here, after the first decision, lets later network changes stop
                    // or resume playback; onPause unregisters it and onResume registers it again.
                    registerReceiver();
                }
            }
        }, 500);

        /**
         * newspaper_id > 0
         * videourl != null
         * img.size() > 0
         */
        if (mTtNews.newspaper_id != null && mTtNews.newspaper_id.trim().length() > 0) {
            news_paper_layout.setVisibility(View.VISIBLE);
            image_lists.setVisibility(View.GONE);
            rl_detail_news.setVisibility(View.GONE);
            video_layout.setVisibility(View.GONE);
            fillNewsPaperData();
        } else {
            news_paper_layout.setVisibility(View.GONE);
            // Uses a trimmed check, so a video URL made only of spaces shows the image grid here
            // even though PLAY_TYPE above was set to video.
            if (mTtNews.videourl != null && mTtNews.videourl.trim().length() > 0) {
                fillVideoData();
                image_lists.setVisibility(View.GONE);
                video_layout.setVisibility(View.VISIBLE);
            } else {
                fillImgs();
                image_lists.setVisibility(View.VISIBLE);
                video_layout.setVisibility(View.GONE);
            }

            // The related card needs a positive id and non-null title and image; fillRelativeNews
            // repeats the check for emptiness and hides the card itself if either is empty.
            if(mTtNews.relation_news_id>0&&mTtNews.relation_news_imgurl!=null&&mTtNews.relation_news_title!=null){
                fillRelativeNews();
                rl_detail_news.setVisibility(View.VISIBLE);
            }else{
                rl_detail_news.setVisibility(View.GONE);
            }
        }
        // Posted so that the scroll to the top runs after the newly filled content has been laid
        // out.
        scroll_view.post(new Runnable() {
            @Override
            public void run() {
                scroll_view.fullScroll(ScrollView.FOCUS_UP);
            }
        });
    }

    /**
     * 视频资讯数据
     * 更新所有Views可见性
     */
    private void fillVideoData() {
        // Uses the same seven-argument control visibility as playStart, so the player looks the
        // same whether it starts here or later.
        video_player.setAllControlsVisible(View.GONE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.VISIBLE, View.GONE);
        // Duration is treated as minutes; for example, 2.5 becomes 2.5 × 60 × 1000 = 150000 ms
        // before it is formatted into video_time.
        double duration = mTtNews.duration;
        if (duration > 0) {
            duration = duration * 60 * 1000;
            video_time.setVisibility(View.VISIBLE);
            DateFormedUtils.getTime_Duration_HH_MM(video_time,(long) duration);
        } else {
            video_time.setVisibility(View.GONE);
        }

        // The cover image goes into the player's thumbnail view, so it shows before playback
        // starts.
        GlideUtils.loadImageView(NewsFlashActivity.this, mTtNews.imgurl, video_player.thumbImageView);
        video_player.setUp(mTtNews.videourl, 0);
        // Autoplays when CommonUtils.isWifiConnected reports true and sets isPlaying, so the
        // delayed playStart from initView then returns early.
        if (CommonUtils.isWifiConnected(this)) {
            video_player.setSilencePattern(false);
            video_player.startVideo();
            isPlaying = true;
        }
    }

    /**
     * 电子报
     * 拉取电子报数据, 失败则隐藏电子报布局
     *      * newspaper_id > 0
     */
    private void fillNewsPaperData() {
        // The newspaper id is sent as the newspaperId query parameter of the pdf_one URL.
        String url = TTApp.getApp().initEntity.getApp().getUrls().getPdf_one() + "?newspaperId=" + mTtNews.newspaper_id;
        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
            @Override
            public void success(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String type = jsonObject.optString("type");
                    if ("success".equals(type)) {
                        JSONObject content = jsonObject.optJSONObject("content");
                        // Only a "success" type reaches the binder, which receives the content
                        // object re-serialized to a string; other types leave the card visible
                        // with its layout defaults.
                        initNewsPaperDataSuccess(content.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed() {
                // A failed request hides the whole newspaper card rather than showing an empty
                // one.
                news_paper_layout.setVisibility(View.GONE);

            }
        });
    }

    /**
     * 电子报数据拉取成功
     * 填充电子报数据
     * @param result
     */
    private void initNewsPaperDataSuccess(String result) {
        // fastjson maps the content JSON onto PdfInFor.NewsdatasBean; each field below is applied
        // only when present and non-blank or positive.
        PdfInFor.NewsdatasBean newsPaper = com.alibaba.fastjson.JSONObject.parseObject(result, PdfInFor.NewsdatasBean.class);
        if (newsPaper.getImgurl() != null && newsPaper.getImgurl().trim().length() > 0) {
            GlideUtils.loadImageView(NewsFlashActivity.this, newsPaper.getImgurl(), news_paper_cover);
        }
        if (newsPaper.getNewspapertype() != null && newsPaper.getNewspapertype().trim().length() > 0) {
            news_paper_name.setText(newsPaper.getNewspapertype());
        }
        if (newsPaper.getTotalnum() > 0) {
            // The issue number is wrapped in the issue label; for example, totalnum 12 gives
            // "第12期".
            news_paper_index.setText("第" + String.valueOf(newsPaper.getTotalnum()) + "期");
        }
        if (newsPaper.getEnpdfsize() > 0) {
            news_paper_size.setText(FileUtils.formetFileSize(newsPaper.getEnpdfsize()));
        }
        if (newsPaper.getUpdatetime() != null && newsPaper.getUpdatetime().trim().length() > 0) {
            news_paper_date.setText(newsPaper.getUpdatetime());
        }
        // Tapping the card opens BookMsgActivity and passes the newspaper's own id as an int under
        // the key "ttNews".
        news_paper_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewsFlashActivity.this, BookMsgActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("ttNews", newsPaper.getId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    private void fillImgs() {
        // With no images the grid is hidden and no adapter or layout manager is created, so
        // gridLayoutManager stays null.
        if (mTtNews.img != null && mTtNews.img.size() > 0) {
            image_lists.setVisibility(View.VISIBLE);
            // One column for a single image and three otherwise; the manager is kept in the field
            // for gif view lookup.
            gridLayoutManager = initGridLayoutManager(mTtNews.img, this);

            ImageAdapter imageAdapter = new ImageAdapter(getApplicationContext(),this);
            image_lists.setHasFixedSize(true);
            image_lists.setAdapter(imageAdapter);
            image_lists.setLayoutManager(gridLayoutManager);
            imageAdapter.setData(mTtNews.img);

            imageAdapter.notifyDataSetChanged();

        } else {
            image_lists.setVisibility(View.GONE);
        }
    }

    /**
     * 收集图片列表中gif的gifView gificonView交给Manager
     * 启动播放Gif
     */
    private void sendGifToManager() {
            // Returns early when the item was cleared in onDestroy or has no images; the handler
            // or onResume can still call this late.
            if(mTtNews==null||mTtNews.img==null||mTtNews.img.size()==0) return ;
            List<FastGifBean> list = new ArrayList<>();
            for (int i = 0; i < mTtNews.img.size(); i++) {
                // A bean is created for every index, but only gif items with all views found are
                // added to the list.
                FastGifBean fastGifBean = new FastGifBean();
                //判断是否是GIf动图
                if (mTtNews.img.get(i).imgurl.contains(".gif")) {
                    //取列表中对应位置的图片item
                    View view = image_lists.getChildAt(i);
                    if (view==null)
                    view=gridLayoutManager.findViewByPosition(i);
                    if (view != null) {
                        ImageView gifImage = (ImageView) view.findViewById(R.id.norImg);
                        ImageView imageType = (ImageView) view.findViewById(R.id.imageType);
                        String imgUrl = mTtNews.img.get(i).imgurl;
                        // Items whose row, image view, type icon or URL is missing are skipped
                        // without notice.
                        if (gifImage != null && imageType != null && imgUrl != null) {
                            fastGifBean.setGifView(gifImage);
                            fastGifBean.setGifIconView(imageType);
                            fastGifBean.setUrl(imgUrl);
                            fastGifBean.setThumbUrl(mTtNews.img.get(i).thumbnail);
                            list.add(fastGifBean);
                        }
                    }
                }
            }
            // The manager is called only when at least one gif view was collected, so an all-miss
            // scan does not start playback.
            if (gifManager != null && list.size() > 0) {
                gifManager.startPlayGifs(list);
                playGif = true;
            }
    }

    /**
     * 相关资讯
     * 1. 重置点击图标内容
     * 2.重置点击动作
     */
    private void fillRelativeNews() {
        // Hides the card when the title or image URL is empty or the related id is 0, covering the
        // empty strings that the caller's null checks let through.
        if(mTtNews==null|| TextUtils.isEmpty(mTtNews.relation_news_title)|| TextUtils.isEmpty(mTtNews.relation_news_imgurl)||mTtNews.relation_news_id==0){
            rl_detail_news.setVisibility(View.GONE);
            return;
        }

        // The span covers indices 0 to 3, which is exactly the three-character prefix; for
        // example, title "X" gives "原文：X" with only "原文：" colored.
        String text ="原文："+ mTtNews.relation_news_title;
        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xff4a90e2);
        spannableString.setSpan(colorSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_detail_title.setText(spannableString);
        if (mTtNews.relation_news_imgurl.contains("@")) {
            //list格式用@拼接 取第一个imgurl
            mTtNews.relation_news_imgurl = mTtNews.relation_news_imgurl.split("@")[0];
        }
        // Loads the image with 2 dp rounded corners converted to pixels by DensityUtils.
        GlideUtils.loadRoundedCornersImageView(this,
                mTtNews.relation_news_imgurl, iv_detail, DensityUtils.dip2px(2.0F));
        rl_detail_news.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On tap, fetches news_one for mTtNews.id and navigates only when the response is
                // "success" with a content object whose relation_news_id is not 0; a failure does
                // nothing.
                NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(),TTApp.getApp().initEntity.getApp().getUrls().getNews_one()+ mTtNews.id, new RequestUrlCallback<String>() {
                    @Override
                    public void success(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String type = jsonObject.optString("type");
                            if ("success".equals(type)) {
                                JSONObject mJsonObject = jsonObject.optJSONObject("content");
                                if(mJsonObject!=null&&mJsonObject.optInt("relation_news_id")!=0){
                                    // Maps relation_news_type to a type string: 2 is perusal, 4
                                    // pics, 5 video and 10 events; any other value keeps the type
                                    // mTtNews already had.
                                    switch (mTtNews.relation_news_type){
                                        case 2:
                                        mTtNews.type="perusal";
                                        break;
                                        case 4:
                                        mTtNews.type="pics";
                                        break;
                                        case 5:
                                        mTtNews.type="video";
                                        break;
                                        case 10:
                                        mTtNews.type="events";
                                        break;
                                    }
                                    // Points jump_id at the related article and hands the modified
                                    // entity to IntentUtils.intent, which chooses the destination
                                    // screen.
                                    mTtNews.jump_id=mTtNews.relation_news_id;
                                    IntentUtils.intent(NewsFlashActivity.this,mTtNews);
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
        });
        rl_detail_news.setVisibility(View.VISIBLE);
    }

    private void setListener() {
        // Every control here is routed to this activity's onClick, so onClick's switch must cover
        // each id.
        layout_top_left.setOnClickListener(this);
        layout_comment_list_click.setOnClickListener(this);
        iv_top_back.setOnClickListener(this);
        layout_comment_click.setOnClickListener(this);
        layout_share_click.setOnClickListener(this);
        iv_no_comment.setOnClickListener(this);

        // Refresh retries the item fetch from scratch, and the PDF action opens offline reading
        // through IntentUtils.
        noNetWorkManager.setNoNetworkCallback(new NoNetWorkManager.NoNetworkCallback() {
            @Override
            public void clickRefresh() {
                initNewsData();
            }

            @Override
            public void clickGotoPdf() {
                IntentUtils.openPdfOffline(NewsFlashActivity.this);
            }
        });
    }

    /**
     * 初始化评论数据
     * 1. 获取当前用户id
     * 2. 拉取评论信息
     * 3. 更新评论显示
     */
    private void initCommentData() {
        // Without an item there is no id to request, so nothing is loaded and the count is not
        // refreshed either.
        if (mTtNews == null) return;
        // Builds prefix + id + "/" + page + "/" and appends the user id when logged in; for
        // example, id 88, page 0, logged out gives ".../88/0/".
        String url = TTApp.getApp().initEntity.getApp().getUrls().getCommenturl_like() + mTtNews.id + "/" + page + "/";
        if (SPUtils.getInstance().isLogin()) {
            url += SPUtils.getInstance().getUid();
        }

        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), url, null,
                new RequestUrlCallback<String>() {
                    @Override
                    public void success(String result) {
                        initCommentDataSuccess(result);
                    }

                    @Override
                    public void failed() {

                    }
                });
        // Requested in parallel with the list, so the count can update even when the list request
        // fails.
        initTopCommentNum();
    }

    private void initCommentDataSuccess(String result) {
        // Clearing both the views and the holders first keeps repeated responses, such as
        // refreshes after liking or deleting, from stacking duplicate rows.
        layout_comment_group.removeAllViews();
        list_cvh.clear();
        try {
            List<NewComment> list = JsonParserUtils.getNewsCommentDatas(new JSONObject(result));
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    // Shows at most five rows; eight comments give five rows plus the footer,
                    // while exactly five give five rows and no footer.
                    if (i == 5) {
                        break;
                    }
                    list_cvh.add(new CommentViewHolder(list, i));
                    layout_comment_group.addView(list_cvh.get(i).getView());
                }
                if (list.size() > 5) {
                    layout_comment_group.addView(getMoreComment());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private View getMoreComment() {
        // Reuses the shared footer layout, hides its spinner, relabels it and picks a night or day
        // background from TTApp's flag.
        View moreView = getLayoutInflater().inflate(R.layout.footer_view, layout_comment_group, false);
        moreView.setBackgroundColor(getResources().getColor(TTApp.getApp().getIsNight() ? R.color.night_color_bg : R.color.color_f1f1f1));
        View progressBar = moreView.findViewById(R.id.pb_loading);
        progressBar.setVisibility(View.GONE);
        ((TextView) moreView.findViewById(R.id.tv_loading)).setText("查看更多评论");
        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegates to the comment-list branch of onClick, so the footer gets the same
                // CAN_COMMENT check and logging as the list button.
                NewsFlashActivity.this.onClick(layout_comment_list_click);
            }
        });
        return moreView;
    }

    /**
     * 刷新评论数目
     * 超过999显示k, 超过9999显示w
     */
    private void initTopCommentNum() {
        // Hides the counter for 0 or a missing count. Above 999, the value is divided by 1000 and
        // given a "k" suffix; above 9999, it is divided by 10000 and given a "w" suffix. The
        // quotient is formatted with the "#.0" pattern through MathUtils.getDouble. For example,
        // 999 shows "999", 1234 goes to the k branch as 1.234 and 25000 goes to the w branch as
        // 2.5.
        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), getCommentUrl(), null,
                new RequestUrlCallback<String>() {
                    @Override
                    public void success(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int num = jsonObject.optInt("count");
                            String num_str;
                            if (num <= 0) {
                                tv_comment_num.setVisibility(View.INVISIBLE);
                                return;
                            } else if (num > 9999) {
                                num_str = MathUtils.getDouble(num / 10000.0, "#.0") + "w";
                            } else if (num > 999) {
                                num_str = MathUtils.getDouble(num / 1000.0, "#.0") + "k";
                            } else {
                                num_str = num + "";
                            }
                            tv_comment_num.setText(num_str);
                            tv_comment_num.setVisibility(View.VISIBLE);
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
     * 拼接评论url
     * @return 评论链接
     */
    private String getCommentUrl() {
            // Unlike the list URL, this one has no trailing slash and never includes the user id.
            return TTApp.getApp().initEntity.getApp().getUrls().getCommenturl() + mTtNews.id + "/" + page;
    }

    /**
     * 展示新增评论弹出框
     * @param srcView
     * @param i
     * @param list
     */
    private void showSendCommentPopupWindow(final View srcView, final int i, final List<NewComment> list) {
        // An index of -1 means a new top-level comment; any other index replies to that comment's
        // author, whose id and name are captured here.
        String uId = null, toUserName = null;
        if (i != -1) {
            uId = list.get(i).getUserid() + "";
            toUserName = list.get(i).getUsername();
        }
        final String replyUId = uId;
        final String replyUserName = toUserName;
        // The dialog and its listener are built only once and reused; the listener reads no reply
        // data, so later calls with a different target still work.
        if (commentDialogFragment == null) {
            commentDialogFragment = new CommentDialogFragment(new CommentDialogFragment.CommentDialogListener() {
                @Override
                public void onSuccess(String result) {
                    // Marks the send so that the following onDismiss skips the cancel log.
                    commentSended = true;
                    LogModel.getInstance().putLogToDb(NewsFlashActivity.this, LogIdEnum.FLASHDETAIL_INPUTCOMMENTSEND, LogValueFactory.createFlashdetailInputcommentsendValue(mTtNews.id, mTtNews.shorttitle));
                    HideSoftInputUtils.hideSoftInput(NewsFlashActivity.this);
                    // The count is refreshed for every result code, before the result is parsed.
                    initTopCommentNum();
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // A returncode of -1 means unsupported emoji, 0 shows the server's desc and 1
                    // is success; any other code shows no toast.
                    int returnCode = jsonObject.optInt("returncode");
                    switch (returnCode) {
                        case -1:
                            ToastUtils.getInstance().makeToast("包含不支持的表情符号", true);
                            break;
                        case 0:
                            ToastUtils.getInstance().makeToast(jsonObject.optString("desc"), true);
                            break;
                        case 1:
                            statisticsUpload(2,context);
                            ToastUtils.getInstance().makeToast("评论成功", true);
                            LevelUtils.commentTask(mTtNews.id);
                            // After one second, reloads the comments and posts REFRESH to the
                            // live-text fragment and activity so they pick up the new comment.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    initCommentData();
                                    EventPost.post(EventType.REFRESH, LiveTextFragment.class, LiveTextActivity.class);
                                }
                            }, 1000);
                            break;
                    }
                }

                @Override
                public void onDismiss() {
                    // Logs a cancel only when no successful send happened since the last dismiss,
                    // then resets the flag for the next opening.
                    if (!commentSended) {
                        LogModel.getInstance().putLogToDb(NewsFlashActivity.this, LogIdEnum.FLASHDETAIL_INPUTCOMMENTCANCEL, LogValueFactory.createFlashdetailInputcommentcancelValue(mTtNews.id, mTtNews.shorttitle));
                    }
                    commentSended = false;
                    onPopupWindowDismiss();
                }
            });
        }
        // Showing only when not already added avoids adding the fragment twice; replies also pass
        // the parent comment id as text.
        if (!commentDialogFragment.isAdded()) {
            if (i == -1) {
                commentDialogFragment.show(NewsFlashActivity.this, mTtNews.id, replyUId, replyUserName);
            } else {
                commentDialogFragment.show(NewsFlashActivity.this, mTtNews.id, replyUId, replyUserName, list.get(i).getId() + "");
            }
        }
        // Paired with startIvScreenAnim(false) in onPopupWindowDismiss; both are base-class calls.
        startIvScreenAnim(true);
    }

    private void onPopupWindowDismiss() {
        // Hides the keyboard again after 300 ms, while the screen animation is reversed at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                HideSoftInputUtils.hideSoftInput(NewsFlashActivity.this);
            }
        }, 300L);
        startIvScreenAnim(false);
    }
    private CommentDialogFragment commentDialogFragment;
    /**
     * Shared between the dialog's onSuccess and onDismiss callbacks to tell a send apart from a
     * cancel.
     */
    boolean commentSended = false;
    /**
     * Holds the most recent row popup so its own callbacks can dismiss it.
     */
    private PopupWindow pwRemoveComment;

    /**
     * A null list falls back to three columns, the same as any list with more than one image.
     */
    private GridLayoutManager initGridLayoutManager(ArrayList<TTNews.Img> list_pics, Context activity) {
        GridLayoutManager gridLayoutManager=null;
        if(list_pics!=null){
           if(list_pics.size()==1){
               gridLayoutManager = new GridLayoutManager(activity, 1);}
           else{
               gridLayoutManager = new GridLayoutManager(activity, 3);}
        }else{
               gridLayoutManager = new GridLayoutManager(activity, 3);
        }
       return gridLayoutManager;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.allwin.sport.R.id.layout_top_left:
                onBackPressed();
                break;
            case R.id.layout_comment_list_click:
                // The list button shows a fixed "closed" message, while the compose buttons show
                // the server's CANT_COMMEN_INFO text.
                if (!Constants.CAN_COMMENT) {
                    ToastUtils.getInstance().makeToast("本文已关闭评论功能");
                    return;
                }

                if (mTtNews != null) {
                    LogModel.getInstance().putLogToDb(NewsFlashActivity.this, LogIdEnum.FLASHDETAIL_COMMENTLIST, LogValueFactory.createFlashdetailCommentlistValue(mTtNews.id, mTtNews.shorttitle));
                    // mTtNews.id must be numeric text, since Integer.parseInt throws
                    // NumberFormatException otherwise.
                    startActivity(CommentListActivity.class, "id", Integer.parseInt(mTtNews.id));
                }
                break;
            case R.id.iv_top_back:
                onBackPressed();
                break;
            case R.id.iv_no_comment:
            case R.id.layout_comment_click:
                if (!Constants.CAN_COMMENT) {
                    ToastUtils.getInstance().makeToast(Constants.CANT_COMMEN_INFO);
                    return;
                }
                // A logged-out user is sent to login with WHAT_COMMENT, and loginSuccess then
                // opens the comment box.
                if (!SPUtils.getInstance().isLogin()) {
                    //没有登录
                    login(WHAT_COMMENT);
                    return;
                }
                if (mTtNews != null) {
                    LogModel.getInstance().putLogToDb(NewsFlashActivity.this, LogIdEnum.FLASHDETAIL_COMMENTINPUT, LogValueFactory.createFlashdetailCommentinputValue(mTtNews.id, mTtNews.shorttitle));
                    showSendCommentPopupWindow(v, -1, null);
                }
                break;
            case R.id.layout_share_click:
                if (mTtNews != null) {
                    // Passes the whole entity to the share preview under the same "ttNews" key
                    // that this activity reads.
                    Intent i = new Intent(NewsFlashActivity.this, ShareImgPerviewActivity.class);
                    i.putExtra("ttNews", mTtNews);
                    startActivity(i);
                }
                break;
        }
    }

    @Override
    protected void loginSuccess() {
        super.loginSuccess();
        // "what" is the request code that login() stored in the base class; resetting it to -1
        // keeps a later, unrelated login from reopening the comment box.
        if (what == WHAT_COMMENT) {
            showSendCommentPopupWindow(layout_comment_click, -1, null);
        }
        what = -1;
    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {
        // COMMENT opens the compose box when allowed, REFRESH reloads the list and the count, and
        // POPUP_SHOW and POPUP_HIDE drive the screen animation.
        switch (message.getType()) {
            case COMMENT:
                if (!Constants.CAN_COMMENT) {
                    ToastUtils.getInstance().makeToast("本文已关闭评论功能");
                    return;
                }
                if (mTtNews != null) {
                    showSendCommentPopupWindow(layout_comment_click, -1, null);
                }
                break;
            case REFRESH:
                initCommentData();
                initTopCommentNum();
                break;
            case POPUP_SHOW:
                startIvScreenAnim(true);
                break;
            case POPUP_HIDE:
                startIvScreenAnim(false);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //非首次创建时重新播放gif
        if (!cross_create) {
            sendGifToManager();
            if (PLAY_TYPE != null) registerReceiver();
        }
        cross_create = false;

        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }



    private AlertDialog mIsPlayDialog;

    /**
     * 全局只维护一个dialog
     */
    public void showDialog() {
        // One dialog is kept for the whole activity. "停止播放" only closes it, while "继续播放" calls
        // playStart. Because it cannot be cancelled, the user has to choose one of the two
        // buttons.
        if (isFinishing()) {
            return;
        } else if (mIsPlayDialog == null) {
            mIsPlayDialog = new AlertDialog.Builder(this)
                    .setTitle("网络连接提醒")
                    .setMessage("您现在使用的是运营商网络，继续观看可能会被运营商收取流量费用")
                    .setPositiveButton("停止播放", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setNegativeButton("继续播放", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            playStart();
                        }
                    })
                    .setCancelable(false)
                    .show();
        } else if (!isFinishing() && !mIsPlayDialog.isShowing()) {
            mIsPlayDialog.show();
        }
    }

    private ConnectionChangeReceiver myReceiver;
    private boolean registerReceiver = false;


    /**
     * 利用广播来检测网络变化
     *流量环境应该停止播放
     */
    private void registerReceiver() {
        // The flag keeps the receiver from being registered twice, and unregisterReceiver runs
        // only when registered, since Android throws IllegalArgumentException for an unknown
        // receiver.
        if (!registerReceiver) {
            IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
            myReceiver = new ConnectionChangeReceiver();
            registerReceiver(myReceiver, intentFilter);
            registerReceiver = true;
        }
    }

    private void unregisterReceiver() {
        if (registerReceiver) {
            unregisterReceiver(myReceiver);
            registerReceiver = false;
        }
    }

    /**
     * 网络变化时: 非Wifi停止播放, Wifi下恢复播放
     */
    class ConnectionChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any network that NetworkUtils.isWifi does not report as Wi-Fi stops playback; on
            // Wi-Fi with a connection, playback restarts through playStart, which ignores the call
            // if already playing.
            if (!NetworkUtils.getInstance().isWifi(NewsFlashActivity.this)) {
                stopPlay();
            } else {
                if (NetworkUtils.getInstance().checkConnection(context)) {
                    playStart();
                }
            }

        }
    }

    /**
     * 播放Gif或者视频
     */
    private void playStart() {
        // Returns when there is nothing to play or playback is already running. Video releases all
        // players, re-initializes this one and starts it unmuted. Gifs go through the handler
        // message. isPlaying is set right away, even before the queued gif message runs.
        if(PLAY_TYPE==null) return;
        if (isPlaying) return;
        if (PLAY_TYPE.equals("PLAY_VIDEO")) {
            JCVideoPlayer.releaseAllVideos();
            video_player.setAllControlsVisible(View.GONE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.VISIBLE, View.GONE);
            video_player.setUp(mTtNews.videourl, 0);
            video_player.setSilencePattern(false);
            video_player.startVideo();
        } else {
            Message msg = Message.obtain();
            msg.what = WHAT_COMMENT;
            handler.sendMessage(msg);
        }
        isPlaying = true;
    }


    @Override
    protected void onPause() {
        super.onPause();
        stopPlay();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);

        unregisterReceiver();
    }

    private void pausePlayVideo() {
        // Acts only on video: it releases the players and clears isPlaying, leaving gifs
        // untouched.
        if(PLAY_TYPE==null|| !isPlaying) return;
        if (PLAY_TYPE.equals("PLAY_VIDEO")) {
            JCVideoPlayer.releaseAllVideos();
            isPlaying = false;
        }
    }

    private void stopPlay() {
        // Returns unless something is playing; it releases video or stops gifs according to
        // PLAY_TYPE and then clears isPlaying.
        if(PLAY_TYPE==null||!isPlaying){return;}
        if (PLAY_TYPE.equals("PLAY_VIDEO")) {
            JCVideoPlayer.releaseAllVideos();
        }
        if (gifManager != null && PLAY_TYPE.equals("PLAY_GIF")) {
            gifManager.stopGifs();
        }
        isPlaying = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing mTtNews makes a late handler message or a delayed gif call return early through
        // sendGifToManager's null guard.
        unregisterReceiver();
        mTtNews = null;
    }

    /**
     * One comment row: the constructor inflates the row into the comment container without
     * attaching it, binds the fields through InitViewByIdUtils and then fills them from list[i].
     */
    private class CommentViewHolder {
        public TextView tv_author_name;
        public TextView tv_content;
        public TextView tv_up_num;
        public TextView tv_time;
        public TextView tv_reply_username, tv_reply_content;
        public LinearLayout ll_reply;
        public LinearLayout layout_top, layout_reply_header;
        public ImageView iv_author_icon, iv_member_icon, iv_member_repicon;
        private View view;
        public LinearLayout layout_like_click;

        public TextView tv_new_comment_tag;
        public ImageView cb_up;

        public CommentViewHolder(final List<NewComment> list, final int i) {
            view = getLayoutInflater().inflate(R.layout.list_item_news_details_comment, layout_comment_group, false);
            try {
                InitViewByIdUtils.init(this, view);
            } catch (Exception e) {
                e.printStackTrace();
            }
            init(list, i);
        }

        private void init(final List<NewComment> list, final int i) {
            final NewComment newComment = list.get(i);
            // Only the first row shows the section header with the "评论" label.
            if (i == 0) {
                tv_new_comment_tag.setText("评论");
                layout_top.setVisibility(View.VISIBLE);
            } else {
                layout_top.setVisibility(View.GONE);
            }
            if (newComment != null) {
                if (newComment.getUsericonurl() != null && !newComment.getUsericonurl().equals("") && (newComment.getUsericonurl().indexOf("http://") >= 0 || newComment.getUsericonurl().indexOf("https://") >= 0)) {
                    GlideUtils.loadCircleImageView(NewsFlashActivity.this, newComment.getUsericonurl(), iv_author_icon);
                } else {
                    iv_author_icon.setImageResource(R.mipmap.user_default_icon);
                }
                tv_author_name.setText(newComment.getUsername());

                //设置N_Member_type_id图标
                CommonUtils.showMemberIcon(newComment.getN_member_type_id(), iv_member_icon, tv_author_name, R.color.color_666666, R.color.color_ff9800, context);

                // The comment time is taken as epoch milliseconds and formatted as month and day.
                tv_time.setText( DateFormedUtils.getDateFormatMMDD(new Date(newComment.getTime())));
                tv_content.setText(newComment.getContent());
                // A parent id above 0 shows the quoted parent comment; a parent status of 1 greys
                // its text, and any other status shows it in black.
                if (newComment.getParent().getId() > 0) {
                    tv_reply_username.setText(newComment.getParent().getUsername());
                    tv_reply_content.setText(newComment.getParent().getContent());
                    if (newComment.getParent().getStatus() == 1) {
                        tv_reply_content.setTextColor(Color.parseColor("#787878"));
                    } else {
                        tv_reply_content.setTextColor(Color.parseColor("#000000"));
                    }
                    //多重回复讨论者个人图标身份显示
                    CommonUtils.showMemberIcon(newComment.getParent().getN_member_type_id(), iv_member_repicon, tv_reply_username, R.color.color_666666, R.color.color_ff9800, context);
                    ll_reply.setVisibility(View.VISIBLE);
                } else {
                    ll_reply.setVisibility(View.GONE);
                }
                // Negative like counts are shown as "0".
                if (newComment.getLikenum() < 0) {
                    tv_up_num.setText("0");
                } else {
                    tv_up_num.setText(String.valueOf(newComment.getLikenum()));
                }
                if (newComment.getIs_like() != 0) {
                    tv_up_num.setTextColor(Color.parseColor("#FF2323"));
                }
                if (newComment.getIs_like() != 0) {
                    cb_up.setImageResource(R.mipmap.news_comment_like_up_selected);
                } else {
                    cb_up.setImageResource(R.mipmap.news_comment_like_up);
                }

                final ImageView cb = cb_up;
                final TextView tv = tv_up_num;
                layout_like_click.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogModel.getInstance().putLogToDb(NewsFlashActivity.this, LogIdEnum.FLASHDETAIL_COMMENTLIKE, LogValueFactory.createFlashdetailCommentlikeValue(mTtNews.id, mTtNews.shorttitle, newComment.getId() + ""));
                        if (!SPUtils.getInstance().isLogin()) {
                            //没有登录
                            startActivity(RegisterOrLoginActivity.class);
                        } else {
                            // The like is applied right away: the count goes up, the request is
                            // sent and the icon and color change. The comments then reload after
                            // one second to pick up the server's state.
                            if (newComment.getIs_like() == 0) {
                                newComment.setLikenum(newComment.getLikenum()+1);
                                NetworkUtils.getInstance().sendLikeUnlike(newComment.getId() + "", true);
                                cb.startAnimation(AnimationUtils.loadAnimation(NewsFlashActivity.this, R.anim.like_anim));
                                cb_up.setImageResource(R.mipmap.news_comment_like_up_selected);
                                tv.setTextColor(Color.parseColor("#FF2323"));
                                newComment.setIs_like(1);
                            } else {
                                // An already-liked comment only shows a toast, although the count
                                // text below is still rewritten.
                                ToastUtils.getInstance().makeToast("已赞");
                            }
                            tv.setText(String.valueOf(newComment.getLikenum()));
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    initCommentData();
                                }
                            }, 1000);

                        }

                    }
                });

                // Tapping a row sends logged-out users to login with -1, so loginSuccess does not
                // open the comment box. Logged-in users get a popup with reply, delete and report
                // actions.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!SPUtils.getInstance().isLogin()) {
                            //没有登录
                            login(-1);
                        } else {
                            // The popup gets the comment's author id and comment id; the callbacks
                            // below dismiss it through the pwRemoveComment field.
                            pwRemoveComment = PopupWindowUtils.showRemoveCommentPopupWindow(NewsFlashActivity.this, list.get(i).getUserid(), list.get(i).getId(), new PopupWindowUtils.OnShowPopupListener() {
                                @Override
                                public void showSendCommentPopup() {
                                    //点击评论
                                    LogModel.getInstance().putLogToDb(NewsFlashActivity.this, LogIdEnum.FLASHDETAIL_COMMENTREPLY, LogValueFactory.createFlashdetailCommentreplyValue(mTtNews.id, mTtNews.shorttitle, newComment.getId() + ""));
                                    pwRemoveComment.dismiss();
                                    // Passes this row's index and the full list so the dialog
                                    // replies to this comment's author and parent id.
                                    showSendCommentPopupWindow(v, i, list);
                                }

                                @Override
                                public void onSuccess() {
                                    //删除成功
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            //删除成功后刷新界面
                                            initCommentData();
                                            initTopCommentNum();
                                        }
                                    }, 1000);
                                    pwRemoveComment.dismiss();
                                }

                                @Override
                                public void onReportClick() {
                                    //举报
                                    LogModel.getInstance().putLogToDb(NewsFlashActivity.this, LogIdEnum.FLASHDETAIL_COMMENTREPORT, LogValueFactory.createFlashdetailCommentreportValue(mTtNews.id, mTtNews.shorttitle, newComment.getId() + ""));
                                }

                                @Override
                                public void onShowPopup() {
                                    startIvScreenAnim(true);
                                }
                            }, new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    // Dismissing the row popup hides the keyboard and reverses the
                                    // screen animation, the same as closing the comment dialog.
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
}

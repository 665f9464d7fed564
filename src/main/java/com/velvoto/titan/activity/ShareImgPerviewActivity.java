/*
 * Builds a shareable image of a news item. It fills a scrollable preview from the TTNews passed in
 * the intent, then on each share tap snapshots the preview and a QR-code footer, stacks them into
 * one bitmap, saves it as a JPEG and hands the file to the Umeng share helper for WeChat, WeChat
 * Moments, QQ or Weibo. onCreate binds views, and initView fills text and images or starts a
 * newspaper lookup over the network. onClick drives generateBitmap, which picks a layout type and
 * calls makeShareBitmap; these share state through the sharedBitmap and sharedImgFile fields,
 * which onClick reads afterwards. Lifecycle hooks report page views to Umeng analytics and forward
 * activity results to the share SDK.
 */
package com.velvoto.titan.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.autolayout.utils.AutoUtils;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.PdfInFor;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.model.log.LogValueFactory;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.BitmapUtil;
import com.velvoto.titan.utils.DateFormedUtils;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.FileUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.SDUtil;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.utils.UMUtils;
import com.velvoto.titan.view.AutoSplitTextView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;

/**
 * 分享图片预览界面
 */
public class ShareImgPerviewActivity extends BaseNonPercentActivity implements View.OnClickListener {
    private static final String topTag = "关于我们";
    /**
     * Layout types chosen by generateBitmap and passed to makeShareBitmap; displayGif also checks
     * type 1 to decide whether to resize the image view.
     */
    private static final int SHARE_IMAG_INNER_BOTTOM_TYPE = 1;
    private static final int SHARE_IMAG_INNER_OUTTER_TYPE = 2;
    private static final int SHARE_IMAG_OUTTER_TYPE = 3;

    /**
     * Package names that can be passed to isInstallApp for the four share targets.
     */
    public static final String PACKAGE_WECHAT = "com.tencent.mm";
    public static final String PACKAGE_SINA = "com.sina.weibo";
    public static final String PACKAGE_QZONE = "com.qzone";
    public static final String PACKAGE_MOBILE_QQ = "com.tencent.mobileqq";

    private TTNews mTtNews;
    private AutoSplitTextView share_img_perview_content;
    private TextView share_img_perview_title;
    private TextView share_img_perview_time;
    private ImageView share_img_perview_img_1;
    private ImageView share_img_perview_img_2;
    private ImageView share_img_perview_img_3;
    private RelativeLayout news_paper_layout;
    private ImageView news_paper_cover;
    private TextView news_paper_name;
    private TextView news_paper_index;
    private TextView news_paper_size;
    private TextView news_paper_date;
    private TextView news_paper_read;

    private ScrollView share_img_perview_scrollview;
    private RelativeLayout screen_shot_layout;

    private RelativeLayout share_img_perview_scrollview_content;
    private RelativeLayout qr_code_static_bottom_layout;
    private ImageView share_img_static_footer;
    private ImageView share_img_dynamic_footer;
    private Bitmap qr_code_bitmap;
    private ImageView iv_share_wecht;
    private ImageView iv_share_qq;
    private ImageView iv_share_wecht_circle;
    private ImageView iv_share_weibo;
    private RelativeLayout rl_close;
    private String title;
    private String content;
    private List<String> imgs;

    /**
     * Holds the scroll-view snapshot, then the stacked share image once makeShareBitmap replaces
     * it; the earlier snapshot object is recycled during stacking.
     */
    private Bitmap sharedBitmap = null;
    private String sharedImagePath = null;
    /**
     * Result of the latest save. onClick shares nothing but close while this is null, and it keeps
     * the last saved file until generateBitmap clears it on a failed footer snapshot.
     */
    private File sharedImgFile = null;
    /**
     * Filled once by the one-shot layout listeners in MeasureHeight; these stay 0 until the first
     * layout pass.
     */
    int screen_shot_layout_height = 0;
    int share_img_perview_scrollview_height = 0;
    int qr_code_bottom_layout_height = 0;
    int qr_code_bottom_layout_width = 0;

    /**
     * Order matters here: views must be bound by InitViewByIdUtils before initView touches them,
     * and the click listeners are attached last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_img_perview);
        // Binding errors are only printed, so initView still runs and any view left unbound is
        // still null when it is used there.
        try {
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        initView();
        initListener();
    }

    private void initView() {
        // The news item must arrive as a Serializable extra under "ttNews"; everything below
        // dereferences mTtNews without a null check.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mTtNews = (TTNews) bundle.getSerializable("ttNews");
        }

        int statusBarHeight = DensityUtils.getStatusHeight(this);
        // Pushes the capture area below the status bar by giving it a top margin equal to the
        // status bar height.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        screen_shot_layout.setLayoutParams(layoutParams);
        share_img_perview_time.setText(DateFormedUtils.getTime_YYYY_MM_DD_HH_MM(mTtNews.newstime));
        share_img_perview_title.setText(mTtNews.shorttitle);
        // Content is first folded from full-width to half-width characters, then bracket marks are
        // normalised, e.g. "【ＡＢ】" becomes "[AB]".
        String contentStr = ToDBC(mTtNews.content);
        share_img_perview_content.setText(StringFilter(contentStr));
        // Branch order decides what shows: a non-blank newspaper id wins over images, images win
        // over a video cover, and with none of these all three image slots are hidden.
        if (mTtNews.newspaper_id != null && mTtNews.newspaper_id.trim().length() > 0) {//报纸
            news_paper_layout.setVisibility(View.VISIBLE);
            share_img_perview_img_1.setVisibility(View.GONE);
            share_img_perview_img_2.setVisibility(View.GONE);
            share_img_perview_img_3.setVisibility(View.GONE);
            fillNewsPaperData();
            GlideUtils.loadImageViewNodefaultImg(this, mTtNews.newspaper_img_url, share_img_perview_img_1);
        } else if (mTtNews.img != null && mTtNews.img.size() > 0) {//图片不空
            if (mTtNews.img.size() == 1) {//图片1个，直接加载
                share_img_perview_img_1.setVisibility(View.VISIBLE);
                share_img_perview_img_2.setVisibility(View.GONE);
                share_img_perview_img_3.setVisibility(View.GONE);
                // A suffix test picks the GIF loader; URLs ending in ".gif@.src" count as GIFs
                // too.
                if (mTtNews.img.get(0).imgurl.endsWith(".gif") || mTtNews.img.get(0).imgurl.endsWith(".gif@.src")) {
                    GlideUtils.FlashloadImageViewGif(this, mTtNews.img.get(0).imgurl, share_img_perview_img_1);
                } else {
                    GlideUtils.loadImageViewNodefaultImg(this, mTtNews.img.get(0).imgurl, share_img_perview_img_1);
                }
            } else if (mTtNews.img.size() == 2) {//图片两个，直接加载
                share_img_perview_img_1.setVisibility(View.VISIBLE);
                share_img_perview_img_2.setVisibility(View.VISIBLE);
                share_img_perview_img_3.setVisibility(View.GONE);
                if (mTtNews.img.get(0).imgurl.endsWith(".gif") || mTtNews.img.get(0).imgurl.endsWith(".gif@.src")) {
                    GlideUtils.FlashloadImageViewGif(this, mTtNews.img.get(0).imgurl, share_img_perview_img_1);
                } else {
                    GlideUtils.loadImageViewNodefaultImg(this, mTtNews.img.get(0).imgurl, share_img_perview_img_1);
                }
                if (mTtNews.img.get(1).imgurl.endsWith(".gif") || mTtNews.img.get(1).imgurl.endsWith(".gif@.src")) {
                    GlideUtils.FlashloadImageViewGif(this, mTtNews.img.get(1).imgurl, share_img_perview_img_2);
                } else {
                    GlideUtils.loadImageViewNodefaultImg(this, mTtNews.img.get(1).imgurl, share_img_perview_img_2);
                }
            } else if (mTtNews.img.size() >= 3) {//图片3个，直接加载
                share_img_perview_img_1.setVisibility(View.VISIBLE);
                share_img_perview_img_2.setVisibility(View.VISIBLE);
                share_img_perview_img_3.setVisibility(View.VISIBLE);
                if (mTtNews.img.get(0).imgurl.endsWith(".gif") || mTtNews.img.get(0).imgurl.endsWith(".gif@.src")) {
                    GlideUtils.FlashloadImageViewGif(this, mTtNews.img.get(0).imgurl, share_img_perview_img_1);
                } else {
                    GlideUtils.loadImageViewNodefaultImg(this, mTtNews.img.get(0).imgurl, share_img_perview_img_1);
                }
                if (mTtNews.img.get(1).imgurl.endsWith(".gif") || mTtNews.img.get(1).imgurl.endsWith(".gif@.src")) {
                    GlideUtils.FlashloadImageViewGif(this, mTtNews.img.get(1).imgurl, share_img_perview_img_2);
                } else {
                    GlideUtils.loadImageViewNodefaultImg(this, mTtNews.img.get(1).imgurl, share_img_perview_img_2);
                }
                if (mTtNews.img.get(2).imgurl.endsWith(".gif") || mTtNews.img.get(2).imgurl.endsWith(".gif@.src")) {
                    GlideUtils.FlashloadImageViewGif(this, mTtNews.img.get(2).imgurl, share_img_perview_img_3);
                } else {
                    GlideUtils.loadImageViewNodefaultImg(this, mTtNews.img.get(2).imgurl, share_img_perview_img_3);
                }
            }
        } else if (null != mTtNews.videourl) {//纯视频快讯，展示一张封面
            share_img_perview_img_1.setVisibility(View.VISIBLE);
            share_img_perview_img_2.setVisibility(View.GONE);
            share_img_perview_img_3.setVisibility(View.GONE);
            if (null != mTtNews.imgurl && mTtNews.imgurl.trim().length() > 0) {//有封面，展示封面
                GlideUtils.loadImageViewNodefaultImg(this, mTtNews.imgurl, share_img_perview_img_1);
            } else {//没有封面，不展示封面
                share_img_perview_img_1.setVisibility(View.GONE);
            }
        } else {//不是视频快讯且没图片，不展示封面
            share_img_perview_img_1.setVisibility(View.GONE);
            share_img_perview_img_2.setVisibility(View.GONE);
            share_img_perview_img_3.setVisibility(View.GONE);
        }

        // Only registers layout listeners; the heights are recorded after this method returns,
        // once the views have been laid out.
        MeasureHeight();
    }

    private void fillNewsPaperData() {
        // The request URL is the configured single-PDF endpoint with the item's newspaperId as a
        // query parameter, sent against the configured base address.
        String request_url = TTApp.getApp().initEntity.getApp().getUrls().getPdf_one() + "?newspaperId=" + mTtNews.newspaper_id;
        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), request_url, new RequestUrlCallback<String>() {

            @Override
            public void success(String result) {
                try {
                    org.json.JSONObject root = new org.json.JSONObject(result);
                    String type = root.optString("type");
                    // Only a body whose type field is exactly "success" fills the card; any other
                    // type, or a JSON parse error below, leaves the layout visible with its
                    // default texts.
                    if ("success".equals(type)) {
                        org.json.JSONObject contentJsonObj = root.optJSONObject("content");
                        initNewsPaperDataSuccess(contentJsonObj.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed() {
                // A network failure hides the whole newspaper card, so it does not appear in the
                // share image.
                news_paper_layout.setVisibility(View.GONE);
            }
        });

    }

    private void initNewsPaperDataSuccess(String result) {
        // Parses the content object into the bean with fastjson. Each field below is applied only
        // when present (a non-blank string or a positive number), so missing values keep whatever
        // the layout defines.
        PdfInFor.NewsdatasBean newsPaper = com.alibaba.fastjson.JSONObject.parseObject(result, PdfInFor.NewsdatasBean.class);
        if (newsPaper.getImgurl() != null && newsPaper.getImgurl().trim().length() > 0) {
            GlideUtils.loadImageView(this, newsPaper.getImgurl(), news_paper_cover);
        }
        if (newsPaper.getNewspapertype() != null && newsPaper.getNewspapertype().trim().length() > 0) {
            news_paper_name.setText(newsPaper.getNewspapertype());
        }
        if (newsPaper.getTotalnum() > 0) {
            // The issue number renders as "第N期", e.g. totalnum 12 gives "第12期".
            news_paper_index.setText("第" + String.valueOf(newsPaper.getTotalnum()) + "期");
        }
        if (newsPaper.getEnpdfsize() > 0) {
            news_paper_size.setText(FileUtils.formetFileSize(newsPaper.getEnpdfsize()));
        }
        if (newsPaper.getUpdatetime() != null && newsPaper.getUpdatetime().trim().length() > 0) {
            news_paper_date.setText(newsPaper.getUpdatetime());
        }
        // Tapping the card opens BookMsgActivity, passing the newspaper id as an int under the key
        // "ttNews".
        news_paper_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ShareImgPerviewActivity.this, BookMsgActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("ttNews", newsPaper.getId());
                intent.putExtras(bundle);
                ShareImgPerviewActivity.this.startActivity(intent);
            }
        });
    }

    /**
     * Only mode 1 resizes the view. There the height is capped at twice the width, e.g. maxWidth
     * 300 and maxHeight 800 give 300x600, while 300x500 stays 300x500; both crop to the centre.
     * The GIF badge is shown in every mode, and a ".gif@.src" URL is cut at its first "@", so
     * "a.gif@.src" loads "a.gif".
     */
    public static void displayGif(Activity activity, String url, ImageView imageView, ImageView share_img_perview_gif, int maxWidth, int maxHeight, int mode) {
        if (mode == SHARE_IMAG_INNER_BOTTOM_TYPE) {
            if (maxHeight > (maxWidth * 2)) {
                imageView.setLayoutParams(new RelativeLayout.LayoutParams(maxWidth, maxWidth * 2));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                imageView.setLayoutParams(new RelativeLayout.LayoutParams(maxWidth, maxHeight));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        }
        share_img_perview_gif.setVisibility(View.VISIBLE);
        share_img_perview_gif.setImageResource(R.mipmap.timeline_image_gif);
        if (url.endsWith(".gif@.src")) {
            url = url.split("@")[0];
        }
        GlideUtils.loadImageViewGif(activity, url, imageView);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The Handler created here binds to the main thread's looper, so setShowMode runs on the
        // UI thread 200 ms after every onStart, including when the user returns from a share app.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setShowMode();
            }
        }, 200);
    }

    /**
     * 转义半角字符
     */
    public static String ToDBC(String str) {
        // Throws NullPointerException on null input. U+3000 ideographic space becomes an ASCII
        // space. Code points 65281 to 65374 (U+FF01 to U+FF5E) shift down by 65248 into ASCII 33
        // to 126, e.g. 'Ａ' 65313 becomes 'A' 65. All other characters pass through unchanged.
        char[] c = str.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {//全角空格
                c[i] = (char) 32;
                continue;
            }
            if (c[i] > 65280 && c[i] < 65375) {
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }

    /**
     * replaceAll takes regex patterns, but these three characters have no special meaning in a
     * regex. Any 『 and 』 are then deleted and outer whitespace is trimmed, e.g. "『标题』！ " becomes
     * "标题!".
     */
    public static String StringFilter(String str) {
        str = str.replaceAll("【", "[").replaceAll("】", "]").replaceAll("！", "!");//替换中文标号
        String regEx = "[『』]"; // 清除掉特殊字符
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    /**
     * 测量各控件高度
     */
    private void MeasureHeight() {
        // Each listener removes itself on its first callback, so the heights reflect only the
        // first global layout and not later changes such as images finishing loading.
        screen_shot_layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                screen_shot_layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                screen_shot_layout_height = screen_shot_layout.getHeight();
            }
        });

        share_img_perview_scrollview_content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                share_img_perview_scrollview_content.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                share_img_perview_scrollview_height = share_img_perview_scrollview_content.getHeight();
            }
        });

    }

    private void initListener() {
        iv_share_wecht.setOnClickListener(this);
        iv_share_qq.setOnClickListener(this);
        iv_share_wecht_circle.setOnClickListener(this);
        iv_share_weibo.setOnClickListener(this);
        rl_close.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        //生成分享的bitmap图片和二维码图片
        generateBitmap();
        // generateBitmap runs on every tap, including the close button, before this check; a null
        // file blocks the four share buttons but never blocks close.
        if (sharedImgFile == null && view.getId() != R.id.rl_close) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_share_qq:
                shareQQ(sharedImgFile);
                break;
            case R.id.iv_share_wecht:
                shareWechat(sharedImgFile);
                break;
            case R.id.iv_share_wecht_circle:
                shareWechatCircle(sharedImgFile);
                break;
            case R.id.iv_share_weibo:
                shareWeibo(sharedImgFile);
                break;
            case R.id.rl_close:
                finish();
                break;
        }
    }

    /**
     * Runs synchronously on the UI thread: it snapshots the scroll view and the static QR footer,
     * picks a layout type, then delegates to makeShareBitmap, which sets sharedImgFile.
     */
    private void generateBitmap() {
        // Scrolls back to the top before capture so the snapshot starts at the first line of
        // content.
        share_img_perview_scrollview.scrollTo(0, 0);
        sharedBitmap = BitmapUtil.convertScrollViewToBitmap(share_img_perview_scrollview);
        // The footer snapshot is taken from the static QR layout on its own and is later appended
        // beneath the content.
        Bitmap qrBitmap = BitmapUtil.convertViewToBitmap(qr_code_static_bottom_layout);
        // When this returns early, sharedImgFile is cleared, so onClick does not share. sharedBitmap
        // already holds the new scroll snapshot at this point.
        if (qrBitmap == null) {
            ToastUtils.getInstance().makeToast("分享失败");
            Log.e("ShareImgPerviewActivity", "获取二维码布局快照失败");
            sharedImgFile = null;
            return;
        }

        int layoutType = 0;
        int statusBarHeight = AutoUtils.getStatusHeight(context);
        // The available height is the screen height minus the status bar.
        int screenHeight = AutoUtils.getScreenHeight(context) - statusBarHeight;

        int qrHeight = qrBitmap.getHeight();
        // The layout type comes from the content height. For example, with screenHeight 1800 and
        // qrHeight 300, content of 1500 gives 1500 - 1800 = -300, which is below 300, so type 2 is
        // chosen; content of 1800 or more gives type 3.
        int scrollViewHeight = share_img_perview_scrollview_content.getHeight();
        //1.scrollViewHeight < screenHeight
        if (scrollViewHeight < screenHeight) {
            //2.scrollViewHeight - screenHeight < qrHeight
            if (scrollViewHeight - screenHeight < qrHeight) {
                //底部布局放不下，二维码布局向屏幕上方占据空间
                layoutType = SHARE_IMAG_INNER_OUTTER_TYPE;
            } else {
                layoutType = SHARE_IMAG_INNER_BOTTOM_TYPE;
            }
        } else {//scrollViewHeight >= screenHeight
            layoutType = SHARE_IMAG_OUTTER_TYPE;
        }

        //生成分享图片
        makeShareBitmap(layoutType, qrBitmap);
    }

    /**
     * 制作分享图片
     *
     * @param layoutType ：native滚动结尾区域的界定值
     * @param qrBitmap   ：尾部二维码布局快照
     */
    private void makeShareBitmap(int layoutType, Bitmap qrBitmap) {
        Bitmap newBmp;
        Canvas canvas;
        // All three known types take the same stacking path. Any other value, such as 0, leaves
        // sharedBitmap as the plain scroll snapshot with no footer.
        switch (layoutType) {
            case SHARE_IMAG_INNER_BOTTOM_TYPE:
            case SHARE_IMAG_OUTTER_TYPE:
            case SHARE_IMAG_INNER_OUTTER_TYPE:
                // The new bitmap is as wide as the scroll snapshot and as tall as both snapshots
                // together, e.g. 1080x2000 plus a 1080x300 footer gives 1080x2300.
                newBmp = Bitmap.createBitmap(sharedBitmap.getWidth(), sharedBitmap.getHeight() + qrBitmap.getHeight(),
                        Bitmap.Config.ARGB_8888);
                canvas = new Canvas(newBmp);
                // The background fill shows through wherever the snapshots leave gaps, such as
                // beside a footer narrower than the content; a wider footer is clipped at the
                // right edge.
                canvas.drawColor(getResources().getColor(R.color.color_fffffcf5));
                canvas.drawBitmap(sharedBitmap, 0, 0, null);
                canvas.drawBitmap(qrBitmap, 0, sharedBitmap.getHeight(), null);
                // The original snapshot is recycled once it has been drawn, so sharedBitmap must
                // point at the new bitmap from here on.
                sharedBitmap.recycle();
                sharedBitmap = newBmp;
                break;
        }

        // Images wider than 640 px go through BitmapUtil.zoomImg with a target of 640; narrower
        // ones are saved as they are.
        if (sharedBitmap.getWidth() > 640) {
            sharedBitmap = BitmapUtil.zoomImg(sharedBitmap, 640);
        }
        // The timestamped name gives taps in different milliseconds separate JPEG files under the
        // album path instead of overwriting one file.
        sharedImagePath = SDUtil.ALBUM_PATH + "/shared_img_" + System.currentTimeMillis() + ".jpg";//new file
        sharedImgFile = BitmapUtil.saveBitmap(sharedBitmap, sharedImagePath);
    }

    /**
     * 微信分享
     */
    private void shareWechat(File sharedImgFile) {
        // Records a FLASH_SHARE log entry with the news id, short title and WeChat channel before
        // handing the image file to the share helper. The other three share methods follow the
        // same pattern, each with its own channel and SHARE_MEDIA value.
        LogModel.getInstance().putLogToDb(this, LogIdEnum.FLASH_SHARE, LogValueFactory
                .createFlashShareValue(mTtNews.id, mTtNews.shorttitle, LogValueFactory.ValueEnum.SHARE_WEIXIN));
        UMUtils.getInstance().oneKeyShare(this, SHARE_MEDIA.WEIXIN, null, null, null, sharedImgFile, null, "");
    }

    /**
     * 微信朋友圈分享
     */
    private void shareWechatCircle(File sharedImgFile) {
        // Logs the SHARE_WEIXIN_CRICLE channel and shares to WEIXIN_CIRCLE.
        LogModel.getInstance().putLogToDb(this, LogIdEnum.FLASH_SHARE, LogValueFactory
                .createFlashShareValue(mTtNews.id, mTtNews.shorttitle, LogValueFactory.ValueEnum.SHARE_WEIXIN_CRICLE));
        UMUtils.getInstance().oneKeyShare(this, SHARE_MEDIA.WEIXIN_CIRCLE, null, null, null, sharedImgFile, null, "");
    }

    /**
     * QQ分享
     */
    private void shareQQ(File sharedImgFile) {
        // Logs the SHARE_QQ channel and shares to SHARE_MEDIA.QQ.
        LogModel.getInstance().putLogToDb(this, LogIdEnum.FLASH_SHARE, LogValueFactory
                .createFlashShareValue(mTtNews.id, mTtNews.shorttitle, LogValueFactory.ValueEnum.SHARE_QQ));
        UMUtils.getInstance().oneKeyShare(this, SHARE_MEDIA.QQ, null, null, null, sharedImgFile, null, "");
    }

    /**
     * 微博分享
     */
    private void shareWeibo(File sharedImgFile) {
        // Logs the SHARE_WEIBO channel and shares to SHARE_MEDIA.SINA.
        LogModel.getInstance().putLogToDb(this, LogIdEnum.FLASH_SHARE, LogValueFactory
                .createFlashShareValue(mTtNews.id, mTtNews.shorttitle, LogValueFactory.ValueEnum.SHARE_WEIBO));
        UMUtils.getInstance().oneKeyShare(this, SHARE_MEDIA.SINA, null, null, null, sharedImgFile, null, "");
    }

    /**
     * 判断是否安装某应用
     */
    public boolean isInstallApp(String packageName) {
        // Scans every installed package and compares names exactly. It returns false when the list
        // is null or no entry matches.
        PackageManager pm = getApplicationContext().getPackageManager();
        List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
        if (null != packageInfos) {
            for (int i = 0; i < packageInfos.size(); i++) {
                if (packageName.equals(packageInfos.get(i).packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onNotifyThisClass(EventMessage eventMessage) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page start/end and session resume/pause calls to the analytics agent are paired here
        // and in onPause.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(ShareImgPerviewActivity.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(ShareImgPerviewActivity.this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so the share SDK receives the outcome of the activities it started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the news item reference once the activity is destroyed.
        mTtNews = null;
    }

    private void setShowMode() {
    }
}

/*
 * Shows a full-screen, swipeable gallery of image URLs passed in the launching Intent, with a page
 * counter, a save button and a long-press popup. onCreate reads the extras and hands the URL array
 * to the presenter, and initData later receives the resulting item list and attaches the
 * ImagePagerAdapter. Each page loads its image with Glide and shows a spinner, or a percentage
 * ring for GIFs, until the load settles. A tap on a page reloads the current image into an overlay
 * view, plays the exit animation and finishes. When offline, a background thread checks whether
 * the starting image is in Glide's disk cache and posts a toast message to the main thread if it
 * is not.
 */
package com.velvoto.titan.activity;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.velvoto.titan.R;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.basemvp.BaseMVP;
import com.velvoto.titan.basemvp.BasePresenter;
import com.velvoto.titan.bean.ImagePagerItem;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.contract.Contract;
import com.velvoto.titan.glidelistener.ProgressInterceptor;
import com.velvoto.titan.glidelistener.ProgressListener;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.present.ImagePagerPresenter;
import com.velvoto.titan.utils.BitmapUtil;
import com.velvoto.titan.utils.FileUtils;
import com.velvoto.titan.utils.PopupWindowUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.view.DragImageView;
import com.velvoto.titan.view.PhotoViewPager;
import com.velvoto.titan.view.RoundProgressBar;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.List;

import uk.co.senab.photoview.PhotoViewAttacher;

public class NewsDetailImagePagerActivity extends BaseMVP<Contract.IimagePagerPresenter> implements ViewPager.OnPageChangeListener, Contract.IimagePagerView {
    /**
     * Intent extra keys read in onCreate: IMAGE_URLS must hold a String[], POSITION is the
     * starting page (default 0), SINGLE_MODE hides the page counter, and ENABLE_DOWNLOAD (default
     * true) controls the save button and the long-press popup.
     */
    public final static String IMAGE_URLS = "image_urls";
    public final static String POSITION = "position";
    public static final String SINGLE_MODE = "singleMode";
    public static final String ENABLE_DOWNLOAD = "enableDownload";
    /**
     * Page name sent to the analytics calls in onResume and onPause, so both use the same key.
     */
    private final String TAG = getClass().getSimpleName();
    private ImageView iv_save;
    private PhotoViewPager view_pager;
    private TextView tvNumAll;
    private ImageView img_btn_more;
    private LinearLayout backLinearLayout;
    private LinearLayout layout_bottom_message;

    private List<ImagePagerItem> imgs;
    private ImagePagerAdapter adapter;

    private int index = 0;
    private boolean singleMode = false;
    private boolean enableDownload = true;

    private Animation animationIn;
    private Animation animationOut;
    private int mPosition;
    private ImageView mAnimView;
    private boolean isStarted;
    private View mOptView;
    private View mCurrView;
    /**
     * Set to true whenever any page is instantiated, and read by onBackPressed to choose between
     * finishing at once and playing the exit animation.
     */
    private boolean isLoadAnima = false;
    private TextView tvNumNow;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is set up before initView and the getUrlList call, since both the click
        // handlers and the URL handoff go through mPresenter.
        initMVP();
        setContentView(R.layout.activity_live_image_pager);
        animationIn = AnimationUtils.loadAnimation(this, R.anim.image_detail_in);
        animationOut = AnimationUtils.loadAnimation(this, R.anim.image_detail_out);
        mPosition = getIntent().getIntExtra(POSITION, 0);
        singleMode = getIntent().getBooleanExtra(SINGLE_MODE, false);
        enableDownload = getIntent().getBooleanExtra(ENABLE_DOWNLOAD, true);
        initView();
        String[] imgUrlStrs = (String[]) getIntent().getSerializableExtra(IMAGE_URLS);
        // The pager itself is built in initData, once the presenter has produced the item list for
        // these URLs.
        mPresenter.getUrlList(imgUrlStrs);
        // Only when there is no connection is the starting image looked up in the cache, so the
        // user gets a toast if that page cannot be shown offline.
        if (!NetworkUtils.getInstance().checkConnection(context)) {
            final String url = imgUrlStrs[mPosition];
            // A worker thread is needed because getImageFromCache blocks on a Glide FutureTarget,
            // which must not run on the main thread.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    String pathFromGlideCache = getImageFromCache(url);
                    if (pathFromGlideCache == null) {
                        // The result goes through the handler so that the toast is shown on the
                        // main thread rather than on this worker thread.
                        handler.sendEmptyMessage(1);
                    }
                }
            }.start();
        }
    }

    @Override
    protected void onNotifyThisClass(EventMessage msgFromBus) {

    }

    @Override
    @NonNull
    public BasePresenter initPresenter() {
        return ImagePagerPresenter.getInstance();
    }

    private void initView() {
        view_pager = (PhotoViewPager) findViewById(R.id.pager);
        mOptView = findViewById(R.id.lay_opt);
        mAnimView = (ImageView) findViewById(R.id.iv_animview);
        tvNumNow = (TextView) findViewById(R.id.text_view_top_pager_num_now_activity_image_pager);
        tvNumAll = (TextView) findViewById(R.id.text_view_top_pager_num_all_activity_image_pager);
        img_btn_more = (ImageView) findViewById(R.id.btn_background_ac_image_pager);
        backLinearLayout = (LinearLayout) findViewById(R.id.backLinearLayout);
        layout_bottom_message = (LinearLayout) findViewById(R.id.layout_bottom_message);
        iv_save = (ImageView) findViewById(R.id.iv_save);
        img_btn_more.setVisibility(View.GONE);
        backLinearLayout.setVisibility(View.VISIBLE);
        backLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_save.setClickable(true);
        iv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveBitmap();
            }
        });
        // In single mode the counter is made INVISIBLE rather than GONE, so the space it takes in
        // the layout is kept.
        if (singleMode) {
            findViewById(R.id.pic_num_lyt).setVisibility(View.INVISIBLE);
        }
        if (!enableDownload) {
            iv_save.setVisibility(View.GONE);
        }

        // Tints the back-arrow drawable white before it is used as the background of the back
        // icon.
        findViewById(R.id.imgs_back_iv).setBackground(BitmapUtil.tintDrawable(getResources().getDrawable(R.mipmap.top_arrow_back_red), ColorStateList.valueOf(Color.WHITE)));
    }

    /**
     * 保存当前图片
     */
    private void saveBitmap() {
        // Finds the current page by id, which works because instantiateItem sets each page view's
        // id to its position. A page that is not attached gives null and the else branch's toast.
        View view = view_pager.findViewById(view_pager.getCurrentItem());
        if (null != view) {
            String url = imgs.get(view_pager.getCurrentItem()).imgurl;
            // GIFs are saved by URL through saveGif; other images pass their ImageView so the
            // presenter can save the image the view shows.
            if (url.endsWith(".gif")) {
                mPresenter.saveGif(url, this);
            } else {
                ImageView imageView = (ImageView) view.findViewById(R.id.image_view_list_item_image_pager);
                mPresenter.saveBitmap(url, imageView, this);
            }
        } else {
            Toast.makeText(this, "View是空的", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void initData(List<ImagePagerItem> imgs) {
        this.imgs = imgs;
        // The listener is attached before setCurrentItem so that jumping to mPosition can update
        // the page counter.
        view_pager.setOnPageChangeListener(this);
        tvNumAll.setText("" + imgs.size());
        adapter = new ImagePagerAdapter();
        view_pager.setAdapter(adapter);
        view_pager.setCurrentItem(mPosition);
        // Keeps one page on each side of the current one alive, so neighbouring images are already
        // loaded when the user swipes.
        view_pager.setOffscreenPageLimit(1);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 comes only from the offline cache check in onCreate.
            switch (msg.what) {
                case 1:
                    ToastUtils.getInstance().makeToast(null);
                    break;
            }
        }
    };

    /**
     * Asks Glide for the image's cached file; get() blocks until the file is there or the request
     * fails. Offline with no cached copy, the request fails and the catch returns null.
     */
    private String getImageFromCache(String Url) {
        FutureTarget<File> target = Glide.with(this)
                .load(Url)
                .downloadOnly(1, 1);
        try {
            return target.get().getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    class ImagePagerAdapter extends PagerAdapter implements PopupWindowUtils.PopDismissListener {
        /**
         * One popup helper is shared by every page of this adapter, along with the single popup
         * reference and showing flag below.
         */
        private PopupWindowUtils pwu = new PopupWindowUtils(NewsDetailImagePagerActivity.this, 3);
        private PopupWindow pwCopyPic;
        private boolean is_showing;

        public ImagePagerAdapter() {
        }

        @Override
        public int getCount() {
            return imgs.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Each page view is both the key returned from instantiateItem and the view added to
            // the container, so the two are compared directly.
            return arg0.equals(arg1);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View view = getLayoutInflater().inflate(R.layout.list_item_image_pager, container, false);
            mCurrView = view;
            // Using the position as the view id lets saveBitmap find the current page with
            // findViewById(getCurrentItem()).
            view.setId(position);
            final ProgressBar loading = (ProgressBar) view.findViewById(R.id.loading_list_item_image_pager);
            final RoundProgressBar percentLoad = (RoundProgressBar) view.findViewById(R.id.percent_loading);
            final DragImageView imageView = (DragImageView) view.findViewById(R.id.image_view_list_item_image_pager);
            isLoadAnima = true;
            // GIF URLs, including those with an "@.src" suffix, get the percentage ring fed by
            // ProgressInterceptor instead of the plain spinner.
            if (imgs.get(position).imgurl.endsWith(".gif") || imgs.get(position).imgurl.endsWith(".gif@.src")) {
                loading.setVisibility(View.GONE);
                percentLoad.setVisibility(View.VISIBLE);
                if (imgs.get(position).imgurl.endsWith(".gif@.src")) {
                    // Strips everything after the first "@", so "x.gif@.src" becomes "x.gif". The
                    // shared list entry is overwritten, so the progress listener key,
                    // removeListener and saveBitmap all see the same stripped URL.
                    imgs.get(position).imgurl = imgs.get(position).imgurl.split("@")[0];
                }
                // The progress listener is keyed by URL and removed again in both onLoadFailed and
                // onResourceReady, so each finished load drops its callback.
                ProgressInterceptor.addListener(
                        imgs.get(position).imgurl,
                        new ProgressListener() {
                            @Override
                            public void onProgress(int progress) {
                                percentLoad.setProgress(progress);
                            }
                        });
            } else {
                loading.setVisibility(View.VISIBLE);
                percentLoad.setVisibility(View.GONE);
            }
            // Resumes any Glide requests paused on the application context before this page starts
            // its own load.
            Glide.with(TTApp.getAppContext()).resumeRequests();
            Glide.with(NewsDetailImagePagerActivity.this)
                    .load(imgs.get(position).imgurl)
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.night_picloading)
                            .error(R.mipmap.night_picloading))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                                                    boolean isFirstResource) {
                            loading.setVisibility(View.GONE);
                            percentLoad.setVisibility(View.GONE);
                            // Returning false from either callback lets Glide go on to set the
                            // error or loaded image into the view.
                            ProgressInterceptor.removeListener(imgs.get(position).imgurl);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                       DataSource dataSource, boolean isFirstResource) {
                            // The long-press handler is attached only after a successful load,
                            // because it needs the decoded bitmap for QR-code recognition; a page
                            // that fails to load has no long-press popup.
                            Bitmap bm = FileUtils.drawable2Bitmap(resource);
                            setOnLongClickListener(imageView, bm, position);
                            loading.setVisibility(View.GONE);
                            percentLoad.setVisibility(View.GONE);
                            ProgressInterceptor.removeListener(imgs.get(position).imgurl);
                            return false;
                        }
                    })
                    .into(imageView);
            imageView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    // A tap first closes an open popup; only a tap with no popup showing starts
                    // the exit animation.
                    if (is_showing && null != pwCopyPic) {
                        is_showing = false;
                        pwCopyPic.dismiss();
                    } else {
                        startOutAnim();
                    }
                }
            });
            // The enter animation plays once, on the page the gallery was opened at; isStarted
            // stops it replaying when that page is re-created after swiping away and back.
            if (mPosition == position && !isStarted) {
                isStarted = true;
                startInAnim(view);
            }
            container.addView(view);
            return view;
        }

        /**
         * Long-press cycles through three states: no popup yet creates one, an open popup is
         * dismissed, and a dismissed popup is rebuilt, re-running QR recognition each time it is
         * shown.
         */
        private void setOnLongClickListener(final ImageView imageView, final Bitmap bm, final int position) {
            imageView.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    // Returning false with downloads disabled leaves the long press unhandled, so
                    // no popup appears.
                    if (!enableDownload)
                        return false;
                    if (pwCopyPic == null) {
                        is_showing = true;
                        String res = mPresenter.recognizeQRCode(bm);
                        // A non-empty QR result is passed to the popup; an empty or null result is
                        // passed as null.
                        if (null != res && res.length() > 0) {
                            pwCopyPic = pwu.showNewDetailActivityPop(v, NewsDetailImagePagerActivity.this, imgs.get(position).imgurl, imageView, res, ImagePagerAdapter.this);
                        } else {
                            pwCopyPic = pwu.showNewDetailActivityPop(v, NewsDetailImagePagerActivity.this, imgs.get(position).imgurl, imageView, null, ImagePagerAdapter.this);
                        }
                    } else if (is_showing) {
                        is_showing = false;
                        pwCopyPic.dismiss();
                    } else {
                        is_showing = true;
                        String res = mPresenter.recognizeQRCode(bm);
                        if (null != res && res.length() > 0) {
                            pwCopyPic = pwu.showNewDetailActivityPop(v, NewsDetailImagePagerActivity.this, imgs.get(position).imgurl, imageView, res, ImagePagerAdapter.this);
                        } else {
                            pwCopyPic = pwu.showNewDetailActivityPop(v, NewsDetailImagePagerActivity.this, imgs.get(position).imgurl, imageView, null, ImagePagerAdapter.this);
                        }
                    }
                    return true;
                }
            });
        }

        @Override
        public void onPopDismiss() {
            if (is_showing) {
                is_showing = false;
            }
            if (null != pwCopyPic) {
                pwCopyPic.dismiss();
            }
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        // The counter is 1-based: page index 0 shows "1", and index 4 shows "5".
        tvNumNow.setText((arg0 + 1) + "");
        index = arg0;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    private void startInAnim(View view) {
        view.setAnimation(animationIn);
        animationIn.start();
    }

    private void startOutAnim() {
        // Uses the pager's current item, not the index field, to pick the image for the overlay.
        int index = view_pager.getCurrentItem();
        String url = imgs.get(index).imgurl;
        // The current image is loaded into the overlay view before the exit animation. Both
        // callbacks call executeAnim, so the activity still closes if the load fails.
        Glide.with(this)
                .load(url)
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.night_picloading)
                        .error(R.mipmap.night_picloading))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                                                boolean isFirstResource) {
                        executeAnim();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        executeAnim();
                        return false;
                    }
                })
                .into(mAnimView);
    }

    private void executeAnim() {
        // The overlay is shown and the pager and options bar are hidden, so the exit animation
        // plays on the single overlay image rather than the live pages.
        mAnimView.setVisibility(View.VISIBLE);
        view_pager.setVisibility(View.INVISIBLE);
        mOptView.setVisibility(View.INVISIBLE);
        mAnimView.clearAnimation();
        mAnimView.setAnimation(animationOut);
        animationOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                // Finishing with a zero transition stops the system's default window animation
                // from running after the custom exit animation.
                finish();
                overridePendingTransition(0, 0);
            }
        });
        animationOut.start();
    }

    @Override
    public void onBackPressed() {
        // Since every instantiated page sets isLoadAnima to true, back finishes straight away once
        // the pager has built a page; the exit animation runs here only before that.
        if (!isLoadAnima) {
            startOutAnim();
        } else {
            finish();
            overridePendingTransition(0, 0);
        }
    }


    @Override
    public void showToast(String msg) {

    }

    @Override
    public void noNetWork() {

    }

    @Override
    public void noData() {

    }

    @Override
    public void errorRequest() {

    }

    @Override
    public void showNoNetwork(boolean isShow) {

    }

    @Override
    public void setTTnews(TTNews ttNews) {

    }

    @Override
    public void setTTNewsPicList(List<TTNews> ttNewsList) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics page tracking and session timing start here and are closed in onPause with the
        // same TAG.
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }
}

/*
 * Full-screen pager for a news item's pictures. onCreate reads a serialized TTNews from the intent
 * and passes its image list to the presenter, which calls back into initData with ImagePagerItem
 * entries; initData then builds the adapter and jumps to the requested page. Each page loads its
 * thumbnail first, then either a GIF (through a handler message) or the full file, which goes to a
 * subsampling view when it is more than three times taller than wide. A tap or Back plays an exit
 * animation on the current thumbnail before finishing. A long press toggles one popup shared by
 * all pages, and the save button hands the current page to the presenter.
 */
package com.velvoto.titan.activity;

import android.graphics.Bitmap;
import android.graphics.PointF;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.util.Util;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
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
import com.velvoto.titan.utils.FileUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.PopupWindowUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.view.DragImageView;
import com.velvoto.titan.view.RoundProgressBar;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoViewAttacher;

public class LiveTextImagePagerActivity extends BaseMVP<Contract.IimagePagerPresenter> implements ViewPager.OnPageChangeListener, Contract.IimagePagerView {
    /**
     * Log tag built from the runtime class name, used by saveBitmap.
     */
    private final String TAG = getClass().getSimpleName();
    public static final String IMAGE_URLS = "image_urls";
    public static final String POSITION = "position";
    private ImagePagerAdapter adapter;
    private List<ImagePagerItem> img_url_list;//图片列表
    private ViewPager view_pager;
    /**
     * Page index taken from the POSITION extra. It sets the first page shown and picks the one
     * page that gets the entrance animation.
     */
    private int mPosition;
    private ImageView mAnimView;
    private View mOptView;
    private Animation animationIn, animationOut;//进入和推出的动画
    private boolean isStarted;//动画是否开启
    private TextView tvNumNow;
    private TextView tvNumAll;
    /**
     * One slot per list entry, allocated lazily in getCount. It is filled with each page's
     * thumbnail once that thumbnail loads.
     */
    private Drawable[] placeHodlerDrawable;
    private ImageView img_btn_more;
    private LinearLayout backLinearLayout;
    /**
     * Mirrors the selected page; onPageSelected writes it.
     */
    private int index = 0;
    private ImageView iv_save;

    /**
     * 是否加载图片的过程中是否强行退出了
     */
    private boolean isLoadAnima = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before the presenter is used further down in this method.
        initMVP();
        setContentView(R.layout.activity_live_image_pager);
        // Both animations are loaded once and reused: animationIn for the first visible page,
        // animationOut for every exit.
        animationIn = AnimationUtils.loadAnimation(this, R.anim.image_detail_in);
        animationOut = AnimationUtils.loadAnimation(this, R.anim.image_detail_out);

        // Views are bound before the presenter is asked for the list, because initData writes into
        // view_pager and tvNumAll.
        initView();
        // The IMAGE_URLS extra must hold a TTNews; if it is missing, reading its img field throws
        // here.
        TTNews tTNews = (TTNews) getIntent().getSerializableExtra(IMAGE_URLS);
        ArrayList<TTNews.Img> img = tTNews.img;
        mPresenter.getUrlList(img);
    }

    @NonNull
    @Override
    public BasePresenter initPresenter() {
        // The presenter comes from ImagePagerPresenter's shared getInstance rather than a new
        // object per activity.
        return ImagePagerPresenter.getInstance();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking is paired: onPageStart/onResume here and onPageEnd/onPause below, both
        // under the same simple class name.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    private void initView() {
        view_pager = (ViewPager) findViewById(R.id.pager);
        mOptView = findViewById(R.id.lay_opt);
        mAnimView = (ImageView) findViewById(R.id.iv_animview);
        tvNumNow = (TextView) findViewById(R.id.text_view_top_pager_num_now_activity_image_pager);
        tvNumAll = (TextView) findViewById(R.id.text_view_top_pager_num_all_activity_image_pager);
        img_btn_more = (ImageView) findViewById(R.id.btn_background_ac_image_pager);
        backLinearLayout = (LinearLayout) findViewById(R.id.backLinearLayout);
        iv_save = (ImageView) findViewById(R.id.iv_save);
        // This screen hides the "more" button and shows only the back row, which closes the
        // activity directly without the exit animation.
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

    }

    @Override
    public void initData(List<ImagePagerItem> data) {
        // Presenter callback. The list becomes the adapter's data, so it must not change size
        // afterwards or getCount and placeHodlerDrawable fall out of step.
        img_url_list = data;
        view_pager.setOnPageChangeListener(this);
        //取出传递过来的position
        mPosition = getIntent().getIntExtra(POSITION, 0);
        // The total is written once; the current number is written only in onPageSelected.
        tvNumAll.setText("" + img_url_list.size());
        adapter = new ImagePagerAdapter();
        view_pager.setAdapter(adapter);
        view_pager.setCurrentItem(mPosition);
        // A limit of 1 keeps one page on each side alive, so at most three pages hold loaded
        // images.
        view_pager.setOffscreenPageLimit(1);
        // Offline check. mPosition must be a valid index here, so an empty list or an out-of-range
        // extra throws when offline. The lookup blocks, so it runs on a separate thread and
        // reports back through the outer handler with what 1.
        if (!NetworkUtils.getInstance().checkConnection(context)) {
            final String url = img_url_list.get(mPosition).imgurl;
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    String absolutePath = getImageFromCache(url);
                    if (absolutePath == null) {
                        handler.sendEmptyMessage(1);
                    }
                }
            }.start();
        }
    }

    /**
     * Main-thread handler for the activity. Only message 1 is handled: it shows the toast when the
     * offline cache lookup finds nothing.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    ToastUtils.getInstance().makeToast(null);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 图片预加载
     */
    private String getImageFromCache(String imageUrl) {
        // Asks Glide for the file of the given URL. get() blocks until the file is on disk or the
        // request fails. Any failure is printed and turned into null, which the caller treats as
        // "not cached".
        FutureTarget<File> future = Glide.with(this)
                .load(imageUrl)
                .downloadOnly(1, 1);
        try {
            return future.get().getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // ViewPager positions start at 0, while the label is 1-based. For example, position 2
        // shows "3".
        tvNumNow.setText("" + (position + 1));
        index = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 开启进入动画
     */
    private void startInAnim(View view) {
        // Attaches the shared in-animation to the page root and starts it. It is used only once,
        // from instantiateItem.
        view.setAnimation(animationIn);
        animationIn.start();
    }

    /**
     * 推出图片浏览页面的动画
     */

    private void startOutAnim() {
        //执行推出动画，要注意在推出动画的过程中Viewpager要隐藏掉，防止滑动出现bug
        int currentItem = view_pager.getCurrentItem();
        // Loads the current page's thumbnail into the overlay ImageView. Both the failure and the
        // success callback call executeAnim, so Back still closes the screen if the thumbnail
        // cannot load. Returning false lets Glide set the image or the error drawable itself.
        String thumbUrl = img_url_list.get(currentItem).thumbnail;
        Glide.with(this)
                .load(thumbUrl)
                .apply(new RequestOptions().placeholder(R.mipmap.night_picloading).error(R.mipmap.night_picloading))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        executeAnim();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        executeAnim();
                        return false;
                    }
                }).into(mAnimView);
    }

    /**
     * 执行动画
     */
    private void executeAnim() {
        // Swaps the pager for the overlay, then plays animationOut on it.
        mAnimView.setVisibility(View.VISIBLE);
        view_pager.setVisibility(View.INVISIBLE);
        mOptView.setVisibility(View.INVISIBLE);
        // Clears any earlier animation on the overlay before attaching animationOut.
        mAnimView.clearAnimation();
        mAnimView.setAnimation(animationOut);
        // The listener is set before start so onAnimationEnd is sure to run. That callback
        // finishes the activity, and passing 0, 0 suppresses the default window transition so the
        // custom animation is the only one shown.
        animationOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mAnimView.setVisibility(View.INVISIBLE);
                finish();
                overridePendingTransition(0, 0);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        animationOut.start();
    }

    /**
     * 复写返回键，开启推出动画
     */
    @Override
    public void onBackPressed() {
        //判断是否已经开启我的推出动画
        if (!isLoadAnima) {
            // While isLoadAnima is false, Back goes through the thumbnail and out-animation path.
            // Otherwise the activity closes at once with no transition.
            startOutAnim();
        } else {
            finish();
            overridePendingTransition(0, 0);
        }
    }

    /**
     * ViewPager的适配器
     */
    class ImagePagerAdapter extends PagerAdapter implements PopupWindowUtils.PopDismissListener {
        /**
         * pwu builds the popup. is_showing and pwCopyPic are adapter-wide, so one popup state is
         * shared by every page: a long press on one page can dismiss a popup opened from another.
         */
        private PopupWindowUtils pwu;
        private boolean is_showing;
        private PopupWindow pwCopyPic;

        public ImagePagerAdapter() {
            pwu = new PopupWindowUtils(LiveTextImagePagerActivity.this, 3);
        }

        @Override
        public int getCount() {
            // The placeholder array is sized on the first count request. It keeps that length even
            // if the list is replaced later.
            if (placeHodlerDrawable == null) {
                placeHodlerDrawable = new Drawable[img_url_list.size()];
            }
            return img_url_list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the inflated page view itself as the key object, so identity
            // comparison is enough.
            return view.equals(object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added. The key object is always that view.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final View view = getLayoutInflater().inflate(R.layout.list_item_live_image_pager, container, false);
            // The page id is set to its position. saveBitmap relies on this to find the current
            // page with view_pager.findViewById(currentItem).
            view.setId(position);

            //展示图片，并且设计相关监听，保证图片拖拽事件及开启进入动画
            final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.loading_list_item_image_pager);
            final RoundProgressBar percentBar = view.findViewById(R.id.percent_loading);
            final DragImageView imageView = (DragImageView) view.findViewById(R.id.image_view_list_item_image_pager);
            SubsamplingScaleImageView longImg = (SubsamplingScaleImageView) view.findViewById(R.id.longImg);

            //获取对应的图片url
            final ImagePagerItem imgurl = img_url_list.get(position);

            // A URL ending in ".gif" or ".gif@.src" is treated as a GIF. A progress listener keyed
            // by the URL feeds percentBar and is removed again on the failure, offline, static and
            // GIF paths.
            if (imgurl.imgurl.endsWith(".gif") || imgurl.imgurl.endsWith(".gif@.src")) {
                ProgressInterceptor.addListener(imgurl.imgurl, new ProgressListener() {
                    @Override
                    public void onProgress(int progress) {
                        percentBar.setProgress(progress);
                    }
                });
            }

            // The thumbnail is only requested on the main thread and while the activity is not
            // finishing; otherwise the page is added blank. Requests use the application context
            // and are resumed first, in case they were paused elsewhere.
            if (Util.isOnMainThread() && !isFinishing()) {
                Glide.with(TTApp.getAppContext()).resumeRequests();
                Glide.with(TTApp.getAppContext())
                        .load(imgurl.thumbnail)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                progressBar.setVisibility(View.GONE);
                                percentBar.setVisibility(View.GONE);
                                ProgressInterceptor.removeListener(imgurl.imgurl);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // Each thumbnail is cached per position, even when the activity is
                                // destroyed a moment later.
                                placeHodlerDrawable[position] = resource;
                                Glide.with(TTApp.getAppContext()).resumeRequests();
                                // After destruction no further loads or listeners are set up.
                                // Returning false still lets Glide deliver the thumbnail to the
                                // view.
                                if (isDestroyed()) {
                                    return false;
                                }
                                if (imgurl.imgurl.endsWith(".gif") || imgurl.imgurl.endsWith(".gif@.src")) {
                                    // Online GIF: the thumbnail is shown at once and the
                                    // percentage ring replaces the spinner. The full GIF load is
                                    // posted to the adapter's handler with what 2, so it starts
                                    // from a later message rather than inside this callback.
                                    if (NetworkUtils.getInstance().checkConnection(context)) {
                                        progressBar.setVisibility(View.GONE);
                                        percentBar.setVisibility(View.VISIBLE);
                                        imageView.setImageDrawable(resource);

                                        Message msg = Message.obtain();
                                        msg.obj = new GifBean(imgurl, resource, imageView, progressBar, percentBar);
                                        msg.what = 2;
                                        handler.sendMessage(msg);
                                    } else {
                                        // Offline GIF: the thumbnail stays as the final image and
                                        // the progress listener is dropped so it does not linger.
                                        progressBar.setVisibility(View.GONE);
                                        percentBar.setVisibility(View.GONE);
                                        imageView.setImageDrawable(resource);
                                        ProgressInterceptor.removeListener(imgurl.imgurl);
                                    }

                                } else {
                                    // Static images download the full file and choose between the
                                    // long-image view and the normal view.
                                    checkImageWidthAndLength(imgurl, progressBar, percentBar, position, imageView, longImg);
                                }
                                // The tap handler is only attached after the thumbnail arrives. A
                                // tap first closes an open popup; only a tap with no popup showing
                                // starts the exit animation.
                                imageView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                                    @Override
                                    public void onPhotoTap(View photoView, float x, float y) {
                                        if (is_showing && pwCopyPic != null) {
                                            is_showing = false;
                                            pwCopyPic.dismiss();
                                        } else {
                                            startOutAnim();
                                        }
                                    }
                                });
                                return false;
                            }
                        }).into(imageView);
            }


            /**如果是第一个，则开启进入动画*/
            if (mPosition == position && !isStarted) {
                isStarted = true;
                startInAnim(view);
            }
            container.addView(view);

            return view;
        }


        /**
         * 检查图片尺寸
         *
         * @param imgurl
         * @param progressBar
         * @param percentBar
         * @param position
         * @param imageView
         * @param longImg
         */
        private void checkImageWidthAndLength(final ImagePagerItem imgurl, final ProgressBar progressBar, final RoundProgressBar percentBar, final int position, final DragImageView imageView, final SubsamplingScaleImageView longImg) {
            // Downloads the original file with RESOURCE disk caching. The spinner shows only while
            // online. Once the file is ready, both indicators are hidden and the progress listener
            // is removed before the file is decoded.
            Glide.with(LiveTextImagePagerActivity.this)
                    .load(imgurl.imgurl)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.mipmap.night_picloading).error(R.mipmap.night_picloading))
                    .downloadOnly(new SimpleTarget<File>() {
                        @Override
                        public void onLoadStarted(@Nullable Drawable placeholder) {
                            super.onLoadStarted(placeholder);
                            if (NetworkUtils.getInstance().checkConnection(context)) {
                                progressBar.setVisibility(View.VISIBLE);
                                percentBar.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            progressBar.setVisibility(View.GONE);
                            percentBar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                            progressBar.setVisibility(View.GONE);
                            percentBar.setVisibility(View.GONE);
                            ProgressInterceptor.removeListener(imgurl.imgurl);
                            Bitmap bitmap = FileUtils.getBitmapByFile(resource);
                            // "Long" means height greater than three times the width. For example,
                            // 1000×3500 gives 3500 > 3000, so the long view is used, while
                            // 1000×3000 is not long. A null bitmap fails the test and goes to
                            // displayNormalImage unchanged.
                            if (bitmap != null && bitmap.getHeight() > bitmap.getWidth() * 3) {
                                displayLongPic(bitmap, longImg, progressBar, imgurl.imgurl, imageView);
                            } else {
                                displayNormalImage(bitmap, imgurl, imageView);
                            }
                        }
                    });
        }

        /**
         * 加载超长图片
         */
        private void displayLongPic(final Bitmap bitmap, SubsamplingScaleImageView longImg, ProgressBar progressBar, final String imgurl, final ImageView imageView) {
            //超长图处理
            progressBar.setVisibility(View.GONE);
            // The long image is shown in the subsampling view with zoom, pan and quick-scale on
            // and a short double-tap zoom. Its initial state puts the center at point (0, 0).
            longImg.setQuickScaleEnabled(true);
            longImg.setZoomEnabled(true);
            longImg.setPanEnabled(true);
            longImg.setDoubleTapZoomDuration(100);
            longImg.setMinimumScaleType(2);
            longImg.setDoubleTapZoomDpi(2);
            longImg.setImage(ImageSource.bitmap(bitmap), new ImageViewState(0, new PointF(0, 0), 0));
            // Long-press toggle. The first press creates and shows the popup; after that, each
            // press either dismisses the open popup or shows a new one, flipping is_showing. No QR
            // text is passed for long images.
            longImg.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    if (pwCopyPic == null) {
                        is_showing = true;
                        pwCopyPic = pwu.showNewDetailActivityPop(v, LiveTextImagePagerActivity.this, imgurl, imageView, null, ImagePagerAdapter.this);
                    } else {
                        if (is_showing) {
                            is_showing = false;
                            pwCopyPic.dismiss();
                        } else {
                            is_showing = true;
                            pwCopyPic = pwu.showNewDetailActivityPop(v, LiveTextImagePagerActivity.this, imgurl, imageView, null, ImagePagerAdapter.this);
                        }
                    }

                    return true;
                }
            });
        }

        /**
         * Loads the animated GIF and uses the thumbnail as both placeholder and error image, so
         * the still frame stays visible during loading or after failure. Both outcomes hide the
         * indicators and remove the URL's progress listener.
         */
        private void displayGif(final ImagePagerItem imgurl, Drawable resource, final DragImageView imageView, final ProgressBar progressBar, final RoundProgressBar percentBar) {
            Glide.with(LiveTextImagePagerActivity.this)
                    .asGif()
                    .load(imgurl.imgurl)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(resource).error(resource))
                    .listener(new RequestListener<GifDrawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            percentBar.setVisibility(View.GONE);
                            ProgressInterceptor.removeListener(imgurl.imgurl);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            percentBar.setVisibility(View.GONE);
                            ProgressInterceptor.removeListener(imgurl.imgurl);
                            return false;
                        }
                    })
                    .into(imageView);

            // GIF pages repeat the tap rule: close the popup first, otherwise animate out. The GIF
            // path also needs its own long-press handler, because instantiateItem only sets the
            // tap listener.
            imageView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View photoView, float x, float y) {
                    if (is_showing && pwCopyPic != null) {
                        is_showing = false;
                        pwCopyPic.dismiss();
                    } else {
                        startOutAnim();
                    }
                }
            });
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    if (pwCopyPic == null) {
                        is_showing = true;
                        // Unlike the static path, GIFs skip QR recognition and always pass null as
                        // the recognized text.
                        pwCopyPic = pwu.showNewDetailActivityPop(v, LiveTextImagePagerActivity.this, imgurl.imgurl, imageView, null, ImagePagerAdapter.this);
                    } else {
                        if (is_showing) {
                            is_showing = false;
                            pwCopyPic.dismiss();
                        } else {
                            is_showing = true;
                            pwCopyPic = pwu.showNewDetailActivityPop(v, LiveTextImagePagerActivity.this, imgurl.imgurl, imageView, null, ImagePagerAdapter.this);
                        }
                    }
                    return true;
                }
            });
        }

        /**
         * Adapter-level handler; inside the adapter it hides the activity's handler of the same
         * name. Message 2 carries a GifBean and starts displayGif on the main thread.
         */
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 2:
                        GifBean bean = (GifBean) msg.obj;
                        displayGif(bean.img, bean.resource, bean.imageView, bean.progressBar, bean.percentBar);
                        break;
                    default:
                        break;
                }
            }
        };

        /**
         * Shows the decoded bitmap. A long press runs QR recognition through the presenter each
         * time the popup opens. Non-empty text is passed to the popup; null or "" passes null, so
         * the popup opens without a QR result.
         */
        private void displayNormalImage(final Bitmap bitmap, final ImagePagerItem imgurl, final DragImageView imageView) {
            imageView.setImageBitmap(bitmap);
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (pwCopyPic == null) {
                        is_showing = true;
                        // Recognition runs synchronously on the UI thread at long-press time,
                        // using the bitmap decoded for this page.
                        String recognize = mPresenter.recognizeQRCode(bitmap);
                        if (recognize != null && recognize.length() > 0) {
                            pwCopyPic = pwu.showNewDetailActivityPop(v, LiveTextImagePagerActivity.this, imgurl.imgurl, imageView, recognize, ImagePagerAdapter.this);
                        } else {
                            pwCopyPic = pwu.showNewDetailActivityPop(v, LiveTextImagePagerActivity.this, imgurl.imgurl, imageView, null, ImagePagerAdapter.this);
                        }

                    } else {
                        if (is_showing) {
                            is_showing = false;
                            pwCopyPic.dismiss();
                        } else {
                            is_showing = true;
                            String recognize = mPresenter.recognizeQRCode(bitmap);
                            if (recognize != null && recognize.length() > 0) {
                                pwCopyPic = pwu.showNewDetailActivityPop(v, LiveTextImagePagerActivity.this, imgurl.imgurl, imageView, recognize, ImagePagerAdapter.this);
                            } else {

                                pwCopyPic = pwu.showNewDetailActivityPop(v, LiveTextImagePagerActivity.this, imgurl.imgurl, imageView, null, ImagePagerAdapter.this);
                            }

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
            if (pwCopyPic != null) {
                pwCopyPic.dismiss();
            }
        }
    }

    /**
     * Saves the current page. The page is found through the id set in instantiateItem, and a
     * missing view shows a toast instead. URLs ending exactly in ".gif" are saved as GIFs when
     * called on the main thread and the activity is not finishing; every other case, including
     * ".gif@.src", saves from the page's ImageView.
     */
    private void saveBitmap() {
        LogUtils.logE(TAG, "saveBitmap position = " + view_pager.getCurrentItem());

        final View curView = view_pager.findViewById(view_pager.getCurrentItem());
        if (curView != null) {
            final String imgurl = img_url_list.get(view_pager.getCurrentItem()).imgurl;
            if (imgurl.endsWith(".gif") && Util.isOnMainThread() && !isFinishing()) {
                mPresenter.saveGif(imgurl,this);
            } else {
                ImageView imageView = curView.findViewById(R.id.image_view_list_item_image_pager);
                mPresenter.saveBitmap(imgurl,imageView,this);
            }
        } else {
            ToastUtils.getInstance().makeToast("View是空的", true);
        }
    }


    /**
     * Carries the GIF page's item, thumbnail and views inside a Message, so displayGif gets them
     * when the adapter's handler runs message 2.
     */
    class GifBean {
        ImagePagerItem img;
        Drawable resource;
        DragImageView imageView;
        ProgressBar progressBar;
        RoundProgressBar percentBar;

        public GifBean(ImagePagerItem bean, Drawable src, DragImageView view, ProgressBar pb, RoundProgressBar percentBar) {
            img = bean;
            resource = src;
            imageView = view;
            progressBar = pb;
            this.percentBar = percentBar;
        }
    }

    /**
     * The view contract methods from here to the end are left empty; this screen reacts only to
     * initData.
     */
    @Override
    public void setTTNewsPicList(List<TTNews> ttNewsList) {
    }

    @Override
    public void setTTnews(TTNews ttNews) {
    }

    @Override
    public void noData() {

    }

    @Override
    public void noNetWork() {

    }

    @Override
    public void showNoNetwork(boolean isShow) {

    }

    @Override
    public void errorRequest() {

    }

    @Override
    public void showToast(String msg) {

    }
    /**
     * Event-bus hook from the base class. This screen ignores all events.
     */
    @Override
    protected void onNotifyThisClass(EventMessage messageEvent) {

    }
}

/*
 * Auto-rotating headline banner that fakes endless scrolling: the adapter reports
 * Integer.MAX_VALUE pages and maps each page number by modulo onto a fixed set of reusable item
 * views. Callers pass the dot indicator views and TTNews items to the constructor, set the title
 * and image URL lists (and the content list for FROM_FIND), then call initAdapter and startRoll. A
 * Handler advances one page every five seconds; touch events pause and resume that chain. Page
 * selection keeps the title and dot highlight in step, and tapping an image opens a screen chosen
 * by the item's type.
 */
package com.velvoto.titan.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.NewsDetailActivity;
import com.velvoto.titan.activity.NewsLiveActivity;
import com.velvoto.titan.activity.TTVedioActivity;
import com.velvoto.titan.activity.VideoDetailActivity;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.im.XmppConnection;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.CommonUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class RollViewPager extends ViewPager {

    public static final int SCROLL_WHAT = 0;
    public static final int SCROLL_NO = 1;
    protected static final String TAG = "RollViewPager";
    /**
     * Delay in milliseconds between automatic advances, used by startRoll, each rescheduling and
     * the resume after touch.
     */
    private static final int time = 5000;
    private EventActivity myActivity;
    /**
     * One inflated viewpager_item per headline; page n reuses mImageViews.get(n % size).
     */
    private ArrayList<View> mImageViews;
    private MyAdapter myAdapter;
    private int currentPosition = 0;//当前页数
    private List<String> urlImgList;
    private List<TTNews> headDataList;//入参
    private List<String> titleList;//标题列表
    private TextView top_news_title;//标题
    private List<String> contentList;
    /**
     * Indicator dots; its size is the modulus for the start page and the threshold (three or more)
     * for starting mid-range and resuming rotation after touch.
     */
    private List<View> viewList;
    private float mDownX;
    private float mDownY;
    /**
     * Cleared while a finger is down so the handler stops rescheduling itself; set again on
     * release or cancel.
     */
    private boolean canScoll = true;//是否可以滑动
    private Fragment fragment;
    public static final int FROM_HEADLINE = 0;
    public static final int FROM_FIND = 1;
    /**
     * FROM_HEADLINE (0) shows type tags and routes taps by type; FROM_FIND hides tags and opens
     * the contentList entry.
     */
    private int from_where =0;//是从哪里使用的ViewPager 默认头条

    public RollViewPager(EventActivity activity, Fragment fragment, List<View> viewList, List<TTNews> headDataList, int from_where) {
        super(activity);
        this.from_where = from_where;
        this.myActivity = activity;
        this.fragment = fragment;
        this.viewList = viewList;
        this.headDataList = headDataList;
        setOffscreenPageLimit(1);
        setOnPageChangeListener(new OnPageChangeListener() {
            /*该方法的回调是当页面切换了才会被调用*/
            @Override
            public void onPageSelected(int arg0) {
                // Reduces the page number to a list index, e.g. page 1073741821 with five titles
                // gives 1; titleList, top_news_title and urlImgList must be set before any page is
                // selected.
                int myPostion = arg0 % titleList.size();
                top_news_title.setText(titleList.get(myPostion));
                //更改小圆点颜色
                for (int i = 0; i < urlImgList.size(); i++) {
                    // Only the dot at the selected index gets dot_focus and every other dot gets
                    // dot_normal; indices beyond the dot list are skipped.
                    if (i == myPostion) {
                        if (i >= 0 && i < viewList.size()) {
                            viewList.get(i).setBackgroundResource(R.mipmap.dot_focus);
                        }
                    } else {
                        if (i >= 0 && i < viewList.size()) {
                            viewList.get(i).setBackgroundResource(R.mipmap.dot_normal);
                        }
                    }
                }
            }

            //该方法在页面滚动时一直在被调用。
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            //该方法在页面切换、页面设置、异界前后页切换过程中被调用
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        // Item views are inflated once here, so headDataList must already hold all headlines;
        // mImageViews is not rebuilt when initAdapter runs again.
        initImageViews();
    }

    public RollViewPager(EventActivity activity, Fragment fragment, List<View> viewList, List<TTNews> headDataList) {
        this(activity, fragment, viewList, headDataList, 0);
    }


    /**
     * Inflates one unbound view per headline; binding happens in instantiateItem. A null
     * headDataList leaves mImageViews null.
     */
    private void initImageViews() {
        if (headDataList != null) {
            mImageViews = new ArrayList<>();
            for (TTNews dataBean : headDataList) {
                View item = View.inflate(myActivity, R.layout.viewpager_item, null);
                mImageViews.add(item);
            }
        }

    }

    public void initContentList(List<String> contentList) {
        this.contentList = contentList;
    }

    /**
     * Shows the first title immediately, because selecting the starting page may not trigger
     * onPageSelected; the TextView is kept for later page changes.
     */
    public void initTitleList(TextView top_news_title, List<String> list) {
        if (top_news_title != null && list != null && list.size() > 0) {
            top_news_title.setText(list.get(0));
        }
        this.top_news_title = top_news_title;
        titleList = list;
    }

    public void initImgUrlList(List<String> urlImgList) {
        this.urlImgList = urlImgList;
    }

    /**
     * The first call creates and attaches the adapter and later calls only notify it; either way
     * the pager jumps back to its start page.
     */
    public void initAdapter() {
        if (myAdapter == null) {
            myAdapter = new MyAdapter();
            setAdapter(myAdapter);
        } else {
            myAdapter.notifyDataSetChanged();
        }
        // Picks a page near the middle of the range that is a multiple of the dot count, so it
        // maps to index 0 and can be swiped both ways: with five dots, 1073741823 % 5 = 3, giving
        // 1073741820. viewList must not be empty here.
        position = Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % viewList.size();
        if (viewList.size()>=3) {
            this.setCurrentItem(position);//设置一个比较大的中间数板块
        } else {
            this.setCurrentItem(0);//设置第一个0板块
        }
    }

    private int position = 0;



    /**
     * Each SCROLL_WHAT message advances one page and, unless a touch is in progress, queues the
     * next, forming a self-sustaining chain; with fewer than two headlines the message is dropped
     * and the chain ends. It runs on the looper of the thread that creates the view.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SCROLL_WHAT && headDataList != null && headDataList.size() > 1) {
                setCurrentItem(getCurrentItem() + 1);
                if (canScoll) {
                    handler.sendEmptyMessageDelayed(SCROLL_WHAT, time);
                }
            }
        }
    };

    /**
     * Queues the first advance five seconds out; stopRoll removes every pending advance message.
     */
    public void startRoll() {
        LogUtils.logE(TAG, "getCurrentItem() = " + getCurrentItem());
        LogUtils.logE(TAG, "position         = " + position);
        handler.sendEmptyMessageDelayed(SCROLL_WHAT, time);
    }


    public void stopRoll() {
        handler.removeMessages(SCROLL_WHAT);
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            // Down and move pause rotation and drop any queued advance so the page does not change
            // under the finger.
            if (ev.getAction() == MotionEvent.ACTION_DOWN || ev.getAction() == MotionEvent.ACTION_MOVE) {
                canScoll = false;
                handler.removeMessages(SCROLL_WHAT);
            } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                canScoll = true;
                // Rotation resumes only with three or more dots, the same condition initAdapter
                // uses to start mid-range.
                if (viewList.size()>=3) {
                    handler.sendEmptyMessageDelayed(SCROLL_WHAT, time);
                }
            }
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }

    }

    // 适配器
    class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Effectively endless page count; real items are reached by modulo in instantiateItem.
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Several page numbers share one view, e.g. with two headlines pages 4 and 6 both use
            // view 0, so the view may already be re-tagged and showing a newer page; it is removed
            // only while its tag still names the page being destroyed.
            if (Integer.valueOf(position).equals(((View) object).getTag())) {
                ((RollViewPager) container).removeView((View) object);
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // 对ViewPager页号求模取出View列表中要显示的项
            final int currentPosition = position % mImageViews.size();
            View item = mImageViews.get(currentPosition);
            // A View can have only one parent, so the reused view is detached first; addView would
            // otherwise throw.
            ViewGroup parent = (ViewGroup) item.getParent();
            if (parent != null) {
                parent.removeView(item);
            }
            // Records which page now owns this view, for the check in destroyItem.
            item.setTag(position);
            if (container.getChildCount() > 0) {
                ((ViewPager) container).addView(item, 0);

            } else {
                ((ViewPager) container).addView(item);

            }
            ImageView image = (ImageView) item.findViewById(R.id.image);
            ImageView iv_iv_tag_video = (ImageView) item.findViewById(R.id.iv_tag_video);
            ImageView iv_tag_special = (ImageView) item.findViewById(R.id.iv_tag_special);
            if (from_where == FROM_FIND) {//来自发现页，不显示标签
                iv_tag_special.setVisibility(View.GONE);
                iv_iv_tag_video.setVisibility(View.GONE);
                image.setVisibility(View.VISIBLE);
            } else {//是各个Fragment对应的显示类
                // Type "5" shows the video tag. Types "3", "8" and "10" show the special tag, with the
                // tag_special image for "3" and the tag_live image for "10".
                iv_iv_tag_video.setVisibility(headDataList.get(currentPosition).type.equals("5") ? View.VISIBLE : View.GONE);
                iv_tag_special.setVisibility(headDataList.get(currentPosition).type.equals("3")||headDataList.get(currentPosition).type.equals("8")||headDataList.get(currentPosition).type.equals("10") ? View.VISIBLE : View.GONE);
                if (headDataList.get(currentPosition).type.equals("3")) {
                    iv_tag_special.setImageResource(R.mipmap.tag_special);
                } else if (headDataList.get(currentPosition).type.equals("10")) {
                    iv_tag_special.setImageResource(R.mipmap.tag_live);
                }
            }

            // With the Wi-Fi-only image setting on, images load only over Wi-Fi and a default
            // image is shown otherwise; with it off they always load. urlImgList must be
            // index-aligned with headDataList.
            if (SPUtils.getInstance().getWiFi()) {
                if (NetworkUtils.getInstance().isWifi(TTApp.getAppContext())) {//WIFI加载图片
                    GlideUtils.loadImageView(fragment, urlImgList.get(currentPosition), image);
                } else {
                    image.setImageResource(R.mipmap.iv_title_default_img);
                }

            } else {//不设置WIFI加载图片
                GlideUtils.loadImageView(fragment, urlImgList.get(currentPosition), image);
            }
            // A new listener is set on each instantiation, capturing that page's modulo index, so
            // a reused view always opens its current item.
            image.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    if (CommonUtils.isFastDoubleClick()) {
                        return;
                    }
                    if (from_where == FROM_FIND){
                        // contentList is read only here, so initContentList is needed only for
                        // FROM_FIND pagers, index-aligned with the headlines.
                        TTVedioActivity.toTTVedioActivity(myActivity, null, contentList.get(currentPosition));
                    } else {
                        if (headDataList.get(currentPosition).type.equals("2")) {
                            // Logs with numeric arguments 1 and 1 before opening the detail page;
                            // the user id is empty when not logged in. Types 5 and 10 pass 7 and 8
                            // instead.
                            NetworkUtils.getInstance().upLoadNewsLog(headDataList.get(currentPosition).id, (SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : ""), 1, 1, myActivity);
                            myActivity.startActivity(NewsDetailActivity.class, "detailurl", headDataList.get(currentPosition).detailurl);
                        } else if (headDataList.get(currentPosition).type.equals("3")) {
                            // 类型3不跳转
                        } else if (headDataList.get(currentPosition).type.equals("4")) {
                            // 类型4不跳转
                        } else if (headDataList.get(currentPosition).type.equals("5")) {
                            NetworkUtils.getInstance().upLoadNewsLog(headDataList.get(currentPosition).id, (SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : ""), 7, 1, myActivity);
                            VideoDetailActivity.toVideoDetailActivity(myActivity
                                    , headDataList.get(currentPosition).id
                                    , headDataList.get(currentPosition).detailurl
                                    , headDataList.get(currentPosition).videourl
                                    , headDataList.get(currentPosition).superVideourl
                                    , headDataList.get(currentPosition).standardVideourl
                                    , headDataList.get(currentPosition).title
                                    , headDataList.get(currentPosition).summary
                                    , headDataList.get(currentPosition).thumbnail
                                    , headDataList.get(currentPosition).authorName
                                    , headDataList.get(currentPosition).authorHeadImage
                                    , headDataList.get(currentPosition).autohrDescription
                                    , headDataList.get(currentPosition).authorId
                                    , headDataList.get(currentPosition).authorSubscribe
                                    , headDataList.get(currentPosition).authorAuthentication);
                        } else if (headDataList.get(currentPosition).type.equals("8")) {//MV跳转
                            TTVedioActivity.toTTVedioActivity(myActivity, null, headDataList.get(currentPosition).url, headDataList.get(currentPosition).title, headDataList.get(currentPosition).summary);
                        } else if (headDataList.get(currentPosition).type.equals("10")) {//直播跳转
                            NetworkUtils.getInstance().upLoadNewsLog(headDataList.get(currentPosition).id, (SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : ""), 8, 1, myActivity);
                            TTNews ttNews = headDataList.get(currentPosition);
                            // The flag is set on the TTNews object held in headDataList itself, so
                            // it stays set for later taps.
                            ttNews.go_from_viewpager = true;
                            XmppConnection.getInstance().openConnectionAndLogin();
                            Intent intent = new Intent(myActivity, NewsLiveActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("TTNews", ttNews);
                            intent.putExtras(bundle);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            myActivity.startActivity(intent);

                        }
                    }
                }
            });
            // Ensures the image is visible in the headline branch too, which only sets the tag
            // views.
            image.setVisibility(View.VISIBLE);
            return item;

        }
    }

}

/*
 * Feeds a RecyclerView list that mixes news rows with several header sections: a strip of club
 * tabs, a carousel of recommended authors, a carousel of news from subscribed authors, a grid of
 * recommended clubs and a set-as-home prompt. Each row's TTNews.type string becomes a view type,
 * which picks a holder and one binding method. Section content does not come from the rows. The
 * set* methods store lists in fields that the binding methods and the nested adapters read
 * directly, so those lists must be set before the list is notified. Taps report back through
 * RecommendFragment, EventPost messages, NetworkUtils requests and scroll state kept on TTApp.
 */
package com.velvoto.titan.adapter.recommend;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseActivity;
import com.velvoto.titan.activity.ImagePagerActivity;
import com.velvoto.titan.activity.MainActivity;
import com.velvoto.titan.activity.NewsDetailActivity;
import com.velvoto.titan.activity.NewsFlashActivity;
import com.velvoto.titan.activity.NewsLiveActivity;
import com.velvoto.titan.activity.VideoDetailActivity;
import com.velvoto.titan.activity.recommend.AllRecommendActivity;
import com.velvoto.titan.activity.subscribe.MySubscribeActivity;
import com.velvoto.titan.activity.subscribe.SubscribeActivity;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.autolayout.utils.AutoUtils;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.bean.TTNews.CustomNewsBase;
import com.velvoto.titan.bean.TTNews.CustomNewsSecondary;
import com.velvoto.titan.bean.TTNews.RecommendAuthor;
import com.velvoto.titan.bean.guess.SuccessBean;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.custom.CustomViewHolder;
import com.velvoto.titan.adapter.recommend.CommonNewAdapter.ViewHolderCommon;
import com.velvoto.titan.adapter.recommend.CommonNewAdapter.ViewHolderNews;
import com.velvoto.titan.adapter.recommend.CommonNewAdapter.ViewHolderPics;
import com.velvoto.titan.fragment.recommend.RecommendFragment;
import com.velvoto.titan.im.XmppConnection;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.model.log.LogValueFactory;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.tools.RecyclerViewNoBugLinearLayoutManager;
import com.velvoto.titan.utils.CommonUtils;
import com.velvoto.titan.utils.DateFormedUtils;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.SecurityUtil;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.view.CustomHorizontalRecycleView;
import com.velvoto.titan.view.ObservableScrollView;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.DensityUtil;

/**
 * Rows come from CustomAdapter's dataList and activity; the header sections use adapter-wide
 * fields, so every holder and nested adapter created here sees the same lists and the same tab
 * arrays.
 */
public class RecommendAdapter extends CustomAdapter<TTNews, CustomViewHolder> {
    private RecommendFragment mFragment;
    /**
     * Shared done button of the club grid. Whichever ViewHolderRecommendChooseClub was built last
     * assigns it, and both changeDoneBtnStatus and the done click handler act on that instance. It
     * is null until such a holder exists.
     */
    TextView choose_club_done;

    /**
     * Each string code maps to the int constant that is its hexadecimal reading: "22"→34, "30"→48,
     * "40"→64, "50"→80, "60"→96. The feed codes "1", "2", "4", "5" and "10" map the same way to 1,
     * 2, 4, 5 and 16, so a new pair should follow that pattern.
     */
    public static final String TYPE_TITLE_S = "22";
    public static final String TYPE_SET_TO_MAIN_PAGE_S = "30";
    public static final String TYPE_CHOOSE_AUTHOR_S = "40";
    public static final String TYPE_SUBSCRIBE_S = "50";
    public static final String TYPE_CHOOSE_CLUB_S = "60";

    /**
     * 快讯
     */
    private static final int TYPE_FAST_NEWS = 1;
    /**
     * 纯文
     */
    private static final int TYPE_NEWS = 2;
    /**
     * 图集
     */
    private static final int TYPE_PICS = 4;
    /**
     * 视频
     */
    private static final int TYPE_VIDEO = 5;
    /**
     * 直播
     */
    private static final int TYPE_LIVE = 16;
    /**
     * 俱乐部标题栏
     */
    private static final int TYPE_TITLE = 34;
    /**
     * 设置为首页
     */
    private static final int TYPE_SET_TO_MAIN_PAGE = 48;
    /**
     * 推荐作者
     */
    private static final int TYPE_CHOOSE_AUTHOR = 64;
    /**
     * 关注新闻
     */
    private static final int TYPE_SUBSCRIBE = 80;
    /**
     * 推荐俱乐部
     */
    private static final int TYPE_CHOOSE_CLUB = 96;

    /**
     * 推荐作者view holder
     */
    private ViewHolderRecommendAuthor mViewHolderRecommendAuthor;

    /**
     * 关注新闻view holder
     */
    private ViewHolderRecommendSubscribe mViewHolderRecommendSubscribe;
    /**
     * Set by the ViewHolderTitle constructor, so it points at the tab strip of the most recently
     * created title holder. addTitleData, setScrollPosition and setClickPosition all scroll this
     * instance.
     */
    ObservableScrollView scrollView;
    /**
     * imgs, linearLayouts, views and club_names are parallel arrays, one slot per CustomNewsBase,
     * filled by initImageView and read by setTopTabSelect. setTopTabSelect indexes them by the
     * titles list, so they must have been rebuilt for a list of at least that length first.
     */
    private ImageView[] imgs;
    private RelativeLayout[] linearLayouts;
    private View[] views;
    private TextView[] club_names;
    /**
     * Width of one tab: the tab strip's content width divided by the tab count, recomputed in
     * setTopTabSelect and used to centre the chosen tab.
     */
    private int eachWidth = 0;
    /**
     * Index of the previously selected tab, compared with the new index in setTopTabSelect to
     * decide which way to scroll.
     */
    private int prePosition = 0;
    /**
     * Id of the selected club. Tabs are marked selected by comparing ids, not indices.
     */
    private int currentTitleId = 0;
    private boolean isFilter = false;
    /**
     * While true, onBindViewHolder skips rebinding the title, author and subscribe sections, so a
     * refresh that only changes news rows leaves those sections as they were.
     */
    private boolean refreshNormalNews = false;
    /**
     * Callback told about ACTION_DOWN on the horizontal carousels. Listeners copy the value when
     * they are created, so it should be set before holders are built.
     */
    private OnIsTouchHeader onIsTouchHeader;
    /**
     * Scratch slot in initImageView holding the CustomNewsBase of the tab being built.
     */
    private CustomNewsBase topNewsTitle;

    private SwipeRefreshLayout layout_swipe_refresh;

    /**
     * Club list behind the tab strip, set by setTitleData or setClickPosition and cleared by
     * ClearAllData.
     */
    private List<CustomNewsBase> newsBases = null;

    /**
     * tempRecommendAuthors holds the authors currently shown in the carousel, plus a trailing
     * empty RecommendAuthor that renders as the end card. mRecommendAuthors is the pool that
     * refills the carousel when an author is followed.
     */
    public List<RecommendAuthor> tempRecommendAuthors = null;
    public List<RecommendAuthor> mRecommendAuthors = null;
    /**
     * News from subscribed authors shown in the second carousel. A null or empty list makes its
     * adapter report zero items and skips its binding.
     */
    public List<TTNews> mSubscribeAuthorsNews = null;
    /**
     * Clubs offered in the grid. status 1 marks a followed club, 0 an unfollowed one; the done
     * button is enabled only while at least one has status 1.
     */
    public List<CustomNewsSecondary> recommendClubs = null;

    /**
     * The fragment receives tab clicks and scroll positions. The refresh layout is passed to
     * CommonUtils together with the tab strip's scroll view.
     */
    public RecommendAdapter(EventActivity context, RecommendFragment fragment, SwipeRefreshLayout layout_swipe_refresh) {
        super(context);
        this.layout_swipe_refresh = layout_swipe_refresh;
        this.mFragment = fragment;
    }

    /**
     * Maps the row's type string to a view type. Any unknown string falls back to TYPE_NEWS. type
     * must be non-null, because a switch on a null String throws NullPointerException.
     */
    @Override
    public int getItemViewType(int position) {
        switch (dataList.get(position).type) {
            case TYPE_SET_TO_MAIN_PAGE_S:
                return TYPE_SET_TO_MAIN_PAGE;
            case TYPE_CHOOSE_AUTHOR_S:
                return TYPE_CHOOSE_AUTHOR;
            case TYPE_SUBSCRIBE_S:
                return TYPE_SUBSCRIBE;
            case TYPE_CHOOSE_CLUB_S:
                return TYPE_CHOOSE_CLUB;
            case TYPE_TITLE_S:
                return TYPE_TITLE;
            case "1":
                return TYPE_FAST_NEWS;
            case "2":
                return TYPE_NEWS;
            case "4":
                return TYPE_PICS;
            case "5":
                return TYPE_VIDEO;
            case "10":
                return TYPE_LIVE;
            default:
                return TYPE_NEWS;
        }
    }

    /**
     * Video and live rows share one layout and holder class and differ only in the binding method.
     * The author and subscribe holders are also kept in fields as the most recent instances of
     * their kind.
     */
    @Override
    protected CustomViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_TITLE:
                return new ViewHolderTitle(inflater.inflate(R.layout.item_recommend_title, parent, false));
            case TYPE_FAST_NEWS:
                return new ViewHolderFastNews(inflater.inflate(R.layout.list_item_fragment_fast_news, parent, false));
            case TYPE_NEWS:
                return new ViewHolderNews(inflater.inflate(R.layout.list_item_fragment_recommend_news, parent, false));
            case TYPE_PICS:
                return new ViewHolderPics(inflater.inflate(R.layout.list_item_fragment_recommend_pics, parent, false));
            case TYPE_VIDEO:
                return new ViewHolderCommon(inflater.inflate(R.layout.list_item_fragment_common_layout, parent, false));
            case TYPE_LIVE:
                return new ViewHolderCommon(inflater.inflate(R.layout.list_item_fragment_common_layout, parent, false));
            case TYPE_SET_TO_MAIN_PAGE:
                return new ViewHolderSetToMainPage(inflater.inflate(R.layout.list_item_fragment_recommend_set_to_mainpage, parent, false));
            case TYPE_CHOOSE_AUTHOR:
                mViewHolderRecommendAuthor = new ViewHolderRecommendAuthor(inflater.inflate(R.layout.list_item_fragment_recommend_choose_author, parent, false));
                return mViewHolderRecommendAuthor;
            case TYPE_SUBSCRIBE:
                mViewHolderRecommendSubscribe = new ViewHolderRecommendSubscribe(inflater.inflate(R.layout.list_item_fragment_recommend_subscribe, parent, false));
                return mViewHolderRecommendSubscribe;
            case TYPE_CHOOSE_CLUB:
                return new ViewHolderRecommendChooseClub(inflater.inflate(R.layout.list_item_fragment_recommend_choose_club, parent, false));
            default:
                return new ViewHolderNews(inflater.inflate(R.layout.list_item_fragment_recommend_news, parent, false));
        }
    }

    /**
     * Dispatches on a fresh getItemViewType call, so each holder is cast to the class
     * onCreateViewHolder made for that type. The refreshNormalNews checks stop the title strip and
     * both carousels from being rebuilt, along with their scroll state, during a news-only
     * refresh.
     */
    @Override
    protected void onBindViewHolder(CustomViewHolder holder, TTNews data, int position) {
        switch (getItemViewType(position)) {
            case TYPE_TITLE:
                if (!refreshNormalNews) {
                    addTitleData((ViewHolderTitle) holder, data);
                }
                break;
            case TYPE_FAST_NEWS:
                addFastData((ViewHolderFastNews) holder, data, position);
                break;
            case TYPE_NEWS:
                addNewsData((ViewHolderNews) holder, data);
                break;
            case TYPE_PICS:
                addPicsData((ViewHolderPics) holder, data);
                break;
            case TYPE_VIDEO:
                addVideoData((ViewHolderCommon) holder, data);
                break;
            case TYPE_LIVE:
                addLiveData((ViewHolderCommon) holder, data);
                break;
            case TYPE_CHOOSE_AUTHOR:
                if(!refreshNormalNews) {
                    addChooseAuthorData((ViewHolderRecommendAuthor) holder);
                }
                break;
            case TYPE_SUBSCRIBE:
                if(!refreshNormalNews) {
                    addChooseAuthorNewsData((ViewHolderRecommendSubscribe) holder);
                }
                break;
            case TYPE_CHOOSE_CLUB:
                addRecommendClubsData((ViewHolderRecommendChooseClub) holder);
                break;
            case TYPE_SET_TO_MAIN_PAGE:
                // Rebinding replaces the two click listeners, so the holder keeps only one pair of
                // listeners.
                setOnClickListener((ViewHolderSetToMainPage) holder);
                break;
        }
    }

    /**
     * Drops every section list. After this the section binders find no data and do nothing, and
     * the nested adapters report zero items until the setters are called again.
     */
    public void ClearAllData() {
        tempRecommendAuthors = null;
        mRecommendAuthors = null;
        mSubscribeAuthorsNews = null;
        recommendClubs = null;
        newsBases = null;
    }

    /**
     * Returns the pool of recommended authors not yet moved into the carousel. addChooseAuthorData
     * and removeData shrink it over time.
     */
    public List<RecommendAuthor> getChangedRecommendAuthors() {
        return mRecommendAuthors;
    }

    public List<RecommendAuthor> getTempRecommendAuthors() {
        return tempRecommendAuthors;
    }

    /**
     * Holder for the recommended-author section. The "more" link opens SubscribeActivity with tag
     * ADD_SUB, the same target as the carousel's end card.
     */
    public class ViewHolderRecommendAuthor extends CustomViewHolder {

        RelativeLayout recommend_author_layout;
        CustomHorizontalRecycleView recommend_choose_author_recycleriew;
        TextView more_author;

        public ViewHolderRecommendAuthor(View item) {
            super(item);
            more_author.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, SubscribeActivity.class);
                    intent.putExtra("tag", "ADD_SUB");
                    activity.startActivity(intent);
                }
            });

            // Captures whatever onIsTouchHeader holds at construction; a later setIsTouchHeader
            // call does not reach this listener.
            recommend_choose_author_recycleriew.setOnTouchListener(new RecommendAdapter.HeaderTouchLisitener(onIsTouchHeader));
        }
    }

    /**
     * Holder for the subscribed-authors news section. Its "more" link writes a CUSTOM_MORE entry
     * to the local log, sends event 0503, then opens MySubscribeActivity.
     */
    public class ViewHolderRecommendSubscribe extends CustomViewHolder {

        RelativeLayout recommend_subscribe_layout;
        CustomHorizontalRecycleView subscribed_author_news;
        TextView more_subscribe;

        public ViewHolderRecommendSubscribe(View item) {
            super(item);
            more_subscribe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogModel.getInstance().putLogToDb(activity, LogIdEnum.CUSTOM_MORE, null);
                    NetworkUtils.getInstance().sendEventLogs("0503","",activity);
                    activity.startActivity(MySubscribeActivity.class);
                }
            });
            subscribed_author_news.setOnTouchListener(new RecommendAdapter.HeaderTouchLisitener(onIsTouchHeader));
        }
    }

    public class ViewHolderRecommendChooseClub extends CustomViewHolder {

        GridView recommend_clubs_grid_view;

        public ViewHolderRecommendChooseClub(View item) {
            super(item);
            // Writes the adapter-wide choose_club_done, so creating another club holder repoints
            // the shared button.
            choose_club_done = (TextView) item.findViewById(R.id.choose_club_done);
            recommend_clubs_grid_view.setVerticalScrollBarEnabled(false);
        }
    }

    public class ViewHolderSetToMainPage extends CustomViewHolder {

        TextView fragment_recommend_set_to_mainpage_no_tv, fragment_recommend_set_to_mainpage_yes_tv;

        public ViewHolderSetToMainPage(View item) {
            super(item);
        }
    }

    /**
     * Re-attaches both answers of the set-as-home prompt on each bind. "No" and "yes" call
     * setCustomIndex with false and true.
     */
    public void setOnClickListener(final ViewHolderSetToMainPage holder){
        holder.fragment_recommend_set_to_mainpage_no_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setCustomIndex(false);
            }
        });

        holder.fragment_recommend_set_to_mainpage_yes_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setCustomIndex(true);
            }
        });
    }

    /**
     * Sends the user's choice and removes the prompt row. The request URL carries the URL-encoded
     * user id and first=true or false. The response handlers show toasts and the result dialog and
     * store the choice locally only when the server answers with type "success".
     */
    protected void setCustomIndex(final boolean status) {
        String statusValue = status?"true":"false";
        String url = null;
        try {
            // UTF-8 is a charset every Java platform must support, so the
            // UnsupportedEncodingException branch, which would leave url null, is not reached in
            // practice.
            url = TTApp.getApp().initEntity.getApp().getUrls().getSet_custom_first()
                    + "?userId="+ URLEncoder.encode(SPUtils.getInstance().getUid(), "UTF-8") + "&first=" + statusValue ;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
            @Override
            public void success(String content) {
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    String type = jsonObject.getString("type");
                    if(type.equals("success")){
                        ToastUtils.getInstance().makeToast("设置成功");
                        // save_custom_init stores 1 after a successful "yes" and 0 after a
                        // successful "no". The dialog shows the matching picture.
                        if(status) {
                            ShowSetToMainPageSuccess(true);
                            SPUtils.getInstance().save_custom_init(1);
                        }else{
                            ShowSetToMainPageSuccess(false);
                            SPUtils.getInstance().save_custom_init(0);
                        }
                    } else {
                        ToastUtils.getInstance().makeToast("设置失败，请往我的-设置里修改");
                    }
                } catch (JSONException e) {
                    ToastUtils.getInstance().makeToast("设置失败，请往我的-设置里修改");
                    e.printStackTrace();
                }

            }

            @Override
            public void failed() {
                ToastUtils.getInstance().makeToast("设置失败，请往我的-设置里修改");
            }
        });
        // Runs right after the request is queued, not in its callback, so the prompt disappears
        // whatever the server answers. The code assumes the prompt is the row at index 0.
        dataList.remove(0);
        notifyDataSetChanged();
    }

    /**
     * Shows a dismissable picture dialog, using the "yes" image for success=true and the "no"
     * image otherwise. Tapping anywhere on the picture closes it.
     */
    public void ShowSetToMainPageSuccess(boolean success) {

        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        RelativeLayout relativeLayout = (RelativeLayout) layoutInflater.inflate(R.layout.dialog_set_custom_to_main_page, null);
        final Dialog dialog = new AlertDialog.Builder(activity, R.style.dialog_style).create();

        ImageView img = (ImageView)relativeLayout.findViewById(R.id.recommend_remind_dialog_bg);
        if(success){
            img.setBackgroundResource(R.mipmap.pic_remind_yes);
        }else {
            img.setBackgroundResource(R.mipmap.pic_remind_no);
        }

        // The custom layout, gravity and size are applied to the window after show(), so they
        // replace the AlertDialog's own content.
        dialog.show();
        dialog.getWindow().setContentView(relativeLayout);
        dialog.setCancelable(true);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // Fixes the window to 240 × 288 dp through xUtils' DensityUtil.
        dialog.getWindow().setLayout(DensityUtil.dip2px(240), DensityUtil.dip2px(288));
        // Reads back the params the content view received from setContentView and sets them again
        // unchanged.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)relativeLayout.getLayoutParams();

        relativeLayout.setLayoutParams(layoutParams);
        relativeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Fills the recommended-author carousel. It does nothing when both the pool and the visible
     * list are empty. On the first bind with an empty visible list, it moves up to five authors
     * from the pool and appends an empty placeholder for the end card. Later binds keep the
     * existing visible list, but each bind installs a new layout manager, adapter and animator.
     */
    public void addChooseAuthorData(final ViewHolderRecommendAuthor holder) {
        if ((mRecommendAuthors != null && mRecommendAuthors.size() > 0) || (tempRecommendAuthors != null && tempRecommendAuthors.size() > 0)) {
            // Example: a pool of 8 authors gives a visible list of the first 5 plus the
            // placeholder (6 items) and leaves 3 in the pool; a pool of 3 moves all 3, giving 4
            // items and an empty pool.
            if ((tempRecommendAuthors == null || tempRecommendAuthors.size() < 1)) {
                if (mRecommendAuthors.size() > 5) {
                    tempRecommendAuthors = new ArrayList<>();
                    for (int i = 0; i < 5; i++) {
                        tempRecommendAuthors.add(mRecommendAuthors.get(i));
                    }
                    // removeAll drops every pool entry equal to one that was just copied, so
                    // duplicates of a moved author leave the pool too.
                    mRecommendAuthors.removeAll(tempRecommendAuthors);
                    LogUtils.logI(TAG, "" + mRecommendAuthors.size());
                } else {
                    tempRecommendAuthors = new ArrayList<>(mRecommendAuthors);
                    mRecommendAuthors.removeAll(tempRecommendAuthors);
                }

                // This empty RecommendAuthor must stay last: AuthorRecycleAdapter renders the last
                // position as the end card, and removeData inserts refills just before it.
                RecommendAuthor recommendAuthor = new RecommendAuthor();
                tempRecommendAuthors.add(recommendAuthor);
            }
            final RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.recommend_choose_author_recycleriew.setLayoutManager(layoutManager);

            final AuthorRecycleAdapter authorRecycleAdapter = new AuthorRecycleAdapter();
            holder.recommend_choose_author_recycleriew.setAdapter(authorRecycleAdapter);
            DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
            // 200 ms remove and add animations play when removeData takes a followed author out
            // and slides a pool author in.
            defaultItemAnimator.setRemoveDuration(200);
            defaultItemAnimator.setAddDuration(200);
            holder.recommend_choose_author_recycleriew.setItemAnimator(defaultItemAnimator);
            authorRecycleAdapter.notifyDataSetChanged();

            // 蒙层
            if ((!SPUtils.getInstance().isEverSeeMaskCustom()) && RecommendFragment.visableToUser && SPUtils.getInstance().isLogin()) {
                SPUtils.getInstance().setAlreadySeeMaskCustom();
                // Posting to the carousel delays the event until after the view is laid out, so
                // the receiver gets a measured view and its "more" link.
                holder.recommend_choose_author_recycleriew.post(new Runnable() {
                    @Override
                    public void run() {
                        EventMessage eventMessage = new EventMessage(EventType.SHOW_HINT_MASK, RecommendFragment.class);
                        eventMessage.putData("view", holder.recommend_choose_author_recycleriew);
                        eventMessage.putData("more_view", holder.more_author);
                        EventPost.postMainThread(eventMessage);
                    }
                });
            }

        }
    }

    /**
     * Fills the subscribed-authors news carousel when it has items, then restores its previous
     * horizontal scroll from the position and offset kept on TTApp. The carousel therefore keeps
     * its place across rebinds and adapter recreation.
     */
    public void addChooseAuthorNewsData(final ViewHolderRecommendSubscribe holder) {
        if (mSubscribeAuthorsNews != null && mSubscribeAuthorsNews.size() > 0) {
            RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.subscribed_author_news.setLayoutManager(layoutManager);

            final AuthorNewsRecycleAdapter authorNewsRecycleAdapter = new AuthorNewsRecycleAdapter();
            holder.subscribed_author_news.setAdapter(authorNewsRecycleAdapter);
            holder.subscribed_author_news.setItemAnimator(new DefaultItemAnimator());

            int offset = TTApp.getApp().getLastOffset();
            int position = TTApp.getApp().getLastPosition();
            ((LinearLayoutManager) (holder.subscribed_author_news.getLayoutManager()))
                    .scrollToPositionWithOffset(position, offset);
            // Clearing first keeps repeated binds of the same RecyclerView from stacking scroll
            // listeners that would each write to TTApp.
            holder.subscribed_author_news.clearOnScrollListeners();
            holder.subscribed_author_news.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Only the latest horizontal delta is stored, not a running total.
                    TTApp.getApp().setMySubscribeNewsScrollPosition(dx);
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // On each scroll state change, records the adapter position of the first
                    // attached child and its left edge. A first child scrolled 40 px off screen
                    // gives offset -40, which scrollToPositionWithOffset later reapplies.
                    if (recyclerView.getLayoutManager() != null) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        View view = linearLayoutManager.getChildAt(0);
                        if (view != null) {
                            int offset = view.getLeft();
                            int firstItem = linearLayoutManager.getPosition(view);
                            TTApp.getApp().setLastOffset(offset);
                            TTApp.getApp().setLastPosition(firstItem);
                        }
                    }
                }
            });
            authorNewsRecycleAdapter.notifyDataSetChanged();

            // 蒙层
            if ((!SPUtils.getInstance().isEverSeeMaskCustom()) && RecommendFragment.visableToUser && SPUtils.getInstance().isLogin()) {
                SPUtils.getInstance().setAlreadySeeMaskCustom();
                holder.subscribed_author_news.post(new Runnable() {
                    @Override
                    public void run() {
                        EventMessage eventMessage = new EventMessage(EventType.SHOW_HINT_MASK, RecommendFragment.class);
                        eventMessage.putData("view", holder.subscribed_author_news);
                        eventMessage.putData("more_view", holder.more_subscribe);
                        EventPost.postMainThread(eventMessage);
                    }
                });
            }
        }
    }

    /**
     * Horizontal adapter over tempRecommendAuthors. Every position except the last shows an author
     * with a follow button; the last shows the "more authors" card. It reads and edits the outer
     * adapter's lists directly.
     */
    public class AuthorRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private static final int TYPE_NORMAL = 0;
        private static final int TYPE_END = 1;

        @Override
        public int getItemViewType(int position) {
            // RecyclerView asks only for positions below getItemCount, which is 0 for a null or
            // empty list, so the list here has at least one item.
            if (position == tempRecommendAuthors.size() - 1) {
                return TYPE_END;
            } else {
                return TYPE_NORMAL;
            }
        }

        @Override
        public int getItemCount() {
            if (tempRecommendAuthors != null && tempRecommendAuthors.size() > 0) {
                return tempRecommendAuthors.size();
            }
            return 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_NORMAL) {
                return new AuthorViewHolder(LayoutInflater.from(activity).inflate(R.layout.fragment_recommend_author_item, parent, false));
            } else {
                return new AuthorViewHolderEnd(LayoutInflater.from(activity).inflate(R.layout.fragment_recommend_author_item_end, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            switch (getItemViewType(position)) {
                case TYPE_NORMAL:
                    GlideUtils.loadCircleImageView(activity, tempRecommendAuthors.get(position).authorHeadImage, ((AuthorViewHolder) holder).author_avatar);
                    ((AuthorViewHolder) holder).author_name.setText(tempRecommendAuthors.get(position).authorName);
                    // A null profile is shown as an empty string, so a recycled holder does not
                    // keep the previous author's profile.
                    if (tempRecommendAuthors.get(position).authorProfile == null) {
                        ((AuthorViewHolder) holder).author_title.setText("");
                    } else {
                        ((AuthorViewHolder) holder).author_title.setText(tempRecommendAuthors.get(position).authorProfile);
                    }
                    ((AuthorViewHolder) holder).author_focus.setOnTouchListener(new HeaderTouchLisitener(onIsTouchHeader));
                    ((AuthorViewHolder) holder).author_focus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // When the list holds just one author plus the end card, following
                            // posts REFRESH_ALL_TYPE to MainActivity instead of sending the
                            // request and removing the card.
                            if (tempRecommendAuthors.size() == 2) {
                                EventPost.postMainThread(new EventMessage(EventType.REFRESH_ALL_TYPE, MainActivity.class));
                            } else {
                                // Sends the follow request with the editor id and user id passed
                                // through SecurityUtil.encryptByteDES_2. Both callbacks are empty,
                                // so the card is removed at once whatever the server answers.
                                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), TTApp.getApp().initEntity.getApp().getUrls().getAddsub(), new RequestUrlCallback<String>() {
                                    @Override
                                    public void success(String s) {

                                    }

                                    @Override
                                    public void failed() {

                                    }
                                }, "editorid", SecurityUtil.encryptByteDES_2(tempRecommendAuthors.get(position).authorId), "userid", SecurityUtil.encryptByteDES_2(SPUtils.getInstance().getUid()));
                                // position is the one captured at bind time; removeData's range
                                // rebind refreshes the captured positions of the cards that shift.
                                removeData(position);
                            }

                        }
                    });
                    break;
                // End card: same destination as the section's "more" link, with the touch callback
                // attached so the carousel reports touches here too.
                case TYPE_END:
                    ((AuthorViewHolderEnd) holder).subscribe_more_author.setOnTouchListener(new HeaderTouchLisitener(onIsTouchHeader));
                    ((AuthorViewHolderEnd) holder).subscribe_more_author.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, SubscribeActivity.class);
                            intent.putExtra("tag", "ADD_SUB");
                            activity.startActivity(intent);
                        }
                    });
                    break;
            }
        }

        /**
         * Ids are positions, so after removeData the same author can carry a different id.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        class AuthorViewHolder extends RecyclerView.ViewHolder {
            ImageView author_avatar;
            TextView author_name;
            TextView author_title;
            TextView author_focus;

            public AuthorViewHolder(View view) {
                super(view);
                author_avatar = (ImageView) view.findViewById(R.id.author_avatar);
                author_name = (TextView) view.findViewById(R.id.author_name);
                author_title = (TextView) view.findViewById(R.id.author_title);
                author_focus = (TextView) view.findViewById(R.id.author_focus);
            }
        }

        class AuthorViewHolderEnd extends RecyclerView.ViewHolder {
            RelativeLayout subscribe_more_author;

            public AuthorViewHolderEnd(View view) {
                super(view);
                subscribe_more_author = (RelativeLayout) view.findViewById(R.id.subscribe_more_author);
            }
        }

        /**
         * Removes the followed author at position and refills from the pool. Example: visible
         * [A,B,C,D,E,end] with pool [F,G,H]; following B leaves [A,C,D,E,F,end] with pool [G,H].
         * The adapter gets an item-removed notice at 1, an item-inserted notice at 5 and a range
         * change over 1..5.
         */
        public void removeData(int position) {
            RecommendAuthor temp = tempRecommendAuthors.get(position);
            tempRecommendAuthors.remove(position);
            notifyItemRemoved(position);

            // Also drops any pool entry with the same authorId, so the followed author cannot come
            // back as a refill.
            if (mRecommendAuthors != null && mRecommendAuthors.size() > 0) {
                RecommendAuthor remove = null;
                for (RecommendAuthor recommendAuthor : mRecommendAuthors) {
                    if (recommendAuthor.authorId.equals(temp.authorId)) {
                        remove = recommendAuthor;
                    }
                }
                if (remove != null) {
                    mRecommendAuthors.remove(remove);
                }
                if (mRecommendAuthors.size() > 0) {
                    // Inserting at size - 1 places the refill just before the trailing end card,
                    // which keeps that card last.
                    tempRecommendAuthors.add(tempRecommendAuthors.size() - 1, mRecommendAuthors.get(0));
                    mRecommendAuthors.remove(0);
                    notifyItemInserted(tempRecommendAuthors.size() - 1);
                }
            }

            // Rebinding from the removed position to the end refreshes the position captured by
            // each follow listener. Without it, later taps would act on stale indices.
            if (position != tempRecommendAuthors.size()) {
                notifyItemRangeChanged(position, tempRecommendAuthors.size() - position);
            }

        }
    }

    /**
     * Horizontal adapter over mSubscribeAuthorsNews, one card per article with avatar, author,
     * relative time and title. Tapping opens the screen that matches the article type.
     */
    public class AuthorNewsRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            if (mSubscribeAuthorsNews != null && mSubscribeAuthorsNews.size() > 0) {
                return mSubscribeAuthorsNews.size();
            }
            return 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            return new AuthorNewsViewHolder(LayoutInflater.from(activity).inflate(R.layout.fragment_recommend_subscribe_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Each bind reads the item from the outer list, so replacing that list through
            // setChooseAuthorNewsData changes what these cards show once they are rebound.
            GlideUtils.loadCircleImageView(activity, mSubscribeAuthorsNews.get(position).authorHeadImage, ((AuthorNewsViewHolder) holder).author_avatar);
            ((AuthorNewsViewHolder) holder).author_name.setText(mSubscribeAuthorsNews.get(position).authorName);
            CommonUtils.showTimeFromNow(mSubscribeAuthorsNews.get(position).newstime, ((AuthorNewsViewHolder) holder).published_time);
            ((AuthorNewsViewHolder) holder).subscribe_item_title.setText(mSubscribeAuthorsNews.get(position).title);
            final TTNews tt = mSubscribeAuthorsNews.get(position);
            ((AuthorNewsViewHolder) holder).author_news_item_layout.setOnTouchListener(new HeaderTouchLisitener(onIsTouchHeader));
            ((AuthorNewsViewHolder) holder).author_news_item_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Items with no type are ignored on tap. Other unknown types write the log
                    // entry but open nothing.
                    if (tt == null || tt.type == null) {
                        return;
                    }
                    LogModel.getInstance().putLogToDb(activity, LogIdEnum.CUSTOM_CONTENT, LogValueFactory.createCustomContentValue(tt.id, tt.title, tt.type, tt.authorName));
                    if (tt.type.equals("1")) { // 快讯
                        Intent intent = new Intent(activity, NewsFlashActivity.class);
                        intent.putExtra("jump_id", tt.id);
                        activity.startActivity(intent);
                    } else if (tt.type.equals("2")) { // 文章
                        Intent intent = new Intent(activity, NewsDetailActivity.class);
                        // Article ids are parsed as int for NewsDetailActivity, so a non-numeric
                        // id throws NumberFormatException here.
                        intent.putExtra("jump_id", Integer.parseInt(tt.id));
                        activity.startActivity(intent);
                    } else if (tt.type.equals("4")) { // 图集
                        Intent intent = new Intent(activity, ImagePagerActivity.class);
                        // The whole TTNews is passed; its pic_list is whatever the fetch further
                        // down has stored on it by the time of the tap.
                        intent.putExtra("imgs", tt);
                        intent.putExtra("position", 0);
                        activity.startActivity(intent);
                    } else if (tt.type.equals("5")) { // 视频
                        VideoDetailActivity.toVideoDetailActivity(activity, tt.id, tt.detailurl, tt.videourl, tt.superVideourl, tt.standardVideourl, tt.title,tt.summary, tt.thumbnail, tt.authorName, tt.authorHeadImage, tt.autohrDescription, tt.authorId, tt.authorSubscribe, tt.authorAuthentication);
                    } else if (tt.type.equals("10")) { // 直播
                        // Live items are flagged with go_from_viewpager and the XMPP connection is
                        // opened before NewsLiveActivity starts, with the item passed as a
                        // Serializable.
                        tt.go_from_viewpager = true;
                        XmppConnection.getInstance().openConnectionAndLogin();
                        Intent intent = new Intent(activity, NewsLiveActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("TTNews", tt);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    }
                }
            });
            final TTNews t = mSubscribeAuthorsNews.get(position);
            // Gallery items fetch their picture list from picsList on every bind, and store it on
            // the item only when the parsed list is non-empty.
            if (mSubscribeAuthorsNews.get(position).type.equals("4")) {
                String imgListUrl = tt.picsList;
                NetworkUtils.getInstance().get(imgListUrl, new CustomCallback() {
                    @Override
                    public void success(Call call, String json) {
                        List<TTNews> imgList = JsonParserUtils.getNewsListPicListDatas(json);
                        if(imgList != null && imgList.size() > 0) {
                            t.pic_list = imgList;
                        }
                    }

                    @Override
                    public void error(Call call, IOException exception) {

                    }
                });
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        class AuthorNewsViewHolder extends RecyclerView.ViewHolder {
            ImageView author_avatar;
            TextView author_name;
            TextView published_time;
            TextView subscribe_item_title;
            RelativeLayout author_news_item_layout;

            public AuthorNewsViewHolder(View view) {
                super(view);
                author_news_item_layout = (RelativeLayout) view.findViewById(R.id.author_news_item_layout);
                author_avatar = (ImageView) view.findViewById(R.id.author_avatar);
                author_name = (TextView) view.findViewById(R.id.author_name);
                published_time = (TextView) view.findViewById(R.id.published_time);
                subscribe_item_title = (TextView) view.findViewById(R.id.subscribe_item_title);
            }
        }
    }

    /**
     * Binds the club grid and its done button whenever clubs exist. It sets the button's enabled
     * look from the current follow states. The done handler re-checks them and posts
     * REFRESH_ALL_TYPE to MainActivity only if at least one club is followed.
     */
    public void addRecommendClubsData(final ViewHolderRecommendChooseClub holder) {
        if (recommendClubs != null && recommendClubs.size() > 0) {
            final RecommendClubsGrideViewAdapter recommendClubsGrideViewAdapter = new RecommendClubsGrideViewAdapter();
            holder.recommend_clubs_grid_view.setAdapter(recommendClubsGrideViewAdapter);
            changeDoneBtnStatus();
            choose_club_done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean flag = false;
                    for (CustomNewsSecondary customNewsSecondary : recommendClubs) {
                        if (customNewsSecondary.status == 1) {
                            flag = true;
                        }
                    }
                    if (!flag) {
                        return;
                    }
                    EventMessage eventMessageDone = new EventMessage(EventType.REFRESH_ALL_TYPE, MainActivity.class);
                    EventPost.postMainThread(eventMessageDone);
                }
            });
            recommendClubsGrideViewAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Plain view cache for one grid cell, kept in the cell's tag so recycled cells skip the
     * findViewById calls.
     */
    class RecommendClubsViewHolder {
        RelativeLayout fragment_recommend_club_item_layout;
        RelativeLayout fragment_recommend_club_item_round_layout;
        ImageView fragment_recommend_club_item_iv;
        TextView fragment_recommend_club_item_name;

    }

    /**
     * Grid adapter over recommendClubs with one extra trailing "more" cell that opens
     * AllRecommendActivity. Tapping a club cell toggles its follow status on the server.
     */
    public class RecommendClubsGrideViewAdapter extends BaseAdapter {

        private static final String STATUS_YES = "YES";
        private static final String STATUS_NO = "NO";

        /**
         * One cell per club plus the trailing "more" cell: 7 clubs give 8 cells. With no clubs
         * only the "more" cell is counted.
         */
        @Override
        public int getCount() {
            if (recommendClubs != null && recommendClubs.size() > 0) {
                return recommendClubs.size() + 1;
            }
            return 1;
        }

        @Override
        public Object getItem(int position) {
            if (recommendClubs != null && recommendClubs.size() > 0) {
                return recommendClubs.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses convertView when given and reads the cached holder from its tag, otherwise
         * inflates a cell and stores a new holder in it.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            RecommendClubsViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.fragment_recommend_club_item, parent, false);
                holder = new RecommendClubsViewHolder();
                holder.fragment_recommend_club_item_layout = (RelativeLayout) convertView.findViewById(R.id.fragment_recommend_club_item_layout);
                holder.fragment_recommend_club_item_round_layout = (RelativeLayout) convertView.findViewById(R.id.fragment_recommend_club_item_round_layout);
                holder.fragment_recommend_club_item_iv = (ImageView) convertView.findViewById(R.id.fragment_recommend_club_item_iv);
                holder.fragment_recommend_club_item_name = (TextView) convertView.findViewById(R.id.fragment_recommend_club_item_name);
                convertView.setTag(holder);
            } else {
                holder = (RecommendClubsViewHolder) convertView.getTag();
            }

            // The position equal to the club count is the extra cell. It gets the "more" icon and
            // label and opens AllRecommendActivity.
            if (position == recommendClubs.size()) {
                holder.fragment_recommend_club_item_iv.setBackgroundResource(R.mipmap.icon_more);
                holder.fragment_recommend_club_item_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.startActivity(AllRecommendActivity.class);
                    }
                });
                holder.fragment_recommend_club_item_name.setText("更多");
            } else {
                // The click handler keeps this cell's round layout so changeFocusStatus can
                // repaint it when the response arrives.
                final RecommendClubsViewHolder viewHolder = holder;
                holder.fragment_recommend_club_item_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeFocusStatus(position, viewHolder.fragment_recommend_club_item_round_layout);
                    }
                });
                // Background reflects the cached status: 1 draws the focused ring, anything else
                // the normal one.
                if (recommendClubs.get(position).status == 1) {
                    holder.fragment_recommend_club_item_round_layout.setBackgroundResource(R.drawable.fragment_recommend_club_item_focus_bg);
                } else {
                    holder.fragment_recommend_club_item_round_layout.setBackgroundResource(R.drawable.fragment_recommend_club_item_normal_bg);
                }


                // Icon and name are set only when present, so a cell recycled for a club without
                // them keeps the previous values.
                if (recommendClubs.get(position).icon != null) {
                    GlideUtils.loadCircleImageView(activity, recommendClubs.get(position).icon, holder.fragment_recommend_club_item_iv);
                }

                if (recommendClubs.get(position).name != null) {
                    holder.fragment_recommend_club_item_name.setText(recommendClubs.get(position).name);
                }
            }

            return convertView;
        }

        /**
         * Requests the opposite of the club's current state: status 0 sends YES, any other value
         * sends NO. The local status flips between 0 and 1 only after a "success" reply. An
         * "error" reply shows the server's message in a centred toast. The done button state is
         * refreshed after either reply.
         */
        private void changeFocusStatus(final int position, final RelativeLayout view) {
            String url = TTApp.getApp().initEntity.getApp().getUrls().getCustom_follow();
            final String status = recommendClubs.get(position).status == 0 ? STATUS_YES : STATUS_NO;
            NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
                @Override
                public void success(String content) {
                    SuccessBean successBean = JsonParserUtils.parserSuccessData(content);
                    if ("success".equals(successBean.getType())) {
                        // The flip is based on the status at reply time, not at request time, so
                        // two quick taps each invert whatever the state is when their reply lands.
                        recommendClubs.get(position).status = recommendClubs.get(position).status == 0 ? 1 : 0;
                        if (recommendClubs.get(position).status == 1) {
                            view.setBackgroundResource(R.drawable.fragment_recommend_club_item_focus_bg);
                        } else {
                            view.setBackgroundResource(R.drawable.fragment_recommend_club_item_normal_bg);
                        }
                    } else if ("error".equals(successBean.getType())) {
                        Toast toast = Toast.makeText(activity, successBean.getContent(), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                        toast.show();
                    }
                    changeDoneBtnStatus();
                }

                @Override
                public void failed() {
                    ToastUtils.getInstance().makeToast(null);
                }
            }, "userId", SPUtils.getInstance().getUid(), "wordId", recommendClubs.get(position).id + "", "status", status);
        }
    }

    /**
     * Enables the done button when any club has status 1 and disables it otherwise, switching
     * background and clickability together. recommendClubs and choose_club_done must both be
     * non-null.
     */
    protected void changeDoneBtnStatus() {
        boolean flag = false;
        for (CustomNewsSecondary customNewsSecondary : recommendClubs) {
            if (customNewsSecondary.status == 1) {
                flag = true;
            }
        }
        if (flag) {// 有俱乐部选中，更改点击按钮状态
            choose_club_done.setBackgroundResource(R.drawable.fragment_recommend__choose_clubs_done_clickable_bg);
            choose_club_done.setClickable(true);
        } else {
            choose_club_done.setBackgroundResource(R.drawable.fragment_recommend__choose_clubs_done_unclickable_bg);
            choose_club_done.setClickable(false);
        }
    }

    /**
     * Replaces the pool used to fill and refill the author carousel. addChooseAuthorData reads it
     * on the next bind.
     */
    public void setChooseAuthorData(List<RecommendAuthor> recommendAuthors) {
        this.mRecommendAuthors = recommendAuthors;
    }

    /**
     * Replaces the visible author list. A non-empty list skips the split from the pool, so a
     * caller should include the trailing end-card entry.
     */
    public void setTempChooseAuthorData(List<RecommendAuthor> recommendAuthors) {
        this.tempRecommendAuthors = recommendAuthors;
    }

    /**
     * Replaces the list behind the subscribed-authors news carousel; takes effect on the next bind
     * of that section.
     */
    public void setChooseAuthorNewsData(List<TTNews> subscribeAuthorsNews) {
        this.mSubscribeAuthorsNews = subscribeAuthorsNews;
    }

    /**
     * Replaces the clubs shown in the grid; addRecommendClubsData and the grid adapter read it
     * directly.
     */
    public void setRecommendClubsData(List<CustomNewsSecondary> customNewsSecondaries) {
        this.recommendClubs = customNewsSecondaries;
    }

    /**
     * Replaces the club list that initImageView turns into tabs on the next title bind.
     */
    public void setTitleData(List<CustomNewsBase> customNewsBases) {
        this.newsBases = customNewsBases;
    }

    /**
     * Holder for the club tab strip. Building it repoints the adapter-wide scrollView. The add
     * button logs CUSTOM_MANAGE and opens AllRecommendActivity.
     */
    public class ViewHolderTitle extends CustomViewHolder {
        LinearLayout llContent;
        RelativeLayout add_more_clubs_layout;

        public ViewHolderTitle(View item) {
            super(item);
            llContent = (LinearLayout) item.findViewById(R.id.ll_content);
            scrollView = (ObservableScrollView) item.findViewById(R.id.scroll_view);
            add_more_clubs_layout = (RelativeLayout) item.findViewById(R.id.add_more_clubs_layout);
            add_more_clubs_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogModel.getInstance().putLogToDb(activity, LogIdEnum.CUSTOM_MANAGE, null);
                    activity.startActivity(AllRecommendActivity.class);
                }
            });
        }
    }

    /**
     * Holds three alternative layouts: text-only (1), small image (2) and large image (3).
     * addFastData shows one and hides the others on each bind.
     */
    public class ViewHolderFastNews extends CustomViewHolder {
        ImageView fast_news_layout_3_big_img_suggest_tag;
        ImageView fast_news_layout_3_big_img_img;
        ImageView suggest_layout_fast_news;
        ImageView fast_news_img;
        TextView fast_news_title_1;
        TextView fast_news_time_1;
        TextView fast_news_author_1;
        TextView fast_news_title_2;
        TextView fast_news_author_2;
        TextView fast_news_time_2;
        TextView fast_news_layout_3_big_img_title;
        TextView fast_news_layout_3_big_img_author_name;
        TextView fast_news_layout_3_big_img_time;

        RelativeLayout fast_news_layout_1;
        RelativeLayout fast_news_layout_2;
        RelativeLayout fast_news_layout_3;

        public ViewHolderFastNews(View item) {
            super(item);
        }
    }

    /**
     * Rebuilds the tabs into this holder's container with the adapter-wide club list, then passes
     * the tab strip and the refresh layout to CommonUtils.isSwipeRefreshClash.
     */
    private void addTitleData(ViewHolderTitle holderTitle, TTNews data) {
        initImageView(newsBases, data, holderTitle.llContent, scrollView);
        CommonUtils.isSwipeRefreshClash(scrollView, layout_swipe_refresh);
    }

    /**
     * Builds one tab per club into llContent and records its views in the parallel arrays. It then
     * installs a scroll listener that reports x to the fragment, and posts a task that restores
     * the selected tab. A null club list leaves the container as it was.
     */
    private void initImageView(final List<CustomNewsBase> newsBases, final TTNews recommendDetailNewsData, LinearLayout llContent, final ObservableScrollView scrollView) {
        if (null != newsBases) {
            if (null != llContent) {
                // Clearing first keeps a rebind from appending a second set of tabs.
                llContent.removeAllViews();
            }
            views = new View[newsBases.size()];
            imgs = new ImageView[newsBases.size()];
            club_names = new TextView[newsBases.size()];
            linearLayouts = new RelativeLayout[newsBases.size()];
            for (int i = 0; i < newsBases.size(); i++) {
                if (i < newsBases.size()) {
                    topNewsTitle = newsBases.get(i);
                }
                View view = LayoutInflater.from(activity).inflate(R.layout.item_recommend_detail_title, null);
                final ImageView iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
                final TextView club_name = (TextView) view.findViewById(R.id.club_name);
                final RelativeLayout ll_imge_content = (RelativeLayout) view.findViewById(R.id.ll_imge_content);
                if (i == newsBases.size()) {
                    club_name.setText("管理");
                    club_name.setTextColor(Color.parseColor("#222222"));
                    iv_icon.setBackgroundResource(R.mipmap.icon_add);
                } else if (i == 0 && newsBases.size() >= 2) {
                    club_name.setText("全部");
                    iv_icon.setBackgroundResource(R.mipmap.icon_fragment_recommend_title_all);
                    iv_icon.setPadding(4, 4, 4, 4);
                } else {
                    if (newsBases.size() == 1) {
                        ll_imge_content.setBackgroundResource(R.drawable.fragment_recommend_club_choosed_item_focus_bg);
                    }
                    club_name.setText(topNewsTitle.name);
                    GlideUtils.loadImageView(activity, topNewsTitle.icon, iv_icon);
                }

                views[i] = view;
                imgs[i] = iv_icon;
                club_names[i] = club_name;
                linearLayouts[i] = ll_imge_content;
                // Copy of the loop index for the click handler, which needs a final value.
                final int position = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps are refused with a toast when the club list is empty, or when the
                        // fragment reports title_item_clickable false while loading.
                        if (newsBases == null || newsBases.size() < 1) {
                            ToastUtils.getInstance().makeToast("请刷新重试");
                            return;
                        }
                        if (!mFragment.title_item_clickable) {
                            ToastUtils.getInstance().makeToast("加载中，请稍后");
                            return;
                        }
                        // The "all" tab loads the combined feed through initFocusClubsDataSingle.
                        // Any other tab posts HAS_NEW_MSG to MainActivity with the index and the
                        // club id. Both paths log the club name and select the tab with
                        // auto-scrolling.
                        if (position == 0 && newsBases.size() >= 2) {
                            mFragment.initFocusClubsDataSingle();
                            LogModel.getInstance().putLogToDb(activity, LogIdEnum.CUSTOM_CHANNEL, LogValueFactory.createCustomChannelValue(newsBases.get(position).name));
                            setTopTabSelect(newsBases, position, scrollView, 1, false);
                            mFragment.setClickPosition(newsBases, position);
                        } else {
                            mFragment.setClickPosition(newsBases, position);
                            EventMessage eventMessage = new EventMessage(EventType.HAS_NEW_MSG, MainActivity.class);
                            eventMessage.putData("position", position);
                            eventMessage.putData("recommendId", newsBases.get(position).id);
                            EventPost.postMainThread(eventMessage);
                            LogModel.getInstance().putLogToDb(activity, LogIdEnum.CUSTOM_CHANNEL, LogValueFactory.createCustomChannelValue(newsBases.get(position).name));
                            setTopTabSelect(newsBases, position, scrollView, 1, false);
                        }
                    }
                });
                llContent.addView(view);
            }

            // Keeps the fragment's ScrolledX equal to the strip's scroll x, so the next rebuild
            // can return to the same place.
            scrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
                @Override
                public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                    mFragment.setScrollPosition(x);
                    mFragment.ScrolledX = x;
                }
            });

            // Posted so it runs after layout. setTopTabSelect divides the measured strip width,
            // which is not known before layout.
            scrollView.post(new Runnable() {
                @Override
                public void run() {

                    // CheckedPosition -1 means nothing was chosen yet, so tab 0 is selected with
                    // auto-scroll. Otherwise the saved tab is selected with smooth=true, which
                    // skips auto-scroll, and the strip returns to the saved ScrolledX.
                    if (mFragment.CheckedPosition == -1) {
                        setClickPosition(newsBases, 0, false);
                    } else {
                        setClickPosition(newsBases, mFragment.CheckedPosition, true);
                        scrollView.smoothScrollTo(mFragment.ScrolledX, 0);
                    }

                    if (mFragment.ScrolledX != 0) {
                        scrollView.smoothScrollTo(mFragment.ScrolledX, 0);
                    }
                }
            });

        }
    }

    /**
     * Jumps the current tab strip to x without animation; ignored until a title holder exists.
     */
    public void setScrollPosition(int position) {
        if (null != scrollView) {
            scrollView.scrollTo(position, 0);
        }
    }

    /**
     * Replaces the club list and selects position in the current strip without auto-scroll. The
     * tab arrays must already match the list.
     */
    public void setClickPosition(List<CustomNewsBase> newsBases, final int position, boolean smooth) {
        this.newsBases = newsBases;
        setTopTabSelect(newsBases, position, scrollView, 1, smooth);
    }

    /**
     * Marks the tab at position as selected and every other tab as unselected. It stores the
     * choice in the fragment and, when from is 1 and smooth is false, scrolls the strip so the
     * chosen tab comes into view.
     */
    private void setTopTabSelect(List<CustomNewsBase> titles, int position, HorizontalScrollView horizontalScrollView,
                                 int from, boolean smooth) {
        currentTitleId = titles.get(position).id;
        mFragment.CheckedPosition = position;
        for (int i = 0; i < titles.size(); i++) {
            final View view = views[i];
            final ImageView img = imgs[i];
            final TextView name = club_names[i];
            final RelativeLayout layout = linearLayouts[i];
            // With six tabs in a 600 px strip, each tab slot is 100 px. views.length is the tab
            // count from the last initImageView call.
            eachWidth = horizontalScrollView.getChildAt(0).getWidth() / views.length;
            int itemId = titles.get(i).id;
            // Selection compares club ids, so every tab whose id equals the chosen club's is drawn
            // as selected.
            boolean selected = currentTitleId == itemId;
            layout.setSelected(selected);
            if (currentTitleId == itemId) {
                layout.setBackgroundResource(R.drawable.fragment_recommend_club_choosed_item_focus_bg);
                name.setTextColor(Color.parseColor("#222222"));
                // Tab 0 switches to its focused "all" icon when selected and back to the plain one
                // when not. With only one club, tab 0 keeps its club icon when selected.
                if (i == 0 && titles != null && titles.size() > 1) {
                    img.setBackgroundResource(R.mipmap.icon_fragment_recommend_title_all_focus);
                }
            } else {
                layout.setBackgroundResource(R.drawable.fragment_recommend_club_choosed_item_normal_bg);
                name.setTextColor(Color.parseColor("#999999"));
                if (i == 0) {
                    img.setBackgroundResource(R.mipmap.icon_fragment_recommend_title_all);
                }
            }
            // The selected tab stops taking clicks, so tapping it again does not reload the same
            // club.
            view.setClickable(currentTitleId != itemId);
            // With eachWidth 100 and the chosen tab at left 400, width 100: moving right gives x =
            // 400 + 50 - 50 - 200 = 200, leaving two tabs visible to its left. Moving left gives x
            // = 400, placing it at the left edge. Reselecting the same index does not scroll.
            if ((currentTitleId == itemId) && from == 1 && !smooth) {
                if (prePosition < position) {
                    int x = view.getLeft() + view.getMeasuredWidth() / 2 - eachWidth / 2 - 2 * eachWidth;
                    horizontalScrollView.smoothScrollTo(x, 0);
                    mFragment.ScrolledX = x;
                } else if (prePosition > position) {
                    int x = view.getLeft() + view.getMeasuredWidth() / 2 - eachWidth / 2;
                    horizontalScrollView.smoothScrollTo(x, 0);
                    mFragment.ScrolledX = x;
                }
            }
        }
        // Saved for the next call's scroll-direction check.
        prePosition = position;
    }

    /**
     * Picks one of the three fast-news layouts. Non-null suggest_type marks a recommended item:
     * imgType 2 uses the large image, 0 or 1 the small one with the suggest tag. Other items use
     * the text-only layout for imgType 0 or 1 without images, the small layout with the tag hidden
     * when images exist, and the large layout for imgType 2.
     */
    private void addFastData(ViewHolderFastNews holder, TTNews data, int position) {
        if (data.suggest_type != null) {
            if (data.imgType == 2) { // 推荐的快讯
                holder.fast_news_layout_1.setVisibility(View.GONE);
                holder.fast_news_layout_2.setVisibility(View.GONE);
                holder.fast_news_layout_3.setVisibility(View.VISIBLE);

                holder.fast_news_layout_3_big_img_title.setSelected(((MainActivity) activity).isNewsHaveRead(data.id));
                holder.fast_news_layout_3_big_img_title.setText(data.shorttitle);
                if (data.img != null && data.img.size() > 0) {
                    // On Wi-Fi the full image URL is loaded; otherwise the thumbnail.
                    if (CommonUtils.isWifiConnected(activity.getApplicationContext())) {
                        GlideUtils.loadRoundedCornersImageView(activity, data.img.get(0).imgurl, holder.fast_news_layout_3_big_img_img, 4);
                    } else {
                        GlideUtils.loadRoundedCornersImageView(activity, data.img.get(0).thumbnail, holder.fast_news_layout_3_big_img_img, 4);
                    }
                } else {
                    holder.fast_news_layout_3_big_img_img.setImageResource(R.mipmap.loding_img_2_1);
                }

                //未做判断，处理的图片是16：9的
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.fast_news_layout_3_big_img_img.getLayoutParams();
                // With a 1080 px screen and dip2px(30) = 90, the image is 990 px wide and 990 /
                // 1.78 = 556.2, truncated to 556 px high, close to 16:9.
                layoutParams.width = AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30);
                layoutParams.height = (int) ((float) (AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30)) / 1.78);
                holder.fast_news_layout_3_big_img_img.setLayoutParams(layoutParams);

                holder.fast_news_layout_3_big_img_author_name.setText(data.authorName);
                CommonUtils.showTimeFromNow(data.newstime, holder.fast_news_layout_3_big_img_time);
                holder.fast_news_layout_3_big_img_suggest_tag.setVisibility(View.VISIBLE);
            } else if (data.imgType == 0 || data.imgType == 1) {
                holder.fast_news_layout_1.setVisibility(View.GONE);
                holder.fast_news_layout_2.setVisibility(View.VISIBLE);
                holder.fast_news_layout_3.setVisibility(View.GONE);

                holder.fast_news_title_2.setSelected(((MainActivity) activity).isNewsHaveRead(data.id));
                holder.fast_news_title_2.setText(data.shorttitle);
                CommonUtils.showTimeFromNow(data.newstime, holder.fast_news_time_2);
                holder.fast_news_author_2.setText(data.authorName);

                holder.suggest_layout_fast_news.setVisibility(View.VISIBLE);
                if (data.img != null && data.img.size() > 0) {
                    GlideUtils.loadRoundedCornersImageView(activity, data.img.get(0).thumbnail, holder.fast_news_img, 4);
                } else {
                    holder.fast_news_img.setImageResource(R.mipmap.loding_img_2_1);
                }
            }
        } else { // 非推荐的快讯
            if (data.imgType == 0 || data.imgType == 1) {
                // Small-image rows load the first image's thumbnail. A row with no images falls
                // into the text-only layout.
                if (data.img == null || data.img.size() <= 0) { // 无图类型
                    holder.fast_news_layout_1.setVisibility(View.VISIBLE);
                    holder.fast_news_layout_2.setVisibility(View.GONE);
                    holder.fast_news_layout_3.setVisibility(View.GONE);

                    holder.fast_news_title_1.setSelected(((MainActivity) activity).isNewsHaveRead(data.id));
                    holder.fast_news_title_1.setText(data.shorttitle);
                    CommonUtils.showTimeFromNow(data.newstime, holder.fast_news_time_1);
                    holder.fast_news_author_1.setText(data.authorName);
                } else { // 小图快讯
                    holder.fast_news_layout_1.setVisibility(View.GONE);
                    holder.fast_news_layout_2.setVisibility(View.VISIBLE);
                    holder.fast_news_layout_3.setVisibility(View.GONE);

                    holder.fast_news_title_2.setSelected(((MainActivity) activity).isNewsHaveRead(data.id));
                    holder.fast_news_title_2.setText(data.shorttitle);
                    CommonUtils.showTimeFromNow(data.newstime, holder.fast_news_time_2);
                    holder.fast_news_author_2.setText(data.authorName);
                    GlideUtils.loadRoundedCornersImageView(activity, data.img.get(0).thumbnail, holder.fast_news_img, 4);
                    holder.suggest_layout_fast_news.setVisibility(View.GONE);
                }
            } else if (data.imgType == 2) {
                holder.fast_news_layout_1.setVisibility(View.GONE);
                holder.fast_news_layout_2.setVisibility(View.GONE);
                holder.fast_news_layout_3.setVisibility(View.VISIBLE);

                holder.fast_news_layout_3_big_img_title.setText(data.shorttitle);
                holder.fast_news_layout_3_big_img_title.setSelected(((MainActivity) activity).isNewsHaveRead(data.id));
                if (data.img != null && data.img.size() > 0) {
                    if (CommonUtils.isWifiConnected(activity.getApplicationContext())) {
                        GlideUtils.loadRoundedCornersImageView(activity, data.img.get(0).imgurl, holder.fast_news_layout_3_big_img_img, 4);
                    } else {
                        GlideUtils.loadRoundedCornersImageView(activity, data.img.get(0).thumbnail, holder.fast_news_layout_3_big_img_img, 4);
                    }
                } else {
                    holder.fast_news_layout_3_big_img_img.setImageResource(R.mipmap.loding_img_2_1);
                }
                //未做判断，处理的图片是16：9的
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.fast_news_layout_3_big_img_img.getLayoutParams();
                layoutParams.width = AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30);
                layoutParams.height = (int) ((float) (AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30)) / 1.78);
                holder.fast_news_layout_3_big_img_img.setLayoutParams(layoutParams);

                holder.fast_news_layout_3_big_img_author_name.setText(data.authorName);
                CommonUtils.showTimeFromNow(data.newstime, holder.fast_news_layout_3_big_img_time);
                holder.fast_news_layout_3_big_img_suggest_tag.setVisibility(View.VISIBLE);
            }
        }

    }


    /**
     * Shows one of three article layouts by imgType: 0 small thumbnail, 1 three images, 2 large
     * image. The suggest tag follows suggest_type. Read state comes from
     * MainActivity.isNewsHaveRead.
     */
    private void addNewsData(ViewHolderNews holder, TTNews data) {
        if (data.imgType == 0) {
            holder.layout_news_small.setVisibility(View.VISIBLE);
            holder.layout_news_three.setVisibility(View.GONE);
            holder.layout_news_big.setVisibility(View.GONE);
            GlideUtils.loadRoundedCornersImageView(activity, data.thumbnail, holder.news_small_img, 4);
            holder.news_small_title.setText(data.title);
            holder.news_small_title.setSelected(((MainActivity) activity).isNewsHaveRead(data.id));
            holder.news_small_author.setText(data.authorName);
            CommonUtils.showTimeFromNow(data.newstime, holder.news_small_time);

            if (data.suggest_type != null) {
                holder.suggest_layout_news_small.setVisibility(View.VISIBLE);
            } else {
                holder.suggest_layout_news_small.setVisibility(View.GONE);
            }
        } else if (data.imgType == 1) {
            holder.layout_news_small.setVisibility(View.GONE);
            holder.layout_news_three.setVisibility(View.VISIBLE);
            holder.layout_news_big.setVisibility(View.GONE);

            holder.news_three_title.setSelected(((MainActivity) activity).isNewsHaveRead(data.id));
            holder.news_three_title.setText(data.title);
            holder.news_three_author.setText(data.authorName);
            CommonUtils.showTimeFromNow(data.newstime, holder.news_three_time);

            if (data.suggest_type != null) {
                holder.suggest_layout_news_three.setVisibility(View.VISIBLE);
            } else {
                holder.suggest_layout_news_three.setVisibility(View.GONE);
            }

            LinearLayout.LayoutParams linearLayout = (LinearLayout.LayoutParams) holder.news_three_img_1.getLayoutParams();
            // Each of the three images gets a third of the screen minus 34 dp, at 0.65 of that as
            // height. For 1080 px with dip2px(34) = 102: (1080 - 102) / 3 = 326 wide, 326 × 0.65 =
            // 211.9 truncated to 211 high.
            linearLayout.width = (AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(34)) / 3;
            linearLayout.height = (int) (linearLayout.width * 0.65);
            // The first and third images get the same LayoutParams instance, so both share one
            // size object.
            holder.news_three_img_1.setLayoutParams(linearLayout);
            holder.news_three_img_3.setLayoutParams(linearLayout);

            LinearLayout.LayoutParams linearLayoutImg2 = (LinearLayout.LayoutParams) holder.news_three_img_2.getLayoutParams();
            // The middle image takes the same size plus 2 dp on each side as gaps between the
            // three.
            linearLayoutImg2.leftMargin = DensityUtils.dip2px(2);
            linearLayoutImg2.rightMargin = DensityUtils.dip2px(2);
            linearLayoutImg2.width = linearLayout.width;
            linearLayoutImg2.height = linearLayout.height;
            holder.news_three_img_2.setLayoutParams(linearLayoutImg2);

            addPicImage(data, holder);
        } else if (data.imgType == 2) {
            holder.layout_news_small.setVisibility(View.GONE);
            holder.layout_news_three.setVisibility(View.GONE);
            holder.layout_news_big.setVisibility(View.VISIBLE);

            if (data.suggest_type != null) {
                holder.suggest_layout_news_big.setVisibility(View.VISIBLE);
            } else {
                holder.suggest_layout_news_big.setVisibility(View.GONE);
            }
            holder.news_big_author_txt.setText(data.authorName);
            CommonUtils.showTimeFromNow(data.newstime, holder.news_big_time);
            holder.news_big_time.setVisibility(View.VISIBLE);

            holder.news_big_title.setText(data.title);
            holder.news_big_title.setSelected(((MainActivity) activity).isNewsHaveRead(data.id));
            if (CommonUtils.isWifiConnected(activity.getApplicationContext())) {
                GlideUtils.loadRoundedCornersImageView(activity, data.imgurl, holder.news_big_img, 4);
            } else {
                GlideUtils.loadRoundedCornersImageView(activity, data.thumbnail, holder.news_big_img, 4);
            }

            //未做判断，处理的图片是16：9的
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.news_big_img.getLayoutParams();
            layoutParams.width = AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30);
            layoutParams.height = (int) ((float) (AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30)) / 1.78);
            holder.news_big_img.setLayoutParams(layoutParams);
        }
    }

    /**
     * Resets all three slots to the placeholder before loading, so a recycled row never shows
     * another item's pictures. It then loads the thumbnails of up to the first three images.
     * Without images the slots are left untouched.
     */
    private void addPicImage(TTNews data, ViewHolderNews holder) {
        if (data.img != null && data.img.size() > 0) {
            holder.news_three_img_1.setImageResource(R.mipmap.loding_img_2_1);
            holder.news_three_img_2.setImageResource(R.mipmap.loding_img_2_1);
            holder.news_three_img_3.setImageResource(R.mipmap.loding_img_2_1);

            // Loop bound is min(size, 3): five images load three, two images load two and leave
            // the third as placeholder.
            for (int i = 0; i < (data.img.size() > 3 ? 3 : data.img.size()); i++) {
                ImageView imageView = i == 0 ? holder.news_three_img_1 : i == 1 ? holder.news_three_img_2 : holder.news_three_img_3;
                GlideUtils.loadRoundedCornersImageView(activity, data.img.get(i).thumbnail, imageView, 4);
            }
        }
    }

    /**
     * Recommended galleries (non-null suggest_type) use a large or small single image with a
     * picture count. Others use the three-image layout, fetching the picture list once and caching
     * it on the item as pic_list.
     */
    private void addPicsData(ViewHolderPics holder, TTNews data) {
        // Tags the title with this item so the asynchronous fetch below can tell whether the
        // holder still shows the same item when the reply arrives.
        holder.tv_title.setTag(data);
        if (data.suggest_type != null) {
            holder.pic_layout_suggest.setVisibility(View.VISIBLE);
            holder.pic_layout_three_img.setVisibility(View.GONE);

            if (data.imgType == 2) {
                holder.pic_layout_small_img.setVisibility(View.GONE);
                holder.pic_layout_big_img.setVisibility(View.VISIBLE);

                //未做判断，处理的图片是16：9的
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.pic_layout_big_img_img.getLayoutParams();
                layoutParams.width = AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30);
                layoutParams.height = (int) ((float) (AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30)) / 1.78);
                holder.pic_layout_big_img_img.setLayoutParams(layoutParams);

                if (CommonUtils.isWifiConnected(activity.getApplicationContext())) {
                    GlideUtils.loadRoundedCornersImageView(activity, data.imgurl, holder.pic_layout_big_img_img, 4);
                } else {
                    GlideUtils.loadRoundedCornersImageView(activity, data.thumbnail, holder.pic_layout_big_img_img, 4);
                }
                holder.pic_layout_big_img_title.setSelected(((MainActivity) activity).isNewsHaveRead(data.id));
                holder.pic_layout_big_img_title.setText(data.title);
                holder.pic_layout_big_img_count.setText(data.picnum + "");
                holder.pic_layout_big_img_author_name.setText(data.authorName);
                CommonUtils.showTimeFromNow(data.newstime, holder.pic_layout_big_img_time);
                holder.pic_layout_big_img_time.setVisibility(View.VISIBLE);
            } else {
                holder.pic_layout_small_img.setVisibility(View.VISIBLE);
                holder.pic_layout_big_img.setVisibility(View.GONE);

                GlideUtils.loadRoundedCornersImageView(activity, data.thumbnail, holder.pic_layout_small_img_img, 4);
                holder.pic_layout_small_img_title.setSelected(((MainActivity) activity).isNewsHaveRead(data.id));
                holder.pic_layout_small_img_title.setText(data.title);
                holder.pic_layout_suggest_big_img_count.setText(data.picnum + "");
                holder.pic_layout_small_img_author.setText(data.authorName);
                CommonUtils.showTimeFromNow(data.newstime, holder.pic_layout_small_img_time);
            }
        } else {
            holder.pic_layout_suggest.setVisibility(View.GONE);
            holder.pic_layout_three_img.setVisibility(View.VISIBLE);

            holder.tv_title.setText(data.title);
            holder.tv_title.setSelected(((MainActivity) activity).isNewsHaveRead(data.id));
            holder.tv_pics_count.setText(data.picnum + "");
            holder.gallary_author_name.setText(data.authorName);
            CommonUtils.showTimeFromNow(data.newstime, holder.gallary_img_time);

            if (data.pic_list == null) {
                String imgListUrl = data.picsList;
                NetworkUtils.getInstance().get(imgListUrl, new CustomCallback() {
                    @Override
                    public void success(Call call, String json) {
                        data.pic_list = JsonParserUtils.getNewsListPicListDatas(json);
                        // Draws only if the holder was not rebound to another item while the
                        // request ran. The parsed list stays on data either way, so a later bind
                        // draws without fetching.
                        if (holder.tv_title.getTag() == data) {
                            addPicImage(data, holder);
                        }
                    }

                    @Override
                    public void error(Call call, IOException exception) {

                    }
                });
            } else {
                addPicImage(data, holder);
            }
        }

    }

    /**
     * Fills the gallery's three slots from pic_list, placeholders first. Only the first picture
     * uses the full URL on Wi-Fi; the others always use thumbnails. Returns early, leaving slots
     * as they are, when there is no list or it is empty.
     */
    private void addPicImage(TTNews data, ViewHolderPics holder) {
        if (null == data || null == data.pic_list || data.pic_list.size() == 0) {
            return;
        }
        holder.iv_1.setImageResource(R.mipmap.loding_img_2_1);
        holder.iv_2.setImageResource(R.mipmap.loding_img_2_1);
        holder.iv_3.setImageResource(R.mipmap.loding_img_2_1);
        for (int i = 0; i < (data.pic_list.size() > 3 ? 3 : data.pic_list.size()); i++) {
            ImageView imageView = i == 0 ? holder.iv_1 : i == 1 ? holder.iv_2 : holder.iv_3;
            if (i == 0) {// 第一张图片
                if (CommonUtils.isWifiConnected(activity.getApplicationContext())) {
                    GlideUtils.loadRoundedCornersImageView(activity, data.pic_list.get(i).picimgurl, imageView, 4);
                } else {
                    GlideUtils.loadRoundedCornersImageView(activity, data.pic_list.get(i).picthumbnailimgurl, imageView, 4);
                }
            } else {
                GlideUtils.loadRoundedCornersImageView(activity, data.pic_list.get(i).picthumbnailimgurl, imageView, 4);
            }
        }

        // Also refreshes read state, author and time, since this can run from the fetch callback
        // after the first bind.
        holder.tv_title.setSelected(((BaseActivity) activity).isNewsHaveRead(data.id));
        holder.gallary_author_name.setText(data.authorName);
        CommonUtils.showTimeFromNow(data.newstime, holder.gallary_img_time);

    }

    /**
     * Video rows use the large layout for imgType 2 and the small one otherwise. The play icon is
     * shown and the bottom-right tag hidden. The large layout shows the duration only when it is
     * above zero.
     */
    private void addVideoData(ViewHolderCommon holder, TTNews data) {
        double duration = data.videoDuration;
        if (data.imgType == 2) {
            holder.common_layout_small_img.setVisibility(View.GONE);
            holder.common_layout_big_img.setVisibility(View.VISIBLE);
            holder.common_layout_big_img_live_layout.setVisibility(View.GONE);

            if (data.suggest_type != null) {
                holder.common_layout_big_img_suggest_tag.setVisibility(View.VISIBLE);
            } else {
                holder.common_layout_big_img_suggest_tag.setVisibility(View.GONE);
            }
            holder.common_layout_big_img_play_tag.setVisibility(View.VISIBLE);
            holder.common_layout_big_img_right_bottom_tag.setVisibility(View.GONE);
            holder.common_layout_big_img_title.setSelected(((MainActivity) activity).isNewsHaveRead(data.id));
            holder.common_layout_big_img_title.setText(data.title);
            holder.common_layout_big_img_author_name.setText(data.authorName);
            if (duration > 0) {
                holder.common_layout_big_img_duration.setVisibility(View.VISIBLE);
                // videoDuration is read as minutes: 2.5 becomes 2.5 × 60 × 1000 = 150000 ms before
                // formatting.
                DateFormedUtils.getTime_Duration_HH_MM(holder.common_layout_big_img_duration, (long) (duration * 60 * 1000));
            } else {
                holder.common_layout_big_img_duration.setVisibility(View.GONE);
            }
            // The large video layout formats its time with showTodayTime; every other layout here
            // uses showTimeFromNow.
            CommonUtils.showTodayTime(data.newstime, holder.common_layout_big_img_time, 1);
            holder.common_layout_big_img_time.setVisibility(View.VISIBLE);

            //未做判断，处理的图片是16：9的
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.common_layout_big_img_img.getLayoutParams();
            layoutParams.width = AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30);
            layoutParams.height = (int) ((float) (AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30)) / 1.78);
            holder.common_layout_big_img_img.setLayoutParams(layoutParams);

            if (CommonUtils.isWifiConnected(activity.getApplicationContext())) {
                GlideUtils.loadRoundedCornersImageView(activity, data.imgurl, holder.common_layout_big_img_img, 4);
            } else {
                GlideUtils.loadRoundedCornersImageView(activity, data.thumbnail, holder.common_layout_big_img_img, 4);
            }
        } else {
            holder.common_layout_small_img.setVisibility(View.VISIBLE);
            holder.common_layout_big_img.setVisibility(View.GONE);

            holder.common_layout_small_img_iv_play.setVisibility(View.VISIBLE);
            holder.common_layout_small_img_right_bottom_tag.setVisibility(View.GONE);
            if (data.suggest_type != null) {
                holder.common_layout_small_img_suggest_tag.setVisibility(View.VISIBLE);
            } else {
                holder.common_layout_small_img_suggest_tag.setVisibility(View.GONE);
            }
            GlideUtils.loadRoundedCornersImageView(activity, data.thumbnail, holder.common_layout_small_img_img, 4);

            holder.common_layout_small_img_title.setText(data.title);
            holder.common_layout_small_img_title.setSelected(((MainActivity) activity).isNewsHaveRead(data.id));
            holder.common_layout_small_img_time.setVisibility(View.VISIBLE);
            CommonUtils.showTimeFromNow(data.newstime, holder.common_layout_small_img_time);
            holder.common_layout_small_img_author.setText(data.authorName);
        }
    }


    /**
     * Live rows reuse the video holder. The large layout hides play and duration and shows the
     * live badge with a status label. The small layout swaps the play icon for the live icon in
     * the bottom-right slot, resized to 20 dp.
     */
    private void addLiveData(ViewHolderCommon holder, TTNews data) {
        if (data.imgType == 2) {
            holder.common_layout_small_img.setVisibility(View.GONE);
            holder.common_layout_big_img.setVisibility(View.VISIBLE);
            holder.common_layout_big_img_live_layout.setVisibility(View.VISIBLE);

            holder.common_layout_big_img_play_tag.setVisibility(View.GONE);
            holder.common_layout_big_img_duration.setVisibility(View.GONE);
            holder.common_layout_big_img_right_bottom_tag.setVisibility(View.GONE);
            holder.common_layout_big_img_title.setSelected(((MainActivity) activity).isNewsHaveRead(data.id));
            holder.common_layout_big_img_title.setText(data.title);
            holder.common_layout_big_img_author_name.setText(data.authorName);
            CommonUtils.showTimeFromNow(data.newstime, holder.common_layout_big_img_time);
            holder.common_layout_big_img_time.setVisibility(View.VISIBLE);
            if (data.suggest_type != null) {
                holder.common_layout_big_img_suggest_tag.setVisibility(View.VISIBLE);
            } else {
                holder.common_layout_big_img_suggest_tag.setVisibility(View.GONE);
            }

            // 设置直播状态
            String type = "直播中";
            // live_status 0, 1 and 2 pick the three labels, each with two leading spaces. Any
            // other value keeps the initial text, which has no leading spaces.
            switch (data.live_status) {
                case 0:
                    type = "  直播回顾";
                    break;
                case 1:
                    type = "  直播预告";
                    break;
                case 2:
                    type = "  直播中";
                    break;
            }
            holder.tv_live_type.setText(type);

            //未做判断，处理的图片是16：9的
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.common_layout_big_img_img.getLayoutParams();
            layoutParams.width = AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30);
            layoutParams.height = (int) ((float) (AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30)) / 1.78);
            holder.common_layout_big_img_img.setLayoutParams(layoutParams);

            if (CommonUtils.isWifiConnected(activity.getApplicationContext())) {
                GlideUtils.loadRoundedCornersImageView(activity, data.imgurl, holder.common_layout_big_img_img, 4);
            } else {
                GlideUtils.loadRoundedCornersImageView(activity, data.thumbnail, holder.common_layout_big_img_img, 4);
            }
        } else {
            holder.common_layout_small_img.setVisibility(View.VISIBLE);
            holder.common_layout_big_img.setVisibility(View.GONE);

            holder.common_layout_small_img_iv_play.setVisibility(View.GONE);
            holder.common_layout_small_img_right_bottom_tag.setImageResource(R.mipmap.icon_home_live);
            setWidth20AndHeight20(holder.common_layout_small_img_right_bottom_tag);
            if (data.suggest_type != null) {
                holder.common_layout_small_img_suggest_tag.setVisibility(View.VISIBLE);
            } else {
                holder.common_layout_small_img_suggest_tag.setVisibility(View.GONE);
            }

            GlideUtils.loadRoundedCornersImageView(activity, data.thumbnail, holder.common_layout_small_img_img, 4);
            holder.common_layout_small_img_title.setText(data.title);
            holder.common_layout_small_img_title.setSelected(((MainActivity) activity).isNewsHaveRead(data.id));
            holder.common_layout_small_img_author.setText(data.authorName);
            CommonUtils.showTimeFromNow(data.newstime, holder.common_layout_small_img_time);
        }
    }

    /**
     * Forces the image to 20 × 20 dp; the view must sit in a RelativeLayout, or the cast fails.
     */
    public void setWidth20AndHeight20(ImageView imageView) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.width = DensityUtils.dip2px(20);
        layoutParams.height = DensityUtils.dip2px(20);
        imageView.setLayoutParams(layoutParams);
    }

    public void isFilter(boolean isFilter) {
        this.isFilter = isFilter;
    }

    /**
     * Set before a news-only refresh and cleared afterwards; onBindViewHolder reads it.
     */
    public void refreshNormalNews(boolean refreshNormalNews) {
        this.refreshNormalNews = refreshNormalNews;
    }

    /**
     * Only listeners created after this call receive the new callback.
     */
    public void setIsTouchHeader(OnIsTouchHeader onIsTouchHeader) {
        this.onIsTouchHeader = onIsTouchHeader;
    }

    /**
     * Tells the host that a touch started inside one of the horizontal carousels.
     */
    public interface OnIsTouchHeader {
        public void isTouchHeader(boolean isTouchHeader);
    }

    /**
     * Static, so it holds no reference to the adapter, only to the callback it was given.
     */
    private static class HeaderTouchLisitener implements View.OnTouchListener {


        private OnIsTouchHeader onIsTouchHeader;

        public HeaderTouchLisitener(OnIsTouchHeader onIsTouchHeader) {
            this.onIsTouchHeader = onIsTouchHeader;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (null != onIsTouchHeader) {
                    onIsTouchHeader.isTouchHeader(true);
                }
            }
            // Returning false lets the event carry on to click handling and RecyclerView
            // scrolling.
            return false;
        }
    }

    /**
     * Stays above every code getItemViewType returns, the largest being 96.
     */
    @Override
    public int getViewTypeCount() {
        return 10000;
    }

}

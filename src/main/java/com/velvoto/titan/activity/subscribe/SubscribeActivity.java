/*
 * Shows subscription categories as a scrollable row of tabs over a pager, with one author-list
 * fragment per category. Loading runs as a chain. initUserSubscribe fetches the user's subscribed
 * authors. Then, whether that succeeds or fails, initTopTab fetches the categories and adds a "我的"
 * tab in front when the user has subscribed authors. It then builds the tab views and the
 * fragments. Tab taps and page swipes both end in setTopTabSelect, which keeps the tab highlight,
 * the scroll position and the pager page in step.
 */
package com.velvoto.titan.activity.subscribe;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseNonPercentActivity;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.LazyLoadingFragment;
import com.velvoto.titan.base.event.EventFragment;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.Comment;
import com.velvoto.titan.bean.SubscribeTag;
import com.velvoto.titan.fragment.SubAuthorListFragment;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.model.log.LogValueFactory;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.view.CustomViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SubscribeActivity extends BaseNonPercentActivity {
    private View layout_top_left;
    private TextView tv_top_logo;
    /**
     * These parallel arrays are indexed by tab position and rebuilt in setTopTabs to match mTags,
     * so setTopTabSelect reads them with the same index as mTags.
     */
    private ImageView[] ivs;
    private TextView[] tvs;
    private View[] views;
    private HorizontalScrollView scroll_view;
    private CustomViewPager view_pager;
    private LinearLayout layout_group_top;
    private List<EventFragment> fragments;
    /**
     * Holds the id of the selected tag, not its position. Tabs are marked selected by comparing
     * ids, so tags that share an id would all be highlighted.
     */
    private int tab = 0;
    /**
     * The last selected position, compared with the new one to choose which way to scroll the tab
     * row.
     */
    private int prePosition = 0;
    private int eachWidth = 0;
    private List<SubscribeTag> mTags;

    /**
     * Stays null until the subscribed-authors request succeeds. initTopTab and setTopTabSelect
     * check it for a non-empty list to know whether the extra first tab exists.
     */
    public List<Comment> subed_authors = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_home_page);
        try {
            // Fields such as tv_top_logo, view_pager and scroll_view are never assigned in this
            // class, so the calls that follow depend on this call having filled them. If it fails,
            // the exception is only printed.
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTopHead();
        // Starts the request chain, so tabs and fragments appear only after both responses have
        // arrived.
        initUserSubscribe();
        setListener();
    }

    private void setTopHead() {
        tv_top_logo.setText("管理订阅");
        layout_top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setListener() {
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setTopTabSelect(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initUserSubscribe() {
        // Asks for at most 10 subscribed authors for the stored user id.
        String url = TTApp.getApp().initEntity.getApp().getUrls().getSubscribe_editor_page_v2() + "?pageSize=10" + "&userId=" + SPUtils.getInstance().getUid();
        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {

            @Override
            public void success(String result) {
                subed_authors = JsonParserUtils.getSubscribeEditorPage(result);
                initTopTab();
            }

            @Override
            public void failed() {
                // A failed author request still builds the tabs. subed_authors stays null, so no
                // personal tab is added.
                initTopTab();
            }
        });
    }

    private void initTopTab() {
        String url = TTApp.getApp().initEntity.getApp().getUrls().getEditor_category_list();
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {

            @Override
            public void success(String result) {
                mTags = JsonParserUtils.getSubscribeTabs(result);
                // The personal tab, with id -1, goes in front only when the categories parsed and
                // the user has at least one subscribed author. Every category index after it
                // shifts up by one.
                if (mTags != null && subed_authors != null && subed_authors.size() > 0){
                    SubscribeTag myTag = new SubscribeTag();
                    myTag.name = "我的";
                    myTag.id = -1;
                    mTags.add(0, myTag);
                }
                setTopTabs();
                initFragments();
            }

            // If the category request fails, nothing happens, so the page is left with no tabs and
            // no pages.
            @Override
            public void failed() {

            }
        });
    }

    private void setTopTabs() {
        if (mTags != null && mTags.size() > 0) {
            // Removes the old tab views so that a rebuild does not add a second row.
            layout_group_top.removeAllViews();
            views = new View[mTags.size()];
            tvs = new TextView[mTags.size()];
            ivs = new ImageView[mTags.size()];
            for (int i = 0; i < mTags.size(); i++) {
                SubscribeTag tag = mTags.get(i);
                View view = LayoutInflater.from(this).inflate(R.layout.layout_topic_tab, null);
                TextView tv = view.findViewById(R.id.tv_tab);
                tv.setText(tag.name);
                ImageView iv = view.findViewById(R.id.topic_cursor);
                views[i] = view;
                tvs[i] = tv;
                ivs[i] = iv;
                // Copied into a final local so that each listener keeps its own position.
                final int finalI = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        view_pager.setCurrentItem(finalI);
                    }
                });
                layout_group_top.addView(view);
            }
            setTopTabSelect(0);
        }
    }

    private void setTopTabSelect(int position) {
        try {
            // Any exception in here, such as an out-of-range position or arrays that are not built
            // yet, is caught below and only printed.
            SubscribeTag tag = mTags.get(position);
            LogModel.getInstance().putLogToDb(context, LogIdEnum.SUBSCRIBEMANAGEDETAIL_CHANNEL, LogValueFactory.createSubscribemanagedetailChannelValue(tag.name));
            tab = tag.id;
            for (int i = 0; i < mTags.size(); i++) {
                View view = views[i];
                TextView tv = tvs[i];
                ImageView iv = ivs[i];
                // The average tab width is the width of the scroll view's single child row divided
                // by the tab count. For example, a 600 px row with 6 tabs gives 100.
                eachWidth = scroll_view.getChildAt(0).getWidth() / views.length;
                int tagId = mTags.get(i).id;
                tv.setSelected(tab == tagId);
                iv.setSelected(tab == tagId);
                view.setClickable(tab != tagId);
                if (tab == tagId) {
                    // Moving forward scrolls so the tab sits about two tab-widths from the left
                    // edge, and moving back puts it at the left edge. Reselecting the same
                    // position does not scroll. With 100 px tabs and the tab's left at 500,
                    // forward scrolls to 500+50-50-200=300 and back scrolls to 500.
                    if (prePosition < position) {
                        scroll_view.smoothScrollTo(view.getLeft() + view.getMeasuredWidth() / 2 - eachWidth / 2 - eachWidth * 2, 0);
                    } else if (prePosition > position) {
                        scroll_view.smoothScrollTo(view.getLeft() + view.getMeasuredWidth() / 2 - eachWidth / 2, 0);
                    }
                }
            }
            prePosition = position;
            // Switches page without animation, so a tab tap jumps straight to its page.
            view_pager.setCurrentItem(position, false);
            if (subed_authors != null && subed_authors.size() > 0) {
                // When the personal tab exists, landing on position 1 (the first category)
                // refreshes that page. The cast holds because getFragment always creates a
                // SubAuthorListFragment.
                if (position == 1){
                    SubAuthorListFragment fragment = (SubAuthorListFragment) fragments.get(position);
                    fragment.refresh();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initFragments() {
        if (mTags != null && mTags.size() > 0) {
            if (fragments == null) {
                fragments = new ArrayList<>();
            } else {
                // Reuses the same list object after emptying it, so the fragments match mTags one
                // to one and in the same order.
                fragments.clear();
            }
            for (int i = 0; i < mTags.size(); i++) {
                fragments.add(getFragment(mTags.get(i)));
            }
            view_pager.setOffscreenPageLimit(0);
            view_pager.setAdapter(getSupportFragmentManager(), fragments);
        }
    }

    private LazyLoadingFragment getFragment(SubscribeTag tag) {
        // Every tag, including the personal one with id -1, gets the same fragment type, and the
        // tag is passed in the arguments under the key "tag".
        LazyLoadingFragment fragment = new SubAuthorListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("tag", tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng analytics session tracking, paired with the call in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {
        switch (message.getType()) {
            // A REFRESH aimed at this activity is posted again to SubAuthorListFragment, so the
            // list pages reload.
            case REFRESH:
                EventPost.post(EventType.REFRESH, SubAuthorListFragment.class);
                break;
            default:
                break;
        }
    }
}

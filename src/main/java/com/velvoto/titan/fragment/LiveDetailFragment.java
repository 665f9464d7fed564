/*
 * Detail panel for a live broadcast shown inside NewsLiveActivity. It displays the title, time,
 * watch count, an optional introduction, and a row of third-party tags that each open
 * TTVedioActivity with their URL. The root view is inflated once and reused across onCreateView
 * calls. setData rebuilds everything from the "ttNews" argument only when
 * NewsLiveActivity.dataSates differs from the value last seen. Umeng page timing follows onResume
 * and onPause.
 */
package com.velvoto.titan.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.lankton.flowlayout.FlowLayout;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.NewsLiveActivity;
import com.velvoto.titan.activity.TTVedioActivity;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.utils.CommonUtils;
import com.velvoto.titan.utils.DensityUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 直播详情
 *
 */
public class LiveDetailFragment extends Fragment {

    private TextView tvTitle;
    private TextView tvLiveTime;
    private TextView tvWatchNum;
    private TextView tvIntroductionContent;
    private View root_view;

    private FlowLayout mFlowLayout;


    private boolean isNight;


    private NewsLiveActivity activity;
    private TTNews mTTNews;

    private RelativeLayout rl_introduction;
    private RelativeLayout rl_video;


    /**
     * Last NewsLiveActivity.dataSates value applied by setData. For example, if the activity moves
     * it from 0 to 1, the next setData rebuilds and stores 1, and later calls with 1 do nothing.
     */
    private int dataStates = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call inflates, casts the host to NewsLiveActivity and builds the content.
        // Later calls detach the cached view from its old parent, because a view can have only one
        // parent and the caller adds it to the new container.
        if (root_view == null) {
            root_view = inflater.inflate(R.layout.fragment_live_detail, container, false);
            activity = (NewsLiveActivity) getActivity();
            mTTNews = (TTNews) getArguments().getSerializable("ttNews");
            isNight = TTApp.getApp().getIsNight();
            initView();
        } else {
            ViewGroup parent = (ViewGroup) root_view.getParent();
            if (parent != null) {
                parent.removeView(root_view);
            }
        }
        return root_view;
    }


    public void setData() {
        // Requires onCreateView to have run already, because initView reads everything from
        // root_view.
        if (NewsLiveActivity.dataSates != dataStates) {
            // Reads the "ttNews" argument again instead of taking new data as a parameter.
            mTTNews = (TTNews) getArguments().getSerializable("ttNews");
            isNight = TTApp.getApp().getIsNight();
            initView();
            dataStates = NewsLiveActivity.dataSates;
        }
    }


    private void initView() {
        tvTitle = root_view.findViewById(R.id.tv_title);//直播标题
        tvLiveTime = root_view.findViewById(R.id.tv_live_time);//直播时间
        tvWatchNum = root_view.findViewById(R.id.tv_watch_num);//直播人数
        tvIntroductionContent = root_view.findViewById(R.id.tv_introduction_content);//直播简介
        rl_introduction = root_view.findViewById(R.id.rl_introduction);
        rl_video = root_view.findViewById(R.id.rl_video);


        mFlowLayout = root_view.findViewById(R.id.flowlayout);


        // A null or empty summary hides the whole introduction block.
        if (mTTNews.summary == null || mTTNews.summary.isEmpty() || mTTNews.summary.length() == 0) {
            rl_introduction.setVisibility(View.GONE);
        } else {
            rl_introduction.setVisibility(View.VISIBLE);
            tvIntroductionContent.setText(mTTNews.summary);
        }
        // Existing tags are cleared so that calling initView again does not add duplicate links.
        mFlowLayout.removeAllViews();
        if (mTTNews.thirdPartyDatas == null || mTTNews.thirdPartyDatas.size() == 0) {
            rl_video.setVisibility(View.GONE);
        } else {
            rl_video.setVisibility(View.VISIBLE);
            for (int j = 0; j < mTTNews.thirdPartyDatas.size(); j++) {
                // Each tag captures its own item, so a click opens that item's thirdPartyUrl.
                final TTNews.ThirdPartyData data = mTTNews.thirdPartyDatas.get(j);
                ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Tags are spaced with a 10dp left margin and padded 15dp across and 3dp down.
                layoutParams.setMargins(DensityUtils.dip2px(10), 0, 0, 0);
                TextView tv = new TextView(getActivity());
                tv.setGravity(Gravity.CENTER);
                tv.setPadding(DensityUtils.dip2px(15), DensityUtils.dip2px(3), DensityUtils.dip2px(15), DensityUtils.dip2px(3));
                tv.setBackgroundResource(R.drawable.bg_square_ttplus_red);
                tv.setText(data.thirdPartyName);
                tv.setTextColor(getResources().getColor(R.color.ttplus_red));
                tv.setLayoutParams(layoutParams);
                tv.setOnClickListener(new View.OnClickListener() {//用户点击的话
                    @Override
                    public void onClick(View v) {
                        TTVedioActivity.toTTVedioActivity(activity, null,
                                data.thirdPartyUrl);
                    }
                });
                mFlowLayout.addView(tv);
            }
        }
        CommonUtils.showTodayTime(mTTNews.live_time, tvLiveTime, 1);
        tvWatchNum.setText(String.valueOf(mTTNews.hot_count));
        tvTitle.setText(mTTNews.title);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

}

/*
 * Builds the daily-task screen from two independent GET requests fired in onCreate. One returns
 * the user's jobs: each is drawn as an inflated card with a circular progress bar in ll_task,
 * alongside a total of today's experience and a member bonus row. The other returns a gift list
 * handed to a RecyclerView adapter. The steps in onCreate must keep their order: view binding
 * fills the fields, init builds giftListUrl, and setAdapter creates the adapter, all before the
 * gift request runs, since its success callback appends to that adapter. Failed requests leave the
 * screen as it is.
 */
package com.velvoto.titan.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.velvoto.titan.R;
import com.velvoto.titan.adapter.TaskEveryDayActivityAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.BitmapUtil;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**每日任务
 */

public class TaskEveryDayActivity extends BaseNonPercentActivity implements View.OnClickListener{

    private View layout_top_left,iv_top_left,layout_top_right,layout_header;
    private TextView tv_top_logo,tv_today_experience,tv_member_quicken,tv_member_data;
    private RelativeLayout rl_task_desc;
    private LinearLayout ll_task;
    private TaskEveryDayActivityAdapter adapter;
    private RecyclerView recycler_view_news_live;
    private List<TTNews> datas;
    private String giftListUrl;
    private ImageView iv_member_icon;
    private LinearLayout ll_member_layout;
    private int topPicList[] = {R.mipmap.job_login, R.mipmap.job_read, R.mipmap.job_comment, R.mipmap.job_share, R.mipmap.job_answer, R.mipmap.job_video};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_everyday);
        try {
            // The view fields are not assigned anywhere else in this class, so everything after
            // this call depends on it having filled them; an exception is only printed and
            // onCreate carries on.
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        init();
        setListener();
        setAdapter();
        initTopData();
        initGiftListData();
    }

    private void init() {
        // The user id is read once here, so the gift request uses the id current at creation.
        giftListUrl = TTApp.getApp().initEntity.getApp().getUrls().getNotice_gift_list() + "?userid=" + NetworkUtils.getInstance().getUserId();
        tv_top_logo.setText("每日任务");
        tv_top_logo.setTextColor(getResources().getColor(R.color.white));
        layout_header.setBackgroundColor(getResources().getColor(R.color.ttplus_red));
        iv_top_left.setBackground(BitmapUtil.tintDrawable(getResources().getDrawable(R.mipmap.top_arrow_back_red), ColorStateList.valueOf(0xffffffff)));
    }

    private void setListener() {
        // This activity listens to both the back area and the task-description row; onClick tells
        // them apart by view id.
        layout_top_left.setOnClickListener(this);
        rl_task_desc.setOnClickListener(this);
    }

    private void setAdapter() {
        if (datas == null) {
            datas = new ArrayList<>();
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view_news_live.setLayoutManager(layoutManager);
        adapter = new TaskEveryDayActivityAdapter(this,this, datas);
        recycler_view_news_live.setAdapter(adapter);
    }

    private void initTopData(){
        final String jobUrl = TTApp.getApp().initEntity.getApp().getUrls().getJob_userlist_v2 () + "?userid=" + NetworkUtils.getInstance().getUserId();
        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), jobUrl, new RequestUrlCallback<String>() {
            @Override
            public void success(String str) {
                initTopDataSuccess(str);
            }

            @Override
            public void failed() {

            }
        });
    }

    private void initTopDataSuccess(String str){
        int todayExperience=0;
        TTNews ttNews = JsonParserUtils.getMyLevelDatas(str);
        // When parsing fails or returns no jobs, no cards are drawn and today's experience keeps
        // its layout text.
        if(ttNews!=null&&ttNews.jobs!=null){
            for (int i = 0; i <ttNews.jobs.size() ; i++) {
                // Experience sums finished times jobpoints over all jobs, e.g. jobs at 2×10 and
                // 1×5 give 25.
                todayExperience = todayExperience+ttNews.jobs.get(i).finished*ttNews.jobs.get(i).jobpoints;
                View view = getLayoutInflater().inflate(R.layout.activity_task_gallery_item, null);
                CircularProgressBar progress_bar_task = (CircularProgressBar) view.findViewById(R.id.progress_bar_task);
                TextView tv_task_name = (TextView) view.findViewById(R.id.tv_task_name);
                TextView tv_today_times = (TextView) view.findViewById(R.id.tv_today_times);
                ImageView iv_task = (ImageView) view.findViewById(R.id.iv_task);
                GlideUtils.loadCircleImageView(this, ttNews.jobs.get(i).icon, iv_task, 0);
                // Multiplies before dividing, so a completed task shows 100. A jobcount of 0 shows 0.
                int jobcount = ttNews.jobs.get(i).jobcount;
                // For example, 3 finished of 5 gives 100f*3/5 = 60, animated over 1000 ms.
                progress_bar_task.setProgressWithAnimation(jobcount == 0 ? 0 : 100f*ttNews.jobs.get(i).finished/jobcount, 1000);
                tv_task_name.setText(ttNews.jobs.get(i).jobname);
                tv_today_times.setText(ttNews.jobs.get(i).finished+"/"+ttNews.jobs.get(i).jobcount);
                // Cards are only ever added, so each successful response appends a full set to
                // ll_task.
                ll_task.addView(view);
            }
            tv_today_experience.setText(String.valueOf(todayExperience));
        }
        // Runs even when parsing failed, so a null result hides the member row rather than leaving
        // its layout state.
        initIsMember(ttNews);
    }

    private void initIsMember(TTNews ttNews){
        // Only is_new_vip exactly 1 shows the row; any other value, or a null result, sets it to
        // GONE.
        if(ttNews!=null&&ttNews.is_new_vip==1){
            ll_member_layout.setVisibility(View.VISIBLE);
            iv_member_icon.setBackgroundResource(R.mipmap.icon_vip_g);
            tv_member_quicken.setText("会员今日加速：");
            tv_member_data.setText("+"+ttNews.vip_day_points);
        }else {
            ll_member_layout.setVisibility(View.GONE);
        }
    }

    private void initGiftListData() {
        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), giftListUrl, new RequestUrlCallback<String>() {
            @Override
            public void success(String str) {
                initGiftListDataSuccess(str);
            }

            @Override
            public void failed() {

            }
        });
    }


    private void initGiftListDataSuccess(String str){
        datas = new ArrayList<>();
        // A null or empty parse result still reaches the adapter, as an empty list.
        List<TTNews> list = JsonParserUtils.getGiftListDatas(str);
        if (list != null && list.size() > 0)
            datas.addAll(list);
        // The adapter was built around the list made in setAdapter; this fresh list is passed to
        // appendDataList rather than swapped in as that reference.
        adapter.appendDataList(datas);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // This id is taken from the com.allwin.sport R class, not the app's own R.
            case com.allwin.sport.R.id.layout_top_left:
                finish();
                break;
            case R.id.rl_task_desc:
                // Logs the task-introduction tap to the local log database before opening the
                // description screen.
                LogModel.getInstance().putLogToDb(context,LogIdEnum.EVERYTASKDETAIL_TASKINTRODUCE,null);
                startActivity(new Intent(this,TaskDescActivity.class));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName()); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNotifyThisClass(EventMessage msg) {
    }

    @Override
    protected boolean isSwipeBack() {
        // Returning true opts this screen into the base activity's swipe-back handling.
        return true;
    }
}

/*
 * Shows a row of seven day cells, built from day offsets -3 to 3, above a single ScheduleFragment,
 * and reloads that fragment when the user picks a day or comes back from the filter screen. init
 * fills each cell from the date and weekday lists and marks the middle cell as selected.
 * currentView holds the selected cell and is read by the fragment factory, the day click handler
 * and the filter button. Every reload goes through scheduleFragment.updateData with a Bundle whose
 * keys choose what to refresh. Leaving the screen clears saved filters other than today's.
 */
package com.velvoto.titan.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.base.BaseFmActivity;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.fragment.ScheduleFragment;
import com.velvoto.titan.model.MatchFillterModel;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.model.log.LogValueFactory;
import com.velvoto.titan.utils.DateFormedUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MatchResultActivity extends BaseFmActivity implements View.OnClickListener {
    /**
     * Sent with the filter screen launch and matched in onActivityResult, so only a return from
     * that screen refreshes the list.
     */
    public static final int FILLTTER_REQUEST_CODE = 333;
    private RelativeLayout currentView;
    /**
     * The three arrays are parallel: position i in each names the date text, weekday text and
     * clickable cell of the same day. Each must have seven entries to match the lists from
     * initData and initWeekData.
     */
    private int[] ids={R.id.date_0_tv,R.id.date_1_tv,R.id.date_2_tv,R.id.date_3_tv,R.id.date_4_tv,R.id.date_5_tv,R.id.date_6_tv};
    private int[] weekIds={R.id.week_0_tv,R.id.week_1_tv,R.id.week_2_tv,R.id.week_3_tv,R.id.week_4_tv,R.id.week_5_tv,R.id.week_6_tv};
    private int[] itemIds={R.id.item_0_lyt,R.id.item_1_lyt,R.id.item_2_lyt,R.id.item_3_lyt,R.id.item_4_lyt,R.id.item_5_lyt,R.id.item_6_lyt};
    private ScheduleFragment scheduleFragment;
    private String sportsType;
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_match_result);

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The filter and day click handlers call sportsType.equals, so the launching Intent is
        // expected to carry this extra. Any value other than "soccer" is logged as basketball.
        sportsType = getIntent().getStringExtra("sportsType");

        List<String> list = initData();
        List<String> weeks = initWeekData();
        int index=0;
        for (int id : ids) {
            TextView dateTv = (TextView) findViewById(id);

            // For a value in the yyyyMM-dd pattern that initData asks for, the text shows the part
            // after the dash (the day of month). The tag keeps all the digits without the dash, in
            // yyyyMMdd form, and later handlers read it back as the selected date.
            String dataStr=list.get(index);
            dateTv.setText(dataStr.split("-")[1]);
            dateTv.setTag(dataStr.replaceAll("-",""));//设置日期tag

            TextView weekTv = (TextView) findViewById(weekIds[index]);
            String week=weeks.get(index);
            weekTv.setText(week.substring(week.length()-1));//取最后一个字显示

            View itemLyt = findViewById(itemIds[index]);
            itemLyt.setOnClickListener(this);
            // Index 3 holds offset 0 in the -3..3 range, so the middle cell starts as the
            // selection. It is set before changeFragment so that getInstanceByIndex can read its
            // tag.
            if (index==3){
                currentView=(RelativeLayout) itemLyt;
            }
            index++;
        }
        changeFragment(R.id.container_lyt,0);

    }

    @Override
    protected void setLisitener(Bundle savedInstanceState) {
        findViewById(R.id.rl_top_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.fillter_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogModel.getInstance().putLogToDb(context, LogIdEnum.MATCHSCHEDULELIST_FILTER, LogValueFactory.createMatchschedulelistFilterValue(sportsType.equals("soccer") ?LogValueFactory.ValueEnum.SPORTS_SOCCER : LogValueFactory.ValueEnum.SPORTS_BASKET));
                // Before opening the filter screen, the fragment is sent allType 1. The null check
                // skips this update when the fragment has not been built yet.
                if (scheduleFragment!=null){
                    Bundle bundle=new Bundle();
                    bundle.putInt("allType",1);
                    scheduleFragment.updateData(bundle);
                }

                Intent intent=new Intent(MatchResultActivity.this,MatchFillterActivity.class);
                // Passes the selected day's tag, read from child 2 of the current cell, so the
                // filter screen works on the same date.
                intent.putExtra("dateStr",""+currentView.getChildAt(2).getTag());
                intent.putExtra("sportsType",sportsType);
                startActivityForResult(intent,FILLTTER_REQUEST_CODE);
            }
        });
    }

    @Override
    protected void onNotifyThisClass(EventMessage eventMessage) {

    }

    @Override
    public void onClick(View v) {
        // Expects every item layout to be a RelativeLayout whose children are, in order, the
        // background view, the weekday text and the date text. The same order is used for the
        // previously selected cell below.
        RelativeLayout item = (RelativeLayout) v;
        TextView dateTv= (TextView) item.getChildAt(2);
        TextView weekTv= (TextView) item.getChildAt(1);
        View contentView= item.getChildAt(0);
        // The tap is logged every time, even on the cell that is already selected, because the
        // early return comes after it.
        LogModel.getInstance().putLogToDb(context, LogIdEnum.MATCHSCHEDULELIST_DATESELECT, LogValueFactory.createMatchschedulelistDateselectValue(""+dateTv.getTag(), sportsType.equals("soccer") ? LogValueFactory.ValueEnum.SPORTS_SOCCER : LogValueFactory.ValueEnum.SPORTS_BASKET));

        // Tapping the current cell again stops here, so nothing is restyled and nothing reloads.
        if (currentView==item){
            return;
        }

        dateTv.setTextColor(Color.WHITE);
        weekTv.setTextColor(Color.WHITE);
        contentView.setBackground(context.getResources().getDrawable(R.drawable.shape_rectangle_r_4_ff2323));

        TextView oldDateTv= (TextView) currentView.getChildAt(2);
        TextView oldWeekTv= (TextView) currentView.getChildAt(1);
        View oldContentView= currentView.getChildAt(0);

        // Gives the old cell back its unselected colours before the new cell becomes currentView.
        oldDateTv.setTextColor(Color.BLACK);
        oldWeekTv.setTextColor(context.getResources().getColor(R.color.color_555555));
        oldContentView.setBackgroundColor(context.getResources().getColor(R.color.color_f5f5f5));

        // The fragment reloads with the new date tag and sport type. currentView is only replaced
        // after this, so the old cell stays reachable for the restyling above.
        Bundle bundle=new Bundle();
        bundle.putString("dataStr",""+dateTv.getTag());
        bundle.putString("sportsType",sportsType);
        scheduleFragment.updateData(bundle);

        currentView=item;
    }


    private List<String> initData(){
        List<String> list=new ArrayList<>();
        // Seven offsets, -3 through 3, each passed as a string, so position 3 holds offset 0.
        for (int i = -3; i <4 ; i++) {
            String str=""+i;
            list.add(DateFormedUtils.getNextDay(null,str,"yyyyMM-dd"));
        }
        return  list;
    }

    private List<String> initWeekData(){
        List<String> list=new ArrayList<>();
        // Uses the same offsets as initData, so index i of both lists describes the same day.
        for (int i = -3; i <4 ; i++) {
            String str=""+i;
            list.add(DateFormedUtils.getNextDayWeek(null,str));
        }
        return  list;
    }

    @Override
    protected Fragment getInstanceByIndex(int index) {
        // The fragment is built once and returned for any index. Its first arguments come from
        // currentView, so init must pick the starting cell first.
        if (scheduleFragment==null){
            scheduleFragment=new ScheduleFragment();
            Bundle bundle=new Bundle();
            bundle.putString("dataStr",""+currentView.getChildAt(2).getTag());
            bundle.putString("sportsType",sportsType);
            bundle.putString("watchStatus","unwatch");
            scheduleFragment.setArguments(bundle);
        }
        return scheduleFragment;
    }

    @Override
    protected void onDestroy() {
        //清除除今日外的筛选状态
        MatchFillterModel.getInstance().clearAllExceptTodayFillter();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the filter screen triggers a refresh, whatever the result code, as long
        // as the fragment exists.
        if (requestCode==FILLTTER_REQUEST_CODE&&scheduleFragment!=null){
            Bundle bundle=new Bundle();
            bundle.putInt("refreshFillter", 4);
            scheduleFragment.updateData(bundle);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng session tracking, paired with the call in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}

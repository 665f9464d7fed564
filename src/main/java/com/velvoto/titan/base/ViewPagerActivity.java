/*
 * Abstract activity with a back area, a title and a tab strip above a CustomViewPager of lazily
 * loaded fragments. onCreate sets the layout and then runs init, addTopTab and setListener in that
 * order, so subclasses can use the views in addTopTab and call addFragments there.
 */
package com.velvoto.titan.base;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseNonPercentActivity;
import com.velvoto.titan.base.event.EventFragment;
import com.velvoto.titan.view.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 带头部tab的viewpager
 */

public abstract class ViewPagerActivity extends BaseNonPercentActivity {
    protected LinearLayout layout_top_tab;
    private View layout_top_left;
    private TextView tv_top_logo;
    protected CustomViewPager view_pager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager);
        init();
        addTopTab();
        setListener();
    }
    protected void init(){
        // This id comes from a different package's R class than the other lookups, so
        // activity_view_pager must contain a view with that id.
        layout_top_left=findViewById(com.allwin.sport.R.id.layout_top_left);
        tv_top_logo=(TextView)findViewById(R.id.tv_top_logo);
        layout_top_tab=(LinearLayout)findViewById(R.id.layout_top_tab);
        view_pager=(CustomViewPager) findViewById(R.id.view_pager);
    }

    protected void setListener(){
        // Tapping the back area closes the activity.
        layout_top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_top_logo.setText(getTopText());
    }
    protected abstract String getTopText();
    protected abstract void addTopTab();
    protected abstract TextView getTextView(String tab);


    protected void addFragments(LazyLoadingFragment...fragments){
        // Each LazyLoadingFragment goes into a List<EventFragment>, the type
        // CustomViewPager.setAdapter takes.
        List<EventFragment> list=new ArrayList<EventFragment>();
        for(int i=0;i<fragments.length;i++){
            list.add(fragments[i]);
        }
        view_pager.setAdapter(getSupportFragmentManager(),list);
        // Up to three pages on each side stay loaded: 5 fragments give 3, 2 fragments give 2.
        view_pager.setOffscreenPageLimit(list.size()<=3?list.size():3);
    }
}

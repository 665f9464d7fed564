/*
 * Base class for screens that share a title bar. onCreate runs a fixed series of hooks:
 * beforeSetContentView, setContentView with the subclass layout, beforeInitView, initHeaderView,
 * initView, initListener and initAdapterView. Subclasses supply the abstract hooks. initHeaderView
 * binds the title bar views, shows topTag as the title and makes the left button finish the
 * activity.
 */
package com.velvoto.titan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allwin.sport.R;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.utils.LogUtils;

import java.util.List;

public abstract class MyActivity extends BaseNonPercentActivity {

    // 标题栏显示的文字
    protected static String topTag = "";

    // 顶部头部
    protected LinearLayout top_left_btn, layout_top_logo, top_right_btn;

    // 标题图标
    protected ImageView iv_top_right, iv_top_logo;

    // 标题文本
    protected TextView tv_top_right, tv_top_logo;

    protected List<TTNews> datas;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before the layout is set, so it must not look up views; views are usable from
        // beforeInitView onwards.
        beforeSetContentView();

        setContentView(getContentView());

        beforeInitView();

        // Header binding comes before initView, so subclasses can already use the title bar fields
        // there.
        initHeaderView();

        initView();

        initListener();

        initAdapterView();
    }

    /**
     * 初始化头部
     */
    protected void initHeaderView() {
        top_left_btn = (LinearLayout) findViewById(R.id.layout_top_left);
        layout_top_logo = (LinearLayout) findViewById(com.velvoto.titan.R.id.layout_top_logo);
        top_right_btn = (LinearLayout) findViewById(com.velvoto.titan.R.id.layout_top_right);
        iv_top_right = (ImageView) findViewById(com.velvoto.titan.R.id.iv_top_right);
        iv_top_logo = (ImageView) findViewById(com.velvoto.titan.R.id.iv_top_logo);
        tv_top_right = (TextView) findViewById(com.velvoto.titan.R.id.tv_top_right);
        tv_top_logo = (TextView) findViewById(com.velvoto.titan.R.id.tv_top_logo);
        // A layout without tv_top_logo gets the exception printed and setup carries on.
        // top_left_btn has no such guard, so every layout used here needs layout_top_left.
        try {
            tv_top_logo.setText(topTag);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        top_left_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 加载更多
     */
    protected abstract void loadMore();

    /**
     * 界面加载的位置
     */
    protected abstract int getContentView();

    /**
     * 在setContentView()之前执行的一些处理
     */
    protected abstract void beforeSetContentView();

    /**
     * 初始化view控件
     */
    protected abstract void initView();

    /**
     * 在initView()之前执行的一些处理
     */
    protected abstract void beforeInitView();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 初始化监听器
     */
    protected abstract void initListener();

    /**
     * 初始化数据成功之后
     */
    protected void initDataSuccess(String json) {

    }

    /**
     * 初始化适配器
     */
    protected abstract void initAdapterView();

    /**
     * 加载更多成功
     */
    protected void loadMoreSuccess(String s) {
        // The default only logs the result; subclasses override it to use the data.
        log_E("loadMoreSuccess s = " + s);
    }

    /**
     * 错误
     */
    protected abstract void onError();




    protected void log_E(String msg) {
        // Logs under the TAG inherited from the base class.
        LogUtils.logE(TAG, msg);
    }

}

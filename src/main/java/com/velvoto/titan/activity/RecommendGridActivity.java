/*
 * Shows a grid of sports tags from the server, marks the ones the user already chose, and saves
 * the new choice. On create, initData fetches the full list and initDataSuccess parses it.
 * initSelect then gets the earlier choices, from the server for a logged-in user or from the local
 * database otherwise. initSelectSuccess marks the matches and fills the adapter. Tapping the right
 * title text runs saveSelect, which uploads first when logged in and then saves locally. After a
 * local save it sets the static flag, posts a refresh event to RecommendFragment and closes the
 * screen.
 */
package com.velvoto.titan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.RecommendGridAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.fragment.RecommendFragment;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.DbUtils;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.view.MyGridView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 推荐运动界面
 * 平展开多个运动标签
 * 可选择是否喜欢，并确定
 *
 */

public class RecommendGridActivity extends BaseNonPercentActivity {
    /**
     * Static, so it outlives this screen. It is set to true after each successful save, and
     * nothing in this class sets it back to false.
     */
    public static boolean RecommendHasChange;
    private View layout_top_left;
    private ImageButton iv_top_left;
    private TextView tv_top_logo;
    private TextView tv_top_right;
    private MyGridView grid_view;
    private View layout_header;
    private RecommendGridAdapter adapter;

    @Override
    protected boolean isSwipeBack() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_grid);
        try {
            // No view field used below is assigned anywhere else in this class, so this call must
            // run before init() reads them.
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The adapter is created before initData because the network callbacks end in
        // adapter.resetDataList.
        init();
        initAdapterView();
        setListener();
        initData();
    }

    @Override
    protected void onNotifyThisClass(EventMessage eventMessage) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the page-end and pause calls in onPause so the analytics page time covers
        // the visible period.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    private void init() {
        tv_top_logo.setText("选择你喜欢的运动");
        tv_top_right.setText("完成");
        tv_top_right.setBackgroundResource(R.drawable.selecter_rectangle_white_stroke);
        tv_top_right.setVisibility(View.VISIBLE);
        tv_top_right.setPadding(DensityUtils.dip2px(10), DensityUtils.dip2px(5),
                DensityUtils.dip2px(10), DensityUtils.dip2px(5));
    }

    private void initAdapterView() {
        adapter = new RecommendGridAdapter(this);
        grid_view.setAdapter(adapter);
    }

    private void setListener() {
        // 标题栏返回监听
        layout_top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RecommendGridActivity.this.finish();
            }
        });

        tv_top_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveSelect();
            }
        });
    }

    /**
     * 请求运动列表
     */
    private void initData() {
        String url = TTApp.getApp().initEntity.getApp().getUrls().getAttention_list();
        // The URL from init data is a path relative to the base address passed as the first
        // argument.
        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(),
                url, new RequestUrlCallback<String>() {
                    @Override
                    public void success(String result) {
                        initDataSuccess(result);
                    }

                    // A failed request is ignored, so the grid stays empty and no earlier choices
                    // are looked up.
                    @Override
                    public void failed() {

                    }
                });
    }

    private void initDataSuccess(String result) {
        final List<TTNews> recommendList = JsonParserUtils.parserSelectRecommendDatas(result);
        // A null or empty parse stops here, so earlier choices are never fetched and the adapter
        // keeps its initial contents.
        if (recommendList != null && recommendList.size() > 0) {
            initSelect(recommendList);
        }
    }

    private void initSelect(final List<TTNews> recommendList) {
        // Earlier choices come from the server for a logged-in user and from the local database
        // otherwise. Both paths end in initSelectSuccess.
        if (SPUtils.getInstance().isLogin()) {
            String url = TTApp.getApp().initEntity.getApp().getUrls().getAttention_findbyuser()
                    + "?userid=" + NetworkUtils.getInstance().getUserId();
            NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(),
                    url, new RequestUrlCallback<String>() {
                        @Override
                        public void success(String result) {
                            List<TTNews> recommendDbList = JsonParserUtils.parserSelectRecommendDatas(result);
                            initSelectSuccess(recommendList, recommendDbList);
                        }

                        @Override
                        public void failed() {

                        }
                    });
        } else {
            List<TTNews> recommendDbList = DbUtils.getInstance().getRecommendGrid();
            initSelectSuccess(recommendList, recommendDbList);
        }
    }

    /**
     * Marks each fetched item whose id appears among the earlier choices. A matched choice is
     * removed, so later items search a shorter list, and the break right after the remove keeps
     * the loop from touching the changed list again. For example, ids [1,2,3] with choices [3,1]:
     * 1 matches and leaves [3], 2 finds nothing, 3 matches and leaves []. mSelect is the same list
     * object as recommendDbList, so the caller's list shrinks too.
     */
    private void initSelectSuccess(List<TTNews> recommendList, List<TTNews> recommendDbList) {
        if (recommendDbList != null && recommendDbList.size() > 0) {
            List<TTNews> mSelect = recommendDbList;
            for (TTNews recommend : recommendList) {
                for (TTNews select : mSelect) {
                    if (recommend.id.equals(select.id)) {
                        recommend.isChecked = true;
                        mSelect.remove(select);
                        break;
                    }
                }
            }
        }
        // Runs even when there are no earlier choices, so the grid then shows every item
        // unchecked.
        adapter.resetDataList(recommendList);
    }

    /**
     * 选择完成，保存
     */
    private void saveSelect() {
        if (SPUtils.getInstance().isLogin()) {
            uploadSelect();
        } else {
            // A logged-in user goes through the upload first. Otherwise the adapter's current set
            // goes straight to the database, and this path has no empty-set check.
            DbUtils.getInstance().saveRecommendGrid(adapter.getSet(), new OnSaveListener() {
                @Override
                public void onSaveSuccess() {
                    RecommendHasChange = true;
                    EventPost.post(EventType.NOTIFY_REFRESH, RecommendFragment.class);
                    RecommendGridActivity.this.finish();
                }
            });
        }
    }

    private void uploadSelect() {
        Set<TTNews> set = adapter.getSet();
        // An empty selection is refused only on the upload path, and the screen stays open.
        if (set.size() == 0) {
            ToastUtils.getInstance().makeToast("请选择你喜欢的运动~");
            return;
        }
        String url = TTApp.getApp().initEntity.getApp().getUrls().getAttention_doattention() +
                "?userid=" + NetworkUtils.getInstance().getUserId() + "&aid=";
        // count decides where the commas go, so none follows the last id. For example, ids 5 and 9
        // give "&aid=5,9", in the set's iteration order.
        int count = 0;
        // 拼接逗号分隔的选中 id
        for (TTNews event : set) {
            count++;
            url += event.id;
            if (count < set.size()) {
                url += ",";
            }
        }
        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(),
                url, new RequestUrlCallback<String>() {
                    @Override
                    public void success(String result) {
                        LogUtils.logE(TAG, "isRecommendSelected result = " + result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // The server's desc text is shown whatever the return code is.
                            ToastUtils.getInstance().makeToast(jsonObject.optString("desc"));
                            // Only a return code of 1 leads to the local save and closing. Any
                            // other code leaves the screen open for another try.
                            if (jsonObject.optInt("returncode") == 1) {
                                // The set is read again here, at response time, instead of reusing
                                // the set captured before the request.
                                DbUtils.getInstance().saveRecommendGrid(adapter.getSet(),
                                        new OnSaveListener() {
                                            @Override
                                            public void onSaveSuccess() {
                                                RecommendHasChange = true;
                                                EventPost.post(EventType.NOTIFY_REFRESH, RecommendFragment.class);
                                                RecommendGridActivity.this.finish();
                                            }
                                        });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Network failure is ignored and gives the user no feedback.
                    @Override
                    public void failed() {

                    }
                });
    }

    /**
     * Callback given to DbUtils.saveRecommendGrid. Both save paths refresh and close only from
     * onSaveSuccess.
     */
    public interface OnSaveListener {
        void onSaveSuccess();
    }
}

/*
 * Lists newspaper read entries, loaded through a shared MVP presenter whose results come back
 * through the Contract.NewspaerReadView methods. A load starts on first visibility, on resume when
 * SPUtils asks for a refresh, on refresh taps and on a NO_NETWORK_REFRESH event. Each trigger
 * first checks that noNetWorkManager.showView() returns false. setNewspaperData fills the adapter
 * or shows the no-data layout. errorRequest and noNetWork clear isRequestSuccess, so the next
 * visibility retries the load.
 */
package com.velvoto.titan.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.NewsPaperReadAdapter;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.basemvp.BaseMVPFragment;
import com.velvoto.titan.basemvp.BasePresenter;
import com.velvoto.titan.bean.NewsPaperRead;
import com.velvoto.titan.commonview.CommonBaseRefreshView;
import com.velvoto.titan.contract.Contract;
import com.velvoto.titan.present.NewsPaperReadPresenter;
import com.velvoto.titan.tools.NoNetWorkManager;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.IntentUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class NewsPaperReadFragment extends BaseMVPFragment<Contract.NewspaerReadPresenter> implements Contract.NewspaerReadView {
    private View footer_view;
    private View header_view;
    private Activity activity;
    protected NewsPaperReadAdapter mAdapter;
    /**
     * Returned by onFirstVisibleToUser and cleared in onVisibleToUser, so it is true only until
     * the first visible callback.
     */
    protected boolean isFrist = true;
    private RelativeLayout no_data_layout;
    private ListView list_view;
    private RelativeLayout loading_progressbar;
    /**
     * False after errorRequest or noNetWork; onVisibleToUser uses it to retry a failed load.
     */
    private boolean isRequestSuccess=true;
    private CommonBaseRefreshView commonBaseRefreshView;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_paper_read, container, false);
        // noNetWorkManager must exist before setListener and the visibility callbacks, which all
        // call it.
        noNetWorkManager = new NoNetWorkManager((ViewGroup) view);
        activity = getActivity();
        initMVP();
        initView(view);
        initAdapterView();
        setListener();
        return view;
    }

    private void initView(View view) {
        list_view = (ListView) view.findViewById(R.id.list_view);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The top margin equals DensityUtils.getTopBar, so the list starts below the top bar.
        layoutParams.topMargin = DensityUtils.getTopBar(activity);
        list_view.setLayoutParams(layoutParams);
        loading_progressbar = (RelativeLayout) view.findViewById(R.id.loading_progressbar);
        no_data_layout = ((RelativeLayout) view.findViewById(R.id.no_data_layout));
        no_data_layout.setVisibility(View.GONE);
        try {
            // Exceptions from this reflective-style init are printed and ignored, so view creation
            // goes on; tv_refresh is null-checked later.
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The host activity must be an EventActivity, or this cast throws ClassCastException.
        mAdapter = new NewsPaperReadAdapter(((EventActivity) activity));
    }


    protected void initAdapterView() {
        list_view.setAdapter(mAdapter);
    }

    protected void setListener() {
        noNetWorkManager.setNoNetworkCallback(new NoNetWorkManager.NoNetworkCallback() {
            @Override
            public void clickRefresh() {
                if (!noNetWorkManager.showView()) {
                    mPresenter.getNewspaperData();
                }
            }

            @Override
            public void clickGotoPdf() {
                IntentUtils.openPdfOffline(activity);
            }
        });
        if (tv_refresh != null) {
            tv_refresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    noNetworkRefresh();
                }
            });
        }
        // Tapping the empty-state layout shows the loading overlay and asks the presenter again.
        no_data_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noNetWorkManager.showLoading();
                initData();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        // Reloads on resume only when SPUtils asks for it.
        if (SPUtils.getInstance().isNeedRafreshNewFind()) {
            if (!noNetWorkManager.showView()) {
                initData();
            }
        }
    }


    @Override
    protected boolean onFirstVisibleToUser() {
        if(!noNetWorkManager.showView()) {
            loading_progressbar.setVisibility(View.VISIBLE);
            noNetWorkManager.showLoading();
            initData();
        }
        return isFrist;
    }

    @Override
    protected void onVisibleToUser() {
        MobclickAgent.onPageStart(getClass().getSimpleName());
        // && binds tighter than ||, so this reloads when the last request failed, or when the
        // overlay isShow() is true and showView() is false.
        if (!isRequestSuccess || noNetWorkManager.isShow() && !noNetWorkManager.showView()){
            loading_progressbar.setVisibility(View.VISIBLE);
            noNetWorkManager.showLoading();
            initData();
        }
        isFrist = false;
    }

    @Override
    protected void onInvisibleToUser() {
        if (isStartPage)
            MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    private void initData() {
        mPresenter.getNewspaperData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void noNetworkClick() {

    }

    @Override
    protected void onNotifyThisClass(EventMessage eventMessage) {
        switch (eventMessage.getType()) {
            case NO_NETWORK_REFRESH:
                if (!noNetWorkManager.showView()) {
                    initData();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @NonNull
    @Override
    public BasePresenter initPresenter() {
        // The presenter comes from NewsPaperReadPresenter.getInstance, so it is one instance
        // shared by callers of getInstance.
        return NewsPaperReadPresenter.getInstance();
    }

    @Override
    public void noData() {
        // An empty result still counts as success, so visibility does not trigger a retry.
        isRequestSuccess=true;
    }

    @Override
    public void setNewspaperData(List<NewsPaperRead> list,NewsPaperRead next_data) {
        if (!noNetWorkManager.showView())
            noNetWorkManager.loadFinish();
        loading_progressbar.setVisibility(View.GONE);
        isRequestSuccess=true;
        // Needs at least one item; next_data goes to the adapter before the list is replaced, and
        // an empty or null list shows the no-data layout instead.
        if (list != null && list.size() >= 1) {
            no_data_layout.setVisibility(View.GONE);
            mAdapter.setDataList(next_data);
            mAdapter.resetDataList(list);
        } else {
            no_data_layout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void errorRequest() {
        // Failure also hides both loading indicators and shows a request-error toast.
        isRequestSuccess=false;
        if (!noNetWorkManager.showView())
            noNetWorkManager.loadFinish();
        loading_progressbar.setVisibility(View.GONE);
      ToastUtils.getInstance().makeRequestErrorToast();
    }

    @Override
    public void noNetWork() {
        isRequestSuccess=false;
    }

    @Override
    public void showNoNetwork(boolean flag) {

    }

    @Override
    public void showToast(String mes) {
    }
}

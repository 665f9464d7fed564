/*
 * Provides the shared list screen for menu-driven tabs. It inflates a layout holding a
 * swipe-refresh ListView, takes the adapter and an optional footer from subclasses, and wires
 * scroll and refresh listeners that call the subclass's loadMore and initData. Menu attributes
 * copied in the constructor are written to the saved instance state and read back from it. The
 * is_loading flag is shared with subclasses and is checked before the delayed first load.
 * Subclasses set up footer_view and any custom root in init, which runs before the adapter is
 * attached.
 */
package com.velvoto.titan.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.MainActivity;
import com.velvoto.titan.base.AgentFragment;
import com.velvoto.titan.base.CustomActivity;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.Menu;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.ToastUtils;

public abstract class MainBaseFragment extends AgentFragment {
    /**
     * Cached from getActivity in onCreateView and cleared in onDestroy.
     */
    protected CustomActivity activity;
    /**
     * Checked by firstInitData so a second first load is not started; subclasses set and clear it
     * around their requests.
     */
    protected boolean is_loading = false;
    protected int id;
    protected int selected;
    protected int template;
    protected String name;
    protected String value;
    protected String sctionpath;
    protected CustomAdapter adapter;
    protected View root_view;
    protected ListView list_view;
    protected SwipeRefreshLayout layout_swipe_refresh;
    protected View header_view;
    protected View footer_view;
    protected ProgressBar pb_loading;
    protected TextView tv_loading;
    protected Button btn_screening;
    protected RelativeLayout layout_date;
    protected TextView tv_date;
    /**
     * Called from onCreateView before the list is set up, so a subclass may assign root_view or
     * footer_view here.
     */
    protected abstract void init(LayoutInflater inflater);
    protected abstract void initData();
    /**
     * Does nothing by default; subclasses override it to handle the first page's response.
     */
    protected void initDataSuccess(String result){}
    protected abstract void loadMore();
    protected abstract CustomAdapter getMyAdapter();

    public MainBaseFragment() {
    }

    @SuppressLint("ValidFragment")
    public MainBaseFragment(Menu menu) {
        super();
        initAttr(menu);
    }
    /**
     * The parent fragment argument is not kept; only the menu is applied.
     */
    @SuppressLint("ValidFragment")
    public MainBaseFragment(MainFragment parentFragment, Menu menu) {
        this(menu);
    }

    protected void initAttr(Menu menu){
        // A null menu leaves every field at its default: 0 for the ints and null for the strings.
        if(menu != null) {
            this.id = menu.id;
            this.selected = menu.selected;
            this.template = menu.template;
            this.name = menu.name;
            this.value = menu.value;
            this.sctionpath = menu.sctionpath;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onViewStateRestored.
        outState.putInt("id", id);
        outState.putInt("selected", selected);
        outState.putInt("template", template);
        outState.putString("name", name);
        outState.putString("value", value);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Without a saved bundle, the values taken from the menu are kept.
        if(savedInstanceState != null){
            this.id = savedInstanceState.getInt("id");
            this.selected = savedInstanceState.getInt("selected");
            this.template = savedInstanceState.getInt("template");
            this.name = savedInstanceState.getString("name");
            this.value = savedInstanceState.getString("value");
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
    }
    
    @Override
    public void onDestroy() {
        if(activity != null) {
            // Dropping the activity reference means the destroyed fragment no longer holds on to
            // it.
            activity = null;
        }
        super.onDestroy();
    }
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (CustomActivity) getActivity();
        // init runs first so a subclass can supply its own root_view; the default layout is
        // inflated only when none was set.
        init(inflater);
        // Because root_view survives view recreation, a later onCreateView reuses the same tree
        // instead of inflating again.
        if(root_view == null) {
            root_view = inflater.inflate(R.layout.layout_fragment_main_base, null);
        }
        layout_date = (RelativeLayout) root_view.findViewById(R.id.layout_date);
        layout_swipe_refresh = (SwipeRefreshLayout) root_view.findViewById(R.id.layout_swipe_refresh);
        list_view = (ListView) root_view.findViewById(R.id.list_view);
        list_view.setSelector(R.color.transparent);
        tv_date = (TextView) root_view.findViewById(R.id.tv_date);
        btn_screening = (Button) root_view.findViewById(R.id.btn_screening);
        initAdapterView();
        setListener();
        return root_view;
    }

    private void initAdapterView(){
        adapter = getMyAdapter();
        if(footer_view != null) {
            // Checking the footer count keeps a recreated view from adding the footer twice, and
            // the footer is added before setAdapter.
            if (list_view.getFooterViewsCount() == 0) {
                list_view.addFooterView(footer_view);
            }
            // The footer starts hidden and must contain the pb_loading and tv_loading views.
            hideFooter();
            pb_loading = (ProgressBar) footer_view.findViewById(R.id.pb_loading);
            tv_loading = (TextView) footer_view.findViewById(R.id.tv_loading);
        }
        list_view.setAdapter(adapter);
    }

    protected void showFooter(){
        footer_view.setVisibility(View.VISIBLE);
        footer_view.setPadding(0, 0, 0, 0);
    }

    protected void hideFooter(){
        footer_view.setVisibility(View.GONE);
        // Besides GONE, a negative top padding equal to the footer's own height pulls it out of
        // view; before layout that height is 0.
        footer_view.setPadding(0, footer_view.getHeight() *-1, 0, 0);
    }

    protected void setListener() {
        list_view.setOnScrollListener(new AbsListView.OnScrollListener() {
            boolean mLastItemVisible;
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && mLastItemVisible) {
                    // Paging is tried only when the list already holds data, so an empty list
                    // never triggers loadMore.
                    if (adapter.getDataList() != null && adapter.getDataList().size() != 0) {
                        if (!NetworkUtils.isNetworkConnected()) {
                            // When offline, a toast is shown and the footer hidden instead of
                            // making a request.
                            ToastUtils.getInstance().makeToast(null);
                            if (footer_view != null) {
                                hideFooter();
                            }
                        } else {//当拉到列表末尾时，用来请求加载
                            loadMore();
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                View first_view = list_view.getChildAt(firstVisibleItem);
                // True when the last visible position reaches the second-to-last item or beyond.
                // For example, first 3, visible 6 and total 10 gives 9 >= 9.
                mLastItemVisible = (totalItemCount > 0) && ((firstVisibleItem + visibleItemCount) >= (totalItemCount - 1));
                // Refresh is enabled only at the very top of the list.
                if (firstVisibleItem == 0 && (first_view == null || first_view.getTop() == 0)) {
                    layout_swipe_refresh.setEnabled(true);
                } else {
                    layout_swipe_refresh.setEnabled(false);
                }
            }
        });
        layout_swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                // When offline, the spinner is stopped at once so it does not keep turning with no
                // request behind it.
                if(!NetworkUtils.isNetworkConnected()){
                    layout_swipe_refresh.setRefreshing(false);
                    ToastUtils.getInstance().makeToast(null);
                    return;
                }
                initData();
            }
        });
    }

    protected void firstInitData(){
        if(isFirstVisibleToUser()){
            if(!is_loading) {
                // After a 250 ms delay the refresh spinner is shown and the first page is
                // requested; is_loading is checked here but not set.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        layout_swipe_refresh.setRefreshing(true);
                        initData();
                    }
                }, 250);
            }
        }
    }

    protected void saveReadNewsId(String newsId){
        // Posts a SAVE_READ_NEWS_ID event addressed to MainActivity on the main thread, carrying
        // the news id under "id".
        EventMessage eventMessage = new EventMessage(EventType.SAVE_READ_NEWS_ID, MainActivity.class);
        eventMessage.putData("id", newsId);
        EventPost.postMainThread(eventMessage);
    }
}

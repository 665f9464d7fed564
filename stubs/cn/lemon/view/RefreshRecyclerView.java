// Stand-in for RefreshRecyclerView (not served by any registry): a RecyclerView inside a
// SwipeRefreshLayout; pulling down runs the refresh action, scrolling to the last row runs the
// load-more action (once, until the adapter's data change or the list is told otherwise), and a
// RecyclerAdapter's "tap to retry" footer runs the load-more-error action.
package cn.lemon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lemon.view.adapter.Action;
import cn.lemon.view.adapter.RecyclerAdapter;

public class RefreshRecyclerView extends FrameLayout {

    private final SwipeRefreshLayout swipeRefreshLayout;
    private final RecyclerView recyclerView;
    private RecyclerView.Adapter<?> adapter;
    private Action refreshAction;
    private Action loadMoreAction;
    private Action loadMoreErrorAction;
    private boolean loadingMore;
    private boolean noMore;

    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            loadingMore = false;
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            loadingMore = false;
        }
    };

    public RefreshRecyclerView(Context context) {
        this(context, null);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        swipeRefreshLayout.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                noMore = false;
                loadingMore = false;
                if (refreshAction != null) {
                    refreshAction.onAction();
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (dy > 0) {
                    maybeLoadMore();
                }
            }
        });
    }

    private void maybeLoadMore() {
        if (loadMoreAction == null || loadingMore || noMore || adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (!(lm instanceof LinearLayoutManager)
                || ((LinearLayoutManager) lm).findLastVisibleItemPosition() < adapter.getItemCount() - 1) {
            return;
        }
        if (adapter instanceof RecyclerAdapter && ((RecyclerAdapter<?>) adapter).isFooter(adapter.getItemCount() - 1)) {
            return; // an error or no-more footer is showing: the footer decides
        }
        loadingMore = true;
        if (adapter instanceof RecyclerAdapter) {
            ((RecyclerAdapter<?>) adapter).showLoadMore();
        }
        loadMoreAction.onAction();
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        if (this.adapter != null && !(this.adapter instanceof RecyclerAdapter)) {
            this.adapter.unregisterAdapterDataObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter instanceof RecyclerAdapter) {
            ((RecyclerAdapter<?>) adapter).setListener(new RecyclerAdapter.Listener() {
                @Override
                public void onLoadMoreFinished() {
                    loadingMore = false;
                }

                @Override
                public void onRetryLoadMore() {
                    loadingMore = true;
                    Action retry = loadMoreErrorAction != null ? loadMoreErrorAction : loadMoreAction;
                    if (retry != null) {
                        retry.onAction();
                    }
                }
            });
        } else if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
        recyclerView.setAdapter(adapter);
    }

    public void addRefreshAction(Action action) {
        refreshAction = action;
        swipeRefreshLayout.setEnabled(action != null);
    }

    public void addLoadMoreAction(Action action) {
        loadMoreAction = action;
    }

    public void addLoadMoreErrorAction(Action action) {
        loadMoreErrorAction = action;
    }

    public void showSwipeRefresh() {
        swipeRefreshLayout.setRefreshing(true);
    }

    public void dismissSwipeRefresh() {
        swipeRefreshLayout.setRefreshing(false);
        loadingMore = false;
    }

    /** Stops loading more until the next refresh. */
    public void showNoMore() {
        noMore = true;
        loadingMore = false;
        if (adapter instanceof RecyclerAdapter) {
            ((RecyclerAdapter<?>) adapter).showNoMore();
        }
    }
}

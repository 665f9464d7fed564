// Stand-in for RefreshRecyclerView (not served by any registry): a refresh or load-more action.
package cn.lemon.view.adapter;

public interface Action {
    void onAction();
}

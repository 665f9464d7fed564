// Stand-in for RefreshRecyclerView (not served by any registry): base adapter of a list that loads
// more; it holds the items and a footer row that shows "loading", "failed, tap to retry" or "no more".
package cn.lemon.view.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_FOOTER = Integer.MIN_VALUE;
    private static final int FOOTER_NONE = 0, FOOTER_LOADING = 1, FOOTER_ERROR = 2, FOOTER_NO_MORE = 3;

    protected final Context context;
    private final List<T> data = new ArrayList<>();
    private int footer = FOOTER_NONE;
    private Listener listener;

    /** What the list hosting this adapter is told. */
    public interface Listener {
        void onLoadMoreFinished();

        void onRetryLoadMore();
    }

    public RecyclerAdapter(Context context) {
        this.context = context;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public abstract RecyclerView.ViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindBaseViewHolder(RecyclerView.ViewHolder holder, int position);

    /** The type of the item row at position (the footer has its own). */
    public int getViewType(int position) {
        return 0;
    }

    public List<T> getData() {
        return data;
    }

    public void addAll(List<T> items) {
        if (items != null) {
            data.addAll(items);
        }
        setFooter(FOOTER_NONE);
    }

    public void clear() {
        data.clear();
        setFooter(FOOTER_NONE);
    }

    public void showLoadMore() {
        setFooter(FOOTER_LOADING);
    }

    public void showLoadMoreError() {
        setFooter(FOOTER_ERROR);
    }

    public void showNoMore() {
        setFooter(FOOTER_NO_MORE);
    }

    public boolean isFooter(int position) {
        return footer != FOOTER_NONE && position == data.size();
    }

    private void setFooter(int state) {
        footer = state;
        notifyDataSetChanged();
        if (state != FOOTER_LOADING && listener != null) {
            listener.onLoadMoreFinished();
        }
    }

    @Override
    public int getItemCount() {
        return data.size() + (footer == FOOTER_NONE ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        return isFooter(position) ? TYPE_FOOTER : getViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != TYPE_FOOTER) {
            return onCreateBaseViewHolder(parent, viewType);
        }
        TextView tv = new TextView(parent.getContext());
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setGravity(Gravity.CENTER);
        tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(tv) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!isFooter(position)) {
            onBindBaseViewHolder(holder, position);
            return;
        }
        TextView tv = (TextView) holder.itemView;
        tv.setText(footer == FOOTER_LOADING ? "正在加载…" : footer == FOOTER_ERROR ? "加载失败，点击重试" : "没有更多了");
        tv.setOnClickListener(footer != FOOTER_ERROR ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadMore();
                if (listener != null) {
                    listener.onRetryLoadMore();
                }
            }
        });
    }
}

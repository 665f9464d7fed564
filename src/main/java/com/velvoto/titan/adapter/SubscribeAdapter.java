/*
 * Binds author records (Comment) into rows with an avatar, a name, a description and a subscribe
 * toggle, using CustomRecyclerAdapter's header, footer and content split. Tapping the row opens
 * SubListActivity with the record. Tapping the toggle posts an add-subscription or
 * remove-subscription request when the user is logged in, and opens the login screen otherwise. On
 * a response with returncode 1, the record's subscribestatus flips, the list is redrawn and
 * refresh events go to the author-list fragment, MySubscribeActivity and MainActivity. Binding the
 * footer row asks the load-more listener for the next page, so paging follows the footer scrolling
 * into view.
 */
package com.velvoto.titan.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.MainActivity;
import com.velvoto.titan.activity.RegisterOrLoginActivity;
import com.velvoto.titan.activity.subscribe.MySubscribeActivity;
import com.velvoto.titan.activity.subscribe.SubListActivity;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.Comment;
import com.velvoto.titan.fragment.SubAuthorListFragment;
import com.velvoto.titan.jpush.JPushUtils;
import com.velvoto.titan.listener.NoDoubleClickListener;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.SecurityUtil;
import com.velvoto.titan.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SubscribeAdapter extends CustomRecyclerAdapter<Comment, SubscribeAdapter.HeaderViewHolder, SubscribeAdapter.FooterViewHolder, SubscribeAdapter.ContentViewHolder> {
    /**
     * May stay null; onBindViewHolder checks for null before calling it, so paging is simply off
     * until setOnLoadMoreListener is called.
     */
    public SubscribeAdapter.OnLoadMoreListener mOnLoadMoreListener;
    private LayoutInflater inflater;
    private RelativeLayout.LayoutParams lp_night;
    /**
     * Kept so change_sub_success can read mTag.id when it builds the refresh event.
     */
    private SubAuthorListFragment mFragment;
    private EventActivity mActivity;

    public SubscribeAdapter(EventActivity activity, Fragment fragment) {
        super(activity, fragment);
        // The fragment passed in must be a SubAuthorListFragment, otherwise this cast throws
        // ClassCastException during construction.
        this.mFragment = (SubAuthorListFragment) fragment;
        inflater = activity.getLayoutInflater();
        mActivity = activity;
        lp_night = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(75));
        lp_night.setMargins(0, 0, 0, DensityUtils.dip2px(5));
    }

    @Override
    protected HeaderViewHolder getHeaderViewHolder(View headerView) {
        // With no header view, no holder is made.
        return headerView == null ? null : new HeaderViewHolder(headerView);
    }

    @Override
    protected FooterViewHolder getFooterViewHolder(View footerView) {
        return footerView == null ? null : new FooterViewHolder(footerView);
    }

    @Override
    protected ContentViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        return new ContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subscribe_author, parent, false));
    }

    @Override
    protected void onBindHeaderViewHolder(CustomRecyclerAdapter.HeaderViewHolder holder, int position) {

    }

    @Override
    protected void onBindFooterViewHolder(CustomRecyclerAdapter.BottomViewHolder holder, int position) {

    }

    @Override
    protected void onBindContentViewHolder(ContentViewHolder holder, final Comment comment, int position) {
        GlideUtils.loadCircleImageView(mActivity, comment.authorHeadImage, holder.iv_author_icon);
        holder.tv_author_name.setText(comment.authorName);
        holder.tv_content.setText(comment.authorDescription);
        // Captured once per bind, so both click listeners act on the status the row had when it
        // was bound. The notifyDataSetChanged in change_sub_success rebinds the rows, and that
        // gives the listeners the new status.
        final boolean wasSubscribed = comment.subscribestatus == 1;
        holder.layout_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, SubListActivity.class);
                intent.putExtra("data", comment);
                mActivity.startActivity(intent);
            }
        });
        holder.cb_sub.setSelected(wasSubscribed);
        holder.cb_sub.setText(wasSubscribed ? "已订阅" : "订阅");
        holder.cb_sub.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (SPUtils.getInstance().isLogin()) {
                    // The direction comes from the bound status. With subscribestatus 1 the remove
                    // path is posted, and a success turns it to 0. With 0 or any other value the
                    // add path is used.
                    String sub_url = wasSubscribed ? TTApp.getApp().initEntity.getApp().getUrls().getRemovesub() : TTApp.getApp().initEntity.getApp().getUrls().getAddsub();
                    // Posts to the app's base URL plus the chosen path. The trailing key/value
                    // pairs carry editorid and userid, each passed through
                    // SecurityUtil.encryptByteDES_2, and the push registrationId.
                    NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), sub_url, new RequestUrlCallback<String>() {
                                @Override
                                public void success(String response) {
                                    String url_type = "ADD_SUB";
                                    if ("ADD_SUB".equals(url_type)) {
                                        int returncode;
                                        try {
                                            // optInt yields 0 when the key is absent, and a body
                                            // that is not a JSON object is also treated as 0, so
                                            // in both cases the status and label stay as they
                                            // were.
                                            returncode = new JSONObject(response).optInt("returncode");
                                        } catch (JSONException e) {
                                            returncode = 0;
                                        }
                                        if (returncode == 1) {
                                            // Toggles the stored value rather than setting it from
                                            // wasSubscribed: 1 becomes 0, and any other value
                                            // becomes 1.
                                            comment.subscribestatus = comment.subscribestatus == 1 ? 0 : 1;
                                            holder.cb_sub.setText(wasSubscribed ? "订阅" : "已订阅");
                                        }
                                        // Runs for every response. change_sub_success parses the
                                        // body again and acts only when returncode is 1.
                                        change_sub_success(response, wasSubscribed);
                                    }
                                }

                                @Override
                                public void failed() {
                                    // The failure message follows the direction that was
                                    // attempted: an add failure when the row was unsubscribed, a
                                    // removal failure when it was subscribed.
                                    ToastUtils.getInstance().makeToast(!wasSubscribed ? "添加订阅失败" : "取消订阅失败");
                                }
                            }, "editorid", SecurityUtil.encryptByteDES_2(comment.authorId)
                            , "userid", SecurityUtil.encryptByteDES_2(SPUtils.getInstance().getUid())
                            , "registrationId", JPushUtils.getInstance().getRegistrationId());
                } else {
                    // When logged out, no request is sent and the status is left unchanged.
                    mActivity.startActivity(RegisterOrLoginActivity.class);
                }

           }

        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's runtime type, because header, footer and content holders
        // share this single entry point.
        if (holder instanceof CustomRecyclerAdapter.HeaderViewHolder) {
            onBindHeaderViewHolder((CustomRecyclerAdapter.HeaderViewHolder) holder, position);
        } else if (holder instanceof CustomRecyclerAdapter.BottomViewHolder) {
            onBindFooterViewHolder((CustomRecyclerAdapter.BottomViewHolder) holder, position);
            if (mOnLoadMoreListener != null) {
                // Fires every time the footer is bound, so the listener may be called more than
                // once for the same page.
                mOnLoadMoreListener.loadMoreData();
            }
        } else {
            // The adapter position is used directly as the dataList index.
            onBindContentViewHolder((ContentViewHolder) holder, dataList.get(position), position);
        }
    }
    /**
     * Handles a successful toggle: shows a toast matching the direction, redraws every row, then
     * posts three refresh events on the main thread.
     */
    private void change_sub_success(String response, boolean wasSubscribed) {
        try {
            JSONObject jo = new JSONObject(response);
            int returncode = jo.optInt("returncode");
            if (returncode == 1) {
                ToastUtils.getInstance().makeToast(wasSubscribed ? "取消订阅成功" : "添加订阅成功");
                notifyDataSetChanged();
                EventMessage eventData = new EventMessage(EventType.REFRESH_MY_SUBSCRIBE_AUTHOR, SubAuthorListFragment.class);
                // TAG_ID is -1 only when the fragment's tag id is -1; any other id, for example 7,
                // is sent as 1.
                if (mFragment.mTag.id == -1) {
                    eventData.putData("TAG_ID", -1);
                } else {
                    eventData.putData("TAG_ID", 1);
                }
                EventPost.postMainThread(eventData);
                EventPost.postMainThread(new EventMessage(EventType.REFRESH_MY_SUB, MySubscribeActivity.class));
                EventPost.postMainThread(new EventMessage(EventType.REFRESH_ALL_TYPE, MainActivity.class));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public void refreshItem(int position) {
        // Does nothing while dataList is null.
        if (dataList != null) {
            notifyItemChanged(position);
        }
    }

    public void setOnLoadMoreListener(SubscribeAdapter.OnLoadMoreListener mOnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener;
    }

    public static class HeaderViewHolder extends CustomRecyclerAdapter.HeaderViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class FooterViewHolder extends CustomRecyclerAdapter.BottomViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * cb_sub is a plain TextView whose selected state and text show the subscription, not a
     * checkbox widget.
     */
    class ContentViewHolder extends CustomRecyclerAdapter.ContentViewHolder {
        LinearLayout layout_sub;
        ImageView iv_author_icon;
        TextView tv_author_name, tv_content;
        TextView cb_sub;
        public ContentViewHolder(View itemView) {
            super(itemView);
            layout_sub = (LinearLayout) itemView.findViewById(R.id.layout_sub);
            iv_author_icon = (ImageView) itemView.findViewById(R.id.iv_author_icon_list_item_activity_sub);
            tv_author_name = (TextView) itemView.findViewById(R.id.tv_author_name_list_item_activity_sub);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content_list_item_activity_sub);
            cb_sub = (TextView) itemView.findViewById(R.id.cb_sub_list_item_activity_sub);
        }
    }

    /**
     * Called from onBindViewHolder each time the footer row is bound.
     */
    public interface OnLoadMoreListener {
        void loadMoreData();
    }
}

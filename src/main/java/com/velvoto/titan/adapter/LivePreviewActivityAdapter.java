/*
 * Binds live-event news items into list rows that show a title, a formatted start time and a
 * reminder toggle icon. During binding, each item's hasPreview flag is set from superLiveStatus.
 * The toggle's click handler reads that flag to choose a subscribe or a cancel request, and flips
 * the flag, the status and the icon only after the request succeeds. Tapping the row opens the
 * XMPP connection and starts the live-news screen with the item passed as a serializable extra.
 */
package com.velvoto.titan.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.NewsLiveActivity;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.custom.CustomViewHolder;
import com.velvoto.titan.im.XmppConnection;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.DateFormedUtils;
import com.velvoto.titan.utils.SPUtils;

public class LivePreviewActivityAdapter extends CustomAdapter<TTNews,LivePreviewActivityAdapter.ViewHolder> {
    private Activity mActivity;
    public LivePreviewActivityAdapter(EventActivity mActivity) {
        super(mActivity);
        this.mActivity = mActivity;
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        // attachToRoot is false so the list container attaches the row itself.
        return new ViewHolder(layoutInflater.inflate(R.layout.list_item_live_preview,parent,false));
    }

    @Override
    protected void onBindViewHolder(final ViewHolder holder, final TTNews model, int position) {
        holder.tv_title.setText(model.title);
        holder.tv_time.setText(DateFormedUtils.getTime_MM_dd_HH_MM(model.live_time));
        // Status 0 means no reminder is set and 1 means one is set. Any other value leaves
        // hasPreview unchanged and sets no image, so the icon keeps whatever this recycled view
        // last showed.
        if (model.superLiveStatus == 0){
            model.hasPreview = false;
            holder.iv_priview.setImageResource(R.mipmap.tag_priview_open);
        }else if (model.superLiveStatus == 1){
            model.hasPreview = true;
            holder.iv_priview.setImageResource(R.mipmap.tag_preview_close);
        }
        holder.iv_priview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both URLs carry userid and liveid query parameters. For item id 42, "&liveid=42"
                // is appended to the configured subscription or cancellation path, and the request
                // goes to the configured base.
                if (SPUtils.getInstance().isLogin()) {
                    final String url_sub = TTApp.getApp().initEntity.getApp().getUrls().getEvents_subscription() + "?userid=" + NetworkUtils.getInstance().getUserId() + "&liveid=" + model.id;
                    final String url_cancel = TTApp.getApp().initEntity.getApp().getUrls().getEvents_cancelsubscription() + "?userid=" + NetworkUtils.getInstance().getUserId() + "&liveid=" + model.id;
                    // hasPreview true means the user is already subscribed, so a tap cancels;
                    // otherwise it subscribes.
                    if (model.hasPreview) {
                        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), url_cancel, new RequestUrlCallback<String>() {
                            @Override
                            public void success(String data) {
                                // State changes only after a successful reply, so the icon and the
                                // model follow the server's outcome.
                                holder.iv_priview.setImageResource(R.mipmap.tag_priview_open);
                                model.hasPreview = false;
                                model.superLiveStatus = 0;
                            }

                            // On failure nothing changes: the icon and flags keep their prior
                            // values and the user can tap again.
                            @Override
                            public void failed() {
                            }
                        });
                    } else {
                        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), url_sub, new RequestUrlCallback<String>() {
                            @Override
                            public void success(String data) {
                                holder.iv_priview.setImageResource(R.mipmap.tag_preview_close);
                                model.hasPreview = true;
                                model.superLiveStatus = 1;
                            }
                            @Override
                            public void failed() {
                            }
                        });
                    }
                }else {
                    // Users who are not logged in get a notice asking them to log in, and no
                    // request is sent.
                    new SweetAlertDialog(activity)
                            .setTitleText("提示")
                            .setContentText("请登录后使用开播提醒功能")
                            .show();
                }
            }
        });
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before the item is serialized, so it travels with the extra to
                // the next screen.
                model.go_from_viewpager = true;
                // The chat connection and login start before the live screen opens.
                XmppConnection.getInstance().openConnectionAndLogin();
                Intent intent = new Intent(activity, NewsLiveActivity.class);
                Bundle bundle = new Bundle();
                // The receiving screen must read the item under the key "TTNews".
                bundle.putSerializable("TTNews",model);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });
    }

    /**
     * Holds the row views that binding writes to and attaches click listeners on.
     */
    public class ViewHolder extends CustomViewHolder{
        TextView tv_title,tv_time;
        ImageView iv_priview;
        LinearLayout ll_item;
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}

/*
 * Lists level rows (TTNews records) showing a grade, a description and a gift button whose look
 * and action depend on status: 0 shows the gift as claimed, 1 lets it be claimed, and 2 previews
 * it. A claim sends a GET to the draw URL with the user id and package id. On returncode 1 the
 * button turns grey, the status becomes "0", a gold-refresh event goes to UserFragment and
 * findGift fetches the package name for a dialog. findGift reads the shared findGiftUrl field, so
 * every caller assigns that field before calling it. The list passed to the constructor is kept
 * and changed in place by resetDataList and appendDataList.
 */
package com.velvoto.titan.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.velvoto.titan.R;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.fragment.UserFragment;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.model.log.LogValueFactory;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskEveryDayActivityAdapter extends RecyclerView.Adapter<TaskEveryDayActivityAdapter.TaskViewHolder> {
    private Context context;
    private Activity activity;
    private List<TTNews> datas;
    /**
     * Shared by all rows. Each click overwrites the two URLs, and mGold keeps the package name
     * from the last findGift response.
     */
    private String getGiftUrl, findGiftUrl, mGold;


    public TaskEveryDayActivityAdapter(Context context, Activity activity, List<TTNews> datas) {
        this.context = context;
        this.activity = activity;
        // The caller's list is stored as it is, so it has to be mutable: resetDataList clears it
        // and appendDataList adds to it.
        this.datas = datas;
    }

    /**
     * Passing null clears the list and still triggers a redraw.
     */
    public final void resetDataList(List<TTNews> dataList){
        datas.clear();
        if(dataList != null){
            datas.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    public void appendDataList(List<TTNews> dataList){
        // Passing null leaves the list unchanged and skips the redraw.
        if(dataList == null){
            return;
        }

        datas.addAll(dataList);
        notifyDataSetChanged();

    }

    public List<TTNews> getDataList(){
        return datas;
    }

    @NonNull
    @Override
    public TaskViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.list_item_level, parent, false);
        return new TaskViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final TaskViewHolder holder, int position) {

        final TTNews ttNews = datas.get(position);
        holder.tv_level.setText(ttNews.grade);
        holder.tv_experience.setText(ttNews.content);

        holder.tv_is_receive.setTag(ttNews.package_id);

        // Integer.valueOf parses status, so a status that is not numeric throws
        // NumberFormatException while the row is being bound.
        if (Integer.valueOf(ttNews.status) == 0 && holder.tv_is_receive.getTag().equals(ttNews.package_id)) {
            holder.tv_is_receive.setBackgroundResource(R.drawable.bg_cicler_gray);
            holder.tv_is_receive.setText("已领取");
            holder.tv_is_receive.setClickable(false);
        } else if (Integer.valueOf(ttNews.status) == 1 && holder.tv_is_receive.getTag().equals(ttNews.package_id)) {
            holder.tv_is_receive.setBackgroundResource(R.drawable.bg_cicler_ttplus_red);
            // The first row gets its own label, separate from the label on the later claimable
            // rows.
            if (position == 0) {
                holder.tv_is_receive.setText("新手礼包");
            } else {
                holder.tv_is_receive.setText("领取礼包");
            }
            holder.tv_is_receive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click is logged with the row's level text before the request goes out.
                    LogModel.getInstance().putLogToDb(context, LogIdEnum.EVERYTASKDETAIL_GETBAG,
                            LogValueFactory.createEverytaskdetailGetbagValue(holder.tv_level.getText().toString()));
                    // Builds the path plus a query string; for example, user id 42 and package 7
                    // give path + "?userid=42&pid=7".
                    getGiftUrl = TTApp.getApp().initEntity.getApp().getUrls().getNotice_gift_draw()+ "?userid=" + NetworkUtils.getInstance().getUserId() + "&pid=" + ttNews.package_id;
                    findGiftUrl = TTApp.getApp().initEntity.getApp().getUrls().getNotice_gift_find() + "?userid=" + NetworkUtils.getInstance().getUserId() + "&pid=" + ttNews.package_id;
                    //领取礼包
                    NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), getGiftUrl, new RequestUrlCallback<String>() {
                        @Override
                        public void success(String response) {
                            try {
                                JSONObject jo = new JSONObject(response);
                                int returncode = jo.optInt("returncode");
                                if(returncode == 1){
                                    holder.tv_is_receive.setBackgroundResource(R.drawable.bg_cicler_gray);
                                    holder.tv_is_receive.setText("已领取");
                                    // Removing the listener stops a second claim from this bound
                                    // view, and the status change below makes later rebinds show
                                    // the row as claimed.
                                    holder.tv_is_receive.setOnClickListener(null);
                                    // Assigned again here because a click on another row may have
                                    // overwritten the shared field while this request was running.
                                    findGiftUrl = TTApp.getApp().initEntity.getApp().getUrls().getNotice_gift_find() + "?userid=" + NetworkUtils.getInstance().getUserId() + "&pid=" + ttNews.package_id;
                                    findGift("恭喜！领取成功!");
                                    EventPost.post(EventType.REFRESH_GOLD, UserFragment.class);
                                    // Only the local record changes, and the row is not
                                    // re-notified.
                                    ttNews.status = "0";
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void failed() {
                            
                        }
                    });
                }
            });
        } else if (Integer.valueOf(ttNews.status) == 2 && holder.tv_is_receive.getTag().equals(ttNews.package_id)) {
            holder.tv_is_receive.setBackgroundResource(R.drawable.bg_cicler_ttplus_red);
            holder.tv_is_receive.setText("礼包详情");
            holder.tv_is_receive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A status-2 row only previews the package contents, under a different dialog
                    // title, and sends no claim.
                    findGiftUrl = TTApp.getApp().initEntity.getApp().getUrls().getNotice_gift_find() + "?userid=" + NetworkUtils.getInstance().getUserId() + "&pid=" + ttNews.package_id;
                    findGift("升级到此级别将获得");
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return datas.size() == 0 ? 0 : datas.size();
    }

    class TaskViewHolder extends RecyclerView.ViewHolder {
        TextView tv_level, tv_experience, tv_is_receive;

        public TaskViewHolder(View itemView) {
            super(itemView);
            tv_level = (TextView) itemView.findViewById(R.id.tv_level);
            tv_experience = (TextView) itemView.findViewById(R.id.tv_experience);
            tv_is_receive = (TextView) itemView.findViewById(R.id.tv_is_receive);

        }
    }

    /**
     * Sends a GET to the current findGiftUrl, reads package_name from the first object of the
     * returned JSON array and shows it in a SweetAlertDialog titled with content. Parse errors are
     * printed, and a failed request produces no feedback.
     */
    private void findGift(final String content){
        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), findGiftUrl, new RequestUrlCallback<String>() {
            @Override
            public void success(String response) {
                try {
                    JSONArray ja = new JSONArray(response);
                    JSONObject jo = ja.optJSONObject(0);
                    mGold = jo.optString("package_name");
                    // The dialog is skipped when the activity does not have window focus, for
                    // example when another window is on top.
                    if (activity.hasWindowFocus()) {
                        new SweetAlertDialog(activity)
                                .setTitleText(content)
                                .setContentText(mGold)
                                .show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed() {

            }
        });

    }


}

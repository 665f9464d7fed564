/*
 * Renders year-card subscription rows and runs the buy or renew flow for each one. Each bind fills
 * in the name, the intro and the yearly price. It then picks the background, button art, label and
 * colour by the item's is_subscribe value, and shows the end date and avatar only for subscribed
 * items. Tapping the button opens a confirm dialog; confirming posts a pay request, and the JSON
 * reply either toasts and posts a REFRESH event to YearCardActivity, or opens a second dialog that
 * leads to BuyTGoldActivity. Both dialogs are stored in the one billDialog field.
 */
package com.velvoto.titan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BuyTGoldActivity;
import com.velvoto.titan.activity.YearCardActivity;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.YearCard;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.DateFormedUtils;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.view.GuessBillDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The type arguments are the item type, then the header, footer and content holders that the base
 * class builds through the three factory methods below.
 */
public class YearCardAdapter extends CustomRecyclerAdapter<YearCard.ContentBean, YearCardAdapter.HeaderViewHolder, YearCardAdapter.FooterViewHolder, YearCardAdapter.ContentViewHolder> {
    /**
     * Reassigned on every tap and again on a low-balance reply, so each dialog's left button
     * dismisses whatever dialog the field holds when it is clicked.
     */
    private GuessBillDialog billDialog;

    public YearCardAdapter(EventActivity activity) {
        super(activity);
    }

    @Override
    protected HeaderViewHolder getHeaderViewHolder(View itemView) {
        // A null view means the base class supplies no header, so no header holder is created.
        return itemView == null ? null : new HeaderViewHolder(itemView);
    }

    @Override
    protected FooterViewHolder getFooterViewHolder(View itemView) {
        return itemView == null ? null : new FooterViewHolder(itemView);
    }

    @Override
    protected ContentViewHolder getContentViewHolder(ViewGroup parent, int position) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new ContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_year_card, parent, false));
    }

    @Override
    protected void onBindContentViewHolder(final ContentViewHolder holder, final YearCard.ContentBean contentBean, int position) {
        // The first row gets a 16dp top and 8dp bottom margin, and the last row gets the reverse;
        // rows in between keep whatever params they already have. With a single item, position 0
        // matches first, so only the first-row margins apply.
        if (position == 0) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(122));
            layoutParams.setMargins(DensityUtils.dip2px(15), DensityUtils.dip2px(16), DensityUtils.dip2px(15), DensityUtils.dip2px(8));
            holder.rl_content.setLayoutParams(layoutParams);
        } else if (position == dataList.size() - 1) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(122));
            layoutParams.setMargins(DensityUtils.dip2px(15), DensityUtils.dip2px(8), DensityUtils.dip2px(15), DensityUtils.dip2px(16));
            holder.rl_content.setLayoutParams(layoutParams);
        }
        holder.tv_year_card_name.setText(contentBean.getName());
        holder.tv_introduce.setText(contentBean.getYear_info());
        // The price is suffixed with a per-year unit, e.g. 198 becomes "198T币/年".
        holder.tv_price.setText(contentBean.getYear_price() + "T币/年");
        // Only the value 1 selects the subscribed look here, while the dialog text and the renew
        // flag below test against 0. A value such as 2 would therefore be styled as not subscribed
        // but treated as a renewal.
        if (contentBean.getIs_subscribe() == 1) {
            holder.rl_content.setBackground(activity.getResources().getDrawable(R.mipmap.bg_year_card_subscribe));
            holder.tv_purchase.setBackground(activity.getResources().getDrawable(R.mipmap.bg_button_renew));
            holder.tv_purchase.setText("续费");
            holder.tv_purchase.setTextColor(activity.getResources().getColor(R.color.ef1f1f));
            holder.tv_term_of_validity.setText("有效期：" + DateFormedUtils.formateDate(contentBean.getEnd_date()));
            // The avatar comes from the stored head image URL, not from the item.
            GlideUtils.loadCircleImageView(activity, SPUtils.getInstance().getHeadImgUrl(), holder.iv_user_icon);
        } else {
            holder.rl_content.setBackground(activity.getResources().getDrawable(R.mipmap.bg_year_card_no_subscribed));
            holder.tv_purchase.setBackground(activity.getResources().getDrawable(R.mipmap.bg_button_open));
            holder.tv_purchase.setText("开通");
            holder.tv_purchase.setTextColor(activity.getResources().getColor(R.color.white));
        }
        // A new listener is set on every bind, so a recycled holder acts on its current
        // contentBean.
        holder.tv_purchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                billDialog = new GuessBillDialog(activity, new GuessBillDialog.ComfirmListener() {
                    @Override
                    public void onClickLeft() {
                        billDialog.dismiss();
                    }

                    @Override
                    public void onClickRight() {
                        // Base URL and path come from the app's init config. The trailing
                        // arguments are key/value pairs: item id, user id, and a renew flag that
                        // is "false" when is_subscribe is 0 and "true" otherwise.
                        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(),
                                TTApp.getApp().initEntity.getApp().getUrls().getMagazine_yearcard_pay(), new RequestUrlCallback<String>() {
                                    @Override
                                    public void success(String data) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(data);
                                            String type = jsonObject.optString("type");
                                            String content = jsonObject.optString("content");
                                            // Both type and content must match exactly; any other
                                            // reply, such as a success with different content,
                                            // changes nothing on screen. The toast text depends on
                                            // the item's state at tap time, and both branches post
                                            // the same REFRESH event.
                                            if ("success".equals(type) && "订阅支付成功".equals(content)) {
                                                if (contentBean.getIs_subscribe() == 0) {
                                                    ToastUtils.getInstance().makeToast("开通成功");
                                                    EventPost.post(EventType.REFRESH, YearCardActivity.class);
                                                } else {
                                                    ToastUtils.getInstance().makeToast("续费成功");
                                                    EventPost.post(EventType.REFRESH, YearCardActivity.class);
                                                }
                                            } else if ("error".equals(type) && "T币余额不足".equals(content)) {
                                                // Not enough balance: offer to top up
                                                billDialog = new GuessBillDialog(activity, new GuessBillDialog.ComfirmListener() {
                                                    @Override
                                                    public void onClickLeft() {
                                                        billDialog.dismiss();
                                                    }

                                                    @Override
                                                    public void onClickRight() {
                                                        activity.startActivity(BuyTGoldActivity.class);
                                                    }
                                                });
                                                // The low-balance dialog replaces the field's value;
                                                // its right button only starts BuyTGoldActivity.
                                                billDialog.setContent("T币不足");
                                                billDialog.setLeftBtn("以后再说");
                                                billDialog.setRightBtn("立即充值");
                                                billDialog.setSingle(false);
                                                billDialog.show();
                                            }
                                        } catch (JSONException e) {
                                            // An unparseable body is only logged, leaving the UI
                                            // unchanged.
                                            e.printStackTrace();
                                        }
                                    }

                                    // Network failure produces no visible effect.
                                    @Override
                                    public void failed() {

                                    }
                                }, "typeId", String.valueOf(contentBean.getId()), "userId", SPUtils.getInstance().getUid(), "renew ", String.valueOf(contentBean.getIs_subscribe() == 0 ? false : true));
                    }
                });
                // Only the verb differs between the two states; e.g. price 198, name X and state 0
                // give "你将消费198T币,开通《X》年卡".
                billDialog.setContent(contentBean.getIs_subscribe() == 0 ? "你将消费" + contentBean.getYear_price() + "T币,开通《" + contentBean.getName() + "》年卡" : "你将消费" + contentBean.getYear_price() + "T币,续费《" + contentBean.getName() + "》年卡");
                billDialog.setLeftBtn("以后再说");
                billDialog.setRightBtn(contentBean.getIs_subscribe() == 0 ? "立即开通" : "立即续费");
                billDialog.setSingle(false);
                billDialog.show();
            }
        });
    }

    /**
     * Footer and header rows bind nothing.
     */
    @Override
    protected void onBindFooterViewHolder(BottomViewHolder footerViewHolder, int position) {

    }

    @Override
    protected void onBindHeaderViewHolder(CustomRecyclerAdapter.HeaderViewHolder headerViewHolder, int position) {

    }

    public class HeaderViewHolder extends CustomRecyclerAdapter.HeaderViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * These views are read in onBindContentViewHolder for each row.
     */
    public class ContentViewHolder extends CustomRecyclerAdapter.ContentViewHolder {
        RelativeLayout rl_content;
        TextView tv_year_card_name;
        TextView tv_price;
        TextView tv_term_of_validity;
        TextView tv_introduce;
        TextView tv_purchase;
        ImageView iv_user_icon;

        public ContentViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class FooterViewHolder extends CustomRecyclerAdapter.BottomViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}

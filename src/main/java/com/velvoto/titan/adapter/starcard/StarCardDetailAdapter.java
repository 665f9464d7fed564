/*
 * Shows the cards of one star card set in a grid and handles buying a missing card. Each cell is
 * styled by how many copies the user owns and by the card's status. Tapping an owned card opens
 * its large view, and tapping a locked card opens a purchase popup priced from the member discount
 * list. Confirming the popup leads through a bill dialog to a GET pay request. Its reply either
 * shows a success dialog and broadcasts a refresh, or offers a gold exchange when gold is short.
 * isMember and setMemberData must be called before any purchase popup opens.
 */
package com.velvoto.titan.adapter.starcard;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseActivity;
import com.velvoto.titan.activity.ExchangeActivity;
import com.velvoto.titan.activity.member.MyVipActivity;
import com.velvoto.titan.activity.starcard.MyStarCardActivity;
import com.velvoto.titan.activity.starcard.StarCardBigActivity;
import com.velvoto.titan.activity.starcard.StarCardDetailActivity;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.guess.SuccessBean;
import com.velvoto.titan.bean.starcard.MemberCardDetail;
import com.velvoto.titan.bean.starcard.StarCradDetailListBean;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.view.GuessBillDialog;
import com.velvoto.titan.view.PayStarCardSuccessDialog;
import com.velvoto.titan.view.StarCardPopupWindow;

import java.util.List;

public class StarCardDetailAdapter extends CustomRecyclerAdapter<StarCradDetailListBean, StarCardDetailAdapter.HeaderViewHolder, StarCardDetailAdapter.FooterViewHolder, StarCardDetailAdapter.ContentViewHolder> {

    /**
     * The inflater is created once from the activity in the constructor and reused for every
     * content cell.
     */
    private LayoutInflater inflater;
    /**
     * Set through isMember. It chooses between the discounted and the full price, and decides
     * which popup fields are filled.
     */
    private boolean isMember;
    /**
     * Discount entries indexed by position. Index 0 feeds setDiscountYin and the member price, and
     * indexes 1 and 2 feed setDiscountJin and setDiscountZuan for non-members.
     */
    private List<MemberCardDetail> memberDiscount;
    private GuessBillDialog billDialog;
    private PayStarCardSuccessDialog successDialog;
    /**
     * Holds the last price computed by confirmPayStarCard and is overwritten on every
     * confirmation.
     */
    private double price = 0;

    public StarCardDetailAdapter(EventActivity activity) {
        super(activity);
        inflater = LayoutInflater.from(activity);
    }

    @Override
    protected StarCardDetailAdapter.HeaderViewHolder getHeaderViewHolder(View headerView) {
        // Header and footer holders are built only when the base adapter passes a view; a null
        // view yields a null holder.
        return headerView == null ? null : new StarCardDetailAdapter.HeaderViewHolder(headerView);
    }

    @Override
    protected FooterViewHolder getFooterViewHolder(View footerView) {
        return footerView == null ? null : new FooterViewHolder(footerView);
    }

    @Override
    protected ContentViewHolder getContentViewHolder(ViewGroup contentView, int type) {
        return new ContentViewHolder(inflater.inflate(R.layout.item_starcard_detail, contentView, false));
    }

    @Override
    protected void onBindHeaderViewHolder(CustomRecyclerAdapter.HeaderViewHolder headerViewHolder, int position) {
    }

    @Override
    protected void onBindContentViewHolder(ContentViewHolder contentViewHolder, final StarCradDetailListBean detailListBean, int position) {
        contentViewHolder.tv_start_name.setText(detailListBean.getName());
        GlideUtils.loadRoundedCornersImageView(activity, detailListBean.getImage_one(), contentViewHolder.iv_star_icon, DensityUtils.dip2px(4));
        // Owned cards (total above zero) hide the lock background and status layout. The count
        // badge appears only for duplicates: total 3 shows "3", while total 1 hides the badge.
        if (detailListBean.getTotal() > 0) {
            contentViewHolder.iv_star_bg.setVisibility(View.GONE);
            contentViewHolder.ll_card_layou.setVisibility(View.GONE);
            contentViewHolder.tv_card_num.setVisibility(View.VISIBLE);
            if (detailListBean.getTotal() > 1) {
                contentViewHolder.tv_card_num.setVisibility(View.VISIBLE);
                contentViewHolder.tv_card_num.setText(detailListBean.getTotal() + "");
            } else {
                contentViewHolder.tv_card_num.setVisibility(View.GONE);
            }
            contentViewHolder.tv_start_name.setTextColor(ContextCompat.getColor(activity, R.color.color_222222));
        } else {
            contentViewHolder.iv_star_bg.setVisibility(View.VISIBLE);
            contentViewHolder.ll_card_layou.setVisibility(View.VISIBLE);
            contentViewHolder.tv_card_num.setVisibility(View.GONE);
            contentViewHolder.tv_start_name.setTextColor(ContextCompat.getColor(activity, R.color.color_999999));
            if (detailListBean.getStatus() == 0) {
                contentViewHolder.iv_card_icon.setImageResource(R.mipmap.icon_attent);
                contentViewHolder.tv_card_money.setVisibility(View.GONE);
            } else if (detailListBean.getStatus() == 1) {
                contentViewHolder.iv_card_icon.setImageResource(R.mipmap.icon_star_lock);
                contentViewHolder.tv_card_money.setText(detailListBean.getPrice() + "金币");
                contentViewHolder.tv_card_money.setVisibility(View.VISIBLE);
            } else {
                contentViewHolder.iv_card_icon.setImageResource(R.mipmap.icon_satr_gift);
                contentViewHolder.tv_card_money.setText("活动卡");
                contentViewHolder.tv_card_money.setVisibility(View.VISIBLE);
            }
        }
        // The tap repeats the styling decision, so an owned card always opens the large view
        // whatever its status. Only status 1 leads to a purchase.
        contentViewHolder.rl_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailListBean.getTotal() > 0) {
                    Intent intent = new Intent(activity, StarCardBigActivity.class);
                    intent.putExtra("detailListBean", detailListBean);
                    activity.startActivity(intent);
                }else {
                    if (detailListBean.getStatus() == 0){
                        ToastUtils.getInstance().makeToast("该球星卡暂未上线");
                    }else if (detailListBean.getStatus() == 1){
                        showPopWindow(contentViewHolder.rl_content,detailListBean);

                    }else {
                        ToastUtils.getInstance().makeToast("活动专用卡，暂时无法购买");
                    }
                }
            }
        });

    }


    /**
     * Builds the purchase popup for one card and anchors it at the bottom, using the tapped cell.
     * The Zuan, Jin and member-detail buttons go to the VIP screen. The Yin button buys only when
     * isMember is true, and the member-title button buys directly.
     */
    private void showPopWindow(RelativeLayout anchor,StarCradDetailListBean detailListBean) {
        StarCardPopupWindow starCardPopWindow = new StarCardPopupWindow(activity, new StarCardPopupWindow.ComfirmListener() {
            @Override
            public void onClickLeft() {
            }

            @Override
            public void onClickZuan() {//钻石会员
                activity.startActivity(MyVipActivity.class);
            }

            @Override
            public void onClickJin() {
                activity.startActivity(MyVipActivity.class);
            }

            @Override
            public void onClickYin() {
                if (isMember){
                    confirmPayStarCard(detailListBean);
                }else {
                    activity.startActivity(MyVipActivity.class);
                }
            }

            @Override
            public void onClickMemberTitle() {
                confirmPayStarCard(detailListBean);
            }

            @Override
            public void onClickMemberDetail() {
                activity.startActivity(MyVipActivity.class);
            }
        });
        starCardPopWindow.setCardName(detailListBean.getName());
        starCardPopWindow.setCardMoney(detailListBean.getPrice());
        // memberDiscount must hold at least one entry for members and three for non-members,
        // otherwise get throws IndexOutOfBoundsException. If setMemberData was never called, the
        // list is null and this line throws NullPointerException.
        starCardPopWindow.setDiscountYin(memberDiscount.get(0).getDiscount());
        if (isMember){
            starCardPopWindow.setMember(memberDiscount.get(0).getMember());
        }else {
            starCardPopWindow.setDiscountJin(memberDiscount.get(1).getDiscount());
            starCardPopWindow.setDiscountZuan(memberDiscount.get(2).getDiscount());
        }
        starCardPopWindow.setIsMember(isMember);
        // The activity must also be a BaseActivity, because the following statement casts it to
        // start the screen animation.
        starCardPopWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        ((BaseActivity) activity).startIvScreenAnim(true);
    }

    /**
     * Members pay the card price times the first discount entry; for example, 100 with 0.8 gives
     * 80.0, which appears as "80.0" in the prompt. Non-members see the full card price.
     */
    private void confirmPayStarCard(StarCradDetailListBean detailListBean) {
        if (isMember){
            price = detailListBean.getPrice()*memberDiscount.get(0).getDiscount();
        }else {
            price = detailListBean.getPrice();
        }
        // Only the right-hand button triggers payment; the left-hand callback does nothing here.
        GuessBillDialog dialog = new GuessBillDialog(activity, new GuessBillDialog.ComfirmListener() {
            @Override
            public void onClickLeft() {

            }

            @Override
            public void onClickRight() {
                PayStarCard(detailListBean);
            }
        });
        dialog.setContent("是否确认花费"+ price+"金币解锁"+detailListBean.getName() );
        dialog.setLeftBtn("取消");
        dialog.setRightBtn("确定");
        dialog.setSingle(false);
        dialog.show();
    }

    private void PayStarCard(final StarCradDetailListBean detailListBean) {
        // The unlock request is a GET that appends user_id from SPUtils and card_id as query
        // parameters to the configured star card pay path. It is sent against the app's base URL.
        String pay_star_card = TTApp.getApp().initEntity.getApp().getUrls().getStar_card_pay()
                +"?user_id="+SPUtils.getInstance().getUid()
                +"&card_id="+detailListBean.getCard_id();
        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), pay_star_card, new RequestUrlCallback<String>() {
            @Override
            public void success(String s) {
                final SuccessBean successBean = JsonParserUtils.parserSuccessData(s);
                // A "success" reply shows the unlocked card and posts REFRESH to the detail and
                // my-cards screens so their counts reload. Any other reply acts only when its
                // content equals the insufficient-gold message.
                if ("success".equals(successBean.getType())){
                    PayStarCardSuccess(detailListBean);
                    EventPost.post(EventType.REFRESH, StarCardDetailActivity.class, MyStarCardActivity.class);
                }else {
                    if ("金币不足".equals(successBean.getContent())){
                        initGoldLess();
                    }
                }


            }

            @Override
            public void failed() {

            }
        });


    }

    /**
     * The dialog is kept in successDialog and shows the card's 320 image. Its left button opens
     * the large view of the card just bought.
     */
    private void PayStarCardSuccess(final StarCradDetailListBean detailListBean) {
        successDialog = new PayStarCardSuccessDialog(activity,activity, new PayStarCardSuccessDialog.ComfirmListener() {
            @Override
            public void onClickLeft() {
                Intent intent = new Intent(activity, StarCardBigActivity.class);
                intent.putExtra("detailListBean", detailListBean);
                activity.startActivity(intent);
            }

        });
        successDialog.setStartName(detailListBean.getName());
        successDialog.setivStartIcon(detailListBean.getImage_one_320());
        successDialog.show();

    }

    /**
     * The flag is read both when the popup is built and again at confirmation. Changing it in
     * between therefore changes the computed price.
     */
    public void isMember(boolean member) {
        isMember = member;
    }

    public void setMemberData(List<MemberCardDetail> data) {
        // The list is stored by reference, so later changes made by the caller are seen at the
        // next popup.
        memberDiscount = data;
    }

    @Override
    protected void onBindFooterViewHolder(BottomViewHolder footerViewHolder, int position) {
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) layoutManager);
            // This replaces the grid's span lookup so that full-row items fill every column and
            // all other positions take one cell. In a 3-column grid, a type-2 item spans 3
            // columns.
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // view type 2 spans the full row
                    if (getItemViewType(position) == 2) {
                        return gridManager.getSpanCount();
                    }
                    return 1;
                }
            });
        }
    }

    public class ContentViewHolder extends CustomRecyclerAdapter.ContentViewHolder {
        ImageView iv_star_icon, iv_card_icon, iv_star_bg;
        TextView tv_start_name, tv_card_num, tv_card_money;
        RelativeLayout rl_content;
        LinearLayout ll_card_layou;

        public ContentViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class HeaderViewHolder extends CustomRecyclerAdapter.HeaderViewHolder {
        public HeaderViewHolder(View headerView) {
            super(headerView);
        }
    }


    public class FooterViewHolder extends CustomRecyclerAdapter.BottomViewHolder {
        public FooterViewHolder(View footerView) {
            super(footerView);
        }
    }


    /**
     * Offers to exchange gold after a payment is refused for lack of it; the right-hand button
     * opens the exchange screen. Each call builds a new dialog and replaces the one in billDialog.
     */
    private void initGoldLess() {

        billDialog = new GuessBillDialog(activity, new GuessBillDialog.ComfirmListener() {
            @Override
            public void onClickLeft() {
            }

            @Override
            public void onClickRight() {
                activity.startActivity(ExchangeActivity.class);
            }
        });
        billDialog.setContent("您的金币不足，是否兑换金币？");
        billDialog.setLeftBtn("取消");
        billDialog.setRightBtn("兑换");
        billDialog.setSingle(false);
        billDialog.show();
    }


}

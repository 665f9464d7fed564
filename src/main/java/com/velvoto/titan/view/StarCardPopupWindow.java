/*
 * A bottom popup that shows a card name and its coin price. The cancel text and the member-title
 * row forward taps to a ComfirmListener and then dismiss. The popup also dismisses itself on a
 * touch released above its inner panel. On every dismissal it casts the context to BaseActivity to
 * stop that screen's animation, so the context must be a BaseActivity. The discount and member
 * values set here are only stored, and the public onClick helpers can be called directly by the
 * owner.
 */
package com.velvoto.titan.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseActivity;

public class StarCardPopupWindow extends PopupWindow implements View.OnClickListener{

    private View mPopView;

    private Context mContext;

    private TextView tvCancel;

    private TextView tvCardName;

    private TextView tvCardMoney;

    private ComfirmListener mListener;

    /**
     * Holds the last amount passed to setCardMoney.
     */
    private int prise;

    private double discountYin;

    private double discountJin;

    private double discountZuan;

    private int member;

    private boolean isMember =false;

    /**
     * 会员详情
     */
    private LinearLayout llMemberTitle;

    /**
     * initView must run before setPopupWindow, which sets the content view and binds listeners to
     * the found views. The listener is assigned last, but it is only read at click time.
     */
    public StarCardPopupWindow(Context context, ComfirmListener listener) {
        super(context);
        mContext = context;
        initView(context);
        setPopupWindow();
        mListener = listener;
    }

    private void initView(Context context) {
        // Inflating with a null root drops the layout's root params; the size is set in
        // setPopupWindow.
        mPopView = LayoutInflater.from(context).inflate(R.layout.item_star_card_pop, null);
        tvCancel = (TextView) mPopView.findViewById(R.id.tv_cancel);

        tvCardName = (TextView) mPopView.findViewById(R.id.tv_card_name);

        tvCardMoney = (TextView) mPopView.findViewById(R.id.tv_card_money);

        //会员详情
        llMemberTitle = (LinearLayout) mPopView.findViewById(R.id.ll_member_title);

    }

    @SuppressLint("InlinedApi")
    private void setPopupWindow() {
        this.setContentView(mPopView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focus, outside touch and a non-null background together let the back key and outside
        // taps dismiss the popup.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.MyPopupWindow);
        this.setBackgroundDrawable(new BitmapDrawable());
        setListener();
    }

    public void setCardName(String cardName) {
        tvCardName.setText(cardName);
    }

    public void setCardMoney(int money) {
        prise = money;
        // Example: 30 shows as "30金币解锁-".
        tvCardMoney.setText(money+ "金币解锁-");
    }

    public void setDiscountYin(double discountYin){
        this.discountYin = discountYin;
    }

    public void setDiscountJin(double discountJin){
        this.discountJin = discountJin;
    }

    public void setDiscountZuan(double discountZuan){
        this.discountZuan = discountZuan;
    }
    public void setMember(int member){
        this.member = member;
    }

    public void setIsMember(boolean isMember){
        this.isMember = isMember;
    }

    private void setListener() {
        // This handler sees only touches that no child consumed, and it consumes them all. A
        // release with y above the panel's top dismisses: with the panel top at 200, a release at
        // y=50 closes the popup.
        mPopView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // The panel is looked up on every event; if it is missing, no touch dismisses, but
                // touches are still consumed.
                RelativeLayout layout = (RelativeLayout) mPopView.findViewById(R.id.id_pop_layout);
                if (layout != null) {
                    int layoutTop = layout.getTop();
                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y < layoutTop) {
                            dismiss();
                        }
                    }
                }
                return true;
            }
        });

        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                ((BaseActivity)mContext).startIvScreenAnim(false);
            }
        });

        tvCancel.setOnClickListener(this);
        llMemberTitle.setOnClickListener(this);

    }

    public void setBackgroundAlpha(float bgAlpha) {
        // bgAlpha sets the whole window's opacity, from 0 (clear) to 1 (opaque); the context must
        // be an Activity.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    /**
     * Each onClick helper calls the listener first and then dismisses, so the dismiss handler runs
     * after the callback.
     */
    public void onClickLeft() {
        if(mListener != null) {
            mListener.onClickLeft();
        }
        dismiss();
    }

    /**
     * No view in this class is bound to this or the next three helpers; the owner calls them
     * directly.
     */
    public void onClickYin() {
        if(mListener != null) {
            mListener.onClickYin();
        }
        dismiss();
    }

    public void onClickJin() {
        if(mListener != null) {
            mListener.onClickJin();
        }
        dismiss();
    }

    public void onClickZuan() {
        if(mListener != null) {
            mListener.onClickZuan();
        }
        dismiss();
    }

    public void onClickMemberDetail() {
        if(mListener != null) {
            mListener.onClickMemberDetail();
        }
        dismiss();
    }

    //会员详情
    public void onClickMemberTitle() {
        if(mListener != null) {
            mListener.onClickMemberTitle();
        }
        dismiss();
    }

    @Override
    public void onClick(View v) {
        // Only cancel and the member-title row are bound to this handler; any other id is ignored.
        switch (v.getId()) {
            case R.id.tv_cancel:
                onClickLeft();
                break;

            case R.id.ll_member_title:
                //会员详情点击
                onClickMemberTitle();
                break;

            default:
                break;
        }
    }

    /**
     * The callbacks that the owner implements for each action the popup offers.
     */
    public interface ComfirmListener {
        void onClickLeft();

        void onClickYin();

        void onClickJin();

        void onClickZuan();

        void onClickMemberDetail();

        void onClickMemberTitle();
    }
}

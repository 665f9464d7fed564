/*
 * Presents a bet popup in which the user enters a multiplier, and computes the stake and the
 * projected win for a ComfirmListener. The setters fill the labels for type, bill count, score and
 * amounts, while setOddsValue only stores the odds text read by the text watcher. Each edit of the
 * multiplier field recomputes guessMoney (multiplier times 2000) and winMoney (stake times odds,
 * or 200 when no odds are set) and shows both. Confirm passes those two fields to the listener and
 * dismisses, cancel notifies and dismisses, and tapping the bill row notifies without dismissing.
 */
package com.velvoto.titan.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.utils.ToastUtils;

public class GuessPopupWindow extends PopupWindow implements View.OnClickListener {

    /**
     * The last computed stake and projected win. Both stay 0 until the multiplier text first
     * changes, and confirm sends whatever values they hold at that moment.
     */
    private long guessMoney,winMoney;
    private View mPopView;
    private TextView tvCancel;
    private TextView tvConfim;
    private TextView tvWinScore;
    private TextView tvWinMoney;
    private TextView tvGuessType;
    private TextView tvGuessBill;
    private TextView tvGuessMoney;
    private TextView etTouzhuNum;
    private ComfirmListener mListener;
    private LinearLayout llGuessBill;
    /**
     * Odds as decimal text, parsed with Double.parseDouble on every edit; an empty string means no
     * odds, and the watcher then uses a fixed win of 200.
     */
    private String oddsValue = "";

    public GuessPopupWindow(Context context, ComfirmListener listener) {
        super(context);
        this.initView(context);
        setPopupWindow();
        this.mListener = listener;
    }

    private void initView(Context context) {
        mPopView = LayoutInflater.from(context).inflate(R.layout.item_guess_pop, null);
        tvCancel = (TextView) mPopView.findViewById(R.id.tv_cancel);
        tvConfim = (TextView) mPopView.findViewById(R.id.tv_confim);
        tvWinScore = (TextView) mPopView.findViewById(R.id.tv_win_score);
        tvWinMoney = (TextView) mPopView.findViewById(R.id.tv_win_money);
        // setTouzhuNum writes into this field, which fires the text watcher registered in
        // setListener.
        etTouzhuNum = (EditText) mPopView.findViewById(R.id.et_touzhu_num);
        tvGuessType = (TextView) mPopView.findViewById(R.id.tv_guess_type);
        tvGuessBill = (TextView) mPopView.findViewById(R.id.tv_guess_bill);
        tvGuessMoney = (TextView) mPopView.findViewById(R.id.tv_guess_money);
        llGuessBill = (LinearLayout) mPopView.findViewById(R.id.ll_guess_bill);
    }

    /**
     * Called from the constructor after initView, because it sets mPopView as the content and
     * setListener dereferences the views found there.
     */
    @SuppressLint("InlinedApi")
    private void setPopupWindow(){
        //设置View
        setContentView(mPopView);
        //设置宽和高
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置可获得焦点
        setFocusable(true);
        //设置该项，使外部区域才能相应，否则外部点击无反应
        setOutsideTouchable(true);
        //设置弹窗动画
        setAnimationStyle(R.style.MyPopupWindow);
        //设置空背景
        setBackgroundDrawable(new BitmapDrawable());
        setListener();
    }



    public void setGuessBill(int guessBill){
        // The int becomes text by string concatenation, so 3 is shown as "3".
        tvGuessBill.setText(guessBill+"");
    }

    public void setTouzhuNum(int touzhuNum){
        // Setting the text fires afterTextChanged, so this also recomputes and displays the stake
        // and the projected win.
        etTouzhuNum.setText(touzhuNum+"");
    }

    public void setGuessType(String guessType){
        if(!TextUtils.isEmpty(guessType)){
            // Null or empty types leave the current label; otherwise the prefix is added in front
            // of the given text.
            tvGuessType.setText("单关 "+guessType);
        }
    }

    public void setWinMoney(long beter){
        tvWinMoney.setText("预盈 "+beter);
    }

    public void setWinScore(String value){
        if(!TextUtils.isEmpty(value)){
            tvWinScore.setText(value);
        }
    }

    public void setOddsValue(String value){
        oddsValue = value;
    }

    public void setGuessMoney(long beter){
        tvGuessMoney.setText("本金 "+beter);
    }

    private void setListener() {
        etTouzhuNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text, such as a cleared field, changes nothing and keeps the previous
                // amounts and labels.
                if(!"".equals(s.toString())){
                    // Multipliers from 1 to 99 are used as entered: text "3" gives a stake of 3 ×
                    // 2000 = 6000, and odds "1.5" give a win of 6000 × 1.5 = 9000.
                    if(Long.parseLong(s.toString()) > 0 && Long.parseLong(s.toString()) < 100){
                        guessMoney = Long.parseLong(s.toString())*2000;
                        if(!"".equals(oddsValue)){
                            // The cast truncates toward zero and drops any fraction of the
                            // product.
                            winMoney = (long) (guessMoney*Double.parseDouble(oddsValue));
                        }else{
                            winMoney = 200;
                        }
                    }else if(Long.parseLong(s.toString()) == 0){
                        guessMoney = 2000;
                        winMoney = "".equals(oddsValue) ? 200 : (long) (guessMoney*Double.parseDouble(oddsValue));
                        ToastUtils.getInstance().makeToast("最低投入倍数为1");
                    }else{
                        guessMoney = 198000;
                        winMoney = "".equals(oddsValue) ? 200 : (long) (guessMoney*Double.parseDouble(oddsValue));
                        ToastUtils.getInstance().makeToast("最高投入倍数为99");
                    }
                    // Both labels refresh only after one of the three branches has set the fields.
                    setWinMoney(winMoney);
                    setGuessMoney(guessMoney);
                }
            }
        });
        mPopView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // A touch that ends above the top of the id_pop_layout view dismisses the popup,
                // so that area acts as outside space.
                int layoutTop = mPopView.findViewById(R.id.id_pop_layout).getTop();

                int y=(int) event.getY();

                if(event.getAction()== MotionEvent.ACTION_UP){

                    if(y<layoutTop){

                        dismiss();
                    }
                }
                // Returning true consumes every touch that reaches the root view, so only the lift
                // of a touch is acted on and nothing passes on.
                return true;

            }
        });
        tvCancel.setOnClickListener(this);
        tvConfim.setOnClickListener(this);
        llGuessBill.setOnClickListener(this);
    }

    public void onClickLeft() {
        if (mListener != null) {
            mListener.onClickLeft();
        }
        dismiss();
    }

    /**
     * Receives the current field values from onClick, then notifies the listener before
     * dismissing.
     */
    public void onClickRight(long guessMoney,long winMoney) {
        if (mListener != null) {
            mListener.onClickRight(guessMoney,winMoney);
        }
        dismiss();
    }

    /**
     * Unlike the other two handlers, this one does not dismiss, so the popup stays open after the
     * listener runs.
     */
    public void onClickGuessBill(){
        if (mListener != null) {
            mListener.onClickGuessBill();
        }
    }

    @Override
    public void onClick(View v) {
        // Routes the three clickable views; a click from any other id does nothing.
        switch (v.getId()){
            case R.id.tv_cancel:
                onClickLeft();
                break;
            case R.id.tv_confim:
                onClickRight(guessMoney,winMoney);
                break;
            case R.id.ll_guess_bill:
                onClickGuessBill();
                break;
        }
    }

    /**
     * 判定确定和取消按钮
     */
    public interface ComfirmListener {
        /**
         * 显示投注单
         */
        void onClickGuessBill();

        /**
         * 左边按钮点击
         */
        void onClickLeft();

        /**
         * 右边按钮点击
         */
        void onClickRight(long guessMoney,long winMoney);
    }



}

/*
 * Popup, 70% of the screen wide, listing six year-month radio buttons from one month before the
 * current month to four after it, reporting the chosen label through OnSelectDate. Each button's
 * check listener forwards its label and dismisses the popup, so selecting notifies and closes in
 * one step. The constructor fetches the radio group before calling initDateList, which adds the
 * buttons to it.
 */
package com.velvoto.titan.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseActivity;
import com.velvoto.titan.bean.CustomDate;

/**
 * 选择数据弹出窗体
 */

public class SelectDataPoppup extends PopupWindow{

    private RadioGroup radio_group;
    private boolean isFirst;
    private OnSelectDate onSelectDateListener;

    public SelectDataPoppup(BaseActivity activity, OnSelectDate onSelectDateListener) {
        // A 1000-pixel-wide display gives a 700-pixel popup; its height wraps the buttons.
        super(SelectDataPoppup.inflateContent(activity), (int)(SelectDataPoppup.screenWidth(activity)*0.7), ViewGroup.LayoutParams.WRAP_CONTENT);
        this.isFirst = true;
        this.onSelectDateListener = onSelectDateListener;
        this.radio_group = (RadioGroup) getContentView().findViewById(R.id.radio_group);
        setOutsideTouchable(false);
        setFocusable(true);
        initDateList(activity.getLayoutInflater());
    }

    private static View inflateContent(BaseActivity activity) {
        return activity.getLayoutInflater().inflate(R.layout.popup_select_data, null);
    }
    private static double screenWidth(BaseActivity activity){
        return activity.getWindowManager().getDefaultDisplay().getWidth();
    }
    private void initDateList(LayoutInflater inflater) {
//								借助getContentView填WRAP_CONTENT以便生效WRAP_CONTENT
        for (int i = -1; i < 5; i++) {
            final RadioButton rb = (RadioButton) inflater.inflate(R.layout.list_item_select_date,
                    (ViewGroup) getContentView(), false);
            rb.setText(getDateString(i));
            rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only a transition to checked fires the callback, so the previously selected
                    // button being unchecked is ignored.
                    if (isChecked && onSelectDateListener != null){
                        onSelectDateListener.onSelectDate(rb.getText().toString());
                        SelectDataPoppup.this.dismiss();
                    }
                }
            });
            radio_group.addView(rb);
        }
        // Checking the current-month button here fires its listener right away.
        // onSelectDateListener therefore receives the current month during construction, and
        // dismiss is called before the popup is ever shown.
        if (isFirst) {
            ((RadioButton)radio_group.getChildAt(1)).setChecked(true);
        }
        isFirst = false;
    }
    /**
     * Adds the offset to the current month and wraps one year either way, treating months as 1 to
     * 12: month 1 with offset -1 gives 0, so December of the previous year; month 11 with offset 4
     * gives 15, so March of the next year. The month is not zero-padded.
     */
    private String getDateString(int i) {
        CustomDate da = new CustomDate();
        int year = da.getYear();
        int month = da.getMonth() + i;
        if (month == 0) {
            year--;
            month = 12;
        } else if (month > 12) {
            year++;
            month -= 12;
        }
        return year + "-" + month;
    }

    public interface OnSelectDate {
        public void onSelectDate(String s);
    }
}

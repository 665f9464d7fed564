/*
 * Shows a report screen whose reasons are fetched from the tipoffs URL after creation, one radio
 * button per returned item. Checking a button stores its label in text, and the right top bar
 * submits that label with the user id, id and tip_type to the tipoffs_add URL. id, tip_type and
 * class_from are set only by a NOTIFY_INIT event in onNotifyThisClass, so until it arrives the
 * ints stay 0 and class_from stays null. A returncode of 1, or the left top bar, finishes the
 * activity, first posting a dismiss event to class_from when it is set.
 */
package com.velvoto.titan.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 举报
 */
public class ReportActivity extends BaseNonPercentActivity implements View.OnClickListener{

    // Views are bound by field name in InitViewByIdUtils.init
    private View layout_top_left;
    private View layout_top_right;
    private TextView tv_top_logo;
    private TextView tv_top_right;
    private RadioGroup radio_group;

    /**
     * Chooses the dismiss event after a successful submit: 1 posts DISMISS_ANSWER_POPUP, any other
     * value DISMISS_REMOVE_POPUP.
     */
    private int tip_type;
    private int id;
    /**
     * Label of the checked reason; while null or empty, report only toasts and returns.
     */
    private String text;
    /**
     * Target of the dismiss events; when null none are posted.
     */
    private Class class_from;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        try {
            // Must run before init and setListener, which dereference the bound views; an
            // exception is only printed, so those calls then hit null fields.
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        init();
        setListener();
        initData();
    }

    private void init() {
        tv_top_logo.setText("举报");
        tv_top_right.setText("提交");
        tv_top_right.setVisibility(View.VISIBLE);
    }

    private void setListener() {
        layout_top_left.setOnClickListener(this);
        layout_top_right.setOnClickListener(this);
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the button's text is kept; the id stored in its tag is not read anywhere
                // here.
                RadioButton radioButton = (RadioButton) group.findViewById(group.getCheckedRadioButtonId());
                text = radioButton.getText().toString();
            }
        });
    }

    private void initData() {
        // Base and path come from the app's init entity; on failure nothing happens, leaving the
        // group without buttons.
        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getWww().getBase(),
                TTApp.getApp().initEntity.getWww().getUrls().getTipoffs(), new RequestUrlCallback<String>() {
                    @Override
                    public void success(String result) {
                        initDataSuccess(result);
                    }

                    @Override
                    public void failed() {

                    }
                });
    }

    private void initDataSuccess(String result) {
        LogUtils.logE(TAG, "result = " + result);
        // Each item is cast to TTNews, its typename becoming the label and its id the tag; a null
        // or empty list adds no buttons.
        List list = JsonParserUtils.parserReportItem(result);
        if (list != null && list.size() > 0){
            for (int i = 0; i < list.size(); i++){
                // Inflating with the group as parent but attachToRoot false gives the group's
                // layout params, and addView then attaches it.
                RadioButton radioButton = (RadioButton) getLayoutInflater().inflate(R.layout.radio_button, radio_group, false);
                radioButton.setText(((TTNews)list.get(i)).typename);
                radioButton.setTag(((TTNews)list.get(i)).id);
                radio_group.addView(radioButton);
            }
        }

    }

    private void report(){
        if (TextUtils.isEmpty(text)){
            ToastUtils.getInstance().makeToast("请选择");
            return;
        }
        // If encoding throws, url stays null and that null is still passed to get.
        String url = null;
        try {
            // Example: user id 7, id 42, tip_type 1 gives tipoffs_add plus
            // "?userid=7&commonid=42&content=" plus the UTF-8 percent-encoded label plus
            // "&tip_type=1".
            url = TTApp.getApp().initEntity.getApp().getUrls().getTipoffs_add() + "?userid="
                    + NetworkUtils.getInstance().getUserId() + "&commonid=" + id
                    + "&content=" + URLEncoder.encode(text, "utf-8") + "&tip_type=" + tip_type;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
            @Override
            public void success(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // desc is toasted for every parsed reply; only returncode 1 goes on to dismiss
                    // and finish.
                    ToastUtils.getInstance().makeToast(jsonObject.optString("desc"));
                    if (jsonObject.optInt("returncode") == 1){
                        if (class_from != null){
                            if (tip_type == 1){
                                EventPost.post(EventType.DISMISS_ANSWER_POPUP, class_from);
                            }else {
                                EventPost.post(EventType.DISMISS_REMOVE_POPUP, class_from);
                            }
                        }
                        finish();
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

    @Override
    protected void onNotifyThisClass(EventMessage eventMessage) {
        switch (eventMessage.getType()){
            case NOTIFY_INIT:
                // Delivered by event instead of the Intent; the casts unbox the stored values.
                id = (int) eventMessage.getData("id");
                tip_type = (int) eventMessage.getData("tip_type");
                class_from = eventMessage.getClass_from();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page timing uses the simple class name, closed by the matching onPageEnd in onPause.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Leaving posts DISMISS_REMOVE_POPUP whatever tip_type is, unlike a successful submit.
        if (viewId == com.allwin.sport.R.id.layout_top_left) {
            if (class_from != null){
                EventPost.post(EventType.DISMISS_REMOVE_POPUP, class_from);
            }
            finish();
        } else if (viewId == R.id.layout_top_right) {
            report();
        }
    }
}

/*
 * Lets a user rate a news item with five tappable stars, each able to show full, half or empty,
 * add optional text, and publish the rating. Star taps pass through onClick, which keeps a
 * per-star tap cycle in click_count, and change_stars_score turns the tapped star index and that
 * cycle into the star images, a score from 1 to 10 and its label. publish sends the score and text
 * to the score endpoint and, when text is present, also posts the text as a comment. The news id
 * arrives through a NOTIFY_INIT event, and the close button and a successful publish both leave
 * through onBackPressed, which notifies NewsDetailActivity.
 */
package com.velvoto.titan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.HideSoftInputUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.LevelUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.SecurityUtil;
import com.velvoto.titan.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评分界面
 */
public class MarkActivity extends BaseNonPercentActivity implements View.OnClickListener
{
    private EditText et_evaluate;
    private RelativeLayout layout_mark;
    private LinearLayout layout_bg;
    private TextView tv_close;
    private TextView tv_score;
    private TextView tv_live;
    private TextView tv_publish;
    private TextView tv_top_tag;
    
    /**
     * Set only by the NOTIFY_INIT event in onNotifyThisClass; it stays null until that event
     * arrives and is sent as it is in both publish requests.
     */
    private String news_id;
    private ImageView iv_stars_1;
    private ImageView iv_stars_2;
    private ImageView iv_stars_3;
    private ImageView iv_stars_4;
    private ImageView iv_stars_5;
    private ImageView iv_line;
    private ImageView iv_line2;
    private ImageView iv_line3;
    
    /**
     * click_count holds one of these three values and is added straight to the score, so empty
     * adds 0, half adds 1 and full adds 2.
     */
    private final static int STARS_COLLECT = 0;//星星空心
    private final static int STARS_COLLECTED = 2;//星星实心
    private final static int STARS_COLLECTED_HALF = 1;//星星一半
    
    /**
     * Score that publish sends; it starts at 10 (five full stars) and is replaced by
     * change_stars_score on each star tap.
     */
    private int click_stars_score = 10;
    /**
     * View id of the last clicked view, the close and publish buttons included; onClick compares
     * against it to spot a repeated tap on the same star.
     */
    private int click_stars_id;
    /**
     * Fill state of the tapped star: repeated taps on the same star step it 2, 1, 0 and back to 2,
     * and a tap on any other view resets it to 2.
     */
    private int click_count;
    private boolean isNight;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mark);
        try
        {
            // Fields such as tv_close and the star views are assigned nowhere else in this class,
            // so setListener depends on this call having filled them; an exception here is only
            // printed.
            InitViewByIdUtils.init(this);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        
        init();
        setListener();
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        // Umeng page tracking; the start and resume calls here pair with the end and pause calls
        // in onPause under the same class name.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }
    
    @Override
    protected void onPause()
    {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }
    
    private void init()
    {
    }
    
    private void setListener()
    {
        tv_close.setOnClickListener(this);
        tv_publish.setOnClickListener(this);
        iv_stars_1.setOnClickListener(this);
        iv_stars_2.setOnClickListener(this);
        iv_stars_3.setOnClickListener(this);
        iv_stars_4.setOnClickListener(this);
        iv_stars_5.setOnClickListener(this);
    }
    
    /**
     * 发布评价事件
     */
    private void publish()
    {
        // Trimmed so that text made only of whitespace counts as empty and skips the comment
        // request below.
        final String content = et_evaluate.getText().toString().trim();
        // The uid from SPUtils is DES-encrypted by SecurityUtil and then goes into the query
        // string with no further encoding.
        String userid = SecurityUtil.encryptByteDES(SPUtils.getInstance().getUid());

        String url_ = "";
        try
        {
            // Only the comment text is URL-encoded; the score is the last value set by
            // change_stars_score, or 10 if no star was tapped.
            url_ = TTApp.getApp().initEntity.getApp().getUrls().getScore_add() + "?userid=" + userid + "&newsid=" + news_id
                    + "&comment=" + URLEncoder.encode(content, "UTF-8")
                    + "&score=" + click_stars_score;
        } catch (UnsupportedEncodingException e)
        {
            // Every Java platform must support UTF-8, so this branch is not expected to run.
            e.printStackTrace();
        }
        
        String url1 = TTApp.getApp().initEntity.getApp().getBase();
        
        // The base host from initEntity goes in as the first argument, and the path with its whole
        // query string as the second.
        NetworkUtils.getInstance().post(url1, url_, new RequestUrlCallback<String>()
        {
            @Override
            public void success(String response)
            {
                try
                {
                    JSONObject obj = new JSONObject(response);
                    
                    // returncode 1 means the server took the rating; any other value shows the
                    // server's desc text and leaves the screen open for another try.
                    if (obj.optInt("returncode") == 1)
                    {
                        ToastUtils.getInstance().makeToast("点评成功");
                        LevelUtils.commentTask(news_id);
                        // Closing through onBackPressed hides the keyboard and sends
                        // MARK_TYPE_CHANGE to NewsDetailActivity.
                        onBackPressed();
                    } else
                    {
                        ToastUtils.getInstance().makeToast(obj.optString("desc"));
                    }
                    
                } catch (JSONException e)
                {
                    // A response that cannot be parsed is only printed, with no toast, and the
                    // screen stays open.
                    e.printStackTrace();
                }
            }

            @Override
            public void failed() {
                ToastUtils.getInstance().makeToast(getResources().getString(R.string.resoult_net_err));
            }
        });

        // The comment request does not depend on the score request's result, and its callbacks
        // ignore both outcomes, so nothing is shown if it fails.
        if (content != null && content.length() > 0)
        {
            try
            {
                // Form values are given as alternating key and value arguments; news_id + ""
                // yields the text "null" when no id was received, and here the encrypted user id
                // is URL-decoded, while the score request uses it unchanged.
                NetworkUtils.getInstance().post(
                        TTApp.getApp().initEntity.getApp().getBase(),
                        TTApp.getApp().initEntity.getApp().getUrls().getSendcommenturl(), new RequestUrlCallback<String>()
                        {
                            @Override
                            public void success(String url)
                            {
                            }

                            @Override
                            public void failed() {

                            }
                        }, "docid", news_id + "",
                        "userid", URLDecoder.decode(SecurityUtil.encryptByteDES(SPUtils.getInstance().getUid()), "UTF-8"),
                        "content", content);
            } catch (UnsupportedEncodingException e)
            {
                e.printStackTrace();
            }
        }
        
    }
    
    /**
     * 改变点评
     */
    private void change_stars_score(int i)
    {
        // Any star tap enables publishing and turns the button red.
        tv_publish.setEnabled(true);
        tv_publish.setTextColor(getResources().getColor(R.color.ttplus_red));

        // The first star never shows empty: when its cycle reaches 0 it is set back to full, so it
        // alternates between full and half and the score never drops below 1.
        if (i == 0 && click_count < 1)
        {
            click_count = STARS_COLLECTED;
        }
        
        // Stars before the tapped index are full, the tapped star shows click_count (full, half or
        // empty), and later stars are empty; the same pattern repeats for each star below.
        iv_stars_1.setImageResource(i > 0
                ? R.mipmap.mark_collected
                : (click_count == STARS_COLLECTED ? R.mipmap.mark_collected : R.mipmap.mark_collected_half));
        
        iv_stars_2.setImageResource(i >= 1
                ? (i <= 1
                ? (click_count == STARS_COLLECTED ? R.mipmap.mark_collected
                : (click_count == STARS_COLLECTED_HALF ? R.mipmap.mark_collected_half : R.mipmap.mark_collect))
                : R.mipmap.mark_collected)
                : R.mipmap.mark_collect);
        
        iv_stars_3.setImageResource(i >= 2
                ? (i <= 2
                ? (click_count == STARS_COLLECTED ? R.mipmap.mark_collected
                : (click_count == STARS_COLLECTED_HALF ? R.mipmap.mark_collected_half : R.mipmap.mark_collect))
                : R.mipmap.mark_collected)
                : R.mipmap.mark_collect);
        
        iv_stars_4.setImageResource(i >= 3
                ? (i <= 3
                ? (click_count == STARS_COLLECTED ? R.mipmap.mark_collected
                : (click_count == STARS_COLLECTED_HALF ? R.mipmap.mark_collected_half : R.mipmap.mark_collect))
                : R.mipmap.mark_collected)
                : R.mipmap.mark_collect);
        
        iv_stars_5.setImageResource(i >= 4
                ? (i <= 4
                ? (click_count == STARS_COLLECTED ? R.mipmap.mark_collected
                : (click_count == STARS_COLLECTED_HALF ? R.mipmap.mark_collected_half : R.mipmap.mark_collect))
                : R.mipmap.mark_collected)
                : R.mipmap.mark_collect);
        
        // Each star before the tapped one is worth 2, plus the tapped star's fill; for example,
        // tapping the third star (i = 2) twice gives click_count 1, so 2*2+1 = 5, labeled 不错.
        click_stars_score = (i * 2 + click_count);
        tv_score.setText(click_stars_score + "分");
        tv_live.setText(getScoreLabel(click_stars_score));
    }
    
    @Override
    protected void onNotifyThisClass(EventMessage event)
    {
        switch (event.getType())
        {
            case NOTIFY_INIT:
                // The cast expects the sender to have stored a String under news_id.
                news_id = (String) event.getData("news_id");
                break;
            default:
                break;
        }
    }
    
    @Override
    public void onClick(View v)
    {
        // Runs for every click, close and publish included, so tapping either one also resets the
        // counter and the remembered id.
        if (click_stars_id != v.getId())
        {
            click_count = STARS_COLLECTED;
        } else
        {
            // Repeated tap on the same view steps it from full to half to empty, then wraps back
            // to full.
            click_count--;
            if (click_count < 0)
            {
                click_count = STARS_COLLECTED;
            }
        }
        click_stars_id = v.getId();
        
        switch (v.getId())
        {
            case R.id.tv_close:
                onBackPressed();
                break;
            case R.id.tv_publish:
                publish();
                break;
            case R.id.iv_stars_1:
                change_stars_score(0);
                break;
            case R.id.iv_stars_2:
                change_stars_score(1);
                break;
            case R.id.iv_stars_3:
                change_stars_score(2);
                break;
            case R.id.iv_stars_4:
                change_stars_score(3);
                break;
            case R.id.iv_stars_5:
                change_stars_score(4);
                break;
        
        }
        
    }
    
    @Override
    public void onBackPressed()
    {
        // The keyboard is hidden and NewsDetailActivity notified before super finishes the screen,
        // whether the exit comes from the close button, a successful publish or the system back
        // key.
        HideSoftInputUtils.hideSoftInput(this);
        EventPost.post(EventType.MARK_TYPE_CHANGE, NewsDetailActivity.class);
        super.onBackPressed();
    }
    
    private String getScoreLabel(int score)
    {
        
        // Scores are grouped in pairs, and 0 shares 很差 with 1 and 2.
        switch (score)
        {
            case 0:
            case 1:
            case 2:
                return "很差";
            case 3:
            case 4:
                return "一般";
            case 5:
            case 6:
                return "不错";
            case 7:
            case 8:
                return "很好";
            case 9:
            case 10:
                return "佳作";

        }

        // Any score outside 0 to 10 falls back to the top label.
        return "佳作";

    }
    
}

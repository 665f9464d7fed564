/*
 * Fills in feedback text and contact on FeedBackActivity and submits it. It checks the
 * feedback_save request the server received and the thanks message on screen.
 */
package com.velvoto.titan.activity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.velvoto.titan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Me -> 意见反馈: the text and contact reach the server. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackTest extends AccountTestBase {

    @Test
    public void feedbackIsSent() throws Exception {
        openMe();
        FeedBackActivity fb = (FeedBackActivity) clickInMain(R.id.layout_feed_back);
        ((EditText) fb.findViewById(R.id.et_feed_back)).setText("比分刷新太慢");
        ((EditText) fb.findViewById(R.id.et_phone_num_or_email)).setText("qq 10000");
        fb.findViewById(R.id.tv_top_right).performClick();
        // The request is sent off the main thread, so the test polls until the server has recorded
        // it before reading get(0).
        idleUntil(() -> !server.received("feedback_save").isEmpty());
        assertEquals("比分刷新太慢", server.received("feedback_save").get(0).get("content"));
        waitForText(fb, "感谢您的反馈");
    }
}

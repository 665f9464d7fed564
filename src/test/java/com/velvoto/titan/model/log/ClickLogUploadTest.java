package com.velvoto.titan.model.log;

import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.AccountTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A tap on Me -> 意见反馈 is logged and, when the user presses back, uploaded to the event log. */
@RunWith(RobolectricTestRunner.class)
public class ClickLogUploadTest extends AccountTestBase {

    @Test
    public void tapsAreUploadedOnBack() throws Exception {
        openMe();
        clickInMain(R.id.layout_feed_back);
        Thread.sleep(1000); // the log row is written on a worker thread
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idleUntil(() -> server.received("event").stream()
                .anyMatch(r -> r.getOrDefault("_body", "").contains("\"" + LogIdEnum.MY_FEEDBACK.getId() + "\"")));
        assertTrue(server.received("event").get(0).get("_body").startsWith("["));
    }
}

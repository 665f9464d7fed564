/*
 * Sets up replies with RepliesTest.replied, then builds a notification-opened intent whose extra
 * names MyCommentRecordActivity. It passes the intent to MyReceiver.onReceive and expects the next
 * activity to be the comment record screen showing both replies.
 */
package com.velvoto.titan.jpush;

import android.content.Intent;

import com.velvoto.titan.activity.AccountTestBase;
import com.velvoto.titan.activity.MyCommentRecordActivity;
import com.velvoto.titan.activity.RepliesTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Opening a reply push shows the replies to the user's comments. */
@RunWith(RobolectricTestRunner.class)
public class ReplyPushTest extends AccountTestBase {

    @Test
    public void replyPushOpensTheReplies() throws Exception {
        RepliesTest.replied(this);
        Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        opened.putExtra("cn.jpush.android.EXTRA", "{\"activity\":\"MyCommentRecordActivity\"}");
        // The receiver is called directly with the application as context, not through a
        // broadcast.
        new MyReceiver().onReceive(RuntimeEnvironment.getApplication(), opened);
        MyCommentRecordActivity msgs = (MyCommentRecordActivity) next();
        waitForText(msgs, "reply1");
        waitForText(msgs, "reply2");
    }
}

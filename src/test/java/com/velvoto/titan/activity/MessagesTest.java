package com.velvoto.titan.activity;

import com.velvoto.titan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J50: Me -> 我的消息 -> 系统消息 shows the server's notices. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends AccountTestBase {

    @Test
    public void systemMessagesShowTheNotices() throws Exception {
        openMe();
        loginWithPassword("13800000001", "123456");
        MyCommentRecordActivity msgs = (MyCommentRecordActivity) clickInMain(R.id.layout_user_msg);
        msgs.findViewById(R.id.tv_xt_mag).performClick();
        waitForText(msgs, "欢迎使用");
    }
}

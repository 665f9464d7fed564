package com.velvoto.titan.activity;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.velvoto.titan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J50: Me -> 我的消息 -> 回复我的 shows other readers' replies to the user's comments. */
@RunWith(RobolectricTestRunner.class)
public class RepliesTest extends AccountTestBase {

    /** 体育迷 (1001) comments on two articles; 球评人 (1002) answers both. */
    public static void replied(AccountTestBase t) throws Exception {
        t.openMe();
        t.loginWithPassword("13800000001", "123456");
        fetch(t.server.base() + "app/sendcommenturl/?userid=1001&docid=1001&content=mine1");
        fetch(t.server.base() + "app/sendcommenturl/?userid=1001&docid=1002&content=mine2");
        String mine = fetch(t.server.base() + "app/usercomment/?userid=1001");
        fetch(t.server.base() + "app/sendcommenturl/?userid=1002&docid=1001&pid=" + idOf(mine, "mine1") + "&content=reply1");
        fetch(t.server.base() + "app/sendcommenturl/?userid=1002&docid=1002&pid=" + idOf(mine, "mine2") + "&content=reply2");
    }

    private static int idOf(String comments, String content) {
        for (JsonElement c : JsonParser.parseString(comments).getAsJsonObject().getAsJsonArray("comment")) {
            if (content.equals(c.getAsJsonObject().get("content").getAsString())) return c.getAsJsonObject().get("id").getAsInt();
        }
        throw new AssertionError("no comment " + content);
    }

    @Test
    public void myMessagesShowTheReplies() throws Exception {
        replied(this);
        MyCommentRecordActivity msgs = (MyCommentRecordActivity) clickInMain(R.id.layout_user_msg);
        waitForText(msgs, "reply1");
        waitForText(msgs, "reply2");
    }
}

/*
 * Logs in from the Me tab, opens the messages screen, switches to system messages and opens the
 * first notice. On the notice screen it waits for the gift row, claims the gift and checks that
 * the claim button becomes disabled. listShowing searches the view tree depth first for a ListView
 * that shows the given words.
 */
package com.velvoto.titan.activity;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.velvoto.titan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Me -> 我的消息 -> 系统消息 shows the server's notices; a notice's gift is claimed once. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends AccountTestBase {

    @Test
    public void noticeGiftIsClaimed() throws Exception {
        openMe();
        loginWithPassword("13800000001", "123456");
        MyCommentRecordActivity msgs = (MyCommentRecordActivity) clickInMain(R.id.layout_user_msg);
        msgs.findViewById(R.id.tv_xt_mag).performClick();
        waitForText(msgs, "欢迎使用");
        ListView notices = listShowing(msgs.getWindow().getDecorView(), "欢迎使用");
        // Clicks row 0 at position 0, as a tap would, so the welcome notice has to be the first
        // row shown.
        notices.performItemClick(notices.getChildAt(0), 0, 0);
        UserMsgDetailActivity notice = (UserMsgDetailActivity) next();
        waitForText(notice, "10金币");
        View claim = notice.findViewById(R.id.tv_get);
        // the gift row and its 领取 show when the claim status answers, which sets the button
        idleUntil(() -> notice.findViewById(R.id.layout_gold).getVisibility() == View.VISIBLE);
        // Enabled before the tap and disabled after it, which shows the gift can be claimed only
        // once.
        assertTrue(claim.isEnabled());
        claim.performClick();
        waitForText(notice, "领取成功");
        idleUntil(() -> !claim.isEnabled());
    }

    private static ListView listShowing(View v, String words) {
        // A ListView is returned only if some text in it contains the words; otherwise its
        // children are searched too.
        if (v instanceof ListView && texts(v).stream().anyMatch(t -> t.contains(words))) return (ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = listShowing(((ViewGroup) v).getChildAt(i), words);
                if (l != null) return l;
            }
        }
        // Null when no list in this subtree shows the words.
        return null;
    }
}

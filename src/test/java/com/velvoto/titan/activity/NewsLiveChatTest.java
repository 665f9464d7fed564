package com.velvoto.titan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.velvoto.titan.R;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.im.MyExtensionElement;
import com.velvoto.titan.im.XmppConnection;
import com.velvoto.titan.utils.IntentUtils;

import org.jivesoftware.smack.packet.DefaultExtensionElement;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.muc.DiscussionHistory;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * A logged-in user chats in a live room over the XMPP server prosody (prosody/start.sh);
 * a second Smack connection is another seeded user's phone in the same room.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsLiveChatTest extends AppLaunchTestBase {

    @Test
    public void chatWithAnotherUserInTheLiveRoom() throws Exception {
        MainActivity main = launchToMain();
        Screens.login("13800000001", "123456");
        TTNews link = new TTNews();
        link.type = "events";
        link.jump_id = 7001;
        IntentUtils.intent(main, link);
        NewsLiveActivity live = Robolectric.buildActivity(NewsLiveActivity.class, Screens.started()).setup().get();
        View screen = live.getWindow().getDecorView();
        idleUntil(() -> viewWithText(screen, "示例超级联赛第十轮直播") != null);
        idleUntil(() -> XmppConnection.getInstance().getConnection().isAuthenticated());
        ((TabLayout) live.findViewById(R.id.tab_layout)).getTabAt(1).select();
        idleUntil(() -> XmppConnection.getInstance().getMultiUserChat() != null
                && XmppConnection.getInstance().getMultiUserChat().isJoined());

        // user 1002's phone (uid and uuid as in users.json) joins the room as the app does
        XMPPTCPConnection phone = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setServiceName("127.0.0.1").setHost("127.0.0.1").setPort(5222)
                .setUsernameAndPassword("1002", "0b9d7a3e-52c4-4f18-8e2d-1002c0ffee02").build());
        phone.connect().login();
        MultiUserChat room = MultiUserChatManager.getInstanceFor(phone).getMultiUserChat("room7001@conference");
        BlockingQueue<Message> heard = new LinkedBlockingQueue<>();
        room.addMessageListener(m -> {
            if (m.getBody() != null) heard.add(m);   // not the room's subject
        });
        DiscussionHistory none = new DiscussionHistory();
        none.setMaxStanzas(0);
        room.join("1002", "0b9d7a3e-52c4-4f18-8e2d-1002c0ffee02", none, 30000);

        ListView list = screen.findViewById(R.id.listview);
        EditText input = screen.findViewById(R.id.id_chat_msg);
        screen.findViewById(R.id.id_chat_send).performClick();
        assertEquals("发送信息不能为空", ShadowToast.getTextOfLatestToast());

        input.setText("北城联加油");
        screen.findViewById(R.id.id_chat_send).performClick();
        idleUntil(() -> sent(list, "北城联加油"));
        Message got = heard.poll(60, TimeUnit.SECONDS);   // the first: the empty input sent nothing
        assertEquals("北城联加油", got.getBody());
        assertEquals("体育迷", ((DefaultExtensionElement) got.getExtension("ext", "jabber:client")).getValue("nick_name"));

        long at = System.currentTimeMillis();
        Message answer = room.createMessage();
        answer.setBody("南港队稳住");
        MyExtensionElement ext = new MyExtensionElement();
        ext.setNickName("球评人");
        ext.setStamp(at);
        answer.addExtension(ext);
        room.sendMessage(answer);
        idleUntil(() -> row(list, "南港队稳住") != null);
        View other = row(list, "南港队稳住");
        assertNotNull(viewWithText(other, "球评人"));
        assertEquals(new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(at)),
                ((TextView) other.findViewById(R.id.chat_item_date)).getText().toString());
        phone.disconnect();

        // the send check runs each second on the wall clock (as the row's time): 5 s after it a row
        // whose echo did not come back shows failed; the looper runs those checks meanwhile
        idleUntil(() -> System.currentTimeMillis() > at + 7000);
        assertTrue(sent(list, "北城联加油"));
    }

    /** The chat list's row showing this text, as the list draws it, or null. */
    private static View row(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View r = list.getAdapter().getView(i, null, list);
            if (viewWithText(r, text) != null) return r;
        }
        return null;
    }

    /** The user's own row with this text shows neither the progress nor the failed mark. */
    private static boolean sent(ListView list, String text) {
        View r = row(list, text);
        return r != null && r.findViewById(R.id.chat_item_progress).getVisibility() == View.GONE
                && r.findViewById(R.id.chat_item_fail).getVisibility() == View.GONE;
    }
}

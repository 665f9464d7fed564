/*
 * Logs in, opens 我的订阅, goes to the author list through its add entry and subscribes to the first
 * author. It then checks that the earlier screen shows that author's articles.
 */
package com.velvoto.titan.activity.subscribe;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.AccountTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Me -> 我的订阅 -> 添加: the server's authors by category; 订阅 brings the author's articles to 我的订阅. */
@RunWith(RobolectricTestRunner.class)
public class SubscribeAuthorTest extends AccountTestBase {

    @Test
    public void subscribingToAnAuthor() throws Exception {
        openMe();
        loginWithPassword("13800000001", "123456");
        MySubscribeActivity mine = (MySubscribeActivity) clickInMain(R.id.layout_user_sub);
        // The add entry is looked up afresh on each check until it exists, and only then clicked.
        idleUntil(() -> mine.findViewById(R.id.iv_add_subscribe_layout) != null);
        mine.findViewById(R.id.iv_add_subscribe_layout).performClick();
        SubscribeActivity authors = (SubscribeActivity) next();
        waitForText(authors, "绿茵观察");
        authors.findViewById(R.id.cb_sub_list_item_activity_sub).performClick();
        waitForText(authors, "已订阅");
        // The article is awaited on mine, the earlier screen, without opening it again.
        waitForText(mine, "视频：联赛第十轮全场集锦");
    }
}

package com.velvoto.titan.activity.starcard;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.AccountTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J64: Me -> 星卡 lists the server's star-card suits with the user's share of each. */
@RunWith(RobolectricTestRunner.class)
public class MyStarCardTest extends AccountTestBase {

    @Test
    public void starCardsShowTheSuits() throws Exception {
        openMe();
        loginWithPassword("13800000001", "123456");
        MyStarCardActivity cards = (MyStarCardActivity) clickInMain(R.id.layout_user_card);
        waitForText(cards, "已收集 (0/2)");
    }
}

/*
 * Logs in, opens the star-card page and checks that a card bought with gold raises the suit's
 * collected count. The tap chain runs through three steps: the suit's detail, a popup window, then
 * a confirmation dialog. The count is checked again on the first screen.
 */
package com.velvoto.titan.activity.starcard;

import static org.robolectric.Shadows.shadowOf;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.AccountTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Me -> 星卡 -> a suit -> a card bought with gold; the suit then counts it as collected. */
@RunWith(RobolectricTestRunner.class)
public class MyStarCardTest extends AccountTestBase {

    @Test
    public void buyingACardCollectsIt() throws Exception {
        openMe();
        loginWithPassword("13800000001", "123456");
        MyStarCardActivity cards = (MyStarCardActivity) clickInMain(R.id.layout_user_card);
        waitForText(cards, "已收集 (0/2)");
        cards.findViewById(R.id.rl_content_layout).performClick();
        StarCardDetailActivity suit = (StarCardDetailActivity) next();
        waitForText(suit, "30金币");
        suit.findViewById(R.id.rl_content).performClick();
        // The card tap opens a popup window, not a dialog, so it is found through the
        // application's shadow as the latest popup, and its ll_member_title item is clicked.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.ll_member_title).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_comfirm_right_btn).performClick();
        // The count is awaited on cards, the first activity, which must now show one of two
        // collected.
        waitForText(cards, "已收集 (1/2)");
    }
}

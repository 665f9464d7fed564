package com.velvoto.titan.mvvm.ui.intelligence.intelligencedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.AppLaunchTestBase;
import com.velvoto.titan.activity.BuyTGoldActivity;
import com.velvoto.titan.activity.LoginSteps;
import com.velvoto.titan.activity.MainActivity;
import com.velvoto.titan.activity.ScreenText;
import com.velvoto.titan.activity.bill.MyTBillDetaillActivity;
import com.velvoto.titan.fragment.UserFragment;
import com.velvoto.titan.utils.IntentUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A paid tip of user 1001 is locked for a guest; the pay button sends the guest to the login.
 * User 1002 (50 T-coins) buys the 10 T-coin tip, whose text then shows. With 40 left the 30 T-coin
 * tip offers to pay; she spends 20 on another phone and taps it: the server's reason shows, the tip
 * stays locked and nothing is charged. Opened again, its button opens the T-coin shop; the T-coin
 * bill lists the two tips bought.
 */
@RunWith(RobolectricTestRunner.class)
public class TipBuyTest extends AppLaunchTestBase {

    @Test
    public void paidTipIsLockedUntilBought() throws Exception {
        MainActivity main = launchToMain();
        IntelligenceDetailActivity tip = open(main, 2);
        TextView title = tip.findViewById(R.id.textView3);
        idleUntil(() -> "北城联主场不败".equals(title.getText().toString()));
        View pay = tip.findViewById(R.id.intelligenceDetailPayBtn);
        assertEquals(View.VISIBLE, pay.getVisibility());
        assertEquals(View.GONE, tip.findViewById(R.id.intelligenceDetailContentLyt).getVisibility());

        pay.performClick();
        Intent login = shadowOf(tip).getNextStartedActivity();
        LoginSteps.logIn(login, "13800000002", "abc123");
        buy(tip, "北城联近十场主场不败，首发齐整，看好主胜。");
        assertEquals("2", server.received("info_buy").get(0).get("infoId"));

        // the 30 T-coin tip offers to pay from the 40 left, once the balance read has answered
        IntelligenceDetailActivity dear = open(main, 4);
        TextView dearPay = dear.findViewById(R.id.intelligenceDetailPayBtn);
        idleUntil(() -> server.received("info_one").stream().filter(q -> "4".equals(q.get("infoId"))).count() >= 2);
        idleUntil(() -> "确认支付".contentEquals(dearPay.getText()));
        // she spends 20 on another phone, then taps it here: the server refuses, and says why
        fetch(server.base() + "app/info_buy/?userId=1002&infoId=3");
        dearPay.performClick();
        idleUntil(() -> "T币不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, dear.findViewById(R.id.intelligenceDetailContentLyt).getVisibility());

        IntelligenceDetailActivity again = open(main, 4);
        TextView againPay = again.findViewById(R.id.intelligenceDetailPayBtn);
        idleUntil(() -> "马上充值".contentEquals(againPay.getText()));
        assertEquals("20", UserFragment.tGold);
        againPay.performClick();
        assertEquals(BuyTGoldActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());

        MyTBillDetaillActivity bill = Robolectric.buildActivity(MyTBillDetaillActivity.class).setup().get();
        idleUntil(() -> ScreenText.of(bill).contains("情报：北城联主场不败") && ScreenText.of(bill).contains("情报：南港队客场乏力"));
        assertFalse(ScreenText.of(bill).contains("情报：北城联角球优势"));
    }

    private static IntelligenceDetailActivity open(MainActivity main, int infoId) {
        IntentUtils.openIntelligenceDetail(main, infoId);
        return Robolectric.buildActivity(IntelligenceDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Pays for the tip once its button offers to, and waits for its text. */
    private static void buy(IntelligenceDetailActivity tip, String content) throws Exception {
        TextView pay = tip.findViewById(R.id.intelligenceDetailPayBtn);
        idleUntil(() -> "确认支付".contentEquals(pay.getText()));
        pay.performClick();
        TextView text = tip.findViewById(R.id.intelligenceDetailContentTv);
        idleUntil(() -> content.contentEquals(text.getText()));
    }
}

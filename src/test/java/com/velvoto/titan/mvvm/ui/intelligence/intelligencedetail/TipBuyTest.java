package com.velvoto.titan.mvvm.ui.intelligence.intelligencedetail;

import static org.junit.Assert.assertEquals;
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
import com.velvoto.titan.utils.IntentUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A paid tip of user 1001 is locked for a guest; the pay button sends the guest to the login.
 * User 1002 (50 T-coins) buys the 10 and the 20 T-coin tips, whose texts then show and whose
 * prices its T-coin bill lists; the 30 T-coin tip is more than is left, so its button opens the
 * T-coin shop.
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
        buy(open(main, 3), "南港队近五个客场只拿一分，客胜难期。");

        IntelligenceDetailActivity dear = open(main, 4);
        TextView dearPay = dear.findViewById(R.id.intelligenceDetailPayBtn);
        idleUntil(() -> "马上充值".contentEquals(dearPay.getText()));
        dearPay.performClick();
        assertEquals(BuyTGoldActivity.class.getName(), shadowOf(dear).getNextStartedActivity().getComponent().getClassName());

        MyTBillDetaillActivity bill = Robolectric.buildActivity(MyTBillDetaillActivity.class).setup().get();
        idleUntil(() -> ScreenText.of(bill).contains("情报：北城联主场不败") && ScreenText.of(bill).contains("情报：南港队客场乏力"));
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

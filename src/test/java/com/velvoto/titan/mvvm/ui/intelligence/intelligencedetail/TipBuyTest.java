package com.velvoto.titan.mvvm.ui.intelligence.intelligencedetail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.AppLaunchTestBase;
import com.velvoto.titan.activity.LoginSteps;
import com.velvoto.titan.activity.MainActivity;
import com.velvoto.titan.utils.IntentUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A paid tip of user 1001 is locked for a guest; the pay button sends the guest to the login,
 * and user 1002 (50 T-coins) buys the 10 T-coin tip, whose text then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class TipBuyTest extends AppLaunchTestBase {

    @Test
    public void paidTipIsLockedUntilBought() throws Exception {
        MainActivity main = launchToMain();
        IntentUtils.openIntelligenceDetail(main, 2);
        IntelligenceDetailActivity tip = Robolectric.buildActivity(IntelligenceDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TextView title = tip.findViewById(R.id.textView3);
        idleUntil(() -> "北城联主场不败".equals(title.getText().toString()));
        View pay = tip.findViewById(R.id.intelligenceDetailPayBtn);
        assertEquals(View.VISIBLE, pay.getVisibility());
        assertEquals(View.GONE, tip.findViewById(R.id.intelligenceDetailContentLyt).getVisibility());

        pay.performClick();
        Intent login = shadowOf(tip).getNextStartedActivity();
        LoginSteps.logIn(login, "13800000002", "abc123");
        idleUntil(() -> !"马上充值".equals(((TextView) pay).getText().toString()));
        pay.performClick();
        TextView content = tip.findViewById(R.id.intelligenceDetailContentTv);
        idleUntil(() -> content.getText().length() > 0);
        assertEquals("北城联近十场主场不败，首发齐整，看好主胜。", content.getText().toString());
        assertEquals("2", server.received("info_buy").get(0).get("infoId"));
    }
}

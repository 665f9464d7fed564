/*
 * Logs in a member account and checks the expiry shown on the Me tab. It then opens the VIP page
 * and, from it, two more screens: the plan terms and the payment records. Both are reached from
 * the same vip activity through next() after a tap on it.
 */
package com.velvoto.titan.activity.member;

import static org.junit.Assert.assertTrue;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.AccountTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A member opens the terms of their plans (VIP有效期) and their membership payments (消费记录). */
@RunWith(RobolectricTestRunner.class)
public class MemberRecordsTest extends AccountTestBase {

    @Test
    public void memberSeesPlanTermsAndPayments() throws Exception {
        openMe();
        loginWithPassword("13800000006", "vip888");
        // The Me tab's expiry line is awaited before the VIP entry is tapped, so the tap comes
        // once the member data is on screen.
        waitForText(main, "2099-12-31到期");
        MyVipActivity vip = (MyVipActivity) clickInMain(R.id.layout_user_member);
        waitForText(vip, "VIP有效期：2099-12-31 >");
        vip.findViewById(R.id.tv_member_data).performClick();
        MemberDeadlineActivity terms = (MemberDeadlineActivity) next();
        waitForText(terms, "有效期：2026-01-01至2099-12-31");
        // Only the newest term is awaited. The older term is then only required to appear
        // somewhere among the window's texts.
        assertTrue(texts(terms.getWindow().getDecorView()).contains("有效期：2025-12-01至2025-12-31"));
        vip.findViewById(R.id.layout_top_right).performClick();
        MemberRecordActivity records = (MemberRecordActivity) next();
        waitForText(records, "订单号：TT20251231100000005678");
        // containsAll requires both plan names, their prices and the second order number to appear
        // among the window's texts, in any order.
        assertTrue(texts(records.getWindow().getDecorView()).containsAll(List.of("年度会员", "¥168.00",
                "月度会员", "¥18.00", "订单号：TT20251130100000001234")));
    }
}

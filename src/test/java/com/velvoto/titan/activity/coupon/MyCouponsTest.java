/*
 * Logs in, opens the coupon page and follows its header row to the full list of the user's
 * coupons. It then opens the second coupon and checks that coupon's code, expiry and owner on its
 * detail page. Each screen after the first is taken with next() after a tap.
 */
package com.velvoto.titan.activity.coupon;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.AccountTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Me -> 卡券 shows the user's coupons with their expiry; 我的优惠券 lists them all; a coupon opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class MyCouponsTest extends AccountTestBase {

    @Test
    public void myCouponsAndTheirDetail() throws Exception {
        openMe();
        loginWithPassword("13800000002", "abc123");
        CouponActivity coupons = (CouponActivity) clickInMain(R.id.layout_user_coupon);
        waitForText(coupons, "有效期至：2099-06-30");
        // The header row sits inside the recycler, and texts(mine) lists its texts in view order:
        // the label, then the count of two coupons.
        View mine = coupons.findViewById(R.id.recycler_view).findViewById(R.id.header_my_coupon_layout);
        assertEquals("[我的优惠券, (2张)]", texts(mine).toString());
        mine.performClick();
        CouponMyPagerActivity all = (CouponMyPagerActivity) next();
        waitForText(all, "有效期至：2099-06-30");
        ((RecyclerView) all.findViewById(R.id.view_pager).findViewById(R.id.recycler_view)).scrollToPosition(1);
        // The next statement climbs from this expiry text to its parent row and clicks that row's
        // item layout, which opens this coupon and not the first.
        waitForText(all, "有效期至：2099-12-31");
        ((View) viewWithText(all.getWindow().getDecorView(), "有效期至：2099-12-31").getParent())
                .findViewById(R.id.coupon_item_layout).performClick();
        CouponDetailActivity detail = (CouponDetailActivity) next();
        waitForText(detail, "QP3R8T5B");
        assertEquals("有效期至：2099-12-31", ((TextView) detail.findViewById(R.id.expire_date)).getText().toString());
        assertEquals("持有者：球评人", ((TextView) detail.findViewById(R.id.coupon_owner)).getText().toString());
    }
}

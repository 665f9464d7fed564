/*
 * Walks the gold-coupon purchase through three screens, each reached with next() after a tap: the
 * coupon page, the on-sale list and one coupon's detail. Each waitForText holds back the next tap
 * until the server's text is on screen. At the end the test asks the stub server directly for the
 * user's unused coupons and looks for the bought one.
 */
package com.velvoto.titan.activity.coupon;

import static org.junit.Assert.assertTrue;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.AccountTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Me -> 卡券 -> 购买: a coupon on sale is bought with gold and becomes the user's. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest extends AccountTestBase {

    @Test
    public void buyingACouponWithGold() throws Exception {
        openMe();
        loginWithPassword("13800000001", "123456");
        CouponActivity coupons = (CouponActivity) clickInMain(R.id.layout_user_coupon);
        waitForText(coupons, "我的金币：12");
        coupons.findViewById(R.id.iv_buy_coupon).performClick();
        CouponBuyActivity shop = (CouponBuyActivity) next();
        waitForText(shop, "50金币");
        shop.findViewById(R.id.coupon_buy_item_layout).performClick();
        CouponBuyDetailActivity detail = (CouponBuyDetailActivity) next();
        waitForText(detail, "50金币购买");
        detail.findViewById(R.id.buy_coupon_tv).performClick();
        // The buy tap is followed by the confirming click on the right button of the latest
        // dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_comfirm_right_btn).performClick();
        waitForText(detail, "购买成功");
        // The query asks for user 1001's coupons with status UNUSE, so the bought coupon must be
        // listed as not yet used.
        assertTrue(fetch(server.base() + "app/coupon_my_list/?userId=1001&status=UNUSE").contains("示例商城10元券"));
    }
}

/*
 * Checks isNeedPaid with the saved uid "5". The first call is the locked case: a paid, unbought
 * tip by user 9 on a soccer match that has not started. Each later call changes one argument from
 * that case and must unlock the tip.
 */
package com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velvoto.titan.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The tip paywall: a paid tip's text stays behind the pay button unless the user bought it, wrote
 * it, or its match is over.
 */
@RunWith(RobolectricTestRunner.class)
public class IntelligenceBindUtilPaywallTest {

    /**
     * These constants name the raw argument values isNeedPaid takes.
     */
    private static final int PAID_TIP = 1;
    private static final int FREE_TIP = 0;
    private static final int SOCCER = 0;
    private static final int NOT_STARTED = 0;
    private static final int FINISHED = -1;

    @Test
    public void anUnboughtPaidTipOfAnotherUserStaysClosedUntilTheMatchIsOver() {
        // Author id 5 in the third call equals this uid, which makes that tip the user's own.
        SPUtils.getInstance().saveUid("5");

        assertTrue(IntelligenceBindUtil.isNeedPaid(PAID_TIP, false, 9, NOT_STARTED, SOCCER));
        assertFalse(IntelligenceBindUtil.isNeedPaid(PAID_TIP, true, 9, NOT_STARTED, SOCCER));
        assertFalse(IntelligenceBindUtil.isNeedPaid(PAID_TIP, false, 5, NOT_STARTED, SOCCER));
        assertFalse(IntelligenceBindUtil.isNeedPaid(FREE_TIP, false, 9, NOT_STARTED, SOCCER));
        assertFalse(IntelligenceBindUtil.isNeedPaid(PAID_TIP, false, 9, FINISHED, SOCCER));
    }
}

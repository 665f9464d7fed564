/*
 * Checks isPhoneNumAvailable both ways. A 138 number passes, while a 120 number of the same length
 * fails and leaves the toast 号段不支持, read back through Robolectric's ShadowToast.
 */
package com.velvoto.titan.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The login and sign-up screens accept only 11-digit numbers of the supported mobile ranges. */
@RunWith(RobolectricTestRunner.class)
public class StringUtilPhoneRuleTest {

    @Test
    public void supportedRangeIsAcceptedOtherRangeIsRefusedWithToast() {
        assertTrue(StringUtil.isPhoneNumAvailable("13812345678"));

        assertFalse(StringUtil.isPhoneNumAvailable("12012345678"));
        assertEquals("号段不支持", ShadowToast.getTextOfLatestToast());
    }
}

package com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A tip's handicap shown from the other side flips its sign; a level handicap stays level. */
@RunWith(RobolectricTestRunner.class)
public class IntelligenceBindUtilBetNumberTest {

    @Test
    public void theOtherSidesHandicapFlipsItsSignAndKeepsZero() {
        assertEquals("-3.5", IntelligenceBindUtil.setBetNumberReverse("3.5"));
        assertEquals("+5", IntelligenceBindUtil.setBetNumberReverse("-5"));
        assertEquals("0", IntelligenceBindUtil.setBetNumberReverse("0"));
        assertEquals("0.0", IntelligenceBindUtil.setBetNumberReverse("0.0"));
    }
}

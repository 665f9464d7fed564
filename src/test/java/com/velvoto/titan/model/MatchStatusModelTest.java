/*
 * Checks how soccer status codes map to display text. The cases include the negative codes for
 * finished and postponed and code 7, which falls back to the unknown text. Robolectric runs the
 * test with the plain Android Application given in @Config.
 */
package com.velvoto.titan.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.app.Application;

/** The match lists show each match's state through this rule. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MatchStatusModelTest {

    @Test
    public void soccerCodesMapToTheirStatesAndUnknownCodesShowAsUnknown() {
        assertEquals("未开始", MatchStatusModel.getSoccerMatchStatus(0));
        assertEquals("中场", MatchStatusModel.getSoccerMatchStatus(2));
        assertEquals("已结束", MatchStatusModel.getSoccerMatchStatus(-1));
        assertEquals("推迟", MatchStatusModel.getSoccerMatchStatus(-14));
        // 7 stands for any code outside the mapped set.
        assertEquals("未知", MatchStatusModel.getSoccerMatchStatus(7));
    }
}

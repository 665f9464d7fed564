/*
 * Checks the running soccer clock: status code 3 adds 45 to the minutes elapsed, and status 1 puts
 * the status text before the minutes.
 */
package com.velvoto.titan.model;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A running soccer match shows its clock in minutes; the second half counts on from 45. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MatchDataParserModelTest {

    @Test
    public void secondHalfClockAddsTheFirstHalf() {
        // The extra 5000 ms keeps elapsed whole minutes at 10 if a moment passes before the calls:
        // 45 + 10 gives "55'" for code 3.
        long tenMinutesAgo = System.currentTimeMillis() - 10 * 60 * 1000L - 5000L;

        assertEquals("55'", MatchDataParserModel.getSoccerTime(3, tenMinutesAgo));
        assertEquals(MatchStatusModel.getSoccerMatchStatus(1) + " 10'",
                MatchDataParserModel.getSoccerMatchTime(1, tenMinutesAgo));
    }
}

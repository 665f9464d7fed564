package com.velvoto.titan.mvvm.ui.match.matchdetail;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The match detail header shows the server's kick-off time as its day and its clock time. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MatchDetailBindUtilsTest {

    @Test
    public void kickOffSplitsIntoDayAndTime() {
        assertEquals("03-05", MatchDetailBindUtils.eventOpenData("2020-03-05 19:30:00"));
        assertEquals("19:30", MatchDetailBindUtils.eventOpenTime("2020-03-05 19:30:00"));
        assertEquals("", MatchDetailBindUtils.eventOpenTime(null));
    }
}

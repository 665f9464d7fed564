/*
 * Runs the report flow under Robolectric. It logs in, opens tip 1 from the main screen, taps its
 * report control, picks the first listed reason and submits. It then checks the request the test
 * server recorded. Each screen is built by hand from the intent the previous one started, because
 * Robolectric records started activities instead of launching them.
 */
package com.velvoto.titan.mvvm.ui.intelligence.report;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.AppLaunchTestBase;
import com.velvoto.titan.activity.LoginSteps;
import com.velvoto.titan.activity.MainActivity;
import com.velvoto.titan.activity.RegisterOrLoginActivity;
import com.velvoto.titan.activity.ScreenText;
import com.velvoto.titan.mvvm.ui.intelligence.intelligencedetail.IntelligenceDetailActivity;
import com.velvoto.titan.utils.IntentUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** From a tip's page a signed-in user reports it, picking one of the server's reasons. */
@RunWith(RobolectricTestRunner.class)
public class ReportTipTest extends AppLaunchTestBase {

    @Test
    public void tipIsReportedWithTheChosenReason() throws Exception {
        MainActivity main = launchToMain();
        LoginSteps.logIn(new Intent(main, RegisterOrLoginActivity.class), "13800000002", "abc123");
        IntentUtils.openIntelligenceDetail(main, 1);
        IntelligenceDetailActivity tip = Robolectric.buildActivity(IntelligenceDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        idleUntil(() -> ScreenText.of(tip).contains("南港队伤病名单"));
        tip.findViewById(R.id.intelligenceDetailReportLyt).performClick();
        ReportIntelligenceActivity report = Robolectric.buildActivity(ReportIntelligenceActivity.class,
                shadowOf(tip).getNextStartedActivity()).setup().get();
        // Waiting for a reason label means the reason list has arrived before its first row is
        // tapped.
        idleUntil(() -> ScreenText.of(report).contains("虚假信息"));
        RecyclerView reasons = report.findViewById(R.id.reportItemRcycle);
        // Row 0 is the first reason shown, and the assertions below expect it to be sent as type
        // FAKE.
        reasons.getChildAt(0).performClick();
        ScreenText.view(report, "举报").performClick();
        // Polls because the request reaches the recorded server only after the tap is processed.
        idleUntil(() -> !server.received("info_tipoff").isEmpty());
        assertEquals("1", server.received("info_tipoff").get(0).get("infoId"));
        assertEquals("FAKE", server.received("info_tipoff").get(0).get("type"));
    }
}

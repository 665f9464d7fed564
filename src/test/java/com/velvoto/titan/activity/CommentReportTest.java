/*
 * Has one reader report another reader's comment, choosing a reason the server supplies. User
 * 1002's comment on article 1012 is posted straight to the server first. Then user 1001 logs in,
 * opens the article, taps the comment row and picks report from the popup. The test checks the
 * tipoffs_add request the server received.
 */
package com.velvoto.titan.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.velvoto.titan.R;
import com.velvoto.titan.utils.SecurityUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;

/** A reader reports another reader's comment under an article, with a reason the server lists. */
@RunWith(RobolectricTestRunner.class)
public class CommentReportTest extends AppLaunchTestBase {

    @Test
    public void aCommentIsReportedWithAReason() throws Exception {
        MainActivity main = launchToMain();
        // another reader (1002) has commented on the article
        fetch(server.base() + "app/sendcommenturl/?docid=1012&userid=" + SecurityUtil.encryptByteDES("1002")
                + "&content=" + URLEncoder.encode("裁判太偏了", "UTF-8"));
        // Logs in only after the comment exists, so the comment found below belongs to another
        // user.
        Screens.login("13800000001", "123456");
        NewsDetailActivity detail = Screens.openArticle(main, 1012);
        View article = detail.findViewById(R.id.scroll_view);
        idleUntil(() -> Screens.shows(article, "裁判太偏了"));
        View row = Screens.find(article, "裁判太偏了");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        // The click goes to the nearest ancestor of the comment text that has a listener, found by
        // the loop above. That tap opens the popup holding the report action.
        row.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_report).performClick();
        Intent intent = Screens.started();
        assertEquals(ReportActivity.class.getName(), intent.getComponent().getClassName());
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        RadioGroup reasons = report.findViewById(R.id.radio_group);
        // The reasons are radio buttons filled from the server's reply, so 广告 is awaited before it
        // is clicked.
        idleUntil(() -> Screens.shows(reasons, "广告"));
        Screens.click(reasons, "广告");
        report.findViewById(R.id.layout_top_right).performClick();
        idleUntil(report::isFinishing);
        // content holds the chosen reason's text, taken from the first tipoffs_add request the
        // server recorded.
        assertEquals("广告", server.received("tipoffs_add").get(0).get("content"));
    }
}

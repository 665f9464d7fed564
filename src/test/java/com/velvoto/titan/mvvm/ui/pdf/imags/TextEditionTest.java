/*
 * Checks that two subscribed magazine issues each open their own picture-text edition, and that an
 * article opens its detail page. After login, subscribeAndRead handles each issue in turn: it
 * opens the issue, subscribes through the cost popup and waits for the subscribe button to hide.
 * It then taps download and builds the text-edition screen from the started intent. The second
 * issue is also checked for not showing the first issue's headline, and the second recorded
 * subscribe request is checked for pdfId 504.
 */
package com.velvoto.titan.mvvm.ui.pdf.imags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.AppLaunchTestBase;
import com.velvoto.titan.activity.BookMsgActivity;
import com.velvoto.titan.activity.MainActivity;
import com.velvoto.titan.activity.PaperSteps;
import com.velvoto.titan.activity.ScreenText;
import com.velvoto.titan.activity.Screens;
import com.velvoto.titan.mvvm.ui.pdf.news.PdfTextNewsDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Two magazine issues have a picture-text edition: once user 1002 has subscribed to each (4 T-coins),
 * "read" opens that issue's own articles, and an article opens with its own text.
 */
@RunWith(RobolectricTestRunner.class)
public class TextEditionTest extends AppLaunchTestBase {

    @Test
    public void eachSubscribedIssueOpensItsOwnTextEdition() throws Exception {
        MainActivity main = launchToMain();
        Screens.login("13800000002", "abc123");
        PicTextPdfActivity first = subscribeAndRead(main, 502, "足球周刊 第1期");
        idleUntil(() -> ScreenText.of(first).contains("欧冠八强出炉"));
        assertTrue(ScreenText.of(first).contains("主帅谈新赛季"));
        PicTextPdfActivity second = subscribeAndRead(main, 504, "足球周刊 第2期");
        idleUntil(() -> ScreenText.of(second).contains("冬窗转会前瞻"));
        assertTrue(ScreenText.of(second).contains("青训营探访"));
        // Guards against the second edition reusing the first issue's articles.
        assertFalse(ScreenText.of(second).contains("欧冠八强出炉"));
        // Index 1 is the second subscribe request, since recorded requests are read back in order.
        assertEquals("504", server.received("pdf_subscribe").get(1).get("pdfId"));

        RecyclerView articles = second.findViewById(R.id.picTextRecycle);
        articles.findContainingItemView(Screens.find(articles, "青训营探访")).performClick();
        PdfTextNewsDetailActivity article = Robolectric.buildActivity(PdfTextNewsDetailActivity.class, Screens.started())
                .setup().get();
        idleUntil(() -> ScreenText.of(article).contains("本刊记者"));
        assertTrue(ScreenText.of(article).contains("青训营探访"));
    }

    private static PicTextPdfActivity subscribeAndRead(MainActivity main, int id, String title) throws Exception {
        BookMsgActivity issue = PaperSteps.openIssue(main, id, title);
        View subscribe = issue.findViewById(R.id.tv_subscribe);
        assertEquals(View.VISIBLE, subscribe.getVisibility());
        subscribe.performClick();
        // The cost choice is in a popup window, not among the activity's views, so it is reached
        // through the application's shadow.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_book_cost).performClick();
        // The subscribe button turning GONE is the sign the subscription went through before
        // reading is tried.
        idleUntil(() -> subscribe.getVisibility() == View.GONE);
        issue.findViewById(R.id.rl_download_pdf).performClick();
        return Robolectric.buildActivity(PicTextPdfActivity.class, Screens.started()).setup().get();
    }
}

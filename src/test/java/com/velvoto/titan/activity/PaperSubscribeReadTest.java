/*
 * Follows user 1002 from login to reading an issue. The test taps an issue tile on the Paper tab,
 * pays 6 T-coins through the subscribe popup and downloads the PDF. It then taps the same button
 * again to open the reader. It counts pdf_pdf_pass requests to show the password is fetched once,
 * by the download, and reused for reading.
 */
package com.velvoto.titan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.artifex.mupdfdemo.MuPDFActivity;
import com.velvoto.titan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * User 1002 (50 T-coins) subscribes to a newspaper issue for its 6 T-coins, downloads it and
 * reads it: the download keeps the password the server hands out to subscribers, and 阅读 opens
 * the encrypted PDF with it.
 */
@RunWith(RobolectricTestRunner.class)
public class PaperSubscribeReadTest extends AppLaunchTestBase {

    @Test
    public void subscribedIssueIsDownloadedAndOpens() throws Exception {
        // Storage is set up before launch, so the download later finds a mounted card with room.
        PaperSteps.sdCard();
        MainActivity main = launchToMain();
        LoginSteps.logIn(new Intent(main, RegisterOrLoginActivity.class), "13800000002", "abc123");
        ListView paper = PaperSteps.openPaperTab(main, 1);
        // It waits for all five adapter items, not just the first visible row, because position 2
        // is used next.
        idleUntil(() -> paper.getAdapter().getCount() == 5);
        // getView(2, null, paper) builds a fresh row for position 2 even if it is not laid out, so
        // its tile can be clicked.
        paper.getAdapter().getView(2, null, paper).findViewById(R.id.commom_newspaper_1_layout).performClick();
        BookMsgActivity issue = Robolectric.buildActivity(BookMsgActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().get();
        View subscribe = issue.findViewById(R.id.tv_subscribe);
        TextView name = issue.findViewById(R.id.readpdf_name);
        idleUntil(() -> "体坛周报 第1期".equals(name.getText().toString()));
        assertEquals(View.VISIBLE, subscribe.getVisibility());
        subscribe.performClick();
        // The subscribe tap opens a popup window; its content view holds the price and the pay
        // action.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("支付：6T币", ((TextView) pop.findViewById(R.id.tv_book_cost)).getText().toString());
        // Tapping the price text pays; the subscribe button disappears once the server accepts.
        pop.findViewById(R.id.tv_book_cost).performClick();
        idleUntil(() -> subscribe.getVisibility() == View.GONE);

        // Right after subscribing, the issue is not yet on the card, so the status reads 下载.
        assertEquals("下载", ((TextView) issue.findViewById(R.id.tv_download_status)).getText().toString());
        PaperSteps.download(issue);
        assertEquals(1, server.received("pdf_pdf_pass").size());   // the download asked for the password

        // The same button now reads 阅读, so this second tap opens the reader instead of
        // downloading.
        issue.findViewById(R.id.rl_download_pdf).performClick();
        // The reader is started asynchronously, so the wait peeks without consuming the intent
        // that is taken below.
        idleUntil(() -> shadowOf(issue).peekNextStartedActivity() != null);
        MuPDFActivity reader = Robolectric.buildActivity(MuPDFActivity.class, shadowOf(issue).getNextStartedActivity())
                .setup().get();
        // The reader shows the file name followed by the page position, here page 1 of 16.
        assertTrue(ScreenText.of(reader).toString(), ScreenText.of(reader).contains("《体坛周报 第1期》2026-12-17.pdf  1/16"));
        assertEquals(1, server.received("pdf_pdf_pass").size());   // and 阅读 opened it with the stored one
    }
}

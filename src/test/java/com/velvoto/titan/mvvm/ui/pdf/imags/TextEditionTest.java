package com.velvoto.titan.mvvm.ui.pdf.imags;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velvoto.titan.R;
import com.velvoto.titan.activity.AppLaunchTestBase;
import com.velvoto.titan.activity.BookMsgActivity;
import com.velvoto.titan.activity.LoginSteps;
import com.velvoto.titan.activity.MainActivity;
import com.velvoto.titan.activity.PaperSteps;
import com.velvoto.titan.activity.RegisterOrLoginActivity;
import com.velvoto.titan.activity.ScreenText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The magazine issue has a picture-text edition: once user 1002 has subscribed (4 T-coins),
 * "read" opens it, with the articles of its first page.
 */
@RunWith(RobolectricTestRunner.class)
public class TextEditionTest extends AppLaunchTestBase {

    @Test
    public void subscribedIssueOpensItsTextEdition() throws Exception {
        MainActivity main = launchToMain();
        LoginSteps.logIn(new Intent(main, RegisterOrLoginActivity.class), "13800000002", "abc123");
        ListView paper = PaperSteps.openPaperTab(main, 1);
        idleUntil(() -> paper.getAdapter().getCount() == 5);
        paper.getAdapter().getView(3, null, paper).findViewById(R.id.commom_newspaper_1_layout).performClick();
        BookMsgActivity issue = Robolectric.buildActivity(BookMsgActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().get();
        View subscribe = issue.findViewById(R.id.tv_subscribe);
        TextView name = issue.findViewById(R.id.readpdf_name);
        idleUntil(() -> "足球周刊 第1期".equals(name.getText().toString()));
        assertEquals(View.VISIBLE, subscribe.getVisibility());
        subscribe.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_book_cost).performClick();
        idleUntil(() -> subscribe.getVisibility() == View.GONE);
        issue.findViewById(R.id.rl_download_pdf).performClick();
        PicTextPdfActivity text = Robolectric.buildActivity(PicTextPdfActivity.class, shadowOf(issue).getNextStartedActivity())
                .setup().get();

        JsonObject pages = JsonParser.parseString(fetch(server.base() + "app/pdf_img_list/?pdfId=502")).getAsJsonObject();
        String firstPage = pages.getAsJsonObject("content").getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsString();
        JsonObject news = JsonParser.parseString(fetch(server.base() + "app/pdf_news_list/?imgId=" + firstPage)).getAsJsonObject();
        String firstTitle = news.getAsJsonObject("content").getAsJsonArray("list").get(0).getAsJsonObject().get("title").getAsString();
        idleUntil(() -> ScreenText.of(text).contains(firstTitle));
        assertEquals("502", server.received("pdf_subscribe").get(0).get("pdfId"));
    }
}

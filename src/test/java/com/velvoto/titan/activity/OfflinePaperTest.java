package com.velvoto.titan.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.artifex.mupdfdemo.MuPDFActivity;
import com.sun.net.httpserver.HttpServer;
import com.velvoto.titan.R;
import com.velvoto.titan.service.DownloadPdfService;
import com.velvoto.titan.utils.SDUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.StubServer;

/**
 * Me → 离线报纸: user 1003 downloads two of the newspaper issues it subscribed to; opened again, each
 * offers 阅读; both are listed, one opens in the reader with the password the download stored, and
 * once deleted it is gone. A download that the file server fails is given up and can be tapped again.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflinePaperTest extends AccountTestBase {

    /** The e-paper reader 1003 downloads issues 501 and 503 to the phone's card. */
    static void downloaded(AccountTestBase t) throws Exception {
        PaperSteps.sdCard();
        t.openMe();
        t.loginWithPassword("13800000003", "def456");
        PaperSteps.download(PaperSteps.openIssue(t.main, 501, "体坛周报 第1期"));
        PaperSteps.download(PaperSteps.openIssue(t.main, 503, "体坛周报 第2期"));
    }

    @Test
    public void downloadedIssuesAreReadAndDeletedOffline() throws Exception {
        downloaded(this);
        // opened again, each issue finds its download and offers 阅读
        for (BookMsgActivity again : new BookMsgActivity[]{PaperSteps.openIssue(main, 501, "体坛周报 第1期"),
                PaperSteps.openIssue(main, 503, "体坛周报 第2期")}) {
            TextView status = again.findViewById(R.id.tv_download_status);
            idleUntil(() -> "阅读".equals(status.getText().toString()));
        }

        OfflineReadPdfActivity offline = (OfflineReadPdfActivity) clickInMain(R.id.layout_user_loacl_pdf);
        RecyclerView list = offline.findViewById(R.id.offline_pdf_recycler);
        String first = "《体坛周报 第1期》2026-12-17.pdf";
        String second = "《体坛周报 第2期》2026-12-20.pdf";
        idleUntil(() -> Screens.shows(list, first) && Screens.shows(list, second));
        list.findContainingItemView(Screens.find(list, second)).performClick();
        MuPDFActivity reader = Robolectric.buildActivity(MuPDFActivity.class, Screens.started()).setup().get();
        assertTrue(ScreenText.of(reader).toString(), ScreenText.of(reader).contains(second + "  1/12"));

        offline.findViewById(R.id.tv_top_right).performClick();   // 编辑
        View row = list.findContainingItemView(Screens.find(list, second));
        idleUntil(() -> row.findViewById(R.id.offline_pdf_ck).getVisibility() == View.VISIBLE);
        row.performClick();
        offline.findViewById(R.id.offline_pdf_delete_tv).performClick();
        idleUntil(() -> !Screens.shows(list, second));
        assertTrue(Screens.shows(list, first));
        assertFalse(new File(SDUtil.getInstance().getPDF_StorageDirectory(), second).exists());

        // downloaded again, once the file server fails (500): the download gives up, not restarting
        // itself, and 下载 tapped again, with the server back, fetches it
        BookMsgActivity again = PaperSteps.openIssue(main, 503, "体坛周报 第2期");
        int port = server.port();
        List<String> failed = new CopyOnWriteArrayList<>();
        HttpServer down = serverDown(500, failed);
        PaperSteps.startDownload(again);
        idleUntil(() -> failed.stream().anyMatch(url -> url.contains(".pdf")) && DownloadPdfService.sCurrPdfId == -1);
        down.stop(0);
        server = StubServer.start(port);
        PaperSteps.download(again);
    }
}

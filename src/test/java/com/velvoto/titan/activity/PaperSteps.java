/*
 * Holds static steps shared by the paper tests, run from the UI thread. openPaperTab taps the
 * Paper tab and finds its list with a recursive view search. openIssue opens an issue through
 * IntentUtils and waits for its title. sdCard must run before a download so storage looks mounted
 * with free space. download calls startDownload, which taps 下载, accepts any dialog shown and then
 * runs the download service by hand.
 */
package com.velvoto.titan.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.NewsPaperReadAdapter;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.service.DownloadPdfService;
import com.velvoto.titan.utils.IntentUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/** A user opening the Paper tab (its list once the server's rows are in), an issue, and its download. */
public final class PaperSteps {

    /**
     * Has only static helpers, so it is never instantiated.
     */
    private PaperSteps() {
    }

    /**
     * The list is searched for again on each idle round, because it may not exist until the tab's
     * content is built. It returns once it holds at least the given number of child rows.
     */
    public static ListView openPaperTab(MainActivity main, int rows) throws Exception {
        main.findViewById(R.id.layout_find).performClick();
        // A one-element array lets the lambda keep the found list, since a local assigned inside a
        // lambda must be effectively final.
        ListView[] list = new ListView[1];
        AppLaunchTestBase.idleUntil(() -> (list[0] = find(main.getWindow().getDecorView())) != null
                && list[0].getChildCount() >= rows);
        return list[0];
    }

    /** Opens an issue as the app's links do (IntentUtils, type "newspaper"), once its name shows. */
    public static BookMsgActivity openIssue(BaseActivity from, int id, String title) throws Exception {
        // A TTNews with type "newspaper" and jump_id set to the issue id is built as a link and
        // opened through IntentUtils.
        TTNews link = new TTNews();
        link.type = "newspaper";
        link.jump_id = id;
        IntentUtils.intent(from, link);
        BookMsgActivity issue = Robolectric.buildActivity(BookMsgActivity.class, Screens.started()).setup().get();
        TextView name = issue.findViewById(R.id.readpdf_name);
        // The name is filled in from the server's answer, so this waits for the exact title given.
        AppLaunchTestBase.idleUntil(() -> title.equals(name.getText().toString()));
        return issue;
    }

    /** The phone has its SD card, with room. */
    public static void sdCard() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers 100000 blocks with 50000 free and 50000 available, so half the card looks
        // free.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
    }

    /** Taps 下载, runs the download service it starts, and waits for 阅读. */
    public static void download(BookMsgActivity issue) throws Exception {
        TextView status = issue.findViewById(R.id.tv_download_status);
        startDownload(issue);
        // The status changes to 阅读 only once the service has finished the file, so this wait
        // covers the whole download.
        AppLaunchTestBase.idleUntil(() -> "阅读".equals(status.getText().toString()));
    }

    /** Taps 下载 and runs the download service it starts. */
    public static void startDownload(BookMsgActivity issue) {
        issue.findViewById(R.id.rl_download_pdf).performClick();
        // If a dialog is showing after the tap, its positive button is pressed so the download
        // goes ahead. With no dialog, this is skipped.
        AlertDialog mobile = ShadowAlertDialog.getLatestAlertDialog();
        if (mobile != null && mobile.isShowing()) mobile.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Robolectric does not run started services. The recorded service intent is taken, and
        // onCreate and onStartCommand (flags 0, startId 1) are driven here.
        Robolectric.buildService(DownloadPdfService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService())
                .create().startCommand(0, 1);
    }

    /**
     * Searches depth first from v and returns the first ListView whose adapter is a
     * NewsPaperReadAdapter, or null if there is none.
     */
    private static ListView find(View v) {
        if (v instanceof ListView && ((ListView) v).getAdapter() instanceof NewsPaperReadAdapter) return (ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = find(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }
}

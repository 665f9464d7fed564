/*
 * Logs in, opens article 1012, waits for the comment row to be enabled and opens the comment box,
 * which is a CommentDialogFragment. It sends a comment, waits for it to show in the article's
 * scroll view, and checks that the server received docid 1012. MyCommentsTest also uses the static
 * dialog helper.
 */
package com.velvoto.titan.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.velvoto.titan.R;
import com.velvoto.titan.view.CommentDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A signed-in reader comments on an article, and the comment shows under it. */
@RunWith(RobolectricTestRunner.class)
public class NewsCommentTest extends AppLaunchTestBase {

    @Test
    public void aSentCommentShowsUnderTheArticle() throws Exception {
        MainActivity main = launchToMain();
        Screens.login("13800000001", "123456");
        NewsDetailActivity detail = Screens.openArticle(main, 1012);
        View comment = detail.findViewById(R.id.layout_comment_click);
        idleUntil(comment::isEnabled);
        comment.performClick();
        // The fragment is attached and its view created only after the looper runs, so both must
        // be non-null before the input is touched.
        idleUntil(() -> dialog(detail) != null && dialog(detail).getView() != null);
        View box = dialog(detail).getView();
        ((EditText) box.findViewById(R.id.et_comment_content)).setText("好球，期待下一场");
        box.findViewById(R.id.tv_comment_send).performClick();
        idleUntil(() -> Screens.shows(detail.findViewById(R.id.scroll_view), "好球，期待下一场"));
        // Only the first recorded sendcommenturl request is checked, as this test sends exactly
        // one comment.
        assertEquals("1012", server.received("sendcommenturl").get(0).get("docid"));
    }

    /**
     * Package-private so other tests in this package can reuse it; returns the first
     * CommentDialogFragment attached, or null if there is none.
     */
    static Fragment dialog(FragmentActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommentDialogFragment) return f;
        }
        return null;
    }
}

/*
 * Seeds comments, replies and likes through the test server's HTTP endpoints, then checks both
 * pages of the messages screen. replied() posts two article comments as 1001 and, using idOf to
 * look up their server ids, a reply to each as 1002. The test adds a comment on a recorded video
 * with its own reply, and two likes. It then opens the messages screen, waits for all three
 * replies, finds each page's view by its fragment class, and clicks an article title and a video
 * title on each page, checking which screen each click opens.
 */
package com.velvoto.titan.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.velvoto.titan.R;
import com.velvoto.titan.fragment.mynews.MyCommentRecordFragment;
import com.velvoto.titan.fragment.mynews.MyNewsSupportFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Me -> 我的消息 -> 回复我的 shows other readers' replies to the user's comments, 点赞 their
 * likes; a row's title opens what was commented: the article's page or the recorded video.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // a screen tall enough for the rows
public class RepliesTest extends AccountTestBase {

    /** 体育迷 (1001) comments on two articles; 球评人 (1002) answers both. */
    public static void replied(AccountTestBase t) throws Exception {
        t.openMe();
        // Signing in as 1001 first makes the messages screen opened later show this account's
        // replies and likes.
        t.loginWithPassword("13800000001", "123456");
        fetch(t.server.base() + "app/sendcommenturl/?userid=1001&docid=1001&content=mine1");
        fetch(t.server.base() + "app/sendcommenturl/?userid=1001&docid=1002&content=mine2");
        // The replies need the ids the server gave the two comments, so the user's comments are
        // fetched back and searched by content.
        String mine = fetch(t.server.base() + "app/usercomment/?userid=1001");
        // pid marks the new comment as a reply to the comment with that id.
        fetch(t.server.base() + "app/sendcommenturl/?userid=1002&docid=1001&pid=" + idOf(mine, "mine1") + "&content=reply1");
        fetch(t.server.base() + "app/sendcommenturl/?userid=1002&docid=1002&pid=" + idOf(mine, "mine2") + "&content=reply2");
    }

    /**
     * Scans the comment array of a usercomment response and returns the id of the first entry
     * whose content equals the given text; if nothing matches, it throws an AssertionError instead
     * of returning a default.
     */
    private static int idOf(String comments, String content) {
        for (JsonElement c : JsonParser.parseString(comments).getAsJsonObject().getAsJsonArray("comment")) {
            if (content.equals(c.getAsJsonObject().get("content").getAsString())) return c.getAsJsonObject().get("id").getAsInt();
        }
        throw new AssertionError("no comment " + content);
    }

    @Test
    public void myMessagesShowTheRepliesAndOpenWhatWasCommented() throws Exception {
        replied(this);
        // his comment on recorded video 1 gets a reply too, and 1002 likes it and his first comment
        fetch(server.base() + "app/sendcommenturl/?userid=1001&docid=1&news_type=SHORT_VIDEO&content=mine3");
        String mine = fetch(server.base() + "app/usercomment/?userid=1001");
        fetch(server.base() + "app/sendcommenturl/?userid=1002&docid=1&news_type=SHORT_VIDEO&pid=" + idOf(mine, "mine3") + "&content=reply3");
        fetch(server.base() + "app/comment_like/?userId=1002&type=LIKE&commentId=" + idOf(mine, "mine1"));
        fetch(server.base() + "app/comment_like/?userId=1002&type=LIKE&commentId=" + idOf(mine, "mine3"));

        MyCommentRecordActivity msgs = (MyCommentRecordActivity) clickInMain(R.id.layout_user_msg);
        waitForText(msgs, "reply1");
        waitForText(msgs, "reply2");
        waitForText(msgs, "reply3");
        // Both message pages are fragments of the same activity, so each page's view is looked up
        // by fragment class rather than by id.
        View replies = page(msgs, MyCommentRecordFragment.class);
        clickText(replies, ARTICLE);
        // Each check runs right after its own click, so every helper reads the activity that its
        // click started and not a later one.
        assertOpensArticle1001();
        clickText(replies, VIDEO);
        assertOpensVideo1();

        // The likes page loads its own list, so the wait is on text from the liked video comment
        // before its titles are clicked.
        msgs.findViewById(R.id.tv_praise_me).performClick();
        View likes = page(msgs, MyNewsSupportFragment.class);
        idleUntil(() -> texts(likes).stream().anyMatch(t -> t.contains("mine3")));
        clickText(likes, ARTICLE);
        assertOpensArticle1001();
        clickText(likes, VIDEO);
        assertOpensVideo1();
    }

    private static final String ARTICLE = "国足集训名单公布，三名新人入选";
    private static final String VIDEO = "随手拍：看台上的加油声";

    /** The article's page, given its detail url, loads that article. */
    private static void assertOpensArticle1001() throws Exception {
        NewsDetailActivity detail = (NewsDetailActivity) next();
        // The detail page fills its title asynchronously, so the check waits until the title
        // equals the article's headline.
        idleUntil(() -> ARTICLE.equals(((TextView) detail.findViewById(R.id.tv_title)).getText().toString()));
    }

    private static void assertOpensVideo1() {
        // The video screen is checked only through the Intent that started it: its class and the
        // ttNewsId extra, which is the string 1.
        Intent i = Screens.started();
        assertEquals(RecordVideoDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("1", i.getStringExtra("ttNewsId"));
    }

    private static View page(MyCommentRecordActivity msgs, Class<? extends Fragment> kind) {
        // Returns the view of the first fragment in the activity's fragment manager that is an
        // instance of kind; if none is, it throws an AssertionError.
        for (Fragment f : msgs.getSupportFragmentManager().getFragments()) if (kind.isInstance(f)) return f.getView();
        throw new AssertionError("no page " + kind.getSimpleName());
    }
}

package com.velvoto.titan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.velvoto.titan.R;
import com.velvoto.titan.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Comments on a recorded video: user 1002 finds his seeded comments on recorded video 1 in
 * 我的评论, opens the video from one, comments there; the video's list and 我的评论 then show it.
 * User 1001 then comments too, and his 我的评论 holds his comment alone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // a screen tall enough for the rows
public class RecordVideoCommentTest extends AccountTestBase {

    @Test
    public void commentOnRecordedVideoIsListedWithMine() throws Exception {
        openMe();
        loginWithPassword("13800000002", "abc123");
        MyCommentRecordActivity mine = (MyCommentRecordActivity) clickInMain(R.id.layout_comment);
        waitForText(mine, "这球进得漂亮");
        clickText(mine.getWindow().getDecorView(), "随手拍：看台上的加油声");
        RecordVideoDetailActivity video = (RecordVideoDetailActivity) next();
        assertEquals("1", video.getIntent().getStringExtra("ttNewsId"));
        ListView list = video.findViewById(R.id.list_view);
        idleUntil(() -> RecordVideoTest.row(list, "主场气氛真好") != null);

        send(video, "看台真热闹");
        idleUntil(() -> RecordVideoTest.row(list, "看台真热闹") != null);
        waitForText((MyCommentRecordActivity) clickInMain(R.id.layout_comment), "看台真热闹");

        // user 1001, with no comments yet, comments on the video as its records open it
        Screens.login("13800000001", "123456");
        idleUntil(() -> "1001".equals(SPUtils.getInstance().getUid()));
        Intent open = new Intent(main, RecordVideoDetailActivity.class).putExtra("ttNewsId", "1");
        RecordVideoDetailActivity video2 = Robolectric.buildActivity(RecordVideoDetailActivity.class, open).setup().get();
        ListView list2 = video2.findViewById(R.id.list_view);
        idleUntil(() -> RecordVideoTest.row(list2, "看台真热闹") != null);
        send(video2, "再看一遍");
        idleUntil(() -> RecordVideoTest.row(list2, "再看一遍") != null);
        MyCommentRecordActivity his = (MyCommentRecordActivity) clickInMain(R.id.layout_comment);
        waitForText(his, "再看一遍");
        assertFalse(texts(his.getWindow().getDecorView()).stream().anyMatch(t -> t.contains("看台真热闹")));
    }

    /** Sends the words from the video's comment box. */
    private static void send(RecordVideoDetailActivity video, String words) throws Exception {
        video.findViewById(R.id.tv_input_comment).performClick();
        idleUntil(() -> NewsCommentTest.dialog(video) != null && NewsCommentTest.dialog(video).getView() != null);
        View box = NewsCommentTest.dialog(video).getView();
        ((EditText) box.findViewById(R.id.et_comment_content)).setText(words);
        box.findViewById(R.id.tv_comment_send).performClick();
    }
}

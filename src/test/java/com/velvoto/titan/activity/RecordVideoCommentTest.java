package com.velvoto.titan.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.velvoto.titan.R;
import com.velvoto.titan.view.CommentDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * J11, J19, J51 on a recorded video: user 1002 finds his seeded comments on recorded video 1 in
 * 我的评论, opens the video from one, comments there; the video's list and 我的评论 then show it.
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

        video.findViewById(R.id.tv_input_comment).performClick();
        idleUntil(() -> dialog(video) != null && dialog(video).getView() != null);
        View box = dialog(video).getView();
        ((EditText) box.findViewById(R.id.et_comment_content)).setText("看台真热闹");
        box.findViewById(R.id.tv_comment_send).performClick();
        idleUntil(() -> RecordVideoTest.row(list, "看台真热闹") != null);

        MyCommentRecordActivity again = (MyCommentRecordActivity) clickInMain(R.id.layout_comment);
        waitForText(again, "看台真热闹");
    }

    private static Fragment dialog(RecordVideoDetailActivity video) {
        for (Fragment f : video.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommentDialogFragment) return f;
        }
        return null;
    }
}

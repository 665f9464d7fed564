package com.velvoto.titan.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.velvoto.titan.R;
import com.velvoto.titan.bean.NewComment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A user-recorded short video opens with its title and its comments, each with the reader's like. */
@RunWith(RobolectricTestRunner.class)
public class RecordVideoTest extends AppLaunchTestBase {

    @Test
    public void recordedVideoShowsItsTitleAndComments() throws Exception {
        MainActivity main = launchToMain();
        Screens.login("13800000001", "123456");
        // as the comment and like records open a recorded video (label type "15")
        Intent intent = new Intent(main, RecordVideoDetailActivity.class);
        intent.putExtra("ttNewsId", "1");
        RecordVideoDetailActivity video = Robolectric.buildActivity(RecordVideoDetailActivity.class, intent).setup().get();
        View screen = video.getWindow().getDecorView();
        idleUntil(() -> viewWithText(screen, "随手拍：看台上的加油声") != null);
        ListView list = video.findViewById(R.id.list_view);
        idleUntil(() -> row(list, "这球进得漂亮") != null && row(list, "主场气氛真好") != null);
        assertEquals(R.mipmap.news_comment_like_up_selected, likeIcon(row(list, "这球进得漂亮")));
        assertEquals(R.mipmap.news_comment_like_up, likeIcon(row(list, "主场气氛真好")));
    }

    /** The comment's row as the list shows it when the user scrolls to it. */
    static View row(ListView list, String comment) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof NewComment && comment.equals(((NewComment) item).getContent())) {
                return list.getAdapter().getView(i, null, list);
            }
        }
        return null;
    }

    private static int likeIcon(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.cb_up)).getDrawable()).getCreatedFromResId();
    }
}

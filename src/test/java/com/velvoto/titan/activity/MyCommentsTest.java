package com.velvoto.titan.activity;

import android.view.View;
import android.widget.EditText;

import com.velvoto.titan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Me -> 我的评论 lists the comments the user has written, with their articles. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // a screen tall enough for both rows
public class MyCommentsTest extends AccountTestBase {

    @Test
    public void myCommentsListsMyComment() throws Exception {
        openMe();
        loginWithPassword("13800000001", "123456");
        comment(1001, "阵容不错");
        comment(1002, "逆转好看");
        MyCommentRecordActivity mine = (MyCommentRecordActivity) clickInMain(R.id.layout_comment);
        waitForText(mine, "阵容不错");
        waitForText(mine, "国足集训名单公布");
        waitForText(mine, "逆转好看");
        waitForText(mine, "联赛第十轮");
    }

    /** Opens the article and sends the comment from its comment box, as NewsCommentTest does. */
    private void comment(int article, String words) throws Exception {
        NewsDetailActivity detail = Screens.openArticle(main, article);
        View comment = detail.findViewById(R.id.layout_comment_click);
        idleUntil(comment::isEnabled);
        comment.performClick();
        idleUntil(() -> NewsCommentTest.dialog(detail) != null && NewsCommentTest.dialog(detail).getView() != null);
        View box = NewsCommentTest.dialog(detail).getView();
        ((EditText) box.findViewById(R.id.et_comment_content)).setText(words);
        box.findViewById(R.id.tv_comment_send).performClick();
        idleUntil(() -> Screens.shows(detail.findViewById(R.id.scroll_view), words));
    }
}

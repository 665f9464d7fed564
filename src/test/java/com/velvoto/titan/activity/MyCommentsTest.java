package com.velvoto.titan.activity;

import com.velvoto.titan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J51: Me -> 我的评论 lists the comments the user has written, with their articles. */
@RunWith(RobolectricTestRunner.class)
public class MyCommentsTest extends AccountTestBase {

    @Test
    public void myCommentsListsMyComment() throws Exception {
        openMe();
        loginWithPassword("13800000001", "123456");
        fetch(server.base() + "app/sendcommenturl/?userid=1001&docid=1001&content=%E9%98%B5%E5%AE%B9%E4%B8%8D%E9%94%99");
        MyCommentRecordActivity mine = (MyCommentRecordActivity) clickInMain(R.id.layout_comment);
        waitForText(mine, "阵容不错");
        waitForText(mine, "国足集训名单公布");
    }
}

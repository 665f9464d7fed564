package com.velvoto.titan.activity;

import com.velvoto.titan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J49: Me -> 等级 shows today's tasks, the login task done by signing in; a grade gift is claimed. */
@RunWith(RobolectricTestRunner.class)
public class TaskEveryDayTest extends AccountTestBase {

    @Test
    public void tasksShowTodaysProgress() throws Exception {
        openMe();
        loginWithPassword("13800000001", "123456");
        TaskEveryDayActivity tasks = (TaskEveryDayActivity) clickInMain(R.id.layout_user_level);
        waitForText(tasks, "阅读");
        waitForText(tasks, "1/1");
        waitForText(tasks, "新手礼包");
        clickText(tasks.getWindow().getDecorView(), "新手礼包");
        waitForText(tasks, "已领取");
    }
}

package com.velvoto.titan.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.velvoto.titan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Me -> 等级 shows today's tasks, the login task done by signing in; a grade gift is claimed. */
@RunWith(RobolectricTestRunner.class)
public class TaskEveryDayTest extends AccountTestBase {

    @Test
    public void tasksShowTodaysProgress() throws Exception {
        openMe();
        loginWithPassword("13800000001", "123456");
        // the user comments three times from another phone, completing the 评论 task (3 a day)
        for (int i = 1; i <= 3; i++) {
            fetch(server.base() + "app/sendcommenturl/?userid=1001&docid=1012&content=comment" + i);
            fetch(server.base() + "app/job_add/?userid=1001&jobid=3&newsId=1012");
        }
        TaskEveryDayActivity tasks = (TaskEveryDayActivity) clickInMain(R.id.layout_user_level);
        waitForText(tasks, "阅读");
        waitForText(tasks, "1/1");
        waitForText(tasks, "3/3");
        View comments = (View) viewWithText(tasks.getWindow().getDecorView(), "3/3").getParent();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(100f, ((CircularProgressBar) comments.findViewById(R.id.progress_bar_task)).getProgress(), 0f);
        waitForText(tasks, "新手礼包");
        clickText(tasks.getWindow().getDecorView(), "新手礼包");
        waitForText(tasks, "已领取");
    }
}

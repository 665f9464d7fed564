package com.velvoto.titan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.view.GuessBillDialog;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/**
 * A book's catalogue lists its sections; the first opens in the reader with no previous section
 * to turn to; user 1001 (0 T-coins) cannot buy the locked one and is offered T-coins; user 1002
 * buys it, and reading it the section before is put in above it.
 */
@RunWith(RobolectricTestRunner.class)
public class BookReadTest extends AppLaunchTestBase {

    @Test
    public void catalogueSectionsReadAndShortBalance() throws Exception {
        MainActivity main = launchToMain();
        Screens.login("13800000001", "123456");
        ListView paper = PaperSteps.openPaperTab(main, 1);
        paper.getChildAt(0).findViewById(R.id.book_layout).performClick();
        BookListActivity books = Robolectric.buildActivity(BookListActivity.class, Screens.started()).setup().get();
        RecyclerView list = books.findViewById(R.id.recycler_view_pdf);
        idleUntil(() -> list.findViewById(R.id.book_title) != null);
        list.findContainingItemView(list.findViewById(R.id.book_title)).performClick();
        BookDetailActivity detail = Robolectric.buildActivity(BookDetailActivity.class, Screens.started()).setup().get();
        idleUntil(() -> Screens.shows(detail.findViewById(R.id.readpdf_name), "示例体育小说"));
        detail.findViewById(R.id.catalogue_layout).performClick();
        RecyclerView catalogue = detail.findViewById(R.id.catalogue_recycle_view);
        idleUntil(() -> Screens.shows(catalogue, "序") && Screens.shows(catalogue, "开端"));

        catalogue.findContainingItemView(Screens.find(catalogue, "序")).performClick();
        BookReadActivity first = Robolectric.buildActivity(BookReadActivity.class, Screens.started()).setup().get();
        idleUntil(() -> Screens.shows(first.findViewById(R.id.book_content_list), "序"));
        assertFalse(first.findViewById(R.id.pre_section_layout).isClickable());   // nothing before the first section
        assertTrue(first.findViewById(R.id.next_section_layout).isClickable());

        catalogue.findContainingItemView(Screens.find(catalogue, "开端")).performClick();
        BookReadActivity locked = Robolectric.buildActivity(BookReadActivity.class, Screens.started()).setup().get();
        idleUntil(() -> locked.findViewById(R.id.header_layout).getVisibility() == View.GONE);   // the section's reply is in
        View buy = locked.findViewById(R.id.buy_book_layout);
        assertEquals(View.VISIBLE, buy.getVisibility());
        // Robolectric keeps no task list: the phone reports the reader as the screen on top
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = locked.getComponentName();
        shadowOf((ActivityManager) locked.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));
        locked.findViewById(R.id.buy_book).performClick();
        shadowOf(locked.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_book_cost).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof GuessBillDialog);
        assertTrue(Screens.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "T币不足，是否前往购买T币？"));
        assertEquals(View.VISIBLE, buy.getVisibility());
        assertTrue(server.received("book_section").stream().noneMatch(asked -> "0".equals(asked.get("sectionId"))));

        // user 1002 (50 T-coins) buys it there and opens 开端 anew: 序 goes in above the page being read
        Screens.login("13800000002", "abc123");
        idleUntil(() -> "1002".equals(SPUtils.getInstance().getUid()));
        locked.findViewById(R.id.buy_book).performClick();
        shadowOf(locked.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_book_cost).performClick();
        idleUntil(() -> buy.getVisibility() == View.GONE);
        idleUntil(() -> Screens.shows(detail.findViewById(R.id.tv_buy_big_layout), "阅读"));   // the book's page has taken the purchase in
        detail.findViewById(R.id.catalogue_layout).performClick();
        idleUntil(() -> Screens.shows(catalogue, "开端"));
        catalogue.findContainingItemView(Screens.find(catalogue, "开端")).performClick();
        BookReadActivity bought = Robolectric.buildActivity(BookReadActivity.class, Screens.started()).setup().get();
        RecyclerView pages = bought.findViewById(R.id.book_content_list);
        idleUntil(() -> Screens.shows(pages, "开端"));
        View reading = pages.findContainingItemView(Screens.find(pages, "开端"));
        idleUntil(() -> pages.getAdapter().getItemCount() == 2 && !pages.isLayoutRequested());   // 序 is in and laid out
        assertTrue(Screens.shows(reading, "开端"));   // the page being read stays as it was
        assertEquals(1, pages.getChildAdapterPosition(reading));

        // 序 again; the server is down (503) once its reply is in: the reader asks for 开端 once, not on and on
        catalogue.findContainingItemView(Screens.find(catalogue, "序")).performClick();
        ActivityController<BookReadActivity> again = Robolectric.buildActivity(BookReadActivity.class, Screens.started()).create();
        idleUntil(() -> again.get().findViewById(R.id.header_layout).getVisibility() == View.GONE);
        List<String> asked = Collections.synchronizedList(new ArrayList<>());
        HttpServer down = serverDown(503, asked);
        again.start().postCreate(null).resume().visible();   // on screen, it asks for the next section
        idleUntil(() -> asked.stream().anyMatch(url -> url.contains("book_section")));
        long retryDue = System.currentTimeMillis() + 3000;
        idleUntil(() -> System.currentTimeMillis() > retryDue);   // time for the 503 to come back and a retry to go out
        down.stop(0);
        List<String> refused = asked.stream().filter(url -> url.contains("book_section")).collect(Collectors.toList());
        assertEquals(1, refused.size());
        assertTrue(refused.get(0).contains("sectionId=2"));
    }
}

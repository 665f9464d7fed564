package com.velvoto.titan.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sun.net.httpserver.HttpServer;
import com.velvoto.titan.R;
import com.velvoto.titan.utils.SecurityUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import stubserver.StubServer;

/**
 * The ratings list (全部点评) loads ten ratings a page as the reader scrolls to its end: a page
 * that failed is asked for again, none after the last, and pulling to refresh starts over.
 */
@RunWith(RobolectricTestRunner.class)
public class MarkListPagingTest extends AccountTestBase {

    @Test
    public void pagesLoadOnceInTurnAndRefreshStartsOver() throws Exception {
        MainActivity main = launchToMain();
        rateFifteenTimes();   // two pages: 10 ratings, then the last 5
        main.startActivity(MarkListActivity.class, "news_id", "1003");
        ListView list = next().findViewById(R.id.list_view);
        idleUntil(() -> rows(list) == 10);

        int port = server.port();
        List<String> asked = new ArrayList<>();
        HttpServer down = serverDown(500, asked);
        stopAtEnd(list);
        idleUntil(() -> asked.stream().anyMatch(url -> url.contains("score_newsscorelist")));
        down.stop(0);
        server = StubServer.start(port);
        rateFifteenTimes();
        // the reader scrolls to the end again until the list asks for more
        idleUntil(() -> {
            stopAtEnd(list);
            return !server.received("score_newsscorelist").isEmpty();
        });
        idleUntil(() -> rows(list) == 15);
        stopAtEnd(list);   // the last page is shown

        SwipeRefreshLayout swipe = (SwipeRefreshLayout) list.getParent();
        swipe.setRefreshing(true);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        idleUntil(() -> !swipe.isRefreshing());
        assertEquals(10, rows(list));
        assertEquals(List.of("1", "0"), server.received("score_newsscorelist").stream()
                .map(p -> p.get("pagenum")).collect(Collectors.toList()));
    }

    /** Reader 1001 rates article 1003 fifteen times. */
    private void rateFifteenTimes() throws Exception {
        for (int i = 1; i <= 15; i++) {
            fetch(server.base() + "app/score_add/?userid=" + SecurityUtil.encryptByteDES("1001")
                    + "&newsid=1003&score=8&comment=" + URLEncoder.encode("点评" + i, "UTF-8"));
        }
    }

    /** Scrolls the list to its last row and lets it come to rest there. */
    private static void stopAtEnd(ListView list) {
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(list, "mOnScrollListener");
        scroll.onScroll(list, list.getFirstVisiblePosition(), list.getChildCount(), list.getCount());
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** Ratings the list holds, the footer left out. */
    private static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getFooterViewsCount();
    }
}

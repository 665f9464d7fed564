/*
 * Runs one book purchase from start to finish on top of AppLaunchTestBase. The test launches to
 * MainActivity, opens the paper tab's books tile and picks the first book. Each screen is built by
 * Robolectric from the intent the previous screen started. A guest's tap on buy must start
 * RegisterOrLoginActivity. After LoginSteps.logIn, the same tap shows the cost popup instead. The
 * purchase is checked in two places: the detail screen's big button showing 阅读, and the book_pay
 * request the test server recorded.
 */
package com.velvoto.titan.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Paper tab, tile "books": the book list, a book's page with try/buy, buying sends a guest to the
 * login; user 1002 (50 T-coins) then buys the 20 T-coin book and may read it.
 */
@RunWith(RobolectricTestRunner.class)
public class BookBuyTest extends AppLaunchTestBase {

    @Test
    public void bookIsBoughtWithTCoinsAfterLogin() throws Exception {
        MainActivity main = launchToMain();
        ListView paper = PaperSteps.openPaperTab(main, 1);
        paper.getChildAt(0).findViewById(R.id.book_layout).performClick();
        // Robolectric does not move from screen to screen by itself. The intent that main started
        // is taken from its shadow, and the next activity is built from it by hand, as with every
        // later screen here.
        BookListActivity books = Robolectric.buildActivity(BookListActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().get();
        RecyclerView list = books.findViewById(R.id.recycler_view_pdf);
        // The book list fills from a network reply, so findViewById returns null until the looper
        // has run and the reply is in.
        idleUntil(() -> list.findViewById(R.id.book_title) != null);
        assertEquals("示例体育小说", ((TextView) list.findViewById(R.id.book_title)).getText().toString());
        list.findContainingItemView(list.findViewById(R.id.book_title)).performClick();
        BookDetailActivity detail = Robolectric.buildActivity(BookDetailActivity.class, shadowOf(books).getNextStartedActivity())
                .setup().get();
        TextView name = detail.findViewById(R.id.readpdf_name);
        idleUntil(() -> "示例体育小说".equals(name.getText().toString()));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.option_layout).getVisibility());

        detail.findViewById(R.id.tv_buy).performClick();
        Intent login = shadowOf(detail).getNextStartedActivity();
        assertEquals(RegisterOrLoginActivity.class.getName(), login.getComponent().getClassName());
        LoginSteps.logIn(login, "13800000002", "abc123");

        // The user is now logged in, so the same tap opens the payment popup instead of the login
        // screen. The popup is then read through the application shadow.
        detail.findViewById(R.id.tv_buy).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("支付：20T币", ((TextView) pop.findViewById(R.id.tv_book_cost)).getText().toString());
        pop.findViewById(R.id.tv_book_cost).performClick();
        TextView big = detail.findViewById(R.id.tv_buy_big_layout);
        idleUntil(() -> big.getVisibility() == View.VISIBLE && "阅读".equals(big.getText().toString()));
        // get(0) reads the first book_pay request the server recorded, so the test also fails if
        // no request was sent.
        assertEquals("601", server.received("book_pay").get(0).get("bookId"));
    }
}

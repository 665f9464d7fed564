/*
 * Opens the channel whose top tab reads 精读 and looks in the pager for the ListView whose wrapped
 * adapter is a PerusalAdapter. It then checks the news titles in that adapter: two articles are
 * present and a gallery title is absent. rows reads the titles through the adapter, and
 * perusalList walks the view tree depth first.
 */
package com.velvoto.titan.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.AppLaunchTestBase;
import com.velvoto.titan.activity.MainActivity;
import com.velvoto.titan.activity.Screens;
import com.velvoto.titan.adapter.PerusalAdapter;
import com.velvoto.titan.bean.TTNews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The perusal channel lists the server's long reads (articles only, no galleries). */
@RunWith(RobolectricTestRunner.class)
public class PerusalTest extends AppLaunchTestBase {

    @Test
    public void perusalChannelListsTheServersArticles() throws Exception {
        MainActivity main = launchToMain();
        ViewGroup tabs = main.findViewById(R.id.layout_group_top);
        // The top tabs come from the server, so the test waits until one shows 精读 before scanning
        // them.
        idleUntil(() -> Screens.shows(tabs, "精读"));
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Every child that shows the text is clicked; if several matched, each would be
            // clicked in turn.
            if (Screens.shows(tabs.getChildAt(i), "精读")) tabs.getChildAt(i).performClick();
        }
        View pager = main.findViewById(R.id.view_pager);
        // The pager builds the channel's page after the click, so the search is repeated until the
        // list exists.
        idleUntil(() -> perusalList(pager) != null);
        ListView list = perusalList(pager);
        idleUntil(() -> rows(list).contains("转会窗口关闭前的最后一天"));
        assertTrue(rows(list).contains("国足集训名单公布，三名新人入选"));
        assertFalse(rows(list).contains("图集：全明星赛精彩瞬间"));
    }

    /** The titles of the list's rows (the user scrolls through them). */
    private static List<String> rows(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // The count includes any header rows; their items are not TTNews, so the instanceof
            // check skips them.
            if (list.getAdapter().getItem(i) instanceof TTNews) titles.add(((TTNews) list.getAdapter().getItem(i)).title);
        }
        return titles;
    }

    /** The list of the perusal channel's page. */
    private static ListView perusalList(View v) {
        // A ListView wraps its adapter in HeaderViewListAdapter once headers or footers are added;
        // the match needs that wrapper and then checks the adapter inside it.
        if (v instanceof ListView && ((ListView) v).getAdapter() instanceof HeaderViewListAdapter
                && ((HeaderViewListAdapter) ((ListView) v).getAdapter()).getWrappedAdapter() instanceof PerusalAdapter) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                // Depth-first search: the first matching list in child order is returned, and null
                // if the subtree has none.
                ListView l = perusalList(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }
}

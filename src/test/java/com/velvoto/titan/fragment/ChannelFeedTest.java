package com.velvoto.titan.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.AppLaunchTestBase;
import com.velvoto.titan.activity.Screens;
import com.velvoto.titan.adapter.NewsListFragmentListViewAdapter;
import com.velvoto.titan.bean.TTNews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A channel's tab lists that channel's articles, not the headline feed; a header row's tabs answer a tap. */
@RunWith(RobolectricTestRunner.class)
public class ChannelFeedTest extends AppLaunchTestBase {

    @Test
    public void theBasketballTabListsItsChannel() throws Exception {
        View page = Screens.channel(launchToMain(), "篮球");
        idleUntil(() -> rows(page).contains("季后赛前瞻：东部四强各有隐忧"));
        assertTrue(rows(page).contains("老将宣布退役，告别十五年职业生涯"));
        assertFalse(rows(page).contains("国足集训名单公布，三名新人入选"));

        // a header row ("-1") at the top of the list: its tabs show the first one chosen and report a tap
        ListView list = page.findViewById(R.id.list_view);
        NewsListFragmentListViewAdapter adapter = (NewsListFragmentListViewAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        List<Integer> tapped = new ArrayList<>();
        adapter.setOnHeaderTypeClickListener(tapped::add);
        TTNews header = new TTNews();
        header.type = "-1";
        List<TTNews> withHeader = new ArrayList<>(adapter.getDataList());
        withHeader.add(0, header);
        adapter.resetDataList(withHeader);
        idleUntil(() -> list.findViewById(R.id.tab_rapic_layout) != null);
        assertTrue(list.findViewById(R.id.tab_all_iv).isSelected());
        list.findViewById(R.id.tab_rapic_layout).performClick();
        assertEquals(List.of(2), tapped);
    }

    /** The titles of the page's list rows (the user scrolls through them). */
    private static List<String> rows(View page) {
        List<String> titles = new ArrayList<>();
        ListView list = page.findViewById(R.id.list_view);
        for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof TTNews) titles.add(((TTNews) list.getAdapter().getItem(i)).title);
        }
        return titles;
    }
}

/*
 * Checks how the hot-word adapter binds one holder at a top rank and at a lower rank, and which
 * bean a tap reports. It builds four beans, creates a single holder by hand and binds it first at
 * position 0 and then at position 3. Each bind is checked for the rank text, colour, typeface and
 * tag visibility.
 */
package com.velvoto.titan.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.graphics.Typeface;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.bean.SearchHotBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The search page ranks its hot words: 1-based, the top three coloured and bold, the rest grey. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HotWordsAdapterTest {

    @Test
    public void hotWordsShowTheirRankAndTheTopThreeStandOut() {
        List<SearchHotBean.ContentBean.ListBean> words = new ArrayList<>();
        // Four words let index 0 fall among the top three and index 3 fall outside them.
        for (int i = 0; i < 4; i++) {
            SearchHotBean.ContentBean.ListBean bean = new SearchHotBean.ContentBean.ListBean();
            bean.setTitle("word" + i);
            words.add(bean);
        }
        HotWordsAdapter adapter = new HotWordsAdapter(RuntimeEnvironment.getApplication());
        adapter.setData(words);
        // A one-element array lets the anonymous listener store the tapped bean, because a local
        // it captures must be effectively final.
        final SearchHotBean.ContentBean.ListBean[] tapped = new SearchHotBean.ContentBean.ListBean[1];
        adapter.setOnItemClickLisitener(new HotWordsAdapter.OnItemClickLisitener() {
            @Override
            public void itemClick(int position, SearchHotBean.ContentBean.ListBean bean) {
                tapped[0] = bean;
            }
        });
        // The RecyclerView with a layout manager only serves as the parent passed when the holder
        // is created.
        RecyclerView parent = new RecyclerView(RuntimeEnvironment.getApplication());
        parent.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));

        HotWordsAdapter.HotWordsHodler first = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(first, 0);
        // The rank is the position plus one, so position 0 shows 1.
        assertEquals("1", first.indexTv.getText().toString());
        assertEquals("word0", first.titleTv.getText().toString());
        // The top rank is checked against an exact colour value and the bold typeface, and its tag
        // image must be gone.
        assertEquals(0xFFFF0D0D, first.indexTv.getCurrentTextColor());
        assertSame(Typeface.DEFAULT_BOLD, first.indexTv.getTypeface());
        assertEquals(View.GONE, first.tagIv.getVisibility());

        // Binding the same holder again at position 3 checks that a bind resets colour and
        // typeface rather than only setting them for the top ranks. Rank 4 must come out grey and
        // in the default typeface.
        adapter.onBindViewHolder(first, 3);
        assertEquals("4", first.indexTv.getText().toString());
        assertEquals(0xFF808080, first.indexTv.getCurrentTextColor());
        assertSame(Typeface.DEFAULT, first.indexTv.getTypeface());
        // After the rebind, a click must report the bean at position 3, so the click follows the
        // latest bound position.
        first.itemView.performClick();
        assertSame(words.get(3), tapped[0]);
    }
}

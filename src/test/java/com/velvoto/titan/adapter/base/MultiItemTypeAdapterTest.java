/*
 * Checks the delegate-based adapter in two tests. The first shows that each item gets the view
 * type and binding of the delegate whose prefix it starts with. The second shows that inserting a
 * batch into the middle updates the list and sends a single insertion notice. The delegate helper
 * builds String delegates that inflate the platform's single-text row and write the prefix and the
 * item into it.
 */
package com.velvoto.titan.adapter.base;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Multi-type lists pick each row's layout and binding by the delegate that takes the item. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MultiItemTypeAdapterTest {

    /**
     * Builds a delegate that claims items starting with prefix and fills text1 with prefix, a
     * colon and the item. The prefixes used here, news and video, never both match one item.
     */
    private static ItemViewDelegate<String> delegate(final String prefix) {
        return new ItemViewDelegate<String>() {
            @Override
            public int getItemViewLayoutId() {
                return android.R.layout.simple_list_item_1;
            }

            @Override
            public boolean isForViewType(String item, int position) {
                // Matching is by prefix: "news-1" goes to the news delegate and "video-2" to the
                // video delegate.
                return item.startsWith(prefix);
            }

            @Override
            public void convert(ViewHolder holder, String s, int position) {
                TextView text = holder.getView(android.R.id.text1);
                text.setText(prefix + ":" + s);
            }
        };
    }

    @Test
    public void eachItemIsBoundByTheDelegateThatTakesIt() {
        MultiItemTypeAdapter<String> adapter = new MultiItemTypeAdapter<>(RuntimeEnvironment.getApplication(),
                new ArrayList<>(Arrays.asList("news-1", "video-2")));
        // The first argument is the view type the delegate is registered under. getItemViewType
        // must return these keys, 7 and 9, not positions.
        adapter.addItemViewDelegate(7, delegate("news"));
        adapter.addItemViewDelegate(9, delegate("video"));
        assertEquals(7, adapter.getItemViewType(0));
        assertEquals(9, adapter.getItemViewType(1));

        RecyclerView parent = new RecyclerView(RuntimeEnvironment.getApplication());
        parent.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        // The holder is created for item 1's view type and bound at position 1, so the video
        // delegate both inflates and fills it.
        ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(1));
        adapter.bindViewHolder(holder, 1);
        // video:video-2 shows that convert received the item itself, with the delegate's prefix in
        // front.
        assertEquals("video:video-2", ((TextView) holder.getConvertView().findViewById(android.R.id.text1)).getText().toString());
    }

    @Test
    public void addedItemsReachTheListAsInserted() {
        MultiItemTypeAdapter<String> adapter = new MultiItemTypeAdapter<>(RuntimeEnvironment.getApplication(),
                new ArrayList<>(Arrays.asList("news-1", "news-4")));
        adapter.addItemViewDelegate(7, delegate("news"));
        List<String> told = new ArrayList<>();
        // The observer writes insertion and change notices as strings, so the assertion can check
        // for exactly one insertion and no change notice.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                told.add("inserted " + positionStart + " +" + itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                told.add("changed " + positionStart + " +" + itemCount);
            }
        });
        // Inserting two items at index 1 places them between news-1 and news-4, and the notice
        // gives start 1 and count 2.
        adapter.addData(1, Arrays.asList("news-2", "news-3"));
        assertEquals(Arrays.asList("news-1", "news-2", "news-3", "news-4"), adapter.getDatas());
        assertEquals(Arrays.asList("inserted 1 +2"), told);
    }
}

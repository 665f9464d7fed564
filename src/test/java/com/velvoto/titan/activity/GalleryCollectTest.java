/*
 * Seeds the collection store with a gallery record, opens that gallery through the app's link
 * handling, checks that the collect icon shows as collected, and checks that tapping the collect
 * row removes the record. The saved record carries the id as the string "1010" and the link
 * carries it as the numeric jump_id 1010, and the test relies on both naming the same gallery.
 */
package com.velvoto.titan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.bean.CollectNews;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.utils.DbUtils;
import com.velvoto.titan.utils.IntentUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A gallery a guest has collected shows as collected, and a tap takes it out of the collections. */
@RunWith(RobolectricTestRunner.class)
public class GalleryCollectTest extends AppLaunchTestBase {

    @Test
    public void aGuestsCollectedGalleryShowsCollectedAndATapRemovesIt() throws Exception {
        MainActivity main = launchToMain();
        // the guest collected this gallery on an earlier visit
        TTNews collected = new TTNews();
        collected.id = "1010";
        collected.type = "pics";
        collected.title = "全明星瞬间";
        DbUtils.getInstance().saveCollect(new CollectNews(collected));
        TTNews link = new TTNews();
        link.type = "pics";
        link.jump_id = 1010;
        IntentUtils.intent(main, link);
        // Robolectric does not launch started activities itself, so the screen is built by hand
        // from the intent that the link handling started.
        ImagePagerActivity gallery = Robolectric.buildActivity(ImagePagerActivity.class, Screens.started()).setup().get();
        TextView count = gallery.findViewById(R.id.text_view_top_pager_num_all_activity_image_pager);
        // The total count text fills only after the server's gallery has loaded, so it marks
        // loading as done before the icon is read.
        idleUntil(() -> count.getText().length() > 0);
        ImageView icon = gallery.findViewById(R.id.iv_collect);
        assertEquals(R.mipmap.newcollected, shadowOf(icon.getDrawable()).getCreatedFromResId());
        gallery.findViewById(R.id.layout_collect).performClick();
        // The lookup uses a new CollectNews built from the same TTNews, not the object that was
        // saved.
        assertFalse(DbUtils.getInstance().isCollected(new CollectNews(collected)));
    }
}

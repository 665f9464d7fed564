/*
 * Follows a gallery link of type pics with jump_id 1010 through IntentUtils and checks that the
 * started intent targets ImagePagerActivity. It then builds that screen and reads the total
 * picture count and the title once the server data has loaded.
 */
package com.velvoto.titan.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.utils.IntentUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A gallery link opens the gallery's pictures with their captions from the server. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest extends AppLaunchTestBase {

    @Test
    public void aGalleryShowsItsPictures() throws Exception {
        MainActivity main = launchToMain();
        TTNews link = new TTNews();
        link.type = "pics";
        link.jump_id = 1010;
        IntentUtils.intent(main, link);
        Intent intent = Screens.started();
        assertEquals(ImagePagerActivity.class.getName(), intent.getComponent().getClassName());
        ImagePagerActivity gallery = Robolectric.buildActivity(ImagePagerActivity.class, intent).setup().get();
        TextView count = gallery.findViewById(R.id.text_view_top_pager_num_all_activity_image_pager);
        // The count stays empty until the server's gallery has arrived, so only after this wait
        // are the count of 3 and the title compared.
        idleUntil(() -> count.getText().length() > 0);
        assertEquals("3", count.getText().toString());
        assertEquals("全明星瞬间", ((TextView) gallery.findViewById(R.id.tv_title)).getText().toString());
    }
}

/*
 * Opens a link that is only of type flash through IntentUtils, which must start LiveTextActivity.
 * A row in that list must then start NewsFlashActivity, and that screen's title is awaited.
 */
package com.velvoto.titan.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.utils.IntentUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A "flash" link without an item opens the 24-hour flash list; a flash there opens on its own. */
@RunWith(RobolectricTestRunner.class)
public class FlashNewsTest extends AppLaunchTestBase {

    @Test
    public void theFlashListOpensAFlash() throws Exception {
        MainActivity main = launchToMain();
        // The TTNews carries only type = "flash", with no item set. The intent it starts must be
        // for LiveTextActivity.
        TTNews link = new TTNews();
        link.type = "flash";
        IntentUtils.intent(main, link);
        Intent intent = Screens.started();
        assertEquals(LiveTextActivity.class.getName(), intent.getComponent().getClassName());
        LiveTextActivity flashes = Robolectric.buildActivity(LiveTextActivity.class, intent).setup().get();
        ListView list = flashes.findViewById(R.id.list_view);
        idleUntil(() -> Screens.shows(list, "联赛第十轮：主队两球逆转客队。"));
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // The position comes from getPositionForView, so the clicked item matches the row even
            // if the list has scrolled; the id passed is 0.
            if (Screens.shows(row, "联赛第十轮：主队两球逆转客队。")) list.performItemClick(row, list.getPositionForView(row), 0);
        }
        intent = Screens.started();
        assertEquals(NewsFlashActivity.class.getName(), intent.getComponent().getClassName());
        NewsFlashActivity flash = Robolectric.buildActivity(NewsFlashActivity.class, intent).setup().get();
        // The flash's title arrives from the server after setup, so it is polled for instead of
        // being read at once.
        idleUntil(() -> "主队逆转".equals(((TextView) flash.findViewById(R.id.tv_title)).getText().toString()));
    }
}

/*
 * Uses OfflinePaperTest's download steps to put two issues for user 1003 on disk. It then opens
 * settings, then the cache screen, and clears everything with one button. Success is checked on
 * both the list and the storage folder.
 */
package com.velvoto.titan.activity;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.utils.SDUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** 清理缓存: the issues user 1003 downloaded are listed on the cache screen and cleared from the phone. */
@RunWith(RobolectricTestRunner.class)
public class ClearCacheTest extends AccountTestBase {

    @Test
    public void downloadedIssuesAreListedAndCleared() throws Exception {
        // Leaves two issue files on disk, which the count of 2 just below confirms before the
        // cache screen opens.
        OfflinePaperTest.downloaded(this);
        File folder = new File(SDUtil.getInstance().getPDF_StorageDirectory());
        assertEquals(2, folder.list().length);

        SettingActivity settings = (SettingActivity) clickInMain(R.id.layout_user_setting);
        settings.findViewById(R.id.layout_clean_cache_activity_setting).performClick();
        ClearCacheActivity cache = (ClearCacheActivity) next();
        RecyclerView list = cache.findViewById(R.id.recycler_pdf_cache);
        cache.findViewById(R.id.rl_seletor_pdf_clear_cache).performClick();   // opens the PDF list
        idleUntil(() -> Screens.shows(list, "《体坛周报 第1期》2026-12-17") && Screens.shows(list, "《体坛周报 第2期》2026-12-20"));

        cache.findViewById(R.id.tv_one_button_clear).performClick();
        // The adapter and the storage folder must both reach zero. Clearing only the list, or only
        // the files, leaves the wait to fail.
        idleUntil(() -> list.getAdapter().getItemCount() == 0 && folder.list().length == 0);
    }
}

/*
 * Opens article 1012 with Screens.openArticle, taps share and picks WeChat in the share popup.
 * With no WeChat app on the Robolectric device, the app shows a toast, and the test reads its
 * text.
 */
package com.velvoto.titan.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;

import com.velvoto.titan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Sharing an article to WeChat from its share sheet tells that WeChat is not installed. */
@RunWith(RobolectricTestRunner.class)
public class ShareNewsTest extends AppLaunchTestBase {

    @Test
    public void sharingToWeChatAsksForTheApp() throws Exception {
        MainActivity main = launchToMain();
        NewsDetailActivity detail = Screens.openArticle(main, 1012);
        // Share is clicked only after the view reports itself enabled.
        idleUntil(() -> detail.findViewById(R.id.layout_share_click).isEnabled());
        detail.findViewById(R.id.layout_share_click).performClick();
        // The share sheet is a PopupWindow; Robolectric's application shadow returns the latest
        // one shown, and the WeChat icon is found in its content view.
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        sheet.getContentView().findViewById(R.id.iv_share_wecht).performClick();
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请安装微信客户端", ShadowToast.getTextOfLatestToast());
    }
}

/*
 * From Me's settings, opens the topic agreement screen, finds its WebView and checks that the last
 * URL loaded points at the test server. It then fetches that URL directly and checks that the page
 * holds two expected phrases, because Robolectric's WebView records loaded URLs without rendering
 * them.
 */
package com.velvoto.titan.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.velvoto.titan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Me -> 设置 -> 话题协议 shows the agreement page the server's config names. */
@RunWith(RobolectricTestRunner.class)
public class TopicAgreementTest extends AccountTestBase {

    @Test
    public void agreementPageComesFromTheServer() throws Exception {
        openMe();
        SettingActivity settings = (SettingActivity) clickInMain(R.id.layout_user_setting);
        settings.findViewById(R.id.layout_topic_agreement).performClick();
        TopicAgreementActivity agreement = (TopicAgreementActivity) next();
        WebView web = webView(agreement.getWindow().getDecorView());
        String url = shadowOf(web).getLastLoadedUrl();
        // The assertion message is the URL itself, so a failure shows where the page pointed.
        assertTrue(url, url.startsWith(server.base()));
        String page = fetch(url);
        assertTrue(page, page.contains("不得发布违法") && page.contains("参与话题讨论"));
    }

    /**
     * Searches the view tree depth first and returns the first WebView found, or null if the tree
     * holds none.
     */
    private static WebView webView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}

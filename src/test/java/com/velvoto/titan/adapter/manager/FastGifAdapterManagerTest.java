/*
 * Sets the shadow connectivity manager to report a connected Wi-Fi network. It then gives the GIF
 * manager two beans, created only from the application context with no list around them.
 * Afterwards it reads the second bean's frame count. The network must be set before startPlayGifs
 * runs.
 */
package com.velvoto.titan.adapter.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.velvoto.titan.adapter.manager.bean.FastGifBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

/** On Wi-Fi the flash list's GIFs play one after another until none is left to play. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FastGifAdapterManagerTest {

    @Test
    public void aGifWithoutItsViewEndsTheCycle() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // ShadowNetworkInfo.newInstance takes the detailed state, type, subtype, availability and
        // state. Here that makes a connected TYPE_WIFI network with subtype 0.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        FastGifBean still = new FastGifBean();
        still.setUrl("http://localhost/a.gif");
        // The first bean has a frame count of one.
        still.setFrameCount(1);
        FastGifBean unshown = new FastGifBean();
        // The second bean's frame count is never set, and after the run it must read -1.
        unshown.setUrl("http://localhost/b.gif");
        List<FastGifBean> gifs = new ArrayList<>();
        gifs.add(still);
        gifs.add(unshown);

        // Only the application is passed in, and neither bean has a view to play in; the test
        // expects the cycle to reach the second bean and end there.
        new FastGifAdapterManager(app).startPlayGifs(gifs);

        assertEquals(-1, unshown.getFrameCount());
    }
}

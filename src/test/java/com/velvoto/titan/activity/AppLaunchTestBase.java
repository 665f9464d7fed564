package com.velvoto.titan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.velvoto.titan.R;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Runs the program as a user starts it: the server stand-in on a free loopback port, the config
 * URL pointed at it, AdActivity from the launcher on a fresh install (each test class runs in a
 * JVM of its own, as the app's singletons live in static fields).
 */
public abstract class AppLaunchTestBase {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        AdActivity.initUrl = server.initUrl();
        System.setProperty("titan.chatUploadUrl", server.base() + "upload");
        // the user has allowed the permissions that AdActivity asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AdActivity.PERMISSIONS);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Stops the stand-in; until the returned server is stopped, every request on its port is
     * answered with status, its path and query added to asked.
     */
    protected HttpServer serverDown(int status, List<String> asked) throws Exception {
        int port = server.port();
        server.stop();
        HttpServer down = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        down.createContext("/", ex -> {
            asked.add(ex.getRequestURI().toString());
            ex.sendResponseHeaders(status, -1);
            ex.close();
        });
        down.start();
        return down;
    }

    protected MainActivity launchToMain() throws Exception {
        AdActivity ad = Robolectric.buildActivity(AdActivity.class).setup().get();
        idleUntil(ad::isFinishing);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** The news tab's first channel page: the first recycler under the channel pager. */
    protected static RecyclerView firstChannelList(MainActivity main) throws Exception {
        View pager = main.findViewById(R.id.view_pager);
        idleUntil(() -> pager.findViewById(R.id.recycler_view) != null);
        return pager.findViewById(R.id.recycler_view);
    }

    protected static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_news_title);
            if (title != null && title.getText().length() > 0) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    protected static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The first TextView under root that shows exactly this text, or null. */
    protected static TextView viewWithText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = viewWithText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Runs the main looper, letting the app's network threads answer, until done holds. */
    protected static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }
}

package com.velvoto.titan.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velvoto.titan.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The Me tab, the app's own login screen and the screens a user opens from there. */
public abstract class AccountTestBase extends AppLaunchTestBase {
    protected MainActivity main;

    /** Launches the app and opens the Me tab. */
    protected MainActivity openMe() throws Exception {
        main = launchToMain();
        main.findViewById(R.id.layout_user).performClick();
        idleUntil(() -> main.findViewById(R.id.tv_login) != null);
        return main;
    }

    /** Me -> "点击登录" -> password login as this user; returns once the login screen has closed. */
    protected void loginWithPassword(String phone, String password) throws Exception {
        main.findViewById(R.id.tv_login).performClick();
        RegisterOrLoginActivity login = (RegisterOrLoginActivity) next();
        ((EditText) login.findViewById(R.id.login_phonenum)).setText(phone);
        ((EditText) login.findViewById(R.id.login_pwd)).setText(password);
        login.findViewById(R.id.login_go).performClick();
        idleUntil(login::isFinishing);
    }

    /** Clicks a view of the main screen (the Me tab) and starts the screen it asks for. */
    protected Activity clickInMain(int id) throws Exception {
        main.findViewById(id).performClick();
        return next();
    }

    /** Every text shown under this view (a TextView's text, or nothing), depth first. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        if (root instanceof TextView) out.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(texts(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }

    /** Waits until some text on this screen, its latest popup or toast contains the given words. */
    protected static void waitForText(Activity a, String words) throws InterruptedException {
        idleUntil(() -> {
            List<String> shown = texts(a.getWindow().getDecorView());
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            if (popup != null && popup.isShowing()) shown.addAll(texts(popup.getContentView()));
            if (ShadowToast.getTextOfLatestToast() != null) shown.add(ShadowToast.getTextOfLatestToast());
            return shown.stream().anyMatch(t -> t.contains(words));
        });
    }

    /** Clicks the first view under root that shows exactly this text. */
    protected static void clickText(View root, String text) {
        View v = withText(root, text);
        if (v == null) throw new AssertionError("no view shows " + text);
        v.performClick();
    }

    private static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View w = withText(((ViewGroup) v).getChildAt(i), text);
                if (w != null) return w;
            }
        }
        return null;
    }

    /** Starts the activity that the app last asked for, with the app's own intent. */
    @SuppressWarnings("unchecked")
    protected static Activity next() throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(cls, intent).setup().get();
        // the screen gets its NOTIFY_INIT data 350 ms after the start, as EventActivity posts it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        return a;
    }
}

package com.velvoto.titan.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velvoto.titan.R;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.utils.IntentUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** What the news-area tests read off the screen, and the password login a user goes through. */
public final class Screens {
    private Screens() {
    }

    /** The texts of the shown text views under root, depth first. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    public static boolean shows(View root, String text) {
        for (String t : texts(root)) if (t.contains(text)) return true;
        return false;
    }

    /** Clicks the shown view whose text is exactly this. */
    public static void click(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("nothing shows " + text);
        v.performClick();
    }

    public static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Taps the news tab's channel tab with this name; its page's view once the pager shows it. */
    public static View channel(MainActivity main, String name) throws Exception {
        ViewGroup tabs = main.findViewById(R.id.layout_group_top);
        AppLaunchTestBase.idleUntil(() -> shows(tabs, name));
        for (int i = 0; i < tabs.getChildCount(); i++) if (shows(tabs.getChildAt(i), name)) tabs.getChildAt(i).performClick();
        ViewPager pager = main.findViewById(R.id.view_pager);
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        AppLaunchTestBase.idleUntil(() -> page.getView() != null);
        return page.getView();
    }

    /** The next activity the app started, or null. */
    public static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens an article by its id as the app's links do (IntentUtils, type "perusal"), loaded. */
    public static NewsDetailActivity openArticle(BaseActivity from, int id) throws Exception {
        TTNews link = new TTNews();
        link.type = "perusal";
        link.jump_id = id;
        IntentUtils.intent(from, link);
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, started()).setup().get();
        AppLaunchTestBase.idleUntil(() -> detail.findViewById(R.id.scroll_view).getVisibility() == View.VISIBLE);
        return detail;
    }

    /** Signs in on the app's login screen with phone number and password. */
    public static void login(String phone, String pw) throws Exception {
        LoginSteps.logIn(new Intent(RuntimeEnvironment.getApplication(), RegisterOrLoginActivity.class), phone, pw);
    }
}

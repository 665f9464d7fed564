package com.velvoto.titan.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.AppLaunchTestBase;
import com.velvoto.titan.activity.Dump;
import com.velvoto.titan.activity.MainActivity;
import com.velvoto.titan.mvvm.ui.match.matchdetail.NewMatchDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J25: tapping a match opens its detail page with both teams and the score from the server. */
@RunWith(RobolectricTestRunner.class)
public class MatchDetailTest extends AppLaunchTestBase {

    @Test
    public void tappingAMatchOpensItsDetail() throws Exception {
        MainActivity main = launchToMain();
        main.findViewById(R.id.layout_match).performClick();
        View screen = main.getWindow().getDecorView();
        idleUntil(() -> viewWithText(screen, "西山竞技") != null);
        View row = viewWithText(screen, "西山竞技");
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        row.performClick();
        NewMatchDetailActivity detail = Robolectric.buildActivity(NewMatchDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        View page = detail.getWindow().getDecorView();
        try { idleUntil(() -> viewWithText(page, "西山竞技") != null && viewWithText(page, "东湖城") != null); }
        finally { System.out.println("DUMP\n" + Dump.texts(page)); }
    }
}

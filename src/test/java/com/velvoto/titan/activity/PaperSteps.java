package com.velvoto.titan.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.NewsPaperReadAdapter;

/** A user opening the Paper tab: its list once the server's rows are in. */
public final class PaperSteps {

    private PaperSteps() {
    }

    public static ListView openPaperTab(MainActivity main, int rows) throws Exception {
        main.findViewById(R.id.layout_find).performClick();
        ListView[] list = new ListView[1];
        AppLaunchTestBase.idleUntil(() -> (list[0] = find(main.getWindow().getDecorView())) != null
                && list[0].getChildCount() >= rows);
        return list[0];
    }

    private static ListView find(View v) {
        if (v instanceof ListView && ((ListView) v).getAdapter() instanceof NewsPaperReadAdapter) return (ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = find(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }
}

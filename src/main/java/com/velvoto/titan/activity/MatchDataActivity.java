package com.velvoto.titan.activity;

import androidx.fragment.app.Fragment;

import com.velvoto.titan.fragment.data.DataFragment;

/**
 * The match data centre of the match tab's "数据" button: the grid of data pages (DataFragment),
 * each opening in MatchDataWebActivity.
 */
public class MatchDataActivity extends FragmentGroupActivity {

    @Override
    protected String getPageTitle() {
        return "数据";
    }

    @Override
    protected Fragment createPage() {
        return new DataFragment();
    }
}

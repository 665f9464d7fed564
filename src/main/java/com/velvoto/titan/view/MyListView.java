/*
 * A ListView whose measure pass asks for an AT_MOST height of Integer.MAX_VALUE >> 2, so it
 * reports the full height of all rows instead of a scrolling viewport; the width spec passes
 * through unchanged.
 */
package com.velvoto.titan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class MyListView extends ListView {
    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyListView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // ListView 的高度设置成多少才合适
        // 这时就用到了 MeasureSpec.makeMeasureSpec( int size, int mode)

        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}

/*
 * A GridView that measures all its rows, so it can sit inside a scrolling parent at full height.
 */
package com.velvoto.titan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * @title 不滚动的gridview
 */
public class NoScrollGridView extends GridView {

	public NoScrollGridView(Context context){
		super(context);
	}

	public NoScrollGridView(Context context,AttributeSet attrs){
		super(context,attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec,int heightMeasureSpec){
		// Integer.MAX_VALUE >> 2 fits in the size bits of a MeasureSpec, and AT_MOST lets the grid
		// take all the height it needs.
		int expandSpec=MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2,MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}

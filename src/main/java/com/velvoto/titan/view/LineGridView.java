/*
 * A GridView that draws grey lines over its visible children after they are drawn. It infers how
 * many cells fit in a row from the first child's width. It then gives each cell a right and a
 * bottom edge, and the first cell of each row a left edge, and every horizontal line starts at x 0
 * while every right edge is offset 50 pixels past the cell's right side.
 */
package com.velvoto.titan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class LineGridView extends GridView {
    public LineGridView(Context context, AttributeSet attrs,
                        int defStyle) {
        super(context, attrs, defStyle);
    }

    public LineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineGridView(Context context) {
        super(context);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {

        // Children are drawn first so that the lines end up on top of them.
        super.dispatchDraw(canvas);

        // With no children nothing is drawn; the first child's width sets the cell width for every
        // row.
        View localView = getChildAt(0);

        if (localView != null) {
            // number是每一行的格子数量
            int number = getWidth() / localView.getWidth();
            // childCount为gridView子类view的个数
            int childCount = getChildCount();
            System.out.println("子view的总数childCount==" + childCount);
            // For a 1080-pixel grid with 270-pixel cells, number is 4; integer division drops any
            // remainder.
            Paint localPaint;
            localPaint = new Paint();
            localPaint.setStyle(Paint.Style.STROKE);// 空心
            localPaint.setColor(Color.parseColor("#cccccc"));// 灰色边框
            for (int index = 0; index < childCount; index++) {
                // 每一个view
                View cellView = getChildAt(index);
                // The left line runs along x 0 from the top of the grid to this cell's bottom, so
                // it also covers every row above it.
                if (index % number == 0)
                    canvas.drawLine(0, 0, 0, cellView.getBottom(), localPaint);// 左边的线

                if ((index + 1) % number == 0) {// 行末格子的底边线和右边线
                    canvas.drawLine(0, cellView.getBottom(),
                            cellView.getRight() + 50, cellView.getBottom(), localPaint);
                    canvas.drawLine(cellView.getRight() + 50, 0,
                            cellView.getRight() + 50, cellView.getBottom(), localPaint);
                } else if ((index + 1) > (childCount - (childCount % number))) {
                    // 最后的不到number的整数部分的,如number为4,而最后那行,只有一个格子,而非四个,则画出4格的底边线
                    canvas.drawLine(cellView.getRight() + 50, 0,
                            cellView.getRight() + 50, cellView.getBottom(), localPaint);
                    // With 4 per row and 9 children, this branch catches only index 8, since 9 is
                    // greater than 9 - 1; all three branches draw a right and a bottom edge and
                    // differ only in order.
                    canvas.drawLine(0, cellView.getBottom(),
                            cellView.getRight() + 50, cellView.getBottom(), localPaint);
                } else {
                    // 可以根据自己的情况分情况画上或右,两条边的线
                    canvas.drawLine(cellView.getRight() + 50, 0,
                            cellView.getRight() + 50, cellView.getBottom(), localPaint);
                    canvas.drawLine(0, cellView.getBottom(),
                            cellView.getRight() + 50, cellView.getBottom(), localPaint);
                }
            }
        }
    }

}

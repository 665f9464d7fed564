package com.velvoto.titan.view.mask;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;

/**
 * Dark veil over the whole screen with a clear hole over the view being introduced: a circle
 * (TYPE_CIRCLE) of diameter offSet centred on the view, or the view's rectangle grown by offSet
 * on each side with round corners (TYPE_RECT). Set offSet before the mask is built.
 */
public class MaskView extends View {

    public static final int TYPE_CIRCLE = 4;
    public static final int TYPE_RECT = 5;

    public static int offSet;

    private final Paint veilPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF hole = new RectF();
    private final int type;
    private final float radius;

    /** target is given in this view's coordinates. */
    public MaskView(Context context, RectF target, int type) {
        super(context);
        this.type = type;
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        veilPaint.setColor(Color.parseColor("#B3000000"));
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        if (type == TYPE_CIRCLE) {
            radius = offSet > 0 ? offSet / 2f : Math.max(target.width(), target.height()) / 2f;
            hole.set(target.centerX() - radius, target.centerY() - radius, target.centerX() + radius, target.centerY() + radius);
        } else {
            radius = target.height() / 4f;
            hole.set(target.left - offSet, target.top - offSet, target.right + offSet, target.bottom + offSet);
        }
    }

    public RectF getHole() {
        return hole;
    }

    public boolean isInHole(float x, float y) {
        return hole.contains(x, y);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), veilPaint);
        if (type == TYPE_CIRCLE) {
            canvas.drawCircle(hole.centerX(), hole.centerY(), radius, clearPaint);
        } else {
            canvas.drawRoundRect(hole, radius, radius, clearPaint);
        }
    }
}

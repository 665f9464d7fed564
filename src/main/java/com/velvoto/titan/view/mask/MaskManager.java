package com.velvoto.titan.view.mask;

import android.app.Activity;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Shows a one-time guide over a screen: a MaskView veil with a hole over the target view, and the
 * guide layout (its text and arrow) next to the hole. A tap in the hole reports onHighLightClick,
 * a tap on the guide onTextClick; any tap removes the guide.
 */
public class MaskManager {

    private static final MaskManager INSTANCE = new MaskManager();
    private View shown;

    public static MaskManager getInstance() {
        return INSTANCE;
    }

    /**
     * @param target     the view to highlight
     * @param rootId     id of the screen's root layout, used when rootLayout is null
     * @param rootLayout layout the guide is added to, covering it
     * @param layoutRes  the guide layout
     * @param type       MaskView.TYPE_CIRCLE (4) or MaskView.TYPE_RECT (5)
     * @param xy         screen position to put the guide at, or null to put it under the hole
     *                   (over it when there is no room below)
     */
    public void setViews(View target, int rootId, ViewGroup rootLayout, Activity activity, int layoutRes, int type,
                         int[] xy, final OnMaskClickListener listener) {
        final ViewGroup root = rootLayout != null ? rootLayout : (ViewGroup) activity.findViewById(rootId);
        if (root == null || target == null) return;
        dismiss();

        int[] rootPos = new int[2];
        int[] targetPos = new int[2];
        root.getLocationOnScreen(rootPos);
        target.getLocationOnScreen(targetPos);
        RectF targetRect = new RectF(targetPos[0] - rootPos[0], targetPos[1] - rootPos[1],
                targetPos[0] - rootPos[0] + target.getWidth(), targetPos[1] - rootPos[1] + target.getHeight());

        final FrameLayout container = new FrameLayout(activity);
        final MaskView maskView = new MaskView(activity, targetRect, type);
        container.addView(maskView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        View guide = LayoutInflater.from(activity).inflate(layoutRes, container, false);
        guide.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RectF hole = maskView.getHole();
        if (xy != null) {
            lp.leftMargin = Math.max(0, Math.min(xy[0] - rootPos[0], root.getWidth() - guide.getMeasuredWidth()));
            lp.topMargin = Math.max(0, Math.min(xy[1] - rootPos[1], root.getHeight() - guide.getMeasuredHeight()));
        } else {
            lp.leftMargin = (int) Math.max(0, Math.min(hole.centerX() - guide.getMeasuredWidth() / 2f, root.getWidth() - guide.getMeasuredWidth()));
            boolean roomBelow = hole.bottom + guide.getMeasuredHeight() <= root.getHeight();
            lp.topMargin = (int) (roomBelow ? hole.bottom : Math.max(0, hole.top - guide.getMeasuredHeight()));
        }
        container.addView(guide, lp);

        guide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) listener.onTextClick();
            }
        });
        container.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    boolean inHole = maskView.isInHole(event.getX(), event.getY());
                    dismiss();
                    if (inHole && listener != null) listener.onHighLightClick();
                }
                return true;
            }
        });
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (shown == v) shown = null;
            }
        });
        root.addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        shown = container;
    }

    /** Removes the guide that is showing, if any. */
    public void dismiss() {
        if (shown != null && shown.getParent() instanceof ViewGroup) {
            ((ViewGroup) shown.getParent()).removeView(shown);
        }
        shown = null;
    }

    public interface OnMaskClickListener {
        void onHighLightClick();

        void onTextClick();
    }
}

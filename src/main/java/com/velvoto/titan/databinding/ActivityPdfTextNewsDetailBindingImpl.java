/*
 * Concrete binding for activity_pdf_text_news_detail. A static table gives each of ten view ids a
 * slot, mapBindings fills an eleven-slot array from the root, and the constructor passes the slots
 * to the parent in its parameter order. One long of dirty flags, read and written only while
 * synchronized on this, records whether a rebind is pending. invalidateAll sets that flag and
 * executeBindings clears it. Setting the activity only stores it and never updates a view.
 */
package com.velvoto.titan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvoto.titan.R;

public class ActivityPdfTextNewsDetailBindingImpl extends ActivityPdfTextNewsDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is taken by the root ConstraintLayout, so the ids use slots 1 to 10, which is why
        // mapBindings is asked for 11 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pdfTextNewsTitle, 1);
        sViewsWithIds.put(com.allwin.sport.R.id.layout_top_left, 2);
        sViewsWithIds.put(R.id.iv_top_left, 3);
        sViewsWithIds.put(R.id.iv_top_logo, 4);
        sViewsWithIds.put(R.id.scroll_view, 5);
        sViewsWithIds.put(R.id.rl_content, 6);
        sViewsWithIds.put(com.allwin.sport.R.id.pdfTextNewsTitleTv, 7);
        sViewsWithIds.put(com.allwin.sport.R.id.pdfTextNewsTimeTv, 8);
        sViewsWithIds.put(com.allwin.sport.R.id.pdfTextNewsAuthorTv, 9);
        sViewsWithIds.put(com.allwin.sport.R.id.pdfTextNewsWebview, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityPdfTextNewsDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the views under root and places each registered view at its slot
        // before the private constructor unpacks the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityPdfTextNewsDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot registered above, for example iv_top_left was put at 3 so
        // bindings[3] becomes ivTopLeft; arguments follow the parent's parameter order, not slot
        // order, and the 0 tells the parent no observable local fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.velvoto.titan.view.autofit.AutofitTextView) bindings[7]
            , (com.velvoto.titan.view.MyWebView) bindings[10]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ScrollView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag on the root view once mapping has located it.
        this.mboundView0.setTag(null);
        // Stores this binding on root so it can be looked up again from that view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with 0x2, so hasPendingBindings reports
                // true until executeBindings resets it.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it within this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a rebind is still owed; reading under the same lock as the
            // writers keeps this consistent with invalidateAll and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 2 is accepted; a value of another type fails the cast with ClassCastException,
        // and any other id returns false so the caller knows nothing was set.
        if (2 == variableId) {
            setActivity((com.velvoto.titan.mvvm.ui.pdf.news.PdfTextNewsDetailActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.velvoto.titan.mvvm.ui.pdf.news.PdfTextNewsDetailActivity Activity) {
        // Only the field is written: no dirty flag is raised and no rebind is requested, so a new
        // activity changes no view.
        this.mActivity = Activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false reports that no observed field change needs a rebind, consistent with
        // the zero field count given to the parent.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and reset in one locked step, so an invalidation that arrives
        // afterwards sets them again instead of being wiped; no view is updated after the reset.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Connects the activity_pdf_text_tab view tree to a PdfTextTabActivity through dirty-bit
 * rebinding. The constructor maps the inflated views into a five-slot array, clears their mapping
 * tags, creates one click callback and marks the binding dirty, and executeBindings then attaches
 * that callback to the back icon. Setting the activity only sets bit 0x1, which executeBindings
 * does not act on, because the click handler reads mActivity at the moment of the click. Each
 * method reads and writes mDirtyFlags under the instance lock.
 */
package com.velvoto.titan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvoto.titan.R;

public class ActivityPdfTextTabBindingImpl extends ActivityPdfTextTabBinding implements com.velvoto.titan.generated.callback.ViewClickConsumer.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0, the root, and slot 1, the back icon, are found through binding tags, so only
        // slots 2 to 4 are looked up by view id.
        sViewsWithIds.put(R.id.pdfTextTabTopLyt, 2);
        sViewsWithIds.put(com.allwin.sport.R.id.pdfTextTab, 3);
        sViewsWithIds.put(com.allwin.sport.R.id.pdfTextTagViewPager, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback99;

    public ActivityPdfTextTabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the view array, one slot for each index 0 to 4 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityPdfTextTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[4]
            );
        // Clears the tags that mapBindings used to find these views, then tags the root with this
        // binding so a later bind call on that root can find it.
        this.matchDataBackIv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback99 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the all-ones start value is replaced by bit 0x2
                // alone, the one-time bindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including the span between the constructor and the first
        // executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the activity variable, the same id notified in setActivity; any other id returns
        // false and changes nothing.
        if (2 == variableId) {
            setActivity((com.velvoto.titan.mvvm.ui.pdf.tab.PdfTextTabActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.velvoto.titan.mvvm.ui.pdf.tab.PdfTextTabActivity Activity) {
        this.mActivity = Activity;
        // Bit 0x1 records an activity change, but executeBindings tests only 0x2, so the rebind
        // pass this triggers updates no view.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, which matches the local field count of 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a setActivity that arrives during
        // this pass sets a fresh bit and schedules another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velvoto.titan.mvvm.ui.pdf.tab.PdfTextTabActivity activity = mActivity;
        if ((dirtyFlags & 0x2L) != 0) {
            // Runs only after invalidateAll, for example with dirtyFlags 0x2 or 0x3, and never for
            // 0x1 alone; a null Long is passed as the last argument.
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.matchDataBackIv, this.mCallback99, (java.lang.Long)null);
        }
    }

    // back button: close the activity
    @Override
    public final void _internalCallbackAccept(int sourceId , View callbackArg_0) {
        // Read at click time, so a click before setActivity, or after the activity was set to
        // null, does nothing.
        com.velvoto.titan.mvvm.ui.pdf.tab.PdfTextTabActivity activity = mActivity;
        boolean activityJavaLangObjectNull = false;

        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {
            activity.finish();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
}

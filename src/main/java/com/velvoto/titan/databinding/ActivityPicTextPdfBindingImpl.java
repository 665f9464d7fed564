/*
 * Binds the activity_pic_text_pdf view tree to a PicTextPdfActivity: it finds twenty views, wires
 * the back icon to finish the activity and feeds the activity's adapter to the picTextRecycle
 * list. State lives in mDirtyFlags, where bit 0x1 marks an activity change and bit 0x2 a full
 * invalidation. setActivity and invalidateAll set bits under the instance lock and request a
 * rebind, and executeBindings takes the bits and clears them. A full invalidation sets the click
 * handler, calls cancelItemAnim and rebinds the adapter, while an activity change alone only
 * rebinds the adapter.
 */
package com.velvoto.titan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvoto.titan.R;

public class ActivityPicTextPdfBindingImpl extends ActivityPicTextPdfBinding implements com.velvoto.titan.generated.callback.ViewClickConsumer.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 0, 1 and 2 (the root, the back icon and picTextRecycle) are found through binding
        // tags, so only slots 3 to 19 need id entries.
        sViewsWithIds.put(R.id.pdfPicTitleLyt, 3);
        sViewsWithIds.put(com.allwin.sport.R.id.pdfTextImgTitleLyt, 4);
        sViewsWithIds.put(com.allwin.sport.R.id.pdfTextImgTitle, 5);
        sViewsWithIds.put(com.allwin.sport.R.id.pdfTextReadIv, 6);
        sViewsWithIds.put(R.id.pdfTextReadTv, 7);
        sViewsWithIds.put(com.allwin.sport.R.id.pdfTextDownloadLyt, 8);
        sViewsWithIds.put(com.allwin.sport.R.id.pdfTextDownloadProgress, 9);
        sViewsWithIds.put(com.allwin.sport.R.id.pdfTextDownloadPauseIv, 10);
        sViewsWithIds.put(com.allwin.sport.R.id.pdfTextImagRecycl, 11);
        sViewsWithIds.put(com.allwin.sport.R.id.pdfTextShadowView, 12);
        sViewsWithIds.put(com.allwin.sport.R.id.bottomSheet, 13);
        sViewsWithIds.put(com.allwin.sport.R.id.picTextNewsBtnLyt, 14);
        sViewsWithIds.put(com.allwin.sport.R.id.picTextNewsBtn, 15);
        sViewsWithIds.put(com.allwin.sport.R.id.noDataTv, 16);
        sViewsWithIds.put(com.allwin.sport.R.id.pdfTextGuideLyt, 17);
        sViewsWithIds.put(R.id.pdfTextGuideTabIv, 18);
        sViewsWithIds.put(com.allwin.sport.R.id.pdfTextGudieFinishIv, 19);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback98;

    public ActivityPicTextPdfBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the size of the view array, slots 0 to 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityPicTextPdfBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes a fixed slot, for example slot 13 becomes bottomSheet and slot 2 becomes
        // picTextRecycle, so the slot numbers must agree with the id map above.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (com.velvoto.titan.view.RoundProgressBar) bindings[9]
            , (android.widget.ImageView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (com.velvoto.titan.utils.discreteScrollView.DiscreteScrollView) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[12]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.RelativeLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // The three tagged views have their mapping tags cleared before the root is tagged with
        // this binding.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pdfTextImgBackIv.setTag(null);
        this.picTextRecycle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback98 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with bit 0x2 only, and since 0x2 also passes
                // the 0x3 mask, the first pass runs every branch in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, so this stays true from construction until the first
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the activity variable; other ids are rejected with false.
        if (2 == variableId) {
            setActivity((com.velvoto.titan.mvvm.ui.pdf.imags.PicTextPdfActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.velvoto.titan.mvvm.ui.pdf.imags.PicTextPdfActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // ORs rather than assigns, so a pending full invalidation is kept when the activity
            // changes before the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means bits set during this pass schedule a
            // later pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velvoto.titan.mvvm.ui.pdf.imags.PicTextPdfActivity activity = mActivity;
        com.dalnebex.rhine.adapter.BaseDataBindingAdapter adapterActivity = null;

        // Mask 0x3 matches either bit, so the adapter is read again with flags 0x1 after
        // setActivity or 0x2 after invalidateAll; a null activity leaves adapterActivity null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (activity != null) {
                    // read activity.getAdapter()
                    adapterActivity = activity.getAdapter();
                }
        }
        // Only a full invalidation reaches here; flags of exactly 0x1 skip the click wiring and
        // the cancelItemAnim call.
        if ((dirtyFlags & 0x2L) != 0) {
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.pdfTextImgBackIv, this.mCallback98, (java.lang.Long)null);
            com.dalnebex.rhine.binding.recyclerview.RecyclerViewBindingKt.cancelItemAnim(this.picTextRecycle, true);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // On a full pass this runs after cancelItemAnim; when no activity is set, a null
            // adapter is passed through.
            com.dalnebex.rhine.binding.recyclerview.RecyclerViewBindingKt.bindAdapter(this.picTextRecycle, adapterActivity);
        }
    }

    // back button: close the activity
    @Override
    public final void _internalCallbackAccept(int sourceId , View callbackArg_0) {
        // Looked up at click time, so the handler follows the latest setActivity and does nothing
        // while the activity is null.
        com.velvoto.titan.mvvm.ui.pdf.imags.PicTextPdfActivity activity = mActivity;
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

/*
 * Binds the PDF text tab layout: a ConstraintLayout root, the tag RecyclerView, and a no-data
 * TextView found only by id. It observes nothing, so the only triggers are setting the fragment
 * and a full invalidation. Each sets a dirty bit and requests a rebind, and executeBindings takes
 * and clears those bits to decide which view updates to run.
 */
package com.velvoto.titan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.allwin.sport.R;
import com.dalnebex.rhine.adapter.BaseDataBindingAdapter;
import com.dalnebex.rhine.binding.recyclerview.RecyclerViewBindingKt;
import com.velvoto.titan.mvvm.entity.PdfTextImg;
import com.velvoto.titan.mvvm.ui.pdf.tab.fragment.PdfTextTabFragment;

public class FragmentPdfTextTabBindingImpl extends FragmentPdfTextTabBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // noDataTv has no binding expression, so it is located by id into slot 2; the recycler
        // sits in slot 1.
        sViewsWithIds.put(R.id.noDataTv, 2);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;


    public FragmentPdfTextTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentPdfTextTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero local fields because no LiveData or observable is watched, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (RecyclerView) bindings[1]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pdfTextTagRecycler.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the initial bit is set, but both masks in executeBindings include 0x2, so the
            // first pass binds the adapter and sets the item-animation option.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setFragment((PdfTextTabFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(@Nullable PdfTextTabFragment Fragment) {
        this.mFragment = Fragment;
        synchronized (this) {
            // Example: after setFragment alone the flags are 0x1. Since 0x1 & 0x3 is non-zero, the
            // adapter is re-read and bound; since 0x1 & 0x2 is zero, cancelItemAnim is not
            // repeated.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseDataBindingAdapter<PdfTextImg, ItemPdfTagImgBinding> fragmentAdapter = null;
        PdfTextTabFragment Fragment = mFragment;


        if ((dirtyFlags & 0x3L) != 0) {


            if (Fragment != null) {
                // read Fragment.adapter
                fragmentAdapter = Fragment.getAdapter();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // A null fragment leaves the adapter null, and that null is passed on to the recycler.
            RecyclerViewBindingKt.bindAdapter(this.pdfTextTagRecycler, fragmentAdapter);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            RecyclerViewBindingKt.cancelItemAnim(this.pdfTextTagRecycler, true);
        }
    }

    /* dirty flags
        0x1L: fragment
        0x2L: initial binding
    */
}

/*
 * Keeps a pull-to-refresh list in step with a MineInetlligenceOwnFragment. Both views, the
 * SwipeRefreshLayout root and its RecyclerView, are found by their tags. A setFragment call, or a
 * change to fragment.viewModel.refreshing, sets a dirty bit and requests a rebind, and
 * executeBindings picks its branches from the bits it snapshots. The refreshing flag travels both
 * ways: the LiveData sets the layout's state, and the refresh listener writes the layout's state
 * back into that LiveData.
 */
package com.velvoto.titan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalnebex.rhine.adapter.BasePagingDataBindingAdapter;
import com.dalnebex.rhine.binding.recyclerview.RecyclerViewBindingKt;
import com.dalnebex.rhine.binding.support.SwipeRefreshLayoutBinding;
import com.velvoto.titan.mvvm.entity.PersonalIntelligenceEntity;
import com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.fragment.own.MineInetlligenceOwnFragment;
import com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.fragment.own.MineInetlligenceOwnViewModel;

/**
 * Binds the SwipeRefreshLayout root and its RecyclerView to a MineInetlligenceOwnFragment, in the shape of the
 * data binding compiler's classes: the refreshing flag flows both ways between the view and
 * fragment.viewModel.refreshing, and fragment.adapter feeds the list.
 */
public class FragmentMineInetlligenceOwnBindingImpl extends FragmentMineInetlligenceOwnBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No view is looked up by id: both the root and the list are resolved through their tags.
        sViewsWithIds = null;
    }
    @NonNull
    private final SwipeRefreshLayout mboundView0;
    @NonNull
    private final RecyclerView mboundView1;

    private InverseBindingListener rootbindSwipeRefreshLayoutRefreshingAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Captures the layout's state when the listener fires and stores it in the view
            // model's LiveData. The chain is walked at that moment, so a null fragment, view model
            // or LiveData silently drops the value.
            boolean refreshingValue = SwipeRefreshLayoutBinding.isSwipeRefreshLayoutRefreshing(mboundView0);
            MineInetlligenceOwnFragment fragment = mFragment;
            if (fragment != null) {
                MineInetlligenceOwnViewModel fragmentViewModel = fragment.getViewModel();
                if (fragmentViewModel != null) {
                    MutableLiveData<Boolean> fragmentViewModelRefreshing = fragmentViewModel.getRefreshing();
                    if (fragmentViewModelRefreshing != null) {
                        fragmentViewModelRefreshing.setValue(refreshingValue);
                    }
                }
            }
        }
    };

    private long mDirtyFlags = -1L;

    public FragmentMineInetlligenceOwnBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: 0 is the root, 1 is the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentMineInetlligenceOwnBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No views go to the parent; the 1 is the observed field count, and slot 0 holds the
        // refreshing LiveData.
        super(bindingComponent, root, 1
                );
        this.mboundView0 = (SwipeRefreshLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies inside both the 0x7 and 0x6 masks, so the first pass sets the refreshing
            // state, installs the listener and binds the adapter.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (1 == variableId) {
            setFragment((MineInetlligenceOwnFragment) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setFragment(@Nullable MineInetlligenceOwnFragment fragment) {
        this.mFragment = fragment;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // 1 is the fragment variable's id, matching setVariable.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A whole-value change (fieldId 0) of the refreshing LiveData in slot 0 sets 0x1;
        // returning true schedules the rebind.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock keeps any bit set during this pass for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean fragmentViewModelRefreshingValue = false;
        BasePagingDataBindingAdapter<PersonalIntelligenceEntity, ItemPersonalIntelligenceBinding> fragmentAdapter = null;
        MineInetlligenceOwnFragment fragment = mFragment;
        MutableLiveData<Boolean> fragmentViewModelRefreshing = null;
        MineInetlligenceOwnViewModel fragmentViewModel = null;

        if ((dirtyFlags & 0x7L) != 0) {
            if (fragment != null) {
                fragmentViewModel = fragment.getViewModel();
            }
            if (fragmentViewModel != null) {
                fragmentViewModelRefreshing = fragmentViewModel.getRefreshing();
            }
            // Re-registers on each pass that touches refreshing, so observation follows a new
            // fragment or view model. Passing null stops observing the old LiveData. Observation
            // needs a lifecycle owner set on the binding.
            updateLiveDataRegistration(0, fragmentViewModelRefreshing);
            if (fragmentViewModelRefreshing != null) {
                // A null value becomes false.
                fragmentViewModelRefreshingValue = ViewDataBinding.safeUnbox(fragmentViewModelRefreshing.getValue());
            }
        }
        // The adapter is re-read only for 0x2 or 0x4. For example, a bare refreshing change gives
        // 0x1 & 0x6 = 0 and leaves the list untouched.
        if ((dirtyFlags & 0x6L) != 0) {
            if (fragment != null) {
                fragmentAdapter = fragment.getAdapter();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            SwipeRefreshLayoutBinding.setSwipeRefreshLayoutRefreshing(this.mboundView0, fragmentViewModelRefreshingValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Only the initial pass installs the listener and calls cancelItemAnim; the listener
            // resolves mFragment when it fires.
            SwipeRefreshLayoutBinding.setOnRefreshListener(this.mboundView0, rootbindSwipeRefreshLayoutRefreshingAttrChanged);
            RecyclerViewBindingKt.cancelItemAnim(this.mboundView1, true);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null fragment leaves fragmentAdapter null, and that null is passed on to
            // bindAdapter.
            RecyclerViewBindingKt.bindAdapter(this.mboundView1, fragmentAdapter);
        }
    }

    /* dirty flags
        0x1L: fragment.viewModel.refreshing
        0x2L: fragment
        0x4L: initial binding
    */
}

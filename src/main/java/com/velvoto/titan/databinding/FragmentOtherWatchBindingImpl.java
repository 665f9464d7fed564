/*
 * Binds a fragment's layout, a SwipeRefreshLayout root holding a RecyclerView plus an empty-hint
 * TextView found by id, to that fragment's adapter and view model. Setting the fragment, a change
 * in the view model's refreshing LiveData, or a full invalidation each sets a bit in mDirtyFlags
 * and requests a rebind. executeBindings later takes and clears those bits and updates only the
 * views whose inputs changed. The refreshing value flows both ways: the LiveData drives the
 * spinner, and the inverse listener writes the layout's state back into that same LiveData.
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
import com.velvoto.titan.mvvm.entity.FollowEntity;
import com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.watch.OtherWatchFragment;
import com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.watch.OtherWatchViewModel;

public class FragmentOtherWatchBindingImpl extends FragmentOtherWatchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // helpEmpty carries no binding expression, so it is located by id into slot 2 of the
        // bindings array that the constructor passes to the superclass.
        sViewsWithIds.put(com.velvoto.titan.R.id.helpEmpty, 2);
    }
    // views
    @NonNull
    private final SwipeRefreshLayout mboundView0;
    @NonNull
    private final RecyclerView mboundView1;

    /**
     * Handed to the refresh listener on the initial pass; it copies the layout's refreshing flag
     * into the view model's LiveData and does nothing if the fragment, view model or LiveData is
     * null.
     */
    private InverseBindingListener mboundView0bindSwipeRefreshLayoutRefreshingAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the view's refreshing state back into fragment.viewModel.refreshing
            boolean swipeRefreshLayoutRefreshingBoolean = SwipeRefreshLayoutBinding.isSwipeRefreshLayoutRefreshing(mboundView0);
            OtherWatchFragment fragment = mFragment;
            boolean isFragmentNotNull = fragment != null;
            if (isFragmentNotNull) {
                OtherWatchViewModel fragmentViewModel = fragment.getViewModel();
                boolean fragmentViewModelIsNotNull = fragmentViewModel != null;
                if (fragmentViewModelIsNotNull) {
                    MutableLiveData<Boolean> fragmentViewModelRefreshing = fragmentViewModel.getRefreshing();


                    boolean fragmentViewModelRefreshingJavaLangObjectNull = false;

                    fragmentViewModelRefreshingJavaLangObjectNull = (fragmentViewModelRefreshing) != (null);
                    // fragment.viewModel.refreshing != null


                    if (fragmentViewModelRefreshingJavaLangObjectNull) {


                        fragmentViewModelRefreshing.setValue(swipeRefreshLayoutRefreshingBoolean);
                    }
                }
            }
        }
    };


    /**
     * Starts with every bit set, but the constructor narrows it to the initial-binding bit through
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;


    public FragmentOtherWatchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 views: index 0 is the root, index 1 the RecyclerView, index 2 the empty hint.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentOtherWatchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the refreshing LiveData, observed under id 0 from executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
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
            // Setting only 0x4 still gives a full pass, because both masks in executeBindings (0x7
            // and 0x6) include 0x4.
            mDirtyFlags = 0x4L;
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
        // Id 1 is the fragment variable and any other id returns false; a value of another type
        // makes the cast throw.
        if (1 == variableId) {
            setFragment((OtherWatchFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(@Nullable OtherWatchFragment Fragment) {
        this.mFragment = Fragment;
        synchronized (this) {
            // Bit 0x2 makes the next pass re-read both the refreshing LiveData and the adapter.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeFragmentViewModelRefreshing((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeFragmentViewModelRefreshing(MutableLiveData<Boolean> FragmentViewModelRefreshing, int fieldId) {
        switch (fieldId) {
            // Field id 0 means the LiveData's value changed; bit 0x1 marks only the refreshing
            // state for rebinding, and returning true tells the caller a rebind is needed.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change arriving while views update
        // sets fresh bits for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean fragmentViewModelRefreshingValue = false;
        BasePagingDataBindingAdapter<FollowEntity, ItemFollowBinding> fragmentAdapter = null;
        OtherWatchFragment Fragment = mFragment;
        MutableLiveData<Boolean> fragmentViewModelRefreshing = null;
        OtherWatchViewModel fragmentViewModel = null;
        boolean fragmentViewModelIsNotNull = false;


        // Example: when only the LiveData changed (flags 0x1), this block runs, but 0x1 & 0x6 and
        // 0x1 & 0x4 are zero, so the adapter and the listener are left untouched.
        if ((dirtyFlags & 0x7L) != 0) {


            if (Fragment != null) {
                // read fragment.viewModel
                fragmentViewModel = Fragment.getViewModel();
            }

            fragmentViewModelIsNotNull = (fragmentViewModel) != (null);
            if (fragmentViewModelIsNotNull) {

                // read fragment.viewModel.refreshing
                fragmentViewModelRefreshing = fragmentViewModel.getRefreshing();
            }
            // Observes the current LiveData as local field 0; passing null drops any earlier
            // observation.
            updateLiveDataRegistration(0, fragmentViewModelRefreshing);


            // If any link from fragment to LiveData is null, the value stays false and the spinner
            // is switched off; safeUnbox also maps a null Boolean to false.
            if ((fragmentViewModelRefreshing) != (null)) {
                // read fragment.viewModel.refreshing.getValue()
                fragmentViewModelRefreshingValue = ViewDataBinding.safeUnbox(fragmentViewModelRefreshing.getValue());
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {


            if (Fragment != null) {
                // read fragment.adapter
                fragmentAdapter = Fragment.getAdapter();
            }
        }

        if ((dirtyFlags & 0x7L) != 0) {

            SwipeRefreshLayoutBinding.setSwipeRefreshLayoutRefreshing(this.mboundView0, fragmentViewModelRefreshingValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener and the item-animation setting are applied only on the initial pass.
            SwipeRefreshLayoutBinding.setOnRefreshListener(this.mboundView0, mboundView0bindSwipeRefreshLayoutRefreshingAttrChanged);
            RecyclerViewBindingKt.cancelItemAnim(this.mboundView1, true);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            RecyclerViewBindingKt.bindAdapter(this.mboundView1, fragmentAdapter);
        }
    }

    /* dirty flags
        0x1L: fragment.viewModel.refreshing
        0x2L: fragment
        0x4L: initial binding
    */
}

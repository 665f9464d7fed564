/*
 * Binds the fans screen to its activity. It keeps a SwipeRefreshLayout's refreshing state in
 * two-way sync with the view model's refreshing LiveData, hands the activity's paging adapter to
 * the list, and makes the back image finish the activity. setActivity and LiveData changes set
 * bits in mDirtyFlags, and executeBindings consumes them. A pull on the layout flows back through
 * the inverse listener into the LiveData, and the resulting change reaches the layout again on the
 * next pass.
 */
package com.velvoto.titan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvoto.titan.R;

public class ActivityMineFansBindingImpl extends ActivityMineFansBinding implements com.velvoto.titan.generated.callback.ViewClickConsumer.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mineFansTitleLyt, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout mboundView2;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView3;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView2bindSwipeRefreshLayoutRefreshingAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies the layout's current refreshing state into the view model's LiveData, or drops it
        // if the activity, view model or LiveData is null. The setValue call then triggers
        // onFieldChange for slot 0 and a rebind that writes the same value back to the layout.
        @Override
        public void onChange() {
            // Inverse of activity.viewModel.refreshing
            //         is activity.viewModel.refreshing.setValue(callbackArg_0)
            boolean callbackArg_0 = com.dalnebex.rhine.binding.support.SwipeRefreshLayoutBinding.isSwipeRefreshLayoutRefreshing(mboundView2);
            // localize variables for thread safety
            // activity
            com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minefans.MineFansActivity Activity = mActivity;
            // activity != null
            boolean activityJavaLangObjectNull = false;
            // activity.viewModel.refreshing != null
            boolean activityViewModelRefreshingJavaLangObjectNull = false;
            // activity.viewModel.refreshing
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> activityViewModelRefreshing = null;
            // activity.viewModel
            com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minefans.MineFansViewModel ActivityViewModel = null;
            // activity.viewModel != null
            boolean ActivityViewModelJavaLangObjectNull = false;



            activityJavaLangObjectNull = (Activity) != (null);
            if (activityJavaLangObjectNull) {


                ActivityViewModel = Activity.getViewModel();

                ActivityViewModelJavaLangObjectNull = (ActivityViewModel) != (null);
                if (ActivityViewModelJavaLangObjectNull) {



                    activityViewModelRefreshing = ActivityViewModel.getRefreshing();

                    activityViewModelRefreshingJavaLangObjectNull = (activityViewModelRefreshing) != (null);
                    if (activityViewModelRefreshingJavaLangObjectNull) {




                        activityViewModelRefreshing.setValue(((boolean) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Starts as all ones until the constructor's invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;
    // callbacks
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback58;

    @SuppressWarnings("unchecked")
    public ActivityMineFansBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five view slots: index 4 is the title layout found through sViewsWithIds, and the others
        // come from binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityMineFansBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A single observed field: the refreshing LiveData in slot 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        this.mboundView3.setTag(null);
        this.mineFansBackIv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback58 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 1);
        // Queues the first full bind so the views get their initial state and listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside every mask executeBindings tests (0x7, 0x4 and 0x6), so a full
                // invalidate refreshes everything.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // Only the activity variable id is accepted; any other id returns false.
        if (2 == variableId) {
            setActivity((com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minefans.MineFansActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minefans.MineFansActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x2 makes the next pass re-read the view model, the refreshing value and the
            // adapter.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.velvoto.titan.BR.activity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActivityViewModelRefreshing((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityViewModelRefreshing(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ActivityViewModelRefreshing, int fieldId) {
        // Only whole-value changes of the refreshing LiveData mark slot 0 dirty and ask for a
        // rebind.
        if (fieldId == com.velvoto.titan.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the pending bits under the lock, so changes arriving during this pass
        // start a new one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> activityViewModelRefreshing = null;
        com.dalnebex.rhine.adapter.BasePagingDataBindingAdapter adapter = null;
        com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minefans.MineFansActivity Activity = mActivity;
        boolean activityViewModelRefreshingJavaLangObjectNull = false;
        java.lang.Boolean activityViewModelRefreshingJavaLangObjectNull1 = null;
        com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minefans.MineFansViewModel activityViewModel = null;

        // Any of the three bits re-reads the refreshing state, because the LiveData is reached
        // through the activity and its view model.
        if ((dirtyFlags & 0x7L) != 0) {


                // The adapter is read only for a new activity or an invalidate, so toggling
                // refresh never rebinds the list adapter.
                if ((dirtyFlags & 0x6L) != 0) {

                        if (Activity != null) {
                            // read Activity.adapter
                            adapter = Activity.getAdapter();
                        }
                }

                if (Activity != null) {
                    // read Activity.viewModel
                    activityViewModel = Activity.getViewModel();
                }
                if (activityViewModel != null) {
                    // read Activity.viewModel.refreshing
                    activityViewModelRefreshing = activityViewModel.getRefreshing();
                }
                // Registering slot 0, even with null, keeps observation on the current view
                // model's LiveData.
                updateLiveDataRegistration(0, activityViewModelRefreshing);


                // safeUnbox below turns a null LiveData or a null value into false, so the layout
                // stops refreshing instead of failing on unboxing.
                if (activityViewModelRefreshing != null) {
                    // read Activity.viewModel.refreshing.getValue()
                    activityViewModelRefreshingJavaLangObjectNull1 = activityViewModelRefreshing.getValue();
                }


                // read Activity.viewModel.refreshing.getValue().booleanValue()
                activityViewModelRefreshingJavaLangObjectNull = androidx.databinding.ViewDataBinding.safeUnbox(activityViewModelRefreshingJavaLangObjectNull1);
        }
        // Pushes the value to the layout. After a pull, this pass writes back the value the
        // inverse listener just stored, closing the two-way loop.
        if ((dirtyFlags & 0x7L) != 0) {

            com.dalnebex.rhine.binding.support.SwipeRefreshLayoutBinding.setSwipeRefreshLayoutRefreshing(this.mboundView2, activityViewModelRefreshingJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Set once per invalidate. The refresh listener reports pulls through the inverse
            // listener above, and the back image uses click source id 1.
            com.dalnebex.rhine.binding.support.SwipeRefreshLayoutBinding.setOnRefreshListener(this.mboundView2, mboundView2bindSwipeRefreshLayoutRefreshingAttrChanged);
            com.dalnebex.rhine.binding.recyclerview.RecyclerViewBindingKt.cancelItemAnim(this.mboundView3, true);
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.mineFansBackIv, mCallback58, (java.lang.Long)(null));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Same 0x6 mask as the adapter read, so the adapter passed is never a default null
            // from a pass that skipped the read.
            com.dalnebex.rhine.binding.recyclerview.RecyclerViewBindingKt.bindAdapter(this.mboundView3, adapter);
        }
    }
    // callback impls
    public final void _internalCallbackAccept(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // Activity
        com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minefans.MineFansActivity Activity = mActivity;
        // Activity != null
        boolean activityJavaLangObjectNull = false;



        // Activity != null
        activityJavaLangObjectNull = (Activity) != (null);
        // There is only one click source, so sourceId isn't checked; with no activity bound the
        // back click does nothing.
        if (activityJavaLangObjectNull) {


            Activity.finish();
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): activity.viewModel.refreshing
        flag 1 (0x2L): activity
        flag 2 (0x4L): null
    flag mapping end*/
}

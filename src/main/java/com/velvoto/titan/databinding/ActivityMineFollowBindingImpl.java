/*
 * Keeps the activity_mine_follow views in step with a MineFollowActivity and its view model.
 * Pending work is held as bits in mDirtyFlags: setActivity sets 0x4, the refreshing and
 * specialFollowCount LiveData watchers set 0x1 and 0x2 through onFieldChange, and invalidateAll
 * sets 0x8. Each rebind runs executeBindings, which takes and clears the bits under the lock and
 * touches only the views those bits cover. Clicks on mineFollowBackIv and mineFollowSpecialLyt
 * reach _internalCallbackAccept through two ViewClickConsumer objects, and refreshing changes on
 * the SwipeRefreshLayout flow back into the view model through an inverse binding listener.
 */
package com.velvoto.titan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalnebex.rhine.binding.ViewBindingKt;
import com.dalnebex.rhine.binding.support.SwipeRefreshLayoutBinding;
import com.velvoto.titan.R;

/**
 * Implementing ViewClickConsumer.Listener lets the two click consumers built with this call back
 * into _internalCallbackAccept.
 */
public class ActivityMineFollowBindingImpl extends ActivityMineFollowBinding implements com.velvoto.titan.generated.callback.ViewClickConsumer.Listener {

    @SuppressWarnings("unused")
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each id-only view to its slot in the bindings array; slots 6 to 9 follow slots 0 to
        // 5, giving the 10 slots passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mineFollowTitleLyt, 6);
        sViewsWithIds.put(R.id.mineFollowSpecialIv, 7);
        sViewsWithIds.put(R.id.mineFollowSpecialTitleTv, 8);
        sViewsWithIds.put(R.id.mineFollowSpecialTipTv, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout mboundView4;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView5;
    // listeners
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback70;
    /**
     * mCallback70 carries source id 1 and mCallback71 carries source id 2; the constructor creates
     * both once, and executeBindings attaches them only in its 0x8 branch.
     */
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback71;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView4bindSwipeRefreshLayoutRefreshingAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the SwipeRefreshLayout reports a change in its refreshing state; it reads that
        // state and stores it in activity.viewModel.refreshing, doing nothing if the activity,
        // view model or LiveData is null.
        @Override
        public void onChange() {
            // Inverse of activity.viewModel.refreshing.get()
            //         is activity.viewModel.refreshing.set((boolean) callbackArg_0)
            boolean callbackArg_0 = SwipeRefreshLayoutBinding.isSwipeRefreshLayoutRefreshing(mboundView4);
            // localize variables for thread safety
            // activity.viewModel.refreshing
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> activityViewModelRefreshing = null;
            // activity.viewModel
            com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minefollow.MineFollowViewModel activityViewModel = null;
            // activity != null
            boolean activityJavaLangObjectNull = false;
            // activity
            com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minefollow.MineFollowActivity activity = mActivity;



            activityJavaLangObjectNull = (activity) != (null);
            if (activityJavaLangObjectNull) {


                activityViewModel = activity.getViewModel();
                if (activityViewModel != null) {

                    activityViewModelRefreshing = activityViewModel.getRefreshing();
                    if (activityViewModelRefreshing != null) {

                        // setValue must be called on the main thread; it notifies the watcher
                        // registered in executeBindings, which sets bit 0x1 and leads to the same
                        // value being written back to the view.
                        activityViewModelRefreshing.setValue(((java.lang.Boolean) (callbackArg_0)));
                    }
                }
            }
        }
    };
    // End Inverse Binding Event Handlers

    public ActivityMineFollowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 10-slot array, using sViewsWithIds for
        // slots 6 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityMineFollowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of watched LiveData values: local field 0 is refreshing and 1 is
        // specialFollowCount, matching onFieldChange and the updateLiveDataRegistration calls.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each bound view's tag is cleared once the view has been found, and setRootTag then
        // stores this binding on the root view.
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.recyclerview.widget.RecyclerView) bindings[5];
        this.mboundView5.setTag(null);
        this.mineFollowBackIv.setTag(null);
        this.mineFollowSpecialLyt.setTag(null);
        setRootTag(root);
        // listeners
        mCallback70 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 1);
        mCallback71 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits, including the all-ones start value, with bit 0x8
                // alone; since 0x8 is inside each of the masks 0xc, 0xd and 0xe, the next
                // executeBindings still refreshes every view and also attaches the listeners.
                mDirtyFlags = 0x8L;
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
        // 2 is the id of the activity variable, the same id sent by notifyPropertyChanged; any
        // other id is ignored and reported as false.
        if (2 == variableId) {
            setActivity((com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minefollow.MineFollowActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minefollow.MineFollowActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x4 is inside masks 0xc, 0xd and 0xe but outside 0x8, so a new activity re-reads
            // the adapter, refreshing value and count and re-registers both watchers, without
            // re-attaching the listeners.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for refreshing, 1 for
        // specialFollowCount; returning true makes the base class request a rebind, and unknown
        // slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeActivityViewModelRefreshing(((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object), fieldId);
            case 1 :
                return onChangeActivityViewModelSpecialFollowCount(((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object), fieldId);
        }
        return false;
    }
    private boolean onChangeActivityViewModelRefreshing(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ActivityViewModelRefreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityViewModelSpecialFollowCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> ActivityViewModelSpecialFollowCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared in one locked step, so a change that lands during this rebind
        // sets new bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String activityViewModelSpecialFollowCountShowFollowSpecialCountActivityViewModelSpecialFollowCount = null;
        com.dalnebex.rhine.adapter.BasePagingDataBindingAdapter activityGetAdapter = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> activityViewModelSpecialFollowCount = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> activityViewModelRefreshing = null;
        com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minefollow.MineFollowActivity activity = mActivity;
        com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minefollow.MineFollowViewModel activityViewModel = null;
        java.lang.Boolean activityViewModelRefreshingGetValue = null;
        java.lang.Integer activityViewModelSpecialFollowCountJavaLangObjectNull = null;
        boolean activityViewModelRefreshingJavaLangObjectNullBoxedActivityViewModelSpecialFollowCountJavaLangObjectNullUnboxed = false;

        // 0xf covers all four flags. Reads are split by mask: 0xc (activity or invalidate) for the
        // adapter, 0xd (refreshing, activity or invalidate) and 0xe (count, activity or
        // invalidate) for the two LiveData values; for example, a count change alone gives 0x2,
        // which matches only 0xe.
        if ((dirtyFlags & 0xfL) != 0) {


                if ((dirtyFlags & 0xcL) != 0) {

                        if (activity != null) {
                            // read activity.adapter
                            activityGetAdapter = activity.getAdapter();
                        }
                }
                if (activity != null) {
                    // read activity.viewModel
                    activityViewModel = activity.getViewModel();
                }


                if ((dirtyFlags & 0xdL) != 0) {

                        if (activityViewModel != null) {
                            // read activity.viewModel.refreshing
                            activityViewModelRefreshing = activityViewModel.getRefreshing();
                        }
                        // Registration runs even when the LiveData is null, so a watcher left on
                        // an earlier view model is dropped when the activity or view model
                        // changes.
                        updateLiveDataRegistration(0, activityViewModelRefreshing);


                        // A null LiveData or a null value leaves the Boolean null, and safeUnbox
                        // turns it into false, so the refreshing indicator is switched off.
                        if (activityViewModelRefreshing != null) {
                            // read activity.viewModel.refreshing.getValue()
                            activityViewModelRefreshingGetValue = activityViewModelRefreshing.getValue();
                        }
                        // read androidx.databinding.ViewDataBinding.safeUnbox(activity.viewModel.refreshing.getValue())
                        activityViewModelRefreshingJavaLangObjectNullBoxedActivityViewModelSpecialFollowCountJavaLangObjectNullUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(activityViewModelRefreshingGetValue);
                }
                if ((dirtyFlags & 0xeL) != 0) {

                        if (activityViewModel != null) {
                            // read activity.viewModel.specialFollowCount
                            activityViewModelSpecialFollowCount = activityViewModel.getSpecialFollowCount();
                        }
                        updateLiveDataRegistration(1, activityViewModelSpecialFollowCount);


                        // If the LiveData or its value is null, null is passed to
                        // IntelligenceBindUtil.showFollowSpecialCount, and its result becomes the
                        // text of mboundView3.
                        if (activityViewModelSpecialFollowCount != null) {
                            // read activity.viewModel.specialFollowCount.getValue()
                            activityViewModelSpecialFollowCountJavaLangObjectNull = activityViewModelSpecialFollowCount.getValue();
                        }


                        // read com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceBindUtil.showFollowSpecialCount(activity.viewModel.specialFollowCount.getValue())
                        activityViewModelSpecialFollowCountShowFollowSpecialCountActivityViewModelSpecialFollowCount = com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceBindUtil.showFollowSpecialCount(activityViewModelSpecialFollowCountJavaLangObjectNull);
                }
        }
        // Views are written only after all reads, each under the same mask as its read, so a count
        // change updates mboundView3 alone.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, activityViewModelSpecialFollowCountShowFollowSpecialCountActivityViewModelSpecialFollowCount);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            SwipeRefreshLayoutBinding.setSwipeRefreshLayoutRefreshing(this.mboundView4, activityViewModelRefreshingJavaLangObjectNullBoxedActivityViewModelSpecialFollowCountJavaLangObjectNullUnboxed);
        }
        // Only invalidateAll sets this bit, since setActivity and the watchers never do, so
        // listeners are attached on the first pass and after any later invalidateAll; the click
        // handlers read mActivity at click time, so a new activity needs no re-attachment.
        if ((dirtyFlags & 0x8L) != 0) {

            // The inverse listener passed to the refresh-listener helper is the one defined above,
            // so view-side refreshing changes reach the view model through its onChange.
            SwipeRefreshLayoutBinding.setOnRefreshListener(this.mboundView4, mboundView4bindSwipeRefreshLayoutRefreshingAttrChanged);
            com.dalnebex.rhine.binding.recyclerview.RecyclerViewBindingKt.cancelItemAnim(this.mboundView5, true);
            ViewBindingKt.setOnClickEvent(this.mineFollowBackIv, mCallback70, (java.lang.Long) null);
            ViewBindingKt.setOnClickEvent(this.mineFollowSpecialLyt, mCallback71, (java.lang.Long) null);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            com.dalnebex.rhine.binding.recyclerview.RecyclerViewBindingKt.bindAdapter(this.mboundView5, activityGetAdapter);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackAccept(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each ViewClickConsumer was built with: 1 for the back icon, 2 for
        // mineFollowSpecialLyt; other ids do nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minefollow.MineFollowActivity activity = mActivity;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.finish();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minefollow.MineFollowActivity activity = mActivity;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.eventJumpSpecial();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity.viewModel.refreshing
        flag 1 (0x2L): activity.viewModel.specialFollowCount
        flag 2 (0x4L): activity
        flag 3 (0x8L): null
    flag mapping end*/
}

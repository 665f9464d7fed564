/*
 * Binds the report screen's views to a ReportIntelligenceActivity and its view model, using a bit
 * field of dirty flags to record what changed so that executeBindings pushes only those changes
 * into the views. setActivity and the LiveData change callback set bits under a lock and request a
 * rebind. executeBindings takes and clears the bits, re-reads the activity's adapters, view model
 * and nickname, and then updates the two lists, the click handlers and the tip text. Clicks on the
 * button and the back image come back through _internalCallbackAccept, where a source id picks the
 * activity method to call.
 */
package com.velvoto.titan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.velvoto.titan.R;

/**
 * Implements the click listener itself, so both click consumers created in the constructor pass
 * clicks back into _internalCallbackAccept on this object.
 */
public class ActivityReportIntelligenceBindingImpl extends ActivityReportIntelligenceBinding implements com.velvoto.titan.generated.callback.ViewClickConsumer.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts are used, so mapBindings receives null for them.
        sIncludes = null;
        // Maps views that have an id but no binding expression to slots 6 through 10 of the
        // bindings array; slots 0 through 5 hold the views that carry bindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.reportTitleLyt, 6);
        sViewsWithIds.put(R.id.reportItemLyt, 7);
        sViewsWithIds.put(R.id.reportTipTv1, 8);
        sViewsWithIds.put(R.id.reportTipTv3, 9);
        sViewsWithIds.put(R.id.item_report_img_tv, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Button whose clicks are delivered with source id 2, which calls the activity's eventReport.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView5;
    // listeners
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback64;
    /**
     * Consumer with source id 1, attached to the back image; mCallback64 above uses id 2 and is
     * attached to the button.
     */
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback63;
    // dirty flag
    private  long mDirtyFlags = -1L;
    /**
     * Constructor.
     *
     * @param bindingComponent The {@link DataBindingComponent} to use with this binding.
     * @param view The view handled by this binding.
     */
    public ActivityReportIntelligenceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Eleven slots cover indexes 0 to 10: the bound views plus the id-only views listed in
        // sViewsWithIds.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds));
    }
    private ActivityReportIntelligenceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. Only the nickname LiveData is watched, at
        // local field id 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings used to find the bound views, so those marker tags do
        // not stay on the views.
        this.mboundView0.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatButton) bindings[5];
        this.mboundView5.setTag(null);
        this.reportBackIv.setTag(null);
        this.reportItemRcycle.setTag(null);
        this.reportTipTv2.setTag(null);
        this.sendInetlligenceImgsRcycle.setTag(null);
        // Ties the root view to this binding so a later lookup on the same view finds it.
        setRootTag(root);
        // listeners
        mCallback64 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 2);
        mCallback63 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 1);
        // Sets the static setup flag, so the first executeBindings attaches the click handlers and
        // list settings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 2 (0x4) is set, but it falls inside both the 0x6 and 0x7 masks in
                // executeBindings. For example, 0x4 & 0x6 = 0x4, which is non-zero, so a full
                // invalidate re-runs every block.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is due, including the initial -1 before invalidateAll
            // overwrites it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id of "activity"
        if (2 == variableId) {
            setActivity((com.velvoto.titan.mvvm.ui.intelligence.report.ReportIntelligenceActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.velvoto.titan.mvvm.ui.intelligence.report.ReportIntelligenceActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Flag 1 (0x2) makes executeBindings re-read the adapters and the view model.
            // notifyPropertyChanged(2) then tells observers of this binding that the activity
            // variable changed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field id 0 is the nickname LiveData that executeBindings registers.
            case 0 :
                return onChangeActivityViewModelNickName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityViewModelNickName(androidx.lifecycle.MutableLiveData<java.lang.String> ActivityViewModelNickName, int fieldId) {
        // 0 is the id for "all properties"
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a change that arrives during binding
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String activityViewModelNickNameGetValue = null;
        java.lang.String nickNameValue = null;
        com.dalnebex.rhine.adapter.BaseDataBindingAdapter<com.velvoto.titan.mvvm.entity.RepoetItemTypeEntity, com.velvoto.titan.databinding.ItemIntelligenceReportBinding> activityAdapter = null;
        com.dalnebex.rhine.adapter.BaseDataBindingAdapter<java.lang.String, com.velvoto.titan.databinding.ItemReportImgBinding> activityImgAdapter = null;
        com.velvoto.titan.mvvm.ui.intelligence.report.ReportIntelligenceActivity activity = mActivity;
        androidx.lifecycle.MutableLiveData<java.lang.String> activityViewModelNickName = null;
        com.velvoto.titan.mvvm.ui.intelligence.report.ReportIntelligenceViewModel activityViewModel = null;

        // Example: a nickname change alone gives dirtyFlags 0x1. That passes this 0x7 check but
        // fails the 0x6 check, so the adapters are not read and only the text is refreshed.
        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x6L) != 0) {

                if (activity != null) {
                    // read activity.adapter
                    activityAdapter = activity.getAdapter();
                    // read activity.imgAdapter
                    activityImgAdapter = activity.getImgAdapter();
                }
            }

                // Unlike the adapters, the view model is read on any dirty flag, because the
                // nickname registration and the text depend on it.
                if (activity != null) {
                    // read activity.viewModel
                    activityViewModel = activity.getViewModel();
                }


                if (activityViewModel != null) {
                    // read activity.viewModel.nickName
                    activityViewModelNickName = activityViewModel.getNickName();
                }
            // Re-registers slot 0 against the LiveData read just now, so after the activity or
            // view model changes, the current nickname LiveData is the one observed.
            updateLiveDataRegistration(0, activityViewModelNickName);


            // With no view model or no LiveData, nickNameValue stays null and is still passed to
            // showReportedName, and whatever it returns becomes the tip text.
            if (activityViewModelNickName != null) {
                // read activity.viewModel.nickName.getValue()
                nickNameValue = activityViewModelNickName.getValue();
            }

                // read com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceBindUtil.showReportedName(activity.viewModel.nickName.getValue())
                activityViewModelNickNameGetValue = com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceBindUtil.showReportedName(nickNameValue);
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only when flag 0x4 is set, that is after invalidateAll, so the click consumers
            // and item-animation cancelling are applied once rather than on every change. The Long
            // argument is passed as null.
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.mboundView5, this.mCallback64, (java.lang.Long) null);
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.reportBackIv, this.mCallback63, (java.lang.Long) null);
            com.dalnebex.rhine.binding.recyclerview.RecyclerViewBindingKt.cancelItemAnim(this.reportItemRcycle, true);
            com.dalnebex.rhine.binding.recyclerview.RecyclerViewBindingKt.cancelItemAnim(this.sendInetlligenceImgsRcycle, true);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Both lists get adapters when the activity flag or a full invalidate is dirty. With a
            // null activity, both receive null adapters.
            com.dalnebex.rhine.binding.recyclerview.RecyclerViewBindingKt.bindAdapter(this.reportItemRcycle, activityAdapter);
            com.dalnebex.rhine.binding.recyclerview.RecyclerViewBindingKt.bindAdapter(this.sendInetlligenceImgsRcycle, activityImgAdapter);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // reportTipTv2 gets the formatted nickname whenever any flag is dirty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reportTipTv2, activityViewModelNickNameGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackAccept(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // activity
        com.velvoto.titan.mvvm.ui.intelligence.report.ReportIntelligenceActivity activity = mActivity;

        // mActivity was copied to a local above, so the null check and the call use the same
        // reference even if setActivity runs in between.
        switch(sourceId) {
            // Source id 2 is mCallback64, attached to mboundView5.
            case 2: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {

                    activity.eventReport();
                }
                break;
            }
            // Source id 1 is mCallback63, attached to reportBackIv. In both cases a null activity
            // makes the click do nothing.
            case 1: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {

                    activity.finish();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): activity.viewModel.nickName
        flag 1 (0x2L): activity
        flag 2 (0x4L): null
    flag mapping end*/
}

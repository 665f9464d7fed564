/*
 * Generated binding for the apply-to-intelligencer screen. It ties the edit text to the activity's
 * viewModel.smsCode LiveData in both directions and routes the two button clicks to the activity.
 * Changes are tracked as bits in mDirtyFlags, which are set under the object lock and followed by
 * requestRebind, which later runs executeBindings. That method takes and clears the flags,
 * re-reads activity.viewModel.smsCode with a null check at each step, registers the LiveData, and
 * writes its value into the edit text. It attaches listeners only on a full invalidation. Text
 * typed into the field flows back into the same LiveData through an inverse listener.
 */
package com.velvoto.titan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalnebex.rhine.binding.ViewBindingKt;
import com.velvoto.titan.BR;

public class ActivityApplyToIntelligencerBindingImpl extends ActivityApplyToIntelligencerBinding implements com.velvoto.titan.generated.callback.ViewClickConsumer.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView3;
    // variables
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback72;
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback73;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener editTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the edit text changes. The new text is stored in activity.viewModel.smsCode
        // only when the activity, its viewModel and the LiveData are all non-null; otherwise it is
        // dropped.
        @Override
        public void onChange() {
            // Inverse of activity.viewModel.smsCode
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editText);
            // localize variables for thread safety
            // activity
            com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.applyIntelligencer.ApplyToIntelligencerActivity activity = mActivity;
            // activity.viewModel
            com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.applyIntelligencer.ApplyToIntelligencerViewModel activityViewModel = null;
            // activity.viewModel.smsCode
            androidx.lifecycle.MutableLiveData<java.lang.String> activityViewModelSmsCode = null;
            // activity != null
            boolean activityJavaLangObjectNull = false;
            // activity.viewModel != null
            boolean activityViewModelJavaLangObjectNull = false;
            // activity.viewModel.smsCode != null
            boolean activityViewModelSmsCodeJavaLangObjectNull = false;



            activityJavaLangObjectNull = (activity) != (null);
            if (activityJavaLangObjectNull) {


                activityViewModel = activity.getViewModel();

                activityViewModelJavaLangObjectNull = (activityViewModel) != (null);
                if (activityViewModelJavaLangObjectNull) {


                    activityViewModelSmsCode = activityViewModel.getSmsCode();

                    activityViewModelSmsCodeJavaLangObjectNull = (activityViewModelSmsCode) != (null);
                    if (activityViewModelSmsCodeJavaLangObjectNull) {




                        activityViewModelSmsCode.setValue(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };

    /**
     * mapBindings collects the layout's four views into an array indexed 0 to 3: the root
     * ConstraintLayout, editText, button2 and the second button.
     */
    public ActivityApplyToIntelligencerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityApplyToIntelligencerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves one local field, which is used as id 0 for the smsCode LiveData.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2]
            , (android.widget.EditText) bindings[1]
            );
        // Clears the tags that were used to find the views during mapping. The root is tagged so
        // the binding can be found from it again.
        this.button2.setTag(null);
        this.editText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback72 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 1);
        mCallback73 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 2);
        // Forces the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all flags with only the full-rebind bit 0x4, which is the bit that
                // attaches the listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 2 is the activity, the same id that setActivity notifies. Any other id is
        // reported as not set.
        if (2 == variableId) {
            setActivity((com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.applyIntelligencer.ApplyToIntelligencerActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.applyIntelligencer.ApplyToIntelligencerActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Sets the activity bit so the next executeBindings re-reads the viewModel chain.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the smsCode LiveData registered in executeBindings.
                return onChangeActivityViewModelSmsCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityViewModelSmsCode(androidx.lifecycle.MutableLiveData<java.lang.String> ActivityViewModelSmsCode, int fieldId) {
        // Only a whole-object change sets the smsCode bit. Returning true asks for a rebind.
        if (fieldId == BR._all) {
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
        // Copies and clears the flags under the lock, so changes made during this pass set fresh
        // bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String activityViewModelSmsCodeGetValue = null;
        com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.applyIntelligencer.ApplyToIntelligencerActivity activity = mActivity;
        androidx.lifecycle.MutableLiveData<java.lang.String> activityViewModelSmsCode = null;
        com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.applyIntelligencer.ApplyToIntelligencerViewModel activityViewModel = null;

        // Any of the three bits triggers a re-read of the chain. For example, setActivity sets
        // 0x2, and 0x2 & 0x7 is nonzero.
        if ((dirtyFlags & 0x7L) != 0) {



                // read activity.viewModel
                activityViewModel = (activity != null) ? activity.getViewModel() : null;

                    // read activity.viewModel.smsCode
                    activityViewModelSmsCode = (activityViewModel != null) ? activityViewModel.getSmsCode() : null;
                    // Registering under local field 0 replaces the LiveData observed before,
                    // including with null when the chain breaks. Later value changes arrive
                    // through onFieldChange.
                    updateLiveDataRegistration(0, activityViewModelSmsCode);


                if (activityViewModelSmsCode != null) {
                    // read activity.viewModel.smsCode.getValue()
                    activityViewModelSmsCodeGetValue = activityViewModelSmsCode.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            // These run only on a full rebind (bit 0x4). button2 reports source 1 and the second
            // button reports source 2. The text watcher feeds the inverse listener above.
            ViewBindingKt.setOnClickEvent(this.button2, mCallback72, (java.lang.Long) null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextandroidTextAttrChanged);
            ViewBindingKt.setOnClickEvent(this.mboundView3, mCallback73, (java.lang.Long) null);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // When the chain is broken the text is set to null. TextViewBindingAdapter.setText
            // skips text that has not changed, so the inverse listener's write-back does not
            // cycle.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, activityViewModelSmsCodeGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackAccept(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // activity
        com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.applyIntelligencer.ApplyToIntelligencerActivity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;



        // A click reaches the activity only when one is set. Source 1 calls eventApply and source
        // 2 calls eventSendCode.
        switch(sourceId) {
            case 1: {
                // activity
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.eventApply();
                }
                break;
            }
            case 2: {
                // activity
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.eventSendCode();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity.viewModel.smsCode
        flag 1 (0x2L): activity
        flag 2 (0x4L): null
    flag mapping end*/
}

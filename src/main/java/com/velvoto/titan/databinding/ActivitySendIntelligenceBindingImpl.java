/*
 * Connects the send-intelligence screen's inflated views to a SendIntelligenceActivity. The
 * constructor collects 34 views: the root and one TextView at slot 33 are found by their tags, and
 * the rest by id, with slots 1 to 32 handed to the parent class. Setting the activity marks a
 * dirty bit and asks for a rebind; executeBindings later reads a snapshot of the bits and binds
 * the list adapter, the click handler and the text watchers. Edits in the three EditTexts flow
 * through the inverse listeners into the activity's view model, and a click on slot 33 comes back
 * through _internalCallbackAccept to the activity.
 */
package com.velvoto.titan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvoto.titan.R;
import com.velvoto.titan.mvvm.ui.intelligence.sendintelligence.SendIntelligenceActivity;

/**
 * Binding of layout/activity_send_intelligence in the shape of the data binding compiler's classes: every view is
 * found by its id; the screen fills them itself. Bound here: its list adapter, the title, content
 * and intro inputs (two-way, into activity.viewModel) and the publish button.
 */
public class ActivitySendIntelligenceBindingImpl extends ActivitySendIntelligenceBinding implements com.velvoto.titan.generated.callback.ViewClickConsumer.Listener {

    /**
     * There are no included layouts, so mapBindings gets null here and resolves nothing through
     * includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Each slot must match the cast at
        // the same index in the private constructor, or a view lands in the wrong field or the
        // cast fails. Slots 0 and 33 are absent here because those views are found by their tags
        // instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.reFundCk, 1);
        sViewsWithIds.put(R.id.reFundLyt, 2);
        sViewsWithIds.put(R.id.sendInetlligenceBetDCZQLyt, 3);
        sViewsWithIds.put(R.id.sendInetlligenceBetJCLQLyt, 4);
        sViewsWithIds.put(R.id.sendInetlligenceBetJCZQLyt, 5);
        sViewsWithIds.put(R.id.sendInetlligenceBetJCZQTipTv, 6);
        sViewsWithIds.put(R.id.sendInetlligenceContentEv, 7);
        sViewsWithIds.put(R.id.sendInetlligenceHelpTv, 8);
        sViewsWithIds.put(R.id.sendInetlligenceImgsRcycle, 9);
        sViewsWithIds.put(R.id.sendInetlligenceInfoEv, 10);
        sViewsWithIds.put(R.id.sendInetlligenceTitleEv, 11);
        sViewsWithIds.put(R.id.sendInetlligenceTitleEvFadeView, 12);
        sViewsWithIds.put(R.id.sendIntelligenceBetDCZQ, 13);
        sViewsWithIds.put(R.id.sendIntelligenceBetDCZQGuestLyt, 14);
        sViewsWithIds.put(R.id.sendIntelligenceBetDCZQHomeLyt, 15);
        sViewsWithIds.put(R.id.sendIntelligenceBetJCLQTab, 16);
        sViewsWithIds.put(R.id.sendIntelligenceBetJCZQ, 17);
        sViewsWithIds.put(R.id.sendIntelligenceBetLyt, 18);
        sViewsWithIds.put(R.id.sendIntelligenceDCZQGuestTv, 19);
        sViewsWithIds.put(R.id.sendIntelligenceDCZQHomeTv, 20);
        sViewsWithIds.put(R.id.sendIntelligenceFreeIv, 21);
        sViewsWithIds.put(R.id.sendIntelligenceFreeTv, 22);
        sViewsWithIds.put(R.id.sendIntelligenceHeaderLyt, 23);
        sViewsWithIds.put(R.id.sendIntelligenceHeaderMatchDateTv, 24);
        sViewsWithIds.put(R.id.sendIntelligenceHeaderMatchNameTv, 25);
        sViewsWithIds.put(R.id.sendIntelligenceHeaderMatchTimeTv, 26);
        sViewsWithIds.put(R.id.sendIntelligenceHeaderTitleTopTv, 27);
        sViewsWithIds.put(R.id.sendIntelligencePirceCountTv, 28);
        sViewsWithIds.put(R.id.sendIntelligencePirceFreeIv, 29);
        sViewsWithIds.put(R.id.sendIntelligencePircePriceIv, 30);
        sViewsWithIds.put(R.id.sendIntelligencePircePriceTv, 31);
        sViewsWithIds.put(R.id.sendIntelligencePriceLyt, 32);
    }

    /**
     * Slot 0 of the bindings array; its layout tag is cleared in the constructor.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Slot 33, the view that receives mCallback98; it has no id entry above, so mapBindings finds
     * it by its tag.
     */
    @NonNull
    private final android.widget.TextView mboundView33;
    // variables
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback98;
    // Inverse Binding Event Handlers: the three inputs write back to activity.viewModel
    private androidx.databinding.InverseBindingListener sendInetlligenceTitleEvandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of activity.viewModel.inputTitle
            SendIntelligenceActivity activity = mActivity;
            // The activity is read when the edit happens, not at bind time, so a later setActivity
            // takes effect without rewiring the watcher. With no activity or no view model the
            // edit is dropped.
            if (activity != null && activity.getViewModel() != null) {
                // getTextString turns the EditText's current text into a String before it is
                // stored; LiveData.setValue must run on the main thread, which is where text
                // watcher callbacks arrive.
                activity.getViewModel().getInputTitle().setValue(androidx.databinding.adapters.TextViewBindingAdapter.getTextString(sendInetlligenceTitleEv));
            }
        }
    };
    private androidx.databinding.InverseBindingListener sendInetlligenceContentEvandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of activity.viewModel.inputContent
            SendIntelligenceActivity activity = mActivity;
            // Same pattern for the content field: an edit made while there is no activity or view
            // model is discarded.
            if (activity != null && activity.getViewModel() != null) {
                activity.getViewModel().getInputContent().setValue(androidx.databinding.adapters.TextViewBindingAdapter.getTextString(sendInetlligenceContentEv));
            }
        }
    };
    private androidx.databinding.InverseBindingListener sendInetlligenceInfoEvandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of activity.viewModel.inputInfo
            SendIntelligenceActivity activity = mActivity;
            // Same pattern for the intro field, written into inputInfo.
            if (activity != null && activity.getViewModel() != null) {
                activity.getViewModel().getInputInfo().setValue(androidx.databinding.adapters.TextViewBindingAdapter.getTextString(sendInetlligenceInfoEv));
            }
        }
    };

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2 before
     * any binding pass reads it.
     */
    private long mDirtyFlags = -1L;

    public ActivitySendIntelligenceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 34 is the size of the bindings array, slots 0 to 33.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }

    private ActivitySendIntelligenceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields; nothing is observed here, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
                , (android.widget.CheckBox) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.EditText) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (androidx.recyclerview.widget.RecyclerView) bindings[9]
                , (android.widget.EditText) bindings[10]
                , (android.widget.EditText) bindings[11]
                , (android.view.View) bindings[12]
                , (android.widget.TableLayout) bindings[13]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
                , (android.widget.TableLayout) bindings[16]
                , (android.widget.TableLayout) bindings[17]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[20]
                , (android.widget.CheckBox) bindings[21]
                , (android.widget.TextView) bindings[22]
                , (android.widget.RelativeLayout) bindings[23]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[26]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[28]
                , (android.widget.CheckBox) bindings[29]
                , (android.widget.CheckBox) bindings[30]
                , (android.widget.TextView) bindings[31]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
                );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the layout tags that mapBindings used to locate these two views; setRootTag then
        // records this binding on the root view.
        this.mboundView0.setTag(null);
        this.mboundView33 = (android.widget.TextView) bindings[33];
        this.mboundView33.setTag(null);
        setRootTag(root);
        // listeners: 1 is the publish button (eventPublish)
        mCallback98 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 1);
        // Queues the first pass with only the initial-binding bit, 0x2, which installs the click
        // and text listeners and, once an activity is present, the adapter.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so a pending 0x1 is replaced. Nothing is lost, because
            // 0x2 lies inside the 0x3 mask and the adapter branch still runs on the next pass.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings clears the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 2 is the id of the activity variable, the same id passed to notifyPropertyChanged. Any
        // other id returns false, so a caller can tell that the variable does not belong to this
        // layout.
        if (2 == variableId) {
            setActivity((SendIntelligenceActivity) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setActivity(@Nullable SendIntelligenceActivity activity) {
        this.mActivity = activity;
        synchronized (this) {
            // The 0x1 bit alone re-runs only the adapter branch. The listeners installed under 0x2
            // are not touched again because they read mActivity when they fire.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        // requestRebind schedules executeBindings instead of running it at once, so several setter
        // calls made before the next frame lead to a single pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered (the local field count is 0), so nothing can mark this
        // binding dirty through this path.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock. A bit that a setter sets while this
        // pass runs stays in mDirtyFlags for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SendIntelligenceActivity activity = mActivity;
        // Runs on 0x1 or 0x2. For example, invalidateAll leaves 0x2, and 0x2 & 0x3 = 0x2, so an
        // activity that is present gets its adapter bound. With a null activity bindAdapter is not
        // called, and the list keeps whatever adapter it already had.
        if ((dirtyFlags & 0x3L) != 0 && activity != null) {
            com.dalnebex.rhine.binding.recyclerview.RecyclerViewBindingKt.bindAdapter(this.sendInetlligenceImgsRcycle, activity.getAdapter());
        }
        // Only the initial pass installs these; after a later setActivity, 0x1 & 0x2 = 0, so they
        // stay as they are.
        if ((dirtyFlags & 0x2L) != 0) {
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.mboundView33, mCallback98, (java.lang.Long) null);
            // Only the attribute-changed listener is supplied. The three null callbacks add no
            // before, on or after hooks.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.sendInetlligenceTitleEv, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, sendInetlligenceTitleEvandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.sendInetlligenceContentEv, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, sendInetlligenceContentEvandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.sendInetlligenceInfoEv, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, sendInetlligenceInfoEvandroidTextAttrChanged);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackAccept(int sourceId , android.view.View callbackArg_0) {
        // The activity is read at click time, so the handler follows the latest setActivity.
        SendIntelligenceActivity activity = mActivity;
        // With a null activity the click does nothing.
        if (sourceId == 1 && activity != null) {
            activity.eventPublish();
        }
    }

    /* dirty flags
        0x1L: activity
        0x2L: initial binding
    */
}

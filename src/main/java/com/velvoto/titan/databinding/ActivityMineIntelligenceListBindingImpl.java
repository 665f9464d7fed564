/*
 * Connects layout/activity_mine_intelligence_list to its base binding: three views found by id go
 * in slots 1 to 3, and the root ConstraintLayout in slot 0 is kept here. Setting the activity or
 * invalidating schedules a rebind, and executeBindings then hands the activity's adapter to
 * intelligenceListRecycler.
 */
package com.velvoto.titan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvoto.titan.R;
import com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.mineintelligencelist.MineIntelligenceListActivity;

/**
 * Binding of layout/activity_mine_intelligence_list in the shape of the data binding compiler's classes: every view is
 * found by its id; the screen fills them itself, and its list adapters are bound here.
 */
public class ActivityMineIntelligenceListBindingImpl extends ActivityMineIntelligenceListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots follow these values: the recycler is bindings[1], the back ImageView bindings[2]
        // and the title ConstraintLayout bindings[3], matching the casts in the private
        // constructor.
        sViewsWithIds.put(R.id.intelligenceListRecycler, 1);
        sViewsWithIds.put(R.id.mineIntelligenceBackIv, 2);
        sViewsWithIds.put(R.id.mineIntelligenceTitleLyt, 3);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * -1 sets every bit so hasPendingBindings is true before the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActivityMineIntelligenceListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the three listed ids plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityMineIntelligenceListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 stands for the initial binding; it or 0x1 opens the adapter step in
            // executeBindings.
            mDirtyFlags = 0x2L;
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
        // Id 2 matches the notifyPropertyChanged call in setActivity; any other id returns false.
        if (2 == variableId) {
            setActivity((MineIntelligenceListActivity) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setActivity(@Nullable MineIntelligenceListActivity activity) {
        this.mActivity = activity;
        synchronized (this) {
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
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock so changes made during this pass trigger
            // another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MineIntelligenceListActivity activity = mActivity;
        // Runs when the activity changed or on the first pass, and only with a non-null activity,
        // so setting the activity to null never calls bindAdapter here.
        if ((dirtyFlags & 0x3L) != 0 && activity != null) {
            com.dalnebex.rhine.binding.recyclerview.RecyclerViewBindingKt.bindAdapter(this.intelligenceListRecycler, activity.getAdapter());
        }
    }

    /* dirty flags
        0x1L: activity
        0x2L: initial binding
    */
}

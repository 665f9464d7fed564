/*
 * Implements ActivityMineSpecialFollowBinding: mapBindings places the six views with ids in slots
 * 1 to 6 and the root in slot 0, and the constructor passes slots 1 to 6 up in that order. Each
 * change of activity or full invalidation schedules executeBindings. That pass gives the special
 * recycler the activity's special adapter and the normal recycler its normal adapter.
 */
package com.velvoto.titan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvoto.titan.R;
import com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minespecial.MineSpecialFollowActivity;

/**
 * Binding of layout/activity_mine_special_follow in the shape of the data binding compiler's classes: every view is
 * found by its id; the screen fills them itself, and its list adapters are bound here.
 */
public class ActivityMineSpecialFollowBindingImpl extends ActivityMineSpecialFollowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the superclass parameter order: back icon 1, normal recycler 2,
        // normal title 3, special recycler 4, special title 5, title layout 6.
        sViewsWithIds.put(R.id.mineSpecialFollowBackIv, 1);
        sViewsWithIds.put(R.id.mineSpecialFollowNormalRecycler, 2);
        sViewsWithIds.put(R.id.mineSpecialFollowNormalTitleTv, 3);
        sViewsWithIds.put(R.id.mineSpecialFollowSpecialRecycler, 4);
        sViewsWithIds.put(R.id.mineSpecialFollowSpecialTitleTv, 5);
        sViewsWithIds.put(R.id.mineSpecialFollowTitleLyt, 6);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * -1 keeps hasPendingBindings true until invalidateAll sets 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityMineSpecialFollowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: six listed ids plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityMineSpecialFollowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields are observed, so onFieldChange has nothing to handle and returns false.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the initial-binding bit; if no activity is set by the time that pass runs, neither
        // adapter is bound then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Only variable id 2 is accepted, the id setActivity also reports through
        // notifyPropertyChanged.
        if (2 == variableId) {
            setActivity((MineSpecialFollowActivity) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setActivity(@Nullable MineSpecialFollowActivity activity) {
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
        // Copy and clear under the lock, so an activity set during the pass schedules a new one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MineSpecialFollowActivity activity = mActivity;
        // Either bit opens this block; with a null activity neither recycler is touched.
        if ((dirtyFlags & 0x3L) != 0 && activity != null) {
            // Both adapters are bound in the same pass, special first, each time the activity
            // changes.
            com.dalnebex.rhine.binding.recyclerview.RecyclerViewBindingKt.bindAdapter(this.mineSpecialFollowSpecialRecycler, activity.getSpecialAdapter());
            com.dalnebex.rhine.binding.recyclerview.RecyclerViewBindingKt.bindAdapter(this.mineSpecialFollowNormalRecycler, activity.getNormalAdapter());
        }
    }

    /* dirty flags
        0x1L: activity
        0x2L: initial binding
    */
}

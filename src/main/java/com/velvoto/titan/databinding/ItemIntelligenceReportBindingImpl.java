/*
 * Binds one report item. The checkbox is checked exactly when the selectIndex LiveData's current
 * value equals this item's index, the text view shows the entity's name, and a click on the root
 * layout passes the entity to itemEvent. selectIndex is the only observed value: it is registered
 * as local field 0, so a new value marks its bit through onFieldChange and a rebind follows.
 * Setters and that observation set bits in mDirtyFlags, and executeBindings takes and clears them,
 * updating only the views whose inputs changed.
 */
package com.velvoto.titan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalnebex.rhine.functional.Consumer;

public class ItemIntelligenceReportBindingImpl extends ItemIntelligenceReportBinding implements com.velvoto.titan.generated.callback.ViewClickConsumer.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    // state
    private long mDirtyFlags = -1L;
    // OnClickListener
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback69;
    public ItemIntelligenceReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the three tagged views (root layout, checkbox, text) into an array
        // indexed 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemIntelligenceReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observation slot that setSelectIndex fills
        // with its LiveData.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.reportCk.setTag(null);
        setRootTag(root);
        // listeners
        mCallback69 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone triggers every branch, because each mask tested in executeBindings
                // (0x13, 0x18, 0x10) contains it.
                mDirtyFlags = 0x10L;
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
        // 7: selectIndex, 8: index, 12: itemEvent, 4: data
        if (7 == variableId) {
            setSelectIndex((androidx.lifecycle.LiveData<java.lang.Integer>) variable);
        }
        else if (8 == variableId) {
            setIndex((java.lang.Integer) variable);
        }
        else if (12 == variableId) {
            setItemEvent((com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.RepoetItemTypeEntity>) variable);
        }
        else if (4 == variableId) {
            setData((com.velvoto.titan.mvvm.entity.RepoetItemTypeEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelectIndex(@Nullable androidx.lifecycle.LiveData<java.lang.Integer> SelectIndex) {
        // Registers the new LiveData in slot 0, replacing whatever was observed there, so later
        // value changes reach onChangeSelectIndex.
        updateLiveDataRegistration(0, (androidx.lifecycle.LiveData<java.lang.Integer>) SelectIndex);

        this.mSelectIndex = SelectIndex;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setIndex(@Nullable java.lang.Integer Index) {
        this.mIndex = Index;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setItemEvent(@Nullable Consumer<com.velvoto.titan.mvvm.entity.RepoetItemTypeEntity> itemEvent) {
        this.mItemEvent = itemEvent;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setData(@Nullable com.velvoto.titan.mvvm.entity.RepoetItemTypeEntity Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, so any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeSelectIndex((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelectIndex(androidx.lifecycle.LiveData<java.lang.Integer> SelectIndex, int fieldId) {
        // 0: the whole object changed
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Integer> selectIndex = mSelectIndex;
        java.lang.Integer index = mIndex;
        com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.RepoetItemTypeEntity> itemEvent = mItemEvent;
        java.lang.Integer selectIndexGet = null;
        com.velvoto.titan.mvvm.entity.RepoetItemTypeEntity data = mData;
        boolean indexBoolean = false;
        java.lang.String dataName = null;

        // Mask 0x13 is selectIndex, index and invalidation. Example: a selected value of 2 with
        // index 2 checks the box, and index 3 clears it. A null LiveData gives a null value, so
        // only an item whose index is also null is checked.
        if ((dirtyFlags & 0x13L) != 0) {

                if (selectIndex != null) {
                    // read selectIndex.getValue()
                    selectIndexGet = selectIndex.getValue();
                }

                // read selectIndex.getValue() == index
                indexBoolean = java.util.Objects.equals(selectIndexGet, index);
            if((dirtyFlags & 0x13L) != 0) {
                if(indexBoolean) {
                        // The outcome is recorded as bit 0x40 (equal) or 0x20 (not equal) in the
                        // local copy only, after mDirtyFlags has been cleared.
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        // Mask 0x18 is data plus invalidation; a null entity leaves the name null and the text is
        // set to null.
        if ((dirtyFlags & 0x18L) != 0) {


                if (data != null) {
                    // read data.name
                    dataName = data.getName();
                }
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The click target is the whole root layout, not the checkbox, and it is attached only
            // on invalidation because the callback reads data and itemEvent when clicked.
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.mboundView0, mCallback69, null);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataName);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // The checkbox state comes only from this comparison, so whatever the user toggles is
            // overwritten on the next pass that touches 0x13.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.reportCk, indexBoolean);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackAccept(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // data
        com.velvoto.titan.mvvm.entity.RepoetItemTypeEntity data = mData;
        // itemEvent
        com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.RepoetItemTypeEntity> itemEvent = mItemEvent;


        boolean itemEventJavaLangObjectNull = false;

        // A null consumer makes the click do nothing; the entity is passed as it is, even when
        // null.
        itemEventJavaLangObjectNull = (itemEvent) != (null);
        if (itemEventJavaLangObjectNull) {

            itemEvent.accept(data);
        }
    }
    /* flag mapping
        flag 0 (0x1L): selectIndex
        flag 1 (0x2L): index
        flag 2 (0x4L): itemEvent
        flag 3 (0x8L): data
        flag 4 (0x10L): null
        flag 5 (0x20L): selectIndex.getValue() != index
        flag 6 (0x40L): selectIndex.getValue() == index
    flag mapping end*/
}

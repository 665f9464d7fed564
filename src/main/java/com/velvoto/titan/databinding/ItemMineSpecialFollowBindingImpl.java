/*
 * Binds one follow-list row from a FollowEntity: the avatar, level icon, nickname and formatted
 * fan count, plus two buttons shown or hidden by the entity's is_special flag. Each click is
 * forwarded to one of two consumers. A setter stores its variable, sets its bit in mDirtyFlags
 * under the instance lock and requests a rebind. executeBindings later takes and clears those bits
 * and updates only the views whose inputs changed. Click listeners are attached only on full
 * invalidation, and they read the current consumers and data when a click arrives, so a consumer
 * replaced later takes effect without rewiring.
 */
package com.velvoto.titan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemMineSpecialFollowBindingImpl extends ItemMineSpecialFollowBinding implements com.velvoto.titan.generated.callback.ViewClickConsumer.Listener {

    /**
     * Both lookup tables are null: the layout has no included layouts and no views located only by
     * id, so mapBindings finds all seven views by their binding tags.
     */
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
    private final android.widget.TextView mboundView3;
    // variables
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback30;
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback29;
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback28;

    public ItemMineSpecialFollowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is the number of tagged views. mapBindings returns them in an array indexed by tag
        // number, and the private constructor casts each entry to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemMineSpecialFollowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // The binding tags are only needed to locate the views, so each one is cleared once its
        // view is held in a field.
        this.fansFollowEachUsBtn.setTag(null);
        this.fansUnFollowBtn.setTag(null);
        this.itemFansAvaterIv.setTag(null);
        this.itemFansLevelIv.setTag(null);
        this.itemFansNameTv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Links the root view back to this binding so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        mCallback30 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 2);
        mCallback29 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 3);
        mCallback28 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 1);
        // Must come last, after every view field and callback exists, because it schedules the
        // first executeBindings pass that reads them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so it replaces the all-ones starting value with
                // bit 0x8 alone. Because 0x8 & 0xa is non-zero, the next pass both rebinds the
                // data views and attaches the click listeners.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any variable change or full invalidation has not yet been applied by
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 12, 4 and 3 select itemEvent, data and btnEvent. Any other id returns false, telling
        // the caller this layout has no such variable. A value of the wrong type fails its cast
        // with a ClassCastException.
        boolean variableSet = true;
            if (12 == variableId) {
                setItemEvent((com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.FollowEntity>) variable);
            }
            else if (4 == variableId) {
                setData((com.velvoto.titan.mvvm.entity.FollowEntity) variable);
            }
            else if (3 == variableId) {
                setBtnEvent((com.dalnebex.rhine.functional.Consumer<java.lang.Integer>) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setItemEvent(@Nullable com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.FollowEntity> ItemEvent) {
        this.mItemEvent = ItemEvent;
        synchronized(this) {
            // Bit 0x1 guards no branch in executeBindings, so the rebind it requests changes no
            // view. The new consumer still takes effect because the row click reads mItemEvent
            // when it fires.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable com.velvoto.titan.mvvm.entity.FollowEntity Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x2 falls inside mask 0xa, so the next pass re-reads every field of Data. A null
            // Data makes those views show the default values.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setBtnEvent(@Nullable com.dalnebex.rhine.functional.Consumer<java.lang.Integer> BtnEvent) {
        this.mBtnEvent = BtnEvent;
        synchronized(this) {
            // Like bit 0x1, bit 0x4 drives no view update. Both button clicks read mBtnEvent at
            // click time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags inside the lock means a setter called while this pass runs
        // sets fresh bits and causes another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.FollowEntity> itemEvent = mItemEvent;
        com.velvoto.titan.mvvm.entity.FollowEntity data = mData;
        com.dalnebex.rhine.functional.Consumer<java.lang.Integer> btnEvent = mBtnEvent;
        java.lang.String dataIcon = null;
        java.lang.String dataNick_name = null;
        int levelIcon = 0;
        int followBtnVisivity = 0;
        int dataFans = 0;
        java.lang.String dataLevel_code = null;
        int unFollowVisivity = 0;
        java.lang.String fansCount = null;
        boolean data_is_special = false;

        // Mask 0xa matches a data change (0x2) or full invalidation (0x8).
        if ((dirtyFlags & 0xaL) != 0) {



                // With null data the locals keep their defaults: fans 0, is_special false, and
                // null icon, nickname and level code. These defaults still flow through showFans
                // and showLevelIcon below.
                if (data != null) {
                    // read data.icon
                    dataIcon = data.getIcon();
                    // read data.fans
                    dataFans = data.getFans();
                    // read data.is_special
                    data_is_special = data.is_special();
                    // read data.nick_name
                    dataNick_name = data.getNick_name();
                    // read data.level_code
                    dataLevel_code = data.getLevel_code();
                }
            if((dirtyFlags & 0xaL) != 0) {
                if(data_is_special) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }


                // read IntelligenceBindUtil.showFans(data.fans)
                fansCount = com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceBindUtil.showFans(dataFans);
            // read data.is_special ? View.GONE : View.VISIBLE
            unFollowVisivity = ((data_is_special) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read data.is_special ? View.VISIBLE : View.GONE
            followBtnVisivity = ((data_is_special) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read IntelligenceBindUtil.showLevelIcon(data.level_code)
            levelIcon = com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceBindUtil.showLevelIcon(dataLevel_code);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Exactly one of the two buttons is visible. When is_special is true,
            // fansFollowEachUsBtn shows and fansUnFollowBtn is gone. When it is false, or data is
            // null, the reverse holds.
            this.fansFollowEachUsBtn.setVisibility(followBtnVisivity);
            this.fansUnFollowBtn.setVisibility(unFollowVisivity);
            com.velvoto.titan.mvvm.bind.ImageViewBindKt.setImageSrcCricle(this.itemFansAvaterIv, dataIcon, 0);
            this.itemFansLevelIv.setImageResource(levelIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemFansNameTv, dataNick_name);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, fansCount);
        }
        // Only full invalidation attaches the listeners, once from the constructor or on a later
        // invalidateAll. They need no re-attaching when variables change.
        if ((dirtyFlags & 0x8L) != 0) {

                // fansFollowEachUsBtn gets source id 3 and fansUnFollowBtn gets id 2. Swapping
                // these callbacks would swap the 1 and the 0 that btnEvent receives.
                com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.fansFollowEachUsBtn, mCallback29, (java.lang.Long)null);
                com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.fansUnFollowBtn, mCallback30, (java.lang.Long)null);
                com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.mboundView0, mCallback28, (java.lang.Long)null);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackAccept(int sourceId , android.view.View callbackArg_0) {
        boolean androidxDatabindingViewDataBindingSafeUnboxMItemEventNull = false;
        // The consumers and data are read at click time, so a click delivers whatever was set
        // last, even if no rebind has run since.
        com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.FollowEntity> itemEvent = mItemEvent;
        com.velvoto.titan.mvvm.entity.FollowEntity data = mData;
        boolean androidxDatabindingViewDataBindingSafeUnboxMItemEventNull1 = false;
        com.dalnebex.rhine.functional.Consumer<java.lang.Integer> btnEvent = mBtnEvent;

        switch(sourceId) {
            case 1: {
                // item Event

                androidxDatabindingViewDataBindingSafeUnboxMItemEventNull = (itemEvent) != (null);
                // A null consumer makes the click do nothing. Data may be null and is passed on as
                // it is.
                if (androidxDatabindingViewDataBindingSafeUnboxMItemEventNull) {


                    itemEvent.accept(data);
                }
                break;
            }
            case 2: {
                // unfollow click

                androidxDatabindingViewDataBindingSafeUnboxMItemEventNull1 = (btnEvent) != (null);
                if (androidxDatabindingViewDataBindingSafeUnboxMItemEventNull1) {


                    // btnEvent receives 0 from the unfollow button and 1 from the follow button,
                    // so a single consumer can tell the two apart.
                    btnEvent.accept(0);
                }
                break;
            }
            case 3: {
                // follow click

                androidxDatabindingViewDataBindingSafeUnboxMItemEventNull1 = (btnEvent) != (null);
                if (androidxDatabindingViewDataBindingSafeUnboxMItemEventNull1) {


                    btnEvent.accept(1);
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the super constructor gets a local field count
        // of 0, so there is never a field change to react to.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemEvent
        flag 1 (0x2L): data
        flag 2 (0x4L): btnEvent
        flag 3 (0x8L): null
    flag mapping end*/
}

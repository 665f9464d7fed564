/*
 * Binds one FollowEntity row of item_follow to its views and turns taps on the row and on three
 * follow-state buttons into consumer calls. Each setter stores its value, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears the bits. When data
 * (0x2) or a full refresh (0x8) is pending, it derives the fans text, level icon, container
 * visibility and which-button state through IntelligenceBindUtil. Click consumers are attached
 * once on full refresh and report a source id to _internalCallbackAccept, which reads the current
 * consumers and entity at tap time.
 */
package com.velvoto.titan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalnebex.rhine.functional.Consumer;
import com.velvoto.titan.generated.callback.ViewClickConsumer;
import com.velvoto.titan.mvvm.entity.FollowEntity;
import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceBindUtil;

/**
 * Implements ViewClickConsumer.Listener so the four click consumers built in the constructor call
 * back here, each with its own source id.
 */
public class ItemFollowBindingImpl extends ItemFollowBinding implements ViewClickConsumer.Listener {

    /**
     * Both values are null: there are no included bindings and no id-only views, so mapBindings
     * finds all nine views from their binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The root (slot 0), the fans text (slot 3) and the follow-button container (slot 5) have no
     * public field in ItemFollowBinding, so they are kept privately here.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView5;
    // listeners
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback101;
    /**
     * Source ids set in the constructor are mCallback101 = 1 for the row, 102 = 2, 103 = 3 and 104
     * = 4. The id, not the field name, picks the case in _internalCallbackAccept.
     */
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback104;
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback102;
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback103;

    /**
     * mapBindings fills a nine-slot array from root. The private constructor casts each slot to a
     * fixed view type, so the slot indices must match the layout.
     */
    public ItemFollowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemFollowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local observable fields. Slots 7, 8, 6, 1, 4 and 2 fill the follow,
        // follow-each-other, unfollow, avatar, level and name fields, in that order.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tag each bound view carried in the layout, which mapBindings used to locate
        // it.
        this.fansFollowBtn.setTag(null);
        this.fansFollowEachUsBtn.setTag(null);
        this.fansUnFollowBtn.setTag(null);
        this.itemFansAvaterIv.setTag(null);
        this.itemFansLevelIv.setTag(null);
        this.itemFansNameTv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
        this.mboundView5.setTag(null);
        // Stores this binding on the root view so that a later binding lookup on that view returns
        // this object.
        setRootTag(root);
        // listeners
        mCallback101 = new ViewClickConsumer(this, 1);
        mCallback104 = new ViewClickConsumer(this, 4);
        mCallback102 = new ViewClickConsumer(this, 2);
        mCallback103 = new ViewClickConsumer(this, 3);
        // Must come after the consumers are built, because the first pass attaches them. Setting
        // only 0x8 also makes that pass bind the data views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so pending setter bits are replaced. 0x8 still matches
                // mask 0xa in executeBindings, so data views are rebound as well.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including 0x1 and 0x4, which cause no view updates.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Uses the same ids the setters pass to notifyPropertyChanged: 12 for the item consumer, 4
        // for the data and 3 for the button consumer. Any other id returns false without changes.
        // A value that is not a Consumer or a FollowEntity fails the cast.
        boolean variableSet = true;
        if (12 == variableId) {
            setItemEvent((Consumer<FollowEntity>) variable);
        }
        else if (4 == variableId) {
            setData((FollowEntity) variable);
        }
        else if (3 == variableId) {
            setBtnEvent((Consumer<Integer>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemEvent(@Nullable Consumer<FollowEntity> ItemEvent) {
        // Bit 0x1 is outside masks 0xa and 0x8, so no view changes. Taps pick up the new consumer
        // because they read mItemEvent when they happen.
        this.mItemEvent = ItemEvent;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable FollowEntity Data) {
        // Bit 0x2 falls within mask 0xa, so the next pass re-reads every shown field. Null data
        // binds default values.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setBtnEvent(@Nullable Consumer<Integer> BtnEvent) {
        // Bit 0x4 also causes no view work. The button consumer is read only when a tap happens.
        this.mBtnEvent = BtnEvent;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered observable fields there is nothing to react to, so this always
        // returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags under the lock. A setter that runs meanwhile marks the fresh
        // mDirtyFlags and gets its own later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velvoto.titan.mvvm.entity.FollowEntity data = mData;
        java.lang.String dataNickName = null;
        int dataFollowedUserId = 0;
        java.lang.String dataIcon = null;
        java.lang.String dataLevelCode = null;
        int dataFollowedMe = 0;
        int dataFans = 0;
        java.lang.String dataShowFansFans = null;
        // The consumers are copied here but are used only in the tap handler. All derived locals
        // start at 0, null or false.
        com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.FollowEntity> itemEvent = mItemEvent;
        int dataFollowedHim = 0;
        com.dalnebex.rhine.functional.Consumer<java.lang.Integer> btnEvent = mBtnEvent;
        int dataShowLevelIconLevelCode = 0;
        int dataWhichFollow = 0;
        boolean dataIsShowFollowBtn = false;
        boolean dataWhichFollowInt0 = false;
        boolean dataWhichFollowInt1 = false;
        boolean dataWhichFollowInt2 = false;
        int dataIsShowFollowBtnVisibility = 0;
        int dataWhichFollowInt0Visibility = 0;
        int dataWhichFollowInt1Visibility = 0;
        int dataWhichFollowInt2Visibility = 0;

        // This block runs when data was set (0x2) or on a full refresh (0x8).
        if ((dirtyFlags & 0xaL) != 0) {



                // With null data every field keeps its default, yet the helper calls below still
                // run, for example isShowFollowBtn(0) and showFans(0).
                if (data != null) {
                    // read data.followed_user_id
                    dataFollowedUserId = data.getFollowed_user_id();
                    // read data.followed_me
                    dataFollowedMe = data.getFollowed_me();
                    // read data.icon
                    dataIcon = data.getIcon();
                    // read data.fans
                    dataFans = data.getFans();
                    // read data.followed_him
                    dataFollowedHim = data.getFollowed_him();
                    // read data.nick_name
                    dataNickName = data.getNick_name();
                    // read data.level_code
                    dataLevelCode = data.getLevel_code();
                }


                // read IntelligenceBindUtil.isShowFollowBtn(data.followed_user_id)
                dataIsShowFollowBtn = IntelligenceBindUtil.isShowFollowBtn(dataFollowedUserId);
                // read IntelligenceBindUtil.showFans(data.fans)
                dataShowFansFans = IntelligenceBindUtil.showFans(dataFans);
                // read IntelligenceBindUtil.isWhichFollow(data.followed_him, data.followed_me)
                dataWhichFollow = IntelligenceBindUtil.isWhichFollow(dataFollowedHim, dataFollowedMe);
                // read IntelligenceBindUtil.showLevelIcon(data.level_code)
                dataShowLevelIconLevelCode = IntelligenceBindUtil.showLevelIcon(dataLevelCode);
            if((dirtyFlags & 0xaL) != 0) {
                if(dataIsShowFollowBtn) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // The container mboundView5 is shown only when isShowFollowBtn(followed_user_id)
                // is true, so for this row type the followed user's id, not the viewer-facing
                // user_id, decides it.
                dataIsShowFollowBtnVisibility = ((dataIsShowFollowBtn) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // At most one flag is true. A value outside 0 to 2 hides all three buttons. For
                // example, isWhichFollow returning 1 shows only fansFollowBtn.
                dataWhichFollowInt0 = (dataWhichFollow) == (0);
                dataWhichFollowInt1 = (dataWhichFollow) == (1);
                dataWhichFollowInt2 = (dataWhichFollow) == (2);
            if((dirtyFlags & 0xaL) != 0) {
                if(dataWhichFollowInt0) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(dataWhichFollowInt1) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(dataWhichFollowInt2) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                dataWhichFollowInt0Visibility = ((dataWhichFollowInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                dataWhichFollowInt1Visibility = ((dataWhichFollowInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                dataWhichFollowInt2Visibility = ((dataWhichFollowInt2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {

                // Unfollow is shown for 0, follow for 1 and follow-each-other for 2. These match
                // the codes those buttons send when tapped.
                this.fansFollowBtn.setVisibility(dataWhichFollowInt1Visibility);
                this.fansFollowEachUsBtn.setVisibility(dataWhichFollowInt2Visibility);
                this.fansUnFollowBtn.setVisibility(dataWhichFollowInt0Visibility);
                // Passes the icon string (null when data is null) to
                // ImageViewBindKt.setImageSrcCricle with 0 as its third argument.
                com.velvoto.titan.mvvm.bind.ImageViewBindKt.setImageSrcCricle(this.itemFansAvaterIv, dataIcon, 0);
                // The int from showLevelIcon is used as a drawable resource id.
                this.itemFansLevelIv.setImageResource(dataShowLevelIconLevelCode);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemFansNameTv, dataNickName);
                // mboundView3 shows the text that showFans builds from the fans count.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataShowFansFans);
                this.mboundView5.setVisibility(dataIsShowFollowBtnVisibility);
        }
        // Runs only on a full refresh. The constructor's invalidateAll is the first such pass, and
        // the final consumers never need to be attached again.
        if ((dirtyFlags & 0x8L) != 0) {

                // Follow → mCallback103 (id 3), follow-each-other → 104 (id 4), unfollow → 102 (id
                // 2), row → 101 (id 1). The third argument is null.
                com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.fansFollowBtn, (mCallback103), (null));
                com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.fansFollowEachUsBtn, (mCallback104), (null));
                com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.fansUnFollowBtn, (mCallback102), (null));
                com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.mboundView0, (mCallback101), (null));
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackAccept(int sourceId , android.view.View callbackArg_0) {
        // sourceId comes from the consumer that fired. Ids other than 1 to 4 are ignored.
        switch(sourceId) {
            case 1: {
                // itemEvent
                com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.FollowEntity> itemEvent = mItemEvent;
                // data
                com.velvoto.titan.mvvm.entity.FollowEntity data = mData;
                // itemEvent != null
                boolean mItemEventJavaLangObjectNull = false;
                mItemEventJavaLangObjectNull = (itemEvent) != (null);
                if (mItemEventJavaLangObjectNull) {




                    // The entity is read at tap time and is null if setData was never called or
                    // was called with null.
                    itemEvent.accept(data);
                }
                break;
            }
            case 2: {
                // The unfollow button (mCallback102) sends code 0.
                java.lang.Integer param = 0;
                // btnEvent
                com.dalnebex.rhine.functional.Consumer<java.lang.Integer> btnEvent = mBtnEvent;
                // btnEvent != null
                boolean btnEventJavaLangObjectNull = false;
                // If no button consumer is set, the tap is dropped.
                btnEventJavaLangObjectNull = (btnEvent) != (null);
                if (btnEventJavaLangObjectNull) {




                    btnEvent.accept(param);
                }
                break;
            }
            case 3: {
                // The follow button (mCallback103) sends code 1.
                java.lang.Integer param = 1;
                // btnEvent
                com.dalnebex.rhine.functional.Consumer<java.lang.Integer> btnEvent = mBtnEvent;
                // btnEvent != null
                boolean btnEventJavaLangObjectNull = false;
                btnEventJavaLangObjectNull = (btnEvent) != (null);
                if (btnEventJavaLangObjectNull) {




                    btnEvent.accept(param);
                }
                break;
            }
            case 4: {
                // The follow-each-other button (mCallback104) sends code 2.
                java.lang.Integer param = 2;
                // btnEvent
                com.dalnebex.rhine.functional.Consumer<java.lang.Integer> btnEvent = mBtnEvent;
                // btnEvent != null
                boolean btnEventJavaLangObjectNull = false;
                btnEventJavaLangObjectNull = (btnEvent) != (null);
                if (btnEventJavaLangObjectNull) {




                    btnEvent.accept(param);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds one FansEntity row to its views and turns taps on the row and on three follow-state
 * buttons into consumer calls. Each setter stores its value, sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings then takes and clears those bits. When the data bit 0x2 or
 * the full-refresh bit 0x8 is set, it reads the entity, derives text, image and visibility values
 * through IntelligenceBindUtil, and writes them to the views. Click consumers are attached once
 * under 0x8 and report a source id to _internalCallbackAccept, which reads the current consumers
 * and entity at tap time.
 */
package com.velvoto.titan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalnebex.rhine.functional.Consumer;
import com.velvoto.titan.generated.callback.ViewClickConsumer;
import com.velvoto.titan.mvvm.entity.FansEntity;
import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceBindUtil;

/**
 * Implements ViewClickConsumer.Listener so each of the four click consumers built in the
 * constructor calls back into this object with its own source id.
 */
public class ItemFansBindingImpl extends ItemFansBinding implements ViewClickConsumer.Listener {

    /**
     * Both values are null: the layout has no included bindings and no id-only views, so
     * mapBindings finds all nine views from their binding tags.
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
     * The root (slot 0), the fans-count text (slot 3) and the follow-button container (slot 5)
     * have no public field in the superclass, so they are kept privately here.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView5;
    // listeners
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback39;
    /**
     * Source ids set in the constructor are mCallback38 = 1 for the row, 39 = 2, 40 = 3 and 41 =
     * 4. The id, not the field name, picks the case in _internalCallbackAccept.
     */
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback40;
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback38;
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback41;

    /**
     * mapBindings walks root and fills a nine-slot array with the marked views. The private
     * constructor then casts each slot to a fixed view type, so the slot indices must match the
     * layout.
     */
    public ItemFansBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemFansBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count, so no observable fields are registered. The six cast
        // slots become the inherited public view fields, in the superclass parameter order.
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
        // Stores this binding on the root view so that a later binding lookup on that view finds
        // this object.
        setRootTag(root);
        // listeners
        mCallback39 = new ViewClickConsumer(this, 2);
        mCallback40 = new ViewClickConsumer(this, 3);
        mCallback38 = new ViewClickConsumer(this, 1);
        mCallback41 = new ViewClickConsumer(this, 4);
        // Runs last, after all views and consumers exist. It replaces the all-ones initial value
        // of mDirtyFlags with 0x8, so the first pass binds both the data and the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, so any pending 0x1, 0x2 or 0x4 bits are dropped. 0x8 alone
        // still passes the 0xa test in executeBindings, so the data views are rebound as well.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock as the setters. Any bit counts as pending, including 0x1 and
        // 0x4, which bind nothing.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches on the same ids the setters pass to notifyPropertyChanged: 12 for the item
        // consumer, 4 for the data and 3 for the button consumer. An unknown id changes nothing
        // and returns false. A value that is not a Consumer or a FansEntity fails the cast.
        boolean variableSet = true;
        if (12 == variableId) {
            setItemEvent((Consumer<FansEntity>) variable);
        }
        else if (4 == variableId) {
            setData((FansEntity) variable);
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
    public void setItemEvent(@Nullable Consumer<FansEntity> ItemEvent) {
        // Bit 0x1 is outside both masks tested in executeBindings, so no view is updated. The new
        // consumer still takes effect because each tap reads mItemEvent.
        this.mItemEvent = ItemEvent;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable FansEntity Data) {
        // Bit 0x2 is inside mask 0xa, so the next pass re-reads every displayed field. Null is
        // accepted and binds default values.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setBtnEvent(@Nullable Consumer<Integer> BtnEvent) {
        // As with setItemEvent, bit 0x4 causes no view work, because taps read mBtnEvent when they
        // happen.
        this.mBtnEvent = BtnEvent;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero registered observable fields, no field change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock. A setter that runs during this pass sets
        // its bit in the fresh mDirtyFlags and gets a later pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataIcon = null;
        // The consumers are copied into locals here but are used only by the tap handler. Each
        // local below keeps its default (0, null or false) unless data is present.
        com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.FansEntity> itemEvent = mItemEvent;
        int dataFollowedMe = 0;
        com.velvoto.titan.mvvm.entity.FansEntity data = mData;
        java.lang.String dataShowFansFans = null;
        java.lang.String dataNickName = null;
        int dataWhichFollow = 0;
        int dataShowLevelIconLevelCode = 0;
        java.lang.String dataLevelCode = null;
        int dataFollowedHim = 0;
        int dataUserId = 0;
        com.dalnebex.rhine.functional.Consumer<java.lang.Integer> btnEvent = mBtnEvent;
        int dataFans = 0;
        boolean dataIsShowFollowBtn = false;
        boolean dataWhichFollowInt0 = false;
        boolean dataWhichFollowInt1 = false;
        boolean dataWhichFollowInt2 = false;
        int dataIsShowFollowBtnVisibility = 0;
        int dataWhichFollowInt0Visibility = 0;
        int dataWhichFollowInt1Visibility = 0;
        int dataWhichFollowInt2Visibility = 0;

        // 0xa is 0x2 (data set) or 0x8 (full refresh). A call that only changes consumers skips
        // this block.
        if ((dirtyFlags & 0xaL) != 0) {



                // With null data every field stays at its default, yet the helper calls below
                // still run, for example showFans(0) and isShowFollowBtn(0).
                if (data != null) {
                    // read data.followed_me
                    dataFollowedMe = data.getFollowed_me();
                    // read data.icon
                    dataIcon = data.getIcon();
                    // read data.fans
                    dataFans = data.getFans();
                    // read data.user_id
                    dataUserId = data.getUser_id();
                    // read data.followed_him
                    dataFollowedHim = data.getFollowed_him();
                    // read data.nick_name
                    dataNickName = data.getNick_name();
                    // read data.level_code
                    dataLevelCode = data.getLevel_code();
                }


                // read IntelligenceBindUtil.showFans(data.fans)
                dataShowFansFans = IntelligenceBindUtil.showFans(dataFans);
                // read IntelligenceBindUtil.isShowFollowBtn(data.user_id)
                dataIsShowFollowBtn = IntelligenceBindUtil.isShowFollowBtn(dataUserId);
                // read IntelligenceBindUtil.isWhichFollow(data.followed_him, data.followed_me)
                dataWhichFollow = IntelligenceBindUtil.isWhichFollow(dataFollowedHim, dataFollowedMe);
                // read IntelligenceBindUtil.showLevelIcon(data.level_code)
                dataShowLevelIconLevelCode = IntelligenceBindUtil.showLevelIcon(dataLevelCode);
            if((dirtyFlags & 0xaL) != 0) {
                if(dataIsShowFollowBtn) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // The follow-button container mboundView5 is shown only when
                // isShowFollowBtn(user_id) is true; otherwise it is GONE and takes no space.
                dataIsShowFollowBtnVisibility = ((dataIsShowFollowBtn) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // At most one of these three flags is true. A whichFollow value outside 0 to 2
                // hides all three buttons. For example, isWhichFollow returning 2 shows only
                // fansFollowEachUsBtn.
                dataWhichFollowInt0 = (dataWhichFollow) == (0);
                dataWhichFollowInt1 = (dataWhichFollow) == (1);
                dataWhichFollowInt2 = (dataWhichFollow) == (2);
            if((dirtyFlags & 0xaL) != 0) {
                if(dataWhichFollowInt0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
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
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                dataWhichFollowInt0Visibility = ((dataWhichFollowInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                dataWhichFollowInt1Visibility = ((dataWhichFollowInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                dataWhichFollowInt2Visibility = ((dataWhichFollowInt2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {

                // Unfollow is shown for 0, follow for 1 and follow-each-other for 2. These match
                // the codes the same buttons send to btnEvent when tapped.
                this.fansFollowBtn.setVisibility(dataWhichFollowInt1Visibility);
                this.fansFollowEachUsBtn.setVisibility(dataWhichFollowInt2Visibility);
                this.fansUnFollowBtn.setVisibility(dataWhichFollowInt0Visibility);
                // Passes the icon string (null when data is null) to
                // ImageViewBindKt.setImageSrcCricle with 0 as the third argument.
                com.velvoto.titan.mvvm.bind.ImageViewBindKt.setImageSrcCricle(this.itemFansAvaterIv, dataIcon, 0);
                // The int returned by showLevelIcon is used directly as a drawable resource id.
                this.itemFansLevelIv.setImageResource(dataShowLevelIconLevelCode);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemFansNameTv, dataNickName);
                // mboundView3 shows the string that showFans builds from the fans count.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataShowFansFans);
                this.mboundView5.setVisibility(dataIsShowFollowBtnVisibility);
        }
        // Runs only on a full refresh, which the constructor triggers once. The consumers are
        // final, so they never need to be attached again.
        if ((dirtyFlags & 0x8L) != 0) {

                // Row → mCallback38 (id 1), unfollow → 39 (id 2), follow → 40 (id 3),
                // follow-each-other → 41 (id 4). The third argument is passed as null.
                com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.fansFollowBtn, (mCallback40), (null));
                com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.fansFollowEachUsBtn, (mCallback41), (null));
                com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.fansUnFollowBtn, (mCallback39), (null));
                com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.mboundView0, (mCallback38), (null));
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackAccept(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to the ViewClickConsumer that fired. An id outside 1 to 4 does
        // nothing.
        switch(sourceId) {
            case 1: {
                // itemEvent
                com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.FansEntity> itemEvent = mItemEvent;
                // data
                com.velvoto.titan.mvvm.entity.FansEntity data = mData;
                // itemEvent != null
                boolean mItemEventJavaLangObjectNull = false;
                mItemEventJavaLangObjectNull = (itemEvent) != (null);
                if (mItemEventJavaLangObjectNull) {




                    // The entity is read at tap time. It is null if data was never set, and the
                    // consumer then receives null.
                    itemEvent.accept(data);
                }
                break;
            }
            case 2: {
                // The unfollow button (mCallback39) sends code 0.
                java.lang.Integer param = 0;
                // btnEvent
                com.dalnebex.rhine.functional.Consumer<java.lang.Integer> btnEvent = mBtnEvent;
                // btnEvent != null
                boolean btnEventJavaLangObjectNull = false;
                // If no button consumer is set, the tap is ignored.
                btnEventJavaLangObjectNull = (btnEvent) != (null);
                if (btnEventJavaLangObjectNull) {




                    btnEvent.accept(param);
                }
                break;
            }
            case 3: {
                // The follow button (mCallback40) sends code 1.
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
                // The follow-each-other button (mCallback41) sends code 2.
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

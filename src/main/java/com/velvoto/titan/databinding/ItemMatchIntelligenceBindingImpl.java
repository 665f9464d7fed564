/*
 * Implements the row binding. It maps the sixteen views of the layout, keeps dirty bits for the
 * three variables, and in executeBindings turns one MatchIntelligenceEntity into texts, images and
 * visibilities. Each setter stores its variable, sets a bit under the object lock, notifies the
 * property change and requests a rebind. executeBindings then takes and clears the bits and
 * updates views only for the bits it took. Four ViewClickConsumer callbacks are created once in
 * the constructor and attached on a full rebind. Each routes back through _internalCallbackAccept
 * by source id to the item or head Consumer.
 */
package com.velvoto.titan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalnebex.rhine.binding.ViewBindingKt;
import com.velvoto.titan.mvvm.bind.ImageViewBindKt;

/**
 * The Listener interface lets each click callback call back into this binding with its source id.
 */
public class ItemMatchIntelligenceBindingImpl extends ItemMatchIntelligenceBinding implements com.velvoto.titan.generated.callback.ViewClickConsumer.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no views located by id alone; every bound view is found through
        // the slots that mapBindings fills.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    /**
     * Shows the same showPrice text as itemTgoldTv, but it has no visibility rule of its own in
     * executeBindings.
     */
    @NonNull
    private final com.velvoto.titan.view.autofit.AutofitTextView mboundView11;
    /**
     * Visible only when data.betWin is Boolean.TRUE.
     */
    @NonNull
    private final android.widget.ImageView mboundView12;
    /**
     * Visible only when data.betWin is a non-null FALSE. When betWin is null, both this view and
     * mboundView12 are GONE.
     */
    @NonNull
    private final android.widget.ImageView mboundView13;
    // listeners
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback37;
    /**
     * Source id 2, attached to the avatar image. The click goes to the head consumer.
     */
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback35;
    /**
     * Source id 3, attached to textView2, which shows the nickname. The click goes to the head
     * consumer.
     */
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback36;
    /**
     * Source id 1, attached to the row root. The click goes to IntelligenceBindUtil.eventItem with
     * the item consumer.
     */
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback34;

    public ItemMatchIntelligenceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 16-slot array with the layout's views. The private
        // constructor below casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ItemMatchIntelligenceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order decides which view each field gets. For example, slot 0 is the root
        // ConstraintLayout, slot 1 the avatar and slot 2 the nickname TextView. The count of 0
        // observed fields means onFieldChange never has work.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // The views have been located, so their tags are reset to null here.
        this.highDataTv.setTag(null);
        this.itemContentTv.setTag(null);
        this.itemDateTv.setTag(null);
        this.itemFreeIv.setTag(null);
        this.itemLookIv.setTag(null);
        this.itemMatchIntelligenceLyt.setTag(null);
        this.itemTgoldTv.setTag(null);
        this.itemTimeTv.setTag(null);
        this.matchIntelligenceAvaterIv.setTag(null);
        this.matchIntelligenceLevelIv.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (com.velvoto.titan.view.autofit.AutofitTextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.ImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.ImageView) bindings[13];
        this.mboundView13.setTag(null);
        this.recentDataTv.setTag(null);
        this.textView2.setTag(null);
        // Stores this binding on the root view so that a later bind on the same view can find it.
        setRootTag(root);
        // listeners
        mCallback37 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 4);
        // Source ids match the views set up in executeBindings: 4 level icon (line above), 2
        // avatar, 3 nickname, 1 row root.
        mCallback35 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 2);
        mCallback36 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 3);
        mCallback34 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 1);
        // Sets the full-rebind bit and schedules the first pass. That pass fills every content
        // view and also attaches the click callbacks.
        invalidateAll();
    }

    /**
     * Replaces all pending bits with 0x8 alone. executeBindings tests 0x8 inside mask 0xa (0x2
     * data or 0x8 all), so every data-derived view is refreshed, and the 0x8 test reattaches the
     * click listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * True while a setter or invalidateAll has left bits that executeBindings has not yet taken.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by variable id: 12 is the item event, 4 the data and 10 the head event. Any other
     * id returns false, telling the caller this layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (12 == variableId) {
            setItemEvent((com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.MatchIntelligenceEntity>) variable);
        }
        else if (4 == variableId) {
            setData((com.velvoto.titan.mvvm.entity.MatchIntelligenceEntity) variable);
        }
        else if (10 == variableId) {
            setHeadEvent((com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.MatchIntelligenceEntity>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1, which no block of executeBindings tests. The row-click callback reads
     * mItemEvent only when the click happens, yet a rebind is still requested.
     */
    public void setItemEvent(@Nullable com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.MatchIntelligenceEntity> ItemEvent) {
        this.mItemEvent = ItemEvent;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    /**
     * Bit 0x2 is inside mask 0xa, so the next pass rereads every entity field and rewrites all
     * content views, even if only one field changed.
     */
    public void setData(@Nullable com.velvoto.titan.mvvm.entity.MatchIntelligenceEntity Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * Bit 0x4 likewise drives no view update. The avatar, nickname and level-icon callbacks read
     * mHeadEvent at click time.
     */
    public void setHeadEvent(@Nullable com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.MatchIntelligenceEntity> HeadEvent) {
        this.mHeadEvent = HeadEvent;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so every change report is ignored and false is
     * returned.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are taken and cleared under the lock. A setter called while views are being updated
        // therefore sets a fresh bit and gets another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copied once so the whole pass uses one consistent set of variables even if a setter
        // replaces a field meanwhile.
        com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.MatchIntelligenceEntity> itemEvent = mItemEvent;
        com.velvoto.titan.mvvm.entity.MatchIntelligenceEntity data = mData;
        com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.MatchIntelligenceEntity> headEvent = mHeadEvent;

        // Defaults stand when data is null: null strings, zero numbers and false flags. With null
        // data, info_type stays 0 and betWin stays null, which makes itemFreeIv visible.
        java.lang.Boolean dataBetWin = null;
        int dataAmount = 0;
        java.lang.String dataTitle = null;
        com.velvoto.titan.mvvm.entity.MatchIntelligenceStat dataStat = null;
        java.lang.String dataIcon = null;
        java.lang.String dataNickName = null;
        java.lang.String dataLevelCode = null;
        long dataCreateDate = 0;
        boolean dataBetWinNotNull = false;
        boolean dataBetWinNull = false;
        java.lang.String dataAmountShowPrice = null;
        int dataLevelCodeShowLevelIcon = 0;
        java.lang.String dataCreateDateEventOpenData = null;
        java.lang.String dataCreateDateEventOpenTime = null;
        java.lang.String dataStatTagRecent = null;
        java.lang.String dataStatTagHigh = null;
        boolean dataStatTagRecentNull = false;
        boolean dataStatTagHighNull = false;
        int dataStatTagRecentVisibility = 0;
        int dataStatTagHighVisibility = 0;
        boolean dataLoseRefund = false;
        boolean dataPaid = false;
        boolean dataBetWinFalse = false;
        boolean dataBetWinTrue = false;
        int dataBetWinTrueVisibility = 0;
        int dataInfoType = 0;
        boolean dataInfoTypeIsOne = false;
        boolean dataInfoTypeIsZero = false;
        boolean dataShowFund = false;
        int dataBetWinFalseVisibility = 0;
        int dataShowFundVisibility = 0;
        int dataInfoTypeIsZeroVisibility = 0;
        boolean dataNotPaid = false;
        int dataPaidVisibility = 0;
        boolean dataNotLoseRefund = false;
        int dataNotLoseRefundVisibility = 0;

        // Mask 0xa means data changed or full rebind. Inside these blocks, extra bits are ORed
        // only into the local dirtyFlags to record which branch a condition took, so later blocks
        // compute only what that branch needs.
        if ((dirtyFlags & 0xaL) != 0) {
                if (data != null) {
                    // read data.betWin
                    dataBetWin = data.getBetWin();
                    // read data.amount
                    dataAmount = data.getAmount();
                    // read data.title
                    dataTitle = data.getTitle();
                    // read data.stat
                    dataStat = data.getStat();
                    // read data.icon
                    dataIcon = data.getIcon();
                    // read data.nick_name
                    dataNickName = data.getNick_name();
                    // read data.level_code
                    dataLevelCode = data.getLevel_code();
                    // read data.create_date
                    dataCreateDate = data.getCreate_date();
                }


                // read data.betWin != null
                dataBetWinNotNull = (dataBetWin) != (null);
                // read data.betWin == null
                dataBetWinNull = (dataBetWin) == (null);
                // read IntelligenceBindUtil.showPrice(data.amount)
                dataAmountShowPrice = com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceBindUtil.showPrice(dataAmount);
                // read IntelligenceBindUtil.showLevelIcon(data.level_code)
                dataLevelCodeShowLevelIcon = com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceBindUtil.showLevelIcon(dataLevelCode);
                // read IntelligenceBindUtil.eventOpenData(data.create_date)
                dataCreateDateEventOpenData = com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceBindUtil.eventOpenData(dataCreateDate);
                // read IntelligenceBindUtil.eventOpenTime(data.create_date)
                dataCreateDateEventOpenTime = com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceBindUtil.eventOpenTime(dataCreateDate);


                // A non-null betWin sets 0x20, which enables the !betWin step later. A null betWin
                // sets 0x10 instead.
                if (dataBetWinNotNull) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x800000000L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x400000000L;
                }
                // A null betWin sets 0x2000, 0x20000 and 0x2000000. These bits later unlock
                // reading paid and lose_refund, testing info_type == 0 and testing info_type == 1,
                // so the free, fund, look and price views can only show when betWin is null.
                if (dataBetWinNull) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x1000000L;
                }


                // A null stat leaves both tags null, which hides recentDataTv and highDataTv
                // below.
                if (dataStat != null) {
                    // read data.stat.tag_recent
                    dataStatTagRecent = dataStat.getTag_recent();
                    // read data.stat.tag_high
                    dataStatTagHigh = dataStat.getTag_high();
                }


                // read data.stat.tag_recent == null
                dataStatTagRecentNull = (dataStatTagRecent) == (null);
                // read data.stat.tag_high == null
                dataStatTagHighNull = (dataStatTagHigh) == (null);


                if (dataStatTagRecentNull) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
                if (dataStatTagHighNull) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }


                // read (data.stat.tag_recent == null) ? (android.view.View.GONE) : (android.view.View.VISIBLE)
                dataStatTagRecentVisibility = ((dataStatTagRecentNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read (data.stat.tag_high == null) ? (android.view.View.GONE) : (android.view.View.VISIBLE)
                dataStatTagHighVisibility = ((dataStatTagHighNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Runs only when betWin is null. Both values feed isShowFund below.
        if ((dirtyFlags & 0x2000L) != 0) {

                if (data != null) {
                    // read data.lose_refund
                    dataLoseRefund = data.getLose_refund();
                    // read data.paid
                    dataPaid = data.getPaid();
                }
        }
        // Runs only when betWin is non-null, so safeUnbox here always sees a real Boolean.
        if ((dirtyFlags & 0x20L) != 0) {

                // read !(data.betWin)
                dataBetWinFalse = !ViewDataBinding.safeUnbox(dataBetWin);
        }
        // betWin TRUE makes mboundView12 VISIBLE. Null or FALSE hides it. For example, null is
        // replaced by Boolean.FALSE, unboxes to false and gives GONE.
        if ((dirtyFlags & 0xaL) != 0) {

                // read (data.betWin != null) ? (data.betWin) : (false)
                dataBetWinTrue = ViewDataBinding.safeUnbox((dataBetWinNotNull) ? (dataBetWin) : (java.lang.Boolean.FALSE));
                if (dataBetWinTrue) {
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x40000000L;
                }


                dataBetWinTrueVisibility = ((dataBetWinTrue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x2022000 is the union of the three bits set for a null betWin, so info_type is read
        // only in that case. Each sub-check then tests its own bit.
        if ((dirtyFlags & 0x2022000L) != 0) {

                if (data != null) {
                    // read data.info_type
                    dataInfoType = data.getInfo_type();
                }
                if ((dirtyFlags & 0x2000000L) != 0) {
                    // read data.info_type == 1
                    dataInfoTypeIsOne = (dataInfoType) == (1);
                }
                if ((dirtyFlags & 0x20000L) != 0) {
                    // read data.info_type == 0
                    dataInfoTypeIsZero = (dataInfoType) == (0);
                }
                if ((dirtyFlags & 0x2000L) != 0) {
                    // read IntelligenceBindUtil.isShowFund(data.info_type, data.paid, data.lose_refund)
                    dataShowFund = com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceBindUtil.isShowFund(dataInfoType, dataPaid, dataLoseRefund);
                }
        }
        // Collapses the branches. For a non-null betWin, the fund, info_type == 0 and info_type ==
        // 1 results become false; for a null betWin, the !betWin result becomes false. For
        // example, betWin TRUE with info_type 0 makes itemFreeIv and mboundView10 GONE.
        if ((dirtyFlags & 0xaL) != 0) {

                dataBetWinFalse = ((dataBetWinNotNull) ? (dataBetWinFalse) : (false));
                dataShowFund = ((dataBetWinNull) ? (dataShowFund) : (false));
                dataInfoTypeIsZero = ((dataBetWinNull) ? (dataInfoTypeIsZero) : (false));
                dataInfoTypeIsOne = ((dataBetWinNull) ? (dataInfoTypeIsOne) : (false));


                if (dataBetWinFalse) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
                if (dataShowFund) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
                if (dataInfoTypeIsZero) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
                // info_type == 1 sets 0x80000 and 0x20000000, the bits tested by the paid read
                // below.
                if (dataInfoTypeIsOne) {
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x10000000L;
                }


                dataBetWinFalseVisibility = ((dataBetWinFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                dataShowFundVisibility = ((dataShowFund) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                dataInfoTypeIsZeroVisibility = ((dataInfoTypeIsZero) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Runs only for info_type 1 under a null betWin. The !paid step additionally needs
        // 0x80000.
        if ((dirtyFlags & 0x20080000L) != 0) {

                if (data != null) {
                    // read data.paid
                    dataPaid = data.getPaid();
                }
                if ((dirtyFlags & 0x80000L) != 0) {
                    // read !(data.paid)
                    dataNotPaid = !dataPaid;
                }
        }
        // Outside the info_type == 1 case, both paid and !paid become false. itemLookIv then stays
        // GONE and the price chain below stops.
        if ((dirtyFlags & 0xaL) != 0) {

                dataNotPaid = ((dataInfoTypeIsOne) ? (dataNotPaid) : (false));
                dataPaid = ((dataInfoTypeIsOne) ? (dataPaid) : (false));


                // !paid sets 0x200, the bit that enables reading lose_refund for the price
                // visibility.
                if (dataNotPaid) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
                if (dataPaid) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }


                dataPaidVisibility = ((dataPaid) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Reached only for betWin null, info_type 1 and paid false.
        if ((dirtyFlags & 0x200L) != 0) {

                if (data != null) {
                    // read data.lose_refund
                    dataLoseRefund = data.getLose_refund();
                }
                // read !(data.lose_refund)
                dataNotLoseRefund = !dataLoseRefund;
        }
        // itemTgoldTv shows only for betWin null, info_type 1, paid false and lose_refund false.
        // With paid true instead, notPaid becomes false, notLoseRefund becomes false and the price
        // is GONE, while itemLookIv becomes VISIBLE.
        if ((dirtyFlags & 0xaL) != 0) {

                dataNotLoseRefund = ((dataNotPaid) ? (dataNotLoseRefund) : (false));


                if (dataNotLoseRefund) {
                        dirtyFlags |= 0x200000000L;
                }
                else {
                        dirtyFlags |= 0x100000000L;
                }


                dataNotLoseRefundVisibility = ((dataNotLoseRefund) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Every content view is written on each data or full rebind, nulls included, so a reused
        // row keeps nothing from its previous entity.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.highDataTv, dataStatTagHigh);
            this.highDataTv.setVisibility(dataStatTagHighVisibility);
            TextViewBindingAdapter.setText(this.itemContentTv, dataTitle);
            TextViewBindingAdapter.setText(this.itemDateTv, dataCreateDateEventOpenData);
            this.itemFreeIv.setVisibility(dataInfoTypeIsZeroVisibility);
            this.itemLookIv.setVisibility(dataPaidVisibility);
            TextViewBindingAdapter.setText(this.itemTgoldTv, dataAmountShowPrice);
            this.itemTgoldTv.setVisibility(dataNotLoseRefundVisibility);
            TextViewBindingAdapter.setText(this.itemTimeTv, dataCreateDateEventOpenTime);
            ImageViewBindKt.setImageSrcCricle(this.matchIntelligenceAvaterIv, dataIcon, 0);
            // showLevelIcon's int result goes straight to setImageResource, so it must be a valid
            // drawable resource id.
            this.matchIntelligenceLevelIv.setImageResource(dataLevelCodeShowLevelIcon);
            this.mboundView10.setVisibility(dataShowFundVisibility);
            TextViewBindingAdapter.setText(this.mboundView11, dataAmountShowPrice);
            this.mboundView12.setVisibility(dataBetWinTrueVisibility);
            this.mboundView13.setVisibility(dataBetWinFalseVisibility);
            TextViewBindingAdapter.setText(this.recentDataTv, dataStatTagRecent);
            this.recentDataTv.setVisibility(dataStatTagRecentVisibility);
            TextViewBindingAdapter.setText(this.textView2, dataNickName);
        }
        // The callbacks are final objects, so they are attached on a full rebind rather than on
        // each data change. Each reads the current variables when it fires.
        if ((dirtyFlags & 0x8L) != 0) {
            ViewBindingKt.setOnClickEvent(this.itemMatchIntelligenceLyt, mCallback34, (java.lang.Long) null);
            ViewBindingKt.setOnClickEvent(this.matchIntelligenceAvaterIv, mCallback35, (java.lang.Long) null);
            ViewBindingKt.setOnClickEvent(this.matchIntelligenceLevelIv, mCallback37, (java.lang.Long) null);
            ViewBindingKt.setOnClickEvent(this.textView2, mCallback36, (java.lang.Long) null);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackAccept(int sourceId , android.view.View callbackArg_0) {
        // Called by the ViewClickConsumer objects with their source id. The clicked view argument
        // is not used.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // itemEvent
                com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.MatchIntelligenceEntity> itemEvent = mItemEvent;
                // data
                com.velvoto.titan.mvvm.entity.MatchIntelligenceEntity data = mData;

                // Row click delegates both the current entity and the item consumer to
                // IntelligenceBindUtil.eventItem. Either may be null here.
                com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceBindUtil.eventItem(data, itemEvent);
                break;
            }
            // Level-icon click. Like ids 2 and 3, it passes the current entity, possibly null, to
            // the head consumer, and does nothing when no head consumer is set.
            case 4: {
                // localize variables for thread safety
                // headEvent
                com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.MatchIntelligenceEntity> headEvent = mHeadEvent;
                // data
                com.velvoto.titan.mvvm.entity.MatchIntelligenceEntity data = mData;
                // headEvent != null
                boolean headEventJavaLangObjectNull = false;



                headEventJavaLangObjectNull = (headEvent) != (null);
                if (headEventJavaLangObjectNull) {


                    headEvent.accept(data);
                }
                break;
            }
            // Avatar click, handled exactly like the level-icon and nickname clicks.
            case 2: {
                // localize variables for thread safety
                // data
                com.velvoto.titan.mvvm.entity.MatchIntelligenceEntity data = mData;
                // headEvent
                com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.MatchIntelligenceEntity> headEvent = mHeadEvent;
                // headEvent != null
                boolean headEventJavaLangObjectNull = false;



                headEventJavaLangObjectNull = (headEvent) != (null);
                if (headEventJavaLangObjectNull) {


                    headEvent.accept(data);
                }
                break;
            }
            // Nickname click on textView2, handled like ids 2 and 4.
            case 3: {
                // localize variables for thread safety
                // headEvent
                com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.MatchIntelligenceEntity> headEvent = mHeadEvent;
                // data
                com.velvoto.titan.mvvm.entity.MatchIntelligenceEntity data = mData;
                // headEvent != null
                boolean headEventJavaLangObjectNull = false;



                headEventJavaLangObjectNull = (headEvent) != (null);
                if (headEventJavaLangObjectNull) {


                    headEvent.accept(data);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

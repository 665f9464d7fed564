/*
 * Binds one PersonalIntelligenceEntity to a list-item layout. It sets the title, price, open date
 * and time, and a combined match line, and shows or hides icons based on betWin, info_type, paid
 * and lose_refund. Each setter stores its variable, sets a dirty bit and requests a rebind.
 * executeBindings later copies and clears the bits under the object lock, derives every value and
 * pushes them to the views. The field only ever holds bits 0x1, 0x2 and 0x4; higher bits live only
 * in the local copy of one pass and record which branches were taken. Taps on the root layout come
 * back through _internalCallbackAccept, which hands the current data and consumer to
 * IntelligenceBindUtil.
 */
package com.velvoto.titan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvoto.titan.R;

/**
 * Implements the click listener interface so mCallback57 can route taps on the root layout back
 * into _internalCallbackAccept with source id 1.
 */
public class ItemUserIntelligenceBindingImpl extends ItemUserIntelligenceBinding implements com.velvoto.titan.generated.callback.ViewClickConsumer.Listener {

    /**
     * Null because the layout has no included sub-layouts to map.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view ID to its slot in the bindings array, for a view found by ID rather than by
     * binding tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 12 is the only view found this way; it goes to the base class but gets no
        // setTag(null) below and no binding in executeBindings.
        sViewsWithIds.put(R.id.itemIntelligenceMatchLyt, 12);
    }
    // views
    @NonNull
    private final com.velvoto.titan.view.autofit.AutofitTextView mboundView11;
    /**
     * The mboundViewN fields hold views with no ID of their own, addressed only by their slot N in
     * the bindings array.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final com.velvoto.titan.view.autofit.AutofitTextView mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView7;
    @NonNull
    private final android.widget.ImageView mboundView8;
    // listeners
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback57;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemUserIntelligenceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the size of the bindings array, slots 0 to 12, which must match the highest slot
        // index used in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemUserIntelligenceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class that no observable fields are tracked, which is why
        // onFieldChange always returns false; the cast order must match the base constructor's
        // parameter order, and slot 0 is the root ConstraintLayout that receives clicks.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            );
        // Clears the tags that mapBindings used to locate each view, so the views carry no
        // leftover lookup tags.
        this.itemContentTv.setTag(null);
        this.itemDateTv.setTag(null);
        this.itemFreeIv.setTag(null);
        this.itemLookIv.setTag(null);
        this.itemMatchIntelligenceLyt.setTag(null);
        this.itemTgoldTv.setTag(null);
        this.itemTimeTv.setTag(null);
        this.mboundView11 = (com.velvoto.titan.view.autofit.AutofitTextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.velvoto.titan.view.autofit.AutofitTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        // Tags the root with this binding so the binding can later be found from the root view.
        setRootTag(root);
        // listeners
        mCallback57 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 1);
        // Called last, after every view field and the callback are assigned, because it schedules
        // the first executeBindings pass, which reads all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4 rather than OR-ing it in; 0x4 falls inside the 0x6 mask that gates
                // every value, so one full pass recomputes all views and also re-attaches the
                // click handler.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any of the three stored bits means a bind is still due; the higher bits never
            // survive in the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 12 is the item event and id 4 is the data; the cast throws
        // ClassCastException if a caller passes the wrong type for either id.
        if (12 == variableId) {
            setItemEvent((com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.PersonalIntelligenceEntity>) variable);
        }
        else if (4 == variableId) {
            setData((com.velvoto.titan.mvvm.entity.PersonalIntelligenceEntity) variable);
        }
        else {
            // Returning false lets the caller know this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemEvent(@Nullable com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.PersonalIntelligenceEntity> ItemEvent) {
        this.mItemEvent = ItemEvent;
        synchronized(this) {
            // No view value depends on bit 0x1, because the consumer is read only when a click
            // arrives; setting it still triggers a rebind pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable com.velvoto.titan.mvvm.entity.PersonalIntelligenceEntity Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and then zeroing under the lock means a setter that runs during this pass marks
        // fresh bits for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.PersonalIntelligenceEntity> ItemEvent = mItemEvent;
        com.velvoto.titan.mvvm.entity.PersonalIntelligenceEntity data = mData;
        java.lang.Boolean dataBetWin = null;
        boolean dataBetWinNotNull = false;
        boolean dataBetWinNull = false;
        java.lang.String dataShowMatchAllInfo = null;
        java.lang.String dataShowPrice = null;
        java.lang.String dataTitle = null;
        java.lang.String dataEventOpenTime = null;
        java.lang.String dataEventOpenData = null;

        // 0x6 is true after setData (0x2) or after invalidateAll (0x4); with only 0x1 set, no text
        // or visibility is recomputed.
        if ((dirtyFlags & 0x6L) != 0) {
            int dataAmount = 0;
            com.velvoto.titan.mvvm.entity.PersonalIntelligenceMatch dataMatch = null;
            int dataMatch_type = 0;
            long dataCreate_date = 0L;

            // When data is null every derived value keeps its default: null strings, zero numbers
            // and a null betWin.
            if (data != null) {
                // read data.betWin
                dataBetWin = data.getBetWin();
                // read data.amount
                dataAmount = data.getAmount();
                // read data.title
                dataTitle = data.getTitle();
                // read data.match
                dataMatch = data.getMatch();
                // read data.match_type
                dataMatch_type = data.getMatch_type();
                // read data.create_date
                dataCreate_date = data.getCreate_date();
            }

            dataBetWinNotNull = dataBetWin != null;
            dataBetWinNull = dataBetWin == null;
            // read ShowPrice(data.amount)
            dataShowPrice = com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceBindUtil.showPrice(dataAmount);
            // read EventOpenData(data.create_date)
            dataEventOpenData = com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceBindUtil.eventOpenData(dataCreate_date);
            // read EventOpenTime(data.create_date)
            dataEventOpenTime = com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceBindUtil.eventOpenTime(dataCreate_date);

            if((dirtyFlags & 0x6L) != 0) {
                if(dataBetWinNotNull) {
                        // These local bits only decide which lazy reads happen below: 0x10 allows
                        // computing !betWin, while 0x40000000 (set only when betWin is null)
                        // allows reading paid, lose_refund and the fund flag.
                        dirtyFlags |= 0x10L | 0x10000000L;
                    }
                else {
                        dirtyFlags |= 0x8L | 0x8000000L;
                    }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(dataBetWinNull) {
                        dirtyFlags |= 0x1000L | 0x40000L | 0x40000000L;
                    }
                else {
                        dirtyFlags |= 0x800L | 0x20000L | 0x20000000L;
                    }
            }

            long dataMatchMatchTime = 0L;
            int dataMatchType = 0;
            java.lang.String dataMatchLeagueName = null;
            java.lang.String dataMatchHomeName = null;
            java.lang.String dataMatchGuestName = null;
            java.lang.String dataMatchRound = null;
            // A null match still calls showMatchAllInfo, passing zeros and nulls for the match
            // fields alongside data.match_type.
            if (dataMatch != null) {
                // read data.match.leagueName
                dataMatchLeagueName = dataMatch.getLeagueName();
                // read data.match.homeName
                dataMatchHomeName = dataMatch.getHomeName();
                // read data.match.guestName
                dataMatchGuestName = dataMatch.getGuestName();
                // read data.match.round
                dataMatchRound = dataMatch.getRound();
                // read data.match.matchTime
                dataMatchMatchTime = dataMatch.getMatchTime();
                // read data.match.type
                dataMatchType = dataMatch.getType();
            }
            // read ShowMatchAllInfo(data.match.matchTime,data.match.type,data.match.leagueName,data.match.round,data.match_type,data.match.homeName,data.match.guestName)
            dataShowMatchAllInfo = com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceBindUtil.showMatchAllInfo(dataMatchMatchTime, dataMatchType, dataMatchLeagueName, dataMatchRound, dataMatch_type, dataMatchHomeName, dataMatchGuestName);
        }

        boolean dataLose_refund = false;
        boolean dataPaid = false;
        // Reads paid and lose_refund only when betWin is null, because those flags only affect
        // views in that case.
        if ((dirtyFlags & 0x40000000L) != 0 && data != null) {
            // read data.lose_refund
            dataLose_refund = data.getLose_refund();
            // read data.paid
            dataPaid = data.getPaid();
        }

        boolean dataBetWinFalse = false;
        if ((dirtyFlags & 0x10L) != 0) {
            // read !data.betWin
            dataBetWinFalse = !androidx.databinding.ViewDataBinding.safeUnbox(dataBetWin);
        }

        int dataBetWinViewVISIBLEViewGONE = 0;
        if ((dirtyFlags & 0x6L) != 0) {
            // A null betWin counts as false, so the win icon mboundView7 shows only for
            // Boolean.TRUE.
            boolean dataBetWinTrue = androidx.databinding.ViewDataBinding.safeUnbox(dataBetWinNotNull ? dataBetWin : java.lang.Boolean.FALSE);
            if((dirtyFlags & 0x6L) != 0) {
                if(dataBetWinTrue) {
                        dirtyFlags |= 0x400000L;
                    }
                else {
                        dirtyFlags |= 0x200000L;
                    }
            }
            dataBetWinViewVISIBLEViewGONE = dataBetWinTrue ? View.VISIBLE : View.GONE;
        }

        boolean dataInfo_type1 = false;
        boolean dataShowFund = false;
        boolean dataInfo_type0 = false;
        // 0x40041000 combines 0x40000000, 0x40000 and 0x1000, all set together when betWin is
        // null, so info_type is read only in that case.
        if ((dirtyFlags & 0x40041000L) != 0) {
            int dataInfo_type = 0;
            if (data != null) {
                // read data.info_type
                dataInfo_type = data.getInfo_type();
            }
            if ((dirtyFlags & 0x40000L) != 0) {
                dataInfo_type1 = dataInfo_type == 1;
            }
            if ((dirtyFlags & 0x40000000L) != 0) {
                // read ShowFund(data.info_type,data.paid,data.lose_refund)
                dataShowFund = com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceBindUtil.isShowFund(dataInfo_type, dataPaid, dataLose_refund);
            }
            if ((dirtyFlags & 0x1000L) != 0) {
                dataInfo_type0 = dataInfo_type == 0;
            }
        }

        int dataBetLoseViewVISIBLEViewGONE = 0;
        int dataInfo_type0ViewVISIBLEViewGONE = 0;
        int dataShowFundViewVISIBLEViewGONE = 0;
        if ((dirtyFlags & 0x6L) != 0) {
            // a lost bet is only shown when betWin is set, the other states only when it is not
            dataBetWinFalse = dataBetWinNotNull ? dataBetWinFalse : false;
            // Example: betWin TRUE gives betWinNotNull true and betWinFalse false, so mboundView7
            // is visible and mboundView8, itemFreeIv, mboundView5, itemLookIv and itemTgoldTv are
            // all gone.
            dataInfo_type0 = dataBetWinNull ? dataInfo_type0 : false;
            dataInfo_type1 = dataBetWinNull ? dataInfo_type1 : false;
            dataShowFund = dataBetWinNull ? dataShowFund : false;
            if((dirtyFlags & 0x6L) != 0) {
                if(dataBetWinFalse) {
                        dirtyFlags |= 0x10000L;
                    }
                else {
                        dirtyFlags |= 0x8000L;
                    }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(dataInfo_type0) {
                        dirtyFlags |= 0x400L;
                    }
                else {
                        dirtyFlags |= 0x200L;
                    }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(dataInfo_type1) {
                        dirtyFlags |= 0x4000L | 0x100000L;
                    }
                else {
                        dirtyFlags |= 0x2000L | 0x80000L;
                    }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(dataShowFund) {
                        dirtyFlags |= 0x1000000L;
                    }
                else {
                        dirtyFlags |= 0x800000L;
                    }
            }
            dataBetLoseViewVISIBLEViewGONE = dataBetWinFalse ? View.VISIBLE : View.GONE;
            dataInfo_type0ViewVISIBLEViewGONE = dataInfo_type0 ? View.VISIBLE : View.GONE;
            dataShowFundViewVISIBLEViewGONE = dataShowFund ? View.VISIBLE : View.GONE;
        }
        else {
            // Without 0x6 no view is updated, so the value only needs to stay false.
            dataInfo_type1 = false;
        }

        boolean dataNotPaid = false;
        // 0x104000 is set only when info_type is 1 (and betWin null); paid is read again because
        // the read at the earlier step also depended on betWin being null.
        if ((dirtyFlags & 0x104000L) != 0) {
            if (data != null) {
                // read data.paid
                dataPaid = data.getPaid();
            }
            if ((dirtyFlags & 0x4000L) != 0) {
                dataNotPaid = !dataPaid;
            }
        }

        int dataPaidViewVISIBLEViewGONE = 0;
        if ((dirtyFlags & 0x6L) != 0) {
            // Paid and not-paid are shown only for info_type 1; for any other type both collapse
            // to false, so itemLookIv is gone.
            dataNotPaid = dataInfo_type1 ? dataNotPaid : false;
            dataPaid = dataInfo_type1 ? dataPaid : false;
            if((dirtyFlags & 0x6L) != 0) {
                if(dataNotPaid) {
                        dirtyFlags |= 0x100L;
                    }
                else {
                        dirtyFlags |= 0x80L;
                    }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(dataPaid) {
                        dirtyFlags |= 0x40L;
                    }
                else {
                        dirtyFlags |= 0x20L;
                    }
            }
            dataPaidViewVISIBLEViewGONE = dataPaid ? View.VISIBLE : View.GONE;
        }
        else {
            dataNotPaid = false;
        }

        boolean dataNotLose_refund = false;
        if ((dirtyFlags & 0x100L) != 0) {
            // read !data.lose_refund
            dataNotLose_refund = data != null ? !data.getLose_refund() : !dataLose_refund;
        }

        int dataNotLose_refundViewVISIBLEViewGONE = 0;
        if ((dirtyFlags & 0x6L) != 0) {
            // Example: betWin null, info_type 1, paid false, lose_refund false gives info_type1
            // true, notPaid true and notLose_refund true, so itemTgoldTv is visible while
            // itemLookIv is gone.
            dataNotLose_refund = dataNotPaid ? dataNotLose_refund : false;
            if((dirtyFlags & 0x6L) != 0) {
                if(dataNotLose_refund) {
                        dirtyFlags |= 0x4000000L;
                    }
                else {
                        dirtyFlags |= 0x2000000L;
                    }
            }
            dataNotLose_refundViewVISIBLEViewGONE = dataNotLose_refund ? View.VISIBLE : View.GONE;
        }

        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemContentTv, dataTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemDateTv, dataEventOpenData);
            this.itemFreeIv.setVisibility(dataInfo_type0ViewVISIBLEViewGONE);
            this.itemLookIv.setVisibility(dataPaidViewVISIBLEViewGONE);
            this.itemTgoldTv.setVisibility(dataNotLose_refundViewVISIBLEViewGONE);
            // itemTgoldTv and mboundView6 both show the same showPrice text; their visibilities
            // come from different rules.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemTgoldTv, dataShowPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemTimeTv, dataEventOpenTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, dataShowMatchAllInfo);
            this.mboundView5.setVisibility(dataShowFundViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, dataShowPrice);
            this.mboundView7.setVisibility(dataBetWinViewVISIBLEViewGONE);
            this.mboundView8.setVisibility(dataBetLoseViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // This runs only for a full invalidation, because mCallback57 is final and never
            // changes after construction.
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.itemMatchIntelligenceLyt, mCallback57, (java.lang.Long) null);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackAccept(int sourceId, View callbackArg_0) {
        // Reads mItemEvent and mData at tap time, so the latest values set are used even if no
        // rebind has run; sourceId is not consulted.
        com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.PersonalIntelligenceEntity> ItemEvent = mItemEvent;
        com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceBindUtil.eventPersonalIntelligenceItem(mData, ItemEvent);
    }
}

/*
 * Fills the personal intelligence item from one entity. It sets the title, nickname, price, dates,
 * match summary and stat tag texts, a circular avatar and a level icon, and decides whether the
 * win, lose, free, fund, look and price markers are visible. Setters store a variable, set its
 * dirty bit and request a rebind. executeBindings later snapshots and clears the bits, derives
 * every value through IntelligenceBindUtil helpers and writes all views in one pass. Bits above
 * the three variable bits live only within one pass and record which branch of each conditional
 * was taken, so that only the fields that branch needs are read. A single click callback is
 * attached during a full rebind and forwards the current entity and consumer to
 * IntelligenceBindUtil.
 */
package com.velvoto.titan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalnebex.rhine.binding.ViewBindingKt;
import com.dalnebex.rhine.functional.Consumer;
import com.velvoto.titan.R;
import com.velvoto.titan.mvvm.bind.ImageViewBindKt;
import com.velvoto.titan.mvvm.entity.PersonalIntelligenceEntity;
import com.velvoto.titan.mvvm.entity.PersonalIntelligenceMatch;
import com.velvoto.titan.mvvm.entity.PersonalIntelligenceStat;
import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceBindUtil;

public class ItemPersonalIntelligenceBindingImpl extends ItemPersonalIntelligenceBinding implements com.velvoto.titan.generated.callback.ViewClickConsumer.Listener {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only itemIntelligenceMatchLyt is located by resource id, at slot 17 of the 18-slot
        // bindings array; the other slots are matched by their binding tags, and its tag is the
        // one the constructor leaves untouched.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.itemIntelligenceMatchLyt, 17);
    }
    // views
    @NonNull
    private final com.velvoto.titan.view.autofit.AutofitTextView mboundView11;
    /**
     * Visible only when betWin is Boolean.TRUE.
     */
    @NonNull
    private final android.widget.ImageView mboundView12;
    /**
     * Visible only when betWin is non-null and false.
     */
    @NonNull
    private final android.widget.ImageView mboundView13;
    /**
     * Container visible only when betWin is null and isShowFund returns true.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    /**
     * Shows the summary built by showMatchAllInfo.
     */
    @NonNull
    private final com.velvoto.titan.view.autofit.AutofitTextView mboundView16;
    /**
     * Click listener with source id 1 that routes to _internalCallbackAccept; it is created once
     * and reused across rebinds.
     */
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback29;

    public ItemPersonalIntelligenceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and returns an 18-element array indexed by binding
        // slot; the private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ItemPersonalIntelligenceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why onFieldChange can always
        // return false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Each captured view's binding tag is reset once the view is held in a field; setRootTag
        // then records this binding on the root so a later bind can find it.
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
        this.mboundView16 = (com.velvoto.titan.view.autofit.AutofitTextView) bindings[16];
        this.mboundView16.setTag(null);
        this.recentDataTv.setTag(null);
        this.textView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback29 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0x4 is set. Every data-driven branch tests the mask 0x6 and the listener
            // branch tests 0x4, so a full invalidation rebinds everything. The assignment
            // overwrites any bits already pending instead of OR-ing them.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including a lone 0x1 from setItemEvent, even though
            // that bit changes no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 12 and 4 are the ids setItemEvent and setData pass to notifyPropertyChanged; any
        // other id is ignored and reported with false. A value that is not a Consumer or a
        // PersonalIntelligenceEntity fails its cast with ClassCastException.
        if (12 == variableId) {
            setItemEvent((com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.PersonalIntelligenceEntity>) variable);
        }
        else if (4 == variableId) {
            setData((com.velvoto.titan.mvvm.entity.PersonalIntelligenceEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItemEvent(@Nullable com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.PersonalIntelligenceEntity> ItemEvent) {
        this.mItemEvent = ItemEvent;
        synchronized(this) {
            // No branch of executeBindings tests bit 0x1, so a new consumer changes no view; the
            // click callback simply reads it when the user clicks.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public void setData(@Nullable com.velvoto.titan.mvvm.entity.PersonalIntelligenceEntity Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x2 lies inside the 0x6 mask, so setting the entity, even to the same object or
            // to null, recomputes and rewrites every data-driven view. The click listener depends
            // on 0x4 and is not reattached.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock means a setter called during binding sets
            // its bit again and gets a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Consumer<PersonalIntelligenceEntity> itemEvent = mItemEvent;
        PersonalIntelligenceEntity data = mData;
        java.lang.Boolean dataBetWin = null;
        boolean dataBetWinNotNull = false;
        boolean dataBetWinNull = false;
        java.lang.String dataStatTagRecent = null;
        java.lang.String dataStatTagHigh = null;
        java.lang.String dataTitle = null;
        java.lang.String matchAllInfo = null;
        java.lang.String dataIcon = null;
        java.lang.String dataNickName = null;
        java.lang.String eventOpenDataDataCreateDate = null;
        java.lang.String eventOpenTimeDataCreateDate = null;
        java.lang.String showPriceDataAmount = null;
        int levelCodeValue = 0;
        int recentDataVisibility = 0;
        int highDataVisibility = 0;

        if ((dirtyFlags & 0x6L) != 0) {
            int dataAmount = 0;
            PersonalIntelligenceStat stat = null;
            PersonalIntelligenceMatch match = null;
            int dataMatch_type = 0;
            java.lang.String dataLevelCode = null;
            long dataCreateDate = 0;

            // When data is null every read is skipped and the defaults stand: betWin null, amount
            // 0, info_type 0, create_date 0. The helpers below still run on these defaults.
            if (data != null) {
                // read data.betWin
                dataBetWin = data.getBetWin();
                // read data.amount
                dataAmount = data.getAmount();
                // read data.title
                dataTitle = data.getTitle();
                // read data.stat
                stat = data.getStat();
                // read data.match
                match = data.getMatch();
                // read data.icon
                dataIcon = data.getIcon();
                // read data.nick_name
                dataNickName = data.getNick_name();
                // read data.match_type
                dataMatch_type = data.getMatch_type();
                // read data.level_code
                dataLevelCode = data.getLevel_code();
                // read data.create_date
                dataCreateDate = data.getCreate_date();
            }

            // read data.betWin != null
            dataBetWinNotNull = (dataBetWin) != (null);
            // read data.betWin == null
            dataBetWinNull = (dataBetWin) == (null);
            showPriceDataAmount = IntelligenceBindUtil.showPrice(dataAmount);
            levelCodeValue = IntelligenceBindUtil.showLevelIcon(dataLevelCode);
            eventOpenDataDataCreateDate = IntelligenceBindUtil.eventOpenData(dataCreateDate);
            eventOpenTimeDataCreateDate = IntelligenceBindUtil.eventOpenTime(dataCreateDate);
            if((dirtyFlags & 0x6L) != 0) {
                // 0x10 records that betWin is non-null, so !betWin must be computed; 0x8 is the
                // opposite case.
                if(dataBetWinNotNull) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100000000L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80000000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                // A null betWin sets 0x4000, 0x100000 and 0x400000000 to request info_type==0,
                // info_type==1 and the isShowFund inputs. Otherwise those reads are skipped and
                // the values are forced to false further down.
                if(dataBetWinNull) {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x400000000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x200000000L;
                }
            }

            if (stat != null) {
                // read data.stat.tag_recent
                dataStatTagRecent = stat.getTag_recent();
                // read data.stat.tag_high
                dataStatTagHigh = stat.getTag_high();
            }

            long dataMatchMatchTime = 0;
            int dataMatchType = 0;
            java.lang.String dataMatchLeagueName = null;
            java.lang.String dataMatchHomeName = null;
            java.lang.String dataMatchGuestName = null;
            java.lang.String dataMatchRound = null;
            if (match != null) {
                dataMatchLeagueName = match.getLeagueName();
                dataMatchHomeName = match.getHomeName();
                dataMatchGuestName = match.getGuestName();
                dataMatchRound = match.getRound();
                dataMatchMatchTime = match.getMatchTime();
                dataMatchType = match.getType();
            }

            // Only null hides a tag; an empty string keeps the view visible (8 is View.GONE, 0 is
            // View.VISIBLE).
            boolean dataStatTagRecentNull = (dataStatTagRecent) == (null);
            boolean dataStatTagHighNull = (dataStatTagHigh) == (null);
            // A missing match leaves time 0, type 0 and null names and round, and showMatchAllInfo
            // receives these defaults together with the entity's own match_type.
            matchAllInfo = IntelligenceBindUtil.showMatchAllInfo(dataMatchMatchTime, dataMatchType, dataMatchLeagueName, dataMatchRound, dataMatch_type, dataMatchHomeName, dataMatchGuestName);
            if((dirtyFlags & 0x6L) != 0) {
                if(dataStatTagRecentNull) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(dataStatTagHighNull) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            // hide the tag views when there is no tag text
            recentDataVisibility = (dataStatTagRecentNull) ? (8) : (0);
            highDataVisibility = (dataStatTagHighNull) ? (8) : (0);
        }

        boolean dataLoseRefund = false;
        boolean dataPaid = false;
        // lose_refund and paid are read only on the betWin-null path, because isShowFund is only
        // used there.
        if ((dirtyFlags & 0x400000000L) != 0 && data != null) {
            // read data.lose_refund
            dataLoseRefund = data.getLose_refund();
            // read data.paid
            dataPaid = data.getPaid();
        }

        boolean dataBetWinNot = false;
        // safeUnbox would turn null into false, but this runs only when 0x10 says betWin is
        // non-null.
        if ((dirtyFlags & 0x10L) != 0) {
            // read !data.betWin
            dataBetWinNot = !ViewDataBinding.safeUnbox(dataBetWin);
        }

        int betWinVisibility = 0;
        if ((dirtyFlags & 0x6L) != 0) {
            // A null betWin counts as false. For example, betWin TRUE gives betWinValue true and
            // visibility 0, showing mboundView12, while null or FALSE gives 8 and hides it.
            boolean betWinValue = ViewDataBinding.safeUnbox((dataBetWinNotNull) ? (dataBetWin) : (java.lang.Boolean.FALSE));
            if((dirtyFlags & 0x6L) != 0) {
                if(betWinValue) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }
            betWinVisibility = (betWinValue) ? (0) : (8);
        }

        boolean dataInfoTypeIsOne = false;
        boolean showFund = false;
        boolean dataInfoTypeIsZero = false;
        // info_type is read when any of the three checks on the betWin-null path asked for it.
        // When data is null it stays 0, so dataInfoTypeIsZero becomes true and itemFreeIv is
        // shown.
        if ((dirtyFlags & 0x400104000L) != 0) {
            int dataInfoType = 0;
            if (data != null) {
                // read data.info_type
                dataInfoType = data.getInfo_type();
            }
            if ((dirtyFlags & 0x100000L) != 0) {
                dataInfoTypeIsOne = dataInfoType == 1;
            }
            if ((dirtyFlags & 0x400000000L) != 0) {
                showFund = IntelligenceBindUtil.isShowFund(dataInfoType, dataPaid, dataLoseRefund);
            }
            if ((dirtyFlags & 0x4000L) != 0) {
                dataInfoTypeIsZero = dataInfoType == 0;
            }
        }

        int betWinFalseVisibility = 0;
        int freeVisibility = 0;
        int fundVisibility = 0;
        if ((dirtyFlags & 0x6L) != 0) {
            // Forcing these values picks the active branch. With a non-null betWin, free, fund and
            // the info_type==1 path are all false, so exactly one of mboundView12 and mboundView13
            // shows. For example, betWin FALSE makes dataBetWinNot true and shows mboundView13.
            // With betWin null, neither win icon shows and the info_type rules decide.
            dataBetWinNot = (dataBetWinNotNull) ? (dataBetWinNot) : (false);
            dataInfoTypeIsZero = (dataBetWinNull) ? (dataInfoTypeIsZero) : (false);
            dataInfoTypeIsOne = (dataBetWinNull) ? (dataInfoTypeIsOne) : (false);
            showFund = (dataBetWinNull) ? (showFund) : (false);
            if((dirtyFlags & 0x6L) != 0) {
                if(dataBetWinNot) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(dataInfoTypeIsZero) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(dataInfoTypeIsOne) {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x800000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(showFund) {
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                }
            }
            betWinFalseVisibility = (dataBetWinNot) ? (0) : (8);
            freeVisibility = (dataInfoTypeIsZero) ? (0) : (8);
            fundVisibility = (showFund) ? (0) : (8);
        }
        else {
            dataInfoTypeIsOne = false;
        }

        boolean dataPaidNot = false;
        // paid is read again here because the earlier read happened only on the isShowFund path;
        // 0x10000 and 0x1000000 are set only when info_type is 1 and betWin is null.
        if ((dirtyFlags & 0x1010000L) != 0) {
            if (data != null) {
                // read data.paid
                dataPaid = data.getPaid();
            }
            if ((dirtyFlags & 0x10000L) != 0) {
                dataPaidNot = !dataPaid;
            }
        }

        int lookVisibility = 0;
        if ((dirtyFlags & 0x6L) != 0) {
            // Both paid flags apply only on the info_type==1 path. For example, betWin null,
            // info_type 1 and paid true give lookVisibility 0 and dataPaidNot false, so the price
            // tag below stays hidden.
            dataPaidNot = (dataInfoTypeIsOne) ? (dataPaidNot) : (false);
            dataPaid = (dataInfoTypeIsOne) ? (dataPaid) : (false);
            if((dirtyFlags & 0x6L) != 0) {
                if(dataPaidNot) {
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
            lookVisibility = (dataPaid) ? (0) : (8);
        }
        else {
            dataPaidNot = false;
        }

        boolean dataLoseRefundNot = false;
        if ((dirtyFlags & 0x100L) != 0) {
            // read !data.lose_refund
            dataLoseRefundNot = (data != null) ? (!data.getLose_refund()) : (!dataLoseRefund);
        }

        int tgoldVisibility = 0;
        if ((dirtyFlags & 0x6L) != 0) {
            // The price tag shows only when betWin is null, info_type is 1, paid is false and
            // lose_refund is false. For example, paid false with lose_refund true gives
            // tgoldVisibility 8.
            dataLoseRefundNot = (dataPaidNot) ? (dataLoseRefundNot) : (false);
            if((dirtyFlags & 0x6L) != 0) {
                if(dataLoseRefundNot) {
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                }
            }
            tgoldVisibility = (dataLoseRefundNot) ? (0) : (8);
        }

        // Every data-driven view is written on each data rebind, whether or not its value changed.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.highDataTv, dataStatTagHigh);
            this.highDataTv.setVisibility(highDataVisibility);
            TextViewBindingAdapter.setText(this.itemContentTv, dataTitle);
            TextViewBindingAdapter.setText(this.itemDateTv, eventOpenDataDataCreateDate);
            this.itemFreeIv.setVisibility(freeVisibility);
            this.itemLookIv.setVisibility(lookVisibility);
            TextViewBindingAdapter.setText(this.itemTgoldTv, showPriceDataAmount);
            this.itemTgoldTv.setVisibility(tgoldVisibility);
            TextViewBindingAdapter.setText(this.itemTimeTv, eventOpenTimeDataCreateDate);
            ImageViewBindKt.setImageSrcCricle(this.matchIntelligenceAvaterIv, dataIcon, 0);
            // levelCodeValue comes from showLevelIcon and is used directly as a drawable resource
            // id.
            this.matchIntelligenceLevelIv.setImageResource(levelCodeValue);
            this.mboundView10.setVisibility(fundVisibility);
            TextViewBindingAdapter.setText(this.mboundView11, showPriceDataAmount);
            this.mboundView12.setVisibility(betWinVisibility);
            this.mboundView13.setVisibility(betWinFalseVisibility);
            TextViewBindingAdapter.setText(this.mboundView16, matchAllInfo);
            TextViewBindingAdapter.setText(this.recentDataTv, dataStatTagRecent);
            this.recentDataTv.setVisibility(recentDataVisibility);
            TextViewBindingAdapter.setText(this.textView2, dataNickName);
        }
        // The listener is attached only on a full invalidation, which the constructor triggers;
        // later setData or setItemEvent calls never reattach it.
        if ((dirtyFlags & 0x4L) != 0) {
            ViewBindingKt.setOnClickEvent(this.itemMatchIntelligenceLyt, mCallback29, (java.lang.Long) null);
        }
    }

    @Override
    public final void _internalCallbackAccept(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.PersonalIntelligenceEntity> itemEvent = mItemEvent;
        // sourceId and the clicked view are ignored because this binding has a single callback.
        // mData and mItemEvent are read at click time, so the values most recently set are used
        // even before a rebind.
        IntelligenceBindUtil.eventPersonalIntelligenceItem(mData, itemEvent);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemEvent
        flag 1 (0x2L): data
        flag 2 (0x4L): null
    flag mapping end*/
}

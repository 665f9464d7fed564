/*
 * Binds one personal intelligence entry to its row. Whenever the entity or the whole binding is
 * marked dirty, executeBindings reads the entity and its nested match and turns amount, count,
 * dates and match details into text through IntelligenceBindUtil. It then shows one of two icons
 * or the price, depending on the bet result. State is a bit set in mDirtyFlags guarded by the
 * instance lock: setters and invalidateAll set bits and request a rebind, and executeBindings
 * takes and clears them in one step. Clicks on the root layout come back through
 * _internalCallbackAccept, which forwards the current entity and consumer.
 */
package com.velvoto.titan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalnebex.rhine.binding.ViewBindingKt;
import com.dalnebex.rhine.functional.Consumer;
import com.velvoto.titan.R;
import com.velvoto.titan.mvvm.entity.PersonalIntelligenceEntity;
import com.velvoto.titan.mvvm.entity.PersonalIntelligenceMatch;
import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceBindUtil;

public class ItemMineIntelligenceListBindingImpl extends ItemMineIntelligenceListBinding implements com.velvoto.titan.generated.callback.ViewClickConsumer.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists only views that have an id but no binding expression; the match layout goes to slot 9
     * of the ten-slot array, and the other views are found by their binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.itemIntelligenceMatchLyt, 9);
    }

    @NonNull
    private final com.velvoto.titan.view.autofit.AutofitTextView mboundView8;
    /**
     * The only click callback, with source id 1; it routes to _internalCallbackAccept, which never
     * reads the id.
     */
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback74;
    // views
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ItemMineIntelligenceListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a ten-element array, indexed 0 to 9, which
        // the private constructor unpacks by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ItemMineIntelligenceListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index order is fixed by the layout: 0 root layout, 1 content, 2 price, 3 and 4 the two
        // icons, 5 date, 6 time, 7 buy count, 8 match info, 9 the match layout.
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[5], (androidx.constraintlayout.widget.ConstraintLayout) bindings[9], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[6]);
        // Clears the marker tags that mapBindings used to locate these views, so they do not stay
        // on the views.
        this.itemBuyTv.setTag(null);
        this.itemContentTv.setTag(null);
        this.itemDateTv.setTag(null);
        this.itemMatchIntelligenceLyt.setTag(null);
        this.itemTgoldTv.setTag(null);
        this.itemTimeTv.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView8 = (com.velvoto.titan.view.autofit.AutofitTextView) bindings[8];
        this.mboundView8.setTag(null);
        // Ties the root view to this binding so it can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback74 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 1);
        // Marks the binding dirty so the first pass fills in the texts, the visibilities and the
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x4 alone is enough because every block in executeBindings
            // tests a mask that includes it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only this binding's own flags count, since sIncludes is null and there are no child
            // bindings to check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 12 and 4 are the same ids these setters report to notifyPropertyChanged; any other id
        // returns false, telling the caller the variable does not belong to this layout.
        if (12 == variableId) {
            setItemEvent((com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.PersonalIntelligenceEntity>) variable);
        } else if (4 == variableId) {
            setData((com.velvoto.titan.mvvm.entity.PersonalIntelligenceEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItemEvent(@Nullable com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.PersonalIntelligenceEntity> ItemEvent) {
        this.mItemEvent = ItemEvent;
        synchronized (this) {
            // No block in executeBindings tests 0x1 because the click callback reads mItemEvent at
            // click time, so this rebind changes no view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    public void setData(@Nullable com.velvoto.titan.mvvm.entity.PersonalIntelligenceEntity Data) {
        this.mData = Data;
        synchronized (this) {
            // 0x2 falls inside the 0x6 mask, so a new entity refreshes every text and visibility
            // but leaves the click listener alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is tracked (zero local fields), so field changes never trigger a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a setter that runs during binding sets
            // fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read once into locals so the whole pass works on one consistent pair.
        Consumer<PersonalIntelligenceEntity> itemEvent = mItemEvent;
        PersonalIntelligenceEntity data = mData;
        java.lang.Boolean dataBetWin;
        boolean dataBetWinNotNull;
        java.lang.String matchAllInfoText;
        java.lang.String priceText;
        java.lang.String dataTitle;
        java.lang.String buyCountText;
        java.lang.String openTimeText;
        int itemTgoldTvVisibility;
        java.lang.String openDateText;

        if ((dirtyFlags & 0x6L) != 0) {
            int dataAmount;
            PersonalIntelligenceMatch dataMatch;
            int dataPaidCount;
            int dataMatchType;
            long dataCreateDate;
            // A null entity binds as zeros and nulls, which are still passed through the
            // formatting helpers.
            if (data != null) {
                dataBetWin = data.getBetWin();
                dataAmount = data.getAmount();
                dataTitle = data.getTitle();
                dataMatch = data.getMatch();
                dataPaidCount = data.getPaid_count();
                dataMatchType = data.getMatch_type();
                dataCreateDate = data.getCreate_date();
            } else {
                dataCreateDate = 0L;
                dataBetWin = null;
                dataAmount = 0;
                dataTitle = null;
                dataMatch = null;
                dataPaidCount = 0;
                dataMatchType = 0;
            }
            // betWin has three states (null, true or false), and the three display cases below all
            // come from it.
            dataBetWinNotNull = dataBetWin != null;
            boolean dataBetWinNull = dataBetWin == null;
            priceText = IntelligenceBindUtil.showPrice(dataAmount);
            buyCountText = IntelligenceBindUtil.showBuyConut(dataPaidCount);
            openDateText = IntelligenceBindUtil.eventOpenData(dataCreateDate);
            openTimeText = IntelligenceBindUtil.eventOpenTime(dataCreateDate);
            // The bits from 0x8 upward are set only on the local copy to record which branch was
            // taken; of these, only 0x10, set when the result is non-null, is read later.
            if ((dirtyFlags & 0x6L) != 0) {
                if (dataBetWinNotNull) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (dataBetWinNull) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            long matchTime;
            int matchType;
            java.lang.String leagueName;
            java.lang.String homeName;
            java.lang.String guestName;
            java.lang.String round;
            if (dataMatch != null) {
                leagueName = dataMatch.getLeagueName();
                homeName = dataMatch.getHomeName();
                guestName = dataMatch.getGuestName();
                round = dataMatch.getRound();
                matchTime = dataMatch.getMatchTime();
                matchType = dataMatch.getType();
            } else {
                matchTime = 0L;
                matchType = 0;
                leagueName = null;
                round = null;
                homeName = null;
                guestName = null;
            }
            // the price is only shown while the bet is still open
            itemTgoldTvVisibility = dataBetWinNull ? View.VISIBLE : View.GONE;
            // Match time, type, league, round and team names come from the nested match, while
            // dataMatchType is read from the entity itself; a null match gives zeros and nulls.
            matchAllInfoText = IntelligenceBindUtil.showMatchAllInfo(matchTime, matchType, leagueName, round, dataMatchType, homeName, guestName);
        } else {
            // Reached only when neither 0x2 nor 0x4 is set; these defaults never reach the views
            // because the view block tests the same mask.
            dataBetWinNotNull = false;
            openDateText = null;
            itemTgoldTvVisibility = 0;
            buyCountText = null;
            matchAllInfoText = null;
            dataTitle = null;
            dataBetWin = null;
            priceText = null;
            openTimeText = null;
        }
        boolean betLost;
        if ((dirtyFlags & 0x10L) != 0) {
            // With 0x10 set, betWin is non-null here, so betLost is simply the inverse of the
            // result.
            betLost = !ViewDataBinding.safeUnbox(dataBetWin);
        } else {
            betLost = false;
        }
        int mboundView3Visibility;
        if ((dirtyFlags & 0x6L) != 0) {
            // Example: betWin TRUE gives betWon true and shows the first icon; FALSE or null gives
            // false and hides it.
            boolean betWon = ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(dataBetWinNotNull ? dataBetWin.booleanValue() : false));
            if ((dirtyFlags & 0x6L) != 0) {
                if (betWon) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            mboundView3Visibility = betWon ? View.VISIBLE : View.GONE;
        } else {
            mboundView3Visibility = 0;
        }
        int mboundView4Visibility;
        if ((dirtyFlags & 0x6L) != 0) {
            // Forces betLost to false for a null result, so a pending bet shows neither icon.
            // Example: betWin FALSE sets 0x10 and makes betLost true, so the second icon shows
            // while the first icon and the price are hidden.
            if (!dataBetWinNotNull) {
                betLost = false;
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (betLost) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            mboundView4Visibility = betLost ? View.VISIBLE : View.GONE;
        } else {
            mboundView4Visibility = 0;
        }
        // Texts and visibilities are written only on an entity change or a full invalidation.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.itemBuyTv, buyCountText);
            TextViewBindingAdapter.setText(this.itemContentTv, dataTitle);
            TextViewBindingAdapter.setText(this.itemDateTv, openDateText);
            this.itemTgoldTv.setVisibility(itemTgoldTvVisibility);
            TextViewBindingAdapter.setText(this.itemTgoldTv, priceText);
            TextViewBindingAdapter.setText(this.itemTimeTv, openTimeText);
            this.mboundView3.setVisibility(mboundView3Visibility);
            this.mboundView4.setVisibility(mboundView4Visibility);
            TextViewBindingAdapter.setText(this.mboundView8, matchAllInfoText);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener is attached only when 0x4 is set, so it is set once per invalidateAll
            // rather than on every entity change.
            ViewBindingKt.setOnClickEvent(this.itemMatchIntelligenceLyt, mCallback74, (java.lang.Long) null);
        }
    }

    // callback impls
    public final void _internalCallbackAccept(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // itemEvent
        com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.PersonalIntelligenceEntity> itemEvent = mItemEvent;

        // sourceId and the clicked view are unused; the helper receives whatever entity and
        // consumer are current at click time, and either may be null.
        com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceBindUtil.eventPersonalIntelligenceItem(mData, itemEvent);
    }
}

/*
 * Binds one match-choose item. It maps six views from the inflated layout and keeps a bit mask of
 * which bound values changed; on each rebind it recomputes only the texts that depend on those
 * bits. The sports type and the match's team names go through IntelligenceBindUtil.showMatchName
 * into one text view, and the league name plus two strings derived from the match time fill three
 * others. The button gets its click callback on a full invalidation, and a click hands the current
 * match to whatever sendEvent consumer is set at that moment. Setters set a bit, notify the
 * property and request a rebind; executeBindings later takes and clears the mask.
 */
package com.velvoto.titan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalnebex.rhine.functional.Consumer;

public class ItemIntelligenceMatchChooseBindingImpl extends ItemIntelligenceMatchChooseBinding implements com.velvoto.titan.generated.callback.ViewClickConsumer.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView5;

    // state
    private long mDirtyFlags = -1L;
    // OnClickListener
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback68;
    /**
     * mapBindings collects the six tagged views of the layout into an array indexed 0 to 5, which
     * the private constructor then unpacks.
     */
    public ItemIntelligenceMatchChooseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemIntelligenceMatchChooseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views at indexes 2 and 3 become the public superclass fields; the local field count is 0
        // because nothing in this layout is observed.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clearing the tags that mapBindings used to find each view leaves them free for other
        // code.
        this.itemInetlligenceMatchChooseLeagueNameTv.setTag(null);
        this.itemIntelligenceMatchChooseDateTv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatButton) bindings[5];
        this.mboundView5.setTag(null);
        // Links the root view to this binding so later lookups on that view find it.
        setRootTag(root);
        // listeners
        mCallback68 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 1);
        // Forces a first full pass that sets every text and attaches the click callback.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x8 alone is enough, because every mask tested in executeBindings (0xb,
                // 0xa, 0x8) includes that bit.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or invalidation until the next executeBindings clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare, so a caller setting variables
        // generically can tell it was ignored; a value of the wrong type throws ClassCastException
        // in the cast.
        boolean variableSet = true;
        // 15: sportsType, 5: match, 13: sendEvent
        if (15 == variableId) {
            setSportsType((String) variable);
        }
        else if (5 == variableId) {
            setMatch((com.velvoto.titan.mvvm.entity.MatchChooseEntity) variable);
        }
        else if (13 == variableId) {
            setSendEvent((com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.MatchChooseEntity>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSportsType(@Nullable String SportsType) {
        this.mSportsType = SportsType;
        synchronized(this) {
            // OR keeps bits from earlier setters that have not been bound yet, so several setters
            // before one frame produce a single pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        // Only schedules executeBindings; the views change on that later pass, not here.
        super.requestRebind();
    }

    @Override
    public void setMatch(@Nullable com.velvoto.titan.mvvm.entity.MatchChooseEntity Match) {
        this.mMatch = Match;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setSendEvent(@Nullable Consumer<com.velvoto.titan.mvvm.entity.MatchChooseEntity> sendEvent) {
        this.mSendEvent = sendEvent;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation in this layout, so no field change ever needs a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the mask under the lock means a setter that runs during this
            // pass sets fresh bits and schedules another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String sportsType = mSportsType;
        com.velvoto.titan.mvvm.entity.MatchChooseEntity match = mMatch;
        java.lang.String eventOpenData = null;
        java.lang.String leagueName = null;
        com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.MatchChooseEntity> sendEvent = mSendEvent;
        java.lang.String eventOpenTime = null;
        java.lang.String showMatchName = null;

        // Mask 0xb is sportsType, match and invalidation: calling only setSportsType gives dirty
        // 0x1, and 0x1 & 0xb is nonzero, so the match name is rebuilt while the league and date
        // texts (mask 0xa) are left alone.
        if ((dirtyFlags & 0xbL) != 0) {
                java.lang.String matchGuestName = null;
                java.lang.String matchHomeName = null;

                // With a null match both names stay null and showMatchName is still called with
                // them.
                if (match != null) {
                    // read match.guestName
                    matchGuestName = match.getGuestName();
                    // read match.homeName
                    matchHomeName = match.getHomeName();
                }

                showMatchName = com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceBindUtil.showMatchName(sportsType, matchHomeName, matchGuestName);
        }
        // Mask 0xa is match plus invalidation; the sports type does not affect these three texts.
        if ((dirtyFlags & 0xaL) != 0) {
                long matchMatchtime = 0L;

                // A null match leaves the league name null and the match time at 0, and that 0 is
                // still formatted by eventOpenData and eventOpenTime.
                if (match != null) {
                    // read match.leagueName
                    leagueName = match.getLeagueName();
                    // read match.matchtime
                    matchMatchtime = match.getMatchtime();
                }

                // read IntelligenceBindUtil.eventOpenData(match.matchtime)
                eventOpenData = com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceBindUtil.eventOpenData(matchMatchtime);
                // read IntelligenceBindUtil.eventOpenTime(match.matchtime)
                eventOpenTime = com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceBindUtil.eventOpenTime(matchMatchtime);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemInetlligenceMatchChooseLeagueNameTv, leagueName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemIntelligenceMatchChooseDateTv, eventOpenData);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, eventOpenTime);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, showMatchName);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Runs only on invalidation (0x8); the callback reads sendEvent and match when
            // clicked, so changing either needs no rebinding here, and setSendEvent alone (dirty
            // 0x4) updates no view at all.
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.mboundView5, mCallback68, null);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackAccept(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // sendEvent
        com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.MatchChooseEntity> sendEvent = mSendEvent;
        // match
        com.velvoto.titan.mvvm.entity.MatchChooseEntity match = mMatch;


        boolean sendEventJavaLangObjectNull = false;

        // A null consumer makes the click do nothing; the match is passed as it is, even when
        // null.
        sendEventJavaLangObjectNull = (sendEvent) != (null);
        if (sendEventJavaLangObjectNull) {

            sendEvent.accept(match);
        }
    }
    /* flag mapping
        flag 0 (0x1L): sportsType
        flag 1 (0x2L): match
        flag 2 (0x4L): sendEvent
        flag 3 (0x8L): null
    flag mapping end*/
}

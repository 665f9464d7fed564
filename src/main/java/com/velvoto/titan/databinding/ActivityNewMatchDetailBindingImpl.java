/*
 * Binds the match-detail screen's views to a NewMatchDetailActivity and its view model, and sends
 * view clicks and page changes back to that activity. Calling setActivity, or a change in one of
 * five observed LiveData values, sets a bit in mDirtyFlags and asks for a rebind. executeBindings
 * then takes and clears those bits, reads only the values whose bits are set, and pushes them into
 * text, image, colour, visibility, alpha and adapter setters. Click and page-change handlers are
 * attached only when bit 0x40 is set, and they read the current activity when they fire. The
 * constructor must end with invalidateAll, after every view and callback exists, so the first pass
 * binds everything.
 */
package com.velvoto.titan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvoto.titan.R;
import com.velvoto.titan.generated.callback.ViewClickConsumer;
import com.velvoto.titan.generated.callback.ViewPagerConsumer;

/**
 * Implements the click-listener interface, which receives source ids 1 to 9 and 11, and the
 * page-listener interface, which receives id 10. Each consumer stores one of these ids, and a
 * switch on the id picks the activity method to call. mActivity is read at event time, so a
 * handler fires into whichever activity is set when the event arrives.
 */
public class ActivityNewMatchDetailBindingImpl extends ActivityNewMatchDetailBinding implements ViewClickConsumer.Listener, ViewPagerConsumer.Listener {

    /**
     * Null because this layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 36 to 40 of the 41-slot bindings array; mapBindings finds these views
     * by id rather than by tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slot 36 is cast to Toolbar and passed to the superclass; no binding expression in this
        // class touches it.
        sViewsWithIds.put(R.id.toolbar, 36);
        sViewsWithIds.put(R.id.match_detail_back_lyt, 37);
        sViewsWithIds.put(R.id.tablayout, 38);
        // Slot 39 is cast to LinearLayout in the constructor, so the view with this id must be a
        // LinearLayout or the cast fails.
        sViewsWithIds.put(com.allwin.sport.R.id.tab_lyt, 39);
        // Slot 40 is handed to the superclass as an ImageView and is not bound here.
        sViewsWithIds.put(R.id.matchintelligence_send_btn_icon_iv, 40);
    }

    /**
     * Source id 8: a click on mboundView27 calls activity.tabSelect(4).
     */
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback94;
    /**
     * Source id 9: a click on mboundView30 calls activity.tabSelect(5).
     */
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback95;
    /**
     * Source id 6: a click on rlInformation calls activity.tabSelect(2).
     */
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback92;
    /**
     * Source id 7: a click on mboundView24 calls activity.tabSelect(3).
     */
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback93;
    /**
     * Source id 4: a click on rlAnalyze calls activity.tabSelect(0).
     */
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback90;
    /**
     * Source id 5: a click on rlData calls activity.tabSelect(1).
     */
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback91;
    /**
     * Source id 3: a click on matchDetailBackIv calls activity.finish().
     */
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback89;
    /**
     * Source id 1: a click on matchDetailHomeLogoIv calls activity.clickHomeIcon().
     */
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback87;
    /**
     * Source id 2: a click on matchDetailGuestLogoIv calls activity.clickGuestIcon().
     */
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback88;
    /**
     * Source id 10: page changes on viewPager go to _internalCallbackAccept1, which forwards the
     * Integer argument to activity.eventViewPageChange.
     */
    @Nullable
    private final com.dalnebex.rhine.binding.support.ViewPagerConsumer mCallback96;
    /**
     * Source id 11: a click on mboundView35 calls activity.eventSendIntelligence().
     */
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback97;
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    /**
     * Receives the view model's app-bar offset-change function, which is rebound only when bit
     * 0x20 or 0x40 is set.
     */
    @NonNull
    private final com.google.android.material.appbar.AppBarLayout mboundView1;
    /**
     * Shows the home team name. Its alpha follows titleAlpha, together with centerTitleTv and
     * mboundView14.
     */
    @NonNull
    private final com.velvoto.titan.view.autofit.AutofitTextView mboundView12;
    /**
     * Shows the guest team name, with the same titleAlpha as mboundView12.
     */
    @NonNull
    private final com.velvoto.titan.view.autofit.AutofitTextView mboundView14;
    /**
     * Fourth tab row. A click selects tab 3, and mboundView26 is its indicator.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView24;
    /**
     * Indicator for tab 3. It is VISIBLE only when selectIndex is 3, otherwise GONE.
     */
    @NonNull
    private final android.widget.ImageView mboundView26;
    /**
     * Fifth tab row. A click selects tab 4, and mboundView29 is its indicator.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView27;
    /**
     * Indicator for tab 4. It is VISIBLE only when selectIndex is 4.
     */
    @NonNull
    private final android.widget.ImageView mboundView29;
    /**
     * Sixth tab row. A click selects tab 5, and mboundView32 is its indicator.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView30;
    /**
     * Indicator for tab 5. It is VISIBLE only when selectIndex is 5.
     */
    @NonNull
    private final android.widget.ImageView mboundView32;
    /**
     * A click here calls activity.eventSendIntelligence() through source id 11.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView35;

    /**
     * Public entry point. mapBindings walks the root and fills a 41-slot array: tagged views go to
     * slots 0 to 35 and the id-mapped views go to slots 36 to 40. The private constructor then
     * casts each slot.
     */
    public ActivityNewMatchDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }

    /**
     * Takes the filled slot array. Each index must match the slot mapBindings used for that view,
     * or the casts below pick the wrong view or fail.
     */
    private ActivityNewMatchDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed local fields, which are LiveData ids 0 to 4. The view
        // arguments must follow the superclass constructor's parameter order exactly; for example,
        // slot 13 is centerTitleTv and slot 33 is viewPager.
        super(bindingComponent, root, 5
                , (android.widget.TextView) bindings[13]
                , (com.gigamole.library.ShadowLayout) bindings[34]
                , (android.widget.ImageView) bindings[17]
                , (android.widget.ImageView) bindings[20]
                , (android.widget.ImageView) bindings[23]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.RelativeLayout) bindings[37]
                , (android.widget.ImageView) bindings[7]
                , (com.velvoto.titan.view.autofit.AutofitTextView) bindings[8]
                , (android.widget.ImageView) bindings[5]
                , (com.velvoto.titan.view.autofit.AutofitTextView) bindings[6]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (com.velvoto.titan.view.autofit.AutofitTextView) bindings[9]
                , (com.velvoto.titan.view.autofit.AutofitTextView) bindings[4]
                , (android.widget.ImageView) bindings[40]
                , (android.widget.RelativeLayout) bindings[15]
                , (android.widget.RelativeLayout) bindings[18]
                , (android.widget.RelativeLayout) bindings[21]
                , (android.widget.LinearLayout) bindings[39]
                , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[38]
                , (androidx.appcompat.widget.Toolbar) bindings[36]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[28]
                , (android.widget.TextView) bindings[31]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[22]
                , (androidx.viewpager.widget.ViewPager) bindings[33]
        );
        // Clears the tags that mapBindings used to locate each view, so they no longer hold
        // binding data once the views are resolved.
        this.centerTitleTv.setTag(null);
        this.intelligenceBtn.setTag(null);
        this.ivAnalyze.setTag(null);
        this.ivData.setTag(null);
        this.ivInformation.setTag(null);
        this.matchDetailBackIv.setTag(null);
        this.matchDetailGuestLogoIv.setTag(null);
        this.matchDetailGuestNameTv.setTag(null);
        this.matchDetailHomeLogoIv.setTag(null);
        this.matchDetailHomeNameTv.setTag(null);
        this.matchDetailNameTv.setTag(null);
        this.matchDetailOpenDateTv.setTag(null);
        this.matchDetailOpenTimeTv.setTag(null);
        this.matchDetailSocreTv.setTag(null);
        this.matchDetailStatusTv.setTag(null);
        // Views that get bindings but have no public field in the superclass are kept in the
        // private mboundView fields; slot 0 is the root CoordinatorLayout.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.appbar.AppBarLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView12 = (com.velvoto.titan.view.autofit.AutofitTextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (com.velvoto.titan.view.autofit.AutofitTextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView24 = (android.widget.RelativeLayout) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView26 = (android.widget.ImageView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (android.widget.RelativeLayout) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView29 = (android.widget.ImageView) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView30 = (android.widget.RelativeLayout) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView32 = (android.widget.ImageView) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView35 = (android.widget.RelativeLayout) bindings[35];
        this.mboundView35.setTag(null);
        this.rlAnalyze.setTag(null);
        this.rlData.setTag(null);
        this.rlInformation.setTag(null);
        this.tv4.setTag(null);
        this.tv5.setTag(null);
        this.tv6.setTag(null);
        this.tvAnalyze.setTag(null);
        this.tvData.setTag(null);
        this.tvInformation.setTag(null);
        this.viewPager.setTag(null);
        // Marks the root view so the binding can later be found from it.
        setRootTag(root);
        // listeners
        mCallback94 = new ViewClickConsumer(this, 8);
        // The second argument of each consumer is its source id. Ids 1 to 9 and 11 are dispatched
        // by _internalCallbackAccept; the ids must stay unique and match the switch cases there.
        mCallback95 = new ViewClickConsumer(this, 9);
        mCallback92 = new ViewClickConsumer(this, 6);
        mCallback93 = new ViewClickConsumer(this, 7);
        mCallback90 = new ViewClickConsumer(this, 4);
        mCallback91 = new ViewClickConsumer(this, 5);
        mCallback89 = new ViewClickConsumer(this, 3);
        mCallback87 = new ViewClickConsumer(this, 1);
        mCallback88 = new ViewClickConsumer(this, 2);
        // Uses the page-consumer type, so its events take the separate _internalCallbackAccept1
        // path that has no switch on sourceId.
        mCallback96 = new ViewPagerConsumer(this, 10);
        mCallback97 = new ViewClickConsumer(this, 11);
        // Must come after every field and callback is assigned, because the first executeBindings
        // reads them all.
        invalidateAll();
    }

    /**
     * Sets mDirtyFlags to exactly 0x40 instead of OR-ing, which drops any pending bits. Every mask
     * tested in executeBindings includes 0x40, so this one bit redoes every group, including the
     * click-listener wiring that nothing else triggers. The field starts as all ones before the
     * constructor body runs; this call replaces that value with 0x40.
     */
    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags against writes from LiveData callbacks and setters running
        // at the same time.
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        // Schedules executeBindings instead of running it here, so several changes in a row are
        // merged into one pass.
        requestRebind();
    }

    /**
     * Reports pending work whenever any dirty bit is set. This binding has no child bindings to
     * ask.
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
     * Variable id 2, the same id setActivity notifies, is the only variable this layout accepts. A
     * value that is not a NewMatchDetailActivity makes the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setActivity((com.velvoto.titan.mvvm.ui.match.matchdetail.NewMatchDetailActivity) variable);
        }
        else {
            // Any other id is not handled, and false tells the caller the variable does not belong
            // to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * May be called with null. executeBindings then reads no view model, every observed value
     * falls back to null, 0 or 0.0F, and click handlers do nothing.
     */
    @Override
    public void setActivity(@Nullable com.velvoto.titan.mvvm.ui.match.matchdetail.NewMatchDetailActivity Activity) {
        // Assigned before the dirty bit is set, so the pass triggered below reads the new
        // activity.
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x20 is part of every data mask (0x61, 0x62, 0x64, 0x68, 0x70, 0x60). Changing
            // the activity therefore re-reads every view-model value and re-registers the LiveData
            // observers, but it does not rewire click listeners, which need bit 0x40.
            mDirtyFlags |= 0x20L;
        }
        // Notifies observers of this binding that variable id 2 changed.
        notifyPropertyChanged(2);
        // Called on super, so the rebind request uses the superclass version of requestRebind.
        super.requestRebind();
    }

    /**
     * Called when an observed LiveData with local id n changes. Each id maps to bit 1<<n: 0 is
     * matchIntelligenceBtn (0x1), 1 is data (0x2), 2 is fragments (0x4), 3 is selectIndex (0x8)
     * and 4 is titleAlpha (0x10). The ids must match the updateLiveDataRegistration calls in
     * executeBindings. Returning true asks the caller to schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActivityViewModelMatchIntelligenceBtn((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeActivityViewModelData((androidx.lifecycle.MutableLiveData<com.velvoto.titan.bean.MatchTimelyBean.MatchBean>) object, fieldId);
            case 2 :
                return onChangeActivityViewModelFragments((androidx.lifecycle.MutableLiveData<java.util.List<androidx.fragment.app.Fragment>>) object, fieldId);
            case 3 :
                return onChangeActivityViewModelSelectIndex((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeActivityViewModelTitleAlpha((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
        }
        // Unknown local ids cause no rebind.
        return false;
    }
    /**
     * Only fieldId 0, which data binding uses for a change to the whole value, marks bit 0x1. Any
     * other fieldId is ignored and returns false, so no rebind follows.
     */
    private boolean onChangeActivityViewModelMatchIntelligenceBtn(androidx.lifecycle.MutableLiveData<java.lang.Integer> ActivityViewModelMatchIntelligenceBtn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x2. The next pass then re-reads the match bean and refreshes the names, logos,
     * score, status, date and time.
     */
    private boolean onChangeActivityViewModelData(androidx.lifecycle.MutableLiveData<com.velvoto.titan.bean.MatchTimelyBean.MatchBean> ActivityViewModelData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x4. The next pass then rebuilds the pager adapter from the new fragment list.
     */
    private boolean onChangeActivityViewModelFragments(androidx.lifecycle.MutableLiveData<java.util.List<androidx.fragment.app.Fragment>> ActivityViewModelFragments, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x8. The next pass then recomputes all six tab indicators and label colours.
     */
    private boolean onChangeActivityViewModelSelectIndex(androidx.lifecycle.MutableLiveData<java.lang.Integer> ActivityViewModelSelectIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x10. The next pass then reapplies alpha to the three title views.
     */
    private boolean onChangeActivityViewModelTitleAlpha(androidx.lifecycle.MutableLiveData<java.lang.Float> ActivityViewModelTitleAlpha, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Rebinds only the groups whose mask meets the dirty bits. It first reads values and registers
     * observers, then writes to views, so each view setter sees values computed from the same
     * snapshot of the flags.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. A change that arrives during this pass sets
        // a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once into a local, so the whole pass uses one activity even if
        // setActivity runs concurrently.
        com.velvoto.titan.mvvm.ui.match.matchdetail.NewMatchDetailActivity activity = mActivity;
        // Every local starts as null, 0 or 0.0F. A group whose bit is not set leaves its locals at
        // these defaults, but the matching view writes below are skipped as well, so the defaults
        // never reach a view.
        java.lang.String activityViewModelDataGuestName = null;
        com.velvoto.titan.bean.MatchTimelyBean.MatchBean activityViewModelDataGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Float> activityViewModelTitleAlpha = null;
        java.lang.String activityViewModelDataMatchTime = null;
        int activityViewModelSelectIndexUnbox = 0;
        androidx.lifecycle.MutableLiveData<com.velvoto.titan.bean.MatchTimelyBean.MatchBean> activityViewModelData = null;
        int activityViewModelMatchIntelligenceBtnSafeUnbox = 0;
        java.lang.Integer activityViewModelMatchIntelligenceBtnGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> activityViewModelSelectIndex = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> activityViewModelMatchIntelligenceBtn = null;
        com.velvoto.titan.mvvm.ui.match.matchdetail.MatchDetailViewModel activityViewModel = null;
        java.lang.String activityViewModelDataHomeLogo = null;
        java.lang.Integer activityViewModelSelectIndexGetValue = null;
        int activityViewModelDataEventStatusColor = 0;
        float activityViewModelTitleAlphaSafeUnbox = 0.0F;
        java.lang.Float activityViewModelTitleAlphaGetValue = null;
        java.util.List<androidx.fragment.app.Fragment> activityViewModelFragmentsGetValue = null;
        androidx.fragment.app.FragmentManager activitySupportFragmentManager = null;
        java.lang.String activityViewModelDataMatchScore = null;
        java.lang.String activityViewModelDataMatchName = null;
        java.lang.String activityViewModelDataOpenDate = null;
        java.lang.String activityViewModelDataOpenTime = null;
        java.lang.String activityViewModelDataHomeName = null;
        // Holds a two-Integer function that is passed through to the app-bar offset setter without
        // being called here.
        kotlin.jvm.functions.Function2<java.lang.Integer,java.lang.Integer,kotlin.Unit> activityViewModelAppBarLatOffsetChange = null;
        androidx.lifecycle.MutableLiveData<java.util.List<androidx.fragment.app.Fragment>> activityViewModelFragments = null;
        java.lang.String activityViewModelDataGuestLogo = null;
        java.lang.String activityViewModelDataMatchStatus = null;
        // One VISIBLE/GONE value per tab index 0 to 5; exactly one of the six can be VISIBLE in a
        // pass.
        int activityViewModelSelectIndexInt0ViewVISIBLEViewGONE = 0;
        int activityViewModelSelectIndexInt1ViewVISIBLEViewGONE = 0;
        int activityViewModelSelectIndexInt2ViewVISIBLEViewGONE = 0;
        int activityViewModelSelectIndexInt3ViewVISIBLEViewGONE = 0;
        int activityViewModelSelectIndexInt4ViewVISIBLEViewGONE = 0;
        int activityViewModelSelectIndexInt5ViewVISIBLEViewGONE = 0;
        // One resolved colour per tab label: color_222222 for the selected index and color_555555
        // for the others.
        int activityViewModelSelectIndexInt0Color222222Color555555 = 0;
        int activityViewModelSelectIndexInt1Color222222Color555555 = 0;
        int activityViewModelSelectIndexInt2Color222222Color555555 = 0;
        int activityViewModelSelectIndexInt3Color222222Color555555 = 0;
        int activityViewModelSelectIndexInt4Color222222Color555555 = 0;
        int activityViewModelSelectIndexInt5Color222222Color555555 = 0;

        // 0x7f covers the five LiveData bits, the activity bit and the full-invalidate bit, so any
        // pending change enters this block.
        if ((dirtyFlags & 0x7fL) != 0) {



                // A null activity leaves activityViewModel null. Each group below then registers
                // null for its observer and ends up with null, 0 or 0.0F values.
                if (activity != null) {
                    // read activity.viewModel
                    activityViewModel = activity.getViewModel();
                }
            // 0x61 means matchIntelligenceBtn changed (0x1), the activity changed (0x20) or
            // everything is invalid (0x40).
            if ((dirtyFlags & 0x61L) != 0) {


                        if (activityViewModel != null) {
                            // read activity.viewModel.matchIntelligenceBtn
                            activityViewModelMatchIntelligenceBtn = activityViewModel.getMatchIntelligenceBtn();
                        }
                        // Moves observation of local field 0 to the current LiveData, or stops it
                        // when null is passed. This keeps observers tied to the view model of the
                        // current activity after setActivity.
                        updateLiveDataRegistration(0, activityViewModelMatchIntelligenceBtn);


                        // A null LiveData or null value leaves the Integer null. safeUnbox then
                        // turns it into 0, which is View.VISIBLE.
                        if (activityViewModelMatchIntelligenceBtn != null) {
                            // read activity.viewModel.matchIntelligenceBtn.getValue()
                            activityViewModelMatchIntelligenceBtnGetValue = activityViewModelMatchIntelligenceBtn.getValue();
                        }


                        // read activity.viewModel.matchIntelligenceBtn.getValue()
                        activityViewModelMatchIntelligenceBtnSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(activityViewModelMatchIntelligenceBtnGetValue);
            }
            // 0x62 means the match bean changed, the activity changed or everything is invalid.
            if ((dirtyFlags & 0x62L) != 0) {

                        if (activityViewModel != null) {
                            // read activity.viewModel.data
                            activityViewModelData = activityViewModel.getData();
                        }
                        // Observes local field 1, so a new bean posted to data sets bit 0x2.
                        updateLiveDataRegistration(1, activityViewModelData);


                        // The same bean snapshot feeds every derived value below, so names, score
                        // and status all come from one object.
                        if (activityViewModelData != null) {
                            // read activity.viewModel.data.getValue()
                            activityViewModelDataGetValue = activityViewModelData.getValue();
                        }


                        // Without a bean, the name, logo and time strings stay null. The
                        // MatchDetailBindUtils helpers below still run and receive null: the bean
                        // for colour, score, name and status, and matchTime for date and time.
                        if (activityViewModelDataGetValue != null) {
                            // read activity.viewModel.data.getValue().guestName
                            activityViewModelDataGuestName = activityViewModelDataGetValue.getGuestName();
                            // read activity.viewModel.data.getValue().homeName
                            activityViewModelDataHomeName = activityViewModelDataGetValue.getHomeName();
                            // read activity.viewModel.data.getValue().matchTime
                            activityViewModelDataMatchTime = activityViewModelDataGetValue.getMatchTime();
                            // read activity.viewModel.data.getValue().homelogo
                            activityViewModelDataHomeLogo = activityViewModelDataGetValue.getHomelogo();
                            // read activity.viewModel.data.getValue().guestlogo
                            activityViewModelDataGuestLogo = activityViewModelDataGetValue.getGuestlogo();
                        }



                        // read MatchDetailBindUtils.eventStatusColor(activity.viewModel.data.getValue())
                        activityViewModelDataEventStatusColor = com.velvoto.titan.mvvm.ui.match.matchdetail.MatchDetailBindUtils.eventStatusColor(activityViewModelDataGetValue);
                        // read MatchDetailBindUtils.eventMatchScore(activity.viewModel.data.getValue())
                        activityViewModelDataMatchScore = com.velvoto.titan.mvvm.ui.match.matchdetail.MatchDetailBindUtils.eventMatchScore(activityViewModelDataGetValue);
                        // read MatchDetailBindUtils.eventMatchName(activity.viewModel.data.getValue())
                        activityViewModelDataMatchName = com.velvoto.titan.mvvm.ui.match.matchdetail.MatchDetailBindUtils.eventMatchName(activityViewModelDataGetValue);
                        // read MatchDetailBindUtils.eventMatchStatus(activity.viewModel.data.getValue())
                        activityViewModelDataMatchStatus = com.velvoto.titan.mvvm.ui.match.matchdetail.MatchDetailBindUtils.eventMatchStatus(activityViewModelDataGetValue);
                        // read MatchDetailBindUtils.eventOpenData(activity.viewModel.data.getValue().matchTime)
                        activityViewModelDataOpenDate = com.velvoto.titan.mvvm.ui.match.matchdetail.MatchDetailBindUtils.eventOpenData(activityViewModelDataMatchTime);
                        // read MatchDetailBindUtils.eventOpenTime(activity.viewModel.data.getValue().matchTime)
                        activityViewModelDataOpenTime = com.velvoto.titan.mvvm.ui.match.matchdetail.MatchDetailBindUtils.eventOpenTime(activityViewModelDataMatchTime);
            }
            // 0x64 means the fragment list changed, the activity changed or everything is invalid.
            if ((dirtyFlags & 0x64L) != 0) {

                        if (activityViewModel != null) {
                            // read activity.viewModel.fragments
                            activityViewModelFragments = activityViewModel.getFragments();
                        }
                        // Observes local field 2, so posting a new fragment list sets bit 0x4.
                        updateLiveDataRegistration(2, activityViewModelFragments);


                        // Reads the current list. It stays null when there is no view model or no
                        // value.
                        if (activityViewModelFragments != null) {
                            // read activity.viewModel.fragments.getValue()
                            activityViewModelFragmentsGetValue = activityViewModelFragments.getValue();
                        }
            }
            // 0x60 only: appBarLatOffsetChange is a plain property rather than LiveData, so it is
            // re-read only when the activity changes or on a full invalidate.
            if ((dirtyFlags & 0x60L) != 0) {

                        if (activityViewModel != null) {
                            // read activity.viewModel.appBarLatOffsetChange
                            activityViewModelAppBarLatOffsetChange = activityViewModel.getAppBarLatOffsetChange();
                        }
            }
            // 0x68 means the selected tab changed, the activity changed or everything is invalid.
            if ((dirtyFlags & 0x68L) != 0) {

                        if (activityViewModel != null) {
                            // read activity.viewModel.selectIndex
                            activityViewModelSelectIndex = activityViewModel.getSelectIndex();
                        }
                        // Observes local field 3, so a tab change posted by the view model sets
                        // bit 0x8.
                        updateLiveDataRegistration(3, activityViewModelSelectIndex);


                        // Stays null when there is no view model or no value yet.
                        if (activityViewModelSelectIndex != null) {
                            // read activity.viewModel.selectIndex.getValue()
                            activityViewModelSelectIndexGetValue = activityViewModelSelectIndex.getValue();
                        }
                        // A null index unboxes to 0, so tab 0 shows as selected until a value
                        // arrives. An index outside 0 to 5, such as 6, matches no tab and leaves
                        // all six indicators GONE and all labels grey.
                        activityViewModelSelectIndexUnbox = androidx.databinding.ViewDataBinding.safeUnbox(activityViewModelSelectIndexGetValue);


                // read activity.viewModel.selectIndex.getValue() == 1
                boolean activityViewModelSelectIndexInt1 = (activityViewModelSelectIndexUnbox) == (1);
                // read activity.viewModel.selectIndex.getValue() == 0
                boolean activityViewModelSelectIndexInt0 = (activityViewModelSelectIndexUnbox) == (0);
                // read activity.viewModel.selectIndex.getValue() == 2
                boolean activityViewModelSelectIndexInt2 = (activityViewModelSelectIndexUnbox) == (2);
                // read activity.viewModel.selectIndex.getValue() == 3
                boolean activityViewModelSelectIndexInt3 = (activityViewModelSelectIndexUnbox) == (3);
                // read activity.viewModel.selectIndex.getValue() == 5
                boolean activityViewModelSelectIndexInt5 = (activityViewModelSelectIndexUnbox) == (5);
                // read activity.viewModel.selectIndex.getValue() == 4
                boolean activityViewModelSelectIndexInt4 = (activityViewModelSelectIndexUnbox) == (4);
                // Records in the local copy of the flags which side of the index == 1 test was
                // taken. Index 1 sets 0x100000 and 0x1000000; any other index sets 0x80000 and
                // 0x800000.
                if((dirtyFlags & 0x68L) != 0) {
                    if(activityViewModelSelectIndexInt1) {
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x800000L;
                    }
                }
                // Same pattern for index 0. Index 0 sets 0x100 and 0x1000; otherwise 0x80 and
                // 0x800 are set.
                if((dirtyFlags & 0x68L) != 0) {
                    if(activityViewModelSelectIndexInt0) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x800L;
                    }
                }
                // Same pattern for index 2, using bits 0x400000 and 0x4000000, or 0x200000 and
                // 0x2000000.
                if((dirtyFlags & 0x68L) != 0) {
                    if(activityViewModelSelectIndexInt2) {
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x2000000L;
                    }
                }
                // Same pattern for index 3, using bits 0x10000000 and 0x40000000, or 0x8000000 and
                // 0x20000000.
                if((dirtyFlags & 0x68L) != 0) {
                    if(activityViewModelSelectIndexInt3) {
                            dirtyFlags |= 0x10000000L;
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                            dirtyFlags |= 0x20000000L;
                    }
                }
                // Same pattern for index 5, using bits 0x4000 and 0x10000, or 0x2000 and 0x8000.
                if((dirtyFlags & 0x68L) != 0) {
                    if(activityViewModelSelectIndexInt5) {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                    }
                }
                // Same pattern for index 4, using bits 0x400 and 0x40000, or 0x200 and 0x20000.
                if((dirtyFlags & 0x68L) != 0) {
                    if(activityViewModelSelectIndexInt4) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x20000L;
                    }
                }


                // read activity.viewModel.selectIndex.getValue() == 1 ? View.VISIBLE : View.GONE
                activityViewModelSelectIndexInt1ViewVISIBLEViewGONE = activityViewModelSelectIndexInt1 ? android.view.View.VISIBLE : android.view.View.GONE;
                // read activity.viewModel.selectIndex.getValue() == 1 ? @color/color_222222 : @color/color_555555
                activityViewModelSelectIndexInt1Color222222Color555555 = activityViewModelSelectIndexInt1 ? getColorFromResource(tvData, R.color.color_222222) : getColorFromResource(tvData, R.color.color_555555);
                // read activity.viewModel.selectIndex.getValue() == 0 ? @color/color_222222 : @color/color_555555
                activityViewModelSelectIndexInt0Color222222Color555555 = activityViewModelSelectIndexInt0 ? getColorFromResource(tvAnalyze, R.color.color_222222) : getColorFromResource(tvAnalyze, R.color.color_555555);
                // read activity.viewModel.selectIndex.getValue() == 0 ? View.VISIBLE : View.GONE
                activityViewModelSelectIndexInt0ViewVISIBLEViewGONE = activityViewModelSelectIndexInt0 ? android.view.View.VISIBLE : android.view.View.GONE;
                // read activity.viewModel.selectIndex.getValue() == 2 ? @color/color_222222 : @color/color_555555
                activityViewModelSelectIndexInt2Color222222Color555555 = activityViewModelSelectIndexInt2 ? getColorFromResource(tvInformation, R.color.color_222222) : getColorFromResource(tvInformation, R.color.color_555555);
                // read activity.viewModel.selectIndex.getValue() == 2 ? View.VISIBLE : View.GONE
                activityViewModelSelectIndexInt2ViewVISIBLEViewGONE = activityViewModelSelectIndexInt2 ? android.view.View.VISIBLE : android.view.View.GONE;
                // read activity.viewModel.selectIndex.getValue() == 3 ? @color/color_222222 : @color/color_555555
                activityViewModelSelectIndexInt3Color222222Color555555 = activityViewModelSelectIndexInt3 ? getColorFromResource(tv4, R.color.color_222222) : getColorFromResource(tv4, R.color.color_555555);
                // read activity.viewModel.selectIndex.getValue() == 3 ? View.VISIBLE : View.GONE
                activityViewModelSelectIndexInt3ViewVISIBLEViewGONE = activityViewModelSelectIndexInt3 ? android.view.View.VISIBLE : android.view.View.GONE;
                // read activity.viewModel.selectIndex.getValue() == 5 ? @color/color_222222 : @color/color_555555
                activityViewModelSelectIndexInt5Color222222Color555555 = activityViewModelSelectIndexInt5 ? getColorFromResource(tv6, R.color.color_222222) : getColorFromResource(tv6, R.color.color_555555);
                // read activity.viewModel.selectIndex.getValue() == 5 ? View.VISIBLE : View.GONE
                activityViewModelSelectIndexInt5ViewVISIBLEViewGONE = activityViewModelSelectIndexInt5 ? android.view.View.VISIBLE : android.view.View.GONE;
                // read activity.viewModel.selectIndex.getValue() == 4 ? View.VISIBLE : View.GONE
                activityViewModelSelectIndexInt4ViewVISIBLEViewGONE = activityViewModelSelectIndexInt4 ? android.view.View.VISIBLE : android.view.View.GONE;
                // read activity.viewModel.selectIndex.getValue() == 4 ? @color/color_222222 : @color/color_555555
                activityViewModelSelectIndexInt4Color222222Color555555 = activityViewModelSelectIndexInt4 ? getColorFromResource(tv5, R.color.color_222222) : getColorFromResource(tv5, R.color.color_555555);
            }
            // 0x70 means titleAlpha changed, the activity changed or everything is invalid.
            if ((dirtyFlags & 0x70L) != 0) {

                        if (activityViewModel != null) {
                            // read activity.viewModel.titleAlpha
                            activityViewModelTitleAlpha = activityViewModel.getTitleAlpha();
                        }
                        // Observes local field 4. Unlike the other groups, the alpha value is not
                        // null-checked: safeUnbox below turns a missing value into 0.0F.
                        updateLiveDataRegistration(4, activityViewModelTitleAlpha);


                        // Stays null when there is no view model or no value.
                        if (activityViewModelTitleAlpha != null) {
                            // read activity.viewModel.titleAlpha.getValue()
                            activityViewModelTitleAlphaGetValue = activityViewModelTitleAlpha.getValue();
                        }


                        // read activity.viewModel.titleAlpha.getValue()
                        activityViewModelTitleAlphaSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(activityViewModelTitleAlphaGetValue);
            }
            // The fragment manager is read under the same 0x64 mask as the fragment list, because
            // the adapter below needs both. With a null activity, a null manager is passed on.
            if ((dirtyFlags & 0x64L) != 0) {

                if (activity != null) {
                    // read activity.supportFragmentManager
                    activitySupportFragmentManager = activity.getSupportFragmentManager();
                }
            }
        }
        // Writes every match-bean value. It runs under the same 0x62 mask as the reads above, so
        // these locals hold values that were read in this pass.
        if ((dirtyFlags & 0x62L) != 0) {

            // The centre title and matchDetailSocreTv both show the same eventMatchScore result.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.centerTitleTv, activityViewModelDataMatchScore);
            // Loads the guest logo from the bean's URL string, with match_icon_default as the
            // drawable passed as the fallback image.
            com.velvoto.titan.mvvm.bind.ImageViewBindKt.setImageSrc(this.matchDetailGuestLogoIv, activityViewModelDataGuestLogo, getDrawableFromResource(matchDetailGuestLogoIv, R.drawable.match_icon_default));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.matchDetailGuestNameTv, activityViewModelDataGuestName);
            com.velvoto.titan.mvvm.bind.ImageViewBindKt.setImageSrc(this.matchDetailHomeLogoIv, activityViewModelDataHomeLogo, getDrawableFromResource(matchDetailHomeLogoIv, R.drawable.match_icon_default));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.matchDetailHomeNameTv, activityViewModelDataHomeName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.matchDetailNameTv, activityViewModelDataMatchName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.matchDetailOpenDateTv, activityViewModelDataOpenDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.matchDetailOpenTimeTv, activityViewModelDataOpenTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.matchDetailSocreTv, activityViewModelDataMatchScore);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.matchDetailStatusTv, activityViewModelDataMatchStatus);
            // The status text colour comes from eventStatusColor on the same bean as the status
            // text.
            this.matchDetailStatusTv.setTextColor(activityViewModelDataEventStatusColor);
            // The home and guest names are shown twice: in the main name views and in these two
            // collapsed-title views.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, activityViewModelDataHomeName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, activityViewModelDataGuestName);
        }
        // Applies the unboxed titleAlpha to the three title views under the same mask that read
        // it.
        if ((dirtyFlags & 0x70L) != 0) {

            // A missing alpha value reaches this helper as 0.0F.
            com.dalnebex.rhine.binding.ViewBindingKt.setAlpha(this.centerTitleTv, activityViewModelTitleAlphaSafeUnbox);
            com.dalnebex.rhine.binding.ViewBindingKt.setAlpha(this.mboundView12, activityViewModelTitleAlphaSafeUnbox);
            com.dalnebex.rhine.binding.ViewBindingKt.setAlpha(this.mboundView14, activityViewModelTitleAlphaSafeUnbox);
        }
        // Applies the matchIntelligenceBtn Integer directly as a View visibility constant. For
        // example, 0 means VISIBLE and 8 means GONE.
        if ((dirtyFlags & 0x61L) != 0) {

            // Any Integer is passed straight to setVisibility, so the view model has to post a
            // valid View visibility constant.
            this.intelligenceBtn.setVisibility(activityViewModelMatchIntelligenceBtnSafeUnbox);
        }
        // Applies the six indicator visibilities and six label colours. With selectIndex 3,
        // mboundView26 is VISIBLE, the other five indicators are GONE, tv4 gets color_222222 and
        // the other labels get color_555555.
        if ((dirtyFlags & 0x68L) != 0) {

            // Index 0 is the analyze tab, index 1 the data tab, index 2 the information tab, and
            // indices 3 to 5 map to mboundView26, mboundView29 and mboundView32.
            this.ivAnalyze.setVisibility(activityViewModelSelectIndexInt0ViewVISIBLEViewGONE);
            this.ivData.setVisibility(activityViewModelSelectIndexInt1ViewVISIBLEViewGONE);
            this.ivInformation.setVisibility(activityViewModelSelectIndexInt2ViewVISIBLEViewGONE);
            this.mboundView26.setVisibility(activityViewModelSelectIndexInt3ViewVISIBLEViewGONE);
            this.mboundView29.setVisibility(activityViewModelSelectIndexInt4ViewVISIBLEViewGONE);
            this.mboundView32.setVisibility(activityViewModelSelectIndexInt5ViewVISIBLEViewGONE);
            // tv4, tv5 and tv6 are the labels for tab indices 3, 4 and 5.
            this.tv4.setTextColor(activityViewModelSelectIndexInt3Color222222Color555555);
            this.tv5.setTextColor(activityViewModelSelectIndexInt4Color222222Color555555);
            this.tv6.setTextColor(activityViewModelSelectIndexInt5Color222222Color555555);
            this.tvAnalyze.setTextColor(activityViewModelSelectIndexInt0Color222222Color555555);
            this.tvData.setTextColor(activityViewModelSelectIndexInt1Color222222Color555555);
            this.tvInformation.setTextColor(activityViewModelSelectIndexInt2Color222222Color555555);
        }
        // Runs only on a full invalidate, so the listeners are attached once. Because the
        // callbacks read mActivity when they fire, a later setActivity does not require
        // reattaching them.
        if ((dirtyFlags & 0x40L) != 0) {

            // Every call passes a null Long as the helper's third argument.
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.matchDetailBackIv, mCallback89, (java.lang.Long) null);
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.matchDetailGuestLogoIv, mCallback88, (java.lang.Long) null);
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.matchDetailHomeLogoIv, mCallback87, (java.lang.Long) null);
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.mboundView24, mCallback93, (java.lang.Long) null);
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.mboundView27, mCallback94, (java.lang.Long) null);
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.mboundView30, mCallback95, (java.lang.Long) null);
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.mboundView35, mCallback97, (java.lang.Long) null);
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.rlAnalyze, mCallback90, (java.lang.Long) null);
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.rlData, mCallback91, (java.lang.Long) null);
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.rlInformation, mCallback92, (java.lang.Long) null);
            // Attaches the page-change consumer (source id 10) to viewPager. Page changes then
            // reach activity.eventViewPageChange.
            com.dalnebex.rhine.binding.support.ViewPagerBindingKt.bindOnPageChangeListener(this.viewPager, mCallback96);
        }
        // Passes the view model's offset-change function, or null when there is no view model, to
        // the app bar.
        if ((dirtyFlags & 0x60L) != 0) {

            com.velvoto.titan.mvvm.bind.AppbarLayoutBindKt.setOffsetChange(this.mboundView1, activityViewModelAppBarLatOffsetChange);
        }
        // Rebuilds the pager adapter whenever the fragment list or the activity changes, using the
        // list and fragment manager read in this pass.
        if ((dirtyFlags & 0x64L) != 0) {

            // The trailing 2 is passed through unchanged to the adapter helper.
            com.dalnebex.rhine.binding.support.ViewPagerBindingKt.bindViewPagerAdapter(this.viewPager, activitySupportFragmentManager, activityViewModelFragmentsGetValue, 2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackAccept(int sourceId , android.view.View callbackArg_0) {
        // Dispatches on the source id fixed in the constructor. Id 10 never reaches this switch
        // because it uses _internalCallbackAccept1, and an unknown id does nothing. The clicked
        // view argument is not used by any case.
        switch(sourceId) {
            // Home logo click (mCallback87).
            case 1: {
                // localize variables for thread safety
                com.velvoto.titan.mvvm.ui.match.matchdetail.NewMatchDetailActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity.clickHomeIcon()

                activityJavaLangObjectNull = (activity) != (null);
                // Every case skips its call when no activity is set, so a click before setActivity
                // or after setActivity(null) is ignored.
                if (activityJavaLangObjectNull) {


                    activity.clickHomeIcon();
                }
                break;
            }
            // Guest logo click (mCallback88).
            case 2: {
                // localize variables for thread safety
                com.velvoto.titan.mvvm.ui.match.matchdetail.NewMatchDetailActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity.clickGuestIcon()

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.clickGuestIcon();
                }
                break;
            }
            // Back icon click (mCallback89).
            case 3: {
                // localize variables for thread safety
                com.velvoto.titan.mvvm.ui.match.matchdetail.NewMatchDetailActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity.finish()

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    // Closes the current activity through the activity's own finish method.
                    activity.finish();
                }
                break;
            }
            // Cases 4 to 9 select tabs 0 to 5 in order, matching the indices that executeBindings
            // compares against selectIndex. For example, id 7 comes from mboundView24 and selects
            // tab 3.
            case 4: {
                // localize variables for thread safety
                com.velvoto.titan.mvvm.ui.match.matchdetail.NewMatchDetailActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity.tabSelect(0)

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.tabSelect(0);
                }
                break;
            }
            // rlData selects tab 1.
            case 5: {
                // localize variables for thread safety
                com.velvoto.titan.mvvm.ui.match.matchdetail.NewMatchDetailActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity.tabSelect(1)

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.tabSelect(1);
                }
                break;
            }
            // rlInformation selects tab 2.
            case 6: {
                // localize variables for thread safety
                com.velvoto.titan.mvvm.ui.match.matchdetail.NewMatchDetailActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity.tabSelect(2)

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.tabSelect(2);
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                com.velvoto.titan.mvvm.ui.match.matchdetail.NewMatchDetailActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity.tabSelect(3)

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.tabSelect(3);
                }
                break;
            }
            // mboundView27 selects tab 4.
            case 8: {
                // localize variables for thread safety
                com.velvoto.titan.mvvm.ui.match.matchdetail.NewMatchDetailActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity.tabSelect(4)

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.tabSelect(4);
                }
                break;
            }
            // mboundView30 selects tab 5.
            case 9: {
                // localize variables for thread safety
                com.velvoto.titan.mvvm.ui.match.matchdetail.NewMatchDetailActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity.tabSelect(5)

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.tabSelect(5);
                }
                break;
            }
            // Click on mboundView35 (mCallback97).
            case 11: {
                // localize variables for thread safety
                com.velvoto.titan.mvvm.ui.match.matchdetail.NewMatchDetailActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity.eventSendIntelligence()

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.eventSendIntelligence();
                }
                break;
            }
        }
    }
    /**
     * Receives page changes from viewPager. There is only one page consumer, so sourceId is not
     * checked and every call is forwarded.
     */
    @Override
    public final void _internalCallbackAccept1(int sourceId , java.lang.Integer callbackArg_0) {
        // localize variables for thread safety
        com.velvoto.titan.mvvm.ui.match.matchdetail.NewMatchDetailActivity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // activity.eventViewPageChange(callbackArg_0)

        activityJavaLangObjectNull = (activity) != (null);
        // With no activity set, the page change is dropped.
        if (activityJavaLangObjectNull) {


            // The page argument is passed on as a boxed Integer.
            activity.eventViewPageChange(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds a user profile screen to its activity and view model. The view model exposes four LiveData
 * values: a fragment list, a selected tab index, a profile entity and a title alpha. These drive
 * the text, images, visibility, colours and alpha of the views, while clicks and pager changes are
 * routed back to activity methods. setActivity, invalidateAll and the LiveData change hooks only
 * set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * and refreshes only the views whose inputs changed. Click and page handlers read the current
 * activity when the event fires, so they are attached once and keep working after the activity is
 * replaced.
 */
package com.velvoto.titan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvoto.titan.R;
import com.velvoto.titan.generated.callback.ViewClickConsumer;
import com.velvoto.titan.generated.callback.ViewPagerConsumer;

/**
 * Implements both listener interfaces so the callback objects built in the constructor can call
 * back into this binding with their numeric source id, and that id decides which activity method
 * runs.
 */
public class ActivityOtherIntelligenceBindingImpl extends ActivityOtherIntelligenceBinding implements ViewClickConsumer.Listener, ViewPagerConsumer.Listener {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The views listed here have ids but no bound expressions, so mapBindings locates them by id
     * and places them at the slot index given with each put.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 29 through 38 are reserved for id-only views; slots 0 to 28 hold views that carry
        // bound expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.otherIntelligenceContentHeadeLyt, 29);
        sViewsWithIds.put(R.id.imageView8, 30);
        sViewsWithIds.put(R.id.imageView9, 31);
        sViewsWithIds.put(R.id.imageView10, 32);
        sViewsWithIds.put(R.id.imageView11, 33);
        sViewsWithIds.put(R.id.toolbar, 34);
        sViewsWithIds.put(R.id.match_detail_back_lyt, 35);
        sViewsWithIds.put(R.id.mineIntelligenceTitleHeadeLyt, 36);
        sViewsWithIds.put(R.id.tablayout, 37);
        sViewsWithIds.put(com.allwin.sport.R.id.tab_lyt, 38);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    /**
     * This app bar receives the view model's offset-change function; as with every mboundView
     * field, the number in the name is the view's slot in the bindings array.
     */
    @NonNull
    private final com.google.android.material.appbar.AppBarLayout mboundView1;
    /**
     * Shown only when the entity is not special, and clicking it calls eventSpFollow through
     * source id 3.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView11;
    /**
     * Shown only when the entity is special, the opposite of mboundView11, and clicking it calls
     * eventUnSpFollow through source id 4.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView12;
    /**
     * Shows the entity's userInfo text.
     */
    @NonNull
    private final android.widget.TextView mboundView13;
    /**
     * Its alpha follows the view model's titleAlpha value.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView15;
    /**
     * Gets the entity icon through setImageSrcCricle, as does mboundView2, and the same level
     * resource as imageView7 goes to mboundView18.
     */
    @NonNull
    private final android.widget.ImageView mboundView16;
    @NonNull
    private final android.widget.ImageView mboundView18;
    @NonNull
    private final android.widget.ImageView mboundView2;
    /**
     * Clicking it selects tab 2 through source id 8.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView25;
    /**
     * Clicking it calls eventFollow through source id 1; its visibility is not bound.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView8;
    // listeners
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback9;
    /**
     * Source id 5, attached to matchDetailBackIv, finishes the activity.
     */
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback8;
    /**
     * Source id 4, attached to mboundView12.
     */
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback7;
    /**
     * Source id 8, attached to mboundView25.
     */
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback11;
    /**
     * Source id 9, the pager's page-change listener, which is handled by _internalCallbackAccept1.
     */
    @Nullable
    private final com.dalnebex.rhine.binding.support.ViewPagerConsumer mCallback12;
    /**
     * Source id 7, attached to rlData.
     */
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback10;
    /**
     * Source id 3, attached to mboundView11.
     */
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback6;
    /**
     * Source id 2, attached to mineIntelligencefollowedLyt.
     */
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback5;
    /**
     * Source id 1, attached to mboundView8.
     */
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback4;

    /**
     * mapBindings walks the root view and fills an array of 39 slots, indices 0 to 38, which the
     * private constructor then unpacks into typed fields.
     */
    public ActivityOtherIntelligenceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private ActivityOtherIntelligenceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots and matches the four LiveData cases in
        // onFieldChange. Each cast picks a view by slot index, so moving a view in the layout
        // means keeping these indices in step with sViewsWithIds and the mboundView assignments
        // below.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.TextView) bindings[17]
            , (android.widget.RelativeLayout) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[38]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[37]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[34]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[26]
            , (androidx.viewpager.widget.ViewPager) bindings[28]
            );
        // Clears the tag each bound view carried after inflation, so later code finds no binding
        // tag on these views.
        this.highDataTv.setTag(null);
        this.imageView7.setTag(null);
        this.ivAnalyze.setTag(null);
        this.ivData.setTag(null);
        this.ivFans.setTag(null);
        this.matchDetailBackIv.setTag(null);
        // The root layout, slot 0, is kept locally because it has no field in the base class.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.appbar.AppBarLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView15 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.ImageView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView18 = (android.widget.ImageView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView25 = (android.widget.RelativeLayout) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView8 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mineIntelligenceTitlNameTv.setTag(null);
        this.mineIntelligencefollowedLyt.setTag(null);
        this.otherIntelligenceFollowedLyt.setTag(null);
        this.otherIntelligenceNotFollowLyt.setTag(null);
        this.recentDataTv.setTag(null);
        this.rlAnalyze.setTag(null);
        this.rlData.setTag(null);
        this.textView.setTag(null);
        this.tvAnalyze.setTag(null);
        this.tvData.setTag(null);
        this.tvFans.setTag(null);
        this.viewPager.setTag(null);
        // Stores this binding on the root view so it can be looked up from the root later.
        setRootTag(root);
        // listeners
        mCallback9 = new ViewClickConsumer(this, 6);
        // Each callback gets the source id that _internalCallbackAccept switches on; that id, not
        // the field name, decides the action.
        mCallback8 = new ViewClickConsumer(this, 5);
        mCallback7 = new ViewClickConsumer(this, 4);
        mCallback11 = new ViewClickConsumer(this, 8);
        mCallback12 = new ViewPagerConsumer(this, 9);
        mCallback10 = new ViewClickConsumer(this, 7);
        mCallback6 = new ViewClickConsumer(this, 3);
        mCallback5 = new ViewClickConsumer(this, 2);
        mCallback4 = new ViewClickConsumer(this, 1);
        // Runs last, after every field is set. It marks bit 0x20 and requests a rebind, so the
        // first executeBindings attaches the listeners and fills every view.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs the flags, leaving only 0x20. That bit is in every mask
     * executeBindings tests, so the next pass recomputes everything. It also replaces the all-ones
     * start value of mDirtyFlags.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Any set bit means a rebind is still owed; the read takes the same lock as the writers.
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
     * Only variable id 2, the activity, is accepted. Any other id returns false so the caller
     * knows this layout has no such variable. A value of the wrong type for id 2 fails the cast
     * with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setActivity((com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.OtherIntelligenceActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.OtherIntelligenceActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x10 is part of every mask in executeBindings except the listener-only 0x20
            // check. A new activity therefore re-reads its view model and all four LiveData
            // sources but does not reattach listeners.
            mDirtyFlags |= 0x10L;
        }
        // Lets property observers of this binding learn that the id 2 variable changed.
        notifyPropertyChanged(2);
        // Schedules executeBindings instead of running it now, so several changes in a row can
        // share one pass.
        super.requestRebind();
    }

    /**
     * Called when the LiveData observed in slot localFieldId changes. Slots 0 to 3 match the
     * updateLiveDataRegistration calls in executeBindings. Returning true requests a rebind; any
     * other slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActivityViewModelFragments((androidx.lifecycle.MutableLiveData<java.util.List<androidx.fragment.app.Fragment>>) object, fieldId);
            case 1 :
                return onChangeActivityViewModelSelectIndex((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeActivityViewModelOtherEnitiy((androidx.lifecycle.MutableLiveData<com.velvoto.titan.mvvm.entity.PersonalInfoEntity>) object, fieldId);
            case 3 :
                return onChangeActivityViewModelTitleAlpha((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the whole value, is handled. It sets this slot's bit, 0x1 here
     * and 0x2, 0x4 and 0x8 in the three handlers below. Any other fieldId returns false and leaves
     * the flags untouched.
     */
    private boolean onChangeActivityViewModelFragments(androidx.lifecycle.MutableLiveData<java.util.List<androidx.fragment.app.Fragment>> ActivityViewModelFragments, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityViewModelSelectIndex(androidx.lifecycle.MutableLiveData<java.lang.Integer> ActivityViewModelSelectIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityViewModelOtherEnitiy(androidx.lifecycle.MutableLiveData<com.velvoto.titan.mvvm.entity.PersonalInfoEntity> ActivityViewModelOtherEnitiy, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityViewModelTitleAlpha(androidx.lifecycle.MutableLiveData<java.lang.Float> ActivityViewModelTitleAlpha, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * First phase: computes each value whose inputs are dirty. Second phase: pushes those values
     * into views, with each group guarded by the same mask. Every mask joins a source bit with
     * 0x10 (activity) and 0x20 (full refresh). For example, 0x32 means selectIndex, activity or
     * all, so a change to titleAlpha alone (0x8) leaves tab colours untouched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step matters for concurrent changes. A
        // change that lands while views are being written adds fresh bits and causes another pass
        // instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the activity field once so the whole pass uses one instance. A null activity
        // leaves the view model null and every derived value at its default below.
        com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.OtherIntelligenceActivity Activity = mActivity;
        com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.OtherIntelligenceViewModel ActivityViewModel = null;
        androidx.lifecycle.MutableLiveData<java.util.List<androidx.fragment.app.Fragment>> ActivityViewModelFragments = null;
        java.util.List<androidx.fragment.app.Fragment> ActivityViewModelFragmentsValue = null;
        androidx.fragment.app.FragmentManager ActivitySupportFragmentManager = null;
        kotlin.jvm.functions.Function2<java.lang.Integer, java.lang.Integer, kotlin.Unit> ActivityViewModelAppBarLatOffsetChange = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> ActivityViewModelSelectIndex = null;
        int ActivityViewModelSelectIndexValue = 0;
        boolean ActivitySelectIndexIsZero = false;
        boolean ActivitySelectIndexIsOne = false;
        boolean ActivitySelectIndexIsTwo = false;
        int ivAnalyzeVisibility = 0;
        int ivDataVisibility = 0;
        int ivFansVisibility = 0;
        int tvAnalyzeColor = 0;
        int tvDataColor = 0;
        int tvFansColor = 0;
        androidx.lifecycle.MutableLiveData<com.velvoto.titan.mvvm.entity.PersonalInfoEntity> ActivityViewModelOtherEnitiy = null;
        com.velvoto.titan.mvvm.entity.PersonalInfoEntity ActivityViewModelOtherEnitiyValue = null;
        com.velvoto.titan.mvvm.entity.PersonalInfoStat ActivityViewModelOtherEnitiyValueStat = null;
        java.lang.String ActivityOtherEnitiyLevel_code = null;
        java.lang.String ActivityOtherEnitiyNick_name = null;
        java.lang.String ActivityOtherEnitiyUserInfo = null;
        boolean ActivityOtherEnitiyIsSpecial = false;
        boolean ActivityOtherEnitiyIsFollow = false;
        java.lang.String ActivityOtherEnitiyIcon = null;
        java.lang.String ActivityOtherEnitiyStatTag_high = null;
        java.lang.String ActivityOtherEnitiyStatTag_recent = null;
        int ActivityOtherEnitiyStatFans_count = 0;
        int ActivityOtherEnitiyStatFollowed_count = 0;
        int ActivityOtherEnitiyStatInfo_count = 0;
        int levelIconResource = 0;
        int mboundView11Visibility = 0;
        int mboundView12Visibility = 0;
        int notFollowLytVisibility = 0;
        int followedLytVisibility = 0;
        int highDataTvVisibility = 0;
        int recentDataTvVisibility = 0;
        java.lang.String fansText = null;
        java.lang.String followedText = null;
        java.lang.String infoText = null;
        androidx.lifecycle.MutableLiveData<java.lang.Float> ActivityViewModelTitleAlpha = null;
        float ActivityViewModelTitleAlphaValue = 0.0f;

        // 0x3f covers all six source bits; when none is set, nothing is read and the write phase
        // below also does nothing.
        if ((dirtyFlags & 0x3fL) != 0) {
            if (Activity != null) {
                // read activity.viewModel
                ActivityViewModel = Activity.getViewModel();
            }
            // The fragment list feeds the pager adapter, so it reloads on its own bit 0x1, on a
            // new activity or on a full refresh.
            if ((dirtyFlags & 0x31L) != 0) {
                    if (ActivityViewModel != null) {
                        // read activity.viewModel.fragments
                        ActivityViewModelFragments = ActivityViewModel.getFragments();
                    }
                // Points slot 0 at the current LiveData and drops any observer on a previous
                // instance. Passing null, when there is no view model, clears the slot.
                updateLiveDataRegistration(0, ActivityViewModelFragments);


                // A LiveData with no value yet yields a null list, which is then handed to the
                // pager adapter as is.
                if (ActivityViewModelFragments != null) {
                    // read activity.viewModel.fragments.getValue()
                    ActivityViewModelFragmentsValue = ActivityViewModelFragments.getValue();
                }
            }
            // The offset callback is a plain function, not LiveData, so it has no slot. It is
            // re-read only when the activity changes or on a full refresh.
            if ((dirtyFlags & 0x30L) != 0) {
                    if (ActivityViewModel != null) {
                        // read activity.viewModel.appBarLatOffsetChange
                        ActivityViewModelAppBarLatOffsetChange = ActivityViewModel.getAppBarLatOffsetChange();
                    }
            }
            // The tab index drives three marker visibilities and three label colours; slot 1
            // observes it.
            if ((dirtyFlags & 0x32L) != 0) {
                    if (ActivityViewModel != null) {
                        // read activity.viewModel.selectIndex
                        ActivityViewModelSelectIndex = ActivityViewModel.getSelectIndex();
                    }
                updateLiveDataRegistration(1, ActivityViewModelSelectIndex);


                // safeUnbox turns a null Integer into 0, so an index that is not set yet
                // highlights tab 0.
                if (ActivityViewModelSelectIndex != null) {
                    // read activity.viewModel.selectIndex.getValue()
                    ActivityViewModelSelectIndexValue = androidx.databinding.ViewDataBinding.safeUnbox(ActivityViewModelSelectIndex.getValue());
                }


                // read activity.viewModel.selectIndex.getValue() == 1
                ActivitySelectIndexIsOne = (ActivityViewModelSelectIndexValue) == (1);
                // read activity.viewModel.selectIndex.getValue() == 0
                ActivitySelectIndexIsZero = (ActivityViewModelSelectIndexValue) == (0);
                // read activity.viewModel.selectIndex.getValue() == 2
                ActivitySelectIndexIsTwo = (ActivityViewModelSelectIndexValue) == (2);
                // These higher bits are set on the local copy only and record which branch each
                // condition took; they never reach mDirtyFlags.
                if((dirtyFlags & 0x32L) != 0) {
                    if(ActivitySelectIndexIsOne) {
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x400000L;
                    }
                }
                if((dirtyFlags & 0x32L) != 0) {
                    if(ActivitySelectIndexIsZero) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x1000L;
                    }
                }
                // Worked example: an index of 1 makes ivData VISIBLE and tvData color_222222,
                // while the analyze and fans markers are GONE with color_555555. An index outside
                // 0 to 2, such as 5, leaves all three markers GONE and all three labels
                // color_555555.
                if((dirtyFlags & 0x32L) != 0) {
                    if(ActivitySelectIndexIsTwo) {
                            dirtyFlags |= 0x2000000L;
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                            dirtyFlags |= 0x4000000L;
                    }
                }
                // read activity.viewModel.selectIndex.getValue() == 1 ? View.VISIBLE : View.GONE
                ivDataVisibility = ((ActivitySelectIndexIsOne) ? (View.VISIBLE) : (View.GONE));
                // read activity.viewModel.selectIndex.getValue() == 1 ? @color/color_222222 : @color/color_555555
                tvDataColor = ((ActivitySelectIndexIsOne) ? (getColorFromResource(this.tvData, R.color.color_222222)) : (getColorFromResource(this.tvData, R.color.color_555555)));
                // read activity.viewModel.selectIndex.getValue() == 0 ? @color/color_222222 : @color/color_555555
                tvAnalyzeColor = ((ActivitySelectIndexIsZero) ? (getColorFromResource(this.tvAnalyze, R.color.color_222222)) : (getColorFromResource(this.tvAnalyze, R.color.color_555555)));
                // read activity.viewModel.selectIndex.getValue() == 0 ? View.VISIBLE : View.GONE
                ivAnalyzeVisibility = ((ActivitySelectIndexIsZero) ? (View.VISIBLE) : (View.GONE));
                // read activity.viewModel.selectIndex.getValue() == 2 ? View.VISIBLE : View.GONE
                ivFansVisibility = ((ActivitySelectIndexIsTwo) ? (View.VISIBLE) : (View.GONE));
                // read activity.viewModel.selectIndex.getValue() == 2 ? @color/color_222222 : @color/color_555555
                tvFansColor = ((ActivitySelectIndexIsTwo) ? (getColorFromResource(this.tvFans, R.color.color_222222)) : (getColorFromResource(this.tvFans, R.color.color_555555)));
            }
            // The profile entity drives most of the text and visibility. A null view model,
            // LiveData or value leaves the strings null, the counts 0 and both flags false.
            if ((dirtyFlags & 0x34L) != 0) {
                    if (ActivityViewModel != null) {
                        // read activity.viewModel.otherEnitiy
                        ActivityViewModelOtherEnitiy = ActivityViewModel.getOtherEnitiy();
                    }
                // Slot 2 observes the entity LiveData, so replacing its value triggers
                // onChangeActivityViewModelOtherEnitiy and bit 0x4.
                updateLiveDataRegistration(2, ActivityViewModelOtherEnitiy);


                if (ActivityViewModelOtherEnitiy != null) {
                    // read activity.viewModel.otherEnitiy.getValue()
                    ActivityViewModelOtherEnitiyValue = ActivityViewModelOtherEnitiy.getValue();
                }


                // With a null entity, isSpecial and isFollow stay false. The special-follow view
                // and the not-followed layout are then shown, and the stat reads below are
                // skipped.
                if (ActivityViewModelOtherEnitiyValue != null) {
                    // read activity.viewModel.otherEnitiy.getValue().stat
                    ActivityViewModelOtherEnitiyValueStat = ActivityViewModelOtherEnitiyValue.getStat();
                    // read activity.viewModel.otherEnitiy.getValue().level_code
                    ActivityOtherEnitiyLevel_code = ActivityViewModelOtherEnitiyValue.getLevel_code();
                    // read activity.viewModel.otherEnitiy.getValue().nick_name
                    ActivityOtherEnitiyNick_name = ActivityViewModelOtherEnitiyValue.getNick_name();
                    // read activity.viewModel.otherEnitiy.getValue().userInfo
                    ActivityOtherEnitiyUserInfo = ActivityViewModelOtherEnitiyValue.getUserInfo();
                    // read activity.viewModel.otherEnitiy.getValue().isSpecial()
                    ActivityOtherEnitiyIsSpecial = ActivityViewModelOtherEnitiyValue.isSpecial();
                    // read activity.viewModel.otherEnitiy.getValue().isFollow()
                    ActivityOtherEnitiyIsFollow = ActivityViewModelOtherEnitiyValue.isFollow();
                    // read activity.viewModel.otherEnitiy.getValue().icon
                    ActivityOtherEnitiyIcon = ActivityViewModelOtherEnitiyValue.getIcon();
                }
                if((dirtyFlags & 0x34L) != 0) {
                    if(ActivityOtherEnitiyIsSpecial) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0x34L) != 0) {
                    if(ActivityOtherEnitiyIsFollow) {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x40000L;
                    }
                }


                // A null stat leaves both tags null and all counts 0. The three count labels are
                // then built from 0 and both tag views are hidden.
                if (ActivityViewModelOtherEnitiyValueStat != null) {
                    // read activity.viewModel.otherEnitiy.getValue().stat.tag_high
                    ActivityOtherEnitiyStatTag_high = ActivityViewModelOtherEnitiyValueStat.getTag_high();
                    // read activity.viewModel.otherEnitiy.getValue().stat.tag_recent
                    ActivityOtherEnitiyStatTag_recent = ActivityViewModelOtherEnitiyValueStat.getTag_recent();
                    // read activity.viewModel.otherEnitiy.getValue().stat.fans_count
                    ActivityOtherEnitiyStatFans_count = ActivityViewModelOtherEnitiyValueStat.getFans_count();
                    // read activity.viewModel.otherEnitiy.getValue().stat.followed_count
                    ActivityOtherEnitiyStatFollowed_count = ActivityViewModelOtherEnitiyValueStat.getFollowed_count();
                    // read activity.viewModel.otherEnitiy.getValue().stat.info_count
                    ActivityOtherEnitiyStatInfo_count = ActivityViewModelOtherEnitiyValueStat.getInfo_count();
                }


                // read IntelligenceBindUtil.showLevelIcon(activity.viewModel.otherEnitiy.value.level_code)
                levelIconResource = com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceBindUtil.showLevelIcon(ActivityOtherEnitiyLevel_code);
                // read activity.viewModel.otherEnitiy.getValue().isSpecial() ? View.GONE : View.VISIBLE
                mboundView11Visibility = ((ActivityOtherEnitiyIsSpecial) ? (View.GONE) : (View.VISIBLE));
                // read activity.viewModel.otherEnitiy.getValue().isSpecial() ? View.VISIBLE : View.GONE
                mboundView12Visibility = ((ActivityOtherEnitiyIsSpecial) ? (View.VISIBLE) : (View.GONE));
                // read activity.viewModel.otherEnitiy.getValue().isFollow() ? View.GONE : View.VISIBLE
                notFollowLytVisibility = ((ActivityOtherEnitiyIsFollow) ? (View.GONE) : (View.VISIBLE));
                // read activity.viewModel.otherEnitiy.getValue().isFollow() ? View.VISIBLE : View.GONE
                followedLytVisibility = ((ActivityOtherEnitiyIsFollow) ? (View.VISIBLE) : (View.GONE));
                // read IntelligenceBindUtil.showItemNumber("粉丝", activity.viewModel.otherEnitiy.value.stat.fans_count)
                fansText = com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceBindUtil.showItemNumber("粉丝", ActivityOtherEnitiyStatFans_count);
                // read IntelligenceBindUtil.showItemNumber("关注", activity.viewModel.otherEnitiy.value.stat.followed_count)
                followedText = com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceBindUtil.showItemNumber("关注", ActivityOtherEnitiyStatFollowed_count);
                // read IntelligenceBindUtil.showItemNumber("情报", activity.viewModel.otherEnitiy.value.stat.info_count)
                infoText = com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceBindUtil.showItemNumber("情报", ActivityOtherEnitiyStatInfo_count);
            // Only a null tag hides its view; any non-null tag keeps it visible, whatever its
            // content.
            if((dirtyFlags & 0x34L) != 0) {
                if(ActivityOtherEnitiyStatTag_high == null) {
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                }
            }
            if((dirtyFlags & 0x34L) != 0) {
                if(ActivityOtherEnitiyStatTag_recent == null) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            // read activity.viewModel.otherEnitiy.getValue().stat.tag_high == null ? View.GONE : View.VISIBLE
            highDataTvVisibility = ((ActivityOtherEnitiyStatTag_high == null) ? (View.GONE) : (View.VISIBLE));
            // read activity.viewModel.otherEnitiy.getValue().stat.tag_recent == null ? View.GONE : View.VISIBLE
            recentDataTvVisibility = ((ActivityOtherEnitiyStatTag_recent == null) ? (View.GONE) : (View.VISIBLE));
            }
            // Slot 3 observes the title alpha, which only mboundView15 uses.
            if ((dirtyFlags & 0x38L) != 0) {
                    if (ActivityViewModel != null) {
                        // read activity.viewModel.titleAlpha
                        ActivityViewModelTitleAlpha = ActivityViewModel.getTitleAlpha();
                    }
                updateLiveDataRegistration(3, ActivityViewModelTitleAlpha);


                // safeUnbox maps a null Float to 0.0, and that value is what setAlpha receives.
                if (ActivityViewModelTitleAlpha != null) {
                    // read activity.viewModel.titleAlpha.getValue()
                    ActivityViewModelTitleAlphaValue = androidx.databinding.ViewDataBinding.safeUnbox(ActivityViewModelTitleAlpha.getValue());
                }
            }
            // The fragment manager is read under the same mask as the fragment list, so the
            // adapter always gets both from the same pass.
            if ((dirtyFlags & 0x31L) != 0) {
                    if (Activity != null) {
                        // read activity.supportFragmentManager
                        ActivitySupportFragmentManager = Activity.getSupportFragmentManager();
                    }
            }
        }

        // Second phase. Each group writes only when its mask matches and uses values computed
        // under the same mask above, so no view receives a default left over from a skipped
        // computation.
        if ((dirtyFlags & 0x34L) != 0) {
            // read activity.viewModel.otherEnitiy.getValue().stat.tag_high
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.highDataTv, ActivityOtherEnitiyStatTag_high);
            this.highDataTv.setVisibility(highDataTvVisibility);
            // read IntelligenceBindUtil.showLevelIcon(activity.viewModel.otherEnitiy.value.level_code)
            this.imageView7.setImageResource(levelIconResource);
            // mboundView11 and mboundView12 get opposite visibility from isSpecial, so exactly one
            // of them is shown for any entity, including a null one.
            this.mboundView11.setVisibility(mboundView11Visibility);
            this.mboundView12.setVisibility(mboundView12Visibility);
            // read activity.viewModel.otherEnitiy.getValue().userInfo
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, ActivityOtherEnitiyUserInfo);
            // read activity.viewModel.otherEnitiy.getValue().icon
            com.velvoto.titan.mvvm.bind.ImageViewBindKt.setImageSrcCricle(this.mboundView16, ActivityOtherEnitiyIcon, 0);
            // read IntelligenceBindUtil.showLevelIcon(activity.viewModel.otherEnitiy.value.level_code)
            this.mboundView18.setImageResource(levelIconResource);
            // read activity.viewModel.otherEnitiy.getValue().icon
            com.velvoto.titan.mvvm.bind.ImageViewBindKt.setImageSrcCricle(this.mboundView2, ActivityOtherEnitiyIcon, 0);
            // read activity.viewModel.otherEnitiy.getValue().nick_name
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mineIntelligenceTitlNameTv, ActivityOtherEnitiyNick_name);
            // The followed and not-followed layouts also get opposite visibility, from isFollow.
            this.otherIntelligenceFollowedLyt.setVisibility(followedLytVisibility);
            this.otherIntelligenceNotFollowLyt.setVisibility(notFollowLytVisibility);
            // read activity.viewModel.otherEnitiy.getValue().stat.tag_recent
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.recentDataTv, ActivityOtherEnitiyStatTag_recent);
            this.recentDataTv.setVisibility(recentDataTvVisibility);
            // read activity.viewModel.otherEnitiy.getValue().nick_name
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, ActivityOtherEnitiyNick_name);
            // read IntelligenceBindUtil.showItemNumber("情报", activity.viewModel.otherEnitiy.value.stat.info_count)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAnalyze, infoText);
            // read IntelligenceBindUtil.showItemNumber("关注", activity.viewModel.otherEnitiy.value.stat.followed_count)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvData, followedText);
            // read IntelligenceBindUtil.showItemNumber("粉丝", activity.viewModel.otherEnitiy.value.stat.fans_count)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFans, fansText);
        }
        // Tab markers and label colours update together, all from the one index value read under
        // 0x32.
        if ((dirtyFlags & 0x32L) != 0) {
            this.ivAnalyze.setVisibility(ivAnalyzeVisibility);
            this.ivData.setVisibility(ivDataVisibility);
            this.ivFans.setVisibility(ivFansVisibility);
            this.tvAnalyze.setTextColor(tvAnalyzeColor);
            this.tvData.setTextColor(tvDataColor);
            this.tvFans.setTextColor(tvFansColor);
        }
        // Only a full refresh attaches click and page listeners; setActivity does not reattach
        // them. This works because each handler reads mActivity when the event fires. Each
        // setOnClickEvent receives a null Long as its last argument.
        if ((dirtyFlags & 0x20L) != 0) {
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.matchDetailBackIv, mCallback8, (java.lang.Long) null);
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.mboundView11, mCallback6, (java.lang.Long) null);
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.mboundView12, mCallback7, (java.lang.Long) null);
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.mboundView25, mCallback11, (java.lang.Long) null);
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.mboundView8, mCallback4, (java.lang.Long) null);
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.mineIntelligencefollowedLyt, mCallback5, (java.lang.Long) null);
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.rlAnalyze, mCallback9, (java.lang.Long) null);
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.rlData, mCallback10, (java.lang.Long) null);
            // Page changes reach _internalCallbackAccept1 through mCallback12.
            com.dalnebex.rhine.binding.support.ViewPagerBindingKt.bindOnPageChangeListener(this.viewPager, mCallback12);
        }
        // Passes the view model's offset function, or null when there is no view model, to the app
        // bar.
        if ((dirtyFlags & 0x30L) != 0) {
            // read activity.viewModel.appBarLatOffsetChange
            com.velvoto.titan.mvvm.bind.AppbarLayoutBindKt.setOffsetChange(this.mboundView1, ActivityViewModelAppBarLatOffsetChange);
        }
        // Applies the title alpha to mboundView15 whenever slot 3, the activity or a full refresh
        // is dirty.
        if ((dirtyFlags & 0x38L) != 0) {
            // read activity.viewModel.titleAlpha.getValue()
            com.dalnebex.rhine.binding.ViewBindingKt.setAlpha(this.mboundView15, ActivityViewModelTitleAlphaValue);
        }
        // Rebuilds the pager adapter whenever the fragment list, the activity or everything is
        // dirty, using the fragment manager and list read in this pass.
        if ((dirtyFlags & 0x31L) != 0) {
            // read activity.supportFragmentManager
            com.dalnebex.rhine.binding.support.ViewPagerBindingKt.bindViewPagerAdapter(this.viewPager, ActivitySupportFragmentManager, ActivityViewModelFragmentsValue, 2);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackAccept(int sourceId, android.view.View callbackArg_0) {
        // Dispatches on the source id given to each callback in the constructor. Each case copies
        // mActivity to a local and calls it only when non-null, so a click before setActivity, or
        // after it was set to null, does nothing. Ids not listed here are ignored.
        switch(sourceId) {
            // Source 6, from rlAnalyze, selects tab 0.
            case 6: {
                // localize variables for thread safety
                // activity
                com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.OtherIntelligenceActivity Activity = mActivity;


                // activity != null
                boolean ActivityTabSelect00 = (Activity) != (null);
                if (ActivityTabSelect00) {
                    Activity.tabSelect(0);
                }
                break;
            }
            // Source 5, from matchDetailBackIv, finishes the activity.
            case 5: {
                // localize variables for thread safety
                // activity
                com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.OtherIntelligenceActivity Activity = mActivity;


                // activity != null
                boolean ActivityFinish00 = (Activity) != (null);
                if (ActivityFinish00) {
                    Activity.finish();
                }
                break;
            }
            // Source 4, from mboundView12, which is visible only for a special entity.
            case 4: {
                // localize variables for thread safety
                // activity
                com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.OtherIntelligenceActivity Activity = mActivity;


                // activity != null
                boolean ActivityEventUnSpFollow00 = (Activity) != (null);
                if (ActivityEventUnSpFollow00) {
                    Activity.eventUnSpFollow();
                }
                break;
            }
            // Source 8, from mboundView25, selects tab 2.
            case 8: {
                // localize variables for thread safety
                // activity
                com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.OtherIntelligenceActivity Activity = mActivity;


                // activity != null
                boolean ActivityTabSelect20 = (Activity) != (null);
                if (ActivityTabSelect20) {
                    Activity.tabSelect(2);
                }
                break;
            }
            // Source 7, from rlData, selects tab 1.
            case 7: {
                // localize variables for thread safety
                // activity
                com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.OtherIntelligenceActivity Activity = mActivity;


                // activity != null
                boolean ActivityTabSelect10 = (Activity) != (null);
                if (ActivityTabSelect10) {
                    Activity.tabSelect(1);
                }
                break;
            }
            // Source 3, from mboundView11, which is visible only when the entity is not special.
            case 3: {
                // localize variables for thread safety
                // activity
                com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.OtherIntelligenceActivity Activity = mActivity;


                // activity != null
                boolean ActivityEventSpFollow00 = (Activity) != (null);
                if (ActivityEventSpFollow00) {
                    Activity.eventSpFollow();
                }
                break;
            }
            // Source 2, from mineIntelligencefollowedLyt.
            case 2: {
                // localize variables for thread safety
                // activity
                com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.OtherIntelligenceActivity Activity = mActivity;


                // activity != null
                boolean ActivityEventUnFollow00 = (Activity) != (null);
                if (ActivityEventUnFollow00) {
                    Activity.eventUnFollow();
                }
                break;
            }
            // Source 1, from mboundView8.
            case 1: {
                // localize variables for thread safety
                // activity
                com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.OtherIntelligenceActivity Activity = mActivity;
                // activity != null
                boolean ActivityEventFollow00 = (Activity) != (null);
                if (ActivityEventFollow00) {
                    Activity.eventFollow();
                }
                break;
            }
        }
    }
    /**
     * Receives page changes from mCallback12, the only callback of this kind, so sourceId is not
     * checked. The Integer argument is forwarded exactly as received, null included, whenever an
     * activity is set.
     */
    @Override
    public final void _internalCallbackAccept1(int sourceId, java.lang.Integer callbackArg_0) {
        // localize variables for thread safety
        com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.OtherIntelligenceActivity Activity = mActivity;
        // activity != null
        boolean ActivityEventViewPageChange00 = (Activity) != (null);
        if (ActivityEventViewPageChange00) {
            Activity.eventViewPageChange(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

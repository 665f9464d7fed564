/*
 * Keeps a screen's views in step with the LiveData values of its activity's view model, and sends
 * the screen's clicks and page changes back to that activity. The constructor maps 41 views out of
 * the inflated layout, creates fourteen callback objects and calls invalidateAll. After that,
 * setActivity, invalidateAll and each observed LiveData change (reported through onFieldChange) OR
 * a bit into mDirtyFlags and ask for a rebind. executeBindings takes and clears those bits under
 * the lock. It then reads only the values whose bits are set, re-registers the four LiveData it
 * reads and writes the results to the views. Events arrive by source id at _internalCallbackAccept
 * or _internalCallbackAccept1, which call whatever activity is held at that moment.
 */
package com.velvoto.titan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvoto.titan.R;

/**
 * Implements both callback Listener interfaces so that every callback object built in the
 * constructor can pass its event back here together with its numeric source id.
 */
public class ActivityMineIntelligenceBindingImpl extends ActivityMineIntelligenceBinding implements com.velvoto.titan.generated.callback.ViewClickConsumer.Listener, com.velvoto.titan.generated.callback.ViewPagerConsumer.Listener {

    /**
     * No included layouts are mapped, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 32 to 40 of the bindings array, for views that carry an id but no
     * binding expression; each slot must match the cast at the same index in the private
     * constructor, e.g. toolbar at slot 36 is cast to Toolbar there.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 32 to 40 follow the tagged views at 0 to 31, so together they fill the 41 slots
        // requested from mapBindings.
        sViewsWithIds.put(R.id.mineIntelligenceContentHeadeLyt, 32);
        sViewsWithIds.put(R.id.imageView8, 33);
        sViewsWithIds.put(R.id.imageView9, 34);
        sViewsWithIds.put(R.id.imageView10, 35);
        sViewsWithIds.put(R.id.toolbar, 36);
        sViewsWithIds.put(R.id.match_detail_back_lyt, 37);
        sViewsWithIds.put(R.id.mineIntelligenceTitleHeadeLyt, 38);
        sViewsWithIds.put(R.id.tablayout, 39);
        // This id comes from com.allwin.sport.R, not com.velvoto.titan.R, so the layout must use the
        // id from that package.
        sViewsWithIds.put(com.allwin.sport.R.id.tab_lyt, 40);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    /**
     * Slot 1; executeBindings hands it the view model's app bar offset callback.
     */
    @NonNull
    private final com.google.android.material.appbar.AppBarLayout mboundView1;
    /**
     * Slot 12; its click goes to eventSendIntelligence (source id 3).
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView12;
    /**
     * Slot 13; shows the stat info count as text, and its click goes to eventMineIntelligence
     * (source id 4).
     */
    @NonNull
    private final android.widget.TextView mboundView13;
    /**
     * Slot 14; no value bound, its click goes to eventMineIntelligence like slot 13 (source id 5).
     */
    @NonNull
    private final android.widget.TextView mboundView14;
    /**
     * Slot 15; shows the fans count, and its click goes to eventMineFans (source id 6).
     */
    @NonNull
    private final android.widget.TextView mboundView15;
    /**
     * Slot 16; its click goes to eventMineFans like slot 15 (source id 7).
     */
    @NonNull
    private final android.widget.TextView mboundView16;
    /**
     * Slot 17; shows the followed count, and its click goes to eventMineFollow (source id 8).
     */
    @NonNull
    private final android.widget.TextView mboundView17;
    /**
     * Slot 18; its click goes to eventMineFollow like slot 17 (source id 9).
     */
    @NonNull
    private final android.widget.TextView mboundView18;
    /**
     * Slot 2; shows the entity icon through setImageSrcCricle, the same value as mboundView21.
     */
    @NonNull
    private final android.widget.ImageView mboundView2;
    /**
     * Slot 20; its alpha follows the view model's titleAlpha value.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView20;
    /**
     * Slot 21; gets the same icon as mboundView2.
     */
    @NonNull
    private final android.widget.ImageView mboundView21;
    /**
     * Slot 23; gets the same level icon resource as imageView7.
     */
    @NonNull
    private final android.widget.ImageView mboundView23;
    /**
     * Slot 8; its click goes to eventApplyIntelligencer (source id 1).
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView8;
    /**
     * Slot 9; shows the text returned by showApplyIntelligence for the entity's authStatus.
     */
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback49;
    /**
     * Source id 5, attached to mboundView14.
     */
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback47;
    /**
     * Source id 6, attached to mboundView15.
     */
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback48;
    /**
     * Source id 3, attached to mboundView12.
     */
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback45;
    /**
     * Source id 4, attached to mboundView13.
     */
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback46;
    /**
     * Source id 1, attached to mboundView8.
     */
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback43;
    /**
     * Source id 13, attached to rlData; its click calls tabSelect(1).
     */
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback55;
    /**
     * Source id 14, the only page-change callback; bound to viewPager and routed to
     * _internalCallbackAccept1.
     */
    @Nullable
    private final com.dalnebex.rhine.binding.support.ViewPagerConsumer mCallback56;
    /**
     * Source id 2, attached to mineIntelligenceShouYiLyt.
     */
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback44;
    /**
     * Source id 10, attached to the back icon; its click finishes the activity.
     */
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback52;
    /**
     * Source id 12, attached to rlAnalyze; its click calls tabSelect(0).
     */
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback54;
    /**
     * Source id 11, attached to mineLevelLyt; its click calls eventMyLevel.
     */
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback53;
    /**
     * Source id 8, attached to mboundView17.
     */
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback50;
    /**
     * Source id 9, attached to mboundView18.
     */
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback51;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the root and fills a 41-element array: tagged views land at slots 0 to 31
     * by their tags, and views with ids land at 32 to 40 through sViewsWithIds.
     */
    public ActivityMineIntelligenceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    /**
     * The 4 passed to super is the number of LiveData slots (0 to 3) that onFieldChange and
     * updateLiveDataRegistration share.
     */
    private ActivityMineIntelligenceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type at that slot of the layout, otherwise construction
        // throws ClassCastException.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.RelativeLayout) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[22]
            , (android.widget.RelativeLayout) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[40]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[39]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[36]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[29]
            , (androidx.viewpager.widget.ViewPager) bindings[31]
            );
        // Clears the tags that mapBindings used to locate each bound view, so those views carry no
        // tag afterwards.
        this.highDataTv.setTag(null);
        this.imageView7.setTag(null);
        this.ivAnalyze.setTag(null);
        this.ivData.setTag(null);
        // Views without a field in the base class are taken from their slots here; the casts
        // follow the same rule as the super call.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.appbar.AppBarLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView12 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.ImageView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView23 = (android.widget.ImageView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView8 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.mineIntelligenceBackIv.setTag(null);
        this.mineIntelligenceIsLyt.setTag(null);
        this.mineIntelligenceNotIsLyt.setTag(null);
        this.mineIntelligenceShouYiLyt.setTag(null);
        this.mineIntelligenceTitlNameTv.setTag(null);
        this.mineLevelLyt.setTag(null);
        this.recentDataTv.setTag(null);
        this.rlAnalyze.setTag(null);
        this.rlData.setTag(null);
        this.textView.setTag(null);
        this.tvAnalyze.setTag(null);
        this.tvData.setTag(null);
        this.viewPager.setTag(null);
        // Stores this binding on the root view so that the root can be mapped back to this
        // instance.
        setRootTag(root);
        // listeners
        mCallback49 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 7);
        // Each callback gets this object and a source id from 1 to 14; _internalCallbackAccept
        // switches on that id, so changing an id here means changing the matching case below.
        mCallback47 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 5);
        mCallback48 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 6);
        mCallback45 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 3);
        mCallback46 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 4);
        mCallback43 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 1);
        mCallback55 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 13);
        // The page-change callback is the only one built from the ViewPagerConsumer type, so its
        // events reach _internalCallbackAccept1 rather than the click switch.
        mCallback56 = new com.velvoto.titan.generated.callback.ViewPagerConsumer(this, 14);
        mCallback44 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 2);
        mCallback52 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 10);
        mCallback54 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 12);
        mCallback53 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 11);
        mCallback50 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 8);
        mCallback51 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 9);
        // Replaces the all-ones starting value of mDirtyFlags with 0x20 and requests the first
        // bind, which also attaches every listener.
        invalidateAll();
    }

    /**
     * Bits: 0x1 titleAlphaReverse, 0x2 selectIndex, 0x4 mineEntity, 0x8 titleAlpha, 0x10 activity,
     * 0x20 full rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs because every mask tested in executeBindings (0x30,
                // 0x31, 0x32, 0x34, 0x38 and 0x20) includes 0x20, so this single bit already
                // covers every other bit.
                mDirtyFlags = 0x20L;
        }
        // Schedules executeBindings instead of running it here, so several changes in a row are
        // applied in one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the all-ones value held before the
        // constructor's invalidateAll.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 2, the activity, is accepted. Any other id changes nothing and returns
     * false, so the caller can tell the value was not applied. A non-null value of the wrong type
     * for id 2 throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setActivity((com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.MineIntelligenceActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.MineIntelligenceActivity Activity) {
        // Stored before the bit is set, so the bind that follows reads the new activity.
        this.mActivity = Activity;
        synchronized(this) {
            // 0x10 is part of every value mask but not of the listener-only 0x20 block. A new
            // activity therefore rebinds the values without reattaching listeners, which read
            // mActivity at event time anyway.
            mDirtyFlags |= 0x10L;
        }
        // Tells anyone observing this binding that variable 2 changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 titleAlphaReverse, 1
        // selectIndex, 2 mineEntity, 3 titleAlpha. An unknown slot returns false and requests no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeActivityViewModelTitleAlphaReverse((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
            case 1 :
                return onChangeActivityViewModelSelectIndex((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeActivityViewModelMineEntity((androidx.lifecycle.MutableLiveData<com.velvoto.titan.mvvm.entity.PersonalInfoEntity>) object, fieldId);
            case 3 :
                return onChangeActivityViewModelTitleAlpha((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityViewModelTitleAlphaReverse(androidx.lifecycle.MutableLiveData<java.lang.Float> ActivityViewModelTitleAlphaReverse, int fieldId) {
        // fieldId 0 means the LiveData's value itself changed. It sets 0x1 and returns true so
        // that a rebind follows; any other field id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityViewModelSelectIndex(androidx.lifecycle.MutableLiveData<java.lang.Integer> ActivityViewModelSelectIndex, int fieldId) {
        // For example, selectIndex posting 1 sets only 0x2, so the next pass refreshes the tab
        // colors and indicators and no other views.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityViewModelMineEntity(androidx.lifecycle.MutableLiveData<com.velvoto.titan.mvvm.entity.PersonalInfoEntity> ActivityViewModelMineEntity, int fieldId) {
        // 0x4 refreshes every profile view in the 0x34 block: names, icons, counts, tags and the
        // intelligencer layouts.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityViewModelTitleAlpha(androidx.lifecycle.MutableLiveData<java.lang.Float> ActivityViewModelTitleAlpha, int fieldId) {
        // 0x8 affects only the alpha of mboundView20.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock. A change that arrives mid-bind then sets
            // fresh bits and triggers another pass instead of being wiped by this one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local below starts as null, 0 or false, so a null activity or view model leaves
        // the views with those defaults.
        com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.MineIntelligenceActivity activity = mActivity;
        com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.MineIntelligenceViewModel activityViewModel = null;
        java.util.List<androidx.fragment.app.Fragment> activitySetFragments = null;
        androidx.fragment.app.FragmentManager activitySupportFragmentManager = null;
        kotlin.jvm.functions.Function2<java.lang.Integer,java.lang.Integer,kotlin.Unit> activityViewModelAppBarLatOffsetChange = null;
        androidx.lifecycle.MutableLiveData<java.lang.Float> activityViewModelTitleAlphaReverse = null;
        float activityViewModelTitleAlphaReverseValue = 0f;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> activityViewModelSelectIndex = null;
        int activityViewModelSelectIndexValue = 0;
        boolean selectIndexIsData = false;
        boolean selectIndexIsAnalyze = false;
        int ivAnalyzeVisibility = 0;
        int ivDataVisibility = 0;
        int tvAnalyzeColor = 0;
        int tvDataColor = 0;
        androidx.lifecycle.MutableLiveData<com.velvoto.titan.mvvm.entity.PersonalInfoEntity> activityViewModelMineEntity = null;
        com.velvoto.titan.mvvm.entity.PersonalInfoEntity activityViewModelMineEntityValue = null;
        java.lang.String activityViewModelMineEntityLevelCode = null;
        java.lang.String activityViewModelMineEntityIcon = null;
        java.lang.String activityViewModelMineEntityNickName = null;
        java.lang.String activityViewModelMineEntityAuthStatus = null;
        com.velvoto.titan.mvvm.entity.PersonalInfoStat activityViewModelMineEntityStat = null;
        boolean activityViewModelMineEntityIsIntelligencer = false;
        java.lang.String activityViewModelMineEntityApplyIntelligence = null;
        int activityViewModelMineEntityLevelIcon = 0;
        int activityViewModelMineEntityStatInfoCount = 0;
        int activityViewModelMineEntityStatFollowedCount = 0;
        int activityViewModelMineEntityStatFansCount = 0;
        java.lang.String activityViewModelMineEntityStatTagRecent = null;
        java.lang.String activityViewModelMineEntityStatTagHigh = null;
        java.lang.String stringValueOfActivityViewModelMineEntityStatInfoCount = null;
        java.lang.String stringValueOfActivityViewModelMineEntityStatFollowedCount = null;
        java.lang.String stringValueOfActivityViewModelMineEntityStatFansCount = null;
        boolean activityViewModelMineEntityStatTagRecentIsNull = false;
        boolean activityViewModelMineEntityStatTagHighIsNull = false;
        int intelligencerVisibility = 0;
        int notIntelligencerVisibility = 0;
        int tagRecentVisibility = 0;
        int tagHighVisibility = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Float> activityViewModelTitleAlpha = null;
        float activityViewModelTitleAlphaValue = 0f;

        // 0x3f covers the six input bits; any higher bits are set below only in the local copy.
        if ((dirtyFlags & 0x3fL) != 0) {

            // Fragments and the fragment manager are read only for an activity change or a full
            // rebind, because the adapter built from them at the 0x30 write is not rebuilt on
            // LiveData changes.
            if ((dirtyFlags & 0x30L) != 0) {
                if (activity != null) {
                    // read activity.setFragments()
                    activitySetFragments = activity.setFragments();
                    // read activity.getSupportFragmentManager()
                    activitySupportFragmentManager = activity.getSupportFragmentManager();
                }
            }
            // The view model is read whichever bit triggered the pass, because each of the
            // following blocks needs it.
            if (activity != null) {
                // read activity.viewModel
                activityViewModel = activity.getViewModel();
            }
            if ((dirtyFlags & 0x30L) != 0) {
                if (activityViewModel != null) {
                    // read activity.viewModel.appBarLatOffsetChange
                    activityViewModelAppBarLatOffsetChange = activityViewModel.getAppBarLatOffsetChange();
                }
            }
            // Runs for titleAlphaReverse changes, activity changes and full rebinds.
            if ((dirtyFlags & 0x31L) != 0) {
                if (activityViewModel != null) {
                    activityViewModelTitleAlphaReverse = activityViewModel.getTitleAlphaReverse();
                }
                // Moves slot 0 to the current LiveData. Passing null, when there is no view model,
                // drops the previous observation, so a replaced view model stops driving these
                // views.
                updateLiveDataRegistration(0, activityViewModelTitleAlphaReverse);

                // read SafeUnbox(activity.viewModel.titleAlphaReverse.value)
                activityViewModelTitleAlphaReverseValue = androidx.databinding.ViewDataBinding.safeUnbox(activityViewModelTitleAlphaReverse != null ? activityViewModelTitleAlphaReverse.getValue() : null);
            }
            // selectIndex decides which of the two tabs looks selected.
            if ((dirtyFlags & 0x32L) != 0) {
                if (activityViewModel != null) {
                    activityViewModelSelectIndex = activityViewModel.getSelectIndex();
                }
                updateLiveDataRegistration(1, activityViewModelSelectIndex);

                // read SafeUnbox(activity.viewModel.selectIndex.value)
                activityViewModelSelectIndexValue = androidx.databinding.ViewDataBinding.safeUnbox(activityViewModelSelectIndex != null ? activityViewModelSelectIndex.getValue() : null);

                // Value 1 gives data true and analyze false, and 0 gives the reverse. Any other
                // value, e.g. 2, leaves both false, so both tabs show color_555555 with both
                // indicators GONE. A null value unboxes to 0 and selects analyze.
                selectIndexIsData = activityViewModelSelectIndexValue == 1;
                selectIndexIsAnalyze = activityViewModelSelectIndexValue == 0;
                // These branch bits record, in the local copy only, which side of each choice was
                // taken.
                if((dirtyFlags & 0x32L) != 0) {
                    if(selectIndexIsData) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0x32L) != 0) {
                    if(selectIndexIsAnalyze) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }

                // Traced for value 1: ivData VISIBLE with tvData in color_222222, and below,
                // ivAnalyze GONE with tvAnalyze in color_555555.
                ivDataVisibility = selectIndexIsData ? View.VISIBLE : View.GONE;
                // Colors are resolved against each text view's own context at bind time.
                tvDataColor = selectIndexIsData ? getColorFromResource(this.tvData, R.color.color_222222) : getColorFromResource(this.tvData, R.color.color_555555);
                tvAnalyzeColor = selectIndexIsAnalyze ? getColorFromResource(this.tvAnalyze, R.color.color_222222) : getColorFromResource(this.tvAnalyze, R.color.color_555555);
                ivAnalyzeVisibility = selectIndexIsAnalyze ? View.VISIBLE : View.GONE;
            }
            // Runs for mineEntity changes, activity changes and full rebinds.
            if ((dirtyFlags & 0x34L) != 0) {
                if (activityViewModel != null) {
                    activityViewModelMineEntity = activityViewModel.getMineEntity();
                }
                // Slot 2 follows the current mineEntity LiveData the same way slot 0 does above.
                updateLiveDataRegistration(2, activityViewModelMineEntity);

                if (activityViewModelMineEntity != null) {
                    // read activity.viewModel.mineEntity.value
                    activityViewModelMineEntityValue = activityViewModelMineEntity.getValue();
                }
                // A null LiveData or null value leaves every string null and stat null, and the
                // helper calls below then receive null.
                if (activityViewModelMineEntityValue != null) {
                    activityViewModelMineEntityLevelCode = activityViewModelMineEntityValue.getLevel_code();
                    activityViewModelMineEntityIcon = activityViewModelMineEntityValue.getIcon();
                    activityViewModelMineEntityNickName = activityViewModelMineEntityValue.getNick_name();
                    activityViewModelMineEntityAuthStatus = activityViewModelMineEntityValue.getAuthStatus();
                    activityViewModelMineEntityStat = activityViewModelMineEntityValue.getStat();
                }

                // read ShowLevelIcon(activity.viewModel.mineEntity.value.level_code)
                activityViewModelMineEntityLevelIcon = com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceBindUtil.showLevelIcon(activityViewModelMineEntityLevelCode);
                // read IsIntelligencer(activity.viewModel.mineEntity.value.authStatus)
                activityViewModelMineEntityIsIntelligencer = com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceBindUtil.isIntelligencer(activityViewModelMineEntityAuthStatus);
                // read ApplyIntelligence(activity.viewModel.mineEntity.value.authStatus)
                activityViewModelMineEntityApplyIntelligence = com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceBindUtil.showApplyIntelligence(activityViewModelMineEntityAuthStatus);
                // The intelligencer result picks which of the two layouts is shown; only the local
                // copy of the flags records it.
                if((dirtyFlags & 0x34L) != 0) {
                    if(activityViewModelMineEntityIsIntelligencer) {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x40000L;
                    }
                }

                // With a null stat the counts stay 0, so the three count views show "0", and both
                // tags stay null, so their views are GONE.
                if (activityViewModelMineEntityStat != null) {
                    activityViewModelMineEntityStatInfoCount = activityViewModelMineEntityStat.getInfo_count();
                    activityViewModelMineEntityStatFollowedCount = activityViewModelMineEntityStat.getFollowed_count();
                    activityViewModelMineEntityStatTagRecent = activityViewModelMineEntityStat.getTag_recent();
                    activityViewModelMineEntityStatFansCount = activityViewModelMineEntityStat.getFans_count();
                    activityViewModelMineEntityStatTagHigh = activityViewModelMineEntityStat.getTag_high();
                }

                // Exactly one of the two layouts is visible at a time; mineLevelLyt also takes
                // intelligencerVisibility.
                notIntelligencerVisibility = activityViewModelMineEntityIsIntelligencer ? View.GONE : View.VISIBLE;
                intelligencerVisibility = activityViewModelMineEntityIsIntelligencer ? View.VISIBLE : View.GONE;
                // String.valueOf turns a count such as 12 into "12" for the text view.
                stringValueOfActivityViewModelMineEntityStatInfoCount = java.lang.String.valueOf(activityViewModelMineEntityStatInfoCount);
                stringValueOfActivityViewModelMineEntityStatFollowedCount = java.lang.String.valueOf(activityViewModelMineEntityStatFollowedCount);
                // Only null hides a tag view; an empty string keeps the view visible with no text.
                activityViewModelMineEntityStatTagRecentIsNull = activityViewModelMineEntityStatTagRecent == null;
                stringValueOfActivityViewModelMineEntityStatFansCount = java.lang.String.valueOf(activityViewModelMineEntityStatFansCount);
                activityViewModelMineEntityStatTagHighIsNull = activityViewModelMineEntityStatTagHigh == null;
                if((dirtyFlags & 0x34L) != 0) {
                    if(activityViewModelMineEntityStatTagRecentIsNull) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                if((dirtyFlags & 0x34L) != 0) {
                    if(activityViewModelMineEntityStatTagHighIsNull) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }

                // read (activity.viewModel.mineEntity.value.stat.tag_recent) == (null) ? BooleanGone : BooleanVisible
                tagRecentVisibility = activityViewModelMineEntityStatTagRecentIsNull ? View.GONE : View.VISIBLE;
                // read (activity.viewModel.mineEntity.value.stat.tag_high) == (null) ? BooleanGone : BooleanVisible
                tagHighVisibility = activityViewModelMineEntityStatTagHighIsNull ? View.GONE : View.VISIBLE;
            }
            // Runs for titleAlpha changes, activity changes and full rebinds.
            if ((dirtyFlags & 0x38L) != 0) {
                if (activityViewModel != null) {
                    activityViewModelTitleAlpha = activityViewModel.getTitleAlpha();
                }
                // Slot 3 follows the current titleAlpha LiveData; a null value unboxes to 0f,
                // making mboundView20 transparent.
                updateLiveDataRegistration(3, activityViewModelTitleAlpha);

                // read SafeUnbox(activity.viewModel.titleAlpha.value)
                activityViewModelTitleAlphaValue = androidx.databinding.ViewDataBinding.safeUnbox(activityViewModelTitleAlpha != null ? activityViewModelTitleAlpha.getValue() : null);
            }
        }
        // batch finished

        if ((dirtyFlags & 0x34L) != 0) {
            // Each value computed above goes to every view that shows it: the level icon to
            // imageView7 and mboundView23, the icon to mboundView2 and mboundView21, and the
            // nickname to textView and the title text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.highDataTv, activityViewModelMineEntityStatTagHigh);
            this.highDataTv.setVisibility(tagHighVisibility);
            this.imageView7.setImageResource(activityViewModelMineEntityLevelIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, stringValueOfActivityViewModelMineEntityStatInfoCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, stringValueOfActivityViewModelMineEntityStatFansCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView17, stringValueOfActivityViewModelMineEntityStatFollowedCount);
            // The icon string and a literal 0 are passed as they are to setImageSrcCricle.
            com.velvoto.titan.mvvm.bind.ImageViewBindKt.setImageSrcCricle(this.mboundView2, activityViewModelMineEntityIcon, 0);
            com.velvoto.titan.mvvm.bind.ImageViewBindKt.setImageSrcCricle(this.mboundView21, activityViewModelMineEntityIcon, 0);
            this.mboundView23.setImageResource(activityViewModelMineEntityLevelIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, activityViewModelMineEntityApplyIntelligence);
            this.mineIntelligenceIsLyt.setVisibility(intelligencerVisibility);
            this.mineIntelligenceNotIsLyt.setVisibility(notIntelligencerVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mineIntelligenceTitlNameTv, activityViewModelMineEntityNickName);
            // mineLevelLyt gets its visibility here and its alpha in the 0x31 write, so both
            // settings must be kept when either is changed.
            this.mineLevelLyt.setVisibility(intelligencerVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.recentDataTv, activityViewModelMineEntityStatTagRecent);
            this.recentDataTv.setVisibility(tagRecentVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, activityViewModelMineEntityNickName);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // Applies the four tab values computed in the 0x32 block; they are written only when
            // that block ran, so they are never left at their defaults after a selectIndex change.
            this.ivAnalyze.setVisibility(ivAnalyzeVisibility);
            this.ivData.setVisibility(ivDataVisibility);
            this.tvAnalyze.setTextColor(tvAnalyzeColor);
            this.tvData.setTextColor(tvDataColor);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // With a null activity, a null offset callback, a null manager and a null fragment
            // list are passed on; the trailing 1 is passed as is.
            com.velvoto.titan.mvvm.bind.AppbarLayoutBindKt.setOffsetChange(this.mboundView1, activityViewModelAppBarLatOffsetChange);
            com.dalnebex.rhine.binding.support.ViewPagerBindingKt.bindViewPagerAdapter(this.viewPager, activitySupportFragmentManager, activitySetFragments, 1);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Listeners are attached only on a full rebind: the first bind and any later
            // invalidateAll. Each click callback is passed with a null Long as the third argument.
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.mboundView12, this.mCallback45, (java.lang.Long)null);
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.mboundView13, this.mCallback46, (java.lang.Long)null);
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.mboundView14, this.mCallback47, (java.lang.Long)null);
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.mboundView15, this.mCallback48, (java.lang.Long)null);
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.mboundView16, this.mCallback49, (java.lang.Long)null);
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.mboundView17, this.mCallback50, (java.lang.Long)null);
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.mboundView18, this.mCallback51, (java.lang.Long)null);
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.mboundView8, this.mCallback43, (java.lang.Long)null);
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.mineIntelligenceBackIv, this.mCallback52, (java.lang.Long)null);
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.mineIntelligenceShouYiLyt, this.mCallback44, (java.lang.Long)null);
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.mineLevelLyt, this.mCallback53, (java.lang.Long)null);
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.rlAnalyze, this.mCallback54, (java.lang.Long)null);
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.rlData, this.mCallback55, (java.lang.Long)null);
            // Page changes go through mCallback56, source id 14, into _internalCallbackAccept1.
            com.dalnebex.rhine.binding.support.ViewPagerBindingKt.bindOnPageChangeListener(this.viewPager, this.mCallback56);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // The titleAlpha value computed at the 0x38 block; with no view model it is 0f.
            com.dalnebex.rhine.binding.ViewBindingKt.setAlpha(this.mboundView20, activityViewModelTitleAlphaValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // mineLevelLyt's alpha comes from the reverse title alpha, written after its
            // visibility in the 0x34 block.
            com.dalnebex.rhine.binding.ViewBindingKt.setAlpha(this.mineLevelLyt, activityViewModelTitleAlphaReverseValue);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackAccept(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each callback in the constructor; an id with no case does
        // nothing. Cases 4 and 5 both call eventMineIntelligence, 6 and 7 eventMineFans, and 8 and
        // 9 eventMineFollow, so a count and its neighbouring view act alike.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.MineIntelligenceActivity activity = mActivity;

                // A click while no activity is set is dropped rather than throwing.
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.eventApplyIntelligencer();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.MineIntelligenceActivity activity = mActivity;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    // Reached from mineIntelligenceShouYiLyt.
                    activity.eventMyEner();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.MineIntelligenceActivity activity = mActivity;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    // Reached from mboundView12.
                    activity.eventSendIntelligence();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.MineIntelligenceActivity activity = mActivity;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    // Reached from mboundView13, the info count text.
                    activity.eventMineIntelligence();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.MineIntelligenceActivity activity = mActivity;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.eventMineIntelligence();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.MineIntelligenceActivity activity = mActivity;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    // Reached from mboundView15, the fans count text.
                    activity.eventMineFans();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.MineIntelligenceActivity activity = mActivity;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.eventMineFans();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.MineIntelligenceActivity activity = mActivity;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    // Reached from mboundView17, the followed count text.
                    activity.eventMineFollow();
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.MineIntelligenceActivity activity = mActivity;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.eventMineFollow();
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.MineIntelligenceActivity activity = mActivity;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    // Reached from the back icon; it closes the screen.
                    activity.finish();
                }
                break;
            }
            case 11: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.MineIntelligenceActivity activity = mActivity;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    // Reached from mineLevelLyt, which is visible only for an intelligencer.
                    activity.eventMyLevel();
                }
                break;
            }
            case 12: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.MineIntelligenceActivity activity = mActivity;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    // Index 0 is the value for which executeBindings highlights the analyze tab.
                    activity.tabSelect(0);
                }
                break;
            }
            case 13: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.MineIntelligenceActivity activity = mActivity;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    // Index 1 is the value for which executeBindings highlights the data tab.
                    activity.tabSelect(1);
                }
                break;
            }
        }
    }
    /**
     * Only mCallback56 uses this path, so sourceId is not checked; the Integer argument is passed
     * straight to the activity, and nothing happens while no activity is set.
     */
    @Override
    public final void _internalCallbackAccept1(int sourceId , java.lang.Integer callbackArg_0) {
        // localize variables for thread safety
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // activity
        com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.MineIntelligenceActivity activity = mActivity;

        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {
            // The activity is read once above, so clearing it concurrently cannot turn this call
            // into a null dereference.
            activity.eventViewPageChange(callbackArg_0);
        }
    }
}

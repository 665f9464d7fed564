/*
 * Binds the match-choosing screen to its activity and that activity's view model. It shows the
 * chosen sport and league text, hides the league list while no league value exists, and hides the
 * league picker until a sport value and a league list both exist. It also routes three clicks back
 * to the activity. setActivity and three observed LiveData fields each OR a bit into mDirtyFlags,
 * and executeBindings later takes and clears those bits and updates only the views whose inputs
 * carry a set bit. Clicks enter through _internalCallbackAccept, which dispatches on the source id
 * given to each click consumer in the constructor.
 */
package com.velvoto.titan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvoto.titan.R;

public class ActivityIntelligenceMatchChooseBindingImpl extends ActivityIntelligenceMatchChooseBinding implements com.velvoto.titan.generated.callback.ViewClickConsumer.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array for views that mapBindings finds by id
        // rather than by binding tag. Slots 7 and 8 become the header layout and the back image
        // passed to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.intelligenceMatchChooseHeaderLyt, 7);
        sViewsWithIds.put(com.allwin.sport.R.id.intelligenceChooseBackIv, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView6;

    // callbacks
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback2;
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback1;
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback3;
    /**
     * Bit set of pending updates, described by the flag-mapping comment at the end. The initial
     * all-ones value is replaced by 0x10 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActivityIntelligenceMatchChooseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects 9 views from the inflated layout into an array whose indices the private
        // constructor casts. Indices 7 and 8 come from sViewsWithIds and the rest come from
        // binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityIntelligenceMatchChooseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, matching ids 0 to 2 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            );
        // Clears the tags that mapBindings used to locate each bound view. setRootTag then marks
        // the root as belonging to this binding.
        this.intelligenceMatchChooseLeagueLyt.setTag(null);
        this.intelligenceMatchChooseSportLyt.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.recyclerview.widget.RecyclerView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 2);
        // The second constructor argument is the source id that _internalCallbackAccept switches
        // on: 1 finishes the activity, 2 opens sport selection and 3 opens league selection.
        mCallback1 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 1);
        mCallback3 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 3);
        // Queues the first full bind so every view receives its initial state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Every mask tested on the snapshot in executeBindings
                // includes 0x10, except 0x80, which the sport branch derives, so this one bit
                // makes every branch run.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from invalidateAll, setActivity or a LiveData change, means
            // executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only this one variable id is accepted. Any other id returns false, so the caller learns
        // the layout has no such variable, and an object of the wrong type fails at the cast.
        if (2 == variableId) {
            setActivity((com.velvoto.titan.mvvm.ui.intelligence.intelligencechoosematch.IntelligenceMatchChooseActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable com.velvoto.titan.mvvm.ui.intelligence.intelligencechoosematch.IntelligenceMatchChooseActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x8 makes the next pass re-read the adapter, the view model and every value
            // derived from them.
            mDirtyFlags |= 0x8L;
        }
        // Notifies observers of this binding that the activity property changed before the rebind
        // is queued.
        notifyPropertyChanged(com.velvoto.titan.BR.activity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are the slots used in updateLiveDataRegistration: 0 is the league text,
        // 1 is the sport text and 2 is the league list.
        switch (localFieldId) {
            case 0 :
                return onChangeActivityViewModelLeagueSelectShow((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeActivityViewModelSportSelectShow((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeActivityViewModelLeagueEntitys((androidx.lifecycle.MutableLiveData<java.util.List<com.velvoto.titan.mvvm.entity.LeagueChooseEntity>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityViewModelLeagueSelectShow(androidx.lifecycle.MutableLiveData<java.lang.String> ActivityViewModelLeagueSelectShow, int fieldId) {
        // Only a whole-value change (BR._all) marks the league text dirty. Returning true tells
        // the base class that a rebind is needed.
        if (fieldId == com.velvoto.titan.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityViewModelSportSelectShow(androidx.lifecycle.MutableLiveData<java.lang.String> ActivityViewModelSportSelectShow, int fieldId) {
        if (fieldId == com.velvoto.titan.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityViewModelLeagueEntitys(androidx.lifecycle.MutableLiveData<java.util.List<com.velvoto.titan.mvvm.entity.LeagueChooseEntity>> ActivityViewModelLeagueEntitys, int fieldId) {
        if (fieldId == com.velvoto.titan.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags inside one lock means a change arriving during this pass
        // sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> activityViewModelLeagueSelectShow = null;
        java.lang.String activityViewModelSportSelectShowJavaLangObjectNull = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> activityViewModelSportSelectShow = null;
        com.dalnebex.rhine.adapter.BaseDataBindingAdapter adapter = null;
        int activityViewModelLeagueSelectShowJavaLangObjectNullLeagueIntelligenceMatchChooseLeagueLytAndroidViewVISIBLELeagueIntelligenceMatchChooseLeagueLytAndroidViewGONE = 0;
        boolean activityViewModelLeagueEntitysJavaLangObjectNullEmptyViewIntelligenceMatchChooseLeagueLytAndroidViewVISIBLEEmptyViewIntelligenceMatchChooseLeagueLytAndroidViewGONE = false;
        java.lang.String activityViewModelLeagueSelectShowJavaLangObjectNull = null;
        com.velvoto.titan.mvvm.ui.intelligence.intelligencechoosematch.IntelligenceMatchChooseViewModel activityViewModel = null;
        java.util.List<com.velvoto.titan.mvvm.entity.LeagueChooseEntity> activityViewModelLeagueEntitysJavaLangObjectNull = null;
        com.velvoto.titan.mvvm.ui.intelligence.intelligencechoosematch.IntelligenceMatchChooseActivity Activity = mActivity;
        boolean activityViewModelLeagueEntitysJavaLangObjectNullEmptyViewIntelligenceMatchChooseLeagueLytAndroidViewVISIBLEEmptyViewIntelligenceMatchChooseLeagueLytAndroidViewGONE1 = false;
        androidx.lifecycle.MutableLiveData<java.util.List<com.velvoto.titan.mvvm.entity.LeagueChooseEntity>> activityViewModelLeagueEntitys = null;
        boolean activityViewModelLeagueSelectShowJavaLangObjectNullBoolean = false;
        int activityViewModelLeagueEntitysJavaLangObjectNullEmptyViewIntelligenceMatchChooseLeagueLytAndroidViewVISIBLEEmptyViewIntelligenceMatchChooseLeagueLytAndroidViewGONE1intelligenceMatchChooseLeagueLytAndroidViewVISIBLEEmptyViewIntelligenceMatchChooseLeagueLytAndroidViewGONE = 0;
        boolean activityViewModelSportSelectShowJavaLangObjectNullBoolean = false;

        // 0x1f covers all five input bits; when none is set, every later check also fails and no
        // view is touched.
        if ((dirtyFlags & 0x1fL) != 0) {


                // The adapter is read only for a new activity (0x8) or a full invalidate (0x10),
                // so LiveData changes never replace it.
                if ((dirtyFlags & 0x18L) != 0) {

                        if (Activity != null) {
                            // read Activity.adapter
                            adapter = Activity.getAdapter();
                        }
                }

                // The view model is read for any change because each LiveData branch below reaches
                // its field through it. With a null activity it stays null, so texts become null
                // and both visibilities fall to GONE.
                if (Activity != null) {
                    // read Activity.viewModel
                    activityViewModel = Activity.getViewModel();
                }

            // League branch, run for a league text change, a new activity or a full invalidate. A
            // null LiveData or null value gives null text and GONE for the list; any non-null
            // value is shown as text and makes the list VISIBLE.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (activityViewModel != null) {
                        // read Activity.viewModel.leagueSelectShow
                        activityViewModelLeagueSelectShow = activityViewModel.getLeagueSelectShow();
                    }
                    // Registering slot 0, even with null, moves observation to the current view
                    // model's LiveData, so a later value change sets 0x1.
                    updateLiveDataRegistration(0, activityViewModelLeagueSelectShow);


                    if (activityViewModelLeagueSelectShow != null) {
                        // read Activity.viewModel.leagueSelectShow.getValue()
                        activityViewModelLeagueSelectShowJavaLangObjectNull = activityViewModelLeagueSelectShow.getValue();
                    }


                    // read (Activity.viewModel.leagueSelectShow.getValue()) == (null)
                    activityViewModelLeagueSelectShowJavaLangObjectNullBoolean = ((activityViewModelLeagueSelectShowJavaLangObjectNull) == (null));
                if((dirtyFlags & 0x19L) != 0) {
                    if(activityViewModelLeagueSelectShowJavaLangObjectNullBoolean) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read (Activity.viewModel.leagueSelectShow.getValue()) == (null) ? View.GONE : View.VISIBLE
                    activityViewModelLeagueSelectShowJavaLangObjectNullLeagueIntelligenceMatchChooseLeagueLytAndroidViewVISIBLELeagueIntelligenceMatchChooseLeagueLytAndroidViewGONE = ((activityViewModelLeagueSelectShowJavaLangObjectNullBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // Sport branch: its mask includes the league-list bit 0x4, so a list change also
            // re-reads the sport value that the picker's visibility depends on.
            if ((dirtyFlags & 0x1eL) != 0) {

                    if (activityViewModel != null) {
                        // read Activity.viewModel.sportSelectShow
                        activityViewModelSportSelectShow = activityViewModel.getSportSelectShow();
                    }
                    // Registering slot 1 makes later sport value changes set 0x2.
                    updateLiveDataRegistration(1, activityViewModelSportSelectShow);


                    if (activityViewModelSportSelectShow != null) {
                        // read Activity.viewModel.sportSelectShow.getValue()
                        activityViewModelSportSelectShowJavaLangObjectNull = activityViewModelSportSelectShow.getValue();
                    }


                    // read (Activity.viewModel.sportSelectShow.getValue()) == (null)
                    activityViewModelSportSelectShowJavaLangObjectNullBoolean = ((activityViewModelSportSelectShowJavaLangObjectNull) == (null));
                // A non-null sport value sets 0x80 in the local copy only, and that bit is what
                // lets the league-list read below run.
                if((dirtyFlags & 0x1eL) != 0) {
                    if(activityViewModelSportSelectShowJavaLangObjectNullBoolean) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
            }
        }
        // the league list is only checked when a sport has been selected
        if ((dirtyFlags & 0x80L) != 0) {

                // Reached only when a sport value exists; the league list LiveData is read just
                // for its null check.
                if (activityViewModel != null) {
                    // read Activity.viewModel.leagueEntitys
                    activityViewModelLeagueEntitys = activityViewModel.getLeagueEntitys();
                }
                // Observing slot 2 makes later list updates set 0x4 and rerun the sport branch and
                // this read.
                updateLiveDataRegistration(2, activityViewModelLeagueEntitys);


                // Only null counts as missing, so an empty list still leaves the picker visible.
                if (activityViewModelLeagueEntitys != null) {
                    // read Activity.viewModel.leagueEntitys.getValue()
                    activityViewModelLeagueEntitysJavaLangObjectNull = activityViewModelLeagueEntitys.getValue();
                }


                // read (Activity.viewModel.leagueEntitys.getValue()) == (null)
                activityViewModelLeagueEntitysJavaLangObjectNullEmptyViewIntelligenceMatchChooseLeagueLytAndroidViewVISIBLEEmptyViewIntelligenceMatchChooseLeagueLytAndroidViewGONE = ((activityViewModelLeagueEntitysJavaLangObjectNull) == (null));
        }
        // Picker visibility: GONE when the sport value is null, otherwise GONE only when the list
        // value is null. Example: sport set and a list of 0 entries gives VISIBLE; sport null with
        // any list gives GONE.
        if ((dirtyFlags & 0x1eL) != 0) {

                // read (Activity.viewModel.sportSelectShow.getValue()) == (null) ? true : (Activity.viewModel.leagueEntitys.getValue()) == (null)
                activityViewModelLeagueEntitysJavaLangObjectNullEmptyViewIntelligenceMatchChooseLeagueLytAndroidViewVISIBLEEmptyViewIntelligenceMatchChooseLeagueLytAndroidViewGONE1 = ((activityViewModelSportSelectShowJavaLangObjectNullBoolean) ? (true) : (activityViewModelLeagueEntitysJavaLangObjectNullEmptyViewIntelligenceMatchChooseLeagueLytAndroidViewVISIBLEEmptyViewIntelligenceMatchChooseLeagueLytAndroidViewGONE));
            if((dirtyFlags & 0x1eL) != 0) {
                if(activityViewModelLeagueEntitysJavaLangObjectNullEmptyViewIntelligenceMatchChooseLeagueLytAndroidViewVISIBLEEmptyViewIntelligenceMatchChooseLeagueLytAndroidViewGONE1) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read (...) ? View.GONE : View.VISIBLE
                activityViewModelLeagueEntitysJavaLangObjectNullEmptyViewIntelligenceMatchChooseLeagueLytAndroidViewVISIBLEEmptyViewIntelligenceMatchChooseLeagueLytAndroidViewGONE1intelligenceMatchChooseLeagueLytAndroidViewVISIBLEEmptyViewIntelligenceMatchChooseLeagueLytAndroidViewGONE = ((activityViewModelLeagueEntitysJavaLangObjectNullEmptyViewIntelligenceMatchChooseLeagueLytAndroidViewVISIBLEEmptyViewIntelligenceMatchChooseLeagueLytAndroidViewGONE1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // Runs on sport, list, activity or invalidate bits, so either the sport side or the list
        // side can flip the picker.
        if ((dirtyFlags & 0x1eL) != 0) {

            this.intelligenceMatchChooseLeagueLyt.setVisibility(activityViewModelLeagueEntitysJavaLangObjectNullEmptyViewIntelligenceMatchChooseLeagueLytAndroidViewVISIBLEEmptyViewIntelligenceMatchChooseLeagueLytAndroidViewGONE1intelligenceMatchChooseLeagueLytAndroidViewVISIBLEEmptyViewIntelligenceMatchChooseLeagueLytAndroidViewGONE);
        }
        // Only a full invalidate reaches this block. The click handlers and list setting don't
        // read any variable, so setActivity doesn't redo them.
        if ((dirtyFlags & 0x10L) != 0) {

            // The league picker gets source id 3, the sport layout id 2 and mboundView1 id 1. The
            // trailing null Long is passed as is.
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.intelligenceMatchChooseLeagueLyt, mCallback3, (java.lang.Long)(null));
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.intelligenceMatchChooseSportLyt, mCallback2, (java.lang.Long)(null));
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.mboundView1, mCallback1, (java.lang.Long)(null));
            com.dalnebex.rhine.binding.recyclerview.RecyclerViewBindingKt.cancelItemAnim(this.mboundView6, true);
        }
        // Mask 0x1a covers a sport change, a new activity or an invalidate. A list change alone
        // (0x4) leaves this text untouched even though the sport branch re-read it.
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, activityViewModelSportSelectShowJavaLangObjectNull);
        }
        // Uses the same 0x19 mask as the league branch, so the text and the list visibility always
        // use values read in the same pass.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, activityViewModelLeagueSelectShowJavaLangObjectNull);
            this.mboundView6.setVisibility(activityViewModelLeagueSelectShowJavaLangObjectNullLeagueIntelligenceMatchChooseLeagueLytAndroidViewVISIBLELeagueIntelligenceMatchChooseLeagueLytAndroidViewGONE);
        }
        // Uses the same 0x18 mask as the adapter read at the top. The adapter passed here is
        // therefore never the default null left by a pass that skipped the read, though it is null
        // when the activity is.
        if ((dirtyFlags & 0x18L) != 0) {

            com.dalnebex.rhine.binding.recyclerview.RecyclerViewBindingKt.bindAdapter(this.mboundView6, adapter);
        }
    }
    // callback impls
    public final void _internalCallbackAccept(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // Activity != null
        boolean activityJavaLangObjectNull = false;
        // Activity
        com.velvoto.titan.mvvm.ui.intelligence.intelligencechoosematch.IntelligenceMatchChooseActivity Activity = mActivity;



        // Ids match those given to the click consumers in the constructor; with no activity bound,
        // every click does nothing.
        switch(sourceId) {
            case 2: {
                // Activity != null
                activityJavaLangObjectNull = (Activity) != (null);
                // Activity != null
                if (activityJavaLangObjectNull) {


                    Activity.showSportSelect();
                }
                break;
            }
            case 1: {
                // Activity != null
                activityJavaLangObjectNull = (Activity) != (null);
                // Activity != null
                if (activityJavaLangObjectNull) {


                    Activity.finish();
                }
                break;
            }
            case 3: {
                // Activity != null
                activityJavaLangObjectNull = (Activity) != (null);
                // Activity != null
                if (activityJavaLangObjectNull) {


                    Activity.showLeagueSelect();
                }
                break;
            }
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): activity.viewModel.leagueSelectShow
        flag 1 (0x2L): activity.viewModel.sportSelectShow
        flag 2 (0x4L): activity.viewModel.leagueEntitys
        flag 3 (0x8L): activity
        flag 4 (0x10L): null
        flag 5 (0x20L): activity.viewModel.leagueSelectShow.getValue() == null ? View.GONE : View.VISIBLE
        flag 6 (0x40L): activity.viewModel.leagueSelectShow.getValue() == null ? View.GONE : View.VISIBLE
        flag 7 (0x80L): activity.viewModel.sportSelectShow.getValue() == null ? true : activity.viewModel.leagueEntitys.getValue() == null
        flag 8 (0x100L): activity.viewModel.sportSelectShow.getValue() == null ? true : activity.viewModel.leagueEntitys.getValue() == null
        flag 9 (0x200L): (sportSelectShow == null || leagueEntitys == null) ? View.GONE : View.VISIBLE
        flag 10 (0x400L): (sportSelectShow == null || leagueEntitys == null) ? View.GONE : View.VISIBLE
    flag mapping end*/
}

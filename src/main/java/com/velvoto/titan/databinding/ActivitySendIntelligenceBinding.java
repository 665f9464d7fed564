/*
 * Declares the view references and the activity variable for the activity_send_intelligence
 * layout, along with static factories that inflate or bind that layout. Each public view field is
 * final and is filled once by the protected constructor, called from a concrete subclass, so code
 * can reach the views directly without looking them up by id. The activity is kept in mActivity
 * and read through getActivity, while setActivity is left to the subclass. The inflate and bind
 * overloads supply the default DataBindingComponent when none is given, and all resolve through
 * DataBindingUtil with the same layout id.
 */
package com.velvoto.titan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.mvvm.ui.intelligence.sendintelligence.SendIntelligenceActivity;

/**
 * Abstract with a protected constructor, so callers get instances through inflate or bind rather
 * than new.
 */
public abstract class ActivitySendIntelligenceBinding extends ViewDataBinding {
    /**
     * The NonNull view fields are assigned from the constructor arguments and never reassigned, so
     * a reference read from them stays the same for the binding's lifetime.
     */
    @NonNull
    public final CheckBox reFundCk;
    @NonNull
    public final ConstraintLayout reFundLyt;
    @NonNull
    public final ConstraintLayout sendInetlligenceBetDCZQLyt;
    @NonNull
    public final ConstraintLayout sendInetlligenceBetJCLQLyt;
    @NonNull
    public final ConstraintLayout sendInetlligenceBetJCZQLyt;
    @NonNull
    public final TextView sendInetlligenceBetJCZQTipTv;
    /**
     * The three EditText fields are the layout's editable inputs; read their text from these
     * fields rather than by id.
     */
    @NonNull
    public final EditText sendInetlligenceContentEv;
    @NonNull
    public final TextView sendInetlligenceHelpTv;
    @NonNull
    public final RecyclerView sendInetlligenceImgsRcycle;
    @NonNull
    public final EditText sendInetlligenceInfoEv;
    @NonNull
    public final EditText sendInetlligenceTitleEv;
    /**
     * Typed only as View, so anything beyond View methods needs a cast where it is used.
     */
    @NonNull
    public final View sendInetlligenceTitleEvFadeView;
    @NonNull
    public final TableLayout sendIntelligenceBetDCZQ;
    @NonNull
    public final ConstraintLayout sendIntelligenceBetDCZQGuestLyt;
    @NonNull
    public final ConstraintLayout sendIntelligenceBetDCZQHomeLyt;
    @NonNull
    public final TableLayout sendIntelligenceBetJCLQTab;
    @NonNull
    public final TableLayout sendIntelligenceBetJCZQ;
    @NonNull
    public final ConstraintLayout sendIntelligenceBetLyt;
    @NonNull
    public final TextView sendIntelligenceDCZQGuestTv;
    @NonNull
    public final TextView sendIntelligenceDCZQHomeTv;
    /**
     * These are CheckBox instances, as are reFundCk and the two Pirce check boxes below, so
     * checked state is read and set on them directly.
     */
    @NonNull
    public final CheckBox sendIntelligenceFreeIv;
    @NonNull
    public final TextView sendIntelligenceFreeTv;
    @NonNull
    public final RelativeLayout sendIntelligenceHeaderLyt;
    @NonNull
    public final TextView sendIntelligenceHeaderMatchDateTv;
    @NonNull
    public final TextView sendIntelligenceHeaderMatchNameTv;
    @NonNull
    public final TextView sendIntelligenceHeaderMatchTimeTv;
    @NonNull
    public final TextView sendIntelligenceHeaderTitleTopTv;
    @NonNull
    public final TextView sendIntelligencePirceCountTv;
    @NonNull
    public final CheckBox sendIntelligencePirceFreeIv;
    @NonNull
    public final CheckBox sendIntelligencePircePriceIv;
    @NonNull
    public final TextView sendIntelligencePircePriceTv;
    @NonNull
    public final ConstraintLayout sendIntelligencePriceLyt;
    @Bindable
    protected SendIntelligenceActivity mActivity;

    /**
     * _localFieldCount is passed to the base class as the number of observable fields the subclass
     * watches. The view arguments are matched by position, and several share a type such as
     * ConstraintLayout or TextView, so a subclass must pass them in exactly this order.
     */
    protected ActivitySendIntelligenceBinding(DataBindingComponent _bindingComponent, View _root,
        int _localFieldCount, CheckBox reFundCk, ConstraintLayout reFundLyt,
        ConstraintLayout sendInetlligenceBetDCZQLyt, ConstraintLayout sendInetlligenceBetJCLQLyt,
        ConstraintLayout sendInetlligenceBetJCZQLyt, TextView sendInetlligenceBetJCZQTipTv,
        EditText sendInetlligenceContentEv, TextView sendInetlligenceHelpTv,
        RecyclerView sendInetlligenceImgsRcycle, EditText sendInetlligenceInfoEv,
        EditText sendInetlligenceTitleEv, View sendInetlligenceTitleEvFadeView,
        TableLayout sendIntelligenceBetDCZQ, ConstraintLayout sendIntelligenceBetDCZQGuestLyt,
        ConstraintLayout sendIntelligenceBetDCZQHomeLyt, TableLayout sendIntelligenceBetJCLQTab,
        TableLayout sendIntelligenceBetJCZQ, ConstraintLayout sendIntelligenceBetLyt,
        TextView sendIntelligenceDCZQGuestTv, TextView sendIntelligenceDCZQHomeTv,
        CheckBox sendIntelligenceFreeIv, TextView sendIntelligenceFreeTv,
        RelativeLayout sendIntelligenceHeaderLyt, TextView sendIntelligenceHeaderMatchDateTv,
        TextView sendIntelligenceHeaderMatchNameTv, TextView sendIntelligenceHeaderMatchTimeTv,
        TextView sendIntelligenceHeaderTitleTopTv, TextView sendIntelligencePirceCountTv,
        CheckBox sendIntelligencePirceFreeIv, CheckBox sendIntelligencePircePriceIv,
        TextView sendIntelligencePircePriceTv, ConstraintLayout sendIntelligencePriceLyt) {
        super(_bindingComponent, _root, _localFieldCount);
        this.reFundCk = reFundCk;
        this.reFundLyt = reFundLyt;
        this.sendInetlligenceBetDCZQLyt = sendInetlligenceBetDCZQLyt;
        this.sendInetlligenceBetJCLQLyt = sendInetlligenceBetJCLQLyt;
        this.sendInetlligenceBetJCZQLyt = sendInetlligenceBetJCZQLyt;
        this.sendInetlligenceBetJCZQTipTv = sendInetlligenceBetJCZQTipTv;
        this.sendInetlligenceContentEv = sendInetlligenceContentEv;
        this.sendInetlligenceHelpTv = sendInetlligenceHelpTv;
        this.sendInetlligenceImgsRcycle = sendInetlligenceImgsRcycle;
        this.sendInetlligenceInfoEv = sendInetlligenceInfoEv;
        this.sendInetlligenceTitleEv = sendInetlligenceTitleEv;
        this.sendInetlligenceTitleEvFadeView = sendInetlligenceTitleEvFadeView;
        this.sendIntelligenceBetDCZQ = sendIntelligenceBetDCZQ;
        this.sendIntelligenceBetDCZQGuestLyt = sendIntelligenceBetDCZQGuestLyt;
        this.sendIntelligenceBetDCZQHomeLyt = sendIntelligenceBetDCZQHomeLyt;
        this.sendIntelligenceBetJCLQTab = sendIntelligenceBetJCLQTab;
        this.sendIntelligenceBetJCZQ = sendIntelligenceBetJCZQ;
        this.sendIntelligenceBetLyt = sendIntelligenceBetLyt;
        this.sendIntelligenceDCZQGuestTv = sendIntelligenceDCZQGuestTv;
        this.sendIntelligenceDCZQHomeTv = sendIntelligenceDCZQHomeTv;
        this.sendIntelligenceFreeIv = sendIntelligenceFreeIv;
        this.sendIntelligenceFreeTv = sendIntelligenceFreeTv;
        this.sendIntelligenceHeaderLyt = sendIntelligenceHeaderLyt;
        this.sendIntelligenceHeaderMatchDateTv = sendIntelligenceHeaderMatchDateTv;
        this.sendIntelligenceHeaderMatchNameTv = sendIntelligenceHeaderMatchNameTv;
        this.sendIntelligenceHeaderMatchTimeTv = sendIntelligenceHeaderMatchTimeTv;
        this.sendIntelligenceHeaderTitleTopTv = sendIntelligenceHeaderTitleTopTv;
        this.sendIntelligencePirceCountTv = sendIntelligencePirceCountTv;
        this.sendIntelligencePirceFreeIv = sendIntelligencePirceFreeIv;
        this.sendIntelligencePircePriceIv = sendIntelligencePircePriceIv;
        this.sendIntelligencePircePriceTv = sendIntelligencePircePriceTv;
        this.sendIntelligencePriceLyt = sendIntelligencePriceLyt;
    }

    /**
     * Declared abstract, so each concrete binding decides how a new activity is stored and applied
     * to the views.
     */
    public abstract void setActivity(@Nullable SendIntelligenceActivity Activity);

    /**
     * Returns null until an activity has been set.
     */
    @Nullable
    public SendIntelligenceActivity getActivity() {
        return mActivity;
    }

    /**
     * Same as the four-argument overload called with DataBindingUtil.getDefaultComponent().
     */
    @NonNull
    public static ActivitySendIntelligenceBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySendIntelligenceBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true, the inflated view is added to root. With false, root only
        // supplies layout parameters.
        return (ActivitySendIntelligenceBinding) DataBindingUtil.<ActivitySendIntelligenceBinding>inflate(inflater, R.layout.activity_send_intelligence, root, attachToRoot, bindingComponent);
    }

    /**
     * Delegates with the default component to the overload below, which inflates with no parent.
     */
    @NonNull
    public static ActivitySendIntelligenceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySendIntelligenceBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent bindingComponent) {
        // Null root and false attachToRoot leave the view detached, so the caller must add it to a
        // view tree.
        return (ActivitySendIntelligenceBinding) DataBindingUtil.<ActivitySendIntelligenceBinding>inflate(inflater, R.layout.activity_send_intelligence, null, false, bindingComponent);
    }

    /**
     * Binds a view that already exists instead of inflating one, using the default component.
     */
    public static ActivitySendIntelligenceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySendIntelligenceBinding bind(@NonNull View view,
        @Nullable DataBindingComponent bindingComponent) {
        // The layout id decides which binding is created for the view, so the view passed in
        // should come from activity_send_intelligence.
        return (ActivitySendIntelligenceBinding)bind(bindingComponent, view, R.layout.activity_send_intelligence);
    }
}

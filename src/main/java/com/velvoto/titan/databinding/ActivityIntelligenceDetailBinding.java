/*
 * Holds typed references to the views of the activity_intelligence_detail layout and one bindable
 * IntelligenceDetailActivity variable, so callers reach views through fields instead of looking
 * each one up. The static inflate overloads build the view tree from that layout, and the bind
 * overloads wrap a root that is already inflated. Both routes go through DataBindingUtil or
 * ViewDataBinding and cast the result to this type. The constructor fills every view field once,
 * and a subclass supplies setActivity, which stores the activity in mActivity for getActivity to
 * return. Callers get an instance from inflate or bind and then call setActivity; in this class
 * mActivity starts as null.
 */
package com.velvoto.titan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvoto.titan.R;
import com.velvoto.titan.mvvm.ui.intelligence.intelligencedetail.IntelligenceDetailActivity;
import com.velvoto.titan.view.autofit.AutofitTextView;

/**
 * Abstract because setActivity has no body here. Every factory below casts to this type, so the
 * object the library creates for this layout must extend it.
 */
public abstract class ActivityIntelligenceDetailBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final ConstraintLayout constraintLayout2;

    @NonNull
    public final TextView dateTv;

    @NonNull
    public final TextView discountPriceTv;

    @NonNull
    public final TextView highDataTv;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final ImageView imageView3;

    /**
     * imageView4, imageView5 and imageView6 are declared as plain View rather than ImageView, so
     * only the View API is reachable through them. Image-specific calls need a cast, which throws
     * ClassCastException if the element is of another type.
     */
    @NonNull
    public final View imageView4;

    @NonNull
    public final View imageView5;

    @NonNull
    public final View imageView6;

    /**
     * The six inetlelligenceDetailDeadLineTip fields are separate TextViews, so any text spread
     * across them has to be set one view at a time.
     */
    @NonNull
    public final TextView inetlelligenceDetailDeadLineTipHourSplitTv;

    @NonNull
    public final TextView inetlelligenceDetailDeadLineTipHourTv;

    @NonNull
    public final TextView inetlelligenceDetailDeadLineTipMinSplitTv;

    @NonNull
    public final TextView inetlelligenceDetailDeadLineTipMinTv;

    @NonNull
    public final TextView inetlelligenceDetailDeadLineTipSecTv;

    @NonNull
    public final TextView inetlelligenceDetailDeadLineTipTv;

    @NonNull
    public final ConstraintLayout intelligenceDetailBetLyt;

    @NonNull
    public final LinearLayout intelligenceDetailContentImgsLyt;

    @NonNull
    public final ConstraintLayout intelligenceDetailContentLyt;

    @NonNull
    public final TextView intelligenceDetailContentTv;

    @NonNull
    public final AppCompatButton intelligenceDetailFollowBtn;

    @NonNull
    public final ConstraintLayout intelligenceDetailFreeLyt;

    @NonNull
    public final RelativeLayout intelligenceDetailHeaderLyt;

    @NonNull
    public final ImageView intelligenceDetailLevelIv;

    @NonNull
    public final TextView intelligenceDetailMatchDateTv;

    @NonNull
    public final ImageView intelligenceDetailMatchGuestIv;

    @NonNull
    public final AutofitTextView intelligenceDetailMatchGuestTv;

    @NonNull
    public final ImageView intelligenceDetailMatchHomeIv;

    @NonNull
    public final AutofitTextView intelligenceDetailMatchHomeTv;

    @NonNull
    public final ConstraintLayout intelligenceDetailMatchLyt;

    @NonNull
    public final TextView intelligenceDetailMatchTimeTv;

    @NonNull
    public final AppCompatButton intelligenceDetailPayBtn;

    @NonNull
    public final ConstraintLayout intelligenceDetailRecomm;

    @NonNull
    public final TextView intelligenceDetailRecomm01Tv;

    @NonNull
    public final TextView intelligenceDetailRecomm02Tv;

    @NonNull
    public final TextView intelligenceDetailRecomm03Tv;

    @NonNull
    public final ConstraintLayout intelligenceDetailRecommLyt01;

    @NonNull
    public final ConstraintLayout intelligenceDetailRecommLyt02;

    @NonNull
    public final ConstraintLayout intelligenceDetailRecommLyt03;

    @NonNull
    public final ConstraintLayout intelligenceDetailReportLyt;

    @NonNull
    public final TextView intelligenceDetailScoreTv;

    @NonNull
    public final ImageView intelligenceHeadeIv;

    @NonNull
    public final TextView intelligenceNameIv;

    @NonNull
    public final TextView loseFundTv;

    @NonNull
    public final TextView recentDataTv;

    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final ConstraintLayout sendInetlligenceBetDCZQLyt;

    @NonNull
    public final ConstraintLayout sendInetlligenceBetJCLQLyt;

    @NonNull
    public final ConstraintLayout sendInetlligenceBetJCZQLyt;

    /**
     * sendIntelligenceBetDCZQ, sendIntelligenceBetJCLQTab and sendIntelligenceBetJCZQ are
     * TableLayouts, which stack their children as rows. They are held apart from the three
     * sendInetlligenceBet*Lyt ConstraintLayout fields.
     */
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
    public final TextView sendIntelligenceDCZQGuestTv;

    @NonNull
    public final TextView sendIntelligenceDCZQHomeTv;

    @NonNull
    public final TextView textView10;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final TextView textView5;

    @NonNull
    public final TextView textView6;

    @NonNull
    public final TextView textView7;

    @NonNull
    public final TextView textView8;

    @NonNull
    public final TextView timeTv;

    @Bindable
    protected IntelligenceDetailActivity mActivity;

    /**
     * The parameters follow the field order exactly, and the caller must pass views in this
     * sequence. Swapping two parameters of the same type, such as two TextViews, still compiles
     * but binds the wrong view to a field.
     */
    protected ActivityIntelligenceDetailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, TextView dateTv
        , TextView discountPriceTv, TextView highDataTv, ImageView imageView2, ImageView imageView3
        , View imageView4, View imageView5, View imageView6, TextView inetlelligenceDetailDeadLineTipHourSplitTv
        , TextView inetlelligenceDetailDeadLineTipHourTv, TextView inetlelligenceDetailDeadLineTipMinSplitTv
        , TextView inetlelligenceDetailDeadLineTipMinTv, TextView inetlelligenceDetailDeadLineTipSecTv
        , TextView inetlelligenceDetailDeadLineTipTv, ConstraintLayout intelligenceDetailBetLyt
        , LinearLayout intelligenceDetailContentImgsLyt, ConstraintLayout intelligenceDetailContentLyt
        , TextView intelligenceDetailContentTv, AppCompatButton intelligenceDetailFollowBtn
        , ConstraintLayout intelligenceDetailFreeLyt, RelativeLayout intelligenceDetailHeaderLyt
        , ImageView intelligenceDetailLevelIv, TextView intelligenceDetailMatchDateTv
        , ImageView intelligenceDetailMatchGuestIv, AutofitTextView intelligenceDetailMatchGuestTv
        , ImageView intelligenceDetailMatchHomeIv, AutofitTextView intelligenceDetailMatchHomeTv
        , ConstraintLayout intelligenceDetailMatchLyt, TextView intelligenceDetailMatchTimeTv
        , AppCompatButton intelligenceDetailPayBtn, ConstraintLayout intelligenceDetailRecomm
        , TextView intelligenceDetailRecomm01Tv, TextView intelligenceDetailRecomm02Tv
        , TextView intelligenceDetailRecomm03Tv, ConstraintLayout intelligenceDetailRecommLyt01
        , ConstraintLayout intelligenceDetailRecommLyt02, ConstraintLayout intelligenceDetailRecommLyt03
        , ConstraintLayout intelligenceDetailReportLyt, TextView intelligenceDetailScoreTv
        , ImageView intelligenceHeadeIv, TextView intelligenceNameIv, TextView loseFundTv, TextView recentDataTv
        , RelativeLayout relativeLayout, ConstraintLayout sendInetlligenceBetDCZQLyt
        , ConstraintLayout sendInetlligenceBetJCLQLyt, ConstraintLayout sendInetlligenceBetJCZQLyt
        , TableLayout sendIntelligenceBetDCZQ, ConstraintLayout sendIntelligenceBetDCZQGuestLyt
        , ConstraintLayout sendIntelligenceBetDCZQHomeLyt, TableLayout sendIntelligenceBetJCLQTab
        , TableLayout sendIntelligenceBetJCZQ, TextView sendIntelligenceDCZQGuestTv
        , TextView sendIntelligenceDCZQHomeTv, TextView textView10, TextView textView3, TextView textView5
        , TextView textView6, TextView textView7, TextView textView8, TextView timeTv) {
        // _localFieldCount tells ViewDataBinding how many observable local fields to track for
        // this layout. Java requires this call before the field assignments below.
        super(_bindingComponent, _root, _localFieldCount);
        // These assignments only copy references; no view is looked up or checked here. A null
        // argument would therefore break the @NonNull promise made on that field.
        this.constraintLayout = constraintLayout;
        this.constraintLayout2 = constraintLayout2;
        this.dateTv = dateTv;
        this.discountPriceTv = discountPriceTv;
        this.highDataTv = highDataTv;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
        this.inetlelligenceDetailDeadLineTipHourSplitTv = inetlelligenceDetailDeadLineTipHourSplitTv;
        this.inetlelligenceDetailDeadLineTipHourTv = inetlelligenceDetailDeadLineTipHourTv;
        this.inetlelligenceDetailDeadLineTipMinSplitTv = inetlelligenceDetailDeadLineTipMinSplitTv;
        this.inetlelligenceDetailDeadLineTipMinTv = inetlelligenceDetailDeadLineTipMinTv;
        this.inetlelligenceDetailDeadLineTipSecTv = inetlelligenceDetailDeadLineTipSecTv;
        this.inetlelligenceDetailDeadLineTipTv = inetlelligenceDetailDeadLineTipTv;
        this.intelligenceDetailBetLyt = intelligenceDetailBetLyt;
        this.intelligenceDetailContentImgsLyt = intelligenceDetailContentImgsLyt;
        this.intelligenceDetailContentLyt = intelligenceDetailContentLyt;
        this.intelligenceDetailContentTv = intelligenceDetailContentTv;
        this.intelligenceDetailFollowBtn = intelligenceDetailFollowBtn;
        this.intelligenceDetailFreeLyt = intelligenceDetailFreeLyt;
        this.intelligenceDetailHeaderLyt = intelligenceDetailHeaderLyt;
        this.intelligenceDetailLevelIv = intelligenceDetailLevelIv;
        this.intelligenceDetailMatchDateTv = intelligenceDetailMatchDateTv;
        this.intelligenceDetailMatchGuestIv = intelligenceDetailMatchGuestIv;
        this.intelligenceDetailMatchGuestTv = intelligenceDetailMatchGuestTv;
        this.intelligenceDetailMatchHomeIv = intelligenceDetailMatchHomeIv;
        this.intelligenceDetailMatchHomeTv = intelligenceDetailMatchHomeTv;
        this.intelligenceDetailMatchLyt = intelligenceDetailMatchLyt;
        this.intelligenceDetailMatchTimeTv = intelligenceDetailMatchTimeTv;
        this.intelligenceDetailPayBtn = intelligenceDetailPayBtn;
        this.intelligenceDetailRecomm = intelligenceDetailRecomm;
        this.intelligenceDetailRecomm01Tv = intelligenceDetailRecomm01Tv;
        this.intelligenceDetailRecomm02Tv = intelligenceDetailRecomm02Tv;
        this.intelligenceDetailRecomm03Tv = intelligenceDetailRecomm03Tv;
        this.intelligenceDetailRecommLyt01 = intelligenceDetailRecommLyt01;
        this.intelligenceDetailRecommLyt02 = intelligenceDetailRecommLyt02;
        this.intelligenceDetailRecommLyt03 = intelligenceDetailRecommLyt03;
        this.intelligenceDetailReportLyt = intelligenceDetailReportLyt;
        this.intelligenceDetailScoreTv = intelligenceDetailScoreTv;
        this.intelligenceHeadeIv = intelligenceHeadeIv;
        this.intelligenceNameIv = intelligenceNameIv;
        this.loseFundTv = loseFundTv;
        this.recentDataTv = recentDataTv;
        this.relativeLayout = relativeLayout;
        this.sendInetlligenceBetDCZQLyt = sendInetlligenceBetDCZQLyt;
        this.sendInetlligenceBetJCLQLyt = sendInetlligenceBetJCLQLyt;
        this.sendInetlligenceBetJCZQLyt = sendInetlligenceBetJCZQLyt;
        this.sendIntelligenceBetDCZQ = sendIntelligenceBetDCZQ;
        this.sendIntelligenceBetDCZQGuestLyt = sendIntelligenceBetDCZQGuestLyt;
        this.sendIntelligenceBetDCZQHomeLyt = sendIntelligenceBetDCZQHomeLyt;
        this.sendIntelligenceBetJCLQTab = sendIntelligenceBetJCLQTab;
        this.sendIntelligenceBetJCZQ = sendIntelligenceBetJCZQ;
        this.sendIntelligenceDCZQGuestTv = sendIntelligenceDCZQGuestTv;
        this.sendIntelligenceDCZQHomeTv = sendIntelligenceDCZQHomeTv;
        this.textView10 = textView10;
        this.textView3 = textView3;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.timeTv = timeTv;
    }

    /**
     * A subclass implements this; the annotation allows null as the argument.
     */
    public abstract void setActivity(@Nullable IntelligenceDetailActivity activity);

    /**
     * Returns whatever was last stored in mActivity, or null before any assignment; reading it
     * starts no binding work.
     */
    @Nullable
    public IntelligenceDetailActivity getActivity() {
        return mActivity;
    }

    /**
     * Passes DataBindingUtil's default component, which is whatever was registered through
     * setDefaultComponent, or null if nothing was.
     */
    @NonNull
    public static ActivityIntelligenceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityIntelligenceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable
        ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // When attachToRoot is false and root is not null, root only supplies layout parameters;
        // when attachToRoot is true, the inflated views are added to root. The cast assumes this
        // layout's binding is of this type; any other type throws ClassCastException.
        return (ActivityIntelligenceDetailBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_intelligence_detail, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityIntelligenceDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the inflated root gets no layout parameters until it is added to
        // a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityIntelligenceDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent component) {
        // A null root with attachToRoot false always yields a detached view tree. The caller must
        // attach it, for example with setContentView(binding.getRoot()).
        return (ActivityIntelligenceDetailBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_intelligence_detail, null, false, component);
    }

    /**
     * Wraps a view tree that was already inflated from activity_intelligence_detail, using the
     * default component.
     */
    public static ActivityIntelligenceDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityIntelligenceDetailBinding bind(@NonNull View view,
        @Nullable DataBindingComponent component) {
        // Calls the inherited static ViewDataBinding.bind with this layout's id, so view must be
        // the root of that layout. The result is cast just as in inflate.
        return (ActivityIntelligenceDetailBinding)bind(component, view, R.layout.activity_intelligence_detail);
    }
}

/*
 * Declares the typed view handles and the nullable activity variable for the
 * activity_report_intelligence layout, with static inflate and bind entry points tied to that
 * layout. Every inflate overload ends in DataBindingUtil.inflate. The forms without a component
 * use DataBindingUtil.getDefaultComponent(), and those without a parent inflate detached with a
 * null root. A concrete subclass fills the nine final view fields once through the protected
 * constructor and implements setActivity.
 */
package com.velvoto.titan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.velvoto.titan.mvvm.ui.intelligence.report.ReportIntelligenceActivity;

public abstract class ActivityReportIntelligenceBinding extends ViewDataBinding {

    /**
     * Null until setActivity is called; getActivity returns it as is.
     */
    @Bindable
    protected ReportIntelligenceActivity mActivity;

    @NonNull
    public final TextView itemReportImgTv;

    @NonNull
    public final ImageView reportBackIv;

    @NonNull
    public final ConstraintLayout reportItemLyt;

    /**
     * One of two RecyclerViews in this layout; nothing here attaches an adapter to either one.
     */
    @NonNull
    public final RecyclerView reportItemRcycle;

    /**
     * The three tip TextViews are separate fields, so each one must be reached by its own name.
     */
    @NonNull
    public final TextView reportTipTv1;

    @NonNull
    public final TextView reportTipTv2;

    @NonNull
    public final TextView reportTipTv3;

    @NonNull
    public final ConstraintLayout reportTitleLyt;

    @NonNull
    public final RecyclerView sendInetlligenceImgsRcycle;

    /**
     * Views are assigned in parameter order, so two views of the same type swapped by the caller
     * would land in each other's fields without any error.
     */
    protected ActivityReportIntelligenceBinding(DataBindingComponent _bindingComponent, View _root,
        int _localFieldCount, TextView itemReportImgTv, ImageView reportBackIv,
        ConstraintLayout reportItemLyt, RecyclerView reportItemRcycle, TextView reportTipTv1,
        TextView reportTipTv2, TextView reportTipTv3, ConstraintLayout reportTitleLyt,
        RecyclerView sendInetlligenceImgsRcycle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemReportImgTv = itemReportImgTv;
        this.reportBackIv = reportBackIv;
        this.reportItemLyt = reportItemLyt;
        this.reportItemRcycle = reportItemRcycle;
        this.reportTipTv1 = reportTipTv1;
        this.reportTipTv2 = reportTipTv2;
        this.reportTipTv3 = reportTipTv3;
        this.reportTitleLyt = reportTitleLyt;
        this.sendInetlligenceImgsRcycle = sendInetlligenceImgsRcycle;
    }

    /**
     * Has no body here; mActivity changes only through a subclass implementation.
     */
    public abstract void setActivity(@Nullable ReportIntelligenceActivity activity);

    @Nullable
    public ReportIntelligenceActivity getActivity() {
        return mActivity;
    }

    @NonNull
    public static ActivityReportIntelligenceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * A parent with attachToRoot false supplies layout parameters without adding the inflated view
     * to that parent.
     */
    @NonNull
    public static ActivityReportIntelligenceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityReportIntelligenceBinding>inflate(inflater, R.layout.activity_report_intelligence, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityReportIntelligenceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and no attachment.
     */
    @NonNull
    public static ActivityReportIntelligenceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityReportIntelligenceBinding>inflate(inflater, R.layout.activity_report_intelligence, null, false, bindingComponent);
    }
    public static ActivityReportIntelligenceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Casts the result, so the view must have been inflated from activity_report_intelligence.
     */
    public static ActivityReportIntelligenceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityReportIntelligenceBinding)bind(bindingComponent, view, R.layout.activity_report_intelligence);
    }
}

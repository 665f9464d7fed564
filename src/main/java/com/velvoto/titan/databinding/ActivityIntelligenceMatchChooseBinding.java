/*
 * Gives typed access to four views of the activity_intelligence_match_choose layout and holds one
 * bindable IntelligenceMatchChooseActivity variable. Instances come from the inflate overloads,
 * which build that layout through DataBindingUtil, or from the bind overloads, which wrap an
 * existing root. Both routes cast the result to this type. A subclass implements setActivity, and
 * getActivity returns the value held in mActivity.
 */
package com.velvoto.titan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvoto.titan.R;
import com.velvoto.titan.mvvm.ui.intelligence.intelligencechoosematch.IntelligenceMatchChooseActivity;

/**
 * Abstract because setActivity has no body here. The four view fields are final and set once by
 * the constructor, in parameter order.
 */
public abstract class ActivityIntelligenceMatchChooseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView intelligenceChooseBackIv;

    @NonNull
    public final ConstraintLayout intelligenceMatchChooseHeaderLyt;

    @NonNull
    public final ConstraintLayout intelligenceMatchChooseLeagueLyt;

    @NonNull
    public final ConstraintLayout intelligenceMatchChooseSportLyt;

    @Bindable
    protected IntelligenceMatchChooseActivity mActivity;

    protected ActivityIntelligenceMatchChooseBinding(DataBindingComponent _bindingComponent, View _root
        , int _localFieldCount, ImageView intelligenceChooseBackIv, ConstraintLayout intelligenceMatchChooseHeaderLyt
        , ConstraintLayout intelligenceMatchChooseLeagueLyt, ConstraintLayout intelligenceMatchChooseSportLyt) {
        super(_bindingComponent, _root, _localFieldCount);
        this.intelligenceChooseBackIv = intelligenceChooseBackIv;
        this.intelligenceMatchChooseHeaderLyt = intelligenceMatchChooseHeaderLyt;
        this.intelligenceMatchChooseLeagueLyt = intelligenceMatchChooseLeagueLyt;
        this.intelligenceMatchChooseSportLyt = intelligenceMatchChooseSportLyt;
    }

    public abstract void setActivity(@Nullable IntelligenceMatchChooseActivity activity);

    @Nullable
    public IntelligenceMatchChooseActivity getActivity() {
        return mActivity;
    }

    @NonNull
    public static ActivityIntelligenceMatchChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable
        ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component, which is null if none was registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityIntelligenceMatchChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable
        ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (ActivityIntelligenceMatchChooseBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_intelligence_match_choose, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityIntelligenceMatchChooseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityIntelligenceMatchChooseBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent component) {
        // A null root with attachToRoot false gives a detached tree that the caller must attach.
        // The cast throws ClassCastException if this layout maps to another binding type.
        return (ActivityIntelligenceMatchChooseBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_intelligence_match_choose, null, false, component);
    }

    public static ActivityIntelligenceMatchChooseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityIntelligenceMatchChooseBinding bind(@NonNull View view,
        @Nullable DataBindingComponent component) {
        // view must be the root of an inflated activity_intelligence_match_choose layout for this
        // lookup to produce this type.
        return (ActivityIntelligenceMatchChooseBinding)bind(component, view, R.layout.activity_intelligence_match_choose);
    }
}

/*
 * Declares the abstract binding for the other-intelligence layout. The root view is not exposed as
 * a field, so callers reach it only through getRoot. The class keeps the fragment variable, leaves
 * setFragment to the subclass, and its static inflate and bind methods pass the layout id and a
 * DataBindingComponent to DataBindingUtil or ViewDataBinding.
 */
package com.velvoto.titan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvoto.titan.R;
import com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.intelligence.OtherIntelligenceFragment;

/**
 * Binding of layout/fragment_other_intelligence: a pull-to-refresh list whose adapter and refreshing state come
 * from the fragment variable.
 */
public abstract class FragmentOtherIntelligenceBinding extends ViewDataBinding {
    /**
     * Set only through the subclass's setFragment, which marks the binding dirty and notifies
     * property id 1.
     */
    @Bindable
    protected OtherIntelligenceFragment mFragment;

    /**
     * Takes no view arguments because the layout exposes no id-bearing view. The subclass passes 1
     * local field, for the refreshing LiveData.
     */
    protected FragmentOtherIntelligenceBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setFragment(@Nullable OtherIntelligenceFragment fragment);

    /**
     * Returns the last value passed to setFragment, or null before the first call.
     */
    @Nullable
    public OtherIntelligenceFragment getFragment() {
        return mFragment;
    }

    @NonNull
    public static FragmentOtherIntelligenceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component registered with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentOtherIntelligenceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // The concrete class is chosen from R.layout.fragment_other_intelligence, so the result is
        // the Impl subclass.
        return DataBindingUtil.<FragmentOtherIntelligenceBinding>inflate(inflater, R.layout.fragment_other_intelligence, root, attachToRoot, bindingComponent);
    }

    public static FragmentOtherIntelligenceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentOtherIntelligenceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps an already-inflated view of this layout rather than inflating a new one.
        return (FragmentOtherIntelligenceBinding) bind(bindingComponent, view, R.layout.fragment_other_intelligence);
    }
}

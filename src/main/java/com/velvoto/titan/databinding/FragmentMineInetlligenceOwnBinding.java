/*
 * Declares the typed binding for layout fragment_mine_inetlligence_own. It holds the fragment
 * variable, and its static inflate and bind methods return the concrete binding that
 * DataBindingUtil builds for this layout id. FragmentMineInetlligenceOwnBindingImpl implements
 * setFragment so that assigning the variable also marks it dirty and schedules a rebind.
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
import com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.fragment.own.MineInetlligenceOwnFragment;

/**
 * Binding of layout/fragment_mine_inetlligence_own: a pull-to-refresh list whose adapter and refreshing state come
 * from the fragment variable.
 */
public abstract class FragmentMineInetlligenceOwnBinding extends ViewDataBinding {
    /**
     * Read by the subclass's bindings and refresh listener; it should be assigned through
     * setFragment so that a rebind follows.
     */
    @Bindable
    protected MineInetlligenceOwnFragment mFragment;

    /**
     * _localFieldCount is the number of observables the subclass tracks;
     * FragmentMineInetlligenceOwnBindingImpl passes 1.
     */
    protected FragmentMineInetlligenceOwnBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setFragment(@Nullable MineInetlligenceOwnFragment fragment);

    @Nullable
    public MineInetlligenceOwnFragment getFragment() {
        return mFragment;
    }

    @NonNull
    public static FragmentMineInetlligenceOwnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the app-wide default DataBindingComponent, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMineInetlligenceOwnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds its binding from the layout id, so the
        // result is the concrete subclass.
        return DataBindingUtil.<FragmentMineInetlligenceOwnBinding>inflate(inflater, R.layout.fragment_mine_inetlligence_own, root, attachToRoot, bindingComponent);
    }

    public static FragmentMineInetlligenceOwnBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMineInetlligenceOwnBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only when view is the root of this layout.
        return (FragmentMineInetlligenceOwnBinding) bind(bindingComponent, view, R.layout.fragment_mine_inetlligence_own);
    }
}

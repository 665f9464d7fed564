/*
 * Declares the typed binding for layout fragment_mine_intelligence_watch. It stores the fragment
 * variable, and its static inflate and bind methods return the concrete binding that
 * DataBindingUtil creates for this layout id. FragmentMineIntelligenceWatchBindingImpl supplies
 * setFragment, which assigns the variable, marks it dirty and asks for a rebind.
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
import com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.fragment.watch.MIneIntelligenceWatchFragment;

/**
 * Binding of layout/fragment_mine_intelligence_watch: a pull-to-refresh list whose adapter and refreshing state come
 * from the fragment variable.
 */
public abstract class FragmentMineIntelligenceWatchBinding extends ViewDataBinding {
    /**
     * Read by the subclass when binding and when its refresh listener fires; set it through
     * setFragment so that a rebind is scheduled.
     */
    @Bindable
    protected MIneIntelligenceWatchFragment mFragment;

    /**
     * _localFieldCount is how many observables the subclass tracks;
     * FragmentMineIntelligenceWatchBindingImpl passes 1.
     */
    protected FragmentMineIntelligenceWatchBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setFragment(@Nullable MIneIntelligenceWatchFragment fragment);

    @Nullable
    public MIneIntelligenceWatchFragment getFragment() {
        return mFragment;
    }

    @NonNull
    public static FragmentMineIntelligenceWatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMineIntelligenceWatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates this layout and builds its binding from the layout id, so the
        // returned object is the concrete subclass.
        return DataBindingUtil.<FragmentMineIntelligenceWatchBinding>inflate(inflater, R.layout.fragment_mine_intelligence_watch, root, attachToRoot, bindingComponent);
    }

    public static FragmentMineIntelligenceWatchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMineIntelligenceWatchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast succeeds only if view is the root of this layout.
        return (FragmentMineIntelligenceWatchBinding) bind(bindingComponent, view, R.layout.fragment_mine_intelligence_watch);
    }
}

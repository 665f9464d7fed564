/*
 * Declares the abstract binding for the other-watch layout. It exposes the helpEmpty TextView,
 * keeps the fragment variable and leaves setFragment to a subclass. Its static inflate and bind
 * methods resolve through DataBindingUtil or ViewDataBinding using R.layout.fragment_other_watch
 * and a DataBindingComponent, with the default component used by the shorter overloads.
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
import com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.watch.OtherWatchFragment;

/**
 * Binding of layout/fragment_other_watch: a pull-to-refresh list whose adapter and refreshing state come
 * from the fragment variable.
 */
public abstract class FragmentOtherWatchBinding extends ViewDataBinding {
    /**
     * The TextView with id helpEmpty, handed in by the subclass and never reassigned.
     */
    @NonNull
    public final android.widget.TextView helpEmpty;

    /**
     * Changed only through setFragment in the subclass, which is responsible for scheduling the
     * rebind.
     */
    @Bindable
    protected OtherWatchFragment mFragment;

    /**
     * _localFieldCount tells the base class how many observables the subclass will register.
     */
    protected FragmentOtherWatchBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, android.widget.TextView helpEmpty) {
        super(_bindingComponent, _root, _localFieldCount);
        this.helpEmpty = helpEmpty;
    }

    public abstract void setFragment(@Nullable OtherWatchFragment fragment);

    @Nullable
    public OtherWatchFragment getFragment() {
        // Null until a fragment has been set.
        return mFragment;
    }

    @NonNull
    public static FragmentOtherWatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentOtherWatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil selects the concrete binding class by layout id and returns it already
        // bound.
        return DataBindingUtil.<FragmentOtherWatchBinding>inflate(inflater, R.layout.fragment_other_watch, root, attachToRoot, bindingComponent);
    }

    public static FragmentOtherWatchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentOtherWatchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Attaches a binding to an existing view of this layout.
        return (FragmentOtherWatchBinding) bind(bindingComponent, view, R.layout.fragment_other_watch);
    }
}

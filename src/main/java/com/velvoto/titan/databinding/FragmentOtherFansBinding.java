/*
 * Declares the abstract binding for the other-fans layout: it holds the root SwipeRefreshLayout
 * and the fragment variable, and leaves setFragment to the generated subclass. Its static inflate
 * and bind methods hand the layout id and a DataBindingComponent to DataBindingUtil or
 * ViewDataBinding, which build the concrete binding. The two-argument forms pass the default
 * component.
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
import com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.fans.OtherFansFragment;

/**
 * Binding of layout/fragment_other_fans: a pull-to-refresh list whose adapter and refreshing state come
 * from the fragment variable.
 */
public abstract class FragmentOtherFansBinding extends ViewDataBinding {
    /**
     * The layout root, passed in by the subclass from bindings[0] and fixed for the binding's
     * lifetime.
     */
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeLayout;

    /**
     * Written only through the subclass's setFragment, which also marks it dirty and notifies
     * property id 1. Assigning the field directly would leave the views unbound.
     */
    @Bindable
    protected OtherFansFragment mFragment;

    /**
     * _localFieldCount is the number of observable slots the base class tracks. The subclass
     * passes 1, for the refreshing LiveData.
     */
    protected FragmentOtherFansBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.swipeLayout = swipeLayout;
    }

    /**
     * Must store the fragment and schedule a rebind so that the list adapter and refresh state
     * follow it.
     */
    public abstract void setFragment(@Nullable OtherFansFragment fragment);

    /**
     * Null until setFragment has been called.
     */
    @Nullable
    public OtherFansFragment getFragment() {
        return mFragment;
    }

    @NonNull
    public static FragmentOtherFansBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentOtherFansBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the concrete binding class from the layout id, so the returned
        // object is the Impl subclass.
        return DataBindingUtil.<FragmentOtherFansBinding>inflate(inflater, R.layout.fragment_other_fans, root, attachToRoot, bindingComponent);
    }

    public static FragmentOtherFansBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentOtherFansBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds a view that is already inflated instead of inflating a new one.
        return (FragmentOtherFansBinding) bind(bindingComponent, view, R.layout.fragment_other_fans);
    }
}

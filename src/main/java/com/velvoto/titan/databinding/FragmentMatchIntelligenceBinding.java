/*
 * Holds the fragment_match_intelligence layout's no-data text view and its
 * MatchIntelligenceFragment variable, with inflate and bind factories that supply the default
 * DataBindingComponent when none is passed.
 */
package com.velvoto.titan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvoto.titan.R;
import com.velvoto.titan.mvvm.ui.intelligence.matchintelligence.MatchIntelligenceFragment;

/**
 * Abstract with a protected constructor, so a subclass implements setFragment and instances come
 * from inflate or bind.
 */
public abstract class FragmentMatchIntelligenceBinding extends ViewDataBinding {
    @NonNull
    public final TextView matchIntelligenceNodataTv;
    @Bindable
    protected MatchIntelligenceFragment mFragment;

    /**
     * Exposes a single view; _localFieldCount is passed unchanged to the base class.
     */
    protected FragmentMatchIntelligenceBinding(DataBindingComponent _bindingComponent, View _root,
        int _localFieldCount, TextView matchIntelligenceNodataTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.matchIntelligenceNodataTv = matchIntelligenceNodataTv;
    }

    public abstract void setFragment(@Nullable MatchIntelligenceFragment Fragment);

    /**
     * Returns mFragment, which is null before any setFragment call.
     */
    @Nullable
    public MatchIntelligenceFragment getFragment() {
        return mFragment;
    }

    /**
     * Delegates to the four-argument form with the default component.
     */
    @NonNull
    public static FragmentMatchIntelligenceBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMatchIntelligenceBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent bindingComponent) {
        return (FragmentMatchIntelligenceBinding) DataBindingUtil.<FragmentMatchIntelligenceBinding>inflate(inflater, R.layout.fragment_match_intelligence, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentMatchIntelligenceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates detached, with a null root and attachToRoot false, so the caller must add the view
     * to a tree.
     */
    @NonNull
    public static FragmentMatchIntelligenceBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent bindingComponent) {
        return (FragmentMatchIntelligenceBinding) DataBindingUtil.<FragmentMatchIntelligenceBinding>inflate(inflater, R.layout.fragment_match_intelligence, null, false, bindingComponent);
    }

    public static FragmentMatchIntelligenceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The layout id passed to bind selects this binding type, so the view should come from
     * fragment_match_intelligence.
     */
    public static FragmentMatchIntelligenceBinding bind(@NonNull View view,
        @Nullable DataBindingComponent bindingComponent) {
        return (FragmentMatchIntelligenceBinding)bind(bindingComponent, view, R.layout.fragment_match_intelligence);
    }
}

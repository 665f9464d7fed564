/*
 * Abstract binding for the item_follow layout. It holds the six views a caller can reach, the
 * three bindable variables, and static inflate and bind entry points. Values reach the views only
 * through the abstract setters, which ItemFollowBindingImpl implements by storing the value and
 * scheduling a rebind. The getters just return the stored fields. Each inflate overload passes
 * either the default DataBindingComponent or the given one to DataBindingUtil.inflate together
 * with R.layout.item_follow.
 */
package com.velvoto.titan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Each public view field is final and assigned once in the constructor from the views the subclass
 * found in the inflated layout.
 */
public abstract class ItemFollowBinding extends ViewDataBinding {

    @NonNull
    @SuppressWarnings("UnusedDeclaration")
    public final androidx.constraintlayout.widget.ConstraintLayout fansFollowBtn;
    @NonNull
    @SuppressWarnings("UnusedDeclaration")
    public final androidx.constraintlayout.widget.ConstraintLayout fansFollowEachUsBtn;
    @NonNull
    @SuppressWarnings("UnusedDeclaration")
    public final androidx.constraintlayout.widget.ConstraintLayout fansUnFollowBtn;
    @NonNull
    @SuppressWarnings("UnusedDeclaration")
    public final android.widget.ImageView itemFansAvaterIv;
    @NonNull
    @SuppressWarnings("UnusedDeclaration")
    public final android.widget.ImageView itemFansLevelIv;
    @NonNull
    @SuppressWarnings("UnusedDeclaration")
    public final android.widget.TextView itemFansNameTv;

    /**
     * These fields are protected so the subclass setters can write them before marking the binding
     * dirty. The item consumer receives the row's FollowEntity, and the button consumer receives
     * an Integer code.
     */
    @Bindable
    protected com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.FollowEntity> mItemEvent;
    @Bindable
    protected com.velvoto.titan.mvvm.entity.FollowEntity mData;
    @Bindable
    protected com.dalnebex.rhine.functional.Consumer<java.lang.Integer> mBtnEvent;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks;
     * ItemFollowBindingImpl passes 0.
     */
    protected ItemFollowBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout fansFollowBtn
        , androidx.constraintlayout.widget.ConstraintLayout fansFollowEachUsBtn
        , androidx.constraintlayout.widget.ConstraintLayout fansUnFollowBtn
        , android.widget.ImageView itemFansAvaterIv
        , android.widget.ImageView itemFansLevelIv
        , android.widget.TextView itemFansNameTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fansFollowBtn = fansFollowBtn;
        this.fansFollowEachUsBtn = fansFollowEachUsBtn;
        this.fansUnFollowBtn = fansUnFollowBtn;
        this.itemFansAvaterIv = itemFansAvaterIv;
        this.itemFansLevelIv = itemFansLevelIv;
        this.itemFansNameTv = itemFansNameTv;
    }

    /**
     * The setter is abstract because the dirty bits and notifyPropertyChanged calls live in the
     * subclass. Writing mItemEvent directly would skip them.
     */
    public abstract void setItemEvent(@Nullable com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.FollowEntity> ItemEvent);
    @Nullable
    public com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.FollowEntity> getItemEvent() {
        return mItemEvent;
    }

    public abstract void setData(@Nullable com.velvoto.titan.mvvm.entity.FollowEntity Data);
    @Nullable
    public com.velvoto.titan.mvvm.entity.FollowEntity getData() {
        return mData;
    }

    public abstract void setBtnEvent(@Nullable com.dalnebex.rhine.functional.Consumer<java.lang.Integer> BtnEvent);
    @Nullable
    public com.dalnebex.rhine.functional.Consumer<java.lang.Integer> getBtnEvent() {
        return mBtnEvent;
    }

    /**
     * attachToRoot follows LayoutInflater rules: when it is true, the new view is added to root;
     * when root is null, the flag has no effect.
     */
    @NonNull
    public static com.velvoto.titan.databinding.ItemFollowBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Every inflate path ends here or in the parent-less overload below, both using
     * R.layout.item_follow, so DataBindingUtil creates the binding class for that layout.
     */
    @NonNull
    public static com.velvoto.titan.databinding.ItemFollowBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return androidx.databinding.DataBindingUtil.<com.velvoto.titan.databinding.ItemFollowBinding>inflate(inflater, com.velvoto.titan.R.layout.item_follow, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates without a parent, so the root element's layout attributes are not turned into
     * LayoutParams until the view is added somewhere.
     */
    @NonNull
    public static com.velvoto.titan.databinding.ItemFollowBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.velvoto.titan.databinding.ItemFollowBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return androidx.databinding.DataBindingUtil.<com.velvoto.titan.databinding.ItemFollowBinding>inflate(inflater, com.velvoto.titan.R.layout.item_follow, null, false, bindingComponent);
    }
    /**
     * Wraps an already inflated item_follow root view using the default component. The result of
     * bind is cast to this type.
     */
    public static com.velvoto.titan.databinding.ItemFollowBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static com.velvoto.titan.databinding.ItemFollowBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return (com.velvoto.titan.databinding.ItemFollowBinding) bind(bindingComponent, view, com.velvoto.titan.R.layout.item_follow);
    }
}

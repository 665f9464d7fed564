/*
 * Declares the typed handle for the item_mine_special_follow layout. It holds five view references
 * (two ConstraintLayouts, two images and a name text) and three bindable variables: a follow
 * entity, a consumer of that entity and a consumer of integers. Concrete subclasses implement the
 * three abstract setters. The static inflate and bind overloads route to DataBindingUtil with this
 * layout id and cast the binding it builds, and overloads without a component pass the default
 * one.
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

import com.dalnebex.rhine.functional.Consumer;
import com.velvoto.titan.R;
import com.velvoto.titan.mvvm.entity.FollowEntity;

public abstract class ItemMineSpecialFollowBinding extends ViewDataBinding {
    /**
     * Final and non-null: each field points at its view from the constructor onward and is never
     * reassigned.
     */
    @NonNull
    public final ConstraintLayout fansFollowEachUsBtn;
    @NonNull
    public final ConstraintLayout fansUnFollowBtn;
    @NonNull
    public final ImageView itemFansAvaterIv;
    @NonNull
    public final ImageView itemFansLevelIv;
    @NonNull
    public final TextView itemFansNameTv;
    /**
     * Unlike the item consumer, this one takes an Integer rather than the entity, so its handler
     * receives a number instead of the row's data.
     */
    @Bindable
    protected Consumer<Integer> mBtnEvent;
    /**
     * Protected so the concrete setter can store it before scheduling a rebind; getData returns it
     * as stored and may return null.
     */
    @Bindable
    protected FollowEntity mData;
    @Bindable
    protected Consumer<FollowEntity> mItemEvent;

    /**
     * localFieldCount tells the base class how many observable fields the subclass will track.
     */
    protected ItemMineSpecialFollowBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ConstraintLayout fansFollowEachUsBtn, ConstraintLayout fansUnFollowBtn, ImageView itemFansAvaterIv, ImageView itemFansLevelIv, TextView itemFansNameTv) {

        super(bindingComponent, root, localFieldCount);
        this.fansFollowEachUsBtn = fansFollowEachUsBtn;
        this.fansUnFollowBtn = fansUnFollowBtn;
        this.itemFansAvaterIv = itemFansAvaterIv;
        this.itemFansLevelIv = itemFansLevelIv;
        this.itemFansNameTv = itemFansNameTv;
    }

    @Nullable
    public FollowEntity getData() {
        return mData;
    }

    public abstract void setData(@Nullable FollowEntity data);

    @Nullable
    public Consumer<FollowEntity> getItemEvent() {
        return mItemEvent;
    }

    public abstract void setItemEvent(@Nullable Consumer<FollowEntity> ItemEvent);

    @Nullable
    public Consumer<Integer> getBtnEvent() {
        return mBtnEvent;
    }

    /**
     * Abstract like the other two setters, so the layout's concrete binding decides how a new
     * handler reaches the views.
     */
    public abstract void setBtnEvent(@Nullable Consumer<Integer> BtnEvent);

    @NonNull
    public static ItemMineSpecialFollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMineSpecialFollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemMineSpecialFollowBinding) DataBindingUtil.inflate(inflater, R.layout.item_mine_special_follow, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemMineSpecialFollowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMineSpecialFollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the layout parameters on the XML root are not resolved against a
        // container.
        return (ItemMineSpecialFollowBinding) DataBindingUtil.inflate(inflater, R.layout.item_mine_special_follow, null, false, bindingComponent);
    }

    public static ItemMineSpecialFollowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMineSpecialFollowBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast assumes the view was inflated from item_mine_special_follow; bind looks up or
        // creates the binding for that layout id.
        return (ItemMineSpecialFollowBinding) bind(bindingComponent, view, R.layout.item_mine_special_follow);
    }
}

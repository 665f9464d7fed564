/*
 * Declares the binding for one fans list item. It holds six views from the item layout and three
 * bindable variables: the entry data, an item callback receiving a FansEntity, and a button
 * callback receiving an Integer. The setters are abstract, while the getters return the stored
 * fields as they are. The static inflate and bind overloads go through DataBindingUtil with the
 * item layout, falling back to the default component.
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
import com.velvoto.titan.mvvm.entity.FansEntity;

public abstract class ItemFansBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout fansFollowBtn;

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
   * Typed on Integer, unlike mItemEvent, which receives the whole FansEntity.
   */
  @Bindable
  protected Consumer<Integer> mBtnEvent;

  @Bindable
  protected FansEntity mData;

  @Bindable
  protected Consumer<FansEntity> mItemEvent;

  /**
   * The three ConstraintLayouts are separate button views supplied by the subclass; all six views
   * are stored unchanged as public final fields.
   */
  protected ItemFansBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout fansFollowBtn, ConstraintLayout fansFollowEachUsBtn,
      ConstraintLayout fansUnFollowBtn, ImageView itemFansAvaterIv, ImageView itemFansLevelIv,
      TextView itemFansNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fansFollowBtn = fansFollowBtn;
    this.fansFollowEachUsBtn = fansFollowEachUsBtn;
    this.fansUnFollowBtn = fansUnFollowBtn;
    this.itemFansAvaterIv = itemFansAvaterIv;
    this.itemFansLevelIv = itemFansLevelIv;
    this.itemFansNameTv = itemFansNameTv;
  }

  /**
   * These setters are abstract, so this class never stores a variable itself; the getters below
   * only read what a subclass has put in the protected fields.
   */
  public abstract void setBtnEvent(@Nullable Consumer<Integer> BtnEvent);

  public abstract void setData(@Nullable FansEntity Data);

  public abstract void setItemEvent(@Nullable Consumer<FansEntity> ItemEvent);

  @Nullable
  public FansEntity getData() {
    return mData;
  }

  @Nullable
  public Consumer<FansEntity> getItemEvent() {
    return mItemEvent;
  }

  @Nullable
  public Consumer<Integer> getBtnEvent() {
    return mBtnEvent;
  }

  @NonNull
  public static ItemFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only supplies layout params and the view is returned
    // unattached.
    return DataBindingUtil.<ItemFansBinding>inflate(inflater, R.layout.item_fans, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent, the item is inflated detached and gets no parent-derived layout params.
    return DataBindingUtil.<ItemFansBinding>inflate(inflater, R.layout.item_fans, null, false, component);
  }

  public static ItemFansBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemFansBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast relies on the view having been inflated from item_fans.
    return (ItemFansBinding)bind(component, view, R.layout.item_fans);
  }
}

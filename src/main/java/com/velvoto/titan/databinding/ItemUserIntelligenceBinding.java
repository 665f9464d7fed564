/*
 * Holds the views and bindable state for the item_user_intelligence layout: eight child views as
 * public final fields, a PersonalIntelligenceEntity data value and a consumer of that entity. The
 * setters are abstract, so the concrete binding decides how new values reach the views, while the
 * getters only return the stored fields. The static inflate and bind overloads all end in
 * DataBindingUtil with this layout, and those without a component argument use the default
 * component.
 */
package com.velvoto.titan.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemUserIntelligenceBinding extends ViewDataBinding {
  /**
   * The subclass constructor passes in each child view, and none of them is reassigned afterwards.
   */
  @NonNull
  public final TextView itemContentTv;
  @NonNull
  public final TextView itemDateTv;
  @NonNull
  public final ImageView itemFreeIv;
  @NonNull
  public final ConstraintLayout itemIntelligenceMatchLyt;
  @NonNull
  public final ImageView itemLookIv;
  @NonNull
  public final ConstraintLayout itemMatchIntelligenceLyt;
  @NonNull
  public final TextView itemTgoldTv;
  @NonNull
  public final TextView itemTimeTv;
  // variables
  @Bindable
  protected com.velvoto.titan.mvvm.entity.PersonalIntelligenceEntity mData;
  /**
   * Receives a PersonalIntelligenceEntity; the subclass decides when it is called and with what
   * value.
   */
  @Bindable
  protected com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.PersonalIntelligenceEntity> mItemEvent;

  /**
   * _localFieldCount goes to ViewDataBinding, and the view arguments are stored in the order they
   * are given.
   */
  protected ItemUserIntelligenceBinding(androidx.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
    , TextView itemContentTv, TextView itemDateTv, ImageView itemFreeIv,
      ConstraintLayout itemIntelligenceMatchLyt, ImageView itemLookIv,
      ConstraintLayout itemMatchIntelligenceLyt, TextView itemTgoldTv, TextView itemTimeTv) {
    super(_bindingComponent, _root, _localFieldCount
    );
    this.itemContentTv = itemContentTv;
    this.itemDateTv = itemDateTv;
    this.itemFreeIv = itemFreeIv;
    this.itemIntelligenceMatchLyt = itemIntelligenceMatchLyt;
    this.itemLookIv = itemLookIv;
    this.itemMatchIntelligenceLyt = itemMatchIntelligenceLyt;
    this.itemTgoldTv = itemTgoldTv;
    this.itemTimeTv = itemTimeTv;
  }
  /**
   * Abstract, so the concrete binding must store the value in mData and schedule a refresh; the
   * getter below only returns the field.
   */
  public abstract void setData(@Nullable com.velvoto.titan.mvvm.entity.PersonalIntelligenceEntity Data);
  @Nullable
  public com.velvoto.titan.mvvm.entity.PersonalIntelligenceEntity getData() {
    return mData;
  }
  /**
   * Like setData, abstract; getItemEvent returns whatever consumer was last stored, possibly null.
   */
  public abstract void setItemEvent(@Nullable com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.PersonalIntelligenceEntity> ItemEvent);
  @Nullable
  public com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.PersonalIntelligenceEntity> getItemEvent() {
    return mItemEvent;
  }
  /**
   * Uses DataBindingUtil's default component; attachToRoot adds the inflated view to root when
   * true.
   */
  @NonNull
  public static ItemUserIntelligenceBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemUserIntelligenceBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
    return androidx.databinding.DataBindingUtil.<ItemUserIntelligenceBinding>inflate(inflater, com.velvoto.titan.R.layout.item_user_intelligence, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ItemUserIntelligenceBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * Inflates with no parent and without attaching, so the caller adds the returned root view.
   */
  @NonNull
  public static ItemUserIntelligenceBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
    return androidx.databinding.DataBindingUtil.<ItemUserIntelligenceBinding>inflate(inflater, com.velvoto.titan.R.layout.item_user_intelligence, null, false, bindingComponent);
  }
  public static ItemUserIntelligenceBinding bind(@NonNull android.view.View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * The view must come from item_user_intelligence, and the result is cast to this type.
   */
  public static ItemUserIntelligenceBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
    return (ItemUserIntelligenceBinding)bind(bindingComponent, view, com.velvoto.titan.R.layout.item_user_intelligence);
  }
}

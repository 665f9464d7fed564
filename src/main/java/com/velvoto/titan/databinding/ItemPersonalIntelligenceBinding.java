/*
 * Declares the view references and the two bindable variables, an entity and a click consumer, for
 * the personal intelligence list item. It also supplies static factories that inflate or attach
 * the item_personal_intelligence layout through DataBindingUtil. Callers get an instance from
 * inflate or bind, then pass in the entity and the consumer through the abstract setters, which
 * the concrete subclass implements by storing the value and scheduling a rebind. The getters only
 * return what the setters last stored, so they yield null until a setter has run.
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
import com.velvoto.titan.mvvm.entity.PersonalIntelligenceEntity;

public abstract class ItemPersonalIntelligenceBinding extends ViewDataBinding {
  @NonNull
  public final TextView highDataTv;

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

  @NonNull
  public final ImageView matchIntelligenceAvaterIv;

  @NonNull
  public final ImageView matchIntelligenceLevelIv;

  @NonNull
  public final TextView recentDataTv;

  @NonNull
  public final TextView textView2;

  /**
   * Consumer handed on together with mData when the item's click callback fires; stored by the
   * subclass setter.
   */
  @Bindable
  protected Consumer<PersonalIntelligenceEntity> mItemEvent;

  /**
   * Entity from which every text, image and visibility of the item is derived; null is accepted.
   */
  @Bindable
  protected PersonalIntelligenceEntity mData;

  /**
   * Receives the views already located in the inflated layout and keeps them as final fields;
   * _localFieldCount is the number of observable fields the binding tracks and goes straight to
   * ViewDataBinding.
   */
  protected ItemPersonalIntelligenceBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView highDataTv, TextView itemContentTv, TextView itemDateTv,
      ImageView itemFreeIv, ConstraintLayout itemIntelligenceMatchLyt, ImageView itemLookIv,
      ConstraintLayout itemMatchIntelligenceLyt, TextView itemTgoldTv, TextView itemTimeTv,
      ImageView matchIntelligenceAvaterIv, ImageView matchIntelligenceLevelIv,
      TextView recentDataTv, TextView textView2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.highDataTv = highDataTv;
    this.itemContentTv = itemContentTv;
    this.itemDateTv = itemDateTv;
    this.itemFreeIv = itemFreeIv;
    this.itemIntelligenceMatchLyt = itemIntelligenceMatchLyt;
    this.itemLookIv = itemLookIv;
    this.itemMatchIntelligenceLyt = itemMatchIntelligenceLyt;
    this.itemTgoldTv = itemTgoldTv;
    this.itemTimeTv = itemTimeTv;
    this.matchIntelligenceAvaterIv = matchIntelligenceAvaterIv;
    this.matchIntelligenceLevelIv = matchIntelligenceLevelIv;
    this.recentDataTv = recentDataTv;
    this.textView2 = textView2;
  }

  /**
   * The subclass stores the consumer and marks it dirty, but redraws no view for it, because the
   * click callback reads the stored consumer at click time.
   */
  public abstract void setItemEvent(@Nullable Consumer<PersonalIntelligenceEntity> itemEvent);

  @Nullable
  public Consumer<PersonalIntelligenceEntity> getItemEvent() {
    return mItemEvent;
  }

  /**
   * The subclass stores the entity and requests a rebind, so every text and visibility is
   * recomputed from it.
   */
  public abstract void setData(@Nullable PersonalIntelligenceEntity data);

  @Nullable
  public PersonalIntelligenceEntity getData() {
    return mData;
  }

  /**
   * Uses the process-wide default DataBindingComponent; root only supplies layout params unless
   * attachToRoot is true.
   */
  @NonNull
  public static ItemPersonalIntelligenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPersonalIntelligenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ItemPersonalIntelligenceBinding>inflate(inflater, R.layout.item_personal_intelligence, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemPersonalIntelligenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null root and attachToRoot false, so the returned view is detached and has no
   * parent-derived layout params.
   */
  @NonNull
  public static ItemPersonalIntelligenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ItemPersonalIntelligenceBinding>inflate(inflater, R.layout.item_personal_intelligence, null, false, bindingComponent);
  }

  /**
   * Attaches to a view already inflated from item_personal_intelligence instead of inflating a new
   * one.
   */
  public static ItemPersonalIntelligenceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemPersonalIntelligenceBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast relies on the view having been inflated from this layout id, which
    // ViewDataBinding.bind uses to pick the binding class.
    return (ItemPersonalIntelligenceBinding)bind(bindingComponent, view, R.layout.item_personal_intelligence);
  }
}

/*
 * Declares the typed binding for the item_match_intelligence row layout. It keeps final references
 * to twelve of the layout's views and three bindable variables: a MatchIntelligenceEntity and two
 * Consumer callbacks, one for the whole row and one for the head area. The static inflate and bind
 * methods pass the layout id to DataBindingUtil and cast the result to this type, so callers get
 * whatever binding the library maps to that layout. The variable setters are abstract and are
 * implemented by ItemMatchIntelligenceBindingImpl, while the getters here only return the stored
 * fields.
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
import com.velvoto.titan.mvvm.entity.MatchIntelligenceEntity;

public abstract class ItemMatchIntelligenceBinding extends ViewDataBinding {
  @NonNull
  public final TextView highDataTv;

  @NonNull
  public final TextView itemContentTv;

  @NonNull
  public final TextView itemDateTv;

  @NonNull
  public final ImageView itemFreeIv;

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
   * Entity shown by the row. setData in the subclass writes it, marks it dirty and schedules a
   * rebind, so assigning the field directly would not refresh any view.
   */
  @Bindable
  protected MatchIntelligenceEntity mData;

  /**
   * Consumer run with mData when the avatar, the level icon or the nickname is clicked. A null
   * value makes those clicks do nothing.
   */
  @Bindable
  protected Consumer<MatchIntelligenceEntity> mHeadEvent;

  /**
   * Consumer handed, together with mData, to IntelligenceBindUtil.eventItem when the row root is
   * clicked.
   */
  @Bindable
  protected Consumer<MatchIntelligenceEntity> mItemEvent;

  /**
   * Receives views already located by the subclass. The subclass passes 0 for _localFieldCount
   * because it observes no fields inside its variables.
   */
  protected ItemMatchIntelligenceBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView highDataTv, TextView itemContentTv, TextView itemDateTv, ImageView itemFreeIv,
      ImageView itemLookIv, ConstraintLayout itemMatchIntelligenceLyt, TextView itemTgoldTv,
      TextView itemTimeTv, ImageView matchIntelligenceAvaterIv, ImageView matchIntelligenceLevelIv,
      TextView recentDataTv, TextView textView2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.highDataTv = highDataTv;
    this.itemContentTv = itemContentTv;
    this.itemDateTv = itemDateTv;
    this.itemFreeIv = itemFreeIv;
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
   * Abstract so the implementation can also set a dirty bit and request a rebind. getData below
   * just returns the last stored value.
   */
  public abstract void setData(@Nullable MatchIntelligenceEntity data);

  @Nullable
  public MatchIntelligenceEntity getData() {
    return mData;
  }

  public abstract void setItemEvent(@Nullable Consumer<MatchIntelligenceEntity> itemEvent);

  @Nullable
  public Consumer<MatchIntelligenceEntity> getItemEvent() {
    return mItemEvent;
  }

  public abstract void setHeadEvent(@Nullable Consumer<MatchIntelligenceEntity> headEvent);

  @Nullable
  public Consumer<MatchIntelligenceEntity> getHeadEvent() {
    return mHeadEvent;
  }

  /**
   * Uses the library's default DataBindingComponent. With attachToRoot true, the inflated row is
   * added to root.
   */
  @NonNull
  public static ItemMatchIntelligenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMatchIntelligenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ItemMatchIntelligenceBinding)DataBindingUtil.inflate(inflater, R.layout.item_match_intelligence, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMatchIntelligenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the row is not attached anywhere and the caller must add its root
   * view itself.
   */
  @NonNull
  public static ItemMatchIntelligenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ItemMatchIntelligenceBinding)DataBindingUtil.inflate(inflater, R.layout.item_match_intelligence, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_match_intelligence, using the default component.
   */
  public static ItemMatchIntelligenceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemMatchIntelligenceBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ItemMatchIntelligenceBinding)bind(component, view, R.layout.item_match_intelligence);
  }
}

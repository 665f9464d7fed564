/*
 * Declares the typed binding for the report list item layout. It exposes the checkbox and four
 * bindable values: an item consumer, a LiveData holding the selected index, the item entity and
 * the item's own index. A subclass implements the setters and redraws the views. The inflate
 * overloads inflate the layout and return its binding, bind wraps a view already inflated, and
 * overloads that lack a component use DataBindingUtil's default. The getters return the last value
 * stored, which is null before any setter runs.
 */
package com.velvoto.titan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.dalnebex.rhine.functional.Consumer;
import com.velvoto.titan.R;
import com.velvoto.titan.mvvm.entity.RepoetItemTypeEntity;

public abstract class ItemIntelligenceReportBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox reportCk;

  @Bindable
  protected Consumer<RepoetItemTypeEntity> mItemEvent;

  /**
   * The subclass compares this LiveData's current value with mIndex to decide whether reportCk is
   * checked, and observes it so that a new value rechecks the box.
   */
  @Bindable
  protected LiveData<Integer> mSelectIndex;

  @Bindable
  protected RepoetItemTypeEntity mData;

  /**
   * Kept as Integer so it can be null; the comparison uses Objects.equals, so a null index matches
   * a null selected value.
   */
  @Bindable
  protected Integer mIndex;

  /**
   * _localFieldCount sizes the base class's tracking of observed fields; the subclass passes 1 for
   * the selectIndex LiveData.
   */
  protected ItemIntelligenceReportBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CheckBox reportCk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reportCk = reportCk;
  }

  public abstract void setItemEvent(@Nullable Consumer<RepoetItemTypeEntity> itemEvent);

  @Nullable
  public Consumer<RepoetItemTypeEntity> getItemEvent() {
    return mItemEvent;
  }

  public abstract void setSelectIndex(@Nullable LiveData<Integer> selectIndex);

  @Nullable
  public LiveData<Integer> getSelectIndex() {
    return mSelectIndex;
  }

  public abstract void setData(@Nullable RepoetItemTypeEntity data);

  @Nullable
  public RepoetItemTypeEntity getData() {
    return mData;
  }

  public abstract void setIndex(@Nullable Integer index);

  @Nullable
  public Integer getIndex() {
    return mIndex;
  }

  @NonNull
  public static ItemIntelligenceReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemIntelligenceReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The cast holds because DataBindingUtil returns the binding class registered for
    // R.layout.item_intelligence_report; with attachToRoot false, root only supplies layout
    // params.
    return (ItemIntelligenceReportBinding) DataBindingUtil.inflate(inflater, R.layout.item_intelligence_report, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemIntelligenceReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemIntelligenceReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, leaving placement of the returned root view
    // to the caller.
    return (ItemIntelligenceReportBinding) DataBindingUtil.inflate(inflater, R.layout.item_intelligence_report, null, false, bindingComponent);
  }

  public static ItemIntelligenceReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemIntelligenceReportBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps a view already inflated from R.layout.item_intelligence_report instead of inflating a
    // new one.
    return (ItemIntelligenceReportBinding)bind(bindingComponent, view, R.layout.item_intelligence_report);
  }
}

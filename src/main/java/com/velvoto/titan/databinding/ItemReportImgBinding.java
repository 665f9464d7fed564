/*
 * Declares five bindable variables for the report image item and static factories that inflate or
 * attach the item_report_img layout through DataBindingUtil. The variables are two string
 * consumers, a Boolean, a string and a LiveData of an integer. It holds no view fields. Values
 * enter only through the abstract setters of a concrete subclass, and the getters return what
 * those last stored, null until then.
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
import androidx.lifecycle.LiveData;

import com.dalnebex.rhine.functional.Consumer;
import com.velvoto.titan.R;

public abstract class ItemReportImgBinding extends ViewDataBinding {
  @Bindable
  protected Consumer<String> mAddEvent;

  @Bindable
  protected Consumer<String> mDeleteEvent;

  /**
   * A boxed Boolean, so null is a third state distinct from false.
   */
  @Bindable
  protected Boolean mShow;

  @Bindable
  protected String mData;

  /**
   * Kept as a LiveData holder; getSelectNum returns the holder itself, not its current value.
   */
  @Bindable
  protected LiveData<Integer> mSelectNum;

  /**
   * _localFieldCount, the number of observable fields the subclass tracks, is forwarded unchanged
   * to ViewDataBinding.
   */
  protected ItemReportImgBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setAddEvent(@Nullable Consumer<String> addEvent);

  @Nullable
  public Consumer<String> getAddEvent() {
    return mAddEvent;
  }

  public abstract void setDeleteEvent(@Nullable Consumer<String> deleteEvent);

  @Nullable
  public Consumer<String> getDeleteEvent() {
    return mDeleteEvent;
  }

  public abstract void setShow(@Nullable Boolean show);

  @Nullable
  public Boolean getShow() {
    return mShow;
  }

  public abstract void setData(@Nullable String data);

  @Nullable
  public String getData() {
    return mData;
  }

  public abstract void setSelectNum(@Nullable LiveData<Integer> selectNum);

  @Nullable
  public LiveData<Integer> getSelectNum() {
    return mSelectNum;
  }

  @NonNull
  public static ItemReportImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemReportImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // Overloads without a component use DataBindingUtil.getDefaultComponent(); this one lets the
    // caller supply its own.
    return DataBindingUtil.<ItemReportImgBinding>inflate(inflater, R.layout.item_report_img, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemReportImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemReportImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with a null root and attachToRoot false, so the returned view is detached.
    return DataBindingUtil.<ItemReportImgBinding>inflate(inflater, R.layout.item_report_img, null, false, bindingComponent);
  }

  public static ItemReportImgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemReportImgBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast relies on the view having been inflated from item_report_img.
    return (ItemReportImgBinding)bind(bindingComponent, view, R.layout.item_report_img);
  }
}

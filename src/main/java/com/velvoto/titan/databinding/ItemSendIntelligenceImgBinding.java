/*
 * Declares the bindable state of the item_send_intelligence_img layout, which is two String
 * consumers, a Boolean show flag and a String data value, plus the static entry points that
 * inflate or bind that layout. The setters are abstract, so the concrete binding decides how each
 * new value marks views for refresh, and the getters only return the stored fields. Each inflate
 * or bind overload without a component argument falls through to the one that takes
 * DataBindingUtil's default component.
 */
package com.velvoto.titan.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSendIntelligenceImgBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected com.dalnebex.rhine.functional.Consumer<java.lang.String> mAddEvent;
  /**
   * Stored by the subclass setter; the getter below returns it unchanged, and it may be null.
   */
  @Bindable
  protected com.dalnebex.rhine.functional.Consumer<java.lang.String> mDeleteEvent;
  @Bindable
  protected java.lang.Boolean mShow;
  @Bindable
  protected java.lang.String mData;

  /**
   * _localFieldCount is the number of observable fields the subclass registers; it is passed
   * straight to ViewDataBinding.
   */
  protected ItemSendIntelligenceImgBinding(androidx.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
  ) {
    super(_bindingComponent, _root, _localFieldCount
    );
  }
  public abstract void setAddEvent(@Nullable com.dalnebex.rhine.functional.Consumer<java.lang.String> AddEvent);
  @Nullable
  public com.dalnebex.rhine.functional.Consumer<java.lang.String> getAddEvent() {
    return mAddEvent;
  }
  public abstract void setDeleteEvent(@Nullable com.dalnebex.rhine.functional.Consumer<java.lang.String> DeleteEvent);
  @Nullable
  public com.dalnebex.rhine.functional.Consumer<java.lang.String> getDeleteEvent() {
    return mDeleteEvent;
  }
  public abstract void setShow(@Nullable java.lang.Boolean Show);
  @Nullable
  public java.lang.Boolean getShow() {
    return mShow;
  }
  public abstract void setData(@Nullable java.lang.String Data);
  @Nullable
  public java.lang.String getData() {
    return mData;
  }
  /**
   * attachToRoot has LayoutInflater's meaning: when it is true, the inflated view is added to
   * root.
   */
  @NonNull
  public static ItemSendIntelligenceImgBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemSendIntelligenceImgBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
    return androidx.databinding.DataBindingUtil.<ItemSendIntelligenceImgBinding>inflate(inflater, com.velvoto.titan.R.layout.item_send_intelligence_img, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ItemSendIntelligenceImgBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * Inflates with no parent and without attaching, so the caller must add the root view itself.
   */
  @NonNull
  public static ItemSendIntelligenceImgBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
    return androidx.databinding.DataBindingUtil.<ItemSendIntelligenceImgBinding>inflate(inflater, com.velvoto.titan.R.layout.item_send_intelligence_img, null, false, bindingComponent);
  }
  /**
   * The view must already be inflated from item_send_intelligence_img, and the result is cast to
   * this type.
   */
  public static ItemSendIntelligenceImgBinding bind(@NonNull android.view.View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static ItemSendIntelligenceImgBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
    return (ItemSendIntelligenceImgBinding)bind(bindingComponent, view, com.velvoto.titan.R.layout.item_send_intelligence_img);
  }
}

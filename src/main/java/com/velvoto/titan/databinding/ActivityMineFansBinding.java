/*
 * Declares the typed binding for the fans screen: two views with ids, the bindable activity field,
 * and static factories. The factories either inflate the fans layout or bind an already inflated
 * view, then cast the result to this type.
 */
package com.velvoto.titan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvoto.titan.R;
import com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minefans.MineFansActivity;

public abstract class ActivityMineFansBinding extends ViewDataBinding {
  @NonNull
  public final ImageView mineFansBackIv;

  @NonNull
  public final ConstraintLayout mineFansTitleLyt;

  /**
   * The activity that layout expressions read. Subclasses set it in setActivity, getActivity
   * returns it as stored, and it is null until set.
   */
  @Bindable
  protected MineFansActivity mActivity;

  protected ActivityMineFansBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView mineFansBackIv, ConstraintLayout mineFansTitleLyt) {
    // _localFieldCount is the number of observed fields the subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.mineFansBackIv = mineFansBackIv;
    this.mineFansTitleLyt = mineFansTitleLyt;
  }

  public abstract void setActivity(@Nullable MineFansActivity activity);

  @Nullable
  public MineFansActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivityMineFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component argument fall back to DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMineFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityMineFansBinding)DataBindingUtil.<ActivityMineFansBinding>inflate(inflater, R.layout.activity_mine_fans, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityMineFansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMineFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and never attaches, so the caller must add the returned root view
    // itself.
    return (ActivityMineFansBinding)DataBindingUtil.<ActivityMineFansBinding>inflate(inflater, R.layout.activity_mine_fans, null, false, bindingComponent);
  }

  public static ActivityMineFansBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMineFansBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds a view that was already inflated; the cast assumes the view came from the fans layout.
    return (ActivityMineFansBinding)bind(bindingComponent, view, R.layout.activity_mine_fans);
  }
}

/*
 * Data-binding class for the activity_apply_to_intelligencer layout. It exposes the button2 and
 * editText views and an activity variable of type ApplyToIntelligencerActivity. The inflate
 * overloads inflate that layout through DataBindingUtil, and the bind overloads attach to a view
 * that is already inflated. The overloads without a component use DataBindingUtil's default
 * component. Subclasses implement setActivity and keep the current value in mActivity, which
 * getActivity returns.
 */
package com.velvoto.titan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvoto.titan.R;
import com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.applyIntelligencer.ApplyToIntelligencerActivity;

public abstract class ActivityApplyToIntelligencerBinding extends ViewDataBinding {
  @NonNull
  public final Button button2;

  @NonNull
  public final EditText editText;

  @Bindable
  protected ApplyToIntelligencerActivity mActivity;

  /**
   * _localFieldCount sets how many observable fields the subclass can track. The view arguments
   * are stored as final fields.
   */
  protected ActivityApplyToIntelligencerBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button button2, EditText editText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button2 = button2;
    this.editText = editText;
  }

  public abstract void setActivity(@Nullable ApplyToIntelligencerActivity activity);

  @Nullable
  public ApplyToIntelligencerActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivityApplyToIntelligencerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. attachToRoot decides whether the inflated layout is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityApplyToIntelligencerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ActivityApplyToIntelligencerBinding) DataBindingUtil.inflate(inflater, R.layout.activity_apply_to_intelligencer, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityApplyToIntelligencerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityApplyToIntelligencerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent, so the returned root view is not attached anywhere.
    return (ActivityApplyToIntelligencerBinding) DataBindingUtil.inflate(inflater, R.layout.activity_apply_to_intelligencer, null, false, component);
  }

  public static ActivityApplyToIntelligencerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityApplyToIntelligencerBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Casts the result of the base bind for this layout. The view must be the root of an inflated
    // activity_apply_to_intelligencer layout.
    return (ActivityApplyToIntelligencerBinding)bind(component, view, R.layout.activity_apply_to_intelligencer);
  }
}

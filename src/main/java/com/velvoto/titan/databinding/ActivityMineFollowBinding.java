/*
 * Holds typed references to six views of the activity_mine_follow layout and a bindable
 * MineFollowActivity, and offers static factories that inflate or bind that layout. Overloads
 * without a DataBindingComponent pass DataBindingUtil.getDefaultComponent() to the overload that
 * takes one. Every factory therefore ends in DataBindingUtil.inflate or ViewDataBinding.bind with
 * R.layout.activity_mine_follow, followed by a cast to this type. The constructor sets the view
 * fields once; setActivity is left abstract for the subclass, and getActivity returns whatever
 * mActivity holds.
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

import com.velvoto.titan.R;
import com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minefollow.MineFollowActivity;

/**
 * Abstract: the subclass supplies setActivity and the logic that writes activity data into these
 * views.
 */
public abstract class ActivityMineFollowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView mineFollowBackIv;

  @NonNull
  public final ImageView mineFollowSpecialIv;

  @NonNull
  public final ConstraintLayout mineFollowSpecialLyt;

  @NonNull
  public final TextView mineFollowSpecialTipTv;

  @NonNull
  public final TextView mineFollowSpecialTitleTv;

  @NonNull
  public final ConstraintLayout mineFollowTitleLyt;

  /**
   * Protected so the subclass can read it during rebinds; null until setActivity stores an
   * activity, so getActivity may return null.
   */
  @Bindable
  protected MineFollowActivity mActivity;

  protected ActivityMineFollowBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView mineFollowBackIv, ImageView mineFollowSpecialIv,
      ConstraintLayout mineFollowSpecialLyt, TextView mineFollowSpecialTipTv,
      TextView mineFollowSpecialTitleTv, ConstraintLayout mineFollowTitleLyt) {
    // _localFieldCount is how many observable values the subclass watches; the subclass passes 2.
    super(_bindingComponent, _root, _localFieldCount);
    this.mineFollowBackIv = mineFollowBackIv;
    this.mineFollowSpecialIv = mineFollowSpecialIv;
    this.mineFollowSpecialLyt = mineFollowSpecialLyt;
    this.mineFollowSpecialTipTv = mineFollowSpecialTipTv;
    this.mineFollowSpecialTitleTv = mineFollowSpecialTitleTv;
    this.mineFollowTitleLyt = mineFollowTitleLyt;
  }

  public abstract void setActivity(@Nullable MineFollowActivity activity);

  @Nullable
  public MineFollowActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivityMineFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMineFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ActivityMineFollowBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_mine_follow, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityMineFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMineFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null parent with attachToRoot false returns a detached root view that the caller must
    // attach itself.
    return (ActivityMineFollowBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_mine_follow, null, false, bindingComponent);
  }

  public static ActivityMineFollowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMineFollowBinding bind(@NonNull  View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps a view already inflated from activity_mine_follow instead of inflating a new one.
    return (ActivityMineFollowBinding)bind(bindingComponent, view, R.layout.activity_mine_follow);
  }
}

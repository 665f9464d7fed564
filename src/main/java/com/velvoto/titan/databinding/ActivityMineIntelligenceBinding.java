/*
 * Exposes typed references to 26 views of the activity_mine_intelligence layout, among them a
 * Toolbar, a CollapsingToolbarLayout and a ViewPager, together with a bindable
 * MineIntelligenceActivity. Static inflate and bind factories produce an instance. Overloads
 * without a DataBindingComponent pass DataBindingUtil.getDefaultComponent() on to the overload
 * that takes one, which calls DataBindingUtil.inflate or ViewDataBinding.bind with
 * R.layout.activity_mine_intelligence and casts the result. A subclass supplies the view objects
 * to the constructor and implements setActivity, and getActivity returns whatever mActivity holds.
 */
package com.velvoto.titan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.velvoto.titan.R;
import com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.MineIntelligenceActivity;

public abstract class ActivityMineIntelligenceBinding extends ViewDataBinding {
  @NonNull
  public final TextView highDataTv;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final ImageView ivAnalyze;

  @NonNull
  public final ImageView ivData;

  @NonNull
  public final RelativeLayout matchDetailBackLyt;

  @NonNull
  public final ImageView mineIntelligenceBackIv;

  @NonNull
  public final RelativeLayout mineIntelligenceContentHeadeLyt;

  @NonNull
  public final ConstraintLayout mineIntelligenceIsLyt;

  @NonNull
  public final ConstraintLayout mineIntelligenceNotIsLyt;

  @NonNull
  public final ConstraintLayout mineIntelligenceShouYiLyt;

  @NonNull
  public final TextView mineIntelligenceTitlNameTv;

  @NonNull
  public final RelativeLayout mineIntelligenceTitleHeadeLyt;

  @NonNull
  public final ConstraintLayout mineLevelLyt;

  @NonNull
  public final TextView recentDataTv;

  @NonNull
  public final RelativeLayout rlAnalyze;

  @NonNull
  public final RelativeLayout rlData;

  @NonNull
  public final LinearLayout tabLyt;

  /**
   * tablayout holds a CollapsingToolbarLayout, not a tab widget; the LinearLayout field is tabLyt.
   */
  @NonNull
  public final CollapsingToolbarLayout tablayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAnalyze;

  @NonNull
  public final TextView tvData;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Protected so the subclass can use it when binding; null until setActivity stores an activity.
   */
  @Bindable
  protected MineIntelligenceActivity mActivity;

  /**
   * Parameters are sorted by name in the same order as the fields; a subclass that passes views in
   * another order would silently swap same-typed fields such as imageView7 and imageView8.
   */
  protected ActivityMineIntelligenceBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView highDataTv, ImageView imageView10, ImageView imageView7,
      ImageView imageView8, ImageView imageView9, ImageView ivAnalyze, ImageView ivData,
      RelativeLayout matchDetailBackLyt, ImageView mineIntelligenceBackIv,
      RelativeLayout mineIntelligenceContentHeadeLyt, ConstraintLayout mineIntelligenceIsLyt,
      ConstraintLayout mineIntelligenceNotIsLyt, ConstraintLayout mineIntelligenceShouYiLyt,
      TextView mineIntelligenceTitlNameTv, RelativeLayout mineIntelligenceTitleHeadeLyt,
      ConstraintLayout mineLevelLyt, TextView recentDataTv, RelativeLayout rlAnalyze,
      RelativeLayout rlData, LinearLayout tabLyt, CollapsingToolbarLayout tablayout, TextView textView,
      Toolbar toolbar, TextView tvAnalyze, TextView tvData, ViewPager viewPager) {
    // _localFieldCount tells the base class how many observable values the subclass watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.highDataTv = highDataTv;
    this.imageView10 = imageView10;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
    this.ivAnalyze = ivAnalyze;
    this.ivData = ivData;
    this.matchDetailBackLyt = matchDetailBackLyt;
    this.mineIntelligenceBackIv = mineIntelligenceBackIv;
    this.mineIntelligenceContentHeadeLyt = mineIntelligenceContentHeadeLyt;
    this.mineIntelligenceIsLyt = mineIntelligenceIsLyt;
    this.mineIntelligenceNotIsLyt = mineIntelligenceNotIsLyt;
    this.mineIntelligenceShouYiLyt = mineIntelligenceShouYiLyt;
    this.mineIntelligenceTitlNameTv = mineIntelligenceTitlNameTv;
    this.mineIntelligenceTitleHeadeLyt = mineIntelligenceTitleHeadeLyt;
    this.mineLevelLyt = mineLevelLyt;
    this.recentDataTv = recentDataTv;
    this.rlAnalyze = rlAnalyze;
    this.rlData = rlData;
    this.tabLyt = tabLyt;
    this.tablayout = tablayout;
    this.textView = textView;
    this.toolbar = toolbar;
    this.tvAnalyze = tvAnalyze;
    this.tvData = tvData;
    this.viewPager = viewPager;
  }

  /**
   * Abstract, so how an activity is stored and when the views refresh is decided by the subclass.
   */
  public abstract void setActivity(@Nullable MineIntelligenceActivity activity);

  @Nullable
  public MineIntelligenceActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivityMineIntelligenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMineIntelligenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With a non-null root and attachToRoot false, the root supplies layout parameters but the
    // view is not added to it.
    return (ActivityMineIntelligenceBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_mine_intelligence, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityMineIntelligenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMineIntelligenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Passes no parent, so the returned root view is detached and has no layout parameters from a
    // parent.
    return (ActivityMineIntelligenceBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_mine_intelligence, null, false, bindingComponent);
  }

  public static ActivityMineIntelligenceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMineIntelligenceBinding bind(@NonNull  View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds to a view tree already inflated from activity_mine_intelligence rather than inflating
    // a new one.
    return (ActivityMineIntelligenceBinding)bind(bindingComponent, view, R.layout.activity_mine_intelligence);
  }
}

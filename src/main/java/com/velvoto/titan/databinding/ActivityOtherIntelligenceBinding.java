/*
 * Gives typed access to the views of activity_other_intelligence and holds one
 * OtherIntelligenceActivity variable for that layout. Instances come from the static inflate
 * overloads, which create the view tree, or from bind, which attaches to a tree that already
 * exists. All six static methods reduce to one DataBindingUtil inflate call or one ViewDataBinding
 * bind call, differing only in the parent, attach flag and component they pass. The object
 * returned is a concrete subclass, since this type is abstract. Every view reference is final
 * after construction, while mActivity begins null.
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
import com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.OtherIntelligenceActivity;

public abstract class ActivityOtherIntelligenceBinding extends ViewDataBinding {
  @NonNull
  public final TextView highDataTv;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView11;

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
  public final ImageView ivFans;

  @NonNull
  public final ImageView matchDetailBackIv;

  @NonNull
  public final RelativeLayout matchDetailBackLyt;

  @NonNull
  public final TextView mineIntelligenceTitlNameTv;

  @NonNull
  public final RelativeLayout mineIntelligenceTitleHeadeLyt;

  @NonNull
  public final ConstraintLayout mineIntelligencefollowedLyt;

  @NonNull
  public final RelativeLayout otherIntelligenceContentHeadeLyt;

  @NonNull
  public final ConstraintLayout otherIntelligenceFollowedLyt;

  @NonNull
  public final ConstraintLayout otherIntelligenceNotFollowLyt;

  @NonNull
  public final TextView recentDataTv;

  @NonNull
  public final RelativeLayout rlAnalyze;

  @NonNull
  public final RelativeLayout rlData;

  @NonNull
  public final LinearLayout tabLyt;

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
  public final TextView tvFans;

  @NonNull
  public final ViewPager viewPager;

  @Bindable
  protected OtherIntelligenceActivity mActivity;

  /**
   * The first three parameters go to ViewDataBinding; the views that follow must arrive in this
   * exact order, since each is copied into the field with the matching name.
   */
  protected ActivityOtherIntelligenceBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView highDataTv, ImageView imageView10, ImageView imageView11,
      ImageView imageView7, ImageView imageView8, ImageView imageView9, ImageView ivAnalyze,
      ImageView ivData, ImageView ivFans, ImageView matchDetailBackIv,
      RelativeLayout matchDetailBackLyt, TextView mineIntelligenceTitlNameTv,
      RelativeLayout mineIntelligenceTitleHeadeLyt, ConstraintLayout mineIntelligencefollowedLyt,
      RelativeLayout otherIntelligenceContentHeadeLyt, ConstraintLayout otherIntelligenceFollowedLyt,
      ConstraintLayout otherIntelligenceNotFollowLyt, TextView recentDataTv, RelativeLayout rlAnalyze,
      RelativeLayout rlData, LinearLayout tabLyt, CollapsingToolbarLayout tablayout, TextView textView,
      Toolbar toolbar, TextView tvAnalyze, TextView tvData, TextView tvFans, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.highDataTv = highDataTv;
    this.imageView10 = imageView10;
    this.imageView11 = imageView11;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
    this.ivAnalyze = ivAnalyze;
    this.ivData = ivData;
    this.ivFans = ivFans;
    this.matchDetailBackIv = matchDetailBackIv;
    this.matchDetailBackLyt = matchDetailBackLyt;
    this.mineIntelligenceTitlNameTv = mineIntelligenceTitlNameTv;
    this.mineIntelligenceTitleHeadeLyt = mineIntelligenceTitleHeadeLyt;
    this.mineIntelligencefollowedLyt = mineIntelligencefollowedLyt;
    this.otherIntelligenceContentHeadeLyt = otherIntelligenceContentHeadeLyt;
    this.otherIntelligenceFollowedLyt = otherIntelligenceFollowedLyt;
    this.otherIntelligenceNotFollowLyt = otherIntelligenceNotFollowLyt;
    this.recentDataTv = recentDataTv;
    this.rlAnalyze = rlAnalyze;
    this.rlData = rlData;
    this.tabLyt = tabLyt;
    this.tablayout = tablayout;
    this.textView = textView;
    this.toolbar = toolbar;
    this.tvAnalyze = tvAnalyze;
    this.tvData = tvData;
    this.tvFans = tvFans;
    this.viewPager = viewPager;
  }

  /**
   * Abstract so the subclass controls whether setting the activity marks bindings dirty; null is
   * permitted by the annotation.
   */
  public abstract void setActivity(@Nullable OtherIntelligenceActivity activity);

  /**
   * Returns the stored activity, or null before one has been set.
   */
  @Nullable
  public OtherIntelligenceActivity getActivity() {
    return mActivity;
  }

  /**
   * Uses the DataBindingUtil default component, which can be null, and forwards to the overload
   * that takes a component.
   */
  @NonNull
  public static ActivityOtherIntelligenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates activity_other_intelligence with root used for layout parameters; if attachToRoot is
   * true the tree is also added to root. The explicit type argument returns the result as this
   * binding type.
   */
  @NonNull
  public static ActivityOtherIntelligenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivityOtherIntelligenceBinding>inflate(inflater, R.layout.activity_other_intelligence, root, attachToRoot, component);
  }

  /**
   * The resulting root has no parent, so the caller is responsible for placing it in a window or
   * view group.
   */
  @NonNull
  public static ActivityOtherIntelligenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing null and false means the root element's layout parameters are not resolved against any
   * parent.
   */
  @NonNull
  public static ActivityOtherIntelligenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivityOtherIntelligenceBinding>inflate(inflater, R.layout.activity_other_intelligence, null, false, component);
  }

  /**
   * Binds to a view that already holds activity_other_intelligence, with the default component.
   */
  public static ActivityOtherIntelligenceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityOtherIntelligenceBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The inherited bind returns ViewDataBinding, so the cast narrows it to this type for the
    // given layout id.
    return (ActivityOtherIntelligenceBinding)bind(component, view, R.layout.activity_other_intelligence);
  }
}

/*
 * Exposes the views of the activity_new_match_detail layout as typed final fields and holds one
 * NewMatchDetailActivity variable for that layout. A caller gets an instance either from an
 * inflate overload, which builds the layout from scratch, or from bind, which wraps a view already
 * inflated from that layout. The four inflate overloads and two bind overloads differ only in
 * which defaults they fill in, and each ends in a DataBindingUtil or ViewDataBinding call. Because
 * this class is abstract, the object returned is always a concrete subclass. The view fields are
 * fixed once the constructor finishes, and mActivity starts null.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.gigamole.library.ShadowLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.velvoto.titan.R;
import com.velvoto.titan.mvvm.ui.match.matchdetail.NewMatchDetailActivity;
import com.velvoto.titan.view.autofit.AutofitTextView;

public abstract class ActivityNewMatchDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView centerTitleTv;

  @NonNull
  public final ShadowLayout intelligenceBtn;

  @NonNull
  public final ImageView ivAnalyze;

  @NonNull
  public final ImageView ivData;

  @NonNull
  public final ImageView ivInformation;

  @NonNull
  public final ImageView matchDetailBackIv;

  @NonNull
  public final RelativeLayout matchDetailBackLyt;

  @NonNull
  public final ImageView matchDetailGuestLogoIv;

  @NonNull
  public final AutofitTextView matchDetailGuestNameTv;

  @NonNull
  public final ImageView matchDetailHomeLogoIv;

  @NonNull
  public final AutofitTextView matchDetailHomeNameTv;

  @NonNull
  public final TextView matchDetailNameTv;

  @NonNull
  public final TextView matchDetailOpenDateTv;

  @NonNull
  public final TextView matchDetailOpenTimeTv;

  @NonNull
  public final AutofitTextView matchDetailSocreTv;

  @NonNull
  public final AutofitTextView matchDetailStatusTv;

  @NonNull
  public final ImageView matchintelligenceSendBtnIconIv;

  @NonNull
  public final RelativeLayout rlAnalyze;

  @NonNull
  public final RelativeLayout rlData;

  @NonNull
  public final RelativeLayout rlInformation;

  @NonNull
  public final LinearLayout tabLyt;

  @NonNull
  public final CollapsingToolbarLayout tablayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final TextView tvAnalyze;

  @NonNull
  public final TextView tvData;

  @NonNull
  public final TextView tvInformation;

  @NonNull
  public final ViewPager viewPager;

  @Bindable
  protected NewMatchDetailActivity mActivity;

  /**
   * Takes the binding component, the root view and the count of observed local fields for the
   * superclass, then one view per field; a subclass must pass the views in exactly this parameter
   * order, because each is stored under the field of the same name.
   */
  protected ActivityNewMatchDetailBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView centerTitleTv, ShadowLayout intelligenceBtn, ImageView ivAnalyze,
      ImageView ivData, ImageView ivInformation, ImageView matchDetailBackIv,
      RelativeLayout matchDetailBackLyt, ImageView matchDetailGuestLogoIv,
      AutofitTextView matchDetailGuestNameTv, ImageView matchDetailHomeLogoIv,
      AutofitTextView matchDetailHomeNameTv, TextView matchDetailNameTv, TextView matchDetailOpenDateTv,
      TextView matchDetailOpenTimeTv, AutofitTextView matchDetailSocreTv,
      AutofitTextView matchDetailStatusTv, ImageView matchintelligenceSendBtnIconIv,
      RelativeLayout rlAnalyze, RelativeLayout rlData, RelativeLayout rlInformation, LinearLayout tabLyt,
      CollapsingToolbarLayout tablayout, Toolbar toolbar, TextView tv4, TextView tv5, TextView tv6,
      TextView tvAnalyze, TextView tvData, TextView tvInformation, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.centerTitleTv = centerTitleTv;
    this.intelligenceBtn = intelligenceBtn;
    this.ivAnalyze = ivAnalyze;
    this.ivData = ivData;
    this.ivInformation = ivInformation;
    this.matchDetailBackIv = matchDetailBackIv;
    this.matchDetailBackLyt = matchDetailBackLyt;
    this.matchDetailGuestLogoIv = matchDetailGuestLogoIv;
    this.matchDetailGuestNameTv = matchDetailGuestNameTv;
    this.matchDetailHomeLogoIv = matchDetailHomeLogoIv;
    this.matchDetailHomeNameTv = matchDetailHomeNameTv;
    this.matchDetailNameTv = matchDetailNameTv;
    this.matchDetailOpenDateTv = matchDetailOpenDateTv;
    this.matchDetailOpenTimeTv = matchDetailOpenTimeTv;
    this.matchDetailSocreTv = matchDetailSocreTv;
    this.matchDetailStatusTv = matchDetailStatusTv;
    this.matchintelligenceSendBtnIconIv = matchintelligenceSendBtnIconIv;
    this.rlAnalyze = rlAnalyze;
    this.rlData = rlData;
    this.rlInformation = rlInformation;
    this.tabLyt = tabLyt;
    this.tablayout = tablayout;
    this.toolbar = toolbar;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tvAnalyze = tvAnalyze;
    this.tvData = tvData;
    this.tvInformation = tvInformation;
    this.viewPager = viewPager;
  }

  /**
   * Left abstract so the concrete subclass decides what storing the activity does to pending
   * bindings; the annotation allows null.
   */
  public abstract void setActivity(@Nullable NewMatchDetailActivity activity);

  /**
   * Returns the value last stored in mActivity, or null if none has been stored.
   */
  @Nullable
  public NewMatchDetailActivity getActivity() {
    return mActivity;
  }

  /**
   * Supplies the component registered as the DataBindingUtil default, which may be null, and
   * delegates to the four-argument overload.
   */
  @NonNull
  public static ActivityNewMatchDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates activity_new_match_detail against root; with attachToRoot true the new tree is added
   * to root, and with a null root the root element's layout parameters are not applied. The type
   * argument makes the result come back as this binding type.
   */
  @NonNull
  public static ActivityNewMatchDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivityNewMatchDetailBinding>inflate(inflater, R.layout.activity_new_match_detail, root, attachToRoot, component);
  }

  /**
   * The inflated root is not attached to any parent, so the caller must add it to a hierarchy or
   * set it as content.
   */
  @NonNull
  public static ActivityNewMatchDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null root with attachToRoot false means no parent layout parameters are computed for the
   * root view.
   */
  @NonNull
  public static ActivityNewMatchDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivityNewMatchDetailBinding>inflate(inflater, R.layout.activity_new_match_detail, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from activity_new_match_detail, using the default
   * component.
   */
  public static ActivityNewMatchDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast is needed because the inherited bind returns the base ViewDataBinding type for the
   * given layout id.
   */
  public static ActivityNewMatchDetailBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (ActivityNewMatchDetailBinding)bind(component, view, R.layout.activity_new_match_detail);
  }
}

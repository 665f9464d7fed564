/*
 * Gives typed access to three views of the activity_mine_intelligence_list layout: a RecyclerView,
 * a back ImageView and a title ConstraintLayout. It also carries a bindable
 * MineIntelligenceListActivity. The static inflate and bind overloads fill in
 * DataBindingUtil.getDefaultComponent() when no component is given. They end in
 * DataBindingUtil.inflate or ViewDataBinding.bind with R.layout.activity_mine_intelligence_list,
 * casting the result to this type, while setActivity is left for the subclass.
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
import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.mineintelligencelist.MineIntelligenceListActivity;

public abstract class ActivityMineIntelligenceListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView intelligenceListRecycler;

  @NonNull
  public final ImageView mineIntelligenceBackIv;

  @NonNull
  public final ConstraintLayout mineIntelligenceTitleLyt;

  /**
   * Null until setActivity stores an activity, so getActivity may return null.
   */
  @Bindable
  protected MineIntelligenceListActivity mActivity;

  protected ActivityMineIntelligenceListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView intelligenceListRecycler, ImageView mineIntelligenceBackIv,
      ConstraintLayout mineIntelligenceTitleLyt) {
    // _localFieldCount tells the base class how many observable values the subclass watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.intelligenceListRecycler = intelligenceListRecycler;
    this.mineIntelligenceBackIv = mineIntelligenceBackIv;
    this.mineIntelligenceTitleLyt = mineIntelligenceTitleLyt;
  }

  public abstract void setActivity(@Nullable MineIntelligenceListActivity activity);

  @Nullable
  public MineIntelligenceListActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivityMineIntelligenceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMineIntelligenceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // attachToRoot decides whether the inflated view is added to root; root may be null.
    return (ActivityMineIntelligenceListBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_mine_intelligence_list, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityMineIntelligenceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMineIntelligenceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Passes a null parent and attachToRoot false, so the caller must attach the returned root
    // view.
    return (ActivityMineIntelligenceListBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_mine_intelligence_list, null, false, bindingComponent);
  }

  public static ActivityMineIntelligenceListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMineIntelligenceListBinding bind(@NonNull  View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps an existing view tree from activity_mine_intelligence_list instead of inflating a new
    // one.
    return (ActivityMineIntelligenceListBinding)bind(bindingComponent, view, R.layout.activity_mine_intelligence_list);
  }
}

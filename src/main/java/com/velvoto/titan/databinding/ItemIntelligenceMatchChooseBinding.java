/*
 * Declares the typed binding for the match-choose list item layout. It exposes two text views and
 * three bindable values (a sports type string, a match entity and a consumer of that entity), and
 * leaves the setters to a subclass that redraws the views. Callers get an instance from the
 * inflate overloads, which inflate the layout and return its binding, or from bind for a view
 * already inflated from that layout. Overloads without a component pass DataBindingUtil's default
 * one. The getters only return the last value stored, so they read null until the matching setter
 * has run.
 */
package com.velvoto.titan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalnebex.rhine.functional.Consumer;
import com.velvoto.titan.R;
import com.velvoto.titan.mvvm.entity.MatchChooseEntity;

public abstract class ItemIntelligenceMatchChooseBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemInetlligenceMatchChooseLeagueNameTv;

  @NonNull
  public final TextView itemIntelligenceMatchChooseDateTv;

  @Bindable
  protected String mSportsType;

  @Bindable
  protected Consumer<MatchChooseEntity> mSendEvent;

  @Bindable
  protected MatchChooseEntity mMatch;

  /**
   * Stores the two views the subclass looked up; _localFieldCount tells ViewDataBinding how many
   * observable fields it must track for this layout.
   */
  protected ItemIntelligenceMatchChooseBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView itemInetlligenceMatchChooseLeagueNameTv,
      TextView itemIntelligenceMatchChooseDateTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemInetlligenceMatchChooseLeagueNameTv = itemInetlligenceMatchChooseLeagueNameTv;
    this.itemIntelligenceMatchChooseDateTv = itemIntelligenceMatchChooseDateTv;
  }

  /**
   * Implementations store the value, mark it changed and request a rebind rather than touching
   * views directly.
   */
  public abstract void setSportsType(@Nullable String sportsType);

  @Nullable
  public String getSportsType() {
    return mSportsType;
  }

  public abstract void setSendEvent(@Nullable Consumer<MatchChooseEntity> sendEvent);

  @Nullable
  public Consumer<MatchChooseEntity> getSendEvent() {
    return mSendEvent;
  }

  public abstract void setMatch(@Nullable MatchChooseEntity match);

  @Nullable
  public MatchChooseEntity getMatch() {
    return mMatch;
  }

  @NonNull
  public static ItemIntelligenceMatchChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemIntelligenceMatchChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The cast holds because DataBindingUtil returns the binding class registered for
    // R.layout.item_intelligence_match_choose; when attachToRoot is false, root only supplies
    // layout params and the caller must add the view itself.
    return (ItemIntelligenceMatchChooseBinding) DataBindingUtil.inflate(inflater, R.layout.item_intelligence_match_choose, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemIntelligenceMatchChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemIntelligenceMatchChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, so the caller decides where the returned root
    // view goes.
    return (ItemIntelligenceMatchChooseBinding) DataBindingUtil.inflate(inflater, R.layout.item_intelligence_match_choose, null, false, bindingComponent);
  }

  public static ItemIntelligenceMatchChooseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemIntelligenceMatchChooseBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps a view that was already inflated from R.layout.item_intelligence_match_choose instead
    // of inflating a new one.
    return (ItemIntelligenceMatchChooseBinding)bind(bindingComponent, view, R.layout.item_intelligence_match_choose);
  }
}

/*
 * Declares the base binding for layout/activity_mine_special_follow: six final view fields
 * assigned once in the constructor and a bindable MineSpecialFollowActivity. Subclasses supply
 * setActivity, and inflate and bind both use the layout id with DataBindingUtil's default
 * component.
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
import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minespecial.MineSpecialFollowActivity;

/**
 * Binding of layout/activity_mine_special_follow: the special follows above the other follows,
 * each list fed by the activity's adapter.
 */
public abstract class ActivityMineSpecialFollowBinding extends ViewDataBinding {
    /**
     * Like every view field here, set only by the constructor and never reassigned.
     */
    @NonNull
    public final ImageView mineSpecialFollowBackIv;
    @NonNull
    public final RecyclerView mineSpecialFollowNormalRecycler;
    @NonNull
    public final TextView mineSpecialFollowNormalTitleTv;
    @NonNull
    public final RecyclerView mineSpecialFollowSpecialRecycler;
    @NonNull
    public final TextView mineSpecialFollowSpecialTitleTv;
    @NonNull
    public final ConstraintLayout mineSpecialFollowTitleLyt;

    /**
     * Written by the subclass's setActivity; it stays null until an activity is set.
     */
    @Bindable
    protected MineSpecialFollowActivity mActivity;

    /**
     * Views arrive in this parameter order, which the subclass's super call must follow slot by
     * slot; _localFieldCount is passed straight to ViewDataBinding.
     */
    protected ActivityMineSpecialFollowBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            ImageView mineSpecialFollowBackIv, RecyclerView mineSpecialFollowNormalRecycler,
            TextView mineSpecialFollowNormalTitleTv, RecyclerView mineSpecialFollowSpecialRecycler,
            TextView mineSpecialFollowSpecialTitleTv, ConstraintLayout mineSpecialFollowTitleLyt) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mineSpecialFollowBackIv = mineSpecialFollowBackIv;
        this.mineSpecialFollowNormalRecycler = mineSpecialFollowNormalRecycler;
        this.mineSpecialFollowNormalTitleTv = mineSpecialFollowNormalTitleTv;
        this.mineSpecialFollowSpecialRecycler = mineSpecialFollowSpecialRecycler;
        this.mineSpecialFollowSpecialTitleTv = mineSpecialFollowSpecialTitleTv;
        this.mineSpecialFollowTitleLyt = mineSpecialFollowTitleLyt;
    }

    /**
     * In ActivityMineSpecialFollowBindingImpl this stores the activity, marks it dirty and
     * requests a rebind, where both adapters are read from it.
     */
    public abstract void setActivity(@Nullable MineSpecialFollowActivity activity);

    @Nullable
    public MineSpecialFollowActivity getActivity() {
        return mActivity;
    }

    @NonNull
    public static ActivityMineSpecialFollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.<ActivityMineSpecialFollowBinding>inflate(inflater, R.layout.activity_mine_special_follow, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an already inflated view; the cast assumes the view was created from
     * R.layout.activity_mine_special_follow.
     */
    public static ActivityMineSpecialFollowBinding bind(@NonNull View view) {
        return (ActivityMineSpecialFollowBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_mine_special_follow);
    }
}

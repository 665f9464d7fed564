/*
 * Declares the typed handle for the item_mine_intelligence_list layout. It holds seven view
 * references that a subclass fills from the inflated tree, plus two bindable variables: an
 * intelligence entity and a consumer of that entity. The subclass implements both setters so that
 * each change schedules a rebind. Every static inflate and bind method routes to DataBindingUtil
 * with the layout id, which builds the concrete subclass and returns it cast to this type.
 * Overloads without a component pass the default one.
 */
package com.velvoto.titan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalnebex.rhine.functional.Consumer;
import com.velvoto.titan.R;
import com.velvoto.titan.mvvm.entity.PersonalIntelligenceEntity;

public abstract class ItemMineIntelligenceListBinding extends ViewDataBinding {
    /**
     * Final and non-null: each field is set once in the constructor and keeps pointing at the same
     * view for the life of the binding.
     */
    @NonNull
    public final TextView itemBuyTv;
    @NonNull
    public final TextView itemContentTv;
    @NonNull
    public final TextView itemDateTv;
    @NonNull
    public final ConstraintLayout itemIntelligenceMatchLyt;
    /**
     * In the concrete binding this is the layout's root view, and the row's click handler is
     * attached to it.
     */
    @NonNull
    public final ConstraintLayout itemMatchIntelligenceLyt;
    @NonNull
    public final TextView itemTgoldTv;
    @NonNull
    public final TextView itemTimeTv;
    /**
     * Protected so the implementing setter can store the value before marking it dirty; null is
     * allowed, and the concrete binding then shows zeros and empty text.
     */
    @Bindable
    protected PersonalIntelligenceEntity mData;
    @Bindable
    protected Consumer<PersonalIntelligenceEntity> mItemEvent;

    /**
     * localFieldCount is the number of observable fields the subclass tracks; the concrete binding
     * passes zero.
     */
    protected ItemMineIntelligenceListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView itemBuyTv, TextView itemContentTv, TextView itemDateTv, ConstraintLayout itemIntelligenceMatchLyt, ConstraintLayout itemMatchIntelligenceLyt, TextView itemTgoldTv, TextView itemTimeTv) {

        super(bindingComponent, root, localFieldCount);
        this.itemBuyTv = itemBuyTv;
        this.itemContentTv = itemContentTv;
        this.itemDateTv = itemDateTv;
        this.itemIntelligenceMatchLyt = itemIntelligenceMatchLyt;
        this.itemMatchIntelligenceLyt = itemMatchIntelligenceLyt;
        this.itemTgoldTv = itemTgoldTv;
        this.itemTimeTv = itemTimeTv;
    }

    @Nullable
    public PersonalIntelligenceEntity getData() {
        // Returns the stored reference as it is, so it is null until setData has been called with
        // an entity.
        return mData;
    }

    public abstract void setData(@Nullable PersonalIntelligenceEntity data);

    @Nullable
    public Consumer<PersonalIntelligenceEntity> getItemEvent() {
        return mItemEvent;
    }

    public abstract void setItemEvent(@Nullable Consumer<PersonalIntelligenceEntity> ItemEvent);

    @NonNull
    public static ItemMineIntelligenceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMineIntelligenceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemMineIntelligenceListBinding) DataBindingUtil.inflate(inflater, R.layout.item_mine_intelligence_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemMineIntelligenceListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMineIntelligenceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the layout parameters declared on the XML root are not resolved
        // against any container.
        return (ItemMineIntelligenceListBinding) DataBindingUtil.inflate(inflater, R.layout.item_mine_intelligence_list, null, false, bindingComponent);
    }

    public static ItemMineIntelligenceListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMineIntelligenceListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast assumes the view was inflated from item_mine_intelligence_list; bind looks up
        // or creates the binding for that layout id.
        return (ItemMineIntelligenceListBinding) bind(bindingComponent, view, R.layout.item_mine_intelligence_list);
    }
}

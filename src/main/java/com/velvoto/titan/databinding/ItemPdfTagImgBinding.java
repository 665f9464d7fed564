/*
 * Declares the binding for the item_pdf_tag_img layout: a public handle to its ConstraintLayout
 * itemPdfText, plus two bindable variables, a PdfTextImg and a consumer of it. The static inflate
 * and bind overloads create or wrap the views and cast the result to this type. Storing the
 * variables and scheduling the view update are left to the subclass setters.
 */
package com.velvoto.titan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalnebex.rhine.functional.Consumer;
import com.velvoto.titan.R;
import com.velvoto.titan.mvvm.entity.PdfTextImg;

public abstract class ItemPdfTagImgBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout itemPdfText;

  /**
   * The getters return these fields as last stored by the subclass setters. Both are null until
   * set.
   */
  @Bindable
  protected PdfTextImg mData;

  @Bindable
  protected Consumer<PdfTextImg> mItemEvent;

  protected ItemPdfTagImgBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout itemPdfText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemPdfText = itemPdfText;
  }

  public abstract void setData(@Nullable PdfTextImg data);

  @Nullable
  public PdfTextImg getData() {
    return mData;
  }

  public abstract void setItemEvent(@Nullable Consumer<PdfTextImg> itemEvent);

  @Nullable
  public Consumer<PdfTextImg> getItemEvent() {
    return mItemEvent;
  }

  /**
   * Uses the DataBindingComponent registered as the default, so binding adapters resolve the same
   * way as in the four-argument form.
   */
  @NonNull
  public static ItemPdfTagImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPdfTagImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ItemPdfTagImgBinding) DataBindingUtil.inflate(inflater, R.layout.item_pdf_tag_img, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPdfTagImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPdfTagImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and unattached, so the caller must add the returned root view to a
    // container itself.
    return (ItemPdfTagImgBinding) DataBindingUtil.inflate(inflater, R.layout.item_pdf_tag_img, null, false, component);
  }

  public static ItemPdfTagImgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one, and casts the
   * result to this type.
   */
  public static ItemPdfTagImgBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ItemPdfTagImgBinding)bind(component, view, R.layout.item_pdf_tag_img);
  }
}

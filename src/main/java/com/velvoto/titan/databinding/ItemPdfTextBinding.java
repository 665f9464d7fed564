/*
 * Declares the binding for the item_pdf_text layout: public handles to the ConstraintLayout
 * itemPdfText and the title TextView pdfTextNewsTitleTv, plus two bindable variables, a
 * PdfTextNews and a consumer of it. The static inflate and bind overloads create or wrap the views
 * and cast the result to this type. The subclass implements the setters, which also schedule the
 * view update.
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
import com.velvoto.titan.mvvm.entity.PdfTextNews;

public abstract class ItemPdfTextBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout itemPdfText;

  @NonNull
  public final TextView pdfTextNewsTitleTv;

  /**
   * The getters return these fields as last stored by the subclass setters. Both are null until
   * set.
   */
  @Bindable
  protected PdfTextNews mData;

  @Bindable
  protected Consumer<PdfTextNews> mItemEvent;

  protected ItemPdfTextBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout itemPdfText, TextView pdfTextNewsTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemPdfText = itemPdfText;
    this.pdfTextNewsTitleTv = pdfTextNewsTitleTv;
  }

  public abstract void setData(@Nullable PdfTextNews data);

  @Nullable
  public PdfTextNews getData() {
    return mData;
  }

  public abstract void setItemEvent(@Nullable Consumer<PdfTextNews> itemEvent);

  @Nullable
  public Consumer<PdfTextNews> getItemEvent() {
    return mItemEvent;
  }

  /**
   * Passes the default DataBindingComponent so binding adapters resolve the same way as in the
   * four-argument form.
   */
  @NonNull
  public static ItemPdfTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPdfTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ItemPdfTextBinding) DataBindingUtil.inflate(inflater, R.layout.item_pdf_text, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPdfTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPdfTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and unattached, so the caller must add the root view to a container
    // itself.
    return (ItemPdfTextBinding) DataBindingUtil.inflate(inflater, R.layout.item_pdf_text, null, false, component);
  }

  public static ItemPdfTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from item_pdf_text, rather than inflating a new one, and casts
   * the result to this type.
   */
  public static ItemPdfTextBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ItemPdfTextBinding)bind(component, view, R.layout.item_pdf_text);
  }
}

/*
 * Declares the binding for the PDF text tab layout, holding its no-data TextView and RecyclerView
 * plus the fragment variable that a subclass binds. The static inflate and bind overloads all end
 * in DataBindingUtil calls on the same layout, using the default component when none is given.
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
import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.mvvm.ui.pdf.tab.fragment.PdfTextTabFragment;

public abstract class FragmentPdfTextTabBinding extends ViewDataBinding {
  @NonNull
  public final TextView noDataTv;

  @NonNull
  public final RecyclerView pdfTextTagRecycler;

  @Bindable
  protected PdfTextTabFragment mFragment;

  /**
   * _localFieldCount is the number of observables the subclass watches; the two views are passed
   * in after the subclass has located them.
   */
  protected FragmentPdfTextTabBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView noDataTv, RecyclerView pdfTextTagRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noDataTv = noDataTv;
    this.pdfTextTagRecycler = pdfTextTagRecycler;
  }

  /**
   * The subclass implements this by storing the fragment, marking it dirty and requesting a
   * rebind.
   */
  public abstract void setFragment(@Nullable PdfTextTabFragment Fragment);

  @Nullable
  public PdfTextTabFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentPdfTextTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPdfTextTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<FragmentPdfTextTabBinding>inflate(inflater, R.layout.fragment_pdf_text_tab, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPdfTextTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPdfTextTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent, the view is inflated unattached and gets no layout params from a parent.
    return DataBindingUtil.<FragmentPdfTextTabBinding>inflate(inflater, R.layout.fragment_pdf_text_tab, null, false, component);
  }

  public static FragmentPdfTextTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentPdfTextTabBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Binds to a view that was already inflated; the cast relies on that view having come from
    // fragment_pdf_text_tab.
    return (FragmentPdfTextTabBinding)bind(component, view, R.layout.fragment_pdf_text_tab);
  }
}

/*
 * Holds typed, final references to the ten views of activity_pdf_text_news_detail, including the
 * web view, scroll view and title text fields, plus one PdfTextNewsDetailActivity variable. Static
 * inflate overloads create the layout and bind overloads wrap an existing one, each ending in a
 * single DataBindingUtil or ViewDataBinding call for that layout id. The returned object is a
 * concrete subclass that supplies setActivity, and mActivity is null until set.
 */
package com.velvoto.titan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvoto.titan.R;
import com.velvoto.titan.mvvm.ui.pdf.news.PdfTextNewsDetailActivity;
import com.velvoto.titan.view.MyWebView;
import com.velvoto.titan.view.autofit.AutofitTextView;

public abstract class ActivityPdfTextNewsDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton ivTopLeft;

  @NonNull
  public final ImageView ivTopLogo;

  @NonNull
  public final LinearLayout layoutTopLeft;

  @NonNull
  public final TextView pdfTextNewsAuthorTv;

  @NonNull
  public final TextView pdfTextNewsTimeTv;

  @NonNull
  public final RelativeLayout pdfTextNewsTitle;

  @NonNull
  public final AutofitTextView pdfTextNewsTitleTv;

  @NonNull
  public final MyWebView pdfTextNewsWebview;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final ScrollView scrollView;

  @Bindable
  protected PdfTextNewsDetailActivity mActivity;

  /**
   * A subclass must hand the ten views over in this parameter order, because each is stored under
   * the field of the same name.
   */
  protected ActivityPdfTextNewsDetailBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageButton ivTopLeft, ImageView ivTopLogo, LinearLayout layoutTopLeft,
      TextView pdfTextNewsAuthorTv, TextView pdfTextNewsTimeTv, RelativeLayout pdfTextNewsTitle,
      AutofitTextView pdfTextNewsTitleTv, MyWebView pdfTextNewsWebview, RelativeLayout rlContent,
      ScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTopLeft = ivTopLeft;
    this.ivTopLogo = ivTopLogo;
    this.layoutTopLeft = layoutTopLeft;
    this.pdfTextNewsAuthorTv = pdfTextNewsAuthorTv;
    this.pdfTextNewsTimeTv = pdfTextNewsTimeTv;
    this.pdfTextNewsTitle = pdfTextNewsTitle;
    this.pdfTextNewsTitleTv = pdfTextNewsTitleTv;
    this.pdfTextNewsWebview = pdfTextNewsWebview;
    this.rlContent = rlContent;
    this.scrollView = scrollView;
  }

  /**
   * The subclass defines what storing the activity does; null is allowed.
   */
  public abstract void setActivity(@Nullable PdfTextNewsDetailActivity activity);

  /**
   * Null until an activity has been stored.
   */
  @Nullable
  public PdfTextNewsDetailActivity getActivity() {
    return mActivity;
  }

  /**
   * Uses the DataBindingUtil default component, possibly null, and delegates.
   */
  @NonNull
  public static ActivityPdfTextNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated tree is added to root; a null root means the root
   * element's layout parameters are ignored.
   */
  @NonNull
  public static ActivityPdfTextNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivityPdfTextNewsDetailBinding>inflate(inflater, R.layout.activity_pdf_text_news_detail, root, attachToRoot, component);
  }

  /**
   * The returned root has no parent and must be placed by the caller.
   */
  @NonNull
  public static ActivityPdfTextNewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPdfTextNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivityPdfTextNewsDetailBinding>inflate(inflater, R.layout.activity_pdf_text_news_detail, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_pdf_text_news_detail.
   */
  public static ActivityPdfTextNewsDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityPdfTextNewsDetailBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Cast needed because the inherited bind returns the base binding type.
    return (ActivityPdfTextNewsDetailBinding)bind(component, view, R.layout.activity_pdf_text_news_detail);
  }
}

/*
 * Declares the typed view handles and the nullable activity variable for the activity_pic_text_pdf
 * layout, plus static inflate and bind entry points that all resolve to that layout. The four
 * inflate overloads lead into DataBindingUtil.inflate. The short forms supply
 * DataBindingUtil.getDefaultComponent(), and where no parent is given they use a null root with no
 * attachment. The concrete subclass supplies the nineteen final view fields through the protected
 * constructor and implements setActivity so that the activity's adapter reaches picTextRecycle.
 */
package com.velvoto.titan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.velvoto.titan.mvvm.ui.pdf.imags.PicTextPdfActivity;
import com.velvoto.titan.utils.discreteScrollView.DiscreteScrollView;
import com.velvoto.titan.view.RoundProgressBar;

public abstract class ActivityPicTextPdfBinding extends ViewDataBinding {

    /**
     * The subclass takes both the back-icon action and the list adapter from this; it is null
     * until setActivity is called.
     */
    @Bindable
    protected PicTextPdfActivity mActivity;

    @NonNull
    public final RelativeLayout bottomSheet;

    @NonNull
    public final TextView noDataTv;

    @NonNull
    public final ConstraintLayout pdfPicTitleLyt;

    @NonNull
    public final RelativeLayout pdfTextDownloadLyt;

    @NonNull
    public final ImageView pdfTextDownloadPauseIv;

    /**
     * The bindings here set no value on it; it is only located by id.
     */
    @NonNull
    public final RoundProgressBar pdfTextDownloadProgress;

    @NonNull
    public final ImageView pdfTextGudieFinishIv;

    @NonNull
    public final ConstraintLayout pdfTextGuideLyt;

    @NonNull
    public final ImageView pdfTextGuideTabIv;

    /**
     * The bindings here attach no adapter or click handler to this scroll view.
     */
    @NonNull
    public final DiscreteScrollView pdfTextImagRecycl;

    /**
     * The only view in this layout that the subclass gives a click handler; the click finishes
     * mActivity.
     */
    @NonNull
    public final ImageView pdfTextImgBackIv;

    @NonNull
    public final TextView pdfTextImgTitle;

    @NonNull
    public final ConstraintLayout pdfTextImgTitleLyt;

    @NonNull
    public final RelativeLayout pdfTextReadIv;

    @NonNull
    public final TextView pdfTextReadTv;

    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View pdfTextShadowView;

    @NonNull
    public final ImageView picTextNewsBtn;

    @NonNull
    public final RelativeLayout picTextNewsBtnLyt;

    /**
     * Receives mActivity's adapter on each rebind after the activity changes, or null when no
     * activity is set.
     */
    @NonNull
    public final RecyclerView picTextRecycle;

    /**
     * Arguments are assigned in the order given, and the subclass picks each one from a fixed slot
     * of its view array. Its casts fail on a type mismatch, but not when two views of the same
     * type are swapped.
     */
    protected ActivityPicTextPdfBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout bottomSheet, TextView noDataTv, ConstraintLayout pdfPicTitleLyt,
        RelativeLayout pdfTextDownloadLyt, ImageView pdfTextDownloadPauseIv,
        RoundProgressBar pdfTextDownloadProgress, ImageView pdfTextGudieFinishIv,
        ConstraintLayout pdfTextGuideLyt, ImageView pdfTextGuideTabIv,
        DiscreteScrollView pdfTextImagRecycl, ImageView pdfTextImgBackIv, TextView pdfTextImgTitle,
        ConstraintLayout pdfTextImgTitleLyt, RelativeLayout pdfTextReadIv, TextView pdfTextReadTv,
        View pdfTextShadowView, ImageView picTextNewsBtn, RelativeLayout picTextNewsBtnLyt,
        RecyclerView picTextRecycle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomSheet = bottomSheet;
        this.noDataTv = noDataTv;
        this.pdfPicTitleLyt = pdfPicTitleLyt;
        this.pdfTextDownloadLyt = pdfTextDownloadLyt;
        this.pdfTextDownloadPauseIv = pdfTextDownloadPauseIv;
        this.pdfTextDownloadProgress = pdfTextDownloadProgress;
        this.pdfTextGudieFinishIv = pdfTextGudieFinishIv;
        this.pdfTextGuideLyt = pdfTextGuideLyt;
        this.pdfTextGuideTabIv = pdfTextGuideTabIv;
        this.pdfTextImagRecycl = pdfTextImagRecycl;
        this.pdfTextImgBackIv = pdfTextImgBackIv;
        this.pdfTextImgTitle = pdfTextImgTitle;
        this.pdfTextImgTitleLyt = pdfTextImgTitleLyt;
        this.pdfTextReadIv = pdfTextReadIv;
        this.pdfTextReadTv = pdfTextReadTv;
        this.pdfTextShadowView = pdfTextShadowView;
        this.picTextNewsBtn = picTextNewsBtn;
        this.picTextNewsBtnLyt = picTextNewsBtnLyt;
        this.picTextRecycle = picTextRecycle;
    }

    /**
     * The subclass stores the activity, sets dirty bit 0x1 and schedules a rebind that reloads the
     * list adapter.
     */
    public abstract void setActivity(@Nullable PicTextPdfActivity activity);

    /**
     * Returns whatever was last set, possibly null.
     */
    @Nullable
    public PicTextPdfActivity getActivity() {
        return mActivity;
    }

    @NonNull
    public static ActivityPicTextPdfBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Every inflate and bind path of this class resolves to this layout id.
     */
    @NonNull
    public static ActivityPicTextPdfBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityPicTextPdfBinding>inflate(inflater, R.layout.activity_pic_text_pdf, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPicTextPdfBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Equivalent to the four-argument form with a null parent and attachToRoot false.
     */
    @NonNull
    public static ActivityPicTextPdfBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityPicTextPdfBinding>inflate(inflater, R.layout.activity_pic_text_pdf, null, false, bindingComponent);
    }
    public static ActivityPicTextPdfBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast assumes the view's binding came from activity_pic_text_pdf.
     */
    public static ActivityPicTextPdfBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityPicTextPdfBinding)bind(bindingComponent, view, R.layout.activity_pic_text_pdf);
    }
}

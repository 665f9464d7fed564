/*
 * Declares the typed view handles and the nullable activity variable for the activity_pdf_text_tab
 * layout, along with static entry points that build a binding for it. Each inflate overload ends
 * in DataBindingUtil.inflate with that layout, and the forms without a component pass
 * DataBindingUtil.getDefaultComponent(). The concrete subclass fills the four final view fields
 * through the protected constructor and implements setActivity.
 */
package com.velvoto.titan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velvoto.titan.R;
import com.velvoto.titan.mvvm.ui.pdf.tab.PdfTextTabActivity;

public abstract class ActivityPdfTextTabBinding extends ViewDataBinding {

    /**
     * The subclass reads this when the back icon is clicked; it stays null until setActivity is
     * called, so getActivity can return null.
     */
    @Bindable
    protected PdfTextTabActivity mActivity;

    @NonNull
    public final ImageView matchDataBackIv;

    @NonNull
    public final TabLayout pdfTextTab;

    @NonNull
    public final RelativeLayout pdfTextTabTopLyt;

    @NonNull
    public final ViewPager pdfTextTagViewPager;

    /**
     * The view arguments are stored as given and _localFieldCount goes unchanged to
     * ViewDataBinding; the subclass passes views it located in the inflated tree.
     */
    protected ActivityPdfTextTabBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        ImageView matchDataBackIv, TabLayout pdfTextTab, RelativeLayout pdfTextTabTopLyt,
        ViewPager pdfTextTagViewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.matchDataBackIv = matchDataBackIv;
        this.pdfTextTab = pdfTextTab;
        this.pdfTextTabTopLyt = pdfTextTabTopLyt;
        this.pdfTextTagViewPager = pdfTextTagViewPager;
    }

    /**
     * Has no body here; the subclass stores the activity, marks the binding dirty and schedules a
     * rebind.
     */
    public abstract void setActivity(@Nullable PdfTextTabActivity activity);

    @Nullable
    public PdfTextTabActivity getActivity() {
        return mActivity;
    }

    @NonNull
    public static ActivityPdfTextTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * A null root with attachToRoot false returns a detached view tree; every inflate path of this
     * class uses the same layout id.
     */
    @NonNull
    public static ActivityPdfTextTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityPdfTextTabBinding>inflate(inflater, R.layout.activity_pdf_text_tab, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPdfTextTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Same as the four-argument form with no parent and no attachment.
     */
    @NonNull
    public static ActivityPdfTextTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityPdfTextTabBinding>inflate(inflater, R.layout.activity_pdf_text_tab, null, false, bindingComponent);
    }
    public static ActivityPdfTextTabBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps an already inflated view; the cast assumes that view's root came from
     * activity_pdf_text_tab.
     */
    public static ActivityPdfTextTabBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityPdfTextTabBinding)bind(bindingComponent, view, R.layout.activity_pdf_text_tab);
    }
}

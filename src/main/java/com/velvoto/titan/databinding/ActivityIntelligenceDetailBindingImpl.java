/*
 * Connects layout/activity_intelligence_detail to the ActivityIntelligenceDetailBinding base
 * class. The static sViewsWithIds table maps each view id to a slot in the array that mapBindings
 * fills, and the private constructor hands slots 1 to 63 to the superclass in slot order while
 * keeping slot 0, the root ConstraintLayout, here. Setting the activity, through setActivity or
 * setVariable, sets bit 0x1 in mDirtyFlags and invalidateAll sets bit 0x2. Both then call
 * requestRebind, and executeBindings reads and clears the flags under the same lock.
 */
package com.velvoto.titan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvoto.titan.R;
import com.velvoto.titan.mvvm.ui.intelligence.intelligencedetail.IntelligenceDetailActivity;

/**
 * Binding of layout/activity_intelligence_detail in the shape of the data binding compiler's classes: every view is
 * found by its id; the screen fills them itself, and its list adapters are bound here.
 */
public class ActivityIntelligenceDetailBindingImpl extends ActivityIntelligenceDetailBinding {

    /**
     * Null because the layout includes no other layouts, so mapBindings has no included bindings
     * to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each R.id to its slot in the bindings array; slot 0 is left for the root, which is not
     * listed here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Example: R.id.dateTv is put at 3, so mapBindings stores that view in bindings[3] and the
        // constructor casts it to TextView as the third view argument, after the two
        // ConstraintLayouts in slots 1 and 2.
        sViewsWithIds.put(R.id.constraintLayout, 1);
        sViewsWithIds.put(R.id.constraintLayout2, 2);
        sViewsWithIds.put(R.id.dateTv, 3);
        sViewsWithIds.put(R.id.discountPriceTv, 4);
        sViewsWithIds.put(R.id.highDataTv, 5);
        sViewsWithIds.put(R.id.imageView2, 6);
        sViewsWithIds.put(R.id.imageView3, 7);
        sViewsWithIds.put(R.id.imageView4, 8);
        sViewsWithIds.put(R.id.imageView5, 9);
        sViewsWithIds.put(R.id.imageView6, 10);
        sViewsWithIds.put(R.id.inetlelligenceDetailDeadLineTipHourSplitTv, 11);
        sViewsWithIds.put(R.id.inetlelligenceDetailDeadLineTipHourTv, 12);
        sViewsWithIds.put(R.id.inetlelligenceDetailDeadLineTipMinSplitTv, 13);
        sViewsWithIds.put(R.id.inetlelligenceDetailDeadLineTipMinTv, 14);
        sViewsWithIds.put(R.id.inetlelligenceDetailDeadLineTipSecTv, 15);
        sViewsWithIds.put(R.id.inetlelligenceDetailDeadLineTipTv, 16);
        sViewsWithIds.put(R.id.intelligenceDetailBetLyt, 17);
        sViewsWithIds.put(R.id.intelligenceDetailContentImgsLyt, 18);
        sViewsWithIds.put(R.id.intelligenceDetailContentLyt, 19);
        sViewsWithIds.put(R.id.intelligenceDetailContentTv, 20);
        sViewsWithIds.put(R.id.intelligenceDetailFollowBtn, 21);
        sViewsWithIds.put(R.id.intelligenceDetailFreeLyt, 22);
        sViewsWithIds.put(R.id.intelligenceDetailHeaderLyt, 23);
        sViewsWithIds.put(R.id.intelligenceDetailLevelIv, 24);
        sViewsWithIds.put(R.id.intelligenceDetailMatchDateTv, 25);
        sViewsWithIds.put(R.id.intelligenceDetailMatchGuestIv, 26);
        sViewsWithIds.put(R.id.intelligenceDetailMatchGuestTv, 27);
        sViewsWithIds.put(R.id.intelligenceDetailMatchHomeIv, 28);
        sViewsWithIds.put(R.id.intelligenceDetailMatchHomeTv, 29);
        sViewsWithIds.put(R.id.intelligenceDetailMatchLyt, 30);
        sViewsWithIds.put(R.id.intelligenceDetailMatchTimeTv, 31);
        sViewsWithIds.put(R.id.intelligenceDetailPayBtn, 32);
        sViewsWithIds.put(R.id.intelligenceDetailRecomm, 33);
        sViewsWithIds.put(R.id.intelligenceDetailRecomm01Tv, 34);
        sViewsWithIds.put(R.id.intelligenceDetailRecomm02Tv, 35);
        sViewsWithIds.put(R.id.intelligenceDetailRecomm03Tv, 36);
        sViewsWithIds.put(R.id.intelligenceDetailRecommLyt01, 37);
        sViewsWithIds.put(R.id.intelligenceDetailRecommLyt02, 38);
        sViewsWithIds.put(R.id.intelligenceDetailRecommLyt03, 39);
        sViewsWithIds.put(R.id.intelligenceDetailReportLyt, 40);
        sViewsWithIds.put(R.id.intelligenceDetailScoreTv, 41);
        sViewsWithIds.put(R.id.intelligenceHeadeIv, 42);
        sViewsWithIds.put(R.id.intelligenceNameIv, 43);
        sViewsWithIds.put(R.id.loseFundTv, 44);
        sViewsWithIds.put(R.id.recentDataTv, 45);
        sViewsWithIds.put(R.id.relativeLayout, 46);
        sViewsWithIds.put(R.id.sendInetlligenceBetDCZQLyt, 47);
        sViewsWithIds.put(R.id.sendInetlligenceBetJCLQLyt, 48);
        sViewsWithIds.put(R.id.sendInetlligenceBetJCZQLyt, 49);
        sViewsWithIds.put(R.id.sendIntelligenceBetDCZQ, 50);
        sViewsWithIds.put(R.id.sendIntelligenceBetDCZQGuestLyt, 51);
        sViewsWithIds.put(R.id.sendIntelligenceBetDCZQHomeLyt, 52);
        sViewsWithIds.put(R.id.sendIntelligenceBetJCLQTab, 53);
        sViewsWithIds.put(R.id.sendIntelligenceBetJCZQ, 54);
        sViewsWithIds.put(R.id.sendIntelligenceDCZQGuestTv, 55);
        sViewsWithIds.put(R.id.sendIntelligenceDCZQHomeTv, 56);
        sViewsWithIds.put(R.id.textView10, 57);
        sViewsWithIds.put(R.id.textView3, 58);
        sViewsWithIds.put(R.id.textView5, 59);
        sViewsWithIds.put(R.id.textView6, 60);
        sViewsWithIds.put(R.id.textView7, 61);
        sViewsWithIds.put(R.id.textView8, 62);
        sViewsWithIds.put(R.id.timeTv, 63);
    }

    /**
     * The root view from slot 0; it is kept in this class rather than passed to the superclass.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Starts with every bit set so hasPendingBindings reports true until the constructor's
     * invalidateAll replaces the value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityIntelligenceDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 64 is the array size: 63 listed ids in slots 1 to 63 plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 64, sIncludes, sViewsWithIds));
    }

    private ActivityIntelligenceDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count: no observable fields are tracked, which is why
        // onFieldChange always returns false. The casts must follow the superclass constructor's
        // parameter order; slots 8 to 10 are passed as plain View, 27 and 29 as AutofitTextView,
        // and 50, 53 and 54 as TableLayout.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[7]
                , (android.view.View) bindings[8]
                , (android.view.View) bindings[9]
                , (android.view.View) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[16]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
                , (android.widget.LinearLayout) bindings[18]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
                , (android.widget.TextView) bindings[20]
                , (androidx.appcompat.widget.AppCompatButton) bindings[21]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
                , (android.widget.RelativeLayout) bindings[23]
                , (android.widget.ImageView) bindings[24]
                , (android.widget.TextView) bindings[25]
                , (android.widget.ImageView) bindings[26]
                , (com.velvoto.titan.view.autofit.AutofitTextView) bindings[27]
                , (android.widget.ImageView) bindings[28]
                , (com.velvoto.titan.view.autofit.AutofitTextView) bindings[29]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
                , (android.widget.TextView) bindings[31]
                , (androidx.appcompat.widget.AppCompatButton) bindings[32]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
                , (android.widget.TextView) bindings[34]
                , (android.widget.TextView) bindings[35]
                , (android.widget.TextView) bindings[36]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
                , (android.widget.TextView) bindings[41]
                , (android.widget.ImageView) bindings[42]
                , (android.widget.TextView) bindings[43]
                , (android.widget.TextView) bindings[44]
                , (android.widget.TextView) bindings[45]
                , (android.widget.RelativeLayout) bindings[46]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[47]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[48]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[49]
                , (android.widget.TableLayout) bindings[50]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[51]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[52]
                , (android.widget.TableLayout) bindings[53]
                , (android.widget.TableLayout) bindings[54]
                , (android.widget.TextView) bindings[55]
                , (android.widget.TextView) bindings[56]
                , (android.widget.TextView) bindings[57]
                , (android.widget.TextView) bindings[58]
                , (android.widget.TextView) bindings[59]
                , (android.widget.TextView) bindings[60]
                , (android.widget.TextView) bindings[61]
                , (android.widget.TextView) bindings[62]
                , (android.widget.TextView) bindings[63]
                );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root view's tag; setRootTag on the next line then records this binding
        // against root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the initial binding so a first pass is scheduled even before any activity is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 bit is replaced by 0x2; the 0x3 mask in
            // executeBindings accepts either, so the pass still runs.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while either flag bit is still set, that is, until executeBindings has cleared
            // them.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 2 is the same variable id that setActivity passes to notifyPropertyChanged; an object of
        // another type under that id fails the cast with ClassCastException.
        if (2 == variableId) {
            setActivity((IntelligenceDetailActivity) variable);
            return true;
        }
        // False tells the caller this binding has no variable with that id.
        return false;
    }

    @Override
    public void setActivity(@Nullable IntelligenceDetailActivity activity) {
        // Stores the activity, which may be null, then marks bit 0x1 and announces the change
        // under id 2 before scheduling a rebind.
        this.mActivity = activity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared inside the lock, so a setActivity or invalidateAll
        // arriving during this pass sets fresh bits and schedules another pass instead of being
        // lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IntelligenceDetailActivity activity = mActivity;
        // Either bit, 0x1 for a new activity or 0x2 for the initial pass, opens this block, and
        // only when an activity is set.
        if ((dirtyFlags & 0x3L) != 0 && activity != null) {
        }
    }

    /* dirty flags
        0x1L: activity
        0x2L: initial binding
    */
}

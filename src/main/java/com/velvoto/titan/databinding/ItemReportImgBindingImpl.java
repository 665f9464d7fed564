/*
 * Binds one image item layout. A String data value drives an image and a delete area, a Boolean
 * show toggles an add area, and an Integer LiveData becomes the text of a count label. Each setter
 * stores its value, sets one bit in mDirtyFlags and requests a rebind. executeBindings later takes
 * and clears those bits under the lock and refreshes only the views whose bits are set. Clicks on
 * the two areas come back through _internalCallbackAccept, which hands the current data string to
 * the add or delete consumer, and the selectNum LiveData is observed as local field 0 so its value
 * changes set the same bit a new LiveData does.
 */
package com.velvoto.titan.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemReportImgBindingImpl extends ItemReportImgBinding implements com.velvoto.titan.generated.callback.ViewClickConsumer.Listener {

    /**
     * Null means mapBindings has no included layouts and no id-only views to collect besides the
     * tagged ones.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.RelativeLayout mboundView4;
    // click callbacks
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback67;
    /**
     * Click consumer for source id 1, attached to mboundView2 and routed to addEvent; the one
     * above uses id 2 on mboundView4 and routes to deleteEvent.
     */
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback66;

    /**
     * Collects the five tagged views under root into an array indexed 0 to 4 and hands it to the
     * private constructor.
     */
    public ItemReportImgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemReportImgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved for observing the selectNum LiveData registered in
        // setSelectNum.
        super(bindingComponent, root, 1
            );
        // Each view is taken from its slot and has the lookup tag that mapBindings used to find it
        // cleared.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        // Tags root with this binding so a later lookup from the root view returns this instance.
        setRootTag(root);
        // listeners
        mCallback67 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 2);
        // The ids given here, 2 for mCallback67 and 1 for this one, are the cases
        // _internalCallbackAccept switches on.
        mCallback66 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 1);
        // Schedules the first full pass so every view gets its initial state and its click
        // handler.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x20 rather than OR-ing it; 0x20 is inside every mask executeBindings
                // tests, so the next pass refreshes all views and reattaches the click handlers.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one raised by a LiveData change, counts as a pending binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a value by variable id to its typed setter; each id matches the one that setter
        // passes to notifyPropertyChanged. An unknown id changes nothing and returns false, while
        // a value of the wrong type for a known id fails the cast.
        boolean variableSet = true;
        if (9 == variableId) {
            setAddEvent((com.dalnebex.rhine.functional.Consumer<java.lang.String>) variable);
        }
        else if (14 == variableId) {
            setDeleteEvent((com.dalnebex.rhine.functional.Consumer<java.lang.String>) variable);
        }
        else if (6 == variableId) {
            setShow((java.lang.Boolean) variable);
        }
        else if (4 == variableId) {
            setData((java.lang.String) variable);
        }
        else if (11 == variableId) {
            setSelectNum((androidx.lifecycle.LiveData<java.lang.Integer>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAddEvent(@Nullable com.dalnebex.rhine.functional.Consumer<java.lang.String> AddEvent) {
        // Bit 0x2 is in no mask that executeBindings tests, because the click callback reads
        // mAddEvent at click time, so a new consumer takes effect without refreshing any view.
        this.mAddEvent = AddEvent;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setDeleteEvent(@Nullable com.dalnebex.rhine.functional.Consumer<java.lang.String> DeleteEvent) {
        // Bit 0x4 likewise refreshes no view; the delete click reads mDeleteEvent when it happens.
        this.mDeleteEvent = DeleteEvent;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setShow(@Nullable java.lang.Boolean Show) {
        // Bit 0x8 drives mboundView2's visibility; a null value is unboxed to false there.
        this.mShow = Show;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable java.lang.String Data) {
        // Bit 0x10 refreshes the image and both data-driven visibilities.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setSelectNum(@Nullable androidx.lifecycle.LiveData<java.lang.Integer> SelectNum) {
        // Moves the observer from any previous LiveData to this one in local field 0, so its value
        // changes reach onFieldChange; as usual in data binding, such updates arrive only while a
        // lifecycle owner is set.
        updateLiveDataRegistration(0, SelectNum);
        this.mSelectNum = SelectNum;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one registered, so any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeSelectNum((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelectNum(androidx.lifecycle.LiveData<java.lang.Integer> SelectNum, int fieldId) {
        // Field id 0 is a change of the observed value; returning true asks for a rebind, and bit
        // 0x1 limits it to the count text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means a setter that runs during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so every view in this pass sees the same values.
        com.dalnebex.rhine.functional.Consumer<java.lang.String> addEvent = mAddEvent;
        java.lang.Integer selectNumGetValue = null;
        java.lang.Boolean showSafeUnboxShowViewVISIBLEViewGONE = false;
        com.dalnebex.rhine.functional.Consumer<java.lang.String> deleteEvent = mDeleteEvent;
        java.lang.String stringShowItemReportSelectNumSelectNum = null;
        java.lang.Boolean show = mShow;
        int viewGONEViewVISIBLE = 0;
        boolean textUtilsIsEmptyData = false;
        int textUtilsIsEmptyDataViewGONEViewVISIBLE = 0;
        java.lang.String data = mData;
        androidx.lifecycle.LiveData<java.lang.Integer> selectNum = mSelectNum;
        // Mask 0x28 is show's bit plus the full-refresh bit. Example: show = null unboxes to false
        // and gives View.GONE for mboundView2, while Boolean.TRUE gives View.VISIBLE.
        if ((dirtyFlags & 0x28L) != 0) {

            showSafeUnboxShowViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(show);
            if((dirtyFlags & 0x28L) != 0) {
                if(showSafeUnboxShowViewVISIBLEViewGONE) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                viewGONEViewVISIBLE = ((showSafeUnboxShowViewVISIBLEViewGONE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0x30 is data's bit plus full refresh. Example: data = null or "" gives View.GONE
        // for the image and mboundView4, and any non-empty string gives View.VISIBLE.
        if ((dirtyFlags & 0x30L) != 0) {

            textUtilsIsEmptyData = TextUtils.isEmpty(data);
            if((dirtyFlags & 0x30L) != 0) {
                if(textUtilsIsEmptyData) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
                textUtilsIsEmptyDataViewGONEViewVISIBLE = ((textUtilsIsEmptyData) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Mask 0x21 is selectNum's bit plus full refresh; a null LiveData or an unset value passes
        // null to showItemReportSelectNum.
        if ((dirtyFlags & 0x21L) != 0) {

                if (selectNum != null) {
                    // read selectNum.getValue()
                    selectNumGetValue = selectNum.getValue();
                }


                // read IntelligenceBindUtil.showItemReportSelectNum(selectNum.getValue())
                stringShowItemReportSelectNumSelectNum = com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceBindUtil.showItemReportSelectNum(selectNumGetValue);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            this.mboundView1.setVisibility(textUtilsIsEmptyDataViewGONEViewVISIBLE);
            // setImageSrcRound gets data with 0 and 10 as they stand, and it is called even when
            // data is empty and the image is hidden.
            com.velvoto.titan.mvvm.bind.ImageViewBindKt.setImageSrcRound(this.mboundView1, data, 0, 10);
            this.mboundView4.setVisibility(textUtilsIsEmptyDataViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            this.mboundView2.setVisibility(viewGONEViewVISIBLE);
        }
        // The click handlers depend on no variable, so they are attached only on a full refresh;
        // the final consumers read the current events whenever a click occurs.
        if ((dirtyFlags & 0x20L) != 0) {

            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.mboundView2, mCallback66, (java.lang.Long)null);
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.mboundView4, mCallback67, (java.lang.Long)null);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, stringShowItemReportSelectNumSelectNum);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackAccept(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // addEvent
        com.dalnebex.rhine.functional.Consumer<java.lang.String> addEvent = mAddEvent;
        // data
        java.lang.String data = mData;
        // deleteEvent
        com.dalnebex.rhine.functional.Consumer<java.lang.String> deleteEvent = mDeleteEvent;
        // addEvent != null
        boolean addEventJavaLangObjectNull = false;
        // deleteEvent != null
        boolean deleteEventJavaLangObjectNull = false;



        // Id 1 comes from mboundView2 and runs addEvent, and id 2 comes from mboundView4 and runs
        // deleteEvent, each with the data string read at click time, which may be null; a null
        // consumer or any other id makes the click do nothing.
        switch(sourceId) {
            case 1: {
                // addEvent != null
                addEventJavaLangObjectNull = (addEvent) != (null);
                if (addEventJavaLangObjectNull) {




                    addEvent.accept(data);
                }
                break;
            }
            case 2: {
                // deleteEvent != null
                deleteEventJavaLangObjectNull = (deleteEvent) != (null);
                if (deleteEventJavaLangObjectNull) {




                    deleteEvent.accept(data);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selectNum
        flag 1 (0x2L): addEvent
        flag 2 (0x4L): deleteEvent
        flag 3 (0x8L): show
        flag 4 (0x10L): data
        flag 5 (0x20L): null
        flag 6 (0x40L): show ? View.VISIBLE : View.GONE
        flag 7 (0x80L): show ? View.VISIBLE : View.GONE
        flag 8 (0x100L): TextUtils.isEmpty(data) ? View.GONE : View.VISIBLE
        flag 9 (0x200L): TextUtils.isEmpty(data) ? View.GONE : View.VISIBLE
    flag mapping end*/
    //end
}

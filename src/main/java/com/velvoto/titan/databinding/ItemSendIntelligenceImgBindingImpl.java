/*
 * Binds an image item with no observable fields. Its data string drives an image and a delete
 * area, and its Boolean show toggles an add image. Each setter stores a value, sets one dirty bit
 * and requests a rebind, and executeBindings then takes and clears the bits under the lock and
 * refreshes only the views whose bits are set. Clicks on mboundView2 and mboundView3 come back
 * through _internalCallbackAccept, which passes the current data string to addEvent or
 * deleteEvent.
 */
package com.velvoto.titan.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemSendIntelligenceImgBindingImpl extends ItemSendIntelligenceImgBinding implements com.velvoto.titan.generated.callback.ViewClickConsumer.Listener {

    /**
     * Null means mapBindings has no included layouts and no id-only views to collect.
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
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.RelativeLayout mboundView3;
    // click callbacks
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback62;
    /**
     * Click consumer for source id 1 on mboundView2, routed to addEvent; the one above uses id 2
     * on mboundView3 and routes to deleteEvent.
     */
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback61;

    public ItemSendIntelligenceImgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the four tagged views under root and hands them to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemSendIntelligenceImgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero local fields because no variable here is observable, which is why
        // onFieldChange reports no change.
        super(bindingComponent, root, 0
            );
        // Each view takes its array slot and has its lookup tag cleared.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback62 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 2);
        // These ids are the cases _internalCallbackAccept switches on.
        mCallback61 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 1);
        // Schedules the first full pass, which sets every view's state and attaches the click
        // handlers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x10, which is inside every mask executeBindings tests, so all views
                // refresh and the click handlers are reattached.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as a pending binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches by the same ids each setter passes to notifyPropertyChanged. There is no
        // selectNum here, so id 11 or any other unknown id returns false.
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
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAddEvent(@Nullable com.dalnebex.rhine.functional.Consumer<java.lang.String> AddEvent) {
        // Bit 0x1 is in no mask that executeBindings tests, because the click callback reads
        // mAddEvent at click time.
        this.mAddEvent = AddEvent;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setDeleteEvent(@Nullable com.dalnebex.rhine.functional.Consumer<java.lang.String> DeleteEvent) {
        // Bit 0x2 likewise refreshes no view; the delete click reads mDeleteEvent when it happens.
        this.mDeleteEvent = DeleteEvent;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setShow(@Nullable java.lang.Boolean Show) {
        // Bit 0x4 drives mboundView2's visibility; a null value is unboxed to false.
        this.mShow = Show;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable java.lang.String Data) {
        // Bit 0x8 refreshes the image and both data-driven visibilities.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * No observable field is ever registered, so there is nothing to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock lets setters that run during this pass
        // schedule the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalnebex.rhine.functional.Consumer<java.lang.String> addEvent = mAddEvent;
        java.lang.Boolean showSafeUnboxShowViewVISIBLEViewGONE = false;
        com.dalnebex.rhine.functional.Consumer<java.lang.String> deleteEvent = mDeleteEvent;
        java.lang.Boolean show = mShow;
        int viewGONEViewVISIBLE = 0;
        boolean textUtilsIsEmptyData = false;
        int textUtilsIsEmptyDataViewGONEViewVISIBLE = 0;
        java.lang.String data = mData;
        // Mask 0x14 is show's bit plus full refresh. Example: Boolean.TRUE gives View.VISIBLE,
        // while false or null gives View.GONE for mboundView2.
        if ((dirtyFlags & 0x14L) != 0) {

            showSafeUnboxShowViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(show);
            if((dirtyFlags & 0x14L) != 0) {
                if(showSafeUnboxShowViewVISIBLEViewGONE) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                viewGONEViewVISIBLE = ((showSafeUnboxShowViewVISIBLEViewGONE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0x18 is data's bit plus full refresh. Example: data = "a" gives View.VISIBLE, and
        // null or "" gives View.GONE for mboundView1 and mboundView3.
        if ((dirtyFlags & 0x18L) != 0) {

            textUtilsIsEmptyData = TextUtils.isEmpty(data);
            if((dirtyFlags & 0x18L) != 0) {
                if(textUtilsIsEmptyData) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                textUtilsIsEmptyDataViewGONEViewVISIBLE = ((textUtilsIsEmptyData) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        if ((dirtyFlags & 0x18L) != 0) {

            this.mboundView1.setVisibility(textUtilsIsEmptyDataViewGONEViewVISIBLE);
            // The 0 and 10 are passed as they stand, and the image is set even when data is empty
            // and the view is hidden.
            com.velvoto.titan.mvvm.bind.ImageViewBindKt.setImageSrcRound(this.mboundView1, data, 0, 10);
            this.mboundView3.setVisibility(textUtilsIsEmptyDataViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.mboundView2.setVisibility(viewGONEViewVISIBLE);
        }
        // The click handlers depend on no variable, so they are attached only on a full refresh.
        if ((dirtyFlags & 0x10L) != 0) {

            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.mboundView2, mCallback61, (java.lang.Long)null);
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.mboundView3, mCallback62, (java.lang.Long)null);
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



        // Id 1 runs addEvent and id 2 runs deleteEvent, each with the data read at click time,
        // which may be null; a null consumer or an unknown id does nothing.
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
        flag 0 (0x1L): addEvent
        flag 1 (0x2L): deleteEvent
        flag 2 (0x4L): show
        flag 3 (0x8L): data
        flag 4 (0x10L): null
        flag 5 (0x20L): show ? View.VISIBLE : View.GONE
        flag 6 (0x40L): show ? View.VISIBLE : View.GONE
        flag 7 (0x80L): TextUtils.isEmpty(data) ? View.GONE : View.VISIBLE
        flag 8 (0x100L): TextUtils.isEmpty(data) ? View.GONE : View.VISIBLE
    flag mapping end*/
    //end
}

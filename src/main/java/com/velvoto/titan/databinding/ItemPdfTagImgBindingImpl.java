/*
 * Binds a PDF image item. Its root ConstraintLayout takes a click, and its one ImageView shows the
 * image string read from a PdfTextImg. setData and setItemEvent store their value, set a dirty bit
 * under the instance lock and request a rebind. executeBindings then takes and clears the bits and
 * reloads the image when data or full invalidation is pending. It attaches the click listener only
 * on full invalidation. A click passes the current data to the current consumer, both read at
 * click time.
 */
package com.velvoto.titan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemPdfTagImgBindingImpl extends ItemPdfTagImgBinding implements com.velvoto.titan.generated.callback.ViewClickConsumer.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * No includes and no views found by id, so both tagged views are located by their binding
     * tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView1;
    // variables
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback31;

    public ItemPdfTagImgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two tagged views: index 0 is the root ConstraintLayout, handed to the superclass as
        // itemPdfText, and index 1 is the ImageView kept here as mboundView1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemPdfTagImgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.itemPdfText.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback31 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 lies inside both masks 0x4 and 0x6, so the first pass both loads the
                // image and attaches the click listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Id 12 selects the item consumer and id 4 the data. Any other id returns false, and a
            // value of the wrong type fails its cast.
            if (12 == variableId) {
                setItemEvent((com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.PdfTextImg>) variable);
            }
            else if (4 == variableId) {
                setData((com.velvoto.titan.mvvm.entity.PdfTextImg) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setItemEvent(@Nullable com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.PdfTextImg> ItemEvent) {
        this.mItemEvent = ItemEvent;
        synchronized(this) {
            // Bit 0x1 guards no branch in executeBindings, so no view changes. The new consumer is
            // used because the click reads mItemEvent when it fires.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable com.velvoto.titan.mvvm.entity.PdfTextImg Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock lets a setter called during this pass
        // schedule another pass without its change being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.PdfTextImg> itemEvent = mItemEvent;
        com.velvoto.titan.mvvm.entity.PdfTextImg data = mData;
        java.lang.String dataImg = null;

        // Mask 0x6 matches a data change (0x2) or full invalidation (0x4). With null data, dataImg
        // stays null and is still passed to setImageSrc.
        if ((dirtyFlags & 0x6L) != 0) {



                if (data != null) {
                    // read data.img
                    dataImg = data.getImg();
                }
        }
        // The click listener is attached only on full invalidation, since it reads the current
        // variables itself.
        if ((dirtyFlags & 0x4L) != 0) {

                com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.itemPdfText, mCallback31, (java.lang.Long)null);
        }
        if ((dirtyFlags & 0x6L) != 0) {

                com.velvoto.titan.mvvm.bind.ImageViewBindKt.setImageSrc(this.mboundView1, dataImg, (android.graphics.drawable.Drawable)null);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackAccept(int sourceId , android.view.View callbackArg_0) {
        com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.PdfTextImg> itemEvent = mItemEvent;
        com.velvoto.titan.mvvm.entity.PdfTextImg data = mData;

            // itemEvent != null
            boolean androidxDatabindingViewDataBindingSafeUnboxItemEventRun = false;

            // A null consumer makes the click do nothing. Data may be null and is passed on as it
            // is.
            androidxDatabindingViewDataBindingSafeUnboxItemEventRun = (itemEvent) != (null);
            if (androidxDatabindingViewDataBindingSafeUnboxItemEventRun) {
                itemEvent.accept(data);
            }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field can change.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemEvent
        flag 1 (0x2L): data
        flag 2 (0x4L): null
    flag mapping end*/
}

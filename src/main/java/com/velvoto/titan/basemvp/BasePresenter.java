/*
 * Holds a view reference between attachMV and detachMV. onStart runs after the view is set, and
 * onStop after it is cleared.
 */
package com.velvoto.titan.basemvp;

import androidx.annotation.NonNull;

public abstract class BasePresenter<V> implements IBaseP {
    public V mIView;

    public void attachMV(@NonNull V view){
        mIView = view;
        onStart();
    }

    public void detachMV(){
        mIView = null;
        onStop();
    }

    public abstract void onStart();
    public abstract void onStop();

    public boolean isBindV() {
        return null == mIView ? false : true;
    }
}

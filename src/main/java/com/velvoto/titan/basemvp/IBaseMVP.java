/*
 * Supplies the presenter that initMVP attaches the screen to.
 */
package com.velvoto.titan.basemvp;

import androidx.annotation.NonNull;

public interface IBaseMVP {

    @NonNull BasePresenter initPresenter();
}

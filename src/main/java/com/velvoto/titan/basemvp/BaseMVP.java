/*
 * Activity base that gets its presenter from initPresenter and attaches itself as the view. Each
 * initMVP call builds a new presenter, and neither method is called here.
 */
package com.velvoto.titan.basemvp;

import com.velvoto.titan.activity.BaseNonPercentActivity;

public abstract class BaseMVP<P extends BasePresenter> extends BaseNonPercentActivity implements IBaseMVP {
    public P mPresenter;

    public void initMVP() {
        mPresenter = (P) initPresenter();
        if (null != mPresenter)
            mPresenter.attachMV(this);
    }

    public void destoryMVP() {
        if (null != mPresenter)
            mPresenter.detachMV();
    }
}

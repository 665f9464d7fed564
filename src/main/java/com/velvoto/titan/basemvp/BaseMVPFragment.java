/*
 * Fragment form of BaseMVP. initMVP creates a presenter only while mPresenter is null, so repeated
 * calls reattach the same presenter.
 */
package com.velvoto.titan.basemvp;

import com.velvoto.titan.base.AgentFragment;

public abstract class BaseMVPFragment<P extends BasePresenter> extends AgentFragment implements IBaseMVP {
    public P mPresenter;

    public void initMVP() {
        if (null == mPresenter)
            mPresenter = (P) initPresenter();
        if (null != mPresenter)
            mPresenter.attachMV(this);
    }

    public void destoryMVP() {
        if (null != mPresenter)
            mPresenter.detachMV();
    }
}

package com.mivaro.mobile.common.mvp;

/** The model of a screen: holds its data and hands results to its presenter. */
public abstract class BaseModel<P> {

    protected P mPresenter;

    public BaseModel(P presenter) {
        mPresenter = presenter;
    }
}

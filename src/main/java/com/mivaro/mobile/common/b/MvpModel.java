package com.mivaro.mobile.common.b;

/** The model of a presenter ({@link IMvpPresenter}): holds the screen's data and keeps its presenter. */
public abstract class MvpModel<P extends IMvpPresenter> {

    protected P mPresenter;

    public MvpModel(P presenter) {
        mPresenter = presenter;
    }
}

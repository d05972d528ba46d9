package com.mivaro.mobile.common.b;

/** A presenter: attached to its view ({@link IMvpView}) while the screen lives, detached after. */
public interface IMvpPresenter<V extends IMvpView> {

    void attachView(IMvpView view);

    void detachView();
}

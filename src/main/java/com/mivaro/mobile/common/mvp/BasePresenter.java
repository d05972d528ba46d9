package com.mivaro.mobile.common.mvp;

/**
 * The presenter of a screen: holds its view while the screen lives, so that what it loads is
 * shown there, and lets it go when the screen is destroyed.
 */
public abstract class BasePresenter<V> {

    private V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }

    /** The view, or null once the screen is gone. */
    public V getView() {
        return mView;
    }
}

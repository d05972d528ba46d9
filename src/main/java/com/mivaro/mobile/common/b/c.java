package com.mivaro.mobile.common.b;

/** A presenter: attached to its view ({@link d}) while the screen lives, detached after. */
public interface c<V extends d> {

    void attachView(d view);

    void detachView();
}

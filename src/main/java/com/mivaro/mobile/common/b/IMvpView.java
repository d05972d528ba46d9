package com.mivaro.mobile.common.b;

/** The view of a presenter ({@link IMvpPresenter}): the screen that shows what the presenter loads. */
public interface IMvpView {
}

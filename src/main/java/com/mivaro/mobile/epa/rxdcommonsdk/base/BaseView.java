/*
 * Generic view contract: receives its presenter and shows error messages.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.base;

public interface BaseView<P> {

    void setPresenter(P presenter);

    void showError(String msg);

}

/*
 * Presenter-side hook that receives the view it drives, typed by view.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.base;

public interface Callback<V> {
    void setView(V t);
}

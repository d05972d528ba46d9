/*
 * Show and hide callbacks that the tab controller calls on its pages.
 */
package com.mivaro.mobile.msd.commodity.evaluate.customview;

public interface PageLifecycle {

    public void onShow();

    public void onHide();

}

/*
 * Declares a callback that receives the position of a selected tab.
 */
package com.mivaro.mobile.msd.commodity.evaluate.customview;

public interface OnTabSelectListener {
    public void onTabSelected(int position) ;
}

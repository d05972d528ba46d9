/*
 * Declares a single callback that receives the position of a selected page.
 */
package com.mivaro.mobile.msd.commodity.evaluate.customview;

public interface PageSelectListener {
    /**
     * 页面选中的动作
     */
    void onPageSelected(int position);
}

/*
 * Callback contract for reporting page scroll progress, page selection and scroll-state changes.
 */
package com.mivaro.mobile.components.view;

public interface OnPageChangeListener {
    void onPageScrolled(int position, float offset, int offsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}

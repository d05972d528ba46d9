package com.mivaro.mobile.msd.home.view.bannerview.Tricks;

import android.support.v4.view.ViewPager;

/**
 * Told when the banner's page scrolls or changes.
 */
public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
}

/*
 * Supplies the indicator and divider color for each tab position.
 */
package com.mivaro.mobile.msd.common.custom.view.smarttablayout;

/**
 * tab Indicator
 */
public interface TabColorizer {

    int getIndicatorColor(int position);

    int getDividerColor(int position);

}

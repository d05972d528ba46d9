/*
 * Lists the tab layout modes; BaseDecorator defaults to SCROLL_AND_AVERAGE.
 */
package com.mivaro.service.ebuy.view.tabswitcher.decorator;

public enum BaseDecorator$TileMode {
    AVERAGE,
    SCROLL,
    SCROLL_AND_AVERAGE;
}

/*
 * No-argument callback, called by FilterPopupWindow after each tag toggle.
 */
package com.mivaro.mobile.msd.commodity.sxsdetail.customview;

public interface SelectionListener {
    void onSelectionChanged();
}

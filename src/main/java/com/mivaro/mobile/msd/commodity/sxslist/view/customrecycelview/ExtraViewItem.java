/*
 * Holds one header or footer view and the negative view type the wrapping adapter gave it.
 */
package com.mivaro.mobile.msd.commodity.sxslist.view.customrecycelview;

import android.view.View;

public class ExtraViewItem {
    final SXSWrapAdapter owner;
    public View view;
    public int viewType;

    public ExtraViewItem(SXSWrapAdapter owner) {
        this.owner = owner;
    }
}

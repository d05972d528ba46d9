/*
 * Callback that fills an existing item view for a given position.
 */
package com.mivaro.mobile.msd.transaction.order.customview;

import android.view.View;
import android.view.ViewGroup;

public interface ItemViewBinder {
    void bindItem(ViewGroup viewGroup, View itemView, int position);
}

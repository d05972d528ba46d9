/*
 * Marker interface that adds nothing to LoadResultListener.
 */
package com.mivaro.mobile.msd.transaction.order.customview;

import com.mivaro.mobile.msd.common.custom.view.subpage.LoadResultListener;

public interface OnSubPageLoadListener extends LoadResultListener {
}

/*
 * Callback that receives the view that was clicked.
 */
package com.mivaro.mobile.msd.common.custom.view;

import android.view.View;

/**
 * view点击事件
 */
public interface OnViewClickListener {
    void onViewClick(View v);
}

/*
 * Shows an ImagePreviewDialog when the thumbnail image is tapped, and ignores the tap when there
 * is no host activity. ContactClickListener opens the same dialog from the action area.
 */
package com.mivaro.mobile.msd.transaction.order.ui;

import android.view.View;

import com.mivaro.mobile.msd.transaction.order.customview.ImagePreviewDialog;

/**
 * 弹出提示对话框
 */
class ServiceDialogClickListener implements View.OnClickListener {
    final OrderDetailFragment2 outer;

    ServiceDialogClickListener(OrderDetailFragment2 outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        if (outer.getActivity() != null) {
            new ImagePreviewDialog(outer.getActivity()).show();
        }
    }
}

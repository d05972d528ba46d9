/*
 * Pairs an image view and a badge image view with the adapter given at construction.
 */
package com.mivaro.mobile.msd.transaction.order.adapter;

import android.widget.ImageView;

class EbuyOrderImageHolder {

    final EbuyOrderImageListAdapter adapter;

    EbuyOrderImageHolder(EbuyOrderImageListAdapter adapter) {
        this.adapter = adapter;
    }

    ImageView imageView;
    ImageView badgeView;
}

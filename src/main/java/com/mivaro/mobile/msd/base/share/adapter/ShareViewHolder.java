/*
 * Holds the icon and title views of one share list row, together with the adapter that created it.
 */
package com.mivaro.mobile.msd.base.share.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ShareViewHolder {
    final ShareAdapter owner;
    ImageView iconView = null;
    TextView titleText = null;

    ShareViewHolder(ShareAdapter adapter) {
        owner = adapter;
        titleText = null;
        iconView = null;
    }
}

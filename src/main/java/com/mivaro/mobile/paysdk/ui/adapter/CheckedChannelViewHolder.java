/*
 * Keeps the icon, text and layout views of one checked channel row, together with its owning
 * SdkChannelCheckedAdapter, in a single object.
 */
package com.mivaro.mobile.paysdk.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class CheckedChannelViewHolder {
    final SdkChannelCheckedAdapter adapter;
    ImageView iconView;
    TextView bankNameView;
    TextView bankTypeView;
    TextView cardNumView;
    TextView statusView;
    TextView descView;
    LinearLayout itemLayout;

    CheckedChannelViewHolder(SdkChannelCheckedAdapter adapter) {
        this.adapter = adapter;
    }
}

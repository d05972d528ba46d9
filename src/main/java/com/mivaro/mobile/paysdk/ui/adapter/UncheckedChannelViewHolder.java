/*
 * Keeps one unchecked channel row's text and layout views, with no icon view, plus its owning
 * SdkChannelUnCheckedAdapter.
 */
package com.mivaro.mobile.paysdk.ui.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class UncheckedChannelViewHolder {
    final SdkChannelUnCheckedAdapter adapter;
    TextView bankNameView;
    TextView bankTypeView;
    TextView cardNumView;
    TextView statusView;
    TextView descView;
    LinearLayout itemLayout;

    UncheckedChannelViewHolder(SdkChannelUnCheckedAdapter adapter) {
        this.adapter = adapter;
    }
}

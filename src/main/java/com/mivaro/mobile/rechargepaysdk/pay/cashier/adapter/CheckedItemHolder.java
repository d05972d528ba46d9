/*
 * Bundles the image, text and layout view references for one row; the view fields start null until
 * something assigns them.
 */
package com.mivaro.mobile.rechargepaysdk.pay.cashier.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class CheckedItemHolder {
    /**
     * Set only by the constructor and final, so it never changes afterwards.
     */
    final SdkChannelCheckedAdapter adapter;
    ImageView icon;
    TextView typeText;
    TextView balanceText;
    TextView bottomBalanceText;
    LinearLayout bankLayout;
    TextView bankNameText;
    TextView bankTailText;
    ImageView firstIcon;

    CheckedItemHolder(SdkChannelCheckedAdapter adapter) {
        this.adapter = adapter;
    }
}

/*
 * Keeps one installment row's icon, bank name, amount, period and fee views, plus its owning
 * SdkInstallmentAdapter, in one object.
 */
package com.mivaro.mobile.paysdk.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class InstallmentViewHolder {
    final SdkInstallmentAdapter adapter;
    ImageView iconView;
    TextView bankNameView;
    TextView amountView;
    TextView periodView;
    TextView feeView;
    LinearLayout itemLayout;

    InstallmentViewHolder(SdkInstallmentAdapter adapter) {
        this.adapter = adapter;
    }
}

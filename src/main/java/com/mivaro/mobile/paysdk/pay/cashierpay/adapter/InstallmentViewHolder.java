/*
 * Holds the views of one instalment row. They are looked up once when the row is inflated and kept
 * as the row's tag, so SdkInstallmentAdapter can rebind recycled rows.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class InstallmentViewHolder {
	final SdkInstallmentAdapter adapter;
	ImageView installmentChoose;
	TextView installmentTitle;
	TextView installmentMoney;
	TextView installmentSxf, installmentMxq;
	TextView installMentOne;
	LinearLayout salseLinearContainer;
	int position;
	LinearLayout installLayout;

	InstallmentViewHolder(SdkInstallmentAdapter adapter) {
		this.adapter = adapter;
	}
}

/*
 * Stores the invoice screen's tab labels, title input, bottom layout and submit button for its
 * activity, so they are looked up once and shared.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.ui;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 发票
 */
class VoucherInfoViews {
	LinearLayout bottomLayout;
	TextView leftTab;
	//输入框
	EditText titleInput;
	TextView rightTab;
	//提交发票按钮
	Button submitButton;
	/**
	 * The owning activity, fixed at construction.
	 */
	final VoucherInfoActivity activity;

	VoucherInfoViews(VoucherInfoActivity activity) {
		this.activity = activity;
	}
}

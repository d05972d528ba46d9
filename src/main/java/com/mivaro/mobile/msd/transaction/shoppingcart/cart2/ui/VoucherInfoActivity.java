/*
 * Lets the user choose between two invoice options, no invoice or a common invoice with a title,
 * and saves the choice with a network request before returning it to the caller. The incoming type
 * and title preselect an option through selectVoucherType, which restyles both buttons, shows or
 * hides the title area, and clears or restores the title box. A text watcher removes disallowed
 * characters and remembers the last title typed while the common option is shown. Confirm checks
 * the title, sends a save task with id 7, and only a successful result returns the type and title
 * and closes the page.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.utils.StringUtils;
import com.mivaro.mobile.msd.common.utils.ToastUtil;
import com.mivaro.mobile.msd.maindata.interestpoint.service.InterestPointService;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.constants.CartConstants;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.request.SaveInvoiceTask;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VoucherInfoActivity extends SuningActivity implements
		View.OnClickListener {

	private VoucherViews views;

	/**
	 * These arrays are indexed by the integer parsed from a type flag; entry 0 is the unselected
	 * look and entry 1 the selected look.
	 */
	private int[] voucherBgIds = { R.mipmap.bg_voucher_unselected,
			R.mipmap.bg_voucher_selected };

	private int[] voucherTxtColorIds = { R.color.pub_color_CCCCCC,
			R.color.pub_color_FFAA00 };

	/**
	 * The title area is hidden for index 0 and shown for index 1.
	 */
	private int[] headViewVisables = { View.GONE, View.VISIBLE, };

	/**
	 * Holds the last title, so switching back to the common option can put it back in the box.
	 */
	private String voucherTitle = "";
	private String voucherType = "";

	private Context appContext = SuningApplication.getInstance()
			.getApplicationContext();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_voucher, true);
		initHeader();
		initViews();
		// loadIntentData must come after initViews because selecting a type touches the views. The
		// watcher is added last, so the text set during that first selection is neither filtered
		// nor stored.
		loadIntentData();
		bindListeners();
	}

	private void initHeader() {
		setHeaderTitle(R.string.voucher_info);
		setHeaderBackVisible(true);
		setSatelliteMenuVisible(false);
	}

	private void loadIntentData() {
		if (getIntent() != null) {
			voucherType = getIntent().getStringExtra("voucher_type");
			voucherTitle = getIntent().getStringExtra("voucher_title");
			// A missing or empty type falls back to flagValues[0]. A value that matches neither
			// flag leaves both buttons unstyled.
			voucherType = TextUtils.isEmpty(voucherType) ? CartConstants.flagValues[0]
					: voucherType;
		}
		// 根据发票类型选中对应选项
		if (CartConstants.flagValues[0].equals(voucherType)) {
			selectVoucherType(CartConstants.flagValues[0],
					CartConstants.flagValues[1]);
		} else if (CartConstants.flagValues[1].equals(voucherType)) {
			selectVoucherType(CartConstants.flagValues[1],
					CartConstants.flagValues[0]);
		}
	}

	private void initViews() {
		views = new VoucherViews();
		views.commonVoucherText = (TextView) findViewById(R.id.common_voucher);
		views.voucherNameInput = (EditText) findViewById(R.id.input_voucher_name);
		views.notOpenVoucherText = (TextView) findViewById(R.id.not_open_voucher);
		views.confirmButton = (Button) findViewById(R.id.confirm);
		views.headView = (LinearLayout) findViewById(R.id.voucher_head_view);
	}

	private void bindListeners() {
		views.commonVoucherText.setOnClickListener(this);
		views.notOpenVoucherText.setOnClickListener(this);
		views.confirmButton.setOnClickListener(this);
		views.voucherNameInput.addTextChangedListener(new VoucherNameWatcher(
				views.voucherNameInput));
	}

	/**
	 * Returns whatever is in the box, which is empty when no invoice was chosen, together with the
	 * current type.
	 */
	private void returnResult() {
		Intent intent = new Intent();
		intent.putExtra("voucher_title", views.voucherNameInput.getText()
				.toString());

		intent.putExtra("voucher_type", voucherType);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_voucher:
			selectVoucherType(CartConstants.flagValues[1],
					CartConstants.flagValues[0]);
			break;
		case R.id.not_open_voucher:
			selectVoucherType(CartConstants.flagValues[0],
					CartConstants.flagValues[1]);
			break;
		case R.id.confirm:
			submitVoucher();
			break;
		default:
			break;
		}
	}

	private void selectVoucherType(String selectedType, String otherType) {
		voucherType = selectedType;
		// These values index two-element arrays, so each flag must parse to 0 or 1.
		int selectedIndex = StringUtils.parseIntByString(selectedType);
		int otherIndex = StringUtils.parseIntByString(otherType);

		// The common button always takes the style of the current type's index and the other
		// button the opposite one, so their looks swap when the type changes.
		views.commonVoucherText.setBackgroundResource(voucherBgIds[selectedIndex]);
		views.commonVoucherText.setTextColor(appContext.getResources().getColor(
				voucherTxtColorIds[selectedIndex]));
		views.notOpenVoucherText.setBackgroundResource(voucherBgIds[otherIndex]);
		views.notOpenVoucherText.setTextColor(appContext.getResources()
				.getColor(voucherTxtColorIds[otherIndex]));

		views.headView.setVisibility(headViewVisables[selectedIndex]);
		if (CartConstants.flagValues[0].equals(voucherType)) {
			views.voucherNameInput.setText("");
		} else if (CartConstants.flagValues[1].equals(voucherType)) {
			// Switching back restores the title last typed, or the one passed in.
			views.voucherNameInput.setText(voucherTitle);
		}
	}

	private void submitVoucher() {
		// Only the common option needs a title. The emptiness check uses trimmed text, but the
		// length check below uses the raw text.
		if (CartConstants.flagValues[1].equals(voucherType)) {
			String value = views.voucherNameInput.getText().toString().trim();
			if (TextUtils.isEmpty(value)) {
				ToastUtil.showMessage(appContext.getResources().getString(
						R.string.voucher_title_empty));
				return;
			}

			value = views.voucherNameInput.getText().toString();
			// For example, "A" is rejected, while " A" has length 2 and passes.
			if (value.length() < 2) {
				ToastUtil.showMessage(appContext.getResources().getString(
						R.string.toast_input_num));
				return;
			}

		}
		// For no invoice, both the type and the title are sent as "-1". For a common invoice, the
		// type is "0" and the title is the typed text.
		String invoiceType = "-1";
		// This local variable hides the voucherTitle field, so sending the request leaves the
		// remembered title unchanged.
		String voucherTitle = views.voucherNameInput.getText().toString();
		if (CartConstants.flagValues[1].equals(voucherType)) {
			invoiceType = "0";
		} else {
			voucherTitle = "-1";
		}
		InterestPointService ps = SuningApplication.getInstance()
				.getPoiService();
		SaveInvoiceTask saveTask = new SaveInvoiceTask();
		saveTask.setParams(ps.getStoreLocation(), ps.getMdmCityCode(),
				SuningApplication.getInstance().getDeviceInfoService()
						.versionName, invoiceType, voucherTitle);
		// Id 7 is what onNetResult matches to finish the page.
		saveTask.setId(7);
		executeNetTask(saveTask);

	}

	class VoucherNameWatcher implements TextWatcher {

		private EditText nameInput;

		public VoucherNameWatcher(EditText nameInput) {
			this.nameInput = nameInput;
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Only a title typed while it is shown is kept; switching to no invoice clears the box.
			if (CartConstants.flagValues[1].equals(voucherType)) {
				voucherTitle = nameInput.getText().toString();
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Example: typing "Li1" gives "Li". Calling setText runs this watcher again, but the
			// second pass finds nothing to remove and stops. The cursor then moves to the end.
			String str = nameInput.getText().toString();
			String string = stripInvalidChars(str);
			if (!str.equals(string)) {
				nameInput.setText(string);
				nameInput.setSelection(string.length());
			}
		}

	}

	private String stripInvalidChars(String input) {
		// Removes every character that is not an ASCII letter, a character in the U+4E00 to U+9FA5
		// range, or whitespace.
		String regEx = "[^a-zA-Z\\u4E00-\\u9FA5\\s]"; // 只允许字母、汉字和空白
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(input);
		return m.replaceAll("").toString();
	}

	private class VoucherViews {
		LinearLayout headView;
		TextView commonVoucherText;
		TextView notOpenVoucherText;
		EditText voucherNameInput;
		Button confirmButton;
	}

	@Override
	public void onNetResult(SuningJsonTask task, SuningNetResult result) {
		super.onNetResult(task, result);
		// Checked after the super call, so the base class still sees every result.
		if (task == null || result == null) {
			return;
		}
		switch (task.getId()) {
		case 7:
			if (result.isSuccess()) {
				returnResult();
			} else {
				// Shows a fixed message and ignores any error text from the server; the page stays
				// open for another try.
				ToastUtil.showMessage("保存发票失败");
			}
			break;
		}
	}
}

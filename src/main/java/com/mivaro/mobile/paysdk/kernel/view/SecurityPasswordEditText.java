/*
 * Six-digit password entry: an SdkSecurityEditText takes the keystrokes, PasswordTextWatcher
 * copies them into the password buffer and clears the edit, and six dot images show how many
 * digits are entered. A DeleteListener on the edit removes the last digit. When the sixth digit
 * arrives, the ResultCallback gets the full text and the keyboard is hidden.
 */
package com.mivaro.mobile.paysdk.kernel.view;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.utils.DateUtils;

/**
 * 安全密码输入框
 */
public class SecurityPasswordEditText extends LinearLayout {

	LayoutInflater inflater;

	View passwordView;

	private SdkSecurityEditText passwordEdit;

	private ImageView dotOne, dotTwo, dotThree, dotFour, dotFive, dotSix;

	/**
	 * Dots in order one to six, so dots[i] marks the (i+1)th digit.
	 */
	ImageView[] dots;

	/**
	 * Digits typed so far, at most 6; the watcher writes it, and updatePassword and
	 * deleteLastDigit read it.
	 */
	StringBuilder password;

	TextWatcher textWatcher;

	public ResultCallback listener;

	public SecurityPasswordEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		textWatcher = new PasswordTextWatcher(this);
		inflater = LayoutInflater.from(context);
		password = new StringBuilder();
		initViews();
	}

	private void initViews() {
		passwordView = inflater.inflate(R.layout.pay_kernel_simple_pwd_widget, null);
		passwordEdit = (SdkSecurityEditText) passwordView.findViewById(R.id.sdk2_pwd_edit_simple);
		dotOne = (ImageView) passwordView.findViewById(R.id.sdk2_pwd_one_img);
		dotTwo = (ImageView) passwordView.findViewById(R.id.sdk2_pwd_two_img);
		dotFour = (ImageView) passwordView.findViewById(R.id.sdk2_pwd_four_img);
		dotFive = (ImageView) passwordView.findViewById(R.id.sdk2_pwd_five_img);
		dotSix = (ImageView) passwordView.findViewById(R.id.sdk2_pwd_six_img);
		dotThree = (ImageView) passwordView.findViewById(R.id.sdk2_pwd_three_img);
		// The inflated layout has no parent, so it is added here filling the width and wrapping
		// its height.
		android.widget.LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		passwordEdit.addTextChangedListener(textWatcher);
		passwordEdit.setListener(new DeleteListener(this));
		dots = new ImageView[] { dotOne, dotTwo, dotThree, dotFour, dotFive,
				dotSix };
		this.addView(passwordView, lp);
	}

	/**
	 * 更新控件的图标状态
	 */
	final void updatePassword() {
		int length = password.toString().length();
		if (length <= 6) {
			// Called after each append, so length is at least 1 and the newest digit's dot is
			// dots[length - 1].
			dots[length - 1].setVisibility(View.VISIBLE);
		}
		if (length == 6) {
			/* 输入满6位时回调结果 */
			if (listener != null) {
				listener.onResult(password.toString());
			}
			DateUtils.hideKeyboard(getContext(), passwordEdit);
		}
	}

	/**
	 * 删除一位
	 */
	public void deleteLastDigit() {
		int length = password.toString().length();
		if (length == 0) {
			// 什么都不做
			return;
		}
		if (length > 0 && length <= 6) {
			password.delete(length - 1, length);
		}
		// length is the count before deleting, so this hides the dot of the removed digit: at 3
		// digits, dots[2].
		dots[length - 1].setVisibility(View.INVISIBLE);
	}

	public void setListener(ResultCallback listener) {
		this.listener = listener;
	}

	/**
	 * Empties any typed digits. All dots are hidden in every case.
	 */
	public void clear() {
		if (password != null) {
			password.delete(0, password.length());
		}
		for (ImageView imageView : dots) {
			imageView.setVisibility(View.INVISIBLE);
		}
	}

	public EditText getEditText() {
		return passwordEdit;
	}
}
